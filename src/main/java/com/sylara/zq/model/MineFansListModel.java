/*
 * Reply model extending BaseModle whose data lists FansBean entries, starting as an empty list.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class MineFansListModel extends BaseModle {
    public List<FansBean> data = new ArrayList<FansBean>();
}
