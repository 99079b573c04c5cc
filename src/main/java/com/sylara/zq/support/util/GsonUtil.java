package com.sylara.zq.support.util;

import android.util.Log;

import com.google.gson.Gson;

public class GsonUtil {

    public static String toJson(Object obj) {
        // A new Gson per call with no configuration, so the output uses Gson's defaults.
        return new Gson().toJson(obj);
    }

    /**
     * Debug log of a request or reply.
     */
    public static void printJson(String tag, String msg, String header) {
        Log.d(tag, header + " " + msg);
    }
}
