/*
 * Loads the team order list from "/indent/team", reusing MineOrderListPostModel as its request
 * body: the stored user id is set on it, it is serialized to JSON and encrypted, and the reply is
 * parsed into TeamOrderListModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.TeamOrderListModel;
import com.sylara.zq.postmodel.MineOrderListPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 订单-我的团队列表
 */
public class MineTeanOrderListPost extends BasePost<TeamOrderListModel> {
    public MineOrderListPostModel postModel;
    public MineTeanOrderListPost(Context context, HttpDataCallBack<TeamOrderListModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    public String setParam() {
        try {
            postModel.member_id = MyAppLication.preferences.getUserId();
            // Serialization or encryption failures are only printed; the method then falls through
            // to return null, so callers get no payload rather than an exception.
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected String setUrl() {
        return getUrl("/indent/team");
    }


    @Override
    protected TeamOrderListModel preseData(String data) {
        return getData(data, TeamOrderListModel.class);
    }



}
