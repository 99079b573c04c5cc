/*
 * Holds eight strings for a share, and unlike the Model classes that extend BaseModle it extends
 * nothing.
 */
package com.sylara.zq.model;

public class MomentsShareModel {
	public String content;
	public String couponPrice;
	public String newPrice;
	public String price;
	public String sharePrice;
	public String url;
	public String title;
	
	public String taokouling;
}
