/*
 * Loads the earnings page from "/member/earnings": setParam writes the stored user id into the
 * caller's BasePostModel, serializes and encrypts it, and preseData parses the reply into
 * EarningsModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.EarningsModel;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 我的-收益页面数据
 */
public class MyEarningsPost extends BasePost<EarningsModel> {
    public BasePostModel postModel;

    public MyEarningsPost(Context context, HttpDataCallBack<EarningsModel> httpDataCallBack) {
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
        return getUrl("/member/earnings");
    }

    /**
     * Only parses: the string handed in goes with EarningsModel.class to the inherited getData,
     * and whatever that returns is the result.
     */
    @Override
    protected EarningsModel preseData(String data) {
        return getData(data, EarningsModel.class);
    }
}
