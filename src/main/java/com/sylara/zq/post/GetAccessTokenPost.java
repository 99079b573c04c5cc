/*
 * Requests a token from /turn/token. The caller must fill the public postModel before the request
 * is built. setParam turns postModel into JSON with Gson and encrypts it with AESUtils, and
 * preseData reads the reply into a BaseModle.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.postmodel.GetAccessTokenPostModel;
import com.sylara.zq.support.base.BaseModle;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.google.gson.Gson;

public class GetAccessTokenPost extends BasePost<BaseModle> {

    public GetAccessTokenPost(Context mContext, HttpDataCallBack<BaseModle> httpDataCallBack) {
        super(mContext, httpDataCallBack);
    }

    @Override
    public String setParam() {
        // If serializing or encrypting throws, the exception is printed and the body becomes null
        // instead of the error propagating.
        try {
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected BaseModle preseData(String result) {
        return getData(result, BaseModle.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/turn/token");
    }

    public GetAccessTokenPostModel postModel;

}
