/*
 * Wraps a single CheckMsgBean in data, which is null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class CheckMsgModel extends BaseModle{
    public CheckMsgBean data;
}
