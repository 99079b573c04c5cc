/*
 * Four public string fields, none given a default, so each starts null.
 */
package com.sylara.zq.postmodel;

/**
 * Body of RegistPost ("/user/signup").
 */
public class RegistPostModel extends BasePostModel {
    public String menberPhone;
    public String memberNumber;
    public String menberVerification;
    public String memberReferrerId;
}
