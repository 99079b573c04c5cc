/*
 * Fetches the FAQ list from "/instrument/issuesList" and maps the reply onto MineFaqListModel
 * through the inherited getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.MineFaqListModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;

/**
 * 更多-常见问题列表
 */
public class MineFaqListPost extends BasePost<MineFaqListModel> {


    public MineFaqListPost(Context context, HttpDataCallBack<MineFaqListModel> httpDataCallBack) {
        super(context, httpDataCallBack);

    }

    /**
     * Returns an empty string rather than null, so no user id and no encrypted payload are
     * produced for this list.
     */
    @Override
    public String setParam() {
        return "";
    }


    @Override
    protected String setUrl() {
        return getUrl("/instrument/issuesList");
    }


    @Override
    protected MineFaqListModel preseData(String data) {
        return getData(data, MineFaqListModel.class);
    }





}
