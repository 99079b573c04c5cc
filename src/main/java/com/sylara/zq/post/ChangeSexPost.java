/*
 * Request for the /change/sex path. setParam writes the stored user id into the caller's
 * ChangeSexPostModel, turns it into JSON with Gson and encrypts that string. preseData parses the
 * reply into a DataModel through getData.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.postmodel.ChangeSexPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class ChangeSexPost extends BasePost<DataModel> {
    public ChangeSexPostModel postModel;


    public ChangeSexPost(Context context, HttpDataCallBack<DataModel> callBack) {
        super(context, callBack);

    }

    /**
     * Assign postModel first; any exception here, a null model included, is printed and produces a
     * null result.
     */
    @Override
    public String setParam() {
        try {
            // The member id is always taken from preferences, discarding any value the caller set.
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
        return getUrl("/change/sex");
    }

}
