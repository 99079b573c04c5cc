/*
 * Shows a live countdown to endTime in a TextView. While the view is attached to a window it is
 * registered with TimeManager, and each notify with the tag "timedown" calls setTex. setTex
 * formats the remaining milliseconds with TimeUtils.sec2time using type and wraps the result in
 * frontString and behindString. Once the end time is reached, setTex shows finishString and calls
 * the TimeEndListener, and it does so again on every later tick until the view is detached.
 * initString is shown only until the first setTex call.
 */
package com.sylara.zq.support.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.sylara.zq.R;
import com.sylara.zq.support.listener.TimeListener;
import com.sylara.zq.support.manager.TimeManager;
import com.sylara.zq.support.util.TimeUtils;

public class TimeDownTextView extends AppCompatTextView implements TimeListener {
    private final int TIME_DOWN_TYPE = 1;
    private final String TIME_DOWN_INIT_VALUE = "00:00:00", TIME_DOWN_FINISH_VALUE = "倒计时结束";
    private int type = TIME_DOWN_TYPE;
    /**
     * Epoch milliseconds, compared with System.currentTimeMillis(); left at 0, it counts as
     * already ended on the first tick.
     */
    private long endTime;
    private long nowTime = 0;
    private String finishString, frontString, behindString, initString;
    private TimeEndListener timeEndListener;
    public void setTimeEndListener(TimeEndListener timeEndListener) {
        this.timeEndListener = timeEndListener;
    }
    /**
     * This setter and setBehindString, setType and setFinishString do not redraw; their values
     * show on the next setTex.
     */
    public void setFrontString(String frontString) {
        this.frontString = frontString;
    }
    public void setBehindString(String behindString) {
        this.behindString = behindString;
    }
    public long getEndTime() {
        return endTime;
    }
    public void setEndTime(long endTime) {
        this.endTime = endTime;
        // The text is refreshed at once instead of waiting for the next tick.
        setTex();
    }

    public TimeDownTextView(Context context) {
        this(context, null);
    }

    public TimeDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyleAttrs(context, attrs, defStyleAttr);
        initView();
    }

    private void obtainStyleAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TimeDownTextView, defStyleAttr, 0);
        // The hasValue checks keep the built-in fallbacks when an attribute is missing from XML.
        type = array.hasValue(R.styleable.TimeDownTextView_timeDownType) ? array.getInt(R.styleable.TimeDownTextView_timeDownType, TIME_DOWN_TYPE) : TIME_DOWN_TYPE;
        initString = (array.hasValue(R.styleable.TimeDownTextView_initString) ? array.getString(R.styleable.TimeDownTextView_initString) : TIME_DOWN_INIT_VALUE);
        finishString = array.hasValue(R.styleable.TimeDownTextView_finishString) ? array.getString(R.styleable.TimeDownTextView_finishString) : TIME_DOWN_FINISH_VALUE;
        frontString = (array.hasValue(R.styleable.TimeDownTextView_frontString) ? array.getString(R.styleable.TimeDownTextView_frontString) : "");
        behindString = (array.hasValue(R.styleable.TimeDownTextView_behindString) ? array.getString(R.styleable.TimeDownTextView_behindString) : "");
        array.recycle();
    }

    private void initView() {
        setText(initString);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops ticks reaching a view that is no longer in a window.
        TimeManager.instance().unRegisterListener(this);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TimeManager.instance().registerListtener(this);
    }

    @Override
    public void notify(String tag) {
        if ("timedown".equals(tag)) {
            setTex();
        }
    }
    private void setTex() {
        nowTime = System.currentTimeMillis();
        if (endTime - nowTime > 0) {
            String s = TimeUtils.getTimeUtils().sec2time(endTime - nowTime, type);
            // Parts are joined with single spaces whether or not frontString and behindString are
            // empty, so the defaults leave a space on each side.
            setText(frontString + " " + s + " " + behindString);
        } else {
            // At or past the end time this branch runs on every tick, so timeEnd can be called
            // many times.
            if (timeEndListener != null) {
                timeEndListener.timeEnd();
            }
            setText(finishString);
        }
    }
    public void setType(int type) {
        this.type = type;
    }

    public void setFinishString(String finishString) {
        this.finishString = finishString;
    }

    public interface TimeEndListener {
        void timeEnd();
    }
}
