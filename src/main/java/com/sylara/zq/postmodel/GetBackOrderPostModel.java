package com.sylara.zq.postmodel;

/**
 * Body of GetBackOrderPost ("/indent/find").
 */
public class GetBackOrderPostModel extends BasePostModel {
    /**
     * A string, so long order numbers keep every digit in the JSON.
     */
    public String tradeParentId;
}
