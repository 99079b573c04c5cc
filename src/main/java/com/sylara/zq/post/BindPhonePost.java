/*
 * Request for /user/verifyPhone. It serializes the caller's BindPhonePostModel to JSON, encrypts
 * it with AESUtils, and parses the reply into a UserModel rather than a DataModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.UserModel;
import com.sylara.zq.postmodel.BindPhonePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class BindPhonePost extends BasePost<UserModel> {
    public BindPhonePostModel postModel;


    public BindPhonePost(Context context, HttpDataCallBack<UserModel> callBack) {
        super(context, callBack);

    }

    /**
     * No member id is written into postModel here, so it is sent exactly as the caller filled it;
     * any exception, including a null postModel, produces null.
     */
    @Override
    public String setParam() {
        try {
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected UserModel preseData(String json) {
        return getData(json, UserModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/user/verifyPhone");
    }

}
