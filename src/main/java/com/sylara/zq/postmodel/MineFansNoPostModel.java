package com.sylara.zq.postmodel;

/**
 * Body of MineFansNoPost ("/member/potential").
 */
public class MineFansNoPostModel extends BasePostModel {
    /**
     * keyword starts null; unlike the gold and silver fan bodies, there is no page counter.
     */
    public String keyword;
}
