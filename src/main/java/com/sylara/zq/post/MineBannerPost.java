/*
 * Requests "/instrument/myrota" without any payload model and parses the reply into a
 * MineBannerModel through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.MineBannerModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;

public class MineBannerPost extends BasePost<MineBannerModel> {
    public MineBannerPost(Context context, HttpDataCallBack<MineBannerModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    protected MineBannerModel preseData(String string) {
        return getData(string, MineBannerModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/instrument/myrota");
    }

    @Override
    public String setParam() {
        // Always an empty parameter string, with no encryption and no user id, so nothing has to
        // be set before the call.
        return "";
    }
}
