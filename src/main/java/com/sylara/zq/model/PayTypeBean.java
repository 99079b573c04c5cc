package com.sylara.zq.model;

/**
 * One pay method row of the checkout: icon, name and the balance text shown beside it.
 */
public class PayTypeBean {

	private int imgRes;
	private String nameRes;
	private String balance;

	/**
	 * nameRes is the display text, not a resource id.
	 */
	public PayTypeBean(int imgRes, String nameRes, String balance) {
		this.imgRes = imgRes;
		this.nameRes = nameRes;
		this.balance = balance;
	}

	/**
	 * Drawable resource of the pay method icon.
	 */
	public int getImgRes() {
		return imgRes;
	}

	/**
	 * Name of the pay method, e.g. "支付宝".
	 */
	public String getNameRes() {
		return nameRes;
	}

	/**
	 * Shown beside the name exactly as given.
	 */
	public String getBalance() {
		return balance;
	}

}
