/*
 * Every field is a String, so prices and sales go out as text, exactly as the caller set them.
 * Fields left unset are null, and Gson leaves them out of the JSON.
 */
package com.sylara.zq.postmodel;

/**
 * Body of GoodsCollPost ("/goods/collect") and GoodsCollCanclePost ("/goods/cancel").
 */
public class GoodsCollPostModel extends BasePostModel {
    public String collectGoodsId;
    public String goodsId;
    public String title;
    public String mainPic;
    public String actualPrice;
    public String couponPrice;
    public String originalPrice;
    public String dailySales;
    public String monthSales;
    public String twoHoursSales;
    public String estimate;
    public String upgrade;
    public String shopName;
    public String shopType;
}
