/*
 * Holds the festival tables and answers two questions: which festival or solar term names a given
 * day, and when each festival next occurs. Entries are matched on their "MMdd " prefix and then
 * named by the text after it. Lunar entries are resolved through LunarInfo and term names through
 * SolarTerms. The upcoming method turns a list of entries into ReminderEntry items sorted by date.
 */
package com.velrirex.pelveza.calendar;

import com.velrirex.pelveza.tixing.ReminderEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 节日表：每项“MMdd 名称”，农历节日按农历月日，“0100”为除夕（腊月最后一天）。
 */
public class DateFormatUtil {

    /** 法定节假日，月历中以红字显示。 */
    public static final String[] holidayNames = {"0101 元旦", "0100 除夕", "0101 春节", "0405 清明", "0501 劳动节", "0505 端午", "0815 中秋", "1001 国庆"};
    static final String[] solarFestivals = {"0101 元旦", "0214 情人节", "0308 妇女节", "0312 植树节", "0401 愚人节", "0501 劳动节",
            "0504 青年节", "0601 儿童节", "0701 建党节", "0801 建军节", "0910 教师节", "1001 国庆", "1224 平安夜", "1225 圣诞节"};
    static final String[] lunarFestivals = {"0100 除夕", "0101 春节", "0115 元宵", "0202 龙抬头", "0505 端午", "0707 七夕",
            "0715 中元", "0815 中秋", "0909 重阳", "1208 腊八", "1223 小年"};

    /** 农历节日、公历节日、节气，依次取第一个；都没有时为 null。 */
    static String festivalOf(Calendar calendar, LunarInfo info) {
        int month = info.getMonthNumber();
        int day = info.getDayNumber();
        // Days of a leap month skip the lunar table and fall through to the solar festivals and
        // terms.
        if (!info.isLeapMonth()) {
            // The last day of a non-leap 腊月 is rewritten as month 1, day 0 so it matches the "0100
            // 除夕" entry. A 29-day 腊月 ends on day 29 and a 30-day one on day 30.
            if (month == 12 && day == LunarInfo.monthDays(info.getYearNumber(), 12, false)) {
                day = 0;
                month = 1;
            }
            String name = find(lunarFestivals, month, day);
            if (name != null) {
                return name;
            }
        }
        String name = find(solarFestivals, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        if (name != null) {
            return name;
        }
        int year = calendar.get(Calendar.YEAR);
        // SolarTerms stores zero-based days, hence the minus one.
        int term = SolarTerms.findTermIndex(year, calendar.get(Calendar.DAY_OF_YEAR) - 1);
        return term < 0 ? null : BaziChart.solarTerms[term];
    }

    private static String find(String[] festivals, int month, int day) {
        // The trailing space keeps the key to the whole month-day field. substring(5) then drops
        // those five characters, so "0214 情人节" returns 情人节.
        String key = String.format("%02d%02d ", month, day);
        for (String festival : festivals) {
            if (festival.startsWith(key)) {
                return festival.substring(5);
            }
        }
        return null;
    }

    /** 节日在 from 当天或之后最近的一次，超出农历表时为 null。 */
    static Calendar nextDate(String festival, Calendar from) {
        int month = Integer.parseInt(festival.substring(0, 2));
        int day = Integer.parseInt(festival.substring(2, 4));
        // This matches on the whole entry, so "0101 春节" counts as lunar while "0101 元旦" does not.
        boolean lunar = Arrays.asList(lunarFestivals).contains(festival);
        int term = Arrays.asList(BaziChart.solarTerms).indexOf(festival.substring(5));
        long start = LunarInfo.epochDay(from);
        // Tries the previous, current and next year. This way a lunar date of the prior lunar year
        // that lands early in this Gregorian year, such as 除夕, is still found. The first date on
        // or after from wins, and years outside 1900-2100 are skipped.
        for (int y = from.get(Calendar.YEAR) - 1; y <= from.get(Calendar.YEAR) + 1; y++) {
            Calendar date = Calendar.getInstance();
            date.clear();
            if (y < SolarTerms.FIRST_YEAR || y > SolarTerms.LAST_YEAR) {
                continue;
            } else if (lunar) {
                // Day 0 stands for 除夕 and becomes the last day of that year's 腊月.
                date = day == 0 ? LunarInfo.toSolar(y, 12, LunarInfo.monthDays(y, 12, false), false) : LunarInfo.toSolar(y, month, day, false);
            } else if (term >= 0) {
                date.set(Calendar.YEAR, y);
                date.set(Calendar.DAY_OF_YEAR, SolarTerms.getTermDay(y, term) + 1);
            } else {
                date.set(y, month - 1, day);
            }
            if (LunarInfo.epochDay(date) >= start) {
                return date;
            }
        }
        return null;
    }

    /**
     * Festivals with no date inside the table are dropped, and the rest are sorted by date.
     */
    private static List<ReminderEntry> upcoming(List<String> festivals, Date from) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(from);
        List<ReminderEntry> entries = new ArrayList<>();
        for (String festival : festivals) {
            Calendar date = nextDate(festival, calendar);
            if (date != null) {
                entries.add(new ReminderEntry(festival.substring(5), date.getTime()));
            }
        }
        Collections.sort(entries, new Comparator<ReminderEntry>() {
            @Override
            public int compare(ReminderEntry a, ReminderEntry b) {
                return a.getDate().compareTo(b.getDate());
            }
        });
        return entries;
    }

    /** 各法定节假日下一次的日期，按时间排序。 */
    public static List<ReminderEntry> getLegalHolidays(Date from) {
        return upcoming(Arrays.asList(holidayNames), from);
    }

    /** 其余常见节日下一次的日期，按时间排序。 */
    public static List<ReminderEntry> getHotFestivals(Date from) {
        List<String> festivals = new ArrayList<>(Arrays.asList(lunarFestivals));
        festivals.addAll(Arrays.asList(solarFestivals));
        // removeAll matches whole entries, so legal holidays such as 春节 and 国庆 are removed while
        // entries like 情人节 stay.
        festivals.removeAll(Arrays.asList(holidayNames));
        return upcoming(festivals, from);
    }
}
