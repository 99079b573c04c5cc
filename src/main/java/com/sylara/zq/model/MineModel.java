/*
 * Reply model whose InfoBean payload in data is null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class MineModel extends BaseModle {
    public InfoBean data;
}
