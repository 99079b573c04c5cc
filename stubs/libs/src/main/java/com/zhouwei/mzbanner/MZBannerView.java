// Stand-in for MZBannerView (com.zhouwei.mzbanner) used by this app (com.sylara.zq): a small
// working replacement. A FrameLayout holding a ViewPager whose pages come from MZViewHolder
// instances (one holder per page: createView + onBind), optional endless looping, automatic page
// turning after start(), a simple dot indicator, page clicks and page-change listeners. Positions
// handed to the app (clicks, onBind, page-change callbacks) are always indices into the page list.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {

    /** Click on a banner page; position is the index into the list given to setPages. */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private static final int LOOP_MULTIPLIER = 1000;

    private final BannerPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private final float density;

    private final List<T> pages = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private BannerPageClickListener pageClickListener;
    private boolean canLoop = true;
    private int delayedTime = 3000;
    private boolean autoPlay;
    private boolean indicatorVisible = true;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!autoPlay) {
                return;
            }
            int size = pages.size();
            PagerAdapter adapter = pager.getAdapter();
            if (size > 1 && adapter != null) {
                int next = pager.getCurrentItem() + 1;
                if (next >= adapter.getCount()) {
                    // end of the (possibly looped) range: jump back without animation
                    pager.setCurrentItem(canLoop ? startItem() : 0, false);
                } else {
                    pager.setCurrentItem(next, true);
                }
            }
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attribute set is only handed to the super constructor. The real view reads its own
        // XML attributes, such as looping and indicator settings; here they are set only through
        // the setters.
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;

        pager = new BannerPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pages.isEmpty()) {
                    return;
                }
                int real = realPosition(position);
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pages.isEmpty()) {
                    return;
                }
                int real = realPosition(position);
                updateIndicator(real);
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    // ------------------------------------------------------------------ public API used by the app

    /** Replaces the pages; each page gets its own holder from the creator. */
    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        pages.clear();
        if (datas != null) {
            pages.addAll(datas);
        }
        holderCreator = mzHolderCreator;
        rebuild(0);
    }

    public void setCanLoop(boolean canLoop) {
        if (this.canLoop == canLoop) {
            return;
        }
        int real = pages.isEmpty() ? 0 : realPosition(pager.getCurrentItem());
        this.canLoop = canLoop;
        if (pager.getAdapter() != null) {
            rebuild(real);
        }
    }

    /** Time between automatic page turns, in milliseconds. */
    public void setDelayedTime(int delayedTime) {
        this.delayedTime = Math.max(1, delayedTime);
        if (autoPlay) {
            schedule();
        }
    }

    /** Starts turning the pages automatically (paused while touched or detached). */
    public void start() {
        // The real view also has pause(), which this class lacks. Once started, turning stops only
        // while the view is touched or detached.
        autoPlay = true;
        schedule();
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        updateIndicatorVisibility();
    }

    /** Padding (in dp) around the dot indicator. */
    public void setIndicatorPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        indicator.setPadding(dp(paddingLeft), dp(paddingTop), dp(paddingRight), dp(paddingBottom));
    }

    /** Listener positions are indices into the page list. */
    public void addPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (onPageChangeListener != null) {
            pageChangeListeners.add(onPageChangeListener);
        }
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        pageClickListener = bannerPageClickListener;
    }

    // ------------------------------------------------------------------ internals

    private int dp(int value) {
        return (int) (value * density + 0.5f);
    }

    private boolean looping() {
        return canLoop && !pages.isEmpty();
    }

    private int realPosition(int position) {
        int size = pages.size();
        return size == 0 ? 0 : position % size;
    }

    private int startItem() {
        int size = pages.size();
        if (size == 0) {
            return 0;
        }
        int middle = size * LOOP_MULTIPLIER / 2;
        return middle - middle % size;
    }

    private void rebuild(int realStart) {
        pager.setAdapter(new BannerAdapter());
        if (!pages.isEmpty()) {
            int start = Math.min(Math.max(realStart, 0), pages.size() - 1);
            pager.setCurrentItem(looping() ? startItem() + start : start, false);
        }
        buildIndicator();
        updateIndicator(pages.isEmpty() ? 0 : realPosition(pager.getCurrentItem()));
        if (autoPlay) {
            schedule();
        }
    }

    private void schedule() {
        handler.removeCallbacks(turnPage);
        if (autoPlay && isAttachedToWindow()) {
            handler.postDelayed(turnPage, delayedTime);
        }
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        int size = pages.size();
        for (int i = 0; i < size; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        updateIndicatorVisibility();
    }

    private void updateIndicatorVisibility() {
        indicator.setVisibility(indicatorVisible && pages.size() > 1 ? VISIBLE : GONE);
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turnPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private final class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int size = pages.size();
            return looping() ? size * LOOP_MULTIPLIER : size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = realPosition(position);
            Context context = container.getContext();
            View view = null;
            if (holderCreator != null) {
                MZViewHolder holder = holderCreator.createViewHolder();
                if (holder != null) {
                    view = holder.createView(context);
                    if (view != null) {
                        holder.onBind(context, real, pages.get(real));
                    }
                }
            }
            if (view == null) {
                view = new View(context);
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, real);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /** ViewPager that can take the height of its tallest page when not given an exact height. */
    private static final class BannerPager extends ViewPager {
        BannerPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // the first pass also populates the pages
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            if (heightMode == MeasureSpec.EXACTLY) {
                return;
            }
            int childWidth = MeasureSpec.makeMeasureSpec(
                    Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
            int tallest = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                tallest = Math.max(tallest, child.getMeasuredHeight());
            }
            int height = tallest + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
