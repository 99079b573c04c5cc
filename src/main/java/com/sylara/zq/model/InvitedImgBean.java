/*
 * Carries an int res, a url and an index, all set once by the constructor but still public and
 * writable.
 */
package com.sylara.zq.model;

public class InvitedImgBean {

	public int res;
	public String url;
	public int index;
	public InvitedImgBean(int res, String url, int index) {
		super();
		this.res = res;
		this.url = url;
		this.index = index;
	}
	
}
