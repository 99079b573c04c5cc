/*
 * Request for the /user/inviter path. setParam writes the stored user id into the caller's
 * BindInviterPostModel, converts it to JSON with Gson and encrypts the result. The reply JSON
 * becomes a DataModel through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.postmodel.BindInviterPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class BindInviterPost extends BasePost<DataModel> {
    public BindInviterPostModel postModel;


    public BindInviterPost(Context context, HttpDataCallBack<DataModel> callBack) {
        super(context, callBack);

    }

    /**
     * postModel has to be assigned before this call; a null model or a failed encryption is
     * caught, printed, and turned into a null return.
     */
    @Override
    public String setParam() {
        try {
            // Replaces any caller-set member_id with the id held in MyAppLication.preferences.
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
        return getUrl("/user/inviter");
    }

}
