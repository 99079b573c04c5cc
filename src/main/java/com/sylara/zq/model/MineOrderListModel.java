/*
 * Reply model extending BaseModle whose data lists OrderBean entries, starting as an empty list.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class MineOrderListModel extends BaseModle {
    public List<OrderBean> data = new ArrayList<OrderBean>();
}
