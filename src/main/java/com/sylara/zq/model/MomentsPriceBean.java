/*
 * Holds five string fields, zaishou through tao, each null until set.
 */
package com.sylara.zq.model;

public class MomentsPriceBean {

	public String zaishou;
	public String quanhou;
	public String fenxiang;
	public String title;
	public String tao;


}
