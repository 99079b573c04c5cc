package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.TrunClientModel;
import com.sylara.zq.postmodel.TrunClientForSharePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 商品转链, for buying ("pay") or sharing ("share"); callers send it only when logged in.
 */
public class TrunClientForSharePost extends BasePost<TrunClientModel> {
    /**
     * Must be set before sending; the caller fills the request fields and member_id is filled here.
     */
    public TrunClientForSharePostModel postModel;

    public TrunClientForSharePost(Context context, HttpDataCallBack<TrunClientModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    public String setParam() {
        try {
            // The stored user id always replaces the caller's member_id. A null postModel is
            // caught and results in null.
            postModel.member_id = MyAppLication.preferences.getUserId();
            // The JSON carries the stored id and whichever purpose, "pay" or "share", the caller
            // set.
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was thrown above; it is logged, not rethrown.
        return null;
    }

    @Override
    protected TrunClientModel preseData(String data) {
        return getData(data, TrunClientModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/turn/client");
    }
}
