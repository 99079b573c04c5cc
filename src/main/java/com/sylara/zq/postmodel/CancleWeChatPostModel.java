/*
 * Phone and verification code; Gson keys each by its field name.
 */
package com.sylara.zq.postmodel;

/**
 * Body of CancleWeChatPost ("/user/relieveWeixin").
 */
public class CancleWeChatPostModel extends BasePostModel {
    public String menberPhone;
    public String menberVerification;
}
