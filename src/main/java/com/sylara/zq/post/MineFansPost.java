/*
 * Prepares the "/member/allFan" request. setParam writes the stored user id into a caller-supplied
 * BasePostModel and returns it as AES-encrypted Gson JSON, and preseData parses the reply into a
 * MineFansModel through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.MineFansModel;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class MineFansPost extends BasePost<MineFansModel> {
    public MineFansPost(Context context, HttpDataCallBack<MineFansModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    public BasePostModel postModel;

    @Override
    public String setParam() {
        try {
            // Needs postModel assigned first. A null model throws here, and the catch prints the
            // trace and returns null instead of a parameter.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected MineFansModel preseData(String string) {
        return getData(string, MineFansModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/member/allFan");
    }
}
