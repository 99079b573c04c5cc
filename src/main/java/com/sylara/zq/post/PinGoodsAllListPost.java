/*
 * Requests the full product list from "/pddAllproductlist/pddAllproductlist": setParam stamps the
 * stored user id onto the caller's PinGoodsAllListPostModel and returns it as AES-encrypted JSON,
 * and preseData parses the reply into the same PinGoodsListModel that PinGoodsListPost uses.
 */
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
 * 拼多多全部商品列表
 */
public class PinGoodsAllListPost extends BasePost<PinGoodsListModel> {
    public PinGoodsAllListPostModel postModel;
    public PinGoodsAllListPost(Context context, HttpDataCallBack<PinGoodsListModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    /**
     * On any exception, such as an unassigned postModel, the trace is printed and null is returned
     * in place of encrypted parameters.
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
        return getUrl("/pddAllproductlist/pddAllproductlist");
    }

    @Override
    protected PinGoodsListModel preseData(String data) {
        return getData(data, PinGoodsListModel.class);
    }
}
