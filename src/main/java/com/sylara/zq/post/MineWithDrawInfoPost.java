/*
 * Gets the data for the withdrawal page from "/member/withdrawMessge": the caller's BasePostModel
 * receives the stored user id, is turned into JSON and encrypted by AESUtils, and the answer is
 * parsed into MineWithDrawInfoModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.MineWithDrawInfoModel;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 我的-提现页面数据
 */
public class MineWithDrawInfoPost extends BasePost<MineWithDrawInfoModel> {
    /**
     * Has to be set by the caller before the parameters are built; setParam fills in member_id
     * itself, so callers need not.
     */
    public BasePostModel postModel;

    public MineWithDrawInfoPost(Context context, HttpDataCallBack<MineWithDrawInfoModel> httpDataCallBack) {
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
        return getUrl("/member/withdrawMessge");
    }


    @Override
    protected MineWithDrawInfoModel preseData(String data) {
        return getData(data, MineWithDrawInfoModel.class);
    }


}
