/*
 * Response model whose data list of BrandBean entries starts empty.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class BrandModel extends BaseModle{

    public List<BrandBean> data = new ArrayList<>();
}
