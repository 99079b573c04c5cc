package com.sylara.zq.postmodel;

/**
 * Body of AddAliPayPost ("/member/addZfbMessage"). zfbId is set only when an existing account is
 * edited; left null, Gson omits it and the account is added.
 */
public class AddZfbPostModel extends BasePostModel {
    /**
     * Gson sends these under their field names, so renaming one changes the request.
     */
    public String zfbName;
    public String zfbNum;
    public String zfbId;
}
