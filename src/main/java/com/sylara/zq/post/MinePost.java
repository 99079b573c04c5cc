/*
 * Fetches the "mine" page data from "/member/mine": setParam puts the stored user id into the
 * BasePostModel, encrypts its Gson JSON with AESUtils, and preseData maps the reply onto
 * MineModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.MineModel;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 我的-赚到钱页面
 */
public class MinePost extends BasePost<MineModel> {
    public BasePostModel postModel;

    public MinePost(Context context, HttpDataCallBack<MineModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    public String setParam() {
        try {
            // Writes straight into the caller's object, so a postModel reused later already
            // carries the id set here.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected String setUrl() {
        return getUrl("/member/mine");
    }

    @Override
    protected MineModel preseData(String data) {
        return getData(data, MineModel.class);
    }
}
