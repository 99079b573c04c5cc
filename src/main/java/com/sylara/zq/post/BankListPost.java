/*
 * Request for /member/bankList that carries no request model and parses the reply JSON into a
 * BankListModel through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.BankListModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;

public class BankListPost extends BasePost<BankListModel> {

    public BankListPost(Context context, HttpDataCallBack<BankListModel> callBack) {
        super(context, callBack);
    }

    @Override
    protected BankListModel preseData(String json) {
        return getData(json, BankListModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/member/bankList");
    }

    /**
     * The parameter string is always empty here, and no user id is added.
     */
    @Override
    public String setParam() {

        return "";
    }
}
