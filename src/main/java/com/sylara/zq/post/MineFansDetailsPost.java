/*
 * Prepares the "/earnings/windows" request. setParam serializes the caller's BasePostModel with
 * Gson and AES-encrypts it, and preseData parses the reply into a FansModel via getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.FansModel;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class MineFansDetailsPost extends BasePost<FansModel> {
    public MineFansDetailsPost(Context context, HttpDataCallBack<FansModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }
    public BasePostModel postModel;
    @Override
    public String setParam() {
        try {
            // member_id is not filled in here, so whatever the caller placed in postModel is
            // serialized as is. Failures are printed and yield null.
            return  AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected FansModel preseData(String string) {
        return getData(string,FansModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/earnings/windows");
    }
}
