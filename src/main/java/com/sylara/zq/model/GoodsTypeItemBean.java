/*
 * Holds one subcategory's name, id and picture as strings, all null until set.
 */
package com.sylara.zq.model;

public class GoodsTypeItemBean {
	public String subcname;
	public String subcid;
	public String scpic;
}
