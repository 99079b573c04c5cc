/*
 * Fetches the free-goods list from the /zero/dollars path and parses the reply into a
 * GoodsListModel for the callback. BasePost calls setUrl for the address, setParam for the body
 * and preseData on the raw reply.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.GoodsListModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;

public class FreeGoodsPost extends BasePost<GoodsListModel> {

    public FreeGoodsPost(Context mContext, HttpDataCallBack<GoodsListModel> httpDataCallBack) {
        super(mContext, httpDataCallBack);
    }

    @Override
    protected GoodsListModel preseData(String result) {
        return getData(result, GoodsListModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/zero/dollars");
    }

    /**
     * The body is the fixed literal below, sent without encryption, unlike the posts that
     * serialize a model.
     */
    @Override
    public String setParam() {
        return "-1";
    }
}
