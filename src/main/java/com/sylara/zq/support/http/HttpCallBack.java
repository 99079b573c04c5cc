package com.sylara.zq.support.http;

/**
 * Request lifecycle: onStart, then onFailure or onSuccess, then onEnd.
 */
public interface HttpCallBack {
    void onStart(boolean isShow,String type);
    //可能出现的异常 无网络连接 Requeast 错误 错误代码500 响应超时
    void onFailure(int code, String message, String type);

    void onSuccess(String json, String type);

    void onEnd(boolean isShow,String type);
}
