/*
 * Request for the /high/commission path. setParam stamps the caller's GoodsListPostModel with the
 * stored user id, serializes it with Gson and encrypts the JSON with AESUtils. preseData converts
 * the reply into a GoodsListModel via getData.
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

public class CommissionGoodsListPost extends BasePost<GoodsListModel> {
    public GoodsListPostModel postModel;


    public CommissionGoodsListPost(Context context, HttpDataCallBack<GoodsListModel> callBack) {
        super(context, callBack);

    }

    /**
     * postModel must be non-null before this call; a null model or a failed encryption is caught,
     * printed, and turned into null.
     */
    @Override
    public String setParam() {
        try {
            // Replaces any member_id the caller set with the id kept in preferences.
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
        return getUrl("/high/commission");
    }

}
