package com.sylara.zq.model;

/**
 * Every field is a string, including codes, counts and times, so compare codes as text.
 */
public  class UserBean {
	public String memberId ;
	public String memberNum ;
	public String memberSpecialId ;//特权ID关联特权表ID
    public String memberName ;//昵称
	/**
	 * Holds "0", "1" or "2" as text, so compare with string equality, not numbers.
	 */
	public String memberNumber ;//会员类型 0会员 1:微信4.0 2:邀请
	public String memberRecorded ;//已录版权
	public String memberNotRecorded ;//可录版权
	public String memberAuthorization ;//会员授权
	public String memberSum ;//星级
	public String memberImage ;//图像
	/**
	 * State codes are strings; "0" means normal, and the other codes should block normal use.
	 */
	public String memberState ;//客户状态:0正常 1审核中 2停用
	public String memberTime ;//客户註冊时间
	public String memberBefore ;//前次登入IP
	public String memberBeforeTime ;//前次登入时间
	public String memberTopId ;//推荐人的Id
	public String memberReferrerId ;//直接推荐人ID
	public String memberReferenceNumber ;//推荐人号
	public String memberRelationId ;//会员关系
	public String memberAccount ;//会员账号
	public String memberWeixin ;//微信号
	public String memberInfo ;//会员简介
	public String memberBirth ;//生日
	/**
	 * The misspelt names menberSex and menberPhone must match the JSON keys; renaming breaks
	 * deserialisation.
	 */
	public String menberSex ;//性别
	public String menberPhone ;//手机号码
	public String memberDegree ;//资历
	public String memberIntegralSum ;//积分
	/**
	 * This field is the first of four standby slots; the others carry numeric suffixes.
	 */
	public String memberStandby ;//备用1-4
    public String memberStandby2 ;
    public String memberStandby3 ;
    public String memberStandby4;
    public String memberId2 ;
    public String memberExchangeTime ;
    public String memberWeixinTaoken ;
    public String cardId ;
    public String memberFirst ;

}
