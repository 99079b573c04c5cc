package com.sylara.zq.postmodel;

/**
 * Body of HomeGoodsListPost ("/product/productlist").
 */
public class HomeGoodsPostModel extends BasePostModel {
    /** 1-based page counter; starts at 1 so the first request needs no setup. */
    public int pageId = 1;
}
