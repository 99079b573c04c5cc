package com.sylara.zq.postmodel;

/**
 * Body of AddAliPayPost ("/member/addZfbMessage"); no caller sets fields beyond member_id.
 */
public class AddZfbPostModel extends BasePostModel {
}
