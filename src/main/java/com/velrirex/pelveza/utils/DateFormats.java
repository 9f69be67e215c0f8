/*
 * Formats dates with SimpleDateFormat instances cached per thread and per pattern, and maps
 * Calendar weekday numbers to short Chinese weekday names. formatDate and getFormat both use the
 * same per-thread lookup, so on one thread they hand out the same instance for a given pattern.
 */
package com.velrirex.pelveza.utils;

import android.support.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DateFormats {

    /**
     * One SimpleDateFormat per pattern and thread, reused for every call on that thread. Neither
     * HashMap nor SimpleDateFormat is synchronized, so no thread shares them.
     */
    private static ThreadLocal<Map<String, SimpleDateFormat>> formatCache = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        protected Map<String, SimpleDateFormat> initialValue() {
            return new HashMap<String, SimpleDateFormat>();
        }
    };


    public static String weekdayName(int weekday) {
        // Values above 7 are reduced mod 7, so 8 becomes 1 (Calendar.SUNDAY). 14 becomes 0, which
        // matches no case and gives an empty string, as 0 and negative values do.
        weekday = weekday > 7 ? weekday % 7 : weekday;
        String format;
        switch (weekday) {
            case Calendar.SUNDAY:
                format = "周日";
                break;
            case Calendar.MONDAY:
                format = "周一";
                break;
            case Calendar.TUESDAY:
                format = "周二";
                break;
            case Calendar.WEDNESDAY:
                format = "周三";
                break;
            case Calendar.THURSDAY:
                format = "周四";
                break;
            case Calendar.FRIDAY:
                format = "周五";
                break;
            case Calendar.SATURDAY:
                format = "周六";
                break;
            default:
                format = "";
                break;
        }
        return format;
    }

    /**
     * 格式化日期
     */
    public static String formatDate(String pattern, Date date) {
        return getOrCreateFormat(pattern).format(date);
    }

    /**
     * The returned instance stays in the cache, so a change to it, such as a new time zone,
     * carries over to later formatDate calls with this pattern on the same thread.
     */
    public static SimpleDateFormat getFormat(String pattern) {
        return getOrCreateFormat(pattern);
    }

    @NonNull
    private static SimpleDateFormat getOrCreateFormat(String pattern) {
        SimpleDateFormat sdf = formatCache.get().get(pattern);
        if (sdf == null) {
            sdf = new SimpleDateFormat(pattern);
            formatCache.get().put(pattern, sdf);
        }
        return sdf;
    }

}
