/*
 * Holds the two string ids special_id and relation_id, as in the example.
 */
package com.sylara.zq.model;

public class BundleMemberBean {

    /**
     * special_id : 1
     * relation_id : 2
     */

    public String special_id;
    public String relation_id;
}
