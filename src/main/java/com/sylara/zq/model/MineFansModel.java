/*
 * Reply model whose MineFansBean payload in data is null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class MineFansModel extends BaseModle {
    public MineFansBean data;
}
