/*
 * Prepares the request for "/commodity/listfile". setParam overwrites member_id in the caller's
 * GoodsListPostModel with the stored user id, serializes the model with Gson and encrypts it with
 * AESUtils. preseData maps the reply onto GoodsListModel through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.GoodsListModel;
import com.sylara.zq.postmodel.GoodsListPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class GoodsListPost extends BasePost<GoodsListModel> {
    public GoodsListPost(Context context, HttpDataCallBack<GoodsListModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    public GoodsListPostModel postModel;

    @Override
    public String setParam() {
        try {
            // Any member_id the caller set is replaced here. If postModel was never assigned, the
            // exception is caught and null is returned instead of a parameter string.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected GoodsListModel preseData(String string) {
        return getData(string, GoodsListModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/commodity/listfile");
    }
}
