package com.sylara.zq.postmodel;

/**
 * Body of BrandGoodsListPost ("/brandGoods/list"); no caller sets fields beyond member_id.
 */
public class BrandGoodsListPostModel extends BasePostModel {
}
