/*
 * Fetches data from /instrument/material with no request content and parses the reply into a
 * DataModel for the callback.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.DataModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;

public class GetGroupWechatPost extends BasePost<DataModel> {

    public GetGroupWechatPost(Context mContext, HttpDataCallBack<DataModel> httpDataCallBack) {
        super(mContext, httpDataCallBack);
    }

    @Override
    protected DataModel preseData(String result) {
        return getData(result, DataModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/instrument/material");
    }

    /**
     * An empty string is returned here; no model is serialized or encrypted.
     */
    @Override
    public String setParam() {
        return "";
    }

}
