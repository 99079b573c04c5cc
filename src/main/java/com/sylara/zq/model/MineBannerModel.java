/*
 * Reply model extending BaseModle whose data lists MineBannerBean entries, starting empty.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class MineBannerModel extends BaseModle {
    public List<MineBannerBean> data = new ArrayList<MineBannerBean>();
}
