/*
 * Response model extending BaseModle whose data list starts as an empty ArrayList, not null.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class SecondClazzModel extends BaseModle {
    public List<SecondClazzBean> data = new ArrayList<>();
}
