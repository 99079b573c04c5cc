/*
 * Looks up orders at /indent/find. The caller fills postModel. setParam then adds the stored user
 * id, serializes the model to JSON and encrypts it. preseData parses the reply into a DataModel
 * for the callback.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.postmodel.GetBackOrderPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class GetBackOrderPost extends BasePost<DataModel> {

    public GetBackOrderPost(Context mContext, HttpDataCallBack<DataModel> httpDataCallBack) {
        super(mContext, httpDataCallBack);
    }

    @Override
    public String setParam() {
        try {
            // member_id is rewritten from preferences every time a body is built, so a value the
            // caller set is replaced. A null model skips this step and is serialized as it is.
            if (postModel != null) {
                postModel.member_id = MyAppLication.preferences.getUserId();
            }
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected DataModel preseData(String result) {
        return getData(result, DataModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/indent/find");
    }

    public GetBackOrderPostModel postModel;
}
