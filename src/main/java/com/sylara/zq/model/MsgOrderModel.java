/*
 * Reply model extending BaseModle whose data lists MsgOrderBean entries, starting empty.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class MsgOrderModel extends BaseModle {
    public List<MsgOrderBean> data = new ArrayList<MsgOrderBean>();
}
