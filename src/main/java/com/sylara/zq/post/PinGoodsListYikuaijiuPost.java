package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.PinGoodsListModel;
import com.sylara.zq.postmodel.PinGoodsAllListPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 拼多多一块九商品列表; shares PinGoodsAllListPostModel with PinGoodsAllListPost.
 */
public class PinGoodsListYikuaijiuPost extends BasePost<PinGoodsListModel> {
    /**
     * Must be set before sending; the caller fills the request fields and member_id is filled here.
     */
    public PinGoodsAllListPostModel postModel;

    public PinGoodsListYikuaijiuPost(Context context, HttpDataCallBack<PinGoodsListModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    public String setParam() {
        try {
            // The stored user id always replaces the caller's member_id. A null postModel is
            // caught and results in null.
            postModel.member_id = MyAppLication.preferences.getUserId();
            // member_id is set before serialising, so the JSON always carries the stored id. Gson
            // builds the JSON, then AESUtils encrypts it.
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            // The failure is only logged; the caller gets null as the parameter string.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected PinGoodsListModel preseData(String data) {
        return getData(data, PinGoodsListModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/pddproductlist/yikuaijiu");
    }
}
