/*
 * Reply model extending BaseModle whose data list of GoodsBean starts empty rather than null.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class GoodsListModel extends BaseModle {
    public List<GoodsBean> data = new ArrayList<GoodsBean>();
}
