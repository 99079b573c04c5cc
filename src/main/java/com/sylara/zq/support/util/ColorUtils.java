package com.sylara.zq.support.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * description ：ColorUtils
 */
public class ColorUtils {

    /**
     * The colour resource as "#AARRGGBB", the form Color.parseColor accepts.
     */
    public static String getColorStringForRes(Context context, int colorRes) {
        // %08X keeps the leading zeros, so transparent red prints as #00FF0000, not #FF0000.
        return String.format("#%08X", ContextCompat.getColor(context, colorRes));
    }

    /**
     * The same colour with its alpha replaced by alpha (0..255).
     */
    public static int changeAlpha(int color, int alpha) {
        // For example, 0xFF3366CC with alpha 128 gives 0x803366CC.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static void setTxtColor(Context context, TextView textView, int colorRes) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
