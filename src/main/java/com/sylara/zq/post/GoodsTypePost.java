/*
 * Requests the "/classify/stair" endpoint with no payload model and parses the reply into a
 * GoodsTypeModel through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.GoodsTypeModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;

public class GoodsTypePost extends BasePost<GoodsTypeModel> {
    public GoodsTypePost(Context context, HttpDataCallBack<GoodsTypeModel> httpDataCallBack) {
        super(context, httpDataCallBack);

    }

    @Override
    protected GoodsTypeModel preseData(String string) {
        return getData(string, GoodsTypeModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/classify/stair");
    }

    @Override
    public String setParam() {
        // No model and no encryption are involved. The parameter string is always empty, so the
        // call needs no prior setup.
        return "";
    }
}
