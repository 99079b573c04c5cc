package com.sylara.zq.postmodel;

/**
 * Body of HomeSearchPost ("/super/search").
 */
public class HomeSearchPostModel extends BasePostModel {
    /**
     * keyWords and sort start null; only pageId has a default value.
     */
    public String keyWords;
    /** 1-based page counter; starts at 1 so the first request needs no setup. */
    public int pageId = 1;
    public String sort;
}
