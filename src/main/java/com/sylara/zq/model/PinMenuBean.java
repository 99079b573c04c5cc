/*
 * The constructor takes type before imgRes, and both are int, so swapped arguments compile without
 * error. The empty constructor leaves mName null and both ints at zero.
 */
package com.sylara.zq.model;

public class PinMenuBean {
    public String mName;//名称
    public int imgRes;
    public int type;

    public PinMenuBean(String mName, int type, int imgRes) {
        this.mName = mName;
        this.type = type;
        this.imgRes = imgRes;
    }

    public PinMenuBean() {
    }
}
