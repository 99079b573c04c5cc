/*
 * Combines bank and zfb account lists, both starting empty, with three money amounts kept as
 * strings that stay null until set.
 */
package com.sylara.zq.model;

import java.util.ArrayList;
import java.util.List;

public class MineWithDrawInfoBean {

	public List<BankAccountBean> bankAccounts = new ArrayList<BankAccountBean>();
	public List<MineZfbBean> zfbAccounts = new ArrayList<MineZfbBean>();
	public String maxWithdrawMoney;
	public String notRecordedMoney;
	public String withdrawMoney;
}
