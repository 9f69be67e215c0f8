/*
 * Preloads the calendar tables at startup and lists one year's solar terms as reminder entries.
 * Each term's zero-based day of year from SolarTerms is turned into a date and named from
 * BaziChart.solarTerms.
 */
package com.velrirex.pelveza.calendar;

import com.velrirex.pelveza.tixing.ReminderEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 农历与节气数据的载入和查询。
 */
public class CalendarLoader {

    /** 启动时载入农历表、节气表和节假日数据，使首屏不再等待。 */
    public static void load() {
        Calendar today = Calendar.getInstance();
        // The result is discarded. Constructing it parses the rest-day sets and loads the lunar,
        // festival and term tables before the first screen needs them.
        new LunarDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), false);
    }

    /** 某年的二十四节气及日期；upcoming 时只列今天及以后的。 */
    public List<ReminderEntry> getSolarTerms(int year, boolean upcoming) {
        List<ReminderEntry> terms = new ArrayList<>();
        long today = LunarInfo.epochDay(Calendar.getInstance());
        // For a year outside the table the first lookup returns -1, so the loop ends at once and
        // the list is empty.
        for (int i = 0; i < 24 && SolarTerms.getTermDay(year, i) >= 0; i++) {
            Calendar date = Calendar.getInstance();
            date.clear();
            date.set(Calendar.YEAR, year);
            date.set(Calendar.DAY_OF_YEAR, SolarTerms.getTermDay(year, i) + 1);
            if (!upcoming || LunarInfo.epochDay(date) >= today) {
                terms.add(new ReminderEntry(BaziChart.solarTerms[i], date.getTime()));
            }
        }
        return terms;
    }
}
