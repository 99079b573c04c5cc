/*
 * Static string helpers for display: an emptiness check, clipboard copy and read, shrinking a
 * TextView's text to a width, trimming price strings, shortening counts, relative times and
 * reformatting dates. isEmpty is the shared guard; it treats null, "" and the literal "null" as
 * empty, and most converters substitute a default when it returns true. getCount reuses getPrice
 * to trim trailing zeros after dividing. copyToClip also stores the copied text in the app
 * preferences before writing it to the clipboard.
 */
package com.sylara.zq.support.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.TextView;

import com.sylara.zq.MyAppLication;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description ：TexUtils
 */
public class TexUtils {

    public static boolean isEmpty(String str) {
        return null == str || "".equals(str) || "null".equals(str);
    }

    public static boolean copyToClip(Context context, String content) {

        try {
            //获取剪贴板管理器：
            ClipboardManager clipboardManager = (ClipboardManager) context.
                    getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData clipData = ClipData.newPlainText("Label", content);
            // Stored before the clipboard write, so the preference can hold the text even when
            // setPrimaryClip then fails and false is returned.
            MyAppLication.preferences.setClipTex(content);
            clipboardManager.setPrimaryClip(clipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getClipContent(Context context) {

        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.
                    getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboardManager.getPrimaryClip();
            // Only the first clip item is read, and coerceToText turns a URI or intent item into
            // text. When there is no clip, the NullPointerException is caught and null is
            // returned.
            String content = clipData.getItemAt(0).coerceToText(context).toString();
            // A clip whose text is the word "null" is also reported as null.
            if (isEmpty(content)) {
                return null;
            }
            return content;
        } catch (Exception e) {

            return null;
        }
    }

    public static void setTextWithAutoSize(TextView txtContent, String text, int maxWidth) {
        float textSize = txtContent.getTextSize();
        Rect bounds = new Rect();
        Paint textPaint = txtContent.getPaint();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int textWidth = bounds.width();
        // maxWidth is in pixels; bounds are measured before setTextSize applies the
        // smaller size, so each pass measures the previous size and the loop may overshoot by one
        // step. setTextSize takes sp while getTextSize returns px.
        while (textWidth > maxWidth) {
            --textSize;
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            textWidth = bounds.width();
            txtContent.setTextSize(textSize);
        }
        txtContent.setText(text);
    }

    public static String removeFirstO(String string) {

        // Strips every leading '0', so "007" becomes "7"; "000" becomes "", because the loop stops
        // once index 0 holds no '0'.
        for (; checkPrice(string); ) {

            string = string.substring(1);
        }
        return string;
    }

    public static boolean checkPrice(String string) {
        // True only when the first character is '0'.
        return string.indexOf("0") == 0;
    }

    public static String getPrice(String price) {
        if (isEmpty(price)) {
            return "0";
        }

        // Trailing zeros are dropped only while a '.' is present, so "120" keeps its zero;
        // "12.500" becomes "12.5", and "12.00" becomes "12.".
        while (price.contains(".")
                && price.lastIndexOf("0") == price.length() - 1) {
            price = price.substring(0, price.length() - 1);
        }
        // A trailing '.' left by the loop is removed, so "12." becomes "12".
        if (price.length() - 1 == price.indexOf(".")) {

            return price.replace(".", "");
        }
        return price;
    }

    public static String getCount(String count) {
        if (isEmpty(count)) {

            count = "0";
        }
        // Counts of five or more characters are shown in units of 10000 with two decimals and then
        // trimmed: "12345" gives "1.23万", and "20000" gives "2.00", then "2", then "2万".
        // Non-numeric text makes parseDouble throw NumberFormatException.
        if(count.length() >= 5) {
            double cntNum = Double.parseDouble(count);
            count = new DecimalFormat("#####0.00").format(cntNum / 10000);
            count = TexUtils.getPrice(count) + "万";
        }

        return count;
    }

    /**
     * 秒都保留整数
     */
    private static final int seconds_of_1minute = 60;
    private static final int seconds_of_30minutes = 30 * 60;
    private static final int seconds_of_1hour = 60 * 60;
    private static final int seconds_of_1day = 24 * 60 * 60;
    private static final int seconds_of_15days = seconds_of_1day * 15;
    /**
     * A month is counted as 30 days, and a year as twelve such months.
     */
    private static final int seconds_of_30days = seconds_of_1day * 30;
    private static final int seconds_of_6months = seconds_of_30days * 6;
    private static final int seconds_of_1year = seconds_of_30days * 12;

    public static String getTime(String timeString) {

        if (isEmpty(timeString)) {

            timeString = "0";
        }
        // Input is seconds since the epoch; appending "000" multiplies it by 1000 as text, so
        // "123" becomes 123000 ms. Input that is not a number throws NumberFormatException.
        timeString += "000";
        long timeStamp = Long.parseLong(timeString);
        long currentTime = System.currentTimeMillis();
        // Elapsed seconds; a future time gives a negative difference, which falls into "刚刚".
        int difference = (int) ((currentTime - timeStamp) / 1000);
        if (difference < seconds_of_1minute) {
            return "刚刚";
        }
        // Under 30 minutes the text gives whole minutes (150 s gives "2分钟前"); from 30 minutes up
        // to one hour the text is fixed.
        if (difference < seconds_of_30minutes) {
            int minutes = difference / seconds_of_1minute;
            return minutes + "分钟前";
        }
        if (difference < seconds_of_1hour) {
            return "半小时前";
        }
        if (difference < seconds_of_1day) {
            int hours = difference / seconds_of_1hour;
            return hours + "小时前";
        }
        // A day or older falls back to the calendar date in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(timeStamp);
    }

    public static String longDateToString(String timedate) {

        String str = "";
        // HH is the 24-hour field; Z expects a numeric offset such as +0800. On a parse error an
        // empty string is returned.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Null or empty input returns the current time in the output pattern rather than an empty
        // string.
        if (TexUtils.isEmpty(timedate)) {

            long time = System.currentTimeMillis() ;
            Date dates = new Date(time);
            str = sdf1.format(dates);
            return str;
        }
        try {
            Date dates = sdf.parse(timedate);
            str = sdf1.format(dates);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getScore(String score) {

        // Null, "" or "null" become "-1", and that value is then returned unless the check below
        // matches.
        if (isEmpty(score)) {

            score = "-1";
        }
        if ("-1".equals(score)
                && 5 <= Integer.parseInt(score)) {

            return "-";
        }

        return score;
    }
}
