/*
 * Holds one goods row as twelve strings, prices and rates included, so any arithmetic needs
 * parsing and any value never set is null.
 */
package com.sylara.zq.model;

public class PinGoodsBean {
    public String upgrade;
    public String sales_tip;
    public String coupon_discount;
    public String estimate;
    public String goods_thumbnail_url;
    public String goodsId;
    public String promotion_rate;
    public String min_group_price;
    public String mall_name;
    public String jmin_group_price;
    public String goods_name;
    public String goods_image_url;

}
