package com.sylara.zq.postmodel;

/**
 * Body of ChangePassPost ("/change/password").
 */
public class ChangePassPostModel extends BasePostModel {
    /**
     * The keys oldpassword and newpassword are sent exactly as spelled here.
     */
    public String oldpassword;
    public String newpassword;
}
