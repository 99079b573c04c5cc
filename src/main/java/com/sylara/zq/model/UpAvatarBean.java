/*
 * Holds one string field, newImage, and nothing else.
 */
package com.sylara.zq.model;

public class UpAvatarBean {
    public String newImage;
}
