/*
 * Loads the current member's order list: setParam stamps the stored user id onto the caller's
 * MineOrderListPostModel, serializes it with Gson and encrypts it with AESUtils, the request goes
 * to "/indent/refer", and preseData parses the reply into MineOrderListModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.MineOrderListModel;
import com.sylara.zq.postmodel.MineOrderListPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 订单-我的订单列表
 */
public class MineOrderListPost extends BasePost<MineOrderListModel> {

    public MineOrderListPostModel postModel;

    public MineOrderListPost(Context context, HttpDataCallBack<MineOrderListModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    /**
     * If postModel was never assigned, the NullPointerException is caught here and null is
     * returned instead of a payload.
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
        return getUrl("/indent/refer");
    }


    @Override
    protected MineOrderListModel preseData(String data) {
        return getData(data, MineOrderListModel.class);
    }


}
