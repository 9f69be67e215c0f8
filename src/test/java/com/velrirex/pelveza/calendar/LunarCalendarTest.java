/*
 * Checks lunar dates, solar terms, festivals, server rest days and bazi pillars against known
 * calendar facts. The asserts after each formatLunar call read what that call left on the same
 * LunarDate instance, so their order matters. The rest-day test sets static fields, and those
 * outlive the test.
 */
package com.velrirex.pelveza.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velrirex.pelveza.tixing.ReminderEntry;
import com.velrirex.pelveza.utils.DateFormats;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LunarCalendarTest {

    @Test
    public void springFestivalLeapMonthAndYearBoundary() {
        LunarDate date = new LunarDate(2024, 2, 10, false);
        // The festival name and the lunar day are joined by a dot. 2024-02-10 is the first day of
        // the first lunar month.
        assertEquals("春节.初一", date.formatLunar(2024, 2, 10, false));
        assertEquals(1, date.getMonth());
        assertEquals("甲辰", date.getYearGanZhi(2024));
        assertEquals("龙", date.getZodiacAnimal(2024));
        // The grid's year label, read after a mid-January 2031 cell, is that day's lunar year 2030.
        LunarDate january2031 = new LunarDate(2031, 1, 13, false);
        // Mid-January 2031 comes before that year's Spring Festival, hence 庚戌 (lunar 2030) rather
        // than 辛亥.
        assertEquals("庚戌狗", january2031.getYearGanZhi(2031) + january2031.getZodiacAnimal(2031));

        // 2023 has a leap second month; its first day shows as the month name in the grid.
        assertEquals("闰二月", date.formatLunar(2023, 3, 22, false));
        assertTrue(date.isLeapMonth());
        assertEquals(2, date.getLeapMonth());
        // In this pattern R gives the 闰 prefix, UU the month name and NN the day.
        assertEquals("闰二月初一", new JCalendar(2023, 3, 22).format("RUUNN"));

        // New Year's Eve closes lunar 2022; month 13 rolls into the next year.
        assertEquals("除夕.三十", date.formatLunar(2023, 1, 21, false));
        // Month 13 of 2024 is read as January 2025. Its first day is New Year's Day and lunar 初二
        // of the twelfth month, so getMonth then reads 12.
        assertEquals("元旦.初二", date.formatLunar(2024, 13, 1, false));
        assertEquals(12, date.getMonth());
        JCalendar eve = new JCalendar(2024, 12, 31);
        // 2024-12-31 still falls in lunar 2024, which only ends on 2025-01-28.
        assertEquals(2024, eve.getLunarYearNumber());
        assertEquals("腊月初一", eve.format("UUNN"));
    }

    @Test
    public void solarTermsAndFestivals() {
        List<ReminderEntry> terms = new CalendarLoader().getSolarTerms(2024, false);
        assertEquals(24, terms.size());
        // Index 23 is the last of the 24 terms.
        assertEquals("冬至", terms.get(23).getTitle());
        assertEquals("2024-12-21", DateFormats.formatDate("yyyy-MM-dd", terms.get(23).getDate()));
        // A solar term takes the festival's place in front of the dot. 2024-04-04 is 清明 on lunar
        // day 26.
        assertEquals("清明.廿六", new LunarDate(2024, 4, 4, false).formatLunar(2024, 4, 4, false));
        // The month pillar turns at 立春 (2024-02-04).
        assertEquals("乙丑", BaziChart.fromCalendar(new JCalendar(2024, 2, 3)).getMonthPillarText());
        assertEquals("丙寅", BaziChart.fromCalendar(new JCalendar(2024, 2, 4)).getMonthPillarText());
        // 2024-02-29 is 井木犴; the mansion moves on by one on March 1 of a leap year too.
        assertEquals("鬼金羊宿星", BaziChart.constellationOf(2024, 2, 1));

        Calendar from = Calendar.getInstance();
        // Only the year, month and day are set. The time of day stays the current one.
        from.set(2025, Calendar.JANUARY, 2);
        List<ReminderEntry> holidays = DateFormatUtil.getLegalHolidays(from.getTime());
        // The first holiday after 2025-01-02 is 除夕 on 2025-01-28. Because the last entry is 元旦,
        // the list runs into the following year.
        assertEquals("除夕", holidays.get(0).getTitle());
        assertEquals("2025-01-28", DateFormats.formatDate("yyyy-MM-dd", holidays.get(0).getDate()));
        assertEquals("元旦", holidays.get(holidays.size() - 1).getTitle());
        for (ReminderEntry entry : holidays) {
            // The date is checked only if 中秋 is in the list. Otherwise the loop passes without
            // asserting.
            if (entry.getTitle().equals("中秋")) {
                assertEquals("2025-10-06", DateFormats.formatDate("yyyy-MM-dd", entry.getDate()));
            }
        }
    }

    @Test
    public void restDaysFollowServerData() {
        // Building a LunarDate parses these static JSON arrays into the static holidays and
        // workdays sets.
        LunarDate.restData = "[\"2025-10-01\",\"2025-10-02\"]";
        LunarDate.weekendData = "[\"2025-09-28\"]";
        new LunarDate(2025, 10, 1, false);
        assertTrue(LunarDate.holidays.contains("2025-10-02"));
        assertTrue(LunarDate.workdays.contains("2025-09-28"));
        // Rebuilding after emptying restData shows the holidays set is replaced each time, not
        // added to.
        LunarDate.restData = "[]";
        new LunarDate(2025, 10, 1, false);
        assertFalse(LunarDate.holidays.contains("2025-10-02"));
    }

    @Test
    public void baziOfKnownBirthTime() {
        JCalendar birth = new JCalendar(1990, 5, 15);
        birth.setTimeOfDay(10, 30, 0);
        // 10:30 falls in the 巳 hour (09:00-10:59), which gives 辛巳时.
        assertEquals("庚午年 辛巳月 庚辰日 辛巳时", BaziChart.fromCalendar(birth).toString());
        assertEquals("马", birth.getZodiacAnimal());
        // 23:00 belongs to the next day's first hour.
        birth.setTimeOfDay(23, 10, 0);
        // The day moves on to the 辛 day, and the 子 hour of a 辛 day is 戊子.
        assertEquals("戊子", birth.getBaziChart().getHourPillarText());
    }
}
