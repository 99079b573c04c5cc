// Stand-in for SmartRefreshLayout's OnRefreshListener, used by this app (com.sylara.zq):
// a small working replacement. Functional interface (the app passes lambdas).
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
