package com.sylara.zq.support.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sylara.zq.MyAppLication;

/**
 * description ：CheckUtils
 */
public class CheckUtils {

    /**
     * 是否登录: logged in while the stored user id is neither empty nor "-1" (the default and the
     * value written on logout).
     */
    public static boolean checkLogin() {
        String userId = MyAppLication.preferences.getUserId();
        return !TexUtils.isEmpty(userId) && !"-1".equals(userId);
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean hasAPP(Context context, String packageName) {
        // An empty package name counts as not installed.
        if (TexUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // For an absent package, getPackageInfo throws NameNotFoundException rather than
            // returning null.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
