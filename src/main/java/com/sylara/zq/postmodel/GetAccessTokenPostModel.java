package com.sylara.zq.postmodel;

/**
 * Body of GetAccessTokenPost ("/turn/token"); no caller sets fields beyond member_id.
 */
public class GetAccessTokenPostModel extends BasePostModel {
}
