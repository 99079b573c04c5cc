/*
 * Member record for the fans screen, carrying identity, contact, balance, income, referral, time
 * and card fields. Every field is a string with no initializer, so any value the response leaves
 * out stays null, and numbers and times need parsing before use. Every field name of EarningsBean
 * also appears here, so the same earnings figures can be read from either class.
 */
package com.sylara.zq.model;

public class FansBean {

    public String memberId;
    public String memberNum;
    public String memberName;
    public String menberPhone;
    public String memberIntegralSum;
    public String memberTopId;
    public String memberLastDay;
    public String memberWithdrawDeposit;
    public String memberName1;
    public String memberSum;
    public String memberWeixin;
    public String memberRecorded;
    public String memberNotRecorded;
    public String memberImage;
    public String memberBalance;
    /**
     * The standby fields are memberStandby plus memberStandby2 to memberStandby6, spread over two
     * places in the class; keep their names exact when adding more.
     */
    public String memberStandby;
    public String memberStandby4;
    public String memberDegree;
    public String memberInfo;
    public String memberState;
    public String memberAuthorization;
    public String memberTodayNum;
    public String memberYesterdayNum;
    public String memberDayIncome;
    public String memberIncome;
    public String memberLastMonth;
    public String memberLastReality;
    public String memberSumTwo;
    public String memberReferrerId;
    public String memberNumber;
    public String memberReferenceNumber;
    public String memberSum1;
    public String memberAccount;
    /**
     * The time fields, such as memberExchangetime, memberAlterTime, memberEnterTime and
     * memberRegisterTime, are raw strings and carry no format of their own.
     */
    public String memberExchangetime;
    public String memberAlterTime;
    public String memberEnterTime;
    public String memberWeixinTaoken;
    public String memberBefore;
    public String memberFirst;
    public String memberBeforeTime;
    public String menberSex;
    public String memberBirth;
    public String memberRegisterTime;
    public String memberSpecialId;
    public String memberStandby2;
    public String memberStandby3;
    public String memberStandby5;
    public String memberStandby6;
    public String cardName;
    public String cardId;
    public String memberRelationId;
    public String memberTime;
    public String c;
}
