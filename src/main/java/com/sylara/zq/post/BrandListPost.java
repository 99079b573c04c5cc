/*
 * Request for the /brand/library path. It reuses GoodsListPostModel as its body: setParam adds the
 * stored user id, serializes to JSON and encrypts the text. The reply is parsed into a BrandModel
 * through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.BrandModel;
import com.sylara.zq.postmodel.GoodsListPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class BrandListPost extends BasePost<BrandModel> {
    public GoodsListPostModel postModel;


    public BrandListPost(Context context, HttpDataCallBack<BrandModel> callBack) {
        super(context, callBack);

    }

    /**
     * Assign postModel before this runs; a null model or a Gson or encryption exception is printed
     * and makes the method return null.
     */
    @Override
    public String setParam() {
        try {
            // The user id from preferences replaces any member_id already in postModel.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected BrandModel preseData(String json) {
        return getData(json, BrandModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/brand/library");
    }

}
