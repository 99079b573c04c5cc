package com.sylara.zq.postmodel;

/**
 * Body of BundleMemberPost ("/member/getSellerItem"); no caller sets fields beyond member_id.
 */
public class BundleMemberPostModel extends BasePostModel {
}
