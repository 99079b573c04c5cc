package com.sylara.zq.postmodel;

/**
 * Body of PinGoodsAllListPost and PinGoodsListYikuaijiuPost.
 */
public class PinGoodsAllListPostModel extends BasePostModel {
    /** 1-based page counter; starts at 1 so the first request needs no setup. */
    public int page = 1;
    /**
     * Keyword, sort_type and activity_tags start null; only page has a default.
     */
    public String Keyword;
    public String sort_type;
    public String activity_tags;
}
