/*
 * Receives FastClickListener's verdict: accepted click or too-fast click.
 */
package com.sylara.zq.support.listener;

import android.view.View;

public interface FastClickCallBack {
    void onSingleClick(View v);

    void onFastClick(View view);
}
