/*
 * Request for the /notification/inquiry path. It uses a plain BasePostModel body, which setParam
 * stamps with the stored user id, serializes to JSON and encrypts with AESUtils. preseData parses
 * the reply into a CheckMsgModel via getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.CheckMsgModel;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class CheckMsgPost extends BasePost<CheckMsgModel> {

    public BasePostModel postModel;

    public CheckMsgPost(Context context, HttpDataCallBack<CheckMsgModel> callBack) {
        super(context, callBack);

    }

    /**
     * postModel must be assigned first; a null model or any thrown exception is printed and makes
     * the result null.
     */
    @Override
    public String setParam() {
        try {
            // The preferences user id replaces whatever member_id postModel held.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected CheckMsgModel preseData(String json) {
        return getData(json, CheckMsgModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/notification/inquiry");
    }

}
