package com.sylara.zq.support.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载Fragment基类: lazyLoad() is called whenever the fragment is visible with its view prepared,
 * that is, when the view is created while visible, or when it becomes visible afterwards (ViewPager
 * pages). After the first such call mHasLoadedOnce is set.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    /**
     * Set once initView has run.
     */
    protected boolean mIsprepared;
    /**
     * Set after the first lazyLoad call made while prepared; subclasses may also set it.
     */
    protected boolean mHasLoadedOnce;

    public BaseLazyFragment(Context context) {
        super(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set after super.onCreateView, so initView always runs before any lazyLoad.
        mIsprepared = true;
        // A hint that arrived before the view existed did nothing, since mIsprepared was still
        // false; this call makes up for it.
        if (getUserVisibleHint()) {
            onVisible();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoad runs on every change to visible, not just once; check mHasLoadedOnce inside
        // lazyLoad to load only once.
        if (isVisibleToUser && mIsprepared) {
            onVisible();
        }
    }

    private void onVisible() {
        lazyLoad();
        // Set after lazyLoad returns, so mHasLoadedOnce is still false during the first call.
        mHasLoadedOnce = true;
    }

    protected abstract void lazyLoad();

    /**
     * 在根布局中查找控件; usable inside initView, before Fragment.getView() is set.
     */
    public View getView(int id) {
        // Throws NullPointerException if called before onCreateView has set rootView.
        return rootView.findViewById(id);
    }

    /**
     * Ends refresh and load-more; hasMore false marks the list as having no more pages.
     */
    public void endRL(boolean hasMore) {
        if (mSmartRefreshLayout == null) {
            return;
        }
        mSmartRefreshLayout.finishRefresh();
        if (hasMore) {
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.setNoMoreData(false);
        } else {
            // Blocks further load-more until endRL(true) or setCanLoadMore(true) clears the
            // no-more-data state.
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
