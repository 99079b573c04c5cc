/*
 * Prepares the "/super/search" request. A HomeSearchPostModel is set through setPostModel or the
 * public field, and can be read back through getPostModel. setParam stamps it with the stored user
 * id, serializes it with Gson and AES-encrypts it, and preseData maps the reply onto
 * GoodsListModel via getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.GoodsListModel;
import com.sylara.zq.postmodel.HomeSearchPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class HomeSearchPost extends BasePost<GoodsListModel> {

    public HomeSearchPostModel getPostModel() {
        return postModel;
    }

    public void setPostModel(HomeSearchPostModel postModel) {
        this.postModel = postModel;
    }

    public HomeSearchPost(Context context, HttpDataCallBack<GoodsListModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    public HomeSearchPostModel postModel;

    @Override
    public String setParam() {
        try {
            // This writes into the caller's own model object, so after setParam the object the
            // caller holds also carries the current user id. With no model assigned, the caught
            // exception makes the result null.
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
        return getUrl("/super/search");
    }
}
