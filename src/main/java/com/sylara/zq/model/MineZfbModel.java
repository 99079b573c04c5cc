/*
 * Reply model extending BaseModle whose data lists MineZfbBean accounts, starting empty.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class MineZfbModel extends BaseModle {
    public List<MineZfbBean> data = new ArrayList<MineZfbBean>();
}
