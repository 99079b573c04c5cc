/*
 * Fetches inviter details from /user/inviterInformation. The reply is parsed into a UserModel
 * rather than the generic DataModel. setParam adds the stored user id to the caller's
 * GetInvitedCodePostModel, then serializes and encrypts it.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.UserModel;
import com.sylara.zq.postmodel.GetInvitedCodePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class GetInviterInfoPost extends BasePost<UserModel> {

    public GetInviterInfoPost(Context mContext, HttpDataCallBack<UserModel> httpDataCallBack) {
        super(mContext, httpDataCallBack);
    }

    @Override
    public String setParam() {
        try {
            // postModel must be assigned before the body is built. Otherwise the resulting
            // exception is printed and null is returned.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected UserModel preseData(String result) {
        return getData(result, UserModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/user/inviterInformation");
    }

    public GetInvitedCodePostModel postModel;
}
