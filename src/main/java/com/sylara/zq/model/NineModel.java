/*
 * Reply model whose NineBean payload in data is null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class NineModel extends BaseModle {
    public NineBean data;
}
