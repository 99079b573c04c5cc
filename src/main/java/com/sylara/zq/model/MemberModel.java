/*
 * Reply model whose MemberBean payload in data is null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class MemberModel extends BaseModle {
    public MemberBean data;
}
