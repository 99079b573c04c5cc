package com.sylara.zq.support.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.support.listener.FastClickCallBack;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.manager.AppManager;
import com.sylara.zq.support.util.ColorUtils;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.ui.activity.HomeSearchResultActivity;
import com.sylara.zq.ui.nodata.NoDataFactory;
import com.sylara.zq.ui.pop.NewHomeRecommendGoodsPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Activity基类: sets the layout from setLayoutId() and then calls initView(). It also holds the
 * shared title bar, vlayout list, refresh layout, state views and footer of the base layouts.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnItemClickListener, FastClickCallBack, View.OnClickListener {

    /**
     * Log tag: the screen's simple class name.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * When true, the clipboard search prompt is offered on resume. Screens clear it in initView.
     */
    protected boolean showPop = true;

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
    protected RelativeLayout title;
    protected TextView mTitle;
    protected View mTitleLeftClick;
    protected ImageView mTitleLeftImg;
    protected View mTitleLeftSecClick;
    protected ImageView mTitleLeftSecImg;
    protected View mTitleRightClick1;
    protected ImageView mTitleRightImg1;
    protected View mTitleRightClick2;
    protected ImageView mTitleRightImg2;
    protected TextView mTitleRightTex2;

    /**
     * The prompt built last, if any. onDestroy dismisses it, and showClipPop skips while it is
     * showing.
     */
    private NewHomeRecommendGoodsPop recommendGoodsPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is set and removed again in onDestroy. A subclass that
        // skips super.onCreate is never tracked.
        AppManager.getAppManager().addActivity(this);
        setContentView(setLayoutId());
        // Runs after setContentView, so findViewById and the init* helpers work inside initView.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This and onWindowFocusChanged both call showClipPop. The isShowing and seen-text checks
        // keep the prompt from appearing twice.
        showClipPop();
    }

    /**
     * Newer Android versions only hand out the clipboard once the window has focus, so the check is
     * repeated when focus arrives.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showClipPop();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the prompt does not outlive the activity it was shown from.
        if (recommendGoodsPop != null && recommendGoodsPop.isShowing()) {
            recommendGoodsPop.dismiss();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int setLayoutId();

    protected abstract void initView();

    /**
     * Shows the clipboard search prompt when the clipboard holds text the app has not seen yet.
     * The text is remembered as seen straight away, so other screens do not offer it again; closing
     * the prompt clears the clipboard, and its search opens the pop_search result list.
     */
    private void showClipPop() {
        // Returns early when the screen opted out, is closing, or preferences is not set yet.
        if (!showPop || isFinishing() || MyAppLication.preferences == null) {
            return;
        }
        // Focus can change while the prompt is up; no second prompt is built on top of it.
        if (recommendGoodsPop != null && recommendGoodsPop.isShowing()) {
            return;
        }
        String clip = TexUtils.getClipContent(this);
        // An empty clipboard, or text that was already offered, shows nothing.
        if (TexUtils.isEmpty(clip) || clip.equals(MyAppLication.preferences.getClipTex())) {
            return;
        }
        // Saved before show(), so the onResume and focus calls that follow find the text already
        // seen.
        MyAppLication.preferences.setClipTex(clip);
        // Replacing the field is fine here: the check above ensured the previous prompt is no
        // longer showing.
        recommendGoodsPop = new NewHomeRecommendGoodsPop(this, clip, new NewHomeRecommendGoodsPop.OnSearchPopClickListener() {
            @Override
            public void onSearchPopClick(String tex) {
                startNextActivity(HomeSearchResultActivity.class, new Intent()
                        .putExtra("flag", "pop_search")
                        .putExtra("searchWord", tex));
            }
        });
        recommendGoodsPop.show();
    }

    /**
     * Returns the activity itself, for helpers that need an Activity rather than a plain Context.
     */
    public Activity getContext() {
        return this;
    }

    /**
     * Generic so callers need no cast. A wrong T fails with ClassCastException at the call site.
     */
    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    /**
     * The activity itself; its getPosition does nothing unless a screen overrides it.
     */
    public OnItemClickListener getClickListen() {
        return this;
    }

    /*---------------------------------------- 标题栏 ----------------------------------------*/

    /**
     * Finds the views of base_title_layout. The left area finishes the activity; the second left
     * area calls onLeftSecClick.
     */
    public void initBaseTitle() {
        // Requires a layout that includes base_title_layout; otherwise the setOnClickListener
        // calls below throw NullPointerException.
        title = findViewById(R.id.base_title);
        mTitle = findViewById(R.id.base_title_tex);
        mTitleLeftClick = findViewById(R.id.base_title_left_click);
        mTitleLeftImg = findViewById(R.id.base_title_left_img);
        mTitleLeftSecClick = findViewById(R.id.base_title_left_second_click);
        mTitleLeftSecImg = findViewById(R.id.base_title_left_second_img);
        mTitleRightClick1 = findViewById(R.id.base_title_right_first);
        mTitleRightImg1 = findViewById(R.id.base_title_right_first_img);
        mTitleRightClick2 = findViewById(R.id.base_title_right_second);
        mTitleRightImg2 = findViewById(R.id.base_title_right_second_img);
        mTitleRightTex2 = findViewById(R.id.base_title_right_second_tex);

        mTitleLeftClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleLeftSecClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftSecClick(v);
            }
        });
    }

    public void setTitleTex(String tex) {
        mTitle.setText(tex);
    }

    public void setTitleTex(int resId) {
        mTitle.setText(resId);
    }

    public void setTitleTextColor(int colorRes) {
        mTitle.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * 标题栏渐变背景
     */
    public void setBaseTitleColor() {
        ShapeUtils.getIntance().setGradientColors(ColorUtils.getColorStringForRes(this, R.color.title_gradient_start),
                ColorUtils.getColorStringForRes(this, R.color.title_gradient_end)).setGradientOrien(5).initDrawable(title);
    }

    /**
     * colorRes may name a color or a drawable resource; setBackgroundResource accepts either.
     */
    public void setTitleBg(int colorRes) {
        title.setBackgroundResource(colorRes);
    }

    public void setTitleLeftImg(int res) {
        mTitleLeftImg.setImageResource(res);
    }

    /**
     * Shows the second left icon; its click goes to onLeftSecClick.
     */
    public void setTitleLeftSecondImg(int res) {
        mTitleLeftSecImg.setImageResource(res);
        // This is the only place the second left area is made visible.
        mTitleLeftSecClick.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing by default; override it to handle the second left icon.
     */
    public void onLeftSecClick(View view) {
    }

    /**
     * 设置页面背景色 (the base_view_bg root)
     */
    public void setViewBackgroundColor(int colorRes) {
        // Layouts without base_view_bg are left unchanged.
        View view = findViewById(R.id.base_view_bg);
        if (view != null) {
            view.setBackgroundResource(colorRes);
        }
    }

    /*---------------------------------------- 列表与刷新 ----------------------------------------*/

    /**
     * base_body_rv with a VirtualLayoutManager and an empty DelegateAdapter for the screen's
     * sub-adapters.
     */
    public void initRecycleview() {
        mRecyclerview = findViewById(R.id.base_body_rv);
        // The same manager is passed to the DelegateAdapter below; the two must match.
        virtualLayoutManager = new VirtualLayoutManager(this);
        mRecyclerview.setLayoutManager(virtualLayoutManager);
        // Item types are not shared between sub-adapters, as their view types may collide.
        adapter = new DelegateAdapter(virtualLayoutManager, false);
        mRecyclerview.setAdapter(adapter);
    }

    public void initSmartRefreshLayout(boolean enableRefresh, boolean enableLoadMore) {
        // Must run before setRefresh or setRefreshLoadMore, which have no null check and would
        // throw NullPointerException.
        mSmartRefreshLayout = findViewById(R.id.base_refresh);
        mSmartRefreshLayout.setEnableRefresh(enableRefresh);
        mSmartRefreshLayout.setEnableLoadMore(enableLoadMore);
    }

    public void setRefresh(OnRefreshListener onRefreshListener) {
        mSmartRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    /**
     * This listener handles both refresh and load-more.
     */
    public void setRefreshLoadMore(OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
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
        StateViews.hide(findViewById(R.id.base_state_view));
    }

    /**
     * 显示无数据页
     */
    public void showNodata() {
        View container = findViewById(R.id.base_state_view);
        if (container == null) {
            return;
        }
        // A fresh no-data view is built on every call, with the activity passed in as its
        // listener.
        StateViews.show(container, NoDataFactory.init().getNoDataView(this, R.drawable.base_nodata_img, "暂无数据", null, this));
    }

    /**
     * 显示错误页: its state_retry button first hides the error view, then goes to onClick.
     */
    public void showState() {
        View container = findViewById(R.id.base_state_view);
        if (container == null) {
            return;
        }
        // The container is passed only for layout params; the view is not attached here but handed
        // to StateViews.show.
        View stateView = LayoutInflater.from(this).inflate(R.layout.base_state_layout, (ViewGroup) container, false);
        stateView.findViewById(R.id.state_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before onClick runs, so onClick can show a state view again.
                showContent();
                // BaseActivity.this is needed here; a bare onClick would call this inner listener
                // again.
                BaseActivity.this.onClick(v);
            }
        });
        StateViews.show(container, stateView);
    }

    /*---------------------------------------- 底部栏 ----------------------------------------*/

    /**
     * Puts view into the footer container below the list, heightPx tall, and shows it.
     */
    public void addFooterView(View view, int heightPx) {
        FrameLayout footer = findViewById(R.id.base_footer_view);
        if (footer == null) {
            return;
        }
        // Only one footer view is kept; each call replaces the last one.
        footer.removeAllViews();
        // A view that already has a parent cannot be added again, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // heightPx is in pixels; convert from dp before calling.
        footer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        footer.setVisibility(View.VISIBLE);
    }

    /**
     * The footer container of the base layout.
     */
    public View getFooterView() {
        // Null when the layout has no base_footer_view.
        return findViewById(R.id.base_footer_view);
    }

    public void setFootViewVisibility(boolean visible) {
        View footer = findViewById(R.id.base_footer_view);
        if (footer != null) {
            footer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /*---------------------------------------- 跳转 ----------------------------------------*/

    public void startNextActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * intent carries the extras; its target is set to cls here.
     */
    public void startNextActivity(Class<?> cls, Intent intent) {
        // A null intent is accepted and treated as one with no extras.
        if (intent == null) {
            intent = new Intent();
        }
        // setClass replaces any component the caller set on intent.
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void startNextActivity(Class<?> cls, int requestCode) {
        // The result arrives in onActivityResult with this requestCode.
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startNextActivity(Class<?> cls, Intent intent, int requestCode) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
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
