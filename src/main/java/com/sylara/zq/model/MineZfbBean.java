/*
 * Holds one zfb account as four strings and is Serializable, so it can go into an Intent or
 * Bundle.
 */
package com.sylara.zq.model;

import java.io.Serializable;

public class MineZfbBean implements Serializable {
    public String zfbName;
    public String zfbNum;
    public String state;
    public String zfbId;
}
