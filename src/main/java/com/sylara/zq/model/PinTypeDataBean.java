/*
 * Holds one option id and name as strings, null until set.
 */
package com.sylara.zq.model;

public class PinTypeDataBean {
    public String opt_id;
    public String opt_name;
}
