/*
 * Posts a GetCodeForWeChatPostModel to /user/relievePhone. setParam first sets member_id from the
 * stored user id, then serializes and encrypts the model. The reply is parsed into a DataModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.postmodel.GetCodeForWeChatPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class GetCodeForWeChatPost extends BasePost<DataModel> {

    public GetCodeForWeChatPost(Context mContext, HttpDataCallBack<DataModel> httpDataCallBack) {
        super(mContext, httpDataCallBack);
    }

    @Override
    public String setParam() {
        try {
            // No null check is made. A null postModel throws inside the try, which is printed and
            // yields a null body. Otherwise member_id always takes the preferences value.
            postModel.member_id = MyAppLication.preferences.getUserId();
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
        return getUrl("/user/relievePhone");
    }

    public GetCodeForWeChatPostModel postModel;
}
