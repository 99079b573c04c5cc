package com.sylara.zq.support.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * description ：PhoneInfoUtils
 */
public class PhoneInfoUtils {

    /**
     * The app's versionName, or null when it cannot be read.
     */
    public static String getVersion(Context context) {
        try {
            // Flags 0 asks for no extra package data, and versionName needs none. Callers must
            // handle the null return.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
