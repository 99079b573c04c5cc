/*
 * Applies styling spans to ranges of one text, held in a static SpannableStringBuilder, and then
 * puts the result into a TextView. get must come first: it creates the shared instance once, and
 * on later calls it clears the builder and replaces it with one holding the new text. Each set
 * method adds one span to that builder over the characters from start to end and returns the
 * shared instance for chaining. init sets the builder on the TextView and then clears it. Because
 * the builder and the instance are static, calling get again discards the spans of any chain that
 * has not yet finished.
 */
package com.sylara.zq.support.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/**
 * description ：设置部分文字的颜色、大小、字体、上下标及插入图片
 */
public class SpannaUtils {

    /**
     * Text and spans being built; each get after the first replaces it, and init empties it.
     */
    private static SpannableStringBuilder builder;
    private static SpannaUtils spannaUtils;

    /**
     * Runs only from get when no instance exists yet, and it assigns the static builder.
     */
    private SpannaUtils(String text) {
        builder = new SpannableStringBuilder(text);
    }

    /**
     * Returns the live builder, so its contents are emptied by the next get or init.
     */
    public SpannableStringBuilder getSsb() {
        return builder;
    }

    public static SpannaUtils get(String text) {
        synchronized (SpannaUtils.class) {
            if (spannaUtils == null) {
                spannaUtils = new SpannaUtils(text);
            } else {
                // The old builder is emptied before it is dropped, so a caller still holding it
                // from getSsb sees empty text.
                builder.clear();
                builder = null;

                builder = new SpannableStringBuilder(text);
            }
        }
        return spannaUtils;
    }

    /**
     * 设置颜色
     *
     * @param start 开始添加前景的起始位置
     * @param end   停止添加前景的位置，为0时到文本末尾
     * @param color 可以代表十六进制颜色（String）或int型color（int）
     * @return
     */
    public SpannaUtils setColorText(int start, int end, Object color) {
        // color may be a String for Color.parseColor or an Integer color value; any other type
        // leaves 0, which is fully transparent.
        int colorRes = 0;
        if (color instanceof String) {

            colorRes = Color.parseColor(String.valueOf(color));
        } else if (color instanceof Integer) {

            // The Integer makes a round trip through text and comes back unchanged.
            colorRes = Integer.valueOf(String.valueOf(color)).intValue();
        }
        // An end of 0 means "to the end of the text"; only setColorText has this rule, and the
        // other setters use end as given.
        if (end == 0) {

            end = builder.length();
        }
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right at end take the span, while text
        // inserted at start does not.
        builder.setSpan(new ForegroundColorSpan(colorRes), start, end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannaUtils;
    }

    public SpannaUtils setBgColorText(int start, int end, Object color) {

        int colorRes = 0;
        if (color instanceof String) {

            colorRes = Color.parseColor(String.valueOf(color));
        } else if (color instanceof Integer) {

            colorRes = Integer.valueOf(String.valueOf(color)).intValue();
        }
        // end is used as given, so 0 with a positive start makes setSpan throw
        // IndexOutOfBoundsException.
        builder.setSpan(new BackgroundColorSpan(colorRes), start, end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannaUtils;
    }

    public SpannaUtils setTexSize(Context context, int start, int end, int dpSize) {

        // dpSize is converted to pixels first, and the one-argument AbsoluteSizeSpan reads its
        // value as pixels, so the size stays the same across densities.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(ShapeUtils.dp2px(context, dpSize));
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannaUtils;
    }

    /**
     * 设置字符的字体格式
     *
     * @param start
     * @param end
     * @param type  0：默认；1：粗体；2：斜体；3：粗体并斜体；
     * @return
     */
    public SpannaUtils setTexType(Context context, int start, int end, int type) {

        int typ = Typeface.NORMAL;
        // Any type outside 0 to 3 keeps Typeface.NORMAL.
        switch (type) {

            case 0:
                typ = Typeface.NORMAL;
                break;
            case 1:
                typ = Typeface.BOLD;
                break;
            case 2:
                typ = Typeface.ITALIC;
                break;
            case 3:
                typ = Typeface.BOLD_ITALIC;
                break;
            default:
                break;
        }
        StyleSpan span = new StyleSpan(typ);
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannaUtils;
    }

    public SpannaUtils setTexDeletLine(int start, int end) {

        builder.setSpan(new StrikethroughSpan(), start, end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannaUtils;
    }

    public SpannaUtils setTexDownLine(int start, int end) {

        builder.setSpan(new UnderlineSpan(), start, end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannaUtils;
    }

    /**
     * 文本上标
     *
     * @param start
     * @param end
     * @return
     */
    public SpannaUtils setTexSup(int start, int end) {

        // EXCLUSIVE_EXCLUSIVE here, unlike most setters, so text inserted at either edge does not
        // become superscript.
        builder.setSpan(new SuperscriptSpan(), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannaUtils;
    }

    /**
     * 文本下标
     *
     * @param start
     * @param end
     * @return
     */
    public SpannaUtils setTexSub(int start, int end) {

        builder.setSpan(new SubscriptSpan(), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannaUtils;
    }

    /**
     * setSpan中插入图片
     *
     * @return
     */
    public SpannaUtils setTexImage(Context context, int start, int end, int drawableRes) {

        // ImageSpan is drawn in place of the characters from start to end.
        builder.setSpan(new ImageSpan(context, drawableRes),
                start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannaUtils;
    }

    /**
     * 生成文本实现功能
     * @param textView
     */
    public void init (TextView textView) {
        // The builder is emptied right after this, so any setter with a nonzero range throws until
        // get supplies new text.
        textView.setText(builder);
        builder.clear();
    }

}
