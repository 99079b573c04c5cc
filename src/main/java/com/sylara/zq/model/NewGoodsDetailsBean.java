/*
 * Combines an apiStack list of name and value pairs, which starts empty, with a seller that stays
 * null until set.
 */
package com.sylara.zq.model;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsDetailsBean {

	public List<NewGoodsDetailsApiBean> apiStack = new ArrayList<NewGoodsDetailsApiBean>();
	public NewGoodsDetailsSellerBean seller;


}
