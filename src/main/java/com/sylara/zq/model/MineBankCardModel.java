/*
 * Reply model extending BaseModle whose data lists MineBankCardBean cards, starting as an empty
 * list.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class MineBankCardModel extends BaseModle {
    public List<MineBankCardBean> data = new ArrayList<MineBankCardBean>();
}
