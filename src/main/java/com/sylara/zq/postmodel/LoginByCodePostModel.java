package com.sylara.zq.postmodel;

/**
 * Body of LoginByCodePost ("/user/enterPhone").
 */
public class LoginByCodePostModel extends BasePostModel {
    /**
     * Both fields start null; this model sets no defaults of its own.
     */
    public String menberPhone;
    public String memberStandby3;
}
