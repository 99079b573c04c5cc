/*
 * Plain holder of eleven string fields such as shortUrl, tpwd, coupon times and coupon counts;
 * every field is a String, so rates and counts stay text.
 */
package com.sylara.zq.model;

public class TrunClientBean {

    public String shortUrl;

    public String maxCommissionRate;
    public String couponStartTime;
    public String couponEndTime;
    public String couponInfo;
    public String couponRemainCount;
    public String itemId;
    public String couponClickUrl;
    public String tpwd;
    public String itemUrl;
    public String couponTotalCount;
}
