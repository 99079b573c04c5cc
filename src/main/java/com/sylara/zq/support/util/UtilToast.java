/*
 * Shows a short or long Toast with the given text, using the application context from
 * BaseApplacition, so callers need no Context of their own.
 */
package com.sylara.zq.support.util;

import android.widget.Toast;

import com.sylara.zq.support.base.BaseApplacition;

/**
 * Toast工具类
 */
@SuppressWarnings("all")
public class UtilToast {

    /**
     * 静态方法：显示短时toast
     * @param text 显示文本
     */
    public static void show(String text) {
        Toast.makeText(BaseApplacition.getContext(), text,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * 静态方法：显示长时toast
     * @param text 显示文本
     */
    public static void showLong(String text) {
        Toast.makeText(BaseApplacition.getContext(), text,
                Toast.LENGTH_LONG).show();
    }
}
