/*
 * Three public string fields, each null until a caller sets it.
 */
package com.sylara.zq.postmodel;

/**
 * Body of InfoFillPost ("/user/completeRegistration").
 */
public class InfoFillPostModel extends BasePostModel {
    public String menberPhone;
    public String memberReferrerId;
    public String memberNumber;
}
