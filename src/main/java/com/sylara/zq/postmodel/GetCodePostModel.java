package com.sylara.zq.postmodel;

/**
 * Body of the SMS-code posts GetCodeForLoginPost, GetCodeForPassPost and GetCodeForRegPost.
 */
public class GetCodePostModel extends BasePostModel {
    /**
     * One model serves all three posts; only the endpoint tells them apart.
     */
    public String menberPhone;
}
