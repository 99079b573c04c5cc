/*
 * Holds one bank card's details as nullable strings, and because it implements Serializable a
 * whole card can be put into an Intent extra or Bundle.
 */
package com.sylara.zq.model;

import java.io.Serializable;

public class MineBankCardBean implements Serializable {

	public String abbreviation;
	public String state;
	public String openingBank;
	public String id;
	public String accountNumber;
	public String accountName;
	public String identityCard;
	public String accountNumberLastfour;
	public String bankImage;//图标
	public String bankBackgroundImage;//背景图标
	public String bankName;
	public String cardtype;

}
