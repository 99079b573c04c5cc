/*
 * Prepares the "/member/withdrawList" request. A caller-supplied BasePostModel gets the stored
 * user id and is returned as Gson JSON encrypted by AESUtils, and the reply is mapped onto
 * MineBankCardModel through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.MineBankCardModel;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class MineBankCardPost extends BasePost<MineBankCardModel> {
    public MineBankCardPost(Context context, HttpDataCallBack<MineBankCardModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    public BasePostModel postModel;

    @Override
    public String setParam() {
        try {
            // Overwrites member_id on every call, so the model always reflects the current user.
            // If postModel is null, the exception is caught and setParam yields null.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected MineBankCardModel preseData(String string) {
        return getData(string, MineBankCardModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/member/withdrawList");
    }
}
