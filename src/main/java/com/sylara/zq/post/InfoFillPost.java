/*
 * Prepares the "/user/completeRegistration" request. setParam serializes the caller's
 * InfoFillPostModel with Gson and AES-encrypts it, and preseData parses the reply into a UserModel
 * through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.UserModel;
import com.sylara.zq.postmodel.InfoFillPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class InfoFillPost extends BasePost<UserModel> {
    public InfoFillPost(Context context, HttpDataCallBack<UserModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    public InfoFillPostModel postModel;

    @Override
    public String setParam() {
        try {
            // The model is serialized exactly as the caller filled it, with no stored user id
            // added. Any exception during serialization or encryption is printed and makes the
            // result null.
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
        return getUrl("/user/completeRegistration");
    }
}
