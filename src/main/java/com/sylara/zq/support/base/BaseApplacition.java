package com.sylara.zq.support.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no other Context at hand.
 */
public class BaseApplacition extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Returns null if called before this Application's onCreate has set the field.
     */
    public static Context getContext() {
        return context;
    }
}
