/*
 * OkHttp callback that runs on OkHttp's worker thread and posts a HandlerCallBack to the
 * application's mainHandler. IO failures pass the exception message as "onFailure", and responses
 * pass the body text as "onResponse". If mainHandler is null, nothing is posted and the listener
 * never hears back.
 */
package com.sylara.zq.support.http;

import com.sylara.zq.MyAppLication;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class ReponseCallBack implements Callback {
    private Call call;
    private HttpCallBack callBack;
    private boolean isShow;
    private String type;


    public ReponseCallBack(Call call, HttpCallBack callBack, boolean isShow,String type) {
        this.call = call;
        this.callBack = callBack;
        this.isShow = isShow;
        this.type = type;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        if (MyAppLication.mainHandler != null) {
            MyAppLication.mainHandler.post(new HandlerCallBack(e.getMessage(), callBack, isShow,type,"onFailure")); //失败需要返回错误信息
            call.cancel();
        }
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        try {
            if (MyAppLication.mainHandler != null) {
                // The whole body is read here, off the main thread, whatever the HTTP status, so
                // an error page still arrives as success text.
                MyAppLication.mainHandler.post(new HandlerCallBack(response.body().string(), callBack, isShow,type,"onResponse")); //成功返回string
                call.cancel();
            }
        } catch (IOException e) {
            MyAppLication.mainHandler.post(new HandlerCallBack(e.getMessage(), callBack, isShow,type,"onFailure")); //失败需要返回错误信息

        }
    }
}
