package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

/**
 * <p/>
 * 描述:
 * 免费爆款的model类
 */

public class FreeGoodsModel extends BaseModle{
}
