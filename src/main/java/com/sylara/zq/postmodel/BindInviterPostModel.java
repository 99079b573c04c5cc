package com.sylara.zq.postmodel;

/**
 * Body of BindInviterPost ("/user/inviter"); no caller sets fields beyond member_id.
 */
public class BindInviterPostModel extends BasePostModel {
}
