/*
 * Prepares the "/instrument/level" request. setParam takes the caller's BasePostModel, overwrites
 * its member_id with the stored user id, and returns its Gson JSON encrypted with AESUtils.
 * preseData parses the reply into a MemberModel through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.MemberModel;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class MemberPost extends BasePost<MemberModel> {
    public BasePostModel postModel;

    public MemberPost(Context context, HttpDataCallBack<MemberModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    public String setParam() {
        try {
            // The plain BasePostModel is enough here, but postModel must still be assigned first.
            // Otherwise the caught exception turns the result into null.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected MemberModel preseData(String string) {
        return getData(string, MemberModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/instrument/level");
    }
}
