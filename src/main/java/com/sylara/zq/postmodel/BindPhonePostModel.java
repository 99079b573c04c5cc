/*
 * Gson sends each field under its own name, so renaming one changes the request.
 */
package com.sylara.zq.postmodel;

/**
 * Body of BindPhonePost ("/user/verifyPhone").
 */
public class BindPhonePostModel extends BasePostModel {
    public String menberPhone;
    public String openId;
    public String menberVerification;
}
