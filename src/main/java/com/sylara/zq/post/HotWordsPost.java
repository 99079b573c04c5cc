/*
 * Fetches the hot search word list from "/search/hot"; preseData parses the reply into
 * HotWordsModel through the base class's getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.HotWordsModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;

/**
 * 热门搜索; sends no parameters.
 */
public class HotWordsPost extends BasePost<HotWordsModel> {
    public HotWordsPost(Context context, HttpDataCallBack<HotWordsModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    protected HotWordsModel preseData(String string) {
        return getData(string, HotWordsModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/search/hot");
    }

    @Override
    public String setParam() {
        // Empty string rather than null, and nothing goes through AESUtils.
        return "";
    }
}
