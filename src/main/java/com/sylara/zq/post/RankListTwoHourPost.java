package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.RankListModel;
import com.sylara.zq.postmodel.RankListPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

/**
 * 排行榜商品列表; postModel.type selects the two-hour ("1") or all-day ("2") list.
 */
public class RankListTwoHourPost extends BasePost<RankListModel> {
    /**
     * Must be set before sending; the caller fills the request fields and member_id is filled here.
     */
    public RankListPostModel postModel;

    public RankListTwoHourPost(Context context, HttpDataCallBack<RankListModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    public String setParam() {
        try {
            // The stored user id always replaces the caller's member_id. A null postModel is
            // caught and results in null.
            postModel.member_id = MyAppLication.preferences.getUserId();
            // Serialised after member_id is set, so the JSON always carries the stored id. The
            // type "1" or "2" goes out as the caller set it.
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when setting, serialising or encrypting threw.
        return null;
    }

    @Override
    protected RankListModel preseData(String data) {
        return getData(data, RankListModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/ranking/list");
    }
}
