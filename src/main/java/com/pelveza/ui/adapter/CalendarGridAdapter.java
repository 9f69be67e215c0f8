/*
 * Fills and draws a 42-cell month grid, six rows of seven, where each cell pairs a solar day
 * number with a lunar text. loadMonth works out the month length, the leading offset and the
 * previous month's length, then fillCells writes each cell as "day.lunarText" for the previous
 * month's last days, the month itself and the next month's first days. getView splits that string
 * apart again, styles it with spans, marks holidays, alarm dates, edge columns and the selected
 * cell, and reports bound cells to the OnDayClickListener. The month-level lunar fields are set
 * only inside fillCells.
 */
package com.pelveza.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrirex.pelveza.calendar.CalendarUtil;
import com.velrirex.pelveza.calendar.DateFormatUtil;
import com.velrirex.pelveza.calendar.LunarDate;
import com.velrirex.pelveza.ui.activiies.CalendarActivity;
import com.velrirex.pelveza.utils.DateFormats;
import com.velrirex.pelveza.utils.Logger;
import com.zsoft.calendar.R;

import java.util.Calendar;

public class CalendarGridAdapter extends BaseAdapter {
    /**
     * Each entry is "day.lunar" as built by fillCells. Forty-two entries give six full weeks,
     * whatever weekday the month starts on.
     */
    private String[] cells = new String[42];
    /**
     * Index of today's cell, or -1. fillCells sets it only when the loaded month contains today;
     * otherwise it keeps its earlier value.
     */
    private int selectedIndex = -1;
    private Context context;

    private int todayYear;
    private int todayMonth;
    private int todayDay;
    private String lunarText;
    private String zodiacAnimal;

    private int daysInMonth;
    private int prevMonthDays;
    private int leadingDays;
    int nextDayCounter;

    private boolean leapYear;
    private int year;
    private int month;
    private String selectedDateKey;

    private String leapMonthText;
    private String ganZhiYear;
    private String cellText;

    private CalendarUtil calendarMath;
    private LunarDate lunarCalendar;

    private OnDayClickListener listener;

    public CalendarGridAdapter(Context context, int year,
                               int month, String selectedDateKey, OnDayClickListener listener) {
        this.context = context;
        Logger.error("big-calendar", "LunarCalendarOnCreate----------" + System.currentTimeMillis());

        Calendar today = Calendar.getInstance();
        todayYear = today.get(Calendar.YEAR);
        todayMonth = today.get(Calendar.MONTH) + 1;
        todayDay = today.get(Calendar.DATE);

        calendarMath = new CalendarUtil();
        lunarCalendar = new LunarDate(year, month, todayDay, false);
        this.selectedDateKey = selectedDateKey;
        this.year = year;
        this.month = month;

        this.listener = listener;

        loadMonth(year, month);
    }

    @Override
    public int getCount() {
        return cells.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CellHolder holder;

        if (convertView == null) {
            holder = new CellHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.calendar_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tvtext);
            holder.lunarView = (TextView) convertView.findViewById(R.id.id_jjday);
            holder.dotView = (ImageView) convertView.findViewById(R.id.id_spot);
            convertView.setTag(holder);
        } else {
            holder = (CellHolder) convertView.getTag();
        }

        // Index 0 is the day number and index 1 is the lunar text. A third part appears only when
        // the lunar text itself contains a dot.
        String[] cellParts = cells[position].split("\\.");
        String day = cellParts[0];

        Calendar cell = Calendar.getInstance();
        cell.set(Calendar.YEAR, year);
        cell.set(Calendar.MONTH, month - 1);
        cell.set(Calendar.DATE, Integer.parseInt(day));
        String lunar = cellParts[1];

        String holiday = holidayMark(Integer.parseInt(day));
        SpannableString cellSpan = new SpannableString(day + "\n" + lunar);
        cellSpan.setSpan(new RelativeSizeSpan(1.4f), 0, day.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // For three-part cells, the smaller blue span covers only the second part. Its offsets
        // skip the day digits and the newline: day "12" with a two-character lunar part spans
        // characters 3 to 5.
        if (cellParts.length == 3) {
            cellSpan.setSpan(new RelativeSizeSpan(0.8f), day.length() + 1, day.length() + lunar.length()
                    + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cellSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_blue)), day
                    .length() + 1, day.length() + lunar.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // Every holidayNames entry must contain a space, or the split throws
            // ArrayIndexOutOfBoundsException. Its second token is compared with the lunar text,
            // and a match recolors that span red.
            for (String ho : DateFormatUtil.holidayNames) {
                String s = ho.split(" ")[1];
                if (s.equals(lunar))
                    cellSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.redd)),
                            day.length() + 1, day.length() + lunar.length() + 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        } else {
            // Shrinks everything after the newline. The raw cell length matches the span text
            // length because the dot and the newline are one character each, so "12.abc" and
            // "12\nabc" are both 6 long.
            cellSpan.setSpan(new RelativeSizeSpan(0.8f), day.length() + 1,
                    cells[position].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.textView.setText(cellSpan);

        // Only positions leadingDays through leadingDays + daysInMonth - 1 get holiday marks,
        // alarm dots and selection. With 3 leading days and 30 days, that is positions 3 to 32.
        if (position < (daysInMonth + leadingDays) && position >= leadingDays) {
            holder.textView.setTextColor(0xff000000);
            holder.textView.setTag(position);

            holder.lunarView.setText(holiday);

            // check red dot
            if (CalendarActivity.alarmDates.contains(DateFormats.formatDate("yyyy-MM-dd", cell.getTime()))) {
                holder.dotView.setVisibility(View.VISIBLE);
            } else
                holder.dotView.setVisibility(View.INVISIBLE);

            // The key is the unpadded year + month + day, so 2024, 3 and day "5" give "202435".
            // selectedDateKey must be built the same way.
            if ((year + "" + month + day).equals(selectedDateKey)) {
                // Passes the month-level lunar, ganzhi and zodiac fields captured in fillCells, or
                // the lunar text set by the latest lunarTextFor call.
                listener.onCellBound(holder.textView, cellParts, lunarText, ganZhiYear, zodiacAnimal);
            }

            if (selectedIndex == position) {
                holder.textView.setTag(-1, true);
                holder.textView.setBackgroundResource(R.drawable.blue_oval);

                if (cellParts.length == 3) {
                    cellSpan = new SpannableString(day + "\n" + lunar);
                    cellSpan.setSpan(new RelativeSizeSpan(0.6f), day.length() + 1, day.length()
                            + lunar.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cellSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)),
                            day.length() + 1, day.length() + lunar.length() + 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    holder.textView.setText(cellSpan);
                    holder.textView.setTextColor(Color.WHITE);
                } else {
                    holder.textView.setTextColor(Color.WHITE);
                }
                // Fires on every bind of the selected position, so the listener may be called
                // again whenever the grid redraws that cell.
                listener.onDaySelected(cell);
            }
            // The edge-column blue replaces the black set above. Because it runs after the
            // selection styling, the check below restores white for a selected cell in an edge
            // column.
            if (isWeekend(position)) {
                TextView tv = (TextView) convertView.findViewById(R.id.tvtext);
                tv.setTextColor(context.getResources().getColor(R.color.main_blue));
            }
            if (selectedIndex == position)
                holder.textView.setTextColor(Color.WHITE);
        } else {
            // Cells from the neighbouring months are greyed, and their edge columns are grey-blue.
            holder.textView.setTextColor(0xffcccccc);
            if (isWeekend(position)) {
                TextView tv = (TextView) convertView.findViewById(R.id.tvtext);
                tv.setTextColor(context.getResources().getColor(R.color.gray_blue));
            }
        }
        return convertView;
    }

    // ---- private helpers ----

    private void fillCells(int year, int month) {
        nextDayCounter = 1;
        // First day number in the leading cells. With a 31-day previous month and 3 leading days,
        // cells 0 to 2 show 29, 30 and 31.
        int prevMonthStart = prevMonthDays - leadingDays + 1;
        int currentMonthEnd = daysInMonth + leadingDays;
        for (int i = 0; i < cells.length; i++) {
            if (i < leadingDays) {
                cellText = lunarCalendar.formatLunar(year, month - 1,
                        prevMonthStart + i, false);
                cells[i] = (prevMonthStart + i) + "." + cellText;
            } else if (i < currentMonthEnd) {
                String day = String.valueOf(i - leadingDays + 1);
                cellText = lunarCalendar.formatLunar(year, month, i
                        - leadingDays + 1, false);
                cells[i] = (i - leadingDays + 1) + "." + cellText;
                if ((todayYear == year) && (todayMonth == month)
                        && (todayDay == Integer.parseInt(day))) {
                    // Today's cell becomes the selected cell, which getView draws on the blue
                    // oval.
                    selectedIndex = i;
                }
                // Month-level lunar text, zodiac animal, leap month and ganzhi year come from the
                // LunarDate state right after formatting cell 15, so they describe that day.
                if (i == 15) {
                    lunarText = lunarCalendar.getLunarText();
                    setZodiacAnimal(lunarCalendar.getZodiacAnimal(year));
                    setLeapMonthText(lunarCalendar.leapMonth == 0 ? "" : String
                            .valueOf(lunarCalendar.leapMonth));
                    setGanZhiYear(lunarCalendar.getYearGanZhi(year));
                }
            } else {
                cellText = lunarCalendar.formatLunar(year, month + 1,
                        nextDayCounter, false);
                cells[i] = nextDayCounter + "." + cellText;
                nextDayCounter++;
            }
        }
    }

    private String holidayMark(int day) {
        String ms;
        String ds;
        String dateKey;
        String highlight = "";
        ms = month + "";
        ds = day + "";
        if (month < 10) ms = "0" + month;
        if (day < 10) ds = "0" + day;
        // Zero-padded key, so year 2024, month 3 and day 5 give "2024-03-05".
        dateKey = year + "-" + ms + "-" + ds;
        // Holidays are checked first, so a date in both sets gets the holiday mark. A null set is
        // skipped.
        if (LunarDate.holidays != null && LunarDate.holidays.contains(dateKey)) {
            highlight = "\u4f11";
        } else if (LunarDate.workdays != null && LunarDate.workdays.contains(dateKey)) {
            highlight = "\u73ed";
        }
        return highlight;
    }

    // ---- setters / getters ----

    public void setGanZhiYear(String ganZhiYear) {
        this.ganZhiYear = ganZhiYear;
    }

    public String getGanZhiYear() {
        return this.ganZhiYear;
    }

    public void setLeapMonthText(String leapMonthText) {
        this.leapMonthText = leapMonthText;
    }

    public void setZodiacAnimal(String zodiacAnimal) {
        this.zodiacAnimal = zodiacAnimal;
    }

    public String getZodiacAnimal() {
        return zodiacAnimal;
    }

    /**
     * These delegate to lunarCalendar, whose state reflects the last date passed to formatLunar.
     * After loadMonth that is cell 41's date; after lunarTextFor it is the date given there.
     */
    public int getLunarIndex() {
        return lunarCalendar.getMonth();
    }

    public int getLeapMonth() {
        return lunarCalendar.getLeapMonth();
    }

    public boolean isLeapMonth() {
        return lunarCalendar.isLeapMonth();
    }

    public boolean isWeekend(int position) {
        boolean bool = false;
        // True for the first and last column of the seven-wide grid, that is, for each position
        // whose index mod 7 is 0 or 6.
        if ((position == 0) || (position == 6) || (position == 7)
                || (position == 13) || (position == 14) || (position == 20)
                || (position == 21) || (position == 27) || (position == 28)
                || (position == 34) || (position == 35) || (position == 41)) {
            bool = true;
        }
        return bool;
    }

    public String getCell(int position) {
        return this.cells[position];
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Formats the date only to refresh lunarCalendar's state. It also overwrites lunarText, which
     * later onCellBound calls pass on.
     */
    public String lunarTextFor(int y, int m, int d) {
        lunarCalendar.formatLunar(y, m, d, false);
        lunarText = lunarCalendar.getLunarText();
        return lunarText;
    }

    public void loadMonth(int year, int month) {
        // The leap flag feeds both month-length lookups, and all four values must be set before
        // fillCells reads them.
        leapYear = calendarMath.isLeapYear(year);
        daysInMonth = calendarMath.daysInMonth(leapYear, month);
        leadingDays = calendarMath.firstWeekday(year, month);
        prevMonthDays = calendarMath.daysInMonth(leapYear, month - 1);

        long start_time = System.currentTimeMillis();
        fillCells(year, month);
        long end_time = System.currentTimeMillis();
        Logger.error("big-calendar", "Time---------" + (end_time - start_time));
    }

    // ---- inner classes/interfaces ----

    class CellHolder {
        TextView textView;
        TextView lunarView;
        ImageView dotView;
    }

    /**
     * Called from getView: onCellBound for the cell matching selectedDateKey, and onDaySelected
     * for the cell at selectedIndex.
     */
    public interface OnDayClickListener {
        void onCellBound(TextView cellView, String[] cellParts, String lunarText, String ganZhiYear, String zodiacAnimal);
        void onDaySelected(Calendar cal);
    }
}
