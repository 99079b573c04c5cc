/*
 * Holds one goods detail as strings. goods_gallery_urls is a single String rather than a list, so
 * splitting it into separate addresses is left to the caller.
 */
package com.sylara.zq.model;

public class PinGoodsDetailsData {

    public String sharing;
    public String sales_tip;

    public String upgrade;
    public String goods_gallery_urls;
    public String goods_desc;
    public String coupon_discount;
    public String estimate;
    public String goodsId;
    public String goods_image_url;
    public String min_group_price;
    public String jmin_group_price;
    public String goods_name;
    public String promotion_rate;
    public String goods_thumbnail_url;
    public String mall_name;

}
