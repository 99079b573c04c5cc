package com.sylara.zq.postmodel;

/**
 * Body of GetAccessTokenPost ("/turn/token"): the Taobao OAuth code that WebActivity reads from the
 * redirect. The reply's msg is the access token.
 */
public class GetAccessTokenPostModel extends BasePostModel {
    /**
     * The code is sent unchanged; a null code drops the key from the JSON.
     */
    public String code;
}
