/*
 * Process-wide wrapper around one private SharedPreferences file that holds the current theme name
 * and several one-time flags. getInstance creates it lazily from the application context. The
 * typed get helpers read with a default supplied by the caller, and the put helpers commit
 * asynchronously. The named getters and setters fix the key and default for each flag.
 */
package com.velrirex.pelveza.modules.theme.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储主题配置相关信息
 *
 */
public class ThemeConfigManager {

    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static ThemeConfigManager instance;
    private static final String prefsName = "com.youloft.calendar_theme_config";
    private SharedPreferences preferences = null;
    public static final String keyTheme = "theme_key";
    public static final String keyCopyThemeFile = "copy_theme_file";
    public static final String keyCacheClean = "cache_clean";       //缓存清理标志符
    public static final String keyCityDragTips = "city_drag_tips";//城市拖拽提示标志符
    public static final String keySystemNotify = "system_notify";   //系统通知
    public static final String keyWidgetWhiteTips = "widget_white_tips";//小组件白色版本提示
    private ThemeConfigManager(Context context) {
        // Uses the application context so that the singleton does not keep an activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * synchronized stops two threads from each creating an instance on first access.
     */
    public static synchronized ThemeConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeConfigManager(context);
        }
        return instance;
    }


    /**
     * 获取当前使用的主题名称
     */
    public String getTheme() {
        // Until setTheme has been called, this returns ThemeDataManager's default theme name.
        return getString(keyTheme, ThemeDataManager.DEFAULT_THEME);
    }


    /**
     * 设置当前的主题名称
     */
    public void setTheme(String theme) {
        putString(keyTheme, theme);
    }
    /**
     * 保存一个整型值的数据到配置文件中
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put already sees the new value.
        editor.apply();
    }

    /**
     * 保存一个字符串类型的数据到配置文件中
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
    /**
     * 存入一个key-value
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 获取缓存清理标志
     */
    public boolean isCacheClean() {
        // An unset flag reads as true; it reads false only after it is explicitly set to false.
        // The city-drag and widget tips use the same default.
        return getBoolean(keyCacheClean, true);
    }

    /**
     * 设置缓存清理标志
     */
    public void setCacheClean(boolean isCacheClean) {
        putBoolean(keyCacheClean, isCacheClean);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * 获取系统通知
     */
    public String getSystemNotify() {
        // Returns an empty string when nothing has been stored.
        return getString(keySystemNotify, "");
    }

    /**
     * 设置系统通知
     */
    public void setSystemNotify(String notifyTitle) {
        putString(keySystemNotify, notifyTitle);
    }

    public void setCityDragTips(boolean isCityDragTips) {
        putBoolean(keyCityDragTips, isCityDragTips);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * 获取城市拖拽提示标志位
     */
    public boolean isCityDragTips() {
        return getBoolean(keyCityDragTips, true);
    }

    /**
     * 获取小组件白色版本提示标志位
     */
    public boolean isWidgetWhiteTips() {
        return getBoolean(keyWidgetWhiteTips, true);
    }

    /**
     * 设置小组件白色版本提示标志位
     *
     */
    public void setWidgetWhiteTips(boolean tips) {
        putBoolean(keyWidgetWhiteTips, tips);
    }
}
