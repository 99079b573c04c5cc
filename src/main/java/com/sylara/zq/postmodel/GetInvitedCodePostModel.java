package com.sylara.zq.postmodel;

/**
 * Body of GetInviterInfoPost ("/user/inviterInformation").
 */
public class GetInvitedCodePostModel extends BasePostModel {
    /**
     * Sent under this exact key; a null value leaves it out.
     */
    public String memberReferrerId;
}
