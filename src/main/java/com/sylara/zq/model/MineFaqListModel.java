/*
 * Reply model extending BaseModle whose data lists FaqBean entries, starting as an empty list.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class MineFaqListModel extends BaseModle {
    public List<FaqBean> data = new ArrayList<FaqBean>();
}
