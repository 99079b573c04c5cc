/*
 * Holds a url, an isSelect flag that starts false and an int srcRes that starts at zero.
 */
package com.sylara.zq.model;

public class MomentsShareImgsBean {
    public String url;
    public boolean isSelect;
    public int srcRes;
}
