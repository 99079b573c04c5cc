package com.sylara.zq.postmodel;

/**
 * Body shared by the list posts of HomeBrandActivity, plus the unused GoodsListPost.
 */
public class GoodsListPostModel extends BasePostModel {
    /** 1-based page counter; starts at 1 so the first request needs no setup. */
    public int pageId = 1;
    /**
     * The int flags are always sent, as 0 when unset, because primitives are never omitted.
     */
    public int sort;
    public int juHuaSuan;
    public int brand;
    public int tchaoshi;
    public int nineCid;
}
