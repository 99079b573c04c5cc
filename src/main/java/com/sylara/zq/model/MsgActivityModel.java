/*
 * Reply model extending BaseModle whose data lists MsgActivityBean entries, starting empty.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class MsgActivityModel extends BaseModle {
    public List<MsgActivityBean> data = new ArrayList<MsgActivityBean>();
}
