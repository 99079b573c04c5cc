package com.sylara.zq.postmodel;

/**
 * Body of MineCollGoodsPost ("/member/collect").
 */
public class MineCollGoodsPostModel extends BasePostModel {
    /** 1-based page counter; starts at 1 so the first request needs no setup. */
    public int pageNum = 1;
}
