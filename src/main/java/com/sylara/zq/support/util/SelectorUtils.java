package com.sylara.zq.support.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;

/**
 * description ：SelectorUtils，代码生成selector (keyed on the selected state)
 */
public class SelectorUtils {

    /**
     * Text colours from two colour resources: selectedColorRes when selected, normalColorRes
     * otherwise.
     */
    public static ColorStateList initColorSelector(Context context, int selectedColorRes, int normalColorRes) {
        return createColorStateList(ContextCompat.getColor(context, selectedColorRes),
                ContextCompat.getColor(context, normalColorRes));
    }

    /**
     * Same from two colour strings such as "#ff0000".
     */
    public static ColorStateList initColorSelector(String selectedColor, String normalColor) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, for example
        // one without the leading '#'.
        return createColorStateList(Color.parseColor(selectedColor), Color.parseColor(normalColor));
    }

    /**
     * Drawable showing selectedRes when selected and normalRes otherwise.
     */
    public static StateListDrawable initImgSelector(Context context, int selectedRes, int normalRes) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(context, selectedRes));
        // The empty state set matches every state and the first matching entry wins, so it must
        // come after the selected entry.
        drawable.addState(new int[]{}, ContextCompat.getDrawable(context, normalRes));
        return drawable;
    }

    private static ColorStateList createColorStateList(int selected, int normal) {
        // The same order rule applies: the catch-all {} comes last and pairs by index with the
        // colours.
        int[][] states = new int[][]{{android.R.attr.state_selected}, {}};
        return new ColorStateList(states, new int[]{selected, normal});
    }
}
