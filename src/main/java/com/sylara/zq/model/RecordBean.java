package com.sylara.zq.model;

/**
 * One withdraw record; the amount and time are kept as Strings.
 */
public class RecordBean {

	public String time;//提现时间
	public String money;//提现金额
	public String flag;//提现方式
	public String withdrawName;//姓名
	public String withdrawNumber;//提现账户：数字或电话
}
