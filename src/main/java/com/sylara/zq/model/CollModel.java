/*
 * Response model whose data payload is a single string, null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class CollModel extends BaseModle{

    public String data;
}
