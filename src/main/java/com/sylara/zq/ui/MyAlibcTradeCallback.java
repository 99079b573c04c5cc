package com.sylara.zq.ui;

import android.util.Log;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * 百川交易回调: the app does nothing with the trade result, it is only logged.
 */
public class MyAlibcTradeCallback implements AlibcTradeCallback {
    private static final String TAG = "MyAlibcTradeCallback";

    @Override
    public void onTradeSuccess(AlibcTradeResult result) {
        Log.d(TAG, "onTradeSuccess: " + result);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Failures are only logged at error level. Nothing is shown to the user from here.
        Log.e(TAG, "onFailure: code=" + code + ", msg=" + msg);
    }
}
