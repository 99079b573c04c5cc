package com.sylara.zq.postmodel;

/**
 * Body of PinClintUrlPost ("/generate/generate").
 */
public class PinClintUrlPostModel extends BasePostModel {
    /**
     * goods_id_list is a single String, not a List, and starts null.
     */
    public String goods_id_list;
}
