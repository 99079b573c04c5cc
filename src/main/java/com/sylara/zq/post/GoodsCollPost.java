/*
 * Posts to /goods/collect with a GoodsCollPostModel, mirroring GoodsCollCanclePost, which uses
 * /goods/cancel. setParam adds the stored user id, then serializes the model with Gson and
 * encrypts it. The reply becomes a CollModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.CollModel;
import com.sylara.zq.postmodel.GoodsCollPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class GoodsCollPost extends BasePost<CollModel> {

    public GoodsCollPost(Context mContext, HttpDataCallBack<CollModel> httpDataCallBack) {
        super(mContext, httpDataCallBack);
    }

    @Override
    public String setParam() {
        try {
            // member_id always comes from preferences, not from the caller. postModel must be set
            // first; if it is null, the exception is printed below and the body is null.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected CollModel preseData(String result) {
        return getData(result, CollModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/goods/collect");
    }

    public GoodsCollPostModel postModel;
}
