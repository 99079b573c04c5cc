package com.sylara.zq.postmodel;

/**
 * Body of GetShopUrlPost ("/store/link").
 */
public class GetShopUrlPostModel extends BasePostModel {
    /**
     * Gson drops either field from the JSON while it is null.
     */
    public String memberReferenceNumber;
    public String sellerId;
}
