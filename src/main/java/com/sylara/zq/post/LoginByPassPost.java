/*
 * Prepares the "/user/register" request. setParam serializes the caller's LoginByPassPostModel
 * with Gson and encrypts it with AESUtils, and preseData parses the reply into a UserModel via
 * getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.UserModel;
import com.sylara.zq.postmodel.LoginByPassPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class LoginByPassPost extends BasePost<UserModel> {
    public LoginByPassPost(Context context, HttpDataCallBack<UserModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    public LoginByPassPostModel postModel;

    @Override
    public String setParam() {
        try {
            // The model goes out as the caller filled it, without a stored user id. Any exception
            // thrown while building the string is printed, and null is returned in its place.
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
        return getUrl("/user/register");
    }
}
