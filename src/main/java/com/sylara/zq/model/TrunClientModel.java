/*
 * Response model wrapping a single TrunClientBean in data, which is null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class TrunClientModel extends BaseModle {

    public TrunClientBean data;
}
