package com.sylara.zq.postmodel;

/**
 * Body of GoodsDetailsPost ("/item/particulars").
 */
public class GoodsDetailsPostModel extends BasePostModel {
    /**
     * Either id may be left null; Gson then leaves that key out.
     */
    public String id;
    public String taobaoGoodsId;
}
