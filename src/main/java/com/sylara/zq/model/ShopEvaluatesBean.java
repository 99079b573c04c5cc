/*
 * Plain data holder pairing a score string with a title string.
 */
package com.sylara.zq.model;

public class ShopEvaluatesBean {

    public String score;
    public String title;

}
