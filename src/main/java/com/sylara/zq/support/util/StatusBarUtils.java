package com.sylara.zq.support.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * description ：StatusBarUtils，状态栏
 */
public class StatusBarUtils {
    private static StatusBarUtils statusBarUtils;

    private StatusBarUtils() {
    }

    /**
     * Lazily made shared instance; it has no state.
     */
    public static StatusBarUtils instense() {
        synchronized (StatusBarUtils.class) {
            if (statusBarUtils == null) {
                statusBarUtils = new StatusBarUtils();
            }
        }
        return statusBarUtils;
    }

    /**
     * Height of the system status bar in px (the framework's status_bar_height dimen), 0 if the
     * dimen is missing.
     */
    public int getStatusBarHeight(Context context) {
        // Looked up by name in the "android" package because the dimen is not public. Valid
        // resource ids are positive, so 0 means not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 状态栏是否隐藏: true hides the status bar (full screen window), false shows it again.
     */
    public void setStautBarIsGone(Activity activity, boolean isGone) {
        if (isGone) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Clearing removes only this flag; other window flags stay.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
