/*
 * Reply model extending BaseModle whose data holds GoodsTypeBean categories, starting as an empty
 * list.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeModel extends BaseModle {
    public List<GoodsTypeBean> data = new ArrayList<GoodsTypeBean>();
}
