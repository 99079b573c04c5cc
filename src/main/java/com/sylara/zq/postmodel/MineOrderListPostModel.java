package com.sylara.zq.postmodel;

/**
 * Body of MineOrderListPost ("/indent/refer") and MineTeanOrderListPost ("/indent/team").
 */
public class MineOrderListPostModel extends BasePostModel {
    /**
     * state starts null; only pageNum has a default, and both lists share it.
     */
    public String state;
    /** 1-based page counter; starts at 1 so the first request needs no setup. */
    public int pageNum = 1;
}
