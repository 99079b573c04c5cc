/*
 * Formats and parses times as text through SimpleDateFormat, using "yyyy-MM-dd HH:mm:ss" whenever
 * the format is null. long2Time(String, String) is the core formatter; the other long2Time
 * overloads and the current year, month and day getters all go through it. time2Long parses, and
 * string2Date wraps its result in a Date. sec2time splits a millisecond duration into days, hours,
 * minutes and seconds for countdown-style text, and the lazily created shared instance holds no
 * state.
 */
package com.sylara.zq.support.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    private static TimeUtils timeUtils;

    public static TimeUtils getTimeUtils() {

        if (timeUtils == null) {

            timeUtils = new TimeUtils();
        }

        return timeUtils;
    }

    public int getNowYear() {

        return Integer.parseInt(long2Time("" + System.currentTimeMillis(), "yyyy"));
    }

    public int getNowMonth() {

        return Integer.parseInt(long2Time("" + System.currentTimeMillis(), "MM"));
    }

    public int getNowDay() {

        return Integer.parseInt(long2Time("" + System.currentTimeMillis(), "dd"));
    }

    public String getTime() {

        // Month and day are padded to two digits, so month 3 prints as "03".
        return getNowYear() + "-" + (getNowMonth() < 10 ? ("0" + getNowMonth()) : getNowMonth()) + "-"
                + (getNowDay() < 10 ? ("0" + getNowDay()) : getNowDay());
    }

    public Date string2Date(String time) {

        return string2Date(time, null);
    }

    public Date string2Date(String time, String format) {

        format = (format == null) ? "yyyy-MM-dd HH:mm:ss" : format;

        // If the text does not match the format, time2Long returns null, and Long.parseLong(null)
        // then throws NumberFormatException.
        return new Date(Long.parseLong(time2Long(time, format)));
    }

    public String long2Time(long longTime) {

        return long2Time(longTime, null);
    }

    public String long2Time(long longTime, String format) {

        format = (format == null) ? "yyyy-MM-dd HH:mm:ss" : format;

        return long2Time("" + longTime, format);
    }

    public String long2Time(String longsTime) {

        return long2Time(longsTime, null);
    }

    public String long2Time(String longsTime, String format) {

        format = (format == null) ? "yyyy-MM-dd HH:mm:ss" : format;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

        long longTime = 0;
        try {
            // Text that is not a whole number leaves 0, so the epoch instant is formatted instead
            // of an exception being thrown.
            longTime = Long.parseLong(longsTime);
        } catch (NumberFormatException e) {
        }
        return simpleDateFormat.format(new Date(longTime));
    }

    public String time2Long(String time) {

        return time2Long(time, null);
    }

    public String time2Long(String time, String format) {

        format = (format == null) ? "yyyy-MM-dd HH:mm:ss" : format;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            // Milliseconds since the epoch, as text; if parsing fails the method returns null.
            return simpleDateFormat.parse(time).getTime() + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 传入 时间毫秒值，格式化成页面展示时间样式
     *
     * @param time
     * @param mode 1:00:00:00 2:00:00 3:00
     * @return
     */
    public String sec2time(long time, int mode) {

        // time is in milliseconds, and each unit subtracts the larger units already taken:
        // 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        long days = time / (1000 * 60 * 60 * 24);
        long hours = (time / (1000 * 60 * 60)) - days * 24;
        long minutes = (time / (1000 * 60)) - days * 24 * 60 - hours * 60;
        long seconds = (time / 1000) - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60;
        String formatTime = "";
        // Mode 1 prints hours and minutes before the seconds, mode 2 prints minutes only, and any
        // other mode prints the seconds part alone.
        if (mode == 1) {
            formatTime = (hours < 10 ? "0" + hours : "" + hours) + ":";
        }
        if (mode == 2 || mode == 1) {
            formatTime += (minutes < 10 ? "0" + minutes : "" + minutes) + ":";
        }
        // Mode 3 folds minutes into an unpadded seconds count, so 2 min 5 s gives "125"; under one
        // minute it pads like the other modes.
        if (mode == 3 && minutes > 0) {
            formatTime += (minutes * 60 + seconds);
        } else {
            formatTime += seconds < 10 ? "0" + seconds : seconds;
        }

        // Whole days become a prefix and are never added into the hours, so mode 1 with 90061000
        // ms gives "1天01:01:01".
        if (days > 0) {
            return days + "天" + formatTime;
        } else {
            return formatTime;
        }
    }
}
