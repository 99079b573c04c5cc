/*
 * Requests "/homepage/message" with a fixed parameter string and parses the reply into a HomeModel
 * through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.HomeModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;

public class HomePost extends BasePost<HomeModel> {
    public HomePost(Context context, HttpDataCallBack<HomeModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    protected HomeModel preseData(String string) {
        return getData(string,HomeModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/homepage/message");
    }

    @Override
    public String setParam() {
        // The parameter is the constant "1" on every call, unencrypted and independent of any
        // model or user id.
        return "1";
    }
}
