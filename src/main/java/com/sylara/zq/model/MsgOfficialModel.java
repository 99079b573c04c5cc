/*
 * Reply model extending BaseModle whose data lists MsgOfficialBean entries, starting empty.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class MsgOfficialModel extends BaseModle {
    public List<MsgOfficialBean> data = new ArrayList<MsgOfficialBean>();
}
