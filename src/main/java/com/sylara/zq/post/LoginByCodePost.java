/*
 * Prepares the "/user/enterPhone" request. setParam serializes the caller's LoginByCodePostModel
 * with Gson and AES-encrypts it, and the reply is parsed into a UserModel through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.UserModel;
import com.sylara.zq.postmodel.LoginByCodePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class LoginByCodePost extends BasePost<UserModel> {
    public LoginByCodePost(Context context, HttpDataCallBack<UserModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    public LoginByCodePostModel postModel;

    @Override
    public String setParam() {
        try {
            // No stored user id is written into the model here, so every field comes from the
            // caller. A failure while serializing or encrypting is printed and null is returned.
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected UserModel preseData(String string) {
        return getData(string, UserModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/user/enterPhone");
    }
}
