package com.sylara.zq.postmodel;

/**
 * Body of SettingNewPassPost ("/user/newPassword").
 */
public class SettingNewPassPostModel extends BasePostModel {
    /**
     * Both fields start null; this model gives them no default value.
     */
    public String menberPhone;
    public String memberNumber;
}
