/*
 * Serializable summary of one goods item; prices, sales and estimate figures are strings, estimate
 * and estimates are separate fields, and isSelect starts false.
 */
package com.sylara.zq.model;

import java.io.Serializable;

public class GoodsBean implements Serializable {

    public String id;
    public String goodsId;
    public String title;
    public String dtitle;
    public String estimate;
    public String originalPrice;
    public String actualPrice;
    public String couponPrice;
    public String shopName;
    public String shopType;
    public String upgrade;
    public String monthSales;
    public String twoHoursSales;
    public String mainPic;
    public String estimates;

    public boolean isSelect;
}
