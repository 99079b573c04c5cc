// Stand-in for the Alibaba Baichuan (Taobao login + trade) SDK used by this app (com.sylara.zq):
// a plain stand-in that answers as a device without the Taobao app / Baichuan service would.
// Opening a Taobao page opens nothing here: the trade callback's onFailure is reported on the main
// thread after the call returns, and the return value is a failure code.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    private static final int CODE_NOT_AVAILABLE = -1;
    private static final String MSG_NOT_AVAILABLE = "Taobao trade is not available on this device";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private AlibcTrade() {
    }

    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        reportFailure(callback);
        return CODE_NOT_AVAILABLE;
    }

    public static int openByBizCode(Activity activity, AlibcBasePage page, WebView webView,
                                    WebViewClient webViewClient, WebChromeClient webChromeClient,
                                    String bizCode, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                    Map<String, String> trackParams, AlibcTradeCallback callback) {
        reportFailure(callback);
        return CODE_NOT_AVAILABLE;
    }

    private static void reportFailure(final AlibcTradeCallback callback) {
        if (callback == null) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
            }
        });
    }
}
