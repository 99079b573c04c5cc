/*
 * Runnable that delivers a finished HTTP result to an HttpCallBack on the thread that runs it,
 * which is the main thread when ReponseCallBack posts it. httpType picks the branch: "onFailure"
 * reports code 500 with the message, and "onResponse" passes the body text as success.
 */
package com.sylara.zq.support.http;

import android.util.Log;

public class HandlerCallBack implements Runnable {
    private String message;
    private HttpCallBack callBack;
    private boolean isShow;
    private String type;
    private String httpType;


    public HandlerCallBack(String message, HttpCallBack callBack, boolean isShow, String type, String httpType) {
        this.message = message;
        this.callBack = callBack;
        this.isShow = isShow;
        this.type = type;
        this.httpType = httpType;
    }

    @Override
    public void run() {
        if (callBack != null) {
            switch (httpType) {
                case "onFailure":
                    callBack.onFailure(500, message, type);
                    Log.e("logging", "HandlerCallBack---onFailure()--->" + message);
                    break;
                case "onResponse":
                    callBack.onSuccess(message, type);
                    break;

            }
            // onEnd follows the switch for every httpType, so a request that got onStart is closed
            // out whichever branch ran.
            callBack.onEnd(isShow, type);

        }
        else
            Log.e("logging", "HandlerCallBack---onFailure()--->callBack=null");
    }
}
