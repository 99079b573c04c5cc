// Stand-in for the Umeng social SDK (share + WeChat sign-in) used by this app (com.sylara.zq):
// a plain stand-in that answers as a device without the WeChat/Umeng service would.
// getPlatformInfo never authorises anyone: it reports onError (no user data is ever made up),
// on the main thread after the call returns.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The "get profile" action number passed back to the listener. */
    private static final int ACTION_GET_PROFILE = 2;

    private static volatile UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            synchronized (UMShareAPI.class) {
                if (instance == null) {
                    instance = new UMShareAPI();
                }
            }
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        // onStart is never called; Umeng calls it before the request.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_GET_PROFILE, new UnsupportedOperationException(
                        "Sign-in with " + platform + " is not available on this device"));
            }
        });
    }
}
