/*
 * Phone number plus an image string; Gson leaves out null fields.
 */
package com.sylara.zq.postmodel;

/**
 * Body of GetCodeForBindPhonePost ("/user/bindingPhone").
 */
public class GetCodeForBindPhonePostModel extends BasePostModel {
    public String menberPhone;
    public String image;
}
