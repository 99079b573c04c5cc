/*
 * Wraps one FansBean as data; it is a single object, not a list.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

/**
 * <p/>
 * 描述:
 * 我的粉丝的数据
 */

public class FansModel extends BaseModle{
    public FansBean data;
}
