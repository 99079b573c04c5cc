/*
 * Reply model whose HomeSearchBean payload in data stays null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class HomeSearchModel extends BaseModle {
    public HomeSearchBean data;
}
