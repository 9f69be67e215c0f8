/*
 * Derives Chinese-almanac values for a date: the four sexagenary pillars (year, month, day and
 * hour, each an index 0-59), the zodiac animal, the twelve gods, the 28 mansions, the 建除 officers
 * and lucky directions. Day-based results start from daysBetween, a count of local days after the
 * shared baseCalendar midnight. A stem and a branch are turned into one cycle index with (stem*6 -
 * branch*5 + 60) % 60. Month and year boundaries come from the SolarTerms and LunarInfo tables.
 * fromCalendar builds an instance, which only stores the indices and renders them through
 * ganZhiName.
 */
package com.velrirex.pelveza.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 节气:农历,命理,风水
 *
 */
public class BaziChart {

    /**
     * Indexed by the 0-11 offset computed in godAndFortune; positions 0, 1, 4, 5, 7 and 10 are the
     * ones it marks [吉].
     */
    public static String[] twelveGods = {"青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈"};
    public static final String[] fortuneTitles = {"喜神-", "福神-", "财神-", "男贵人-", "女贵人-"};
    public static final String[] directionNames = {"正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北"};
    /**
     * One row per day stem (0 甲 to 9 癸) and one column per fortuneTitles entry; each value is a
     * 1-based position in directionNames, so 6 means 西南.
     */
    public static int[][] fortuneTable = {{2, 1, 2, 6, 2}, {8, 6, 2, 6, 1}, {6, 8, 7, 7, 8}, {5, 4, 7, 8, 7}, {4, 2, 1, 2, 6},
            {2, 1, 1, 1, 6}, {8, 6, 3, 2, 6}, {6, 8, 3, 2, 5}, {5, 4, 5, 3, 4}, {4, 2, 5, 4, 3}};
    /**
     * Non-leap month lengths; constellationOf adds the leap day separately.
     */
    public static final int[] monthDays = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    /**
     * Indexed by a day count modulo 28 in constellationOf, so the order must stay as listed.
     */
    public static final String[] constellations = {"轸水蚓宿星", "角木蛟宿星", "亢金龙宿星", "氐土貉宿星", "房日兔宿星", "心月狐宿星",
            "尾火虎宿星", "箕水豹宿星", "斗木獬宿星", "牛金牛宿星", "女土蝠宿星", "虚日鼠宿星", "危月燕宿星", "室火猪宿星",
            "璧水貐宿星", "奎木狼宿星", "娄金狗宿星", "胃土雉宿星", "昴日鸡宿星", "毕月乌宿星", "觜火猴宿星", "参水猿宿星",
            "井木犴宿星", "鬼金羊宿星", "柳土獐宿星", "星日马宿星", "张月鹿宿星", "翼火蛇宿星"};
    /**
     * Read by buildingOfficer after shifting the month value by two, so value 2 (寅) gives 建.
     */
    public static final String[] buildingOfficers = {"建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭"};
    public static final String[] heavenlyStems = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    public static final String[] earthlyBranches = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    public static final String[] zodiacAnimals = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    /**
     * Entry i is the two-hour span whose branch index is i, matching hourIndex = (hour + 1) / 2 %
     * 12.
     */
    public static final String[] hourRanges = {"23:00-01:00", "01:00-03:00", "03:00-05:00", "05:00-07:00", "07:00-09:00", "09:00-11:00",
            "11:00-13:00", "13:00-15:00", "15:00-17:00", "17:00-19:00", "19:00-21:00", "21:00-23:00"};
    /**
     * Index 2 is 立春, the term number fromCalendar passes to SolarTerms.getTermDay to split the
     * year pillar.
     */
    public static final String[] solarTerms = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种",
            "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
    /**
     *  0-59
     */
    int hourPillar;
    /**
     * Same 0-59 range as hourPillar when set by fromCalendar.
     */
    int dayPillar;
    int yearPillar;
    int monthPillar;
    
    /**
     * Offset from 1900 of LunarInfo.yearIndexOf's value; getZodiacAnimal reduces it modulo 12.
     */
    int yearIndex;
    /**
     * Value of SolarTerms.findTermIndex for the year and 0-based day of year, as set by
     * fromCalendar.
     */
    int solarTermIndex;

    /**
     * A shared, mutable reference day for every day count, fixed at class load in the default time
     * zone.
     */
    protected static final Calendar baseCalendar = Calendar.getInstance();//1899年2月4日
    static {
        // Every field down to milliseconds is overwritten, so nothing of the load-time clock
        // reading is left and the value is exactly local midnight.
        baseCalendar.set(Calendar.YEAR, 1899);
        baseCalendar.set(Calendar.MONTH, Calendar.FEBRUARY);
        baseCalendar.set(Calendar.DAY_OF_MONTH, 4);
        baseCalendar.set(Calendar.HOUR_OF_DAY, 0);
        baseCalendar.set(Calendar.MINUTE, 0);
        baseCalendar.set(Calendar.SECOND, 0);
        baseCalendar.set(Calendar.MILLISECOND, 0);
    }
    public BaziChart(int yearPillar, int monthPillar, int dayPillar, int hourPillar, int yearIndex, int solarTermIndex){
        this.hourPillar = hourPillar;
        this.dayPillar = dayPillar;
        this.yearPillar = yearPillar;
        this.monthPillar = monthPillar;
        
        this.yearIndex = yearIndex;
        this.solarTermIndex = solarTermIndex;
    }
    /**
     * Returns -1 for the base day and earlier. Example: one day after the base, stem (9+1)%10 = 0
     * and branch (3+1)%12 = 4 give (0 - 20 + 60) % 60 = 40, 甲辰.
     */
    public static int dayCycleIndex(Calendar calendar){
        long endDay = daysBetween(baseCalendar, calendar);
        if (endDay > 0){
           return (((int) ((9+endDay)%10))*6 - ((int) ((3+endDay)%12)) * 5 + 5*12) % 60;
        }

        return -1;
    }
    /**
     * Like hourCycleIndex, but takes the branch index directly and never moves to the next day for
     * 23:00; the hour stem is (2*dayIndex + hourIndex) % 10.
     */
    public static int hourCycleIndexOf(Calendar calendar, int hourIndex){
        long endDay = daysBetween(baseCalendar, calendar);
        int dayIndex = 0;
        int dayStem = (int) ((9+endDay)%10);
        dayIndex = dayStem > 4 ? dayStem - 5 : dayStem;
        return (((2 * dayIndex+hourIndex)%10)*6 - 5*hourIndex + 60) % 60;
     }

    //所有日历时间需要增加时区毫秒和夏令时
    public static long daysBetween(Calendar start, Calendar endcalendar){
        // Turns each calendar into a day number by adding its zone and DST offsets to
        // JCalendar.startOfDay's millis and integer-dividing by 86,400,000 ms, then subtracts; the
        // result is negative when endcalendar's day is before start's.
        return (JCalendar.startOfDay(endcalendar.getTimeInMillis()) + (endcalendar.get(Calendar.DST_OFFSET) + endcalendar.get(Calendar.ZONE_OFFSET)))/(24*60*60*1000) -
                (start.get(Calendar.DST_OFFSET) + start.get(Calendar.ZONE_OFFSET) + JCalendar.startOfDay(start.getTimeInMillis()))/(24*60*60*1000);
    }
    /**
     * 
     * @param index: 0-59
     * @return
     */
    public static String ganZhiName(int index){
         // Negative indices, such as dayCycleIndex's -1, render as an empty string.
         if (index < 0){
            return "";
         }
        // Index 40 gives 40%10 = 0 甲 and 40%12 = 4 辰; indices of 60 and above wrap the same way.
        return  String.format("%s%s",heavenlyStems[index%10], earthlyBranches[index%12]);
    }
    
    /**
     * 黄道-吉凶
     * @param lunarMonth
     * @param dayBranchIndex
     * @return
     */
    public static String godAndFortune(int lunarMonth, int dayBranchIndex){
        int godIndex = 0;
        // Each month pair picks the branch on which 青龙 falls; a negative lunarMonth matches no
        // case and keeps 0.
        switch(lunarMonth%12){
            case 0:
            case 6: godIndex = 8; break;
            case 1:
            case 7: godIndex = 10; break;
            case 2:
            case 8: godIndex = 0; break;
            case 3: 
            case 9: godIndex = 2; break;
            case 4:
            case 10: godIndex = 4; break;
            case 5:
            case 11: godIndex = 6; break;
        }
        // Example: lunarMonth 1 sets godIndex 10; day branch 3 gives 3 - 10 = -7, wrapped to 5, 天德
        // [吉].
        int godFortune = dayBranchIndex%12 - godIndex;
        if (godFortune < 0){
            godFortune += 12;
        }
        //0青龙,1明堂,2天刑,3朱雀,4金匮,5天德,6白虎,7玉堂,8天牢,9玄武,10司命,11勾陈
        String fortune = (godFortune==0||godFortune==1||godFortune==4||godFortune==5||godFortune==7||godFortune==10) ? "[吉]" : "[凶]";

        return twelveGods[godFortune]+","+fortune;
    }
    /**
     *   计算阳历日期对应的星宿
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static String constellationOf(int year, int month, int day){
        long span = 0;
        span = (year - 1) * 365 ;
        // month is 0-based: the loop sums the months before it, and the leap check month + 1 >= 3
        // means March or later; a month of 12 would run past monthDays.
        for (int i = 0; i < month; i++){
            span += monthDays[i];
        } 
        span += day;
       
        //闰年多一天
        if (new JCalendar().isLeapYear(year) && month + 1 >= 3)
           span ++; 
        // Adds one day per four years before the given year, less a fixed 13, and a fixed 23 then
        // aligns the count to constellations.
        span += ((year-1)/4 - 13);
        span += 23;
        // Example: 2001, month 0, day 1 gives 730001 + 487 + 23 = 730511, and 730511 % 28 = 19,
        // 毕月乌宿星.
        return constellations[(int) (span % 28)];
    } 
    /**
     * 流年日支
     *
     * @param calendar
     * @return
     */
    public static String dayGanZhiName(JCalendar calendar) {
        // Gives an empty string for the base day and earlier, since dayCycleIndex returns -1
        // there.
        return ganZhiName(dayCycleIndex(calendar));
    }
    /**
     * 流年日的流月时辰
     * @param calendar
     * @param hourIndex
     * @return
     */
    public static String hourGanZhiName(JCalendar calendar, int hourIndex) {
        // For hourIndex 0-11, hourIndex*2 is at most 22, so hourCycleIndex never takes its 23:00
        // branch here; index 0 sets hour 0, which is 子.
        return ganZhiName(hourCycleIndex(calendar.copy().setHour(hourIndex*2)));

    }

    /**
     * 计算日历中对应日期的天干，
     * @param calendar
     * @return
     */
    public static int dayStemIndex(Calendar calendar){
        // Returns 0, the same value as a 甲 day, for the base day and earlier.
        int result = 0;
         long endDay = daysBetween(baseCalendar, calendar);
         if (endDay > 0){
            return (int) ((endDay+9)%10);
         }

        return result;
    }
    /**
     * Branch counterpart of dayStemIndex, (endDay+3)%12, with 0 for the base day and earlier.
     */
    public static int dayBranchIndex(JCalendar calendar){
         int result = 0;
         long endDay = daysBetween(baseCalendar, calendar);
         if (endDay > 0){
            return (int) ((endDay+3)%12);
         }

        return result;
    }

    /**
     * 指定时辰所在日的日干支
     * @param calendar
     * @return
     */
    public static String offsetGanZhiName(JCalendar calendar, int hourIndex) {
        return dayGanZhiName(calendar.copy().setHour(hourIndex*2));
    }
 
    /**
     * 按日干计算喜神、福神、财神、贵人的方位
     * @param dayGanzhi
     * @return title: 神名, text: 方位
     */
    public static ArrayList<HashMap<String, String>> luckyDirections(int dayGanzhi){
        // dayGanzhi must be non-negative, and only its stem selects the row. Example: 0 (甲子) uses
        // {2,1,2,6,2}, so 喜神 is 东北 and 男贵人 is 西南.
        int dayStem = dayGanzhi%10;
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < fortuneTitles.length; i++){
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("title", fortuneTitles[i]);
            // fortuneTable holds 1-based positions, hence the -1.
            map.put("text", directionNames[fortuneTable[dayStem][i]-1]);
            list.add(map);
        }

        return list;
    }

    /**
     * 流年、流月、流日，流时的时辰干支
     * @param calendar
     * @return
     */
    public static int hourCycleIndex(Calendar calendar){
        // Changes the passed calendar: a time at or after 23:00 is moved one day forward.
        int result = -1;
        int dayIndex = dayStemIndex(calendar);
        if (dayIndex < 0){
            return result;
        }
        //晚上11点为下一天的第一个时辰
        if (calendar.get(Calendar.HOUR_OF_DAY) >= 23){
             calendar.add(Calendar.DAY_OF_MONTH, 1);
             dayIndex = dayStemIndex(calendar);
        }
        //子时从23点开始，小时加1后除以2得到时辰下标
        int hourIndex = (calendar.get(Calendar.HOUR_OF_DAY) + 1)/2%12 ;
        // Stems five apart share a starting hour stem: 甲 and 己 become 0, 戊 and 癸 become 4.
        dayIndex = dayIndex > 4 ? dayIndex - 5 : dayIndex;
        // Example: 23:30 on a 甲 day moves to an 乙 day, so dayIndex is 1, hourIndex is 0, the stem
        // is 2, and (12 - 0 + 60) % 60 = 12, 丙子.
        return (((2 * dayIndex+hourIndex)%10)*6 - 5*hourIndex + 60) %60;

    }
    
    /**
     *  建除十二神
     * @param calendar
     * @return
     */
    public static String buildingOfficer(JCalendar calendar){
        String[] cycleArray = getCycleParts(calendar.copy());
        int index = Integer.valueOf(cycleArray[1]) ;
        // -1 marks a date outside the solar-term table; like ganZhiName, it gives an empty string.
        if (index < 0){
            return "";
        }
        // Month value 2 (寅) becomes 0, 建; values 0 and 1 wrap to 10 开 and 11 闭.
        if (index >= 2){
            index -= 2;
        } else{
            index+=10;
        }

        return buildingOfficers[index];
    }
    
    //干支，建除获取失败:cycleParts[0]=cycleParts[1]=-1
    public static String[] getCycleParts(JCalendar calendar){
        // Part 0 is a day cycle index, 15 plus the day span from 1901-01-01; part 1 is the 0-11
        // month value that buildingOfficer reads.
        String[] cycleParts = {"-1", "-1"};
        int[] solarVals = findTermIndex(calendar);
        if (solarVals != null && solarVals.length == 2){

            int solarIndex = solarVals[0];
            int solarTerm = solarVals[1];
            int solarMonth = 0;
            // solarMonth is solarIndex / 2 rounded up for non-negative values: 4 gives 2, 5 gives
            // 3.
            if (solarIndex%2 == 0){
                solarMonth = solarIndex/2;
            } else{
                solarMonth = (solarIndex/2 + 1);
            } 
            
            long span = calendar.daysBetween(new JCalendar(1901, 1, 1));
            // On the day an even-numbered term starts, the month count moves one further.
            int monthDiff = solarMonth + ((solarTerm>0)&&(solarIndex%2==0) ? 1 : 0);
            cycleParts[0] = ""+(15+span)%60;
            // Math.abs keeps the remainder non-negative when span + 5 - monthDiff is negative.
            cycleParts[1] = Math.abs((span+5-monthDiff)%12) + "";
        }

        return cycleParts;
    }
    
    //查找当前日期所处的节气序号，失败时返回null
    private static int[] findTermIndex(JCalendar calendar){
        int[] solarVals = null;
        try{
       
        int termIndex = 0;
        // SolarTerms.termDays holds 24 day-of-year values per year from 1900, so a year outside it
        // throws and is caught below.
        int yearIndex = calendar.getYear() - 1900;//偏移数组索引
        int firstDay;
        int currentDay = calendar.getDayOfYear();
        // Stops at the first term on or after today, so termIndex counts the terms that start
        // earlier in the year.
        for (int j = 0; j < 24; j++){
            firstDay = SolarTerms.termDays[yearIndex*24+j];
            if (firstDay > currentDay || firstDay == currentDay){
                break;
            }
            
            termIndex++;
        }
        // Past the last term of the year the count wraps to 0.
        if (termIndex >= 24){
            termIndex = 0;
        }
        // Equals termIndex + (yearIndex - 1) * 24, a running term number that is 0-23 for 1901.
        int target = termIndex + yearIndex*24-24;
        // The second value is 1 only when today is that term's start day.
        return new int[]{target, SolarTerms.termDays[yearIndex*24+termIndex] == currentDay ? 1 : 0};
        } catch(Exception e){
          
        }
        // Reached only after an exception, so the result is null.
        return solarVals;
    }


    public int getHourPillar() {
        return hourPillar;
    }

    public int getDayPillar() {
        return dayPillar;
    }

    public int getYearPillar() {
        return yearPillar;
    }

    public int getMonthPillar() {
        return monthPillar;
    }

    public String getZodiacAnimal(){
        // yearIndex 0 gives 鼠, and 124 gives 124 % 12 = 4, 龙.
        return zodiacAnimals[(yearIndex)%12];
    }

    /**
     * 根据日历时间计算四柱干支等信息，失败时返回null
     * @param calendar
     */
    public static BaziChart fromCalendar(Calendar calendar){
        // Stays null when getTermDay gives a negative day, when the date is before the base day,
        // or when any step throws.
        BaziChart baziChart = null;

        try{
            // A fresh Calendar in the default time zone, so the caller's calendar is left as it
            // was and fields are read in local time.
            Calendar endcalendar = Calendar.getInstance();
            endcalendar.setTimeInMillis(calendar.getTimeInMillis());
        int appYear = endcalendar.get(Calendar.YEAR);
        int yearIndex = appYear - 1899;
        // The 0-based day of year, the form compared with startDay below.
        int currentDay = endcalendar.get(Calendar.DAY_OF_YEAR) - 1;
        int startDay = SolarTerms.getTermDay(appYear, 2);//年柱以该节气为界
        int solarTermIndex = SolarTerms.rankInYear(appYear, currentDay);
        long endDay = daysBetween(baseCalendar, endcalendar);
        if (startDay < 0 || endDay < 0){
           return baziChart;
        }
        // Before 立春 the date belongs to the previous year's pillar.
        if (startDay > currentDay){
           yearIndex--;
        }
        // Example: 2024 after 立春 gives yearIndex 125, stem 130 % 10 = 0 and branch 136 % 12 = 4,
        // so (0 - 20 + 60) % 60 = 40, 甲辰.
        int yearPillar =  (((yearIndex+5)%10)*6 - ((yearIndex+11) % 12) * 5 + 5*12) % 60;
        // Uses appYear, not the 立春-adjusted yearIndex, and two terms make a month: a term rank of
        // 2 in 2024 gives 1500, and 1502 yields stem 2 and branch 2, 丙寅.
        int monthIndex = (appYear-1899)*12+(solarTermIndex+2)/2 - 2;
        int monthPillar = (((monthIndex+2)%10)*6 - ((monthIndex+2) % 12) * 5 + 5*12) % 60;
        int dayStem = (int) ((endDay+9)%10);
        // Same formula as dayCycleIndex, but here the base day itself (endDay 0) is allowed.
        int dayPillar = (dayStem * 6 - ((int) ((endDay+3)%12)) * 5 + 5*12) % 60;
        //23点后的子时按下一日的日干计算时柱
        if (endcalendar.get(Calendar.HOUR_OF_DAY) >= 23){
            dayStem = (int) ((endDay + 9 + 1) % 10);
        }
        // Hour 23 gives (24/2)%12 = 0, 子, which goes with the next day's stem chosen above.
        int hourIndex = (endcalendar.get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12 ;
        int dayIndex = dayStem > 4 ? dayStem - 5 : dayStem;

        int hourPillar =  2 * dayIndex + hourIndex;
        hourPillar = ((hourPillar % 10) * 6 - hourIndex * 5 + 5 * 12) % 60;
        // The zodiac year comes from LunarInfo and the stored term index from
        // SolarTerms.findTermIndex, not from the rankInYear value used for the month.
        baziChart= new BaziChart(yearPillar, monthPillar, dayPillar, hourPillar, LunarInfo.yearIndexOf(calendar)-1900, SolarTerms.findTermIndex(appYear,currentDay));
        }catch(Exception e){
             e.printStackTrace();
             baziChart = null;
        }

        return baziChart;
    }
    public String getHourPillarText() {
        return ganZhiName(getHourPillar());
    }

    public String getYearPillarText() {
        return ganZhiName(getYearPillar());
    }

    public String getMonthPillarText() {
        return ganZhiName(getMonthPillar());
    }

    public String getDayPillarText() {
        return ganZhiName(getDayPillar());
    }
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        // Renders as, for example, 甲辰年 丙寅月 followed by the day and hour pillars; a negative index
        // renders empty.
        sb.append(ganZhiName(yearPillar)).append("年 ").append(ganZhiName(monthPillar)).append("月 ").append(ganZhiName(dayPillar)).append("日 ").append(ganZhiName(hourPillar)).append("时");
        return sb.toString();
    }

}
