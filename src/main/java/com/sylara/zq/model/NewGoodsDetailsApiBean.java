/*
 * Holds one name and value pair, both strings null until set.
 */
package com.sylara.zq.model;

public class NewGoodsDetailsApiBean {

	public String name;
	public String value;


}
