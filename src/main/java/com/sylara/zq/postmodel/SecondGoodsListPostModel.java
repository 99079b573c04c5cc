package com.sylara.zq.postmodel;

/**
 * Body of SecondGoodsListPost ("/classify/goods").
 */
public class SecondGoodsListPostModel extends BasePostModel {
    /**
     * cids, subcid and sort start null; only pageId has a default.
     */
    public String cids;
    public String subcid;
    public String sort;
    /** 1-based page counter; starts at 1 so the first request needs no setup. */
    public int pageId = 1;
}
