/*
 * Request object for goods details: setUrl supplies the public url field, and preseData turns the
 * response text into NewGoodsDetailsModel through the base class's getData.
 */
package com.sylara.zq.get;

import android.content.Context;

import com.sylara.zq.model.NewGoodsDetailsModel;
import com.sylara.zq.support.base.BaseGet;
import com.sylara.zq.support.http.HttpDataCallBack;

public class GoodsDetailsGet extends BaseGet<NewGoodsDetailsModel> {
    public String url;
    public GoodsDetailsGet(Context context, HttpDataCallBack<NewGoodsDetailsModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    protected NewGoodsDetailsModel preseData(String data) {
        return  getData(data,NewGoodsDetailsModel.class);
    }

    @Override
    protected String setUrl() {
        // Returns url unchanged, so callers must set it before the base class asks.
        return url;
    }
}
