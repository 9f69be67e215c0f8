/*
 * Expands a date pattern by scanning it in runs of one repeated letter and replacing each
 * recognised run with a field of a JCalendar. The long and Date overloads both end in the
 * JCalendar overload, which edits a SpannableStringBuilder in place. Quoted text goes through
 * skipQuotes, and each letter run goes to a helper that picks its form from the run length.
 * Gregorian fields come from Calendar, while lunar and zodiac runs ask JCalendar.
 */
package com.velrirex.pelveza.calendar;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarFormatter {


    /**
     * 去掉引号包围的文字中的引号，返回保留下来的字符数
     */
    private static int skipQuotes(SpannableStringBuilder builder, int start, int length) {
        // Called with start on a quote. A doubled quote keeps one quote as a literal and returns
        // 1. Otherwise the opening quote is deleted, the text after it is kept with each inner ''
        // collapsed to one quote, and the closing quote is deleted; with no closing quote the rest
        // stays literal. Example: "'at' h" becomes "at h" and returns 2, so the caller resumes at
        // the space.
        int count = 0;
        if(start + 1 < length && builder.charAt(start + 1) == '\'') {
            builder.delete(start, start + 1);
            count = 1;
            return count;
        } else {
            count = 0;
            builder.delete(start, start + 1);
            --length;

            while(start < length) {
                if(builder.charAt(start) == '\'') {
                    if(start + 1 < length && builder.charAt(start + 1) == '\'') {
                        builder.delete(start, start + 1);
                        --length;
                        ++count;
                        ++start;
                    } else {
                        builder.delete(start, start + 1);
                        break;
                    }
                } else {
                    ++start;
                    ++count;
                }
            }

            return count;
        }
    }

    public static CharSequence format(CharSequence pattern, long timeInMillis) {
        return format(pattern, new Date(timeInMillis));
    }


    public static CharSequence format(CharSequence pattern, JCalendar calendar) {
        SpannableStringBuilder builder = new SpannableStringBuilder(pattern);
        int length = pattern.length();
        int index = 0;

        while(index < length) {
            char c = builder.charAt(index);
            if(c == '\'') {
                // Skips the literal characters that skipQuotes kept, so they are never read as
                // fields; length is reread because quotes were deleted.
                index += skipQuotes(builder, index, length);
                length = builder.length();
            } else {
                int count = 1;

                // The run length selects the form: "MM" gives count 2 and a zero-padded month.
                while(index + count < length && builder.charAt(index + count) == c) {
                    ++count;
                }

                String text = null;
                int value;
                switch(c) {
                    case 'E':
                        value = calendar.get(Calendar.DAY_OF_WEEK);
                        text = formatWeekday(value, count, c);
                        break;
                    case 'K':
                        // HOUR is the 12-hour field, so 'K' prints 1-12 with 0 shown as 12. 'h'
                        // below prints HOUR_OF_DAY 0-23.
                        value = calendar.get(Calendar.HOUR);
                        if(value == 0) {
                            value = 12;
                        }

                        text = padNumber(value, count);
                        break;
                    case 'L':
                        text = formatLunarYear(calendar, count);
                        break;
                    case 'M':
                        value = calendar.get(Calendar.MONTH);
                        text = formatMonth(value, count, c);
                        break;
                    case 'N':
                        text = formatLunarDay(calendar, count);
                        break;
                    case 'R':
                        text = formatLeapMonth(calendar, count);
                        break;
                    case 'S':
                        text = calendar.getZodiacAnimal();
                        break;
                    case 'U':
                        text = formatLunarMonth(calendar, count);
                        break;
                    case 'd':
                        text = padNumber(calendar.get(Calendar.DAY_OF_MONTH), count);
                        break;
                    case 'h':
                        text = padNumber(calendar.get(Calendar.HOUR_OF_DAY), count);
                        break;
                    case 'm':
                        text = padNumber(calendar.get(Calendar.MINUTE), count);
                        break;
                    case 's':
                        text = padNumber(calendar.get(Calendar.SECOND), count);
                        break;
                    case 'y':
                        value = calendar.get(Calendar.YEAR);
                        text = formatYear(value, count);
                        break;
                    case 'z':
                        text = formatZone(calendar, count);
                }

                // Letters with no case leave text null and are copied through unchanged. After a
                // replacement, index moves past the inserted text, so field output is never
                // rescanned as pattern letters. length is reread because the builder changed size.
                if(text != null) {
                    builder.replace(index, index + count, text);
                    index += text.length();
                    length = builder.length();
                } else {
                    index += count;
                }
            }
        }

        // A Spanned pattern comes back as a SpannedString so its spans survive; anything else
        // becomes a String.
        return pattern instanceof Spanned?new SpannedString(builder):builder.toString();
    }

    public static CharSequence format(CharSequence pattern, Date date) {
        JCalendar calendar = JCalendar.newInstance();
        calendar.setTime(date);
        return format(pattern, calendar);
    }

    private static String formatOffset(int offsetMillis, int count) {
        // The sign is written first and the magnitude is split into hours and minutes: -18000000
        // ms gives "-0500" and 19800000 ms gives "+0530".
        int seconds = offsetMillis / 1000;
        StringBuilder sb = new StringBuilder();
        if(seconds < 0) {
            sb.insert(0, "-");
            seconds = -seconds;
        } else {
            sb.insert(0, "+");
        }

        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        sb.append(padNumber(hours, 2));
        sb.append(padNumber(minutes, 2));
        String result = sb.toString();
        return result;
    }

    private static String formatWeekday(int dayOfWeek, int count, int c)   {

        // dayOfWeek is Calendar's 1-7 with Sunday as 1, so Sunday maps to 日. A run of 3 prefixes
        // 星期, a run of 2 prefixes 周, and other runs give the bare character: Monday with "EEE"
        // prints 星期一.
        String name           = JCalendar.weekdayNames[dayOfWeek - 1];
        if (count == 3) {
            name = "星期"+name;
        }else if (count == 2) {
            name="周"+name;
        }
        return name;
    }

    public static String formatLunarDay(JCalendar calendar, int count) {
        return count == 2?calendar.getLunarDayText():String.valueOf(calendar.getLunarDayNumber());
    }

    private static String formatZone(Calendar calendar, int count) {
        TimeZone timeZone = calendar.getTimeZone();
        // Runs of 2 or more give the zone's short name, using the daylight name when DST_OFFSET is
        // nonzero. A single 'z' gives the numeric offset from ZONE_OFFSET plus DST_OFFSET, e.g.
        // 28800000 ms prints "+0800".
        return count >= 2?timeZone.getDisplayName(calendar.get(Calendar.DST_OFFSET) != 0, TimeZone.SHORT):formatOffset(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET), count);
    }

    private static String formatYear(int year, int count) {
        String result = null;
        // Runs of 1-2 print the last two digits padded (2005 gives "05"), a run of 5 adds 544
        // (2024 gives 2568), and other runs print the full year.
        if(count <= 2) {
            result = padNumber(year % 100, 2);
        } else if(count == 5) {
            result = String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(year + 544)});
        } else {
            result = String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(year)});
        }

        return result;
    }

    private static String formatMonth(int month, int count, int c) {
        String result = null;
        // Calendar.MONTH is 0-based, so 2 becomes 3; a run of 2 prints "03" and other runs print
        // "3".
        int monthNumber = month + 1;
        if(count == 2) {
            result = padNumber(monthNumber, 2);
        } else {
            result = String.valueOf(monthNumber);
        }

        return result;
    }


    private static String formatLunarYear(JCalendar calendar, int count) {
        String result = null;
        int index = calendar.getLunarYearNumber();
        // Years below 1800 print nothing, including the -1 given when the date has no lunar data.
        // A run of 2 spells the four digits one numeral each, so 2024 prints 二零二四; other runs use
        // the lunar year text.
        if(index < 1800) {
            result = "";
        } else if(count == 2) {
            StringBuilder sb = new StringBuilder();
            sb.append(JCalendar.numeralNames[index / 1000]);
            sb.append(JCalendar.numeralNames[index % 1000 / 100]);
            sb.append(JCalendar.numeralNames[index % 100 / 10]);
            sb.append(JCalendar.numeralNames[index % 10]);
            result = sb.toString();
        } else {
            result = calendar.getLunarYearText();
        }

        return result;
    }

    private static String padNumber(int value, int width) {
        // The width is built into the format string, so padNumber(7, 2) gives "07"; longer numbers
        // are not cut.
        return String.format(Locale.getDefault(), "%0" + width + "d", new Object[]{Integer.valueOf(value)});
    }


    private static String formatLeapMonth(JCalendar calendar, int count) {
        return calendar.isLeapMonth()?"闰":"";
    }

    private static String formatLunarMonth(JCalendar calendar, int count) {
        // A run of 2 prints the lunar month text; any other run prints the lunar month number.
        return count == 2?calendar.getLunarMonthText():String.valueOf(calendar.getLunarMonthNumber());
    }
}
