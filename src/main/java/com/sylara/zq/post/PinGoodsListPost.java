/*
 * Requests a product list from "/pddproductlist/pddproductlist": the caller's
 * PinGoodsListPostModel gets the stored user id and is sent as AES-encrypted Gson JSON, and
 * preseData parses the reply into PinGoodsListModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.PinGoodsListModel;
import com.sylara.zq.postmodel.PinGoodsListPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 拼多多商品列表
 */
public class PinGoodsListPost extends BasePost<PinGoodsListModel> {
    public PinGoodsListPostModel postModel;

    public PinGoodsListPost(Context context, HttpDataCallBack<PinGoodsListModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    /**
     * Serializing after member_id is written means the JSON carries the stored user id; a failure
     * at either step is printed and null comes back.
     */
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
        return getUrl("/pddproductlist/pddproductlist");
    }

    @Override
    protected PinGoodsListModel preseData(String data) {
        return getData(data, PinGoodsListModel.class);
    }
}
