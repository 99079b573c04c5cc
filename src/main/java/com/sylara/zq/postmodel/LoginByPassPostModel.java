package com.sylara.zq.postmodel;

/**
 * Body of LoginByPassPost ("/user/register").
 */
public class LoginByPassPostModel extends BasePostModel {
    /**
     * Both fields start null; this model sets no defaults of its own.
     */
    public String menberPhone;
    public String memberNumber;
}
