/*
 * Expands a packed table of the twenty-four solar terms for 1900-2100 into termDays, zero-based
 * days of the year, when the class is first used. Each term's day of month is its MIN_DAY base
 * plus a two-bit offset read from DATA, then converted with dayOfYear. getTermDay reads the
 * result, and rankInYear and findTermIndex search one year's ascending 24 entries to place a day
 * among them.
 */
package com.velrirex.pelveza.calendar;

/**
 * 二十四节气表 1900-2100（中国标准时间）：termDays 按年每年 24 项，为节气在当年的日序（从 0 起）。
 */
public class SolarTerms {

    /**
     * The smallest day of month each term can fall on, in term order from 小寒. Terms pair up by
     * month, so term t lies in month t / 2.
     */
    private static final int[] MIN_DAY = {4, 19, 3, 18, 4, 19, 4, 19, 4, 20, 4, 20, 6, 22, 6, 22, 6, 22, 7, 22, 6, 21, 6, 21};
    /** Two terms per hex digit, each the day of month minus MIN_DAY (0-3), 1900 first. */
    private static final String DATA =
            "95a59a599aa5a5a6aa9aaaa9a9aaaeaaaaaaaafaeeaeeaaaeaa59a599aa5a5a6aa9aaaa9a9aaaaaaaaaaaafaeeaeeaaaeaa59a599aa5a5a6aa9aaaa9" +
            "a9aaaaaaaaaaaafaeeaeeaaaeaa59a599a9595a6aa9a9aa9a5a6aaaaaaaaaabaaeaaeaaaaaa59a59969595a69a9a9aa9a5a6aaaaaaa9aabaaeaaeaaa" +
            "aaa59a59969595a59a9a9aa5a5a6aaaaaaa9a9aaaeaaeaaaaaa59a59969595a59a9a9aa5a5a6aa9aaaa9a9aaaeaaeaaaaaa59a59955595a59a599aa5" +
            "a5a6aa9aaaa9a9aaaeaaaaaaaaa59959955595a59a599aa5a5a6aa9aaaa9a9aaaaaaaaaaaaa59959955595a59a599aa5a5a6aa9aaaa9a9aaaaaaaaaa" +
            "aaa59959955595a59a599aa5a5a6aa9aaaa9a9aaaaaaaaaaaaa55959955595a59a59969595a6aa9a9aa9a5a6aaaaaaaaaa655955955555a59a599695" +
            "95a59a9a9aa9a5a6aaaaaaaaaa655955955555a59a59969595a59a9a9aa5a5a6aa9aaaa9aa555955955555a59a59969595a59a599aa5a5a6aa9aaaa9" +
            "a9555955555555a59959955595a59a599aa5a5a6aa9aaaa9a9555955555555a59959955595a59a599aa5a5a6aa9aaaa9a9555555555555a599599555" +
            "95a59a599aa5a5a6aa9aaaa9a9555555555555a55959955595a59a599aa5a5a6aa9a9aa9a9515555555555a55955955595a59a5996a595a69a9a9aa9" +
            "a9515555555555a55955955595a59a59969595a59a9a9aa9a5515545555555655955955555a59a59969595a59a5a9aa5a55155455554555559555555" +
            "55a59959969595a59a599aa5a5515545555454555955555555a59959955595a59a599aa5a5515545555454555555555555a59959955595a59a599aa5" +
            "a5515545555454555555555555a59959955595a59a599aa5a5515545555454555555555555a55955955595a59a599aa5a55155454554545155555555" +
            "55a55955955595a59a5996a5a5514545455454515545555555a55955955595a59a59969595504545455450515545555555655955955555a599599695" +
            "95504504455450515545555455555955555555a59959969595504504455050515545555454555555555555a599599555955045044550505155455554" +
            "54555555555555a59959955595504504455050515545555454555555555555a55955955595504504455050515545555454555555555555a559559555" +
            "95504504455050514545455454515555555555a55955955595504504415050504545455454515545555555a559559555955044044140405045044554" +
            "505155455555555559555555555044044140405045044554505155455555555555555555555044044140405045044550505155455554555555555555" +
            "555044044000405045044550505155455554545555555555555044044000405045044550505155455554545555555555555004004000405045044550" +
            "505145454554545555555555555004004000405045044150505145454554545155455555555004004000405045044150505045054554545155455555" +
            "555004004000405044044140505045044554505155455555550004000000005044044140405045044554505155455555550000000000005044044140" +
            "405045044550505155455554550000000000005044044000405045044550505155455554540000000000005044004000405045044550505155455554" +
            "545555555555";

    public static final int FIRST_YEAR = 1900;
    public static final int LAST_YEAR = 2100;
    public static final int[] termDays = new int[(LAST_YEAR - FIRST_YEAR + 1) * 24];

    static {
        for (int i = 0; i < termDays.length; i++) {
            // Each hex digit carries two terms: an even index reads its high two bits and the
            // following odd index reads its low two bits. DATA needs at least 201 * 12 digits, or
            // class initialisation fails.
            int v = Character.digit(DATA.charAt(i / 2), 16);
            int year = FIRST_YEAR + i / 24;
            int term = i % 24;
            // The offset ranges from 0 to 3, so a term with base 6 and offset 2 falls on the 8th
            // of its month.
            int day = MIN_DAY[term] + (i % 2 == 0 ? v >> 2 : v & 3);
            termDays[i] = dayOfYear(year, term / 2, day);
        }
    }

    /** Zero-based day of year of month (0-11) and day. */
    static int dayOfYear(int year, int month, int day) {
        int doy = day - 1;
        for (int m = 0; m < month; m++) {
            // February gets one extra day when CalendarUtil reports a leap year; month 0 leaves
            // just day - 1.
            doy += BaziChart.monthDays[m] + (m == 1 && new CalendarUtil().isLeapYear(year) ? 1 : 0);
        }
        return doy;
    }

    /** Day of year of term index (0 = 小寒), or -1 outside the table. */
    public static int getTermDay(int year, int index) {
        // The index is not range-checked and must be 0-23.
        return year < FIRST_YEAR || year > LAST_YEAR ? -1 : termDays[(year - FIRST_YEAR) * 24 + index];
    }

    /** Index of the last term on or before the day; -1 before 小寒. */
    public static int rankInYear(int year, int dayOfYear) {
        int rank = -1;
        // This relies on a year's terms being in ascending order; a day between terms 5 and 6
        // gives 5. For a year outside the table every lookup is -1, so the result is 23, which
        // findTermIndex then rejects.
        while (rank < 23 && getTermDay(year, rank + 1) <= dayOfYear) {
            rank++;
        }
        return rank;
    }

    /** Index of the term falling on the day, or -1. */
    public static int findTermIndex(int year, int dayOfYear) {
        int rank = rankInYear(year, dayOfYear);
        // The result is non-negative only when a term falls exactly on that day.
        return rank >= 0 && getTermDay(year, rank) == dayOfYear ? rank : -1;
    }
}
