/*
 * Fetches the category list from "/pdd/classify"; preseData parses the reply into PinTypeModel
 * through the base class's getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.PinTypeModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;

/**
 * 拼多多商品分类; sends no parameters.
 */
public class PinTypePost extends BasePost<PinTypeModel> {
    public PinTypePost(Context context, HttpDataCallBack<PinTypeModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    protected PinTypeModel preseData(String string) {
        return getData(string, PinTypeModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/pdd/classify");
    }

    @Override
    public String setParam() {
        // Empty string rather than null, and nothing goes through AESUtils.
        return "";
    }
}
