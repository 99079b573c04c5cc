package com.sylara.zq.model;

/**
 * Margins of a vlayout section, in dp (handed to BaseVlayoutAdapter.setHelperMargin).
 */
public class MarginBean {

	public float left;
	public float top;
	public float right;
	public float bottom;

	/**
	 * Arguments follow the left, top, right, bottom order.
	 */
	public MarginBean(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

}
