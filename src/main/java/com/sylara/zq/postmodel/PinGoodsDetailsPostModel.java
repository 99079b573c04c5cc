package com.sylara.zq.postmodel;

/**
 * Body of PinGoodsDetailsPost ("/item/pddproduct").
 */
public class PinGoodsDetailsPostModel extends BasePostModel {
    /**
     * goods_id_list is a single String, not a List, and starts null.
     */
    public String goods_id_list;
}
