/*
 * Holds one order notice as ten strings, earnings and times included, so numeric or date use needs
 * parsing and any value never set is null.
 */
package com.sylara.zq.model;

public class MsgOrderBean {

	public String orderinformId;
	public String orderinformNo;
	public String orderinformState;
	public String orderinformName;
	public String orderinformLevel;
	public String orderinformItemTitle;
	public String orderinformEarnings;
	public String orderinformStartTime;
	public String orderinformEndTime;
	public String orderinformMemberId;
}
