/*
 * Posts to /generate/generate through BasePost. setParam writes the stored user id into postModel,
 * serializes it with Gson and encrypts it with AESUtils, and the reply is parsed as a plain
 * BaseModle.
 */
package com.sylara.zq.model;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.postmodel.PinClintUrlPostModel;
import com.sylara.zq.support.base.BaseModle;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class PinClintUrlPost extends BasePost<BaseModle> {


    public PinClintUrlPostModel postModel;

    public PinClintUrlPost(Context context, HttpDataCallBack<BaseModle> callBack) {
        super(context, callBack);
    }

    @Override
    public String setParam() {
        try {
            // Overwrites any member_id the caller set.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when serializing or encrypting throws, including a NullPointerException from an
        // unset postModel.
        return null;
    }

    @Override
    protected BaseModle preseData(String response) {
        return getData(response, BaseModle.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/generate/generate");
    }
}
