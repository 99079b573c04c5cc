package com.sylara.zq.postmodel;

/**
 * Body of MineBankCardDeletePost ("/member/deleteBank").
 */
public class MineBankCardDeletePostModel extends BasePostModel {
    /**
     * bank_id starts null; this model gives it no default value.
     */
    public String bank_id;
}
