package com.sylara.zq.postmodel;

/**
 * Body of BundleMemberPost ("/member/getSellerItem"): member_id (set by the post) and the Taobao
 * access token returned by "/turn/token".
 */
public class BundleMemberPostModel extends BasePostModel {
    /**
     * Left null, Gson drops the key, so only member_id goes out.
     */
    public String access_token;
}
