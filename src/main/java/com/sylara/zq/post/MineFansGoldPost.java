/*
 * Prepares the "/member/goldFan" request. setParam stamps the caller's MineFansGoldPostModel with
 * the stored user id and returns it as Gson JSON encrypted by AESUtils, and preseData maps the
 * reply onto MineFansListModel through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.MineFansListModel;
import com.sylara.zq.postmodel.MineFansGoldPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class MineFansGoldPost extends BasePost<MineFansListModel> {
    public MineFansGoldPost(Context context, HttpDataCallBack<MineFansListModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    public MineFansGoldPostModel postModel;

    @Override
    public String setParam() {
        try {
            // postModel must be assigned before this call. Otherwise the exception is caught below
            // and the parameter string is null.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected MineFansListModel preseData(String string) {
        return getData(string, MineFansListModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/member/goldFan");
    }
}
