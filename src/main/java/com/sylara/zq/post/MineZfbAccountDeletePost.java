/*
 * Deletes a saved account: setParam adds the stored user id to the caller's MineZfbDeletePostModel
 * and returns it as encrypted JSON, the request targets "/member/deleteZfb", and the reply is
 * parsed as a generic DataModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.postmodel.MineZfbDeletePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 删除账户
 */
public class MineZfbAccountDeletePost extends BasePost<DataModel> {
    public MineZfbDeletePostModel postModel;

    public MineZfbAccountDeletePost(Context context, HttpDataCallBack<DataModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    public String setParam() {
        // A missing postModel or a failing encryption lands in the catch, which prints the trace
        // and leaves the method to return null.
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
        return getUrl("/member/deleteZfb");
    }


    @Override
    protected DataModel preseData(String data) {
        return getData(data, DataModel.class);
    }



}
