/*
 * Adds no fields to BaseModle and only gives that reply its own type.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class NineGoodsListModel extends BaseModle {
}
