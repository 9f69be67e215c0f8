/*
 * Holds the colour table for the active theme, looked up by key. On construction and on reload, it
 * reads the theme name from ThemeConfigManager and opens theme/<name>.xml from the assets, or
 * failing that the matching file in the theme directory. It then parses key/string pairs into
 * themeColors. getColor looks in that table first, then in built-in defaults, and finally returns
 * white. Only one instance exists, so every caller sees the colours from the most recent load.
 */
package com.velrirex.pelveza.modules.theme.util;

import android.content.Context;
import android.graphics.Color;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class ThemeDataManager {
    private static ThemeDataManager instance;
    /**
     * Filled only by parseThemeXml and cleared at the start of each load, so a failed load leaves
     * it empty and every lookup falls back to the defaults.
     */
    private Map<String, Integer> themeColors = new HashMap<>();
    public static final String navBarTint = "navbartint";
    public static final String toolBarTint = "toolbartint";
    public static final String iconTopMaskColor = "icon-top-maskcolor";
    public static final String notifyBadgeColor = "notify-badge-color";
    public static final String notifyBadgeTextColor = "notify-badge-textcolor";
    private Map<String, Integer> defaultColors = new HashMap<>();

    /**
     * 默认皮肤名称
     */
    public static final String DEFAULT_THEME = "Theme-Default-iPhone";

    public static final String OS7_SKIN01_THEME = "OS7-skin01-Theme-iPhone";

    public static final String OS7_SKIN04_THEME = "OS7-skin04-Theme-iPhone";

    private ThemeDataManager(Context context) {
        // Defaults are filled before the load, so getColor has fallbacks even when loading fails.
        initDefaultColors();
        loadTheme(context);
    }

    class ThemeData {
        public String key;
        public String value;
    }

    /**
     * 获取当前的主题数据管理器实例
     */
    public static synchronized ThemeDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeDataManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 解析皮肤文件
     */
    private void parseThemeXml(InputStream stream) {
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(stream, "UTF-8");
            int eventType = parser.getEventType();
            // Pairs each key element with the next string element:
            // <key>navbartint</key><string>#123456</string> stores that colour under navbartint. A
            // string with no pending key is ignored, and a second key before a string replaces the
            // first.
            ThemeData data = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if (tagName.equalsIgnoreCase("key")) {
                            data = new ThemeData();
                            data.key = parser.nextText();
                        } else if (data != null && tagName.equalsIgnoreCase("string")) {
                            data.value = parser.nextText();
                            // An invalid colour makes parseColor throw, which ends parsing at that
                            // point; pairs stored before it stay in the table.
                            themeColors.put(data.key, ThemeFileUtil.parseColor(data.value));
                            data = null;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDefaultColors() {
        defaultColors.put(navBarTint, 0xFFD03F3F);
        defaultColors.put(toolBarTint, 0xFFD03F3F);
        defaultColors.put(iconTopMaskColor, 0xFFF5F0EB);
        defaultColors.put(notifyBadgeColor, 0xFF69B1FF);
        defaultColors.put(notifyBadgeTextColor, 0xFFFFFFFF);
    }

    /**
     * 获取导航条的颜色
     */
    public int getNavBarTint() {
        return getColor(navBarTint);
    }

    /**
     * 获取指定key对应的颜色值
     */
    public int getColor(String key) {
        // Lookup order is theme, then default, then white. For example, notify-badge-color missing
        // from the theme returns its default, and an unknown key returns Color.WHITE.
        if (themeColors.containsKey(key)) {
            return themeColors.get(key);
        } else if (defaultColors.containsKey(key)) {
            return defaultColors.get(key);
        }
        return Color.WHITE;
    }

    /**
     * 获取通知角标的颜色
     */
    public int getNotifyBadgeColor() {
        return getColor(notifyBadgeColor);
    }


    /**
     * 重新加载皮肤
     */
    public void reload(Context context) {
        loadTheme(context);
    }

    /**
     * 加载皮肤
     */
    public void loadTheme(Context context) {
        String lastTheme = ThemeConfigManager.getInstance(context).getTheme();

        // findThemeFile returns an empty path when nothing matches; the FileInputStream below then
        // throws, and the catch leaves themeColors empty.
        File file = new File(ThemeFileUtil.findThemeFile(context, lastTheme));
        try {
            themeColors.clear();
            InputStream fi = null;
            try {
                // A bundled asset with the theme's name takes precedence over any file in the
                // theme directory.
                fi = context.getAssets().open("theme/" + lastTheme + ".xml");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fi == null) {
                fi = new FileInputStream(file);
            }
            parseThemeXml(fi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
