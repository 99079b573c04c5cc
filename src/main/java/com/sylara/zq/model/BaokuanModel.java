/*
 * Response model whose data list of BaokuanBean items starts empty.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class BaokuanModel extends BaseModle{

    public List<BaokuanBean> data = new ArrayList<>();
}
