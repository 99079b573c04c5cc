package com.sylara.zq.support.base;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.support.http.HttpCallBack;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.http.LoadingDialog;
import com.sylara.zq.support.http.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the app's server: setParam() goes out as {"param": ...} to getUrl(path); a reply with
 * code "1" reaches onSuccess, any other code, a bad reply or a network failure reaches error.
 */
public abstract class BasePost<T extends BaseModle> implements HttpCallBack {
    private Context context;
    protected HttpDataCallBack<T> httpDataCallBack;
    private LoadingDialog loadingDialog;

    /**
     * Posts are built in activity field initialisers, so nothing here may use the context yet.
     */
    public BasePost(Context context, HttpDataCallBack<T> httpDataCallBack) {
        this.context = context;
        this.httpDataCallBack = httpDataCallBack;
    }

    public void excute() {
        excute(true, "");
    }

    public void excute(boolean isShow) {
        excute(isShow, "");
    }

    public void excute(boolean isShow, String type) {
        Map<String, Object> params = new HashMap<>();
        // The whole payload sits under the single key "param", as the string setParam returns.
        params.put("param", setParam());
        // type is handed back unchanged to every callback, so one HttpDataCallBack can tell its
        // requests apart.
        OkHttpUtils.getInstance().post(setUrl(), params, this, isShow, type);
    }

    public abstract String setParam();

    protected abstract T preseData(String json);

    protected abstract String setUrl();

    protected String getUrl(String path) {
        // Read through the application context, so the URL can be built without an activity.
        return MyAppLication.getContext().getString(R.string.server_url) + path;
    }

    protected T getData(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    @Override
    public void onStart(boolean isShow, String type) {
        // Only a live activity gets the dialog. Any other context, or a finishing activity, skips
        // it, but onStart is still delivered.
        if (isShow && context instanceof Activity && !((Activity) context).isFinishing()) {
            // Created once and reused on later calls of the same post.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.show();
        }
        httpDataCallBack.onStart(type);
    }

    @Override
    public void onFailure(int code, String message, String type) {
        httpDataCallBack.error(message, String.valueOf(code), type);
    }

    @Override
    public void onSuccess(String json, String type) {
        String code;
        String msg;
        T data = null;
        try {
            JSONObject object = new JSONObject(json);
            // optString gives "" for a missing code, and "" goes down the error path.
            code = object.optString("code");
            msg = object.optString("msg");
            if ("1".equals(code)) {
                // preseData runs only for code "1", so it can expect a complete reply.
                data = preseData(json);
            }
        } catch (JSONException e) {
            // The code "no" marks a local parse failure rather than a code sent by the server.
            httpDataCallBack.error("JSON解析异常", "no", type);
            return;
        } catch (Exception e) {
            httpDataCallBack.error("未知错误", "no", type);
            return;
        }
        if ("1".equals(code)) {
            httpDataCallBack.onSuccess(data, msg, type);
        } else {
            httpDataCallBack.error(msg, code, type);
        }
    }

    @Override
    public void onEnd(boolean isShow, String type) {
        // The isShowing check covers calls where onStart never showed the dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        httpDataCallBack.end(type);
    }
}
