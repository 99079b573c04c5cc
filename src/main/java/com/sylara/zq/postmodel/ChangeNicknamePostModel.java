package com.sylara.zq.postmodel;

/**
 * Body of ChangeNicknamePost ("/change/nickname").
 */
public class ChangeNicknamePostModel extends BasePostModel {
    /**
     * Sent as entered; a null name is dropped from the JSON entirely.
     */
    public String memberName;
}
