/*
 * Wraps a single EarningsBean in data, which is null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

/**
 * <p/>
 * 描述:
 * 收益中的赚钱数据
 */

public class EarningsModel extends BaseModle{

    public EarningsBean data;
}
