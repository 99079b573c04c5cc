/*
 * Requests the free-shipping goods list from "/exemption/postage": the caller's GoodsListPostModel
 * is given the stored user id, serialized with Gson and AES-encrypted in setParam, and preseData
 * maps the reply onto GoodsListModel.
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

/**
 * 包邮商品列表
 */
public class NineGoodsListPost extends BasePost<GoodsListModel> {
    /**
     * Holds the caller's query fields; setParam changes only member_id on it and leaves every
     * other field as the caller set it.
     */
    public GoodsListPostModel postModel;
    public NineGoodsListPost(Context context, HttpDataCallBack<GoodsListModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    public String setParam() {
        try {
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected GoodsListModel preseData(String data) {
        return getData(data, GoodsListModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/exemption/postage");
    }
}
