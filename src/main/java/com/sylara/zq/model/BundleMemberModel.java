/*
 * Wraps a single BundleMemberBean in data, which is null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

/**
 * <p/>
 * 描述:
 * 绑定会员的信息
 */

public class BundleMemberModel extends BaseModle{

    public BundleMemberBean data;
}
