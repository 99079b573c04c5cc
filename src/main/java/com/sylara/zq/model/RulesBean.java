/*
 * Holds one content string and an int b_index that defaults to zero.
 */
package com.sylara.zq.model;

public class RulesBean {
    public String content;
    public int b_index;
}
