package com.sylara.zq.postmodel;

/**
 * Body of SettingNewPassCodePost ("/user/verifyCode").
 */
public class SettingNewPassCodePostModel extends BasePostModel {
    /**
     * Both fields start null; this model gives them no default value.
     */
    public String menberPhone;
    public String newKey;
}
