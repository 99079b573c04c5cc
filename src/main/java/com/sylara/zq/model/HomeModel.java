/*
 * Reply model whose single HomeData payload in data is null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class HomeModel extends BaseModle {
    public HomeData data;
}
