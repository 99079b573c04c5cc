package com.sylara.zq.support.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环画廊: a ViewPager of page size setWidth × setHeight centred in this layout, with the
 * neighbouring pages showing at the sides, and wrapping around in both directions. Touches on the
 * side areas are passed to the pager, so the sides swipe and their pages can be tapped.
 * Positions reported to the listeners are indexes into the data list.
 */
public class LoopViewPager extends FrameLayout {
    /**
     * The adapter repeats the list this many times and starts in the middle.
     */
    private static final int LOOP_TIMES = 1000;

    private ViewPager viewPager;
    private List<?> data = new ArrayList<>();
    private ViewHolderCreator creator;
    private OnItemClickListener onItemClickListener;
    private OnCurrentPageChangeListener onCurrentPageChangeListener;

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Neither this layout nor the pager may clip children. Otherwise the neighbouring pages,
        // drawn beyond the pager's bounds, would be cut off.
        setClipChildren(false);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        // Keeps two pages alive on each side, so the side areas have pages to show.
        viewPager.setOffscreenPageLimit(2);
        // Gravity.CENTER keeps the pager centred after setWidth and setHeight shrink it.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onCurrentPageChangeListener != null && !data.isEmpty()) {
                    // Adapter positions wrap onto the list. With 3 items, position 1501 is item 1.
                    int real = position % data.size();
                    onCurrentPageChangeListener.onCurrentPageChange(real, data.get(real));
                }
            }
        });
    }

    /**
     * A tap on a page calls getPosition(index, "invited_img_click", bean).
     */
    public void setOnItemClickListen(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCurrentPageChangeListener(OnCurrentPageChangeListener onCurrentPageChangeListener) {
        this.onCurrentPageChangeListener = onCurrentPageChangeListener;
    }

    /**
     * 页面宽度, in px
     */
    public void setWidth(int px) {
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.width = px;
        viewPager.setLayoutParams(params);
    }

    /**
     * 页面高度, in px
     */
    public void setHeight(int px) {
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.height = px;
        viewPager.setLayoutParams(params);
    }

    public void setTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(false, transformer);
    }

    /**
     * Shows the list, starting at its first item; creator makes one holder per page shown.
     */
    public <T> void setData(List<T> data, ViewHolderCreator creator) {
        // A null list is shown as empty. The given list is kept as the data, not copied.
        this.data = data == null ? new ArrayList<T>() : data;
        this.creator = creator;
        // A new adapter on each call drops the pages made for the old list.
        viewPager.setAdapter(new LoopAdapter());
        if (this.data.size() > 1) {
            // Starts 500 laps in, at a multiple of the size, so item 0 shows and there is room to
            // swipe either way. For example, 3 items give 3000 positions, starting at 1500. A
            // single item is not looped and stays at 0.
            viewPager.setCurrentItem(this.data.size() * (LOOP_TIMES / 2), false);
        }
    }

    /**
     * Touches outside the pager's own bounds (the side pages) go to the pager.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pager gets a copy shifted into its own coordinates, so this event keeps its original
        // location.
        MotionEvent copy = MotionEvent.obtain(event);
        copy.offsetLocation(-viewPager.getLeft(), -viewPager.getTop());
        boolean handled = viewPager.dispatchTouchEvent(copy);
        copy.recycle();
        // Returning the pager's answer to the down event keeps the rest of the gesture coming
        // here.
        return handled;
    }

    private class LoopAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Only lists of two or more items loop. With one or none the count is the list size,
            // so instantiateItem never runs on an empty list.
            return data.size() > 1 ? data.size() * LOOP_TIMES : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key instantiateItem returns is the page view itself.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = position % data.size();
            final Object bean = data.get(real);
            // Every page made gets a fresh holder and view. destroyItem only removes the view, and
            // nothing is reused.
            ViewHolder holder = creator.create();
            View view = holder.itemView;
            holder.update(holder, bean);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // real and bean are fixed when the page is made, so a tap reports the data
                        // index, not the adapter position.
                        onItemClickListener.getPosition(real, "invited_img_click", bean);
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
    }

    public interface OnCurrentPageChangeListener {
        void onCurrentPageChange(int position, Object bean);
    }

    public interface ViewHolderCreator {
        ViewHolder create();
    }

    /**
     * One page: its view, and update to fill it from the bean (bean may be null).
     */
    public static abstract class ViewHolder<V extends View, T> {
        public final V itemView;

        public ViewHolder(V itemView) {
            this.itemView = itemView;
        }

        public abstract void update(ViewHolder<V, T> holder, T bean);
    }
}
