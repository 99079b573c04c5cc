/*
 * Reply model extending BaseModle whose data lists GoodsBean entries, starting empty.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class RankListModel extends BaseModle {
    public List<GoodsBean> data = new ArrayList<GoodsBean>();
}
