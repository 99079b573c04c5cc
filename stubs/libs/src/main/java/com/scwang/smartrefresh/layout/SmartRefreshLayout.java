// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.x) used by this app (com.sylara.zq):
// a small working replacement. It wraps one content child (usually a RecyclerView). Pulling down at
// the top of the content (content cannot scroll up) past a threshold, or autoRefresh(), calls
// onRefresh; pulling up at the bottom, or scrolling a RecyclerView to its end, calls onLoadMore when
// load-more is enabled and "no more data" is not set. The content is translated while dragging and a
// small TextView above/below it says what is happening.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Keeps one state (idle, pulling down, pulling up, refreshing or loading) and one vertical offset,
 * which applyOffset copies onto the content and both labels. Every move of the offset other than a
 * finger drag goes through animateTo, which first cancels any running animation. A drag starts
 * only after a mostly vertical move beyond the touch slop, in a direction the content under the
 * finger cannot scroll. The offset is then half the finger's travel, capped at 2.5 times the 60dp
 * label height. Release past one label height starts a refresh or load-more, which lasts until
 * finishRefresh or finishLoadMore. Unlike the library, which shows pluggable header and footer
 * views, the only feedback here is two gray TextViews with fixed texts.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private static final float DRAG_RATE = 0.5f;
    private static final long ANIM_DURATION = 250L;

    private static final String TEXT_PULL_DOWN = "下拉刷新";
    private static final String TEXT_RELEASE_REFRESH = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_REFRESH_DONE = "刷新完成";
    private static final String TEXT_PULL_UP = "上拉加载更多";
    private static final String TEXT_RELEASE_LOAD = "释放立即加载";
    private static final String TEXT_LOADING = "正在加载...";
    private static final String TEXT_NO_MORE = "没有更多数据了";

    private final TextView header;
    private final TextView footer;
    private final int headerHeight;
    private final int touchSlop;

    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;

    private int state = STATE_IDLE;
    private float offset;
    private float downX;
    private float downY;
    private float dragStartY;
    private boolean dragging;
    private ValueAnimator animator;
    private RecyclerView watchedList;

    private final RecyclerView.OnScrollListener endOfListWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && state == STATE_IDLE && canLoadMoreNow() && !listCanScrollDown(recyclerView)) {
                beginLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs reach only the ViewGroup constructor. The library reads its own srl attributes, such
     * as srlEnableLoadMore, but none are read here, so every setting starts at its field default
     * until the app calls a setter.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = makeLabel(context, TEXT_PULL_DOWN);
        footer = makeLabel(context, TEXT_PULL_UP);
        addView(header);
        addView(footer);
    }

    private static TextView makeLabel(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.GRAY);
        tv.setText(text);
        tv.setVisibility(INVISIBLE);
        return tv;
    }

    // ------------------------------------------------------------------ public API used by the app

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /**
     * Starts a refresh as if the user had pulled down. The listener is called via post(), so it runs
     * after the current layout pass. Nothing happens while a refresh or load-more is running, or when
     * refresh is disabled.
     */
    @Override
    public boolean autoRefresh() {
        if (state != STATE_IDLE || !enableRefresh) {
            return false;
        }
        state = STATE_REFRESHING;
        header.setText(TEXT_REFRESHING);
        post(new Runnable() {
            @Override
            public void run() {
                if (state != STATE_REFRESHING) {
                    return; // finished before it started
                }
                animateTo(headerHeight);
                notifyRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_IDLE;
            header.setText(TEXT_REFRESH_DONE);
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
            animateTo(0);
        }
        updateFooterText(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateFooterText(false);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        if (!enabled && state == STATE_PULL_DOWN) {
            cancelDrag();
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        if (!enabled && state == STATE_PULL_UP) {
            cancelDrag();
        }
        return this;
    }

    // ------------------------------------------------------------------ state changes

    private boolean canRefreshNow() {
        return enableRefresh;
    }

    private boolean canDragUp() {
        return enableLoadMore && loadMoreListener != null;
    }

    private boolean canLoadMoreNow() {
        return enableLoadMore && !noMoreData && loadMoreListener != null;
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh(); // nobody to end it
        }
    }

    private void beginRefresh() {
        state = STATE_REFRESHING;
        header.setText(TEXT_REFRESHING);
        animateTo(headerHeight);
        notifyRefresh();
    }

    private void beginLoadMore() {
        state = STATE_LOADING;
        footer.setText(TEXT_LOADING);
        animateTo(-headerHeight);
        loadMoreListener.onLoadMore(this);
    }

    private void cancelDrag() {
        dragging = false;
        state = STATE_IDLE;
        animateTo(0);
    }

    private void updateFooterText(boolean releaseToLoad) {
        if (state == STATE_LOADING) {
            footer.setText(TEXT_LOADING);
        } else if (noMoreData) {
            footer.setText(TEXT_NO_MORE);
        } else {
            footer.setText(releaseToLoad ? TEXT_RELEASE_LOAD : TEXT_PULL_UP);
        }
    }

    private void applyOffset(float value) {
        offset = value;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(value);
        }
        header.setTranslationY(value);
        footer.setTranslationY(value);
        header.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (offset == target) {
            applyOffset(target);
            return;
        }
        ValueAnimator a = ValueAnimator.ofFloat(offset, target);
        a.setDuration(ANIM_DURATION);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator = a;
        a.start();
    }

    // ------------------------------------------------------------------ touch handling

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** Whether the view under (x, y) (in view's own coordinates), or one of its children there, can scroll. */
    private static boolean canScrollAt(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (direction > 0 && view instanceof RecyclerView ? listCanScrollDown((RecyclerView) view) : view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScrollAt(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether a list can still scroll towards its end. Layout managers that estimate their scroll
     * range (vlayout's grids) may report a few pixels left at the real end, so a list whose last item
     * is fully in view counts as being at its end.
     */
    private static boolean listCanScrollDown(RecyclerView list) {
        if (!list.canScrollVertically(1)) {
            return false;
        }
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        RecyclerView.ViewHolder last = count == 0 ? null : list.findViewHolderForAdapterPosition(count - 1);
        return last == null || last.itemView.getBottom() > list.getHeight() - list.getPaddingBottom();
    }

    private boolean contentCanScroll(int direction) {
        View content = getContentView();
        if (content == null) {
            return false;
        }
        return canScrollAt(content, direction,
                downX - content.getLeft() - content.getTranslationX(),
                downY - content.getTop() - content.getTranslationY());
    }

    /** Decides from the movement since ACTION_DOWN whether a pull starts; returns true if it did. */
    private boolean tryStartDrag(MotionEvent ev) {
        if (state != STATE_IDLE || getContentView() == null) {
            return false;
        }
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && canRefreshNow() && !contentCanScroll(-1)) {
            state = STATE_PULL_DOWN;
            header.setText(TEXT_PULL_DOWN);
        } else if (dy < 0 && canDragUp() && !contentCanScroll(1)) {
            state = STATE_PULL_UP;
            updateFooterText(false);
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        dragging = true;
        dragStartY = ev.getY();
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || tryStartDrag(ev);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    tryStartDrag(ev);
                    return true;
                }
                float moved = (ev.getY() - dragStartY) * DRAG_RATE;
                float max = headerHeight * 2.5f;
                if (state == STATE_PULL_DOWN) {
                    applyOffset(Math.min(Math.max(moved, 0), max));
                    header.setText(offset >= headerHeight ? TEXT_RELEASE_REFRESH : TEXT_PULL_DOWN);
                } else if (state == STATE_PULL_UP) {
                    applyOffset(Math.max(Math.min(moved, 0), -max));
                    updateFooterText(-offset >= headerHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (state == STATE_PULL_DOWN && released && offset >= headerHeight && enableRefresh) {
                        beginRefresh();
                    } else if (state == STATE_PULL_UP && released && -offset >= headerHeight && canLoadMoreNow()) {
                        beginLoadMore();
                    } else {
                        state = STATE_IDLE;
                        animateTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // ------------------------------------------------------------------ end-of-list watching

    private void watchContentList() {
        RecyclerView list = findRecyclerView(getContentView());
        if (list == watchedList) {
            return;
        }
        if (watchedList != null) {
            watchedList.removeOnScrollListener(endOfListWatcher);
        }
        watchedList = list;
        if (list != null) {
            list.addOnScrollListener(endOfListWatcher);
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchContentList();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (watchedList != null) {
            watchedList.removeOnScrollListener(endOfListWatcher);
            watchedList = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        applyOffset(state == STATE_REFRESHING ? headerHeight : state == STATE_LOADING ? -headerHeight : 0);
        super.onDetachedFromWindow();
    }

    // ------------------------------------------------------------------ measure / layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int width = 0;
        int height = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
        int innerWidth = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int labelWidth = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        int labelHeight = MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY);
        header.measure(labelWidth, labelHeight);
        footer.measure(labelWidth, labelHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        header.layout(left, top - headerHeight, right, top);
        footer.layout(left, bottom, right, bottom + headerHeight);
        if (watchedList == null && isAttachedToWindow()) {
            watchContentList();
        }
        applyOffset(offset);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }
}
