package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

/**
 * <p/>
 * 描述:
 * 佣金排行的商品数据
 */

public class CommissionGoodsListModel extends BaseModle{
}
