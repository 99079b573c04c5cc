/*
 * Process-wide HTTP helper around a single OkHttpClient with 30-second connect, write and read
 * timeouts. The public get and post methods build a Request (a plain GET, a JSON body from a map,
 * or a multipart form with fields and files). A shared path then calls the listener's onStart and
 * enqueues the call with a ReponseCallBack, which later posts the outcome to the main thread. When
 * a builder returns null because the url is empty or building threw, the request is dropped
 * without any callback. Queued and running calls can be cancelled by tag or all at once.
 */
package com.sylara.zq.support.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.support.util.GsonUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OkHttpUtils {
    private static final String TAG = "OkHttpUtils";
    private static OkHttpUtils okHttpUtils;
    private JSONObject jsonObject;
    //MediaType  设置Content-Type 标头中包含的媒体类型值
    private final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Used as the content type of each uploaded file part in form requests.
     */
    private final MediaType MEDIA_TYPE_FORM = MediaType.parse("multipart/form-data; charset=utf-8");
    private OkHttpClient okHttpClient;

    private OkHttpUtils() {
        //创建一个OkHttpClient
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                    .writeTimeout(30, TimeUnit.SECONDS)//设置写超时时间
                    .readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
                    .build();
        }
    }

    public static OkHttpUtils getInstance() {
        // Every call takes the class lock, so concurrent first calls still create only one
        // instance.
        synchronized (OkHttpUtils.class) {
            if (okHttpUtils == null) {
                okHttpUtils = new OkHttpUtils();
            }
        }
        return okHttpUtils;
    }

    //Get
    public void get(String url, HttpCallBack callBack, boolean isShow,String type) {
        Request request = getRequestForGet(url, null);
        commonGet(request, callBack, isShow,type);
    }

    //Post
    public void post(String url, Map< String,Object> params, HttpCallBack callBack, boolean isShow,String type) {
        // params must be non-null here, because toString runs for logging before the builder's own
        // null handling.
        GsonUtil.printJson("post",params.toString(),url);
        Request request = getRequestForPost(url, params, null);
        commonPost(request, callBack, isShow,type);
    }

    //Post上传表单
    public void post(String url, List<String> names, List<String> values, List<String> fileKey, List<File> list, HttpCallBack callBack, boolean isShow,String type) {
        // names pair with values by index, and fileKey pairs with list by index.
        Request request = getRequestForPostForm(url, names, values, fileKey, list, null);
        commonPost(request, callBack, isShow,type);
    }

    /**
     * No connectivity check is made here, so an offline GET reaches the listener through
     * ReponseCallBack's failure path as code 500.
     */
    private void commonGet(Request request, HttpCallBack callBack, boolean isShow,String type) {
        if (request == null) {
            return;
        }
        Call call = okHttpClient.newCall(request);
        callBack.onStart(isShow,type);//执行方法前的动作
        call.enqueue(new ReponseCallBack(call, callBack, isShow,type));

    }

    private void commonPost(Request request, HttpCallBack callBack, boolean isShow,String type) {
        if (request == null) {
            return;
        }
        // An offline post reports code 600 synchronously on the calling thread and returns before
        // onStart, so no onEnd follows it.
        if (!isNetworkAvailabe(MyAppLication.getContext())) {
            callBack.onFailure(600, "无网络连接",type);
            return;
        }
        Call call = okHttpClient.newCall(request);
        GsonUtil.printJson("startCall",request.body().toString(),request.url().toString());
        callBack.onStart(isShow,type);
        call.enqueue(new ReponseCallBack(call, callBack, isShow,type));

    }

    private Request getRequestForPost(String url, Map<String,Object> map, Object tag) {
        Request request = null;
        try {
            //判断是否为null
            if (url == null || "".equals(url)) {
                Log.e(TAG, "HttpUtil----getRequestForPost()---->url地址为空 无法执行网络请求!!!");
            } else {
                // A null map is serialized as an empty map, so the body is still valid JSON.
                String json = GsonUtil.toJson(map==null?new HashMap<String,Object>():map);
                RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, json);
                //MediaType类型决定了该上传什么样格式平的文件或什么格式的文本，以服务器能够识别的形式发送。
                //如果不指定媒体类型 ，则可能会导致服务器拒绝你的请求。
                request = new Request.Builder().url(url).post(requestBody).build();
            }

        } catch (Exception e) {
            // Any exception during serialization or building, such as a malformed url, leaves
            // request null, which the common methods treat as nothing to send.
            e.printStackTrace();
        }
        return request;
    }

    private Request getRequestForPostForm(String url, List<String> filedsName, List<String> fieldsValue, List<String> fileKey, List<File> listFile, Object tag) {
        Request request = null;

        try {
            //判断是否为null
            if (url == null || "".equals(url)) {
                Log.e(TAG, "HttpUtil----getRequestForPost()---->url地址为空 无法执行网络请求!!!");
            } else {
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // The loops run over fieldsValue and listFile sizes, so filedsName and fileKey
                // must be at least as long. A shorter list throws IndexOutOfBoundsException, which
                // the catch absorbs, and the result is null.
                for (int i = 0; i < fieldsValue.size(); i++) {
                    builder.addFormDataPart(filedsName.get(i), fieldsValue.get(i));
                }

                for (int i = 0; i < listFile.size(); i++) {
                    // Each file part uses the file's own name as its filename.
                    builder.addFormDataPart(fileKey.get(i), listFile.get(i).getName(), RequestBody.create(MEDIA_TYPE_FORM, listFile.get(i)));
                }
                request = new Request.Builder()
                        .url(url)
                        .post(builder.build())
                        .build();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    private Request getRequestForGet(String url, Object tag) {
        Request request = null;
        //判断是否为null
        if (url == null || "".equals(url)) {
            Log.e("logging", "HttpUtil----getRequestForGet()---->url地址为空 无法执行网络请求!!!");
        } else {
            //建立请求
            if (tag != null) {
                request = new Request.Builder()
                        .url(url)
                        .tag(tag)
                        .build();
            } else {
                request = new Request.Builder()
                        .url(url)
                        .build();
            }


        }
        return request;
    }

    private String getCommonParamsForGet(StringBuilder builder) {
        return builder.toString();
    }

    private JSONObject getCommonParamsForPost() {
        jsonObject = new JSONObject();

        return jsonObject;
    }

    /**
     * 效果：
     * <p>
     * url:http://host.example/path?&aaa=123&bbb=456&ccc=789
     * <p>
     * value经过了编码
     */
    private String paramsToString(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        builder.append("?");
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    builder.append("&");
                    builder.append(entry.getKey());
                    builder.append("=");
                    builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                    // If encoding throws, the raw value is appended instead so the pair is not
                    // lost.
                    builder.append("&");
                    builder.append(entry.getKey());
                    builder.append("=");
                    builder.append(entry.getValue());
                }
            }
        }
        return getCommonParamsForGet(builder);
    }

    /**
     * 取消指定tag的请求
     */
    public void cancelTag(Object tag) {
        // A null tag cancels nothing, rather than matching untagged calls.
        if (tag == null) {
            return;
        }
        // Both the queued and the running lists are scanned, because a call can be in either
        // state.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }

    }

    //取消所有请求
    public void cancelAll() {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            call.cancel();
        }
    }

    @SuppressLint("WrongConstant")
    public static boolean isNetworkAvailabe(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this returns false; otherwise the active network's isAvailable
        // value is used.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }


}
