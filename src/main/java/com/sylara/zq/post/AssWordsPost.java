/*
 * Requests search suggestions. setParam copies the stored user id into the caller's
 * HomeSearchPostModel, turns it into JSON with Gson and AES-encrypts it, and preseData parses the
 * reply into AssWordsModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.AssWordsModel;
import com.sylara.zq.postmodel.HomeSearchPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 联想词: the suggestions for postModel.keyWords.
 */
public class AssWordsPost extends BasePost<AssWordsModel> {
    public AssWordsPost(Context context, HttpDataCallBack<AssWordsModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    /**
     * Must be set before sending; if it is null, setParam's exception is caught and it returns
     * null.
     */
    public HomeSearchPostModel postModel;

    @Override
    public String setParam() {
        try {
            // Overwrites whatever member_id the caller set.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected AssWordsModel preseData(String string) {
        return getData(string, AssWordsModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/search/associate");
    }
}
