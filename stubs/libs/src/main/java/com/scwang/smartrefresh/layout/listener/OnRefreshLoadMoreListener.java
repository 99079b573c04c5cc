// Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener, used by this app (com.sylara.zq):
// a small working replacement. Refresh plus load-more callbacks.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
