package com.sylara.zq.postmodel;

/**
 * Body of CheckVersionPost ("/instrument/about"); no caller sets fields beyond member_id.
 */
public class CheckVersionPostModel extends BasePostModel {
}
