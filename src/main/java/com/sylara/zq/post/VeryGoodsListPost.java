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
 * 聚划算 / 品牌榜 / 天猫超市 lists, told apart by the juHuaSuan, brand and tchaoshi flags.
 */
public class VeryGoodsListPost extends BasePost<GoodsListModel> {
    /**
     * Must be set before sending; the caller fills the request fields and member_id is filled here.
     */
    public GoodsListPostModel postModel;

    public VeryGoodsListPost(Context context, HttpDataCallBack<GoodsListModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    public String setParam() {
        try {
            // The stored user id always replaces the caller's member_id. A null postModel is
            // caught and results in null.
            postModel.member_id = MyAppLication.preferences.getUserId();
            // The juHuaSuan, brand and tchaoshi flags go out as the caller set them, alongside the
            // stored member_id.
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when serialising or encrypting threw; the failure is logged.
        return null;
    }

    @Override
    protected GoodsListModel preseData(String data) {
        return getData(data, GoodsListModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/commodity/listfile");
    }
}
