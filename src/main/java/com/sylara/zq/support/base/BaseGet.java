package com.sylara.zq.support.base;

import android.content.Context;

import com.google.gson.Gson;
import com.sylara.zq.support.http.HttpDataCallBack;

/**
 * A GET of the full URL that setUrl() returns; the reply body is parsed by preseData.
 */
public abstract class BaseGet<T> {
    protected HttpDataCallBack<T> httpDataCallBack;

    public BaseGet(Context context, HttpDataCallBack<T> httpDataCallBack) {
        this.httpDataCallBack = httpDataCallBack;
    }

    protected abstract T preseData(String data);

    protected abstract String setUrl();

    protected T getData(String json, Class<T> cls) {
        // Builds a new Gson on each call. Returns null for null or empty json and throws
        // JsonSyntaxException on malformed text.
        return new Gson().fromJson(json, cls);
    }
}
