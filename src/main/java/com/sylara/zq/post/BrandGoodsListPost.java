/*
 * Request for the /brandGoods/list path. setParam stamps the caller's BrandGoodsListPostModel with
 * the stored user id, serializes it with Gson and encrypts it through AESUtils. preseData converts
 * the reply JSON into a GoodsListModel via getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.GoodsListModel;
import com.sylara.zq.postmodel.BrandGoodsListPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class BrandGoodsListPost extends BasePost<GoodsListModel> {
    public BrandGoodsListPostModel postModel;

    public BrandGoodsListPost(Context context, HttpDataCallBack<GoodsListModel> callBack) {
        super(context, callBack);

    }

    /**
     * postModel must already be set; a null model or any serialization or encryption exception is
     * caught, printed, and answered with null.
     */
    @Override
    public String setParam() {
        try {
            // Any member_id the caller supplied is overwritten by the id kept in preferences.
            postModel.member_id = MyAppLication.preferences.getUserId();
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
        return getUrl("/brandGoods/list");
    }

}
