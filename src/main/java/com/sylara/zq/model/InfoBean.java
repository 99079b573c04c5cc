/*
 * Holds member account figures as strings. memberDayIncome through memberLastMonth and memberImage
 * default to empty strings while the other fields default to null, so null checks differ by field.
 */
package com.sylara.zq.model;

public class InfoBean {

	public String memberName;//会员名称（昵称）
	public String memberBalance;//可用余额
	public String memberDayIncome = "";// 今日收益
	public String memberLastDay = "";
	public String memberIncome = "";
	public String memberLastMonth = "";
	public String memberReferenceNumber;//我的粉丝
	public String cardId;//会员ID
	public String memberSumTwo;//累计收益
	public String memberWithdrawDeposit;//冻结金额（已申请提现）
	public String memberImage = "";
	
}
