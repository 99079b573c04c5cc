/*
 * Wraps a single GoodsDetailsBean in data, which is null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class GoodsDetailsModel extends BaseModle{
    public GoodsDetailsBean data;
}
