/*
 * Holds one url string that starts with a fixed non-empty default until replaced.
 */
package com.sylara.zq.model;

public class HomeSearchBannerBean {

	public String url = "as";
}
