/*
 * Response model wrapping one UserBean in data, which is null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class UserModel extends BaseModle {
    public UserBean data;
}
