/*
 * Serializable detail record for one goods item, combining prices, coupon terms and times, shop
 * scores, activity data and related goods. Except for the two lists, every field is a string with
 * no initializer, so fields a response leaves out stay null, and numbers or times need parsing. It
 * shares most GoodsBean field names, but it has no estimate or isSelect field and adds
 * estimateAmount.
 */
package com.sylara.zq.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsBean implements Serializable {

    public String id;
    public String estimates;
    public String estimateAmount;
    public String sharing;
    public String upgrade;
    public String mainPic;
    public String actualPrice;
    public String couponPrice;
    public String originalPrice;
    public String monthSales;
    public String twoHoursSales;
    public String dailySales;
    public String shopName;
    public String sellerId;
    public String shopType;
    public String couponConditions;
    public String couponTotalNum;
    public String couponReceiveNum;
    public String couponStartTime;
    public String couponEndTime;
    public String couponLink;
    public String marketingMainPic;
    public String collect;
    public String hzQuanOver;
    public String couponClickUrl;
    public String commissionRate;
    public String quanMLink;
    public String cid;
    public String ranking;
    public String desc;
    public String createTime;
    public String brand;
    public String brandName;
    /**
     * detailPics holds a single string, not a list, and imgs below is the same.
     */
    public String detailPics;
    public String commissionType;
    /**
     * subcid and productList are the only fields that start non-null, each as an empty list.
     */
    public List<String> subcid = new ArrayList<>();
    public List<GoodsBean> productList = new ArrayList<>();
    public String teamName;
    public String goodsId;
    public String title;
    public String dtitle;
    public String itemLink;
    public String activityType;
    public String activityStartTime;
    public String activityEndTime;
    public String yunfeixian;
    public String servicePercent;
    /**
     * The score and percent fields for description, service, shipping and dsr are all strings and
     * hold no numeric range of their own.
     */
    public String descScore;
    public String serviceScore;
    public String tchaoshi;
    public String dsrScore;
    public String shipPercent;
    public String dsrPercent;
    public String shipScore;
    public String hotPush;
    public String tbcid;
    public String nineCid;
    public String discounts;
    public String newRankingGoods;
    public String goldSellers;
    public String shopLevel;
    public String imgs;
    public String haitao;
    public String shopLogo;
    public String brandId;
}
