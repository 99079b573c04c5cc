package com.sylara.zq.postmodel;

/**
 * Body of GetCodeForWeChatPost ("/user/relievePhone").
 */
public class GetCodeForWeChatPostModel extends BasePostModel {
    /**
     * A string, so a leading plus or zero in the number is kept.
     */
    public String menberPhone;
}
