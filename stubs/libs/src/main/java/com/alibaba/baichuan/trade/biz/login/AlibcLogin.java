// Stand-in for the Alibaba Baichuan (Taobao login + trade) SDK used by this app (com.sylara.zq):
// a plain stand-in that answers as a device without the Taobao app / Baichuan service would.
// Nobody is ever signed in: isLogin() is false, showLogin reports onFailure, logout reports onSuccess.
// Callbacks arrive on the main thread after the call returns, as with the real SDK.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

public class AlibcLogin {

    private static final int CODE_NOT_AVAILABLE = -1;
    private static final String MSG_NOT_AVAILABLE = "Taobao login is not available on this device";

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
            }
        });
    }

    public void logout(final AlibcLoginCallback callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(0, null, null);
            }
        });
    }
}
