package com.sylara.zq.model;

/**
 * <p/>
 * 描述:
 * 收益中心的分红订单数据
 */
public class BonusBean {
}
