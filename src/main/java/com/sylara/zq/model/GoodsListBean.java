/*
 * Holds a list of GoodsBean in data, which starts as an empty ArrayList.
 */
package com.sylara.zq.model;

import java.util.ArrayList;
import java.util.List;

public class GoodsListBean {
	public List<GoodsBean> data = new ArrayList<>();
}
