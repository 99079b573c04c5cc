/*
 * Describes one category by name, id and picture, with its subcategories in a list that starts
 * empty.
 */
package com.sylara.zq.model;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeBean {
	public String cname;
	public String cid;
	public List<GoodsTypeItemBean> subcategories = new ArrayList<GoodsTypeItemBean>();
	public String cpic;

}
