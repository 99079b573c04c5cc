/*
 * Requests a URL from /arcurl/eleme. The caller fills the shared GetUrlForTmallPostModel. setParam
 * turns it into encrypted Gson JSON, and preseData reads the reply as a DataModel for the
 * callback.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.DataModel;
import com.sylara.zq.postmodel.GetUrlForTmallPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class GetUrlForElemePost extends BasePost<DataModel> {

    public GetUrlForElemePost(Context mContext, HttpDataCallBack<DataModel> httpDataCallBack) {
        super(mContext, httpDataCallBack);
    }

    @Override
    public String setParam() {
        // The model is not modified here. A failure while encoding or encrypting is printed and
        // produces a null body.
        try {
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
        return getUrl("/arcurl/eleme");
    }

    public GetUrlForTmallPostModel postModel;
}
