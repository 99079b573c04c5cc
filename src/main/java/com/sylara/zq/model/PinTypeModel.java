/*
 * Reply model whose PinTypeData payload in data is null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class PinTypeModel extends BaseModle {
    public PinTypeData data;
}
