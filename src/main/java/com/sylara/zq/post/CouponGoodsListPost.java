/*
 * Request for the /large/coupon path. The caller fills a GoodsListPostModel, and setParam adds the
 * stored user id, turns the model into JSON and encrypts it through AESUtils. The reply JSON is
 * parsed into a GoodsListModel by getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.GoodsListModel;
import com.sylara.zq.postmodel.GoodsListPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class CouponGoodsListPost extends BasePost<GoodsListModel> {
    public GoodsListPostModel postModel;


    public CouponGoodsListPost(Context context, HttpDataCallBack<GoodsListModel> callBack) {
        super(context, callBack);

    }

    /**
     * Requires postModel to be assigned first; any exception here, including one from a null
     * model, is printed and yields null.
     */
    @Override
    public String setParam() {
        try {
            // The user id from MyAppLication.preferences overwrites whatever member_id the caller
            // placed in postModel.
            postModel.member_id =MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected GoodsListModel preseData(String json) {
        return getData(json, GoodsListModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/large/coupon");
    }

}
