/*
 * Lists the member's saved withdrawal accounts from "/member/withdrawzfbList": setParam puts the
 * stored user id into the BasePostModel, serializes it with Gson and encrypts the JSON, and
 * preseData turns the reply into MineZfbModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.MineZfbModel;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 我的-提现页面-支付宝账号列表
 */
public class MineZfbAccountPost extends BasePost<MineZfbModel> {
    /**
     * The caller must assign this before the request builds its parameters; its member_id is
     * overwritten each time setParam runs.
     */
    public BasePostModel postModel;

    public MineZfbAccountPost(Context context, HttpDataCallBack<MineZfbModel> httpDataCallBack) {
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
        return getUrl("/member/withdrawzfbList");
    }

    @Override
    protected MineZfbModel preseData(String data) {
        return getData(data, MineZfbModel.class);
    }


}
