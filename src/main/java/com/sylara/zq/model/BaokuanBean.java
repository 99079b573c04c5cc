/*
 * Serializable material item carrying copy text, coupon and item links, prices, timing and
 * counters, all as strings except the two lists at the end.
 */
package com.sylara.zq.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaokuanBean implements Serializable{

    public String comment;
    public String content;
    public String copy_comment;
    public String copy_content;
    public String materialTime;
    public String materialUseId;
    public String couponurl;
    public String couponClickUrl;
    public String couponmoney;
    public String edit_id;
    public String itemtitle;
    public String itemUrl;
    public String itemendprice;
    public String itemprice;
    public String upgrade;
    public String shortUrl;
    public String sharing;
    public String itemid;
    public String dummy_click_statistics;
    public String tpwd;
    public String show_comment;
    public String show_content;
    public String tkrates;
    public String show_time;
    public String materialInfo;
    public String materialCount;
    public String materialId;
    public List<String> itempic = new ArrayList<>();

    /**
     * Unlike itempic, which starts as an empty list, list has no initializer and stays null until
     * assigned, so readers must check it for null.
     */
    public List<String> list;
}
