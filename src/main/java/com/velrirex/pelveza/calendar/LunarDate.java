/*
 * Converts a Gregorian day into the lunar fields a month-grid cell shows and builds that cell's
 * text. It keeps the last converted year, month, day and leap flag, so the getters describe the
 * most recent successful formatLunar call. It also keeps the server's rest-day and make-up workday
 * strings parsed into static date sets, parsed again lazily whenever either string is reassigned.
 */
package com.velrirex.pelveza.calendar;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 月历格子用的农历日期：formatLunar 把本对象移到某一公历日并返回格子文字。
 */
public class LunarDate {

    /** 服务器下发的放假日、周末调班日（JSON 数组文本，日期写作 yyyy-MM-dd）。 */
    public static String restData;
    public static String weekendData;
    /** 由 restData / weekendData 解析出的 yyyy-MM-dd 集合。 */
    public static Set<String> holidays;
    public static Set<String> workdays;
    private static String parsedRest;
    private static String parsedWeekend;
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");

    /** 本农历年的闰月，0 为无闰月。 */
    public int leapMonth;
    private int year;
    private int month;
    private int day;
    private boolean leap;

    public LunarDate(int year, int month, int day, boolean isday) {
        loadRestDays();
        formatLunar(year, month, day, isday);
    }

    static synchronized void loadRestDays() {
        // The check compares references, so a parse happens on first use and after restData is
        // assigned a different string object. The method is synchronized on the class so
        // concurrent callers do not parse and assign at the same time.
        if (holidays == null || restData != parsedRest) {
            holidays = parseDates(restData);
            parsedRest = restData;
        }
        if (workdays == null || weekendData != parsedWeekend) {
            workdays = parseDates(weekendData);
            parsedWeekend = weekendData;
        }
    }

    private static Set<String> parseDates(String json) {
        Set<String> dates = new HashSet<>();
        // Every yyyy-MM-dd substring is collected regardless of the JSON structure; null text
        // gives an empty set.
        Matcher matcher = DATE.matcher(json == null ? "" : json);
        while (matcher.find()) {
            dates.add(matcher.group());
        }
        return dates;
    }

    /**
     * 移到公历 year-month-day（month 1-12，0 与 13 顺延到相邻年份）。返回格子文字：节日或节气为
     * “名称.农历日”，初一为月名，其余为农历日；isday 时返回“月名日名”。
     */
    public String formatLunar(int year, int month, int day, boolean isday) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar is lenient by default, so month 0 rolls to December of the previous year and 13
        // to January of the next.
        calendar.set(year, month - 1, day);
        LunarInfo info = LunarInfo.of(calendar, null);
        if (info == null) {
            // Outside 1900-2100 the fields keep their previous values.
            return "-";
        }
        this.year = info.getYearNumber();
        this.month = info.getMonthNumber();
        this.day = info.getDayNumber();
        this.leap = info.isLeapMonth();
        this.leapMonth = LunarInfo.leapMonth(this.year);
        String dayText = LunarInfo.dayName(this.day);
        if (isday) {
            return getLunarText() + dayText;
        }
        String festival = DateFormatUtil.festivalOf(calendar, info);
        if (festival != null) {
            return festival + "." + dayText;
        }
        // On day 1 of a leap month the label gets the 闰 prefix, e.g. 闰四月.
        return this.day == 1 ? (leap ? "闰" : "") + getLunarText() : dayText;
    }

    /** 当前农历月名，如“正月”。 */
    public String getLunarText() {
        return LunarInfo.monthNames[month - 1];
    }

    /** 本对象所在农历年的生肖。 */
    public String getZodiacAnimal(int year) {
        // Uses this object's lunar year; the year parameter is not read. For lunar year 1984 the
        // index is 1980 % 12 = 0.
        return BaziChart.zodiacAnimals[(this.year - 4) % 12];
    }

    /** 本对象所在农历年的干支。 */
    public String getYearGanZhi(int year) {
        return BaziChart.ganZhiName((this.year - 4) % 60);
    }

    public int getLeapMonth() {
        return leapMonth;
    }

    public boolean isLeapMonth() {
        return leap;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
