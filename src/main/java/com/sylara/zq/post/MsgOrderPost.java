/*
 * Fetches order notifications from "/notification/orderInform", building an encrypted JSON body
 * from the caller's BasePostModel plus the stored user id and parsing the reply into
 * MsgOrderModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.MsgOrderModel;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 我的-消息中心-订单通知
 */
public class MsgOrderPost extends BasePost<MsgOrderModel> {
    /**
     * Must be non-null before setParam runs; otherwise the catch block prints the error and the
     * method returns null instead of parameters.
     */
    public BasePostModel postModel;
    public MsgOrderPost(Context context, HttpDataCallBack<MsgOrderModel> httpDataCallBack) {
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
        return getUrl("/notification/orderInform");
    }


    @Override
    protected MsgOrderModel preseData(String data) {
        return getData(data, MsgOrderModel.class);
    }

}
