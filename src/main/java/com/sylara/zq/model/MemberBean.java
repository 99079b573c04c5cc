/*
 * Holds cardId, count and memberNotRecorded as strings that stay null until set.
 */
package com.sylara.zq.model;

public class MemberBean {

	public String cardId;//会员id
	public String count;
	public String memberNotRecorded;//未记录
}
