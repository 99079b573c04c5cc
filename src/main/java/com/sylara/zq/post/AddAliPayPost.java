/*
 * Request for the /member/addZfbMessage path. The caller fills postModel, and setParam adds the
 * stored user id, turns the model into JSON with Gson and encrypts that JSON with AESUtils.
 * preseData then maps the reply JSON to a DataModel through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.postmodel.AddZfbPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class AddAliPayPost extends BasePost<DataModel> {
    public AddZfbPostModel postModel;


    public AddAliPayPost(Context context, HttpDataCallBack<DataModel> callBack) {
        super(context, callBack);

    }

    /**
     * postModel must be assigned before this runs; a null postModel or any Gson or encryption
     * exception is caught, printed, and returned as null.
     */
    @Override
    public String setParam() {
        try {
            // Overwrites whatever member_id the caller set with the user id from
            // MyAppLication.preferences.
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
        return getUrl("/member/addZfbMessage");
    }

}
