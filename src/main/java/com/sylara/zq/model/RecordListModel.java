/*
 * Reply model whose WithDrawOutsBean payload in data is null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class RecordListModel extends BaseModle {
    public WithDrawOutsBean data;
}
