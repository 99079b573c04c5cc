/*
 * Banner item with an int src, set by the one-argument constructor, and a banner_url string.
 */
package com.sylara.zq.model;

public class BannerBean {

    public int src;
    public String banner_url;

    public BannerBean() {
    }

    public BannerBean(int res) {
        src = res;
    }
}
