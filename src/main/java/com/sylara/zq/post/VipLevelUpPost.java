package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 会员-升级.
 */
public class VipLevelUpPost extends BasePost<DataModel> {
    /**
     * Must be set before sending; the caller fills the request fields and member_id is filled here.
     */
    public BasePostModel postModel;

    public VipLevelUpPost(Context context, HttpDataCallBack<DataModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    public String setParam() {
        try {
            // The stored user id always replaces the caller's member_id. A null postModel is
            // caught and results in null.
            postModel.member_id = MyAppLication.preferences.getUserId();
            // The body is the stored member_id only, serialised and then encrypted.
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, which is logged; the caller gets null.
        return null;
    }

    @Override
    protected DataModel preseData(String data) {
        return getData(data, DataModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/member/upgrade");
    }
}
