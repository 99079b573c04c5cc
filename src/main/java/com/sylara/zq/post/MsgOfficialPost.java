/*
 * Retrieves official notices from "/notification/official": setParam sends the caller's
 * BasePostModel, completed with the stored user id, as encrypted JSON, and preseData maps the
 * reply onto MsgOfficialModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.MsgOfficialModel;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 我的-消息中心-官方信息
 */
public class MsgOfficialPost extends BasePost<MsgOfficialModel> {
    public BasePostModel postModel;

    public MsgOfficialPost(Context context, HttpDataCallBack<MsgOfficialModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    public String setParam() {
        try {
            // The id comes from the application-wide preferences and replaces any member_id the
            // caller set, so the request speaks for the stored member.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected String setUrl() {
        return getUrl("/notification/official");
    }


    @Override
    protected MsgOfficialModel preseData(String data) {
        return getData(data, MsgOfficialModel.class);
    }
}
