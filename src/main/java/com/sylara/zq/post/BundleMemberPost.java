/*
 * Request for the /member/getSellerItem path. setParam fills member_id in the caller's
 * BundleMemberPostModel from preferences, turns the model into JSON with Gson and encrypts it with
 * AESUtils. preseData maps the reply JSON onto a BundleMemberModel through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.BundleMemberModel;
import com.sylara.zq.postmodel.BundleMemberPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class BundleMemberPost extends BasePost<BundleMemberModel> {
    public BundleMemberPostModel postModel;


    public BundleMemberPost(Context context, HttpDataCallBack<BundleMemberModel> callBack) {
        super(context, callBack);

    }

    /**
     * Precondition: postModel is non-null. Otherwise the NullPointerException on the next line is
     * caught together with any encryption error, and null is returned.
     */
    @Override
    public String setParam() {
        try {
            // Overwrites the caller's member_id with the stored user id.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected BundleMemberModel preseData(String json) {
        return getData(json, BundleMemberModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/member/getSellerItem");
    }

}
