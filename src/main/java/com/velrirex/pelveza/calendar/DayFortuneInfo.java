/*
 * Builds one day's almanac summary from a date's year, month, day and hour pillars. The
 * constructor fills the fields in a fixed order: hour data first, then lucky directions, then the
 * text sections. Hour data may move the day pillar to the next day, and both later steps read the
 * pillar after that change. Results go into public fields and the sections map, which other code
 * reads by key.
 */
package com.velrirex.pelveza.calendar;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 每日黄历信息数据类
 */
public class DayFortuneInfo {
    /**
     * Filled from the day pillar in loadLuckyDirections, after any late-hour adjustment.
     */
    public ArrayList<HashMap<String, String>> luckyDirections = null;

    private int yearPillar;
    private int monthPillar;
    private int dayPillar;
    private int hourPillar;
    private AlmanacDatabase store;


    /**
     * Keys are "ts", "_28Star", "zs" and "jc", each mapping to a map with "title", "text" and
     * "description"; LunarDetailHelper reads the "text" entry of all four by these keys.
     */
    public Map<String, HashMap<String, String>> sections = new HashMap<>();

    /**
     * hourGod and hourFortune are the two comma-separated parts of the hour lookup; dayGod is the
     * first two characters of the month/day lookup.
     */
    public String hourGod, hourFortune, hourLabel, dayGod;

    public JCalendar calendar;

    public ArrayList<HashMap<String, String>> taiShenList;
    public ArrayList<HashMap<String, String>> starList;
    public ArrayList<HashMap<String, String>> jianChuList;
    public ArrayList<HashMap<String, String>> zhiShenList;
    /**
     * Filled in initHourInfo; a value of 0 at 23:00 or later triggers the next-day pillar.
     */
    public int hourBranch;

    /**
     * 每日黄历数据段基础数据更新
     */
    public DayFortuneInfo(Context ctx, JCalendar date) {
        calendar = date.copy();
        yearPillar = calendar.getYearPillar();
        monthPillar = calendar.getMonthPillar();
        dayPillar = calendar.getDayPillar();
        hourPillar = calendar.getHourPillar();
        store = AlmanacDatabase.getInstance(ctx);
        // initHourInfo has to run first, because loadLuckyDirections and loadSections use the
        // dayPillar it may replace.
        initHourInfo();
        loadLuckyDirections();
        loadSections();
    }

    /**
     * 初始化每日时令基础数据
     */
    private void initHourInfo() {
        hourBranch = calendar.getHourBranch();
        // An hour branch of 0 from 23:00 on is counted as part of the next day, so 23:30 on the
        // 5th takes the day pillar of the 6th; before midnight at other hours the day's own pillar
        // stays.
        if(hourBranch==0 && calendar.getHour()>=23) {
            dayPillar = calendar.plusDays(1).getDayPillar();
        }
        // The result must contain a comma with text on both sides, otherwise indexing [1] throws.
        String[] godAndFortune = BaziChart.godAndFortune(dayPillar, hourPillar).split(",");
        hourGod = godAndFortune[0];
        hourFortune = godAndFortune[1];
        // The label is the hour pillar text, the character "时", then the fortune part.
        hourLabel = calendar.getHourPillarText() + "时" + godAndFortune[1];
    }

    /**
     * 初始化每日喜神、福神、财神、贵人方位列表
     */
    private void loadLuckyDirections() {
        luckyDirections = BaziChart.luckyDirections(dayPillar);
    }


    @Override
    public boolean equals(Object o) {
        // Two infos are equal when their calendars fall on the same day, whatever the hour.
        if (o instanceof DayFortuneInfo) {
            return calendar.isSameDay(((DayFortuneInfo) o).calendar);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null calendar hashes to 0.
        return (calendar != null) ? calendar.hashCode() : 0;
    }

    /**
     * Each of the four sections gets a title/text/description map stored in sections and a
     * one-item list whose only entry holds the same text under "title".
     */
    private void loadSections() {
        String taishen = store.getFetusAdvice(monthPillar, dayPillar);
        String starDate = BaziChart.constellationOf(calendar.getYear(), calendar.getMonth() - 1, calendar.getDayOfMonth());
        String godAndFortune = BaziChart.godAndFortune(monthPillar, dayPillar);
        // The day god is the first two characters, so the lookup result must be at least two
        // characters long.
        dayGod = godAndFortune.substring(0, 2);


        final HashMap<String, String> taiShenSection = new HashMap<>();
        taiShenSection.put("title","胎神占方");
        taiShenSection.put("text",taishen);
        taiShenSection.put("description","古老的传说里，一直有所谓的「胎神」存在，农民历上可见「胎神」的项目，胎神是保护胎儿的神明，与胎儿的成长安危息息相关，因此胎神每日的位置所在，就不可以随意敲打或移动物件，会让「胎神」不高兴，使得胎儿不利，甚至造成孕妇的流产。");

        taiShenList = new ArrayList<>();
        HashMap<String,String> item1 = new HashMap<>();
        item1.put("title",taishen);
        taiShenList.add(item1);
        sections.put("ts",taiShenSection);


        final HashMap<String, String> _28StarSection = new HashMap<>();
        _28StarSection.put("title","二八星宿");
        _28StarSection.put("text",starDate);
        _28StarSection.put("description","二十八宿，又称二十八舍或二十八星，是古代中国将黄道和天赤道附近的天区划分为二十八个区域。");
        starList = new ArrayList<>();
        HashMap<String,String> item2 = new HashMap<>();
        item2.put("title",starDate);
        starList.add(item2);
        sections.put("_28Star",_28StarSection);

        final HashMap<String,String> zsSection = new HashMap<>();
        zsSection.put("title","值神");
        zsSection.put("text",dayGod);
        zsSection.put("description","古人认为每天都有一个星神值日，如果遇到青龙、明堂、金匮、天德、玉堂、司令六个吉神值日，诸事皆宜，称为黄道吉日。如果遇到天刑、朱雀、白虎、天牢、玄武、勾陈六个凶神当道，或遇到天象异常如日食、月食、日中黑子、彗星见、变星见、陨石坠落等，这一天就是不吉利的，称为黑道凶日。");
        zhiShenList = new ArrayList<>();
        HashMap<String,String> item3 = new HashMap<>();
        item3.put("title",godAndFortune.substring(0, 2));
        zhiShenList.add(item3);
        sections.put("zs",zsSection);

        // The officer text is shown with "日" added, both in the section and in the list item.
        final String officer = BaziChart.buildingOfficer(calendar);
        final HashMap<String,String> jcSection = new HashMap<>();
        jcSection.put("title","建除十二神");
        jcSection.put("text",officer+"日");
        jcSection.put("description","建除十二神即指建、除、满、平、定、执、破、危、成、收、开、闭。在农民历上有一字段，叫值星栏内即以此十二字为序，周而复始。");

        jianChuList = new ArrayList<>();
        HashMap<String,String> item4 = new HashMap<>();
        item4.put("title", officer+"日");
        jianChuList.add(item4);
        sections.put("jc",jcSection);
    }
}
