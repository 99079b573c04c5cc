/*
 * Plain data holder with three public string fields and no behavior.
 */
package com.sylara.zq.model;

public class SecondClazzBean {

    public String subcid;

    public String scpic;

    public String subcname;
}
