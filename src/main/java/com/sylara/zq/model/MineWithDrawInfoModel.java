/*
 * Reply model whose MineWithDrawInfoBean payload in data is null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class MineWithDrawInfoModel extends BaseModle {
    public MineWithDrawInfoBean data;
}
