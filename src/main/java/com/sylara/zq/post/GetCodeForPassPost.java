/*
 * Requests a password code from /user/passwordPhone. It shares GetCodePostModel with the login and
 * registration posts, but setParam also stamps in the stored user id before serializing and
 * encrypting. The reply becomes a DataModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.postmodel.GetCodePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class GetCodeForPassPost extends BasePost<DataModel> {

    public GetCodeForPassPost(Context mContext, HttpDataCallBack<DataModel> httpDataCallBack) {
        super(mContext, httpDataCallBack);
    }

    @Override
    public String setParam() {
        try {
            // The null check lets a missing model reach Gson unchanged. When the model is present,
            // any member_id set by the caller is overwritten by the preferences value.
            if (postModel != null) {
                postModel.member_id = MyAppLication.preferences.getUserId();
            }
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected DataModel preseData(String result) {
        return getData(result, DataModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/user/passwordPhone");
    }

    public GetCodePostModel postModel;
}
