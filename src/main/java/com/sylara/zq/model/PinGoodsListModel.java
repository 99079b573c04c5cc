/*
 * Reply model extending BaseModle whose data lists PinGoodsBean entries, starting empty.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class PinGoodsListModel extends BaseModle {
    public List<PinGoodsBean> data = new ArrayList<PinGoodsBean>();
}
