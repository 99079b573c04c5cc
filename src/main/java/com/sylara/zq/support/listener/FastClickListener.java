/*
 * Wraps a click callback so that clicks arriving too soon after the last accepted click go to
 * onFastClick instead of onSingleClick.
 */
package com.sylara.zq.support.listener;

import android.view.View;

/**
 * @desc    防止连点
 */

public class FastClickListener implements View.OnClickListener {
    private long      timeInterval = 500L; //默认500 毫秒内，多次点击视为无效
    private FastClickCallBack callBack;
    private long      mLastClickTime;//上次点击的时间

    /**
     * @param callBack 点击事件接口
     */
    public FastClickListener(FastClickCallBack callBack) {
        this.callBack = callBack;
    }

    public FastClickListener(long timeInterval, FastClickCallBack callBack) {
        this.timeInterval = timeInterval;
        this.callBack = callBack;
    }


    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();//当前系统时间
        /*
        时间差大于timeInterval时，说明点击事件有效，否则是无效
         */
        if (currentTime - mLastClickTime > timeInterval) {
            //允许点击
            callBack.onSingleClick(view);
            // Only accepted clicks move the window. With the 500 ms default and a click accepted
            // at 1000, a tap at 1400 is rejected, and one at 1600 is accepted because the gap is
            // still measured from 1000.
            mLastClickTime = currentTime;
        } else {
            //拒绝点击
            callBack.onFastClick(view);
        }
    }
}
