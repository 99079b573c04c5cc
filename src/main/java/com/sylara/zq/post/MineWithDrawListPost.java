/*
 * Lists withdrawal records from "/member/withdrawMessageList": setParam stamps the stored user id
 * onto the caller's BasePostModel and returns it as AES-encrypted JSON, and preseData parses the
 * reply as RecordListModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.RecordListModel;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 提现页面详情明细
 */
public class MineWithDrawListPost extends BasePost<RecordListModel> {

    public BasePostModel postModel;

    public MineWithDrawListPost(Context context, HttpDataCallBack<RecordListModel> httpDataCallBack) {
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
        return getUrl("/member/withdrawMessageList");
    }


    /**
     * Hands the raw response string and the target class to the inherited getData, whose result is
     * returned unchanged.
     */
    @Override
    protected RecordListModel preseData(String data) {
        return getData(data, RecordListModel.class);
    }


}
