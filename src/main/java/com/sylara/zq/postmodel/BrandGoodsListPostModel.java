package com.sylara.zq.postmodel;

/**
 * Body of BrandGoodsListPost ("/brandGoods/list").
 */
public class BrandGoodsListPostModel extends BasePostModel {
    /**
     * brandId is omitted from the JSON while null; pageId is always sent.
     */
    public String brandId;
    /** 1-based page counter. */
    public int pageId = 1;
}
