/*
 * Prepares the "/member/deleteBank" request from a MineBankCardDeletePostModel stamped with the
 * stored user id and returned as AES-encrypted JSON. It parses the reply into a DataModel via
 * getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.postmodel.MineBankCardDeletePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class MineBankCardDeletePost extends BasePost<DataModel> {
    public MineBankCardDeletePost(Context context, HttpDataCallBack<DataModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    public MineBankCardDeletePostModel postModel;

    @Override
    public String setParam() {
        try {
            // The user id is read from preferences at call time and overrides any member_id the
            // caller set. An unassigned postModel leads to a caught exception and a null result.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected DataModel preseData(String string) {
        return getData(string, DataModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/member/deleteBank");
    }
}
