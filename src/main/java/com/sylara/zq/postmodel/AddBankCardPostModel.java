package com.sylara.zq.postmodel;

/**
 * Body of AddBankCardPost ("/member/addBankMessage"); no caller sets fields beyond member_id.
 */
public class AddBankCardPostModel extends BasePostModel {
}
