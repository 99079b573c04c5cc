/*
 * Request for the /member/addBankMessage path. setParam fills member_id in the caller-supplied
 * AddBankCardPostModel from the stored preferences, serializes it with Gson and encrypts the JSON
 * with AESUtils. preseData parses the reply into a DataModel through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.postmodel.AddBankCardPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class AddBankCardPost extends BasePost<DataModel> {
    public AddBankCardPostModel postModel;


    public AddBankCardPost(Context context, HttpDataCallBack<DataModel> callBack) {
        super(context, callBack);

    }

    /**
     * If postModel was never set, the NullPointerException from the next line is caught like any
     * encryption failure, and the method returns null.
     */
    @Override
    public String setParam() {
        try {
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
        return getUrl("/member/addBankMessage");
    }

}
