/*
 * marqueeId is private with no accessor, so only marqueeInfo can be read from outside, and both
 * default to empty strings.
 */
package com.sylara.zq.model;

public class MarqueeBean {

	private String marqueeId = "";
	public String marqueeInfo = "";
}
