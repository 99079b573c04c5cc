package com.sylara.zq.postmodel;

/**
 * Body of BaokuanPost ("/friends/issue").
 */
public class BaokuanPostModel extends BasePostModel {
    /**
     * Sent as given; a null relationId is left out of the JSON.
     */
    public String relationId;
    /** 1-based page counter; starts at 1 so the first request needs no setup. */
    public int min_id = 1;
}
