/*
 * Serializable FAQ entry; the example pairs questionsStair 3 with the group name in
 * questionsStairName, and questionsAnswer, missing from the example, may be absent from responses.
 */
package com.sylara.zq.model;

import java.io.Serializable;

public class FaqQuestionBean implements Serializable {

    /**
     * questionsStairName : 技术帮助
     * questionsId : 118
     * questionsSecond : 如何修改登录密码？
     * questionsTitle : 技术帮助
     * questionsStair : 3
     */

    public String questionsStairName;
    public String questionsId;
    public String questionsSecond;
    public String questionsAnswer;
    public String questionsTitle;
    public String questionsStair;

}
