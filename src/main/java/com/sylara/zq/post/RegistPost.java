package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.DataModel;
import com.sylara.zq.postmodel.RegistPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 注册. Sent before login, so member_id is not filled in here.
 */
public class RegistPost extends BasePost<DataModel> {
    /**
     * Must be set before sending; it goes out exactly as the caller filled it.
     */
    public RegistPostModel postModel;

    public RegistPost(Context context, HttpDataCallBack<DataModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    public String setParam() {
        try {
            // Serialized as the caller filled it; member_id is left as is.
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson turns a null postModel into the text "null" instead of throwing, so this is reached
        // only if encryption throws.
        return null;
    }

    @Override
    protected DataModel preseData(String data) {
        return getData(data, DataModel.class);
    }

    @Override
    protected String setUrl() {
        // Same encrypted-JSON body as the logged-in posts, only without member_id being set.
        return getUrl("/user/signup");
    }
}
