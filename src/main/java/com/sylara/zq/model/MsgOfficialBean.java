/*
 * Holds one official message as strings, with the same shape as MsgActivityBean under
 * official-prefixed names.
 */
package com.sylara.zq.model;

public class MsgOfficialBean {

	public String officialId;
	public String officialInfo;
	public String officialState;
	public String officialTitle;
	public String officialStartTime;
	public String officialEndTime;
	public String officialMemberId;
}
