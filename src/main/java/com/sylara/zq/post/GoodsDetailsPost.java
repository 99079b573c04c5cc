/*
 * Builds the request for the "/item/particulars" endpoint. The caller supplies a
 * GoodsDetailsPostModel, and setParam stamps it with the stored user id and returns it as
 * AES-encrypted JSON. preseData turns the reply text into a GoodsDetailsModel through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.GoodsDetailsModel;
import com.sylara.zq.postmodel.GoodsDetailsPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class GoodsDetailsPost extends BasePost<GoodsDetailsModel> {
    public GoodsDetailsPostModel postModel;

    public void setPostModel(GoodsDetailsPostModel postModel) {
        this.postModel = postModel;
    }

    public GoodsDetailsPost(Context context, HttpDataCallBack httpDataCallBack) {
        super(context, httpDataCallBack);

    }

    @Override
    public String setParam() {
        try {
            // postModel must be set first, through setPostModel or the public field. A null model
            // throws here, and the catch below prints the trace and returns null.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected GoodsDetailsModel preseData(String string) {
        return getData(string, GoodsDetailsModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/item/particulars");
    }
}
