package com.sylara.zq.postmodel;

/**
 * Body of MineWithDrawPost ("/member/withdraw").
 */
public class MineZfbPostModel extends BasePostModel {
    /**
     * money is held as a String; both fields start null here.
     */
    public String withdraw_id;
    public String money;
}
