/*
 * Ties a memberName and an image string to one OrderBean in indent, which is null until set.
 */
package com.sylara.zq.model;

public class OrderListBean {
    public String memberName;//用户名
    public OrderBean indent;
    public String image;
}
