/*
 * Extends GregorianCalendar with day arithmetic, field getters that report months as 1-12, and
 * lunar and stem-branch data computed on demand. Lunar data lives in two per-instance caches,
 * lunarInfo and baziChart, built by getLunar or getBaziChart from the current time. The overridden
 * set, add and setTimeInMillis null lunarInfo, and a null lunarInfo makes the next lunar getter
 * rebuild both caches. Static helpers parse yyyyMMdd strings, count the days in a year and hand
 * out a shared calendar for the current moment.
 */
package com.velrirex.pelveza.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 日历类
 */
public class JCalendar extends GregorianCalendar {

    /**
     * 星期名称
     */
    public static final String[] weekdayNames = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    public static final String[] numeralNames = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    public static final String[] zodiacNames = new String[]{"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    public static final int[] constellationBoundaries = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * yyyyMMdd 日期格式
     */
    private static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    private static ConcurrentHashMap<String, SimpleDateFormat> formatCache = new ConcurrentHashMap();
    /**
     * 拿到现在时间的日历对象
     */
    private static final JCalendar nowCalendar = new JCalendar();

    /**
     * Stays paired with baziChart: getLunar and getBaziChart rebuild both whenever this is null.
     */
    private LunarInfo lunarInfo;
    private boolean cacheValid;
    private boolean lenient;
    private BaziChart baziChart;

    /**
     * 抹去时分秒
     */
    public static long startOfDay(long value) {
        // Uses the default time zone, so the result is local midnight of the day that contains
        // value.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(value);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static JCalendar newInstance() {

        return new JCalendar();

    }

    /**
     * yyyyMMdd =》时间；synchronized because compactDateFormat is shared and not thread-safe.
     */
    public static synchronized JCalendar parse(String value) {
        JCalendar calendar = null;

        try {
            // A string that fails to parse makes this method return null rather than throw.
            calendar = new JCalendar(compactDateFormat.parse(value).getTime());
        } catch (ParseException ignored) {
        }

        return calendar;
    }

    public static int daysInYear(int year) {
        JCalendar calendar = new JCalendar();
        calendar.setYear(year);
        // Only the year argument matters: isLeapYear applies the Gregorian rule, so 2000 gives 366
        // and 1900 gives 365.
        return calendar.isLeapYear(year) ? 366 : 365;
    }

    /**
     * 该类的构造函数
     */
    public JCalendar() {
        this.lunarInfo = null;
        this.cacheValid = false;
        this.lenient = false;
        this.baziChart = null;
        // With a minimum of 1, week 1 of the year is the week containing 1 January, which
        // getWeekOfYear reflects.
        this.setMinimalDaysInFirstWeek(1);
    }

    /**
     * 这三个参数分别是 年 月 日，这就是用来构造新的对象
     *
     * @param year  年
     * @param month 月
     * @param day   日
     */
    public JCalendar(int year, int month, int day) {
        this();
        // Takes a 1-based month; hour, minute and second keep the current time set by the
        // no-argument constructor.
        this.set(year, month - 1, day);

    }

    /**
     * 由毫秒时间构造
     */
    public JCalendar(long timeInMillis) {
        this();
        this.setTimeInMillis(timeInMillis);
    }

    /**
     * 日历对象拷贝
     */
    public JCalendar(Calendar calendar) {
        this();
        this.setTimeInMillis(calendar.getTimeInMillis());
    }

    /**
     * 复制本对象
     */
    public JCalendar copy() {
        // Only the instant is copied; the copy has the default time zone and locale settings, and
        // empty lunar caches.
        return new JCalendar(this.getTimeInMillis());
    }

    public static final JCalendar now() {
        // Every call returns this same object after resetting it, so a caller holding it sees its
        // value change on the next now() call, and any change one caller makes is seen by the
        // others.
        nowCalendar.setTimeInMillis(System.currentTimeMillis());
        return nowCalendar;
    }

    public int getYear() {
        return this.get(Calendar.YEAR);
    }

    public boolean isToday() {
        return this.isSameDay(now());
    }

    public boolean isWeekend() {
        return this.getDayOfWeek() == Calendar.SUNDAY || this.getDayOfWeek() == Calendar.SATURDAY;
    }

    /**
     * 获取月柱干支序号（0-59）
     */
    public int getMonthPillar() {
        // Each lunar getter below returns exactly the chart value it calls, or -1 or "" when
        // getBaziChart() yields null.
        return this.getBaziChart() == null ? -1 : this.getBaziChart().getMonthPillar();
    }

    /**
     * 获取年柱干支序号（0-59）
     */
    public int getYearPillar() {
        return this.getBaziChart() == null ? -1 : this.getBaziChart().getYearPillar();
    }

    public int getDayPillar() {
        return this.getBaziChart() == null ? -1 : this.getBaziChart().getDayPillar();
    }

    public int getHourPillar() {
        return this.getBaziChart() == null ? -1 : this.getBaziChart().getHourPillar();
    }

    public String getHourPillarText() {
        return this.getBaziChart() == null ? "" : this.getBaziChart().getHourPillarText();
    }

    public String getYearPillarText() {
        return this.getBaziChart() == null ? "" : this.getBaziChart().getYearPillarText();
    }

    public String getMonthPillarText() {
        return this.getBaziChart() == null ? "" : this.getBaziChart().getMonthPillarText();
    }

    public String getLunarDayGanzhi() {
        return this.getBaziChart() == null ? "" : this.getBaziChart().getDayPillarText();
    }

    public int getHourBranch() {
        // Maps the hour to a two-hour slot, with 23:00 wrapping to the first: hour 23 gives 24/2 %
        // 12 = 0, hour 0 gives 0, and hours 1 and 2 give 1.
        return (this.getHour() + 1) / 2 % 12;
    }

    public int getZoneOffset() {
        return this.get(Calendar.DST_OFFSET) + this.get(Calendar.ZONE_OFFSET);
    }

    public long daysBetween(JCalendar calendar) {
        // Each side's local midnight is shifted by its zone offset, then whole days since the
        // epoch are counted by integer division and subtracted. The result is positive when this
        // date is later, e.g. 2 March 10:00 against 1 March 23:00 in one zone gives 1. A null
        // argument gives 0.
        return calendar == null ? 0L : (startOfDay(this.getTimeInMillis()) + this.getZoneOffset()) / 86400000L - (startOfDay(calendar.getTimeInMillis()) + calendar.getZoneOffset()) / 86400000L;
    }

    public void addDays(int value) {
        this.add(Calendar.DAY_OF_MONTH, value);
    }

    public void setTimeOfDay(int hours, int minutes, int seconds) {
        this.set(Calendar.HOUR_OF_DAY, hours);
        this.set(Calendar.MINUTE, minutes);
        this.set(Calendar.SECOND, seconds);
        this.set(Calendar.MILLISECOND, 0);
    }

    @Override
    public void add(int field, int amount) {
        super.add(field, amount);
        // Every mutator clears lunarInfo. A null lunarInfo is what makes the lunar getters
        // recompute; baziChart is refreshed along with it.
        this.lunarInfo = null;
    }

    public String format(String pattern) {
        // The millis go through CalendarFormatter's long overload, which builds a new JCalendar,
        // so this instance's own time zone does not affect the text.
        return CalendarFormatter.format(pattern, this.getTimeInMillis()).toString();
    }

    public void setYear(int year) {
        this.set(Calendar.YEAR, year);
    }

    /**
     * 是否是同一天
     */
    public boolean isSameDay(JCalendar calendar) {
        // Compares the fields in each object's own time zone; a null argument throws
        // NullPointerException.
        return this.getYear() == calendar.getYear()
                && this.getMonth() == calendar.getMonth()
                && this.getDayOfMonth() == calendar.getDayOfMonth();
    }

    public JCalendar clearTime() {
        this.set(Calendar.HOUR_OF_DAY, 0);
        this.set(Calendar.MINUTE, 0);
        this.set(Calendar.SECOND, 0);
        this.set(Calendar.MILLISECOND, 0);
        return this;
    }

    public int getDayOfMonth() {
        return this.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 设置本次构建类中，当天天几点
     */
    public JCalendar setHour(int value) {
        this.set(Calendar.HOUR_OF_DAY, value);
        return this;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * 返回月份数值（都加了一个月）
     *
     * @return 月
     */
    public int getMonth() {
        return this.get(Calendar.MONTH) + 1;
    }

    /**
     * 返回增加若干天后的副本
     */
    public JCalendar plusDays(int value) {
        JCalendar calendar = this.copy();
        calendar.addDays(value);
        return calendar;
    }

    /**
     * 本对象增加若干月
     *
     * @param amount 新增的月数
     */
    public JCalendar addMonths(int amount) {

        // Mutates this object, unlike plusMonths. GregorianCalendar clamps the day, so 31 January
        // plus one month lands on the last day of February.
        this.add(Calendar.MONTH, amount);
        return this;

    }

    /**
     * 获取对象的星期
     *
     * @return 星期几（从星期天数起）
     */
    public int getDayOfWeek() {

        return this.get(Calendar.DAY_OF_WEEK);

    }

    /**
     * 返回增加若干月后的副本
     */
    public JCalendar plusMonths(int value) {
        JCalendar calendar = this.copy();
        calendar.addMonths(value);
        return calendar;
    }

    /**
     * 获取本年第几周
     */
    public int getWeekOfYear() {
        return this.get(Calendar.WEEK_OF_YEAR);
    }

    @Override
    public int get(int field) {
        return super.get(field);
    }

    /**
     * 获取小时：24小时以内数
     */
    public int getHour() {
        return this.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return this.get(Calendar.MINUTE);
    }

    /**
     * Returns null and drops the cache when the date is outside the supported lunar range.
     * lunarInfo and baziChart are always filled together under the lock.
     */
    public LunarInfo getLunar() {
        LunarInfo lunar = null;
        synchronized (this) {
            if (this.isLunarSupported()) {
                // Support is checked on every call, while the cached data is kept until a time
                // change nulls lunarInfo.
                if (this.lunarInfo == null) {
                    //计算农历信息
                    this.lunarInfo = LunarInfo.of(this, null);
                    this.baziChart = BaziChart.fromCalendar(this);
                }
                lunar = this.lunarInfo;
            } else {
                this.lunarInfo = null;
            }
        }

        return lunar;
    }

    /**
     * 返回本日期的农历具体内容
     */
    public BaziChart getBaziChart() {

        // Rebuilds both caches when either is null and returns whatever BaziChart.fromCalendar
        // produced; the getters above treat a null result as no data.
        if (this.baziChart == null || this.lunarInfo == null) {
            //补上农历信息
            this.lunarInfo = LunarInfo.of(this, null);
            this.baziChart = BaziChart.fromCalendar(this);

        }
        return this.baziChart;

    }

    public boolean isLunarSupported() {
        return LunarInfo.isSupported(this);

    }

    public int getLunarYearNumber() {
        int index = -1;
        if (this.isLunarSupported()) {
            LunarInfo lunar = this.getLunar();
            if (lunar != null) {
                index = lunar.getYearNumber();
            }
        }

        return index;
    }

    public int getLunarMonthNumber() {
        return this.isLunarSupported() && this.getLunar() != null ? this.getLunar().getMonthNumber() : -1;
    }

    public int getLunarDayNumber() {
        return this.isLunarSupported() && this.getLunar() != null ? this.getLunar().getDayNumber() : -1;
    }

    @Override
    public void set(int field, int value) {
        super.set(field, value);
        this.lunarInfo = null;
    }

    @Override
    public void setMinimalDaysInFirstWeek(int value) {
        super.setMinimalDaysInFirstWeek(value);
        // Marking the fields unset makes the next get recompute them, so week fields follow the
        // new setting.
        areFieldsSet = false;
    }

    @Override
    public void setTimeInMillis(long millis) {
        super.setTimeInMillis(millis);
        this.lunarInfo = null;
    }

    public boolean isLeapMonth() {
        return this.isLunarSupported() && this.getLunar() != null ? this.getLunar().isLeapMonth() : false;
    }

    public String getLunarYearText() {
        return this.isLunarSupported() ? this.getLunar().getYearText() : "";
    }

    public String getLunarMonthText() {
        return this.isLunarSupported() ? (this.getLunar() == null ? "" : this.getLunar().getMonthText()) : "";
    }

    public String getLunarDayText() {
        return this.isLunarSupported() ? this.getLunar().getDayText() : "";
    }

    public int getDayOfYear() {
        // Zero-based: 1 January returns 0.
        return this.get(Calendar.DAY_OF_YEAR) - 1;
    }

    public int getSecond() {
        return this.get(Calendar.SECOND);
    }

    public String getZodiacAnimal() {
        return this.getBaziChart() == null ? "" : this.getBaziChart().getZodiacAnimal();
    }
}
