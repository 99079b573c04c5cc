/*
 * Starts a withdrawal: the caller's MineZfbPostModel is completed with the stored user id,
 * serialized with Gson, encrypted with AESUtils and posted to "/member/withdraw", and the reply is
 * read as a generic DataModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.postmodel.MineZfbPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 我的-提现页面-发起提现
 */
public class MineWithDrawPost extends BasePost<DataModel> {
    /**
     * Carries the withdrawal fields set by the caller; only member_id is filled in here, and the
     * rest are sent as the caller left them.
     */
    public MineZfbPostModel postModel;

    public MineWithDrawPost(Context context, HttpDataCallBack<DataModel> httpDataCallBack) {
        super(context, httpDataCallBack);

    }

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
        return getUrl("/member/withdraw");
    }


    @Override
    protected DataModel preseData(String data) {
        return getData(data, DataModel.class);
    }


}
