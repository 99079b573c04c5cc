/*
 * Fetches one product's details from "/item/pddproduct": setParam sets the stored user id on the
 * caller's PinGoodsDetailsPostModel, turns it into JSON with Gson and encrypts it with AESUtils,
 * and preseData maps the reply onto PinGoodsDetailsModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.PinGoodsDetailsModel;
import com.sylara.zq.postmodel.PinGoodsDetailsPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 拼多多-商品详情
 */
public class PinGoodsDetailsPost extends BasePost<PinGoodsDetailsModel> {
    /**
     * Carries whatever the caller sets for the lookup; it must be assigned before parameters are
     * built, and its member_id is overwritten here.
     */
    public PinGoodsDetailsPostModel postModel;

    public PinGoodsDetailsPost(Context context, HttpDataCallBack<PinGoodsDetailsModel> httpDataCallBack) {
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
    protected String setUrl() {
        return getUrl("/item/pddproduct");
    }


    @Override
    protected PinGoodsDetailsModel preseData(String data) {
        return getData(data, PinGoodsDetailsModel.class);
    }


}
