/*
 * Prepares the "/product/productlist" request. setParam fills a HomeGoodsPostModel with the stored
 * user id and returns it as AES-encrypted JSON, and preseData maps the reply onto
 * HomeGoodsListModel via getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.HomeGoodsListModel;
import com.sylara.zq.postmodel.HomeGoodsPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class HomeGoodsListPost extends BasePost<HomeGoodsListModel> {

    public HomeGoodsListPost(Context context, HttpDataCallBack<HomeGoodsListModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }


    public HomeGoodsPostModel postModel;

    @Override
    public String setParam() {
        try {
            // When no model was assigned, a default one is created, so the request can run with
            // only the user id filled in. The created model stays in the field and is reused on
            // later calls.
            if (postModel == null) postModel = new HomeGoodsPostModel();
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            // Exceptions from serializing or encrypting land here, are printed, and make setParam
            // return null.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected HomeGoodsListModel preseData(String string) {
        return getData(string, HomeGoodsListModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/product/productlist");
    }
}
