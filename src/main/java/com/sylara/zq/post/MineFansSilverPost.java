/*
 * Requests the silver-tier fan list: setParam fills the caller-supplied postModel with the stored
 * user id, turns it into JSON with Gson and encrypts it with AESUtils, setUrl names the
 * "/member/silverFan" path, and preseData maps the reply onto MineFansListModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.MineFansListModel;
import com.sylara.zq.postmodel.MineFansGoldPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 粉丝列表-白银
 */
public class MineFansSilverPost extends BasePost<MineFansListModel> {
    /**
     * Must be assigned before the request parameters are built; it reuses the gold model type, and
     * setParam overwrites its member_id each time.
     */
    public MineFansGoldPostModel postModel;

    public MineFansSilverPost(Context context, HttpDataCallBack<MineFansListModel> httpDataCallBack) {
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
        return getUrl("/member/silverFan");
    }


    @Override
    protected MineFansListModel preseData(String data) {
        return getData(data, MineFansListModel.class);
    }


}
