/*
 * Maps calendar and weather inputs to Android drawable resource ids. The lunar-month and digit
 * lookups are fixed switch statements. Weather and constellation lookups use three static HashMaps
 * that start null and are filled by the private init methods on the first call to the matching
 * getter. Weather lookups pick a day map or a night map by a flag, and fall back to a default
 * drawable from the chosen set when the text has no usable entry. Once built, the maps are shared
 * static state, so every caller reads the same tables.
 */
package com.velrirex.pelveza.utils;

import com.zsoft.calendar.R;

import java.util.HashMap;

public class IconMapper {
    /**
     * Keyed by weather condition text and built together with weatherNightIcons; getWeatherIcon
     * rebuilds both if either is still null.
     */
    public static HashMap<String, Integer> weatherDayIcons = null;
    public static HashMap<String, Integer> weatherNightIcons = null;
    /**
     * Keyed by constellation name and built on the first call to getConstellationIcon.
     */
    public static HashMap<String, Integer> constellationIcons = null;

    /**
     * Months 2 to 10 use the same digit drawables as getHzNumberIcon, while 11 and 12 have their
     * own. Month 1, and any value outside 1 to 12, matches no case and keeps the hl_hz_zheng
     * default set before the switch.
     */
    public static int getHzIcon(int lunarMonth) {
        int drawable = R.drawable.hl_hz_zheng;
        switch (lunarMonth) {
            case 2:
                drawable = R.drawable.hl_hz_2;
                break;
            case 3:
                drawable = R.drawable.hl_hz_3;
                break;
            case 4:
                drawable = R.drawable.hl_hz_4;
                break;
            case 5:
                drawable = R.drawable.hl_hz_5;
                break;
            case 6:
                drawable = R.drawable.hl_hz_6;
                break;
            case 7:
                drawable = R.drawable.hl_hz_7;
                break;
            case 8:
                drawable = R.drawable.hl_hz_8;
                break;
            case 9:
                drawable = R.drawable.hl_hz_9;
                break;
            case 10:
                drawable = R.drawable.hl_hz_10;
                break;
            case 11:
                drawable = R.drawable.hl_hz_dong;
                break;
            case 12:
                drawable = R.drawable.hl_hz_la;
                break;
            default:
                break;
        }
        return drawable;
    }

    /**
     * Builds the table on first use, then returns the id stored for the exact name string, so the
     * argument must match one of the twelve keys entered in initConstellationIcons.
     */
    public static int getConstellationIcon(String constellation) {
        if (constellationIcons == null) {
            initConstellationIcons();
        }
        return constellationIcons.get(constellation).intValue();
    }

    /**
     * isDay == 1 selects the day map, and any other value, including 0, selects the night map. A
     * missing key or a stored 0 gives weather_duoyu_icon by day or weather_duoyu_icon_w at night.
     * Example: isDay 0 with a string not in the map returns weather_duoyu_icon_w.
     */
    public static int getWeatherIcon(String weatherStr, int isDay) {
        if (weatherDayIcons == null || weatherNightIcons == null) {
            initWeatherIcons();
        }
        // Both branches below assign drawable, so this starting value is never returned unchanged.
        int drawable = R.drawable.weather_duoyu_icon;
        Integer mapped;
        if (isDay == 1) {
            mapped = weatherDayIcons.get(weatherStr);
            if (mapped == null || mapped.intValue() == 0) {
                drawable = R.drawable.weather_duoyu_icon;
            }else {
                drawable = mapped.intValue();
            }
        } else {
            mapped = weatherNightIcons.get(weatherStr);
            if (mapped == null || mapped.intValue() == 0) {
                drawable = R.drawable.weather_duoyu_icon_w;
            }else {
                drawable = mapped.intValue();
            }
        }
        return drawable;
    }

    /**
     * Creates both maps from scratch, so each call replaces any tables built before. The same 14
     * keys go into both maps, and the night map uses the _w variant of each day drawable.
     */
    private static void initWeatherIcons() {
        weatherDayIcons = new HashMap <>();
        weatherDayIcons.put("大雪", Integer.valueOf(R.drawable.weather_daxue_icon));
        weatherDayIcons.put("大雨", Integer.valueOf(R.drawable.weather_dayu_icon));
        weatherDayIcons.put("多云", Integer.valueOf(R.drawable.weather_duoyu_icon));
        weatherDayIcons.put("雷阵雨", Integer.valueOf(R.drawable.weather_leiyu_icon));
        weatherDayIcons.put("晴", Integer.valueOf(R.drawable.weather_qing_icon));
        weatherDayIcons.put("雾", Integer.valueOf(R.drawable.weather_wu_icon));
        weatherDayIcons.put("小雪", Integer.valueOf(R.drawable.weather_xiaoxue_icon));
        weatherDayIcons.put("小雨", Integer.valueOf(R.drawable.weather_xiaoyu_icon));
        // Three keys share weather_xiaoyu_icon, so the mapping is many-to-one and an id cannot be
        // turned back into a single condition string.
        weatherDayIcons.put("阵雨", Integer.valueOf(R.drawable.weather_xiaoyu_icon));
        weatherDayIcons.put("雨", Integer.valueOf(R.drawable.weather_xiaoyu_icon));
        weatherDayIcons.put("阴", Integer.valueOf(R.drawable.weather_yin_icon));
        weatherDayIcons.put("雨夹雪", Integer.valueOf(R.drawable.weather_yujiaxue_icon));
        weatherDayIcons.put("中雪", Integer.valueOf(R.drawable.weather_zhongxue_icon));
        weatherDayIcons.put("中雨", Integer.valueOf(R.drawable.weather_zhongyu_icon));
        weatherNightIcons = new HashMap <>();
        weatherNightIcons.put("大雪", Integer.valueOf(R.drawable.weather_daxue_icon_w));
        weatherNightIcons.put("大雨", Integer.valueOf(R.drawable.weather_dayu_icon_w));
        weatherNightIcons.put("多云", Integer.valueOf(R.drawable.weather_duoyu_icon_w));
        weatherNightIcons.put("雷阵雨", Integer.valueOf(R.drawable.weather_leiyu_icon_w));
        weatherNightIcons.put("晴", Integer.valueOf(R.drawable.weather_qing_icon_w));
        weatherNightIcons.put("雾", Integer.valueOf(R.drawable.weather_wu_icon_w));
        weatherNightIcons.put("小雪", Integer.valueOf(R.drawable.weather_xiaoxue_icon_w));
        weatherNightIcons.put("小雨", Integer.valueOf(R.drawable.weather_xiaoyu_icon_w));
        weatherNightIcons.put("阵雨", Integer.valueOf(R.drawable.weather_xiaoyu_icon_w));
        weatherNightIcons.put("雨", Integer.valueOf(R.drawable.weather_xiaoyu_icon_w));
        weatherNightIcons.put("阴", Integer.valueOf(R.drawable.weather_yin_icon_w));
        weatherNightIcons.put("雨夹雪", Integer.valueOf(R.drawable.weather_yujiaxue_icon_w));
        weatherNightIcons.put("中雪", Integer.valueOf(R.drawable.weather_zhongxue_icon_w));
        weatherNightIcons.put("中雨", Integer.valueOf(R.drawable.weather_zhongyu_icon_w));
    }

    /**
     * Maps one digit to a drawable: 0 uses hl_hz_10, and 1 to 9 use hl_hz_1 to hl_hz_9. Any other
     * value, such as 10 or -1, matches no case and returns -1, so multi-digit numbers must be
     * split into digits before the call.
     */
    public static int getHzNumberIcon(int number) {
        int drawable = -1;
        switch (number) {
            case 0:
                drawable = R.drawable.hl_hz_10;
                break;
            case 1:
                drawable = R.drawable.hl_hz_1;
                break;
            case 2:
                drawable = R.drawable.hl_hz_2;
                break;
            case 3:
                drawable = R.drawable.hl_hz_3;
                break;
            case 4:
                drawable = R.drawable.hl_hz_4;
                break;
            case 5:
                drawable = R.drawable.hl_hz_5;
                break;
            case 6:
                drawable = R.drawable.hl_hz_6;
                break;
            case 7:
                drawable = R.drawable.hl_hz_7;
                break;
            case 8:
                drawable = R.drawable.hl_hz_8;
                break;
            case 9:
                drawable = R.drawable.hl_hz_9;
                break;
        }
        return drawable;
    }

    /**
     * PreferenceStore.getConstellation's default string is one of these twelve keys, so the
     * default always resolves to an icon.
     */
    private static void initConstellationIcons() {
        constellationIcons = new HashMap <>();
        constellationIcons.put("水瓶座", Integer.valueOf(R.drawable.aquarius));
        constellationIcons.put("金牛座", Integer.valueOf(R.drawable.taurus));
        constellationIcons.put("双子座", Integer.valueOf(R.drawable.gemini));
        constellationIcons.put("狮子座", Integer.valueOf(R.drawable.leo));
        constellationIcons.put("天秤座", Integer.valueOf(R.drawable.libra));
        constellationIcons.put("天蝎座", Integer.valueOf(R.drawable.scorpio));
        constellationIcons.put("射手座", Integer.valueOf(R.drawable.sagittarius));
        constellationIcons.put("魔羯座", Integer.valueOf(R.drawable.capricorn));
        constellationIcons.put("双鱼座", Integer.valueOf(R.drawable.pisces));
        constellationIcons.put("处女座", Integer.valueOf(R.drawable.virgo));
        constellationIcons.put("巨蟹座", Integer.valueOf(R.drawable.cancer));
        constellationIcons.put("白羊座", Integer.valueOf(R.drawable.aries));
    }
}
