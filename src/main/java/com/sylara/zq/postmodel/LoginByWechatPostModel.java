package com.sylara.zq.postmodel;

/**
 * Body of LoginByWechatPost ("/user/weixin").
 */
public class LoginByWechatPostModel extends BasePostModel {
    /**
     * openId starts null; this model gives it no default value.
     */
    public String openId;
}
