package com.sylara.zq.postmodel;

/**
 * Body of PinGoodsListPost ("/pddproductlist/pddproductlist").
 */
public class PinGoodsListPostModel extends BasePostModel {
    /**
     * opt_id starts null; only page has a default value here.
     */
    public String opt_id;
    /** 1-based page counter; starts at 1 so the first request needs no setup. */
    public int page = 1;
}
