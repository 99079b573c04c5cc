/*
 * Prepares the "/member/potential" request. setParam copies the stored user id into the caller's
 * MineFansNoPostModel, serializes it with Gson and AES-encrypts it, and the reply is parsed into a
 * MineFansListModel via getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.MineFansListModel;
import com.sylara.zq.postmodel.MineFansNoPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class MineFansNoPost extends BasePost<MineFansListModel> {
    public MineFansNoPost(Context context, HttpDataCallBack<MineFansListModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    public MineFansNoPostModel postModel;

    @Override
    public String setParam() {
        try {
            // The stored user id always replaces the caller's member_id. An unassigned model
            // throws here and setParam returns null.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected MineFansListModel preseData(String string) {
        return getData(string, MineFansListModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/member/potential");
    }
}
