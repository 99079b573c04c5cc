/*
 * Passes each scroll change of this ScrollView on to an optional listener object, after the
 * platform's own handling has run. The listener is a plain class whose method is empty, so callers
 * subclass it and override only onMyScrollChanged. With no listener set, the view scrolls as an
 * ordinary ScrollView.
 */
package com.sylara.zq.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change to its MyScrollViewListener.
 */
public class MyScrollView extends ScrollView {
    private MyScrollViewListener myScrollViewListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMyScrollViewListener(MyScrollViewListener myScrollViewListener) {
        this.myScrollViewListener = myScrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Skipped while no listener is set; the current and previous offsets are passed on exactly
        // as received, together with this view.
        if (myScrollViewListener != null) {
            myScrollViewListener.onMyScrollChanged(this, x, y, oldx, oldy);
        }
    }

    /**
     * A class rather than an interface: overriders call super.onMyScrollChanged, which does
     * nothing.
     */
    public static class MyScrollViewListener {
        public void onMyScrollChanged(MyScrollView myScrollView, int x, int y, int oldx, int oldy) {
        }
    }
}
