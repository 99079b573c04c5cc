package com.sylara.zq.postmodel;

/**
 * Body of MomentsSucaiPost ("/friends/material").
 */
public class MomentsSucaiPostModel extends BasePostModel {
    /**
     * relationId starts null; only pageNum has a default value here.
     */
    public String relationId;
    /** 1-based page counter; starts at 1 so the first request needs no setup. */
    public int pageNum = 1;
}
