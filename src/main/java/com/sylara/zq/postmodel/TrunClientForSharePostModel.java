package com.sylara.zq.postmodel;

/**
 * Body of TrunClientForSharePost ("/turn/client").
 */
public class TrunClientForSharePostModel extends BasePostModel {
    /**
     * Both ids start null; this model gives them no default value.
     */
    public String goodsId;
    public String relationId;
}
