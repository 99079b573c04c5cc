package com.sylara.zq.postmodel;

/**
 * Body of MineZfbAccountDeletePost ("/member/deleteZfb").
 */
public class MineZfbDeletePostModel extends BasePostModel {
    /**
     * zfb_id starts null; this model gives it no default value.
     */
    public String zfb_id;
}
