/*
 * Request for the /change/nickname path. The caller fills a ChangeNicknamePostModel, and setParam
 * stamps it with the stored user id, converts it to JSON with Gson and encrypts it. preseData
 * turns the reply text into a DataModel via getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.postmodel.ChangeNicknamePostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class ChangeNicknamePost extends BasePost<DataModel> {
    public ChangeNicknamePostModel postModel;


    public ChangeNicknamePost(Context context, HttpDataCallBack<DataModel> callBack) {
        super(context, callBack);

    }

    /**
     * Needs postModel set first; a null model or a failing serialization or encryption step is
     * caught, printed, and reported as a null return.
     */
    @Override
    public String setParam() {
        try {
            // The preferences user id always wins over whatever member_id the caller set.
            postModel.member_id = MyAppLication.preferences.getUserId();
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected DataModel preseData(String json) {
        return getData(json, DataModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/change/nickname");
    }

}
