package com.sylara.zq.postmodel;

/**
 * Body of RankListTwoHourPost ("/ranking/list").
 */
public class RankListPostModel extends BasePostModel {
    /**
     * cids and type start null; only page has a default value.
     */
    public String cids;
    /** 1-based page counter; starts at 1 so the first request needs no setup. */
    public int page = 1;
    public String type;
}
