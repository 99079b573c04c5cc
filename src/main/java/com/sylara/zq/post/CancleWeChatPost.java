/*
 * Request for the /user/relieveWeixin path. setParam writes the stored user id into the caller's
 * CancleWeChatPostModel, serializes it to JSON and encrypts that text with AESUtils. The reply is
 * parsed into a DataModel by getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.postmodel.CancleWeChatPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class CancleWeChatPost extends BasePost<DataModel> {
    public CancleWeChatPostModel postModel;


    public CancleWeChatPost(Context context, HttpDataCallBack<DataModel> callBack) {
        super(context, callBack);

    }

    /**
     * postModel must be assigned beforehand; a null model or any thrown exception is printed, and
     * the method returns null.
     */
    @Override
    public String setParam() {
        try {
            // Any member_id set by the caller is replaced by the preferences value.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected DataModel preseData(String json) {
        return getData(json, DataModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/user/relieveWeixin");
    }

}
