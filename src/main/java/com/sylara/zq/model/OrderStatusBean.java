/*
 * Its only constructor sets name, res and type, and these stay public and writable afterwards.
 */
package com.sylara.zq.model;

import com.sylara.zq.TypeEnum;

public class OrderStatusBean {


	public OrderStatusBean(String name, int res, TypeEnum type) {
		super();
		this.name = name;
		this.res = res;
		this.type = type;
	}
	public String name;
	public int res;
	public TypeEnum type;
}
