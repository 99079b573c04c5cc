/*
 * Static helpers around the Alibaba Baichuan trade SDK: login, logout, and opening either a URL or
 * a seller's shop. Both open methods build the same AlibcShowParams, which ask for the native
 * Taobao client and set the SDK's download fallback for when it cannot be opened. They pass a
 * fresh WebViewClient and WebChromeClient for the SDK's web view. Results come back only through
 * the callback the caller supplies.
 */
package com.sylara.zq.support.util;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Description ：TaobaoUtils
 */
public class TaobaoUtils {

    public static void registedTaoBao(AlibcLoginCallback loginCallback) {

        // Shows the SDK's login UI; the outcome reaches loginCallback.
        AlibcLogin.getInstance().showLogin(loginCallback);
    }

    public static void unregisterTaoBao(AlibcLoginCallback loginCallback) {

        AlibcLogin.getInstance().logout(loginCallback);
    }

    public static void startUrl(Activity activity, String url,
                                AlibcTradeCallback callback) {

        AlibcShowParams showParams = new AlibcShowParams();
        // Native opening together with client type "taobao" asks the SDK to open the Taobao app
        // rather than an in-app page.
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao");
        showParams.setBackUrl("alisdk://");
        // If the native app cannot be opened, the download fail mode applies.
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);

        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.setPid("YOUR_TAOBAO_PID");
        Map<String, String> map = new HashMap<String, String>();
        // The same empty map is set as the taoke extra params and is also passed as the track
        // params argument below.
        taokeParams.setExtraParams(map);

        AlibcTrade.openByUrl(activity,"", url, null, new WebViewClient(),
                new WebChromeClient(), showParams, taokeParams, map, callback);
    }

    public static void startTaoBaoShop(Activity activity, String sellerId,
                                       AlibcTradeCallback callback){

        // The shop page is identified by sellerId, which also goes into the extra params below.
        AlibcShopPage alibcShopPage = new AlibcShopPage(sellerId);

        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao");
        showParams.setBackUrl("alisdk://");
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);

        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        Map<String, String> map = new HashMap<String, String>();
        map.put("sellerId",sellerId);
        taokeParams.setExtraParams(map);

        // Opens by the biz code "detail", with no WebView and with null track params.
        AlibcTrade.openByBizCode(activity, alibcShopPage, null, new WebViewClient(),
                new WebChromeClient(), "detail", showParams, taokeParams, null,callback);
    }
}
