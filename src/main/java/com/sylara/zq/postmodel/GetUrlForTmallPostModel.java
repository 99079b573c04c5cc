package com.sylara.zq.postmodel;

/**
 * Body shared by the seven GetUrlFor*Post requests ("/arcurl/...").
 */
public class GetUrlForTmallPostModel extends BasePostModel {
    /**
     * All seven posts share this one field, so a change here affects every one.
     */
    public String relationId;
}
