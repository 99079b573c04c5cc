/*
 * Holds one activity message as strings. The start and end times are text, so comparing them
 * compares characters, not instants.
 */
package com.sylara.zq.model;

public class MsgActivityBean {

	public String activityId;
	public String activityInfo;
	public String activityState;
	public String activityTitle;
	public String activityStartTime;
	public String activityEndTime;
	public String activityMemberId;
}
