package com.sylara.zq.support.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.sylara.zq.R;
import com.sylara.zq.support.listener.FastClickCallBack;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.ui.nodata.NoDataFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fragment基类: the layout from setLayoutId() is inflated once, then initPost() and initView(root)
 * run in that order. The Context given to the constructor is kept and returned by getContext(),
 * so it can be used in field initialisers, before the fragment is attached.
 */
public abstract class BaseFragment extends Fragment implements OnItemClickListener, FastClickCallBack, View.OnClickListener {

    protected Context context;
    protected View rootView;

    /**
     * 列表: set up by initRecycleview()
     */
    protected DelegateAdapter adapter;
    protected VirtualLayoutManager virtualLayoutManager;
    protected RecyclerView mRecyclerview;
    /**
     * 刷新控件: set up by initSmartRefreshLayout()
     */
    protected SmartRefreshLayout mSmartRefreshLayout;

    /**
     * 标题栏: set up by initBaseTitle()
     */
    protected View title;
    protected TextView mTitle;
    protected View mTitleLeftClick;
    protected ImageView mTitleLeftImg;
    protected View mTitleRightClick1;
    protected ImageView mTitleRightImg1;
    protected View mTitleRightClick2;
    protected ImageView mTitleRightImg2;
    /**
     * Status-bar spacer; assigned by fragments that draw their own status area.
     */
    protected TextView mStatusBar;

    public BaseFragment(Context context) {
        // Kept so that getContext and field initialisers work before onAttach.
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment the system recreated from saved state was built without a Context.
        if (this.context == null) {
            this.context = context;
        }
    }

    @Override
    public Context getContext() {
        // Falls back to the attached host when no Context was kept.
        return context != null ? context : super.getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept when the fragment's view is destroyed, so initPost and initView run
        // once per fragment instance, not once per view.
        if (rootView == null) {
            // Inflated unattached; FragmentManager adds the returned view to the container itself.
            rootView = inflater.inflate(setLayoutId(), container, false);
            // initPost runs before initView, so whatever initPost builds is ready inside initView.
            initPost();
            initView(rootView);
        } else if (rootView.getParent() instanceof ViewGroup) {
            // The view is kept when the fragment's view is destroyed (for example by a ViewPager),
            // so it is detached from its old parent before being handed back.
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Every call returns the same view instance once it has been inflated.
        return rootView;
    }

    public abstract int setLayoutId();

    protected abstract void initView(View rootView);

    protected abstract void initPost();

    /*---------------------------------------- 标题栏 ----------------------------------------*/

    /**
     * Finds the views of base_title_layout. Fragment titles have no back arrow and start with a
     * transparent background over the content.
     */
    public void initBaseTitle() {
        // Only valid once onCreateView has set rootView, so call it from initView or later.
        title = rootView.findViewById(R.id.base_title);
        mTitle = rootView.findViewById(R.id.base_title_tex);
        mTitleLeftClick = rootView.findViewById(R.id.base_title_left_click);
        mTitleLeftImg = rootView.findViewById(R.id.base_title_left_img);
        mTitleRightClick1 = rootView.findViewById(R.id.base_title_right_first);
        mTitleRightImg1 = rootView.findViewById(R.id.base_title_right_first_img);
        mTitleRightClick2 = rootView.findViewById(R.id.base_title_right_second);
        mTitleRightImg2 = rootView.findViewById(R.id.base_title_right_second_img);
        mTitleLeftImg.setVisibility(View.GONE);
        title.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 设置页面背景色 (the base_view_bg root)
     */
    public void setViewBg(int colorRes) {
        View view = rootView.findViewById(R.id.base_view_bg);
        if (view != null) {
            view.setBackgroundResource(colorRes);
        }
    }

    /**
     * Header hook of list screens; nothing is added by default.
     */
    protected void initHeaderView() {
    }

    /*---------------------------------------- 列表与刷新 ----------------------------------------*/

    /**
     * base_body_rv with a VirtualLayoutManager and an empty DelegateAdapter for the screen's
     * sub-adapters.
     */
    public void initRecycleview() {
        mRecyclerview = rootView.findViewById(R.id.base_body_rv);
        // Uses the kept Context, so it works even before the fragment is attached.
        virtualLayoutManager = new VirtualLayoutManager(context);
        mRecyclerview.setLayoutManager(virtualLayoutManager);
        // Item types are not shared between sub-adapters, as their view types may collide.
        adapter = new DelegateAdapter(virtualLayoutManager, false);
        mRecyclerview.setAdapter(adapter);
    }

    public void initSmartRefreshLayout(boolean enableRefresh, boolean enableLoadMore) {
        // The layout must contain base_refresh, or the next line throws NullPointerException.
        mSmartRefreshLayout = rootView.findViewById(R.id.base_refresh);
        mSmartRefreshLayout.setEnableRefresh(enableRefresh);
        mSmartRefreshLayout.setEnableLoadMore(enableLoadMore);
    }

    /**
     * false marks the list as having no more pages, so load-more stops until it is set true again.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        // Does nothing when initSmartRefreshLayout was never called.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setNoMoreData(!canLoadMore);
        }
    }

    /**
     * 结束刷新和加载更多
     */
    public void endRL() {
        if (mSmartRefreshLayout != null) {
            // Both are finished, so one call serves the reply to either a refresh or a load-more.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /*---------------------------------------- 状态页 ----------------------------------------*/

    /**
     * 显示内容: removes the no-data or error view from base_state_view.
     */
    public void showContent() {
        showContent(R.id.base_state_view);
    }

    /**
     * 显示无数据页
     */
    public void showNodata() {
        View container = findInRoot(R.id.base_state_view);
        if (container == null) {
            return;
        }
        // Uses the kept context, with the fragment passed in as the no-data view's listener.
        StateViews.show(container, NoDataFactory.init().getNoDataView(context, R.drawable.base_nodata_img, "暂无数据", null, this));
    }

    /**
     * 显示错误页
     */
    public void showState() {
        showState(R.id.base_state_view);
    }

    /**
     * Removes the no-data or error view from the given container; an emptied container is hidden.
     */
    public void showContent(int containerViewId) {
        // containerViewId lets a screen put its state page in a container other than
        // base_state_view.
        StateViews.hide(findInRoot(containerViewId));
    }

    /**
     * Shows the error view in the given container; its state_retry button first hides the error
     * view, then goes to onClick.
     */
    public void showState(final int containerViewId) {
        View container = findInRoot(containerViewId);
        // Also covers a missing container, because null is never an instance of ViewGroup.
        if (!(container instanceof ViewGroup)) {
            return;
        }
        // The container is passed only for layout params; the view is attached by StateViews.show.
        View stateView = LayoutInflater.from(context).inflate(R.layout.base_state_layout, (ViewGroup) container, false);
        stateView.findViewById(R.id.state_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the same container the error view was shown in.
                showContent(containerViewId);
                // BaseFragment.this is needed here; a bare onClick would call this inner listener
                // again.
                BaseFragment.this.onClick(v);
            }
        });
        StateViews.show(container, stateView);
    }

    private View findInRoot(int id) {
        // Null before onCreateView, so showNodata and showState then return without effect.
        return rootView == null ? null : rootView.findViewById(id);
    }

    /*---------------------------------------- 监听默认实现 ----------------------------------------*/

    @Override
    public void getPosition(int position, String url, Object data) {
    }

    /**
     * Empty defaults, so screens override only the callbacks they use.
     */
    @Override
    public void onSingleClick(View v) {
    }

    @Override
    public void onFastClick(View view) {
    }

    /**
     * Also reached from the error view's retry button, with state_retry as v.
     */
    @Override
    public void onClick(View v) {
    }
}
