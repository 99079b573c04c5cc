/*
 * One saved goods record whose collect-prefixed fields, including ids, prices, sales figures and
 * shop data, are all strings.
 */
package com.sylara.zq.model;

public class CollGoodsBean {

    public String collectId;
    public String memberId;
    public String collectGoodsId;
    public String collectTime;
    public String collectState;
    public String collectTitle;
    public String collectEstimate;
    public String collectActualprice;
    public String collectMainpic;
    public String collectOriginalprice;
    public String collectMonthsales;
    public String collectTwohourssales;
    public String collectDailysales;
    public String collectShopname;
    public String collectCouponprice;
    public String collectShoptype;
    public String collectUpgrade;
    public String collectTaobaoGoodsid;

    /**
     * The only boolean field; it starts false and sits outside the collect-prefixed record fields.
     */
    public boolean isSelect;
}
