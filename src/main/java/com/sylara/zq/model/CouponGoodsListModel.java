/*
 * Declares no fields of its own; everything comes from BaseModle.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class CouponGoodsListModel extends BaseModle{
}
