// Stand-in for SmartRefreshLayout's RefreshLayout interface, used by this app (com.sylara.zq):
// a small working replacement. The app only receives it as the listener argument; the controls the
// app calls on SmartRefreshLayout are declared here too so a listener could end its own state.
package com.scwang.smartrefresh.layout.api;

/**
 * Only a few of the library's controls.
 */
public interface RefreshLayout {

    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);
}
