/*
 * Prepares the "/user/weixin" request from a LoginByWechatPostModel, returned as AES-encrypted
 * JSON. onSuccess is overridden so that this class decides which response codes count as success.
 * The reply is parsed as a JSONObject and logged. It is then routed either to
 * httpDataCallBack.onSuccess with the UserModel built by preseData, or to httpDataCallBack.error
 * with the server's message and code.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.UserModel;
import com.sylara.zq.postmodel.LoginByWechatPostModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.AESUtils;
import com.sylara.zq.support.util.GsonUtil;
import com.sylara.zq.support.util.TexUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginByWechatPost extends BasePost<UserModel> {
    public LoginByWechatPost(Context context, HttpDataCallBack<UserModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    public LoginByWechatPostModel postModel;

    @Override
    public String setParam() {
        try {
            // Only serialization and encryption happen here, with no user id added. Any exception
            // makes setParam return null.
            return AESUtils.encryptData(new Gson().toJson(postModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onSuccess(String responseData, String tag) {
        try {
            // An empty response is reported as a JSON error, as BasePost reports it.
            if (TexUtils.isEmpty(responseData)) throw new JSONException("empty response");
            JSONObject object = new JSONObject(responseData);
            // optString yields "" for a missing key, so a reply without "code" falls to the
            // default branch. For example, {"msg":"x"} leads to error("x", "", tag).
            String code = object.optString("code");
            String msg = object.optString("msg");
            // Logs the raw response under the tag "nimu", with a suffix built from this class's
            // simple name.
            GsonUtil.printJson("nimu", responseData, ".(" + getClass().getSimpleName() + ".java:1)");
            // codes "1" and "5" both count as success, everything else is an error
            switch (code) {
                case "1":
                case "5":
                    // preseData parses the full response text a second time, now into UserModel,
                    // and msg is passed through unchanged.
                    httpDataCallBack.onSuccess(preseData(responseData), msg, tag);
                    break;
                default:
                    httpDataCallBack.error(msg, code, tag);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            GsonUtil.printJson("nimu", responseData, ".(" + getClass().getSimpleName() + ".java:1)JSON解析异常:");
            // Malformed or empty text ends here and is reported with the fixed code "no" rather
            // than a code taken from the server.
            httpDataCallBack.error("JSON解析异常", "no", tag);
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception, such as one thrown inside preseData or the callback's
            // onSuccess, is reported with the same code "no" and a different fixed message.
            httpDataCallBack.error("未知错误", "no", tag);
        }
    }

    @Override
    protected UserModel preseData(String string) {
        return getData(string, UserModel.class);
    }

    @Override
    protected String setUrl() {
        return getUrl("/user/weixin");
    }
}
