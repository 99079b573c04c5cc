/*
 * Reply model extending BaseModle carrying GoodsBean entries in data, which starts as an empty
 * list.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsListModel extends BaseModle {
    public List<GoodsBean> data = new ArrayList<GoodsBean>();
}
