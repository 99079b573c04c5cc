package com.sylara.zq.support.util;

import android.os.SystemClock;

/**
 * description ：ClickUtils，防止重复点击
 */
public class ClickUtils {
    /**
     * Clicks closer together than this are treated as one.
     */
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static ClickUtils clickUtils;
    /**
     * Time of the last accepted click; starts one interval back so the very first click passes.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    private ClickUtils() {
    }

    public static ClickUtils init() {
        // The lock makes the lazy creation produce a single instance even across threads.
        synchronized (ClickUtils.class) {
            if (clickUtils == null) {
                clickUtils = new ClickUtils();
            }
        }
        return clickUtils;
    }

    /**
     * Returns true when this click came within 500 ms of the last accepted one (shared by the
     * whole app), so the caller should ignore it. Ignored clicks do not restart the interval.
     */
    public boolean checkFastClick() {
        // elapsedRealtime ignores wall-clock changes, so changing the device time cannot block
        // clicks.
        long now = SystemClock.elapsedRealtime();
        // For example, with a click accepted at 1000 ms, one at 1300 is ignored and one at 1500 is
        // accepted.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
