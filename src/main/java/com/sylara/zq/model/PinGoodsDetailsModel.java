/*
 * Reply model whose PinGoodsDetailsData payload in data is null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class PinGoodsDetailsModel extends BaseModle {
    public PinGoodsDetailsData data;
}
