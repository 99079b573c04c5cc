/*
 * Sets up app-wide static state once at process start: preferences, a main-looper handler, the
 * screen pixel size, the WeChat API registered with its app id, and Bugly. Other classes read
 * these statics directly, so they stay null until onCreate has run.
 */
package com.sylara.zq;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.sylara.zq.support.base.BaseApplacition;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 应用入口: holds the preferences, the main-thread handler, the screen size and the WeChat api, and
 * starts Bugly with its upgrade module.
 */
public class MyAppLication extends BaseApplacition {
    public static MyPreferences preferences;
    public static Handler mainHandler;
    public static IWXAPI api;
    public static int windowWidth;
    public static int windowHeight;
    public static String MAINCOLOR = "#FFFF5000";

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new MyPreferences("zq_preferences");
        mainHandler = new Handler(Looper.getMainLooper());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        windowWidth = metrics.widthPixels;
        // Read once at startup, so these keep the size of the orientation at launch.
        windowHeight = metrics.heightPixels;
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
        api.registerApp(getString(R.string.wx_app_id));
        Bugly.init(getApplicationContext(), getString(R.string.bugly_app_id), false);
    }
}
