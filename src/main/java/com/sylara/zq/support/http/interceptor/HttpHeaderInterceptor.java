/*
 * Rebuilds each outgoing OkHttp request with a token header and a no-cache cache-control header.
 * It logs the request and its body, passes the request down the chain, and logs the response body
 * before returning the response unchanged.
 */
package com.sylara.zq.support.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        request.url();

        //添加请求头
        request = request.newBuilder().method(request.method(), body)
                .addHeader("token", "YOUR_TOKEN_HERE")
                .addHeader("cache-control", "no-cache")
                .build();

        Log.e("request: ", request.toString());

        // String.valueOf prints "null" for requests without a body, such as GET.
        Log.e("intercept: ", String.valueOf(request.body()));//请求体

        Response response = chain.proceed(request);

        // peekBody reads the whole body into a separate copy, so the caller can still read the
        // returned response's body.
        Log.e("intercept: ", response.peekBody(Long.MAX_VALUE).string());//响应体

        return response;
    }
}
