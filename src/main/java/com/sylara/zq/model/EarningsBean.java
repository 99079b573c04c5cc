/*
 * Member earnings summary; every amount and count is a string, so callers must parse it before
 * doing any arithmetic.
 */
package com.sylara.zq.model;

/**
 * <p/>
 * 描述:
 * 收益中的赚钱的数据
 */
public class EarningsBean {

    public String memberName;
    public String memberLastDay;
    public String memberWithdrawDeposit;
    public String memberTodayNum;
    public String memberYesterdayNum;
    public String memberDayIncome;
    public String memberIncome;
    public String memberLastMonth;
    public String memberLastReality;
}
