package com.sylara.zq.postmodel;

/**
 * Body of ChangeWechatPost ("/change/weixin").
 */
public class ChangeWechatPostModel extends BasePostModel {
    /**
     * Sent under the key memberWeixin; a null value drops the key.
     */
    public String memberWeixin;
}
