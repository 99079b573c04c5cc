package com.sylara.zq.support.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the stack of open activities; BaseActivity adds itself in onCreate and removes itself in
 * onDestroy.
 */
public class AppManager {
    /**
     * Static and process-wide. An activity held here stays referenced until removeActivity or
     * clear.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // A copy is walked because finishing may call removeActivity on the same stack.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so activities whose onDestroy has not run yet are dropped too.
        activityStack.clear();
    }

    /**
     * 退出应用程序: finishes every activity on the stack.
     */
    public void AppExit(Context context) {
        finishAllActivity();
        // After finishAllActivity this only matters for a calling activity that was never on the
        // stack.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }
}
