/*
 * Converts between Gregorian dates and lunar dates for 1900-2100 by counting days from 1900-01-31.
 * epochDay turns Gregorian dates into day counts. The of method walks lunar years and months,
 * using the bit-packed month lengths and leap month in LUNAR_YEARS, until the offset fits. toSolar
 * sums the same lengths in the other direction. The static helpers also serve SolarTerms,
 * DateFormatUtil and LunarDate.
 */
package com.velrirex.pelveza.calendar;

import java.util.Calendar;

/**
 * 农历日期：1900 年正月初一（公历 1900-01-31）至 2100 年底。
 */
public class LunarInfo {

    /**
     * 每年一项：bit 16 闰月大小，bits 15-4 正月至腊月大小（1 为 30 天），bits 3-0 闰月（0 无闰）。
     */
    static final int[] LUNAR_YEARS = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520
    };
    public static final String[] monthNames = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    static final String[] tens = {"初", "十", "廿", "三"};
    static final String[] units = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /** Days from 1970-01-01 to 1900-01-31 and to 2100-12-31. */
    static final long FIRST_DAY = epochDay(1900, 1, 31), LAST_DAY = epochDay(2100, 12, 31);

    private int year;
    private int month;
    private int day;
    private boolean leap;

    /** Days since 1970-01-01 of a Gregorian date (month 1-12). */
    public static long epochDay(int y, int m, int d) {
        // Counts years from March so that February's leap day is the last day of the year. It uses
        // 400-year eras of 146097 days and a day of year from (153*m+2)/5, and 719468 moves the
        // zero to 1970-01-01. For 1970-01-01: y becomes 1969, era 4, yoe 369, doy 306, and 584388
        // + 134685 + 92 - 3 + 306 - 719468 = 0.
        y -= m <= 2 ? 1 : 0;
        long era = y / 400;
        long yoe = y - era * 400;
        long doy = (153 * (m + (m > 2 ? -3 : 9)) + 2) / 5 + d - 1;
        return era * 146097 + yoe * 365 + yoe / 4 - yoe / 100 + doy - 719468;
    }

    static long epochDay(Calendar c) {
        return epochDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public static int leapMonth(int year) {
        // Indexes the table by year - 1900, so the year must be 1900-2100. A result of 0 means the
        // year has no leap month.
        return LUNAR_YEARS[year - 1900] & 0xf;
    }

    /** Days of a month (1-12), or of the leap month when leap is set. */
    public static int monthDays(int year, int month, boolean leap) {
        int info = LUNAR_YEARS[year - 1900];
        // Month 1 tests bit 15 (0x8000) and month 12 tests bit 4 (0x10). The leap flag tests bit
        // 16 whatever month is passed.
        return (info & (leap ? 0x10000 : 0x10000 >> month)) != 0 ? 30 : 29;
    }

    public static int yearDays(int year) {
        int sum = 0;
        for (int m = 1; m <= 12; m++) {
            sum += monthDays(year, m, false);
        }
        return sum + (leapMonth(year) > 0 ? monthDays(year, leapMonth(year), true) : 0);
    }

    public static boolean isSupported(Calendar calendar) {
        long d = epochDay(calendar);
        return d >= FIRST_DAY && d <= LAST_DAY;
    }

    /** Lunar date of the calendar's day, or null outside 1900-2100. */
    public static LunarInfo of(Calendar calendar, LunarInfo into) {
        if (!isSupported(calendar)) {
            return null;
        }
        long offset = epochDay(calendar) - FIRST_DAY;
        // Reuses into when it is given, so callers can avoid one allocation per day.
        LunarInfo info = into == null ? new LunarInfo() : into;
        int y = 1900;
        // offset is zero-based from 1900's 正月初一, so the walk stops in the first year whose day
        // count exceeds what is left.
        while (offset >= yearDays(y)) {
            offset -= yearDays(y++);
        }
        int leapMonth = leapMonth(y), m = 1;
        boolean leap = false;
        while (true) {
            int days = monthDays(y, m, leap);
            if (offset < days) {
                break;
            }
            offset -= days;
            // A leap month follows the regular month of the same number: with leapMonth 4 the
            // order is 四月, 闰四月, 五月. A leapMonth of 0 never matches because m starts at 1.
            if (!leap && m == leapMonth) {
                leap = true;
            } else {
                leap = false;
                m++;
            }
        }
        info.year = y;
        info.month = m;
        info.day = (int) offset + 1;
        info.leap = leap;
        return info;
    }

    /** Lunar year number of the calendar's day (changes at the Spring Festival). */
    public static int yearIndexOf(Calendar calendar) {
        LunarInfo info = of(calendar, null);
        // Falls back to the Gregorian year outside the table.
        return info == null ? calendar.get(Calendar.YEAR) : info.year;
    }

    /** Gregorian calendar of a lunar date, or null outside the table. */
    public static Calendar toSolar(int year, int month, int day, boolean leap) {
        if (year < 1900 || year > 2100) {
            return null;
        }
        long offset = FIRST_DAY;
        for (int y = 1900; y < year; y++) {
            offset += yearDays(y);
        }
        for (int m = 1; m < month; m++) {
            // Each earlier month also adds its leap month's days when it is the year's leap month.
            offset += monthDays(year, m, false) + (m == leapMonth(year) ? monthDays(year, m, true) : 0);
        }
        // A leap target lies after the regular month of the same number, so that month's length is
        // added first.
        offset += (leap ? monthDays(year, month, false) : 0) + day - 1;
        Calendar c = Calendar.getInstance();
        c.clear();
        // offset is already a count of days since 1970-01-01, so adding it to that date gives the
        // result.
        c.set(1970, 0, 1);
        c.add(Calendar.DAY_OF_MONTH, (int) offset);
        return c;
    }

    public static String dayName(int day) {
        // Without these cases the tens and units tables would give 十十 for 10 and 廿十 for 20. Other
        // days combine the two tables, e.g. 5 is 初五, 15 is 十五 and 21 is 廿一.
        return day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十" : tens[day / 10] + units[day % 10];
    }

    public int getYearNumber() {
        return year;
    }

    public int getMonthNumber() {
        return month;
    }

    public int getDayNumber() {
        return day;
    }

    public boolean isLeapMonth() {
        return leap;
    }

    /** 年名，如“甲辰年”。 */
    public String getYearText() {
        return BaziChart.ganZhiName((year - 4) % 60) + "年";
    }

    /** 月名，如“正月”。 */
    public String getMonthText() {
        return monthNames[month - 1];
    }

    /** 日名，如“初五”。 */
    public String getDayText() {
        return dayName(day);
    }
}
