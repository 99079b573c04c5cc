package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

/**
 * Response model whose data list of OrderListBean entries starts empty instead of null.
 */
public class TeamOrderListModel extends BaseModle {
    public List<OrderListBean> data = new ArrayList<>();
}
