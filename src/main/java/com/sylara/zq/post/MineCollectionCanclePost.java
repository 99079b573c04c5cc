/*
 * Prepares the "/member/collectLose" request. A MineCollectionCanclePostModel from the caller is
 * stamped with the stored user id, turned into JSON by Gson and encrypted with AESUtils, and the
 * reply is parsed into a DataModel through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.postmodel.MineCollectionCanclePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class MineCollectionCanclePost extends BasePost<DataModel> {
    public MineCollectionCanclePost(Context context, HttpDataCallBack<DataModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    public MineCollectionCanclePostModel postModel;

    @Override
    public String setParam() {
        try {
            // Any member_id the caller put in the model is replaced by the stored one. If the
            // model is unassigned, the caught exception leaves setParam returning null.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected DataModel preseData(String string) {
        return getData(string, DataModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/member/collectLose");
    }
}
