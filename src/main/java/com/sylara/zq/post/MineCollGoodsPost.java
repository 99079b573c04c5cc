/*
 * Prepares the "/member/collect" request. setParam writes the stored user id into the caller's
 * MineCollGoodsPostModel, serializes it with Gson and AES-encrypts it, and preseData parses the
 * reply into a CollListModel via getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.CollListModel;
import com.sylara.zq.postmodel.MineCollGoodsPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class MineCollGoodsPost extends BasePost<CollListModel> {
    public MineCollGoodsPost(Context context, HttpDataCallBack<CollListModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    public MineCollGoodsPostModel postModel;

    @Override
    public String setParam() {
        try {
            // Requires postModel to be assigned beforehand. A missing model throws here, and the
            // catch below prints the trace and returns null.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected CollListModel preseData(String string) {
        return getData(string, CollListModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/member/collect");
    }
}
