package com.sylara.zq.postmodel;

/**
 * Body of MineFansGoldPost ("/member/goldFan") and MineFansSilverPost ("/member/silverFan").
 */
public class MineFansGoldPostModel extends BasePostModel {
    /**
     * The four String filters start null; only pageNum has a default value.
     */
    public String cardId;
    public String team;
    public String time;
    public String keyword;
    /** 1-based page counter; starts at 1 so the first request needs no setup. */
    public int pageNum = 1;
}
