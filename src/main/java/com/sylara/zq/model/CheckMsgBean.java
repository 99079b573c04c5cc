package com.sylara.zq.model;

public class CheckMsgBean {
    /**
     * sum 每次收到验证码加1
     * count1 上次注册的时间 time
     * count2 上次设置支付密码的时间 time
     * count3 上次取现接收到验证码的时间 time
     */

    public String sum;
    /**
     * Times and counts are strings and must be parsed before comparing.
     */
    public String count1;
    public String count2;
    public String count3;
}
