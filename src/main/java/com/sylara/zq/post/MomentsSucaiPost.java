/*
 * Loads shareable posting material from "/friends/material": the caller's MomentsSucaiPostModel
 * gets the stored user id, is serialized to JSON and encrypted with AESUtils, and the reply is
 * parsed into MomentsSucaiModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.MomentsSucaiModel;
import com.sylara.zq.postmodel.MomentsSucaiPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 朋友圈素材
 */
public class MomentsSucaiPost extends BasePost<MomentsSucaiModel> {
    public MomentsSucaiPostModel postModel;

    public MomentsSucaiPost(Context context, HttpDataCallBack<MomentsSucaiModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    public String setParam() {
        // Serialization happens after member_id is set, so the encrypted JSON includes the current
        // stored user id along with whatever the caller put in the model.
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
        return getUrl("/friends/material");
    }


    @Override
    protected MomentsSucaiModel preseData(String data) {
        return getData(data, MomentsSucaiModel.class);
    }


}
