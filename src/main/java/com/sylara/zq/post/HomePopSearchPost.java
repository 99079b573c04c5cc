/*
 * Prepares the "/clipboard/inquire" request from a HomePopSearchPostModel, stamped with the stored
 * user id and returned as AES-encrypted JSON. It then parses the reply into a GoodsListModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.GoodsListModel;
import com.sylara.zq.postmodel.HomePopSearchPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class HomePopSearchPost extends BasePost<GoodsListModel> {
    public HomePopSearchPost(Context context, HttpDataCallBack<GoodsListModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    public HomePopSearchPostModel postModel;

    @Override
    public String setParam() {
        try {
            // postModel must be assigned beforehand. Otherwise the exception is caught below and
            // setParam returns null.
            postModel.member_id= MyAppLication.preferences.getUserId();
            return   AESUtils.encryptData( new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected GoodsListModel preseData(String string) {
        // Parses the whole reply text straight into GoodsListModel with a new Gson instance,
        // instead of going through getData.
        return new Gson().fromJson(string,GoodsListModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/clipboard/inquire");
    }
}
