/*
 * Calendar helpers for laying out a month: the weekday a month starts on, the number of days in a
 * month, and a Gregorian leap-year test. The most recent weekday and day count are kept in
 * instance fields that later calls overwrite.
 */
package com.velrirex.pelveza.calendar;

import java.util.Calendar;

public class CalendarUtil {

    private int days = 0;
    private int weekday = 0;

    public CalendarUtil() {
    }

    public int firstWeekday(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Calendar months count from 0, so a month given as 1–12 is shifted down by one, e.g.
        // March (3) is set as 2.
        c.set(year, month - 1, 1);

        // 星期的第一天是从0开始的  0 星期日  1 星期一  2 星期二  3 星期三  4 星期四  5 星期五  6 星期六
        weekday = c.get(Calendar.DAY_OF_WEEK) - 1;
        return weekday;
    }

    public int daysInMonth(boolean isLeapYear, int month) {
        // A month outside 1–12 matches no case and returns the previous call's value, which is 0
        // on a new instance.
        switch (month) {
            case 1:
                days = 31;
                break;
            case 2:
                if (isLeapYear) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
            case 3:
                days = 31;
                break;
            case 4:
                days = 30;
                break;
            case 5:
                days = 31;
                break;
            case 6:
                days = 30;
                break;
            case 7:
                days = 31;
                break;
            case 8:
                days = 31;
                break;
            case 9:
                days = 30;
                break;
            case 10:
                days = 31;
                break;
            case 11:
                days = 30;
                break;
            case 12:
                days = 31;
                break;
        }

        return days;
    }

    public boolean isLeapYear(int year){
        // Years divisible by 100 must also divide by 400: 1900 gives false, 2000 gives true, 2024
        // gives true.
        return  ((year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0));
    }

}
