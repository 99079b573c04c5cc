/*
 * Request for the /friends/issue path. The caller fills a BaokuanPostModel, and setParam stamps it
 * with the stored user id, serializes it to JSON and encrypts it with AESUtils. The reply text is
 * parsed into a BaokuanModel by getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.BaokuanModel;
import com.sylara.zq.postmodel.BaokuanPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class BaokuanPost extends BasePost<BaokuanModel> {
    public BaokuanPostModel postModel;
    public BaokuanPost(Context context, HttpDataCallBack<BaokuanModel> callBack) {
        super(context, callBack);

    }

    /**
     * Requires postModel to be set first; any exception on the way, including a null postModel, is
     * printed and yields null.
     */
    @Override
    public String setParam() {
        try {
            // The member id always comes from preferences, replacing any value the caller placed
            // in postModel.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected BaokuanModel preseData(String json) {
        return getData(json, BaokuanModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/friends/issue");
    }

}
