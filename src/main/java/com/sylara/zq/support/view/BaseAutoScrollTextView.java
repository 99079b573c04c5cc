package com.sylara.zq.support.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.sylara.zq.support.util.ShapeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动的跑马灯: shows getTextTitle(item) for one item at a time and scrolls up to the next
 * item every setTimer ms, wrapping back to the first. Each line is getAdertisementHeight() dp tall,
 * centred vertically in the view. A click reports the index of the item on show.
 */
public abstract class BaseAutoScrollTextView<T> extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final long ANIM_DURATION = 500;

    /**
     * A main-looper handler, so setText in the runnable runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> data = new ArrayList<>();
    private long timer = 3000L;
    private float textSize = 14;
    private int index = 0;
    /**
     * Set by start(); the cycle pauses while detached and resumes on reattach.
     */
    private boolean started = false;
    private OnItemClickListener onItemClickListener;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // With one or no items the cycle ends and is not reposted. After setData, start() must
            // be called again to resume.
            if (data.size() > 1) {
                // Wraps around: with 3 items, index goes 0, 1, 2, 0.
                index = (index + 1) % data.size();
                setText(getTextTitle(data.get(index)));
                // Reposts itself, so one start() keeps scrolling until detach or removeCallbacks.
                handler.postDelayed(this, timer);
            }
        }
    };

    public BaseAutoScrollTextView(Context context) {
        this(context, null);
    }

    public BaseAutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * TextSwitcher has no three-argument constructor, so the style is ignored.
     */
    public BaseAutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void init() {
        setFactory(this);
        // In slides up from one full height below to its place; out slides from its place to one
        // height above. Together they read as an upward scroll.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards an empty list, where index 0 has no item.
                if (onItemClickListener != null && index < data.size()) {
                    onItemClickListener.onItemClick(index);
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(0xFF333333);
        // textSize is read only when a child is made; setTextSize updates children that already
        // exist.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                ShapeUtils.dp2px(getContext(), getAdertisementHeight()), Gravity.CENTER_VERTICAL));
        return textView;
    }

    /**
     * 每条显示的文字
     */
    public abstract String getTextTitle(T data);

    /**
     * 每条的高度, in dp
     */
    protected abstract int getAdertisementHeight();

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the items and shows the first one without animation.
     */
    public void setData(List<T> data) {
        // A null list becomes empty. A non-null list is kept, not copied, so changes to it show at
        // the next scroll.
        this.data = data == null ? new ArrayList<T>() : data;
        index = 0;
        setCurrentText(this.data.isEmpty() ? "" : getTextTitle(this.data.get(0)));
    }

    /**
     * 文字大小, in sp
     */
    public void setTextSize(float size) {
        this.textSize = size;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * 切换间隔, in ms
     */
    public void setTimer(long timer) {
        this.timer = timer;
    }

    /**
     * Starts cycling from the item on show; with fewer than two items nothing moves.
     */
    public void start() {
        started = true;
        // Removing first keeps repeated start() calls from stacking several cycles.
        handler.removeCallbacks(scrollRunnable);
        if (data.size() > 1) {
            handler.postDelayed(scrollRunnable, timer);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if start() was called before; the cycle restarts with a full timer wait.
        if (started) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the handler from holding and updating the view after it leaves the window.
        handler.removeCallbacks(scrollRunnable);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
