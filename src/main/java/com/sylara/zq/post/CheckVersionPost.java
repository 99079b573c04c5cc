/*
 * Request for /instrument/about. It serializes the caller's CheckVersionPostModel to JSON,
 * encrypts it with AESUtils, and maps the reply onto a DataModel through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.DataModel;
import com.sylara.zq.postmodel.CheckVersionPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class CheckVersionPost extends BasePost<DataModel> {
    public CheckVersionPostModel postModel;


    public CheckVersionPost(Context context, HttpDataCallBack<DataModel> callBack) {
        super(context, callBack);

    }

    /**
     * No member id is added here, so postModel is sent exactly as the caller filled it; if
     * serialization or encryption throws, the error is printed and null is returned.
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
    protected DataModel preseData(String json) {
        return getData(json, DataModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/instrument/about");
    }

}
