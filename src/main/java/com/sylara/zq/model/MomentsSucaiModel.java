/*
 * Reply model extending BaseModle whose data lists BaokuanBean entries, starting as an empty list.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class MomentsSucaiModel extends BaseModle {
    public List<BaokuanBean> data = new ArrayList<BaokuanBean>();
}
