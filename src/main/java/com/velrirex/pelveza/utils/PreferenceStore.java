/*
 * Wraps the app's default SharedPreferences in typed getters and setters, one pair per fixed key
 * string. getInstance keeps one lazily created instance built from the application context. The
 * preference handle sits in a static field that all instances read. Most setters write with apply,
 * which returns before the disk write finishes. setJjdayUpdateTime, removeKey and setConstellation
 * use commit, which writes synchronously on the calling thread.
 */
package com.velrirex.pelveza.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceStore {
    private static PreferenceStore instance;
    /**
     * Static, so each constructor call replaces this handle for all instances, the singleton
     * included.
     */
    private static SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Passes the application context, so the stored preferences handle is tied to the app rather
     * than to the calling component.
     */
    public static final PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    public String getSaveCity() {
        return prefs.getString("save_city", "");
    }

    /**
     * type 1 writes key_feed_info_1, and every other value, such as 0 or 2, writes
     * key_feed_info_2.
     */
    public void saveFeedInfo(int type, String info) {
        SharedPreferences.Editor editor = prefs.edit();
        if (type == 1) {
            editor.putString("key_feed_info_1", info);
        } else {
            editor.putString("key_feed_info_2", info);
        }
        editor.apply();
    }

    public void setJjdayUpdateTime(long time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("jjday_update_time", time);
        editor.commit();
    }

    public void setSaveCity(String city) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("save_city", city);
        editor.apply();
    }

    public void setDbInited(boolean dbInited) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("key_db_inited", dbInited);
        editor.apply();
    }

    public String getLocationCity() {
        // getLocationCity and setLocationCity share the key spelled localtion_city, so both must
        // change together or saved values stop being read.
        return prefs.getString("localtion_city", "");
    }

    public void setFeedUpdateTime(long time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("key_feedupdate_time", time);
        editor.apply();
    }

    public void setLocationCity(String city) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("localtion_city", city);
        editor.apply();
    }

    public void setFirstAddTixing(boolean first) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("key_first_add_tixing", first);
        editor.apply();
    }

    public long getJjdayUpdateTime() {
        // The update-time getters return 0 when no time has been saved.
        return prefs.getLong("jjday_update_time", 0);
    }

    public void setJjUpdateTime(long time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("key_jj_update_time", time);
        editor.apply();
    }

    /**
     * Removes the named key and commits synchronously. A key that has no stored value leaves the
     * preferences unchanged.
     */
    public void removeKey(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    public String getConstellation() {
        return prefs.getString("constellation", "水瓶座");
    }

    public void setConstellation(String constellation) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("constellation", constellation);
        editor.commit();
    }

    public String getQiuqianHistory() {
        return prefs.getString("qiuqian_history", "");
    }

    public void setQiuqianHistory(String str) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("qiuqian_history", str);
        editor.apply();
    }

    public long getFeedUpdateTime() {
        return prefs.getLong("key_feedupdate_time", 0);
    }

    public boolean isDbInited() {
        return prefs.getBoolean("key_db_inited", false);
    }

    public boolean isFirstAddTixing() {
        // Defaults to true, so this reads true until a value has been stored through
        // setFirstAddTixing.
        return prefs.getBoolean("key_first_add_tixing", true);
    }

    public long getJjUpdateTime() {
        return prefs.getLong("key_jj_update_time", 0);
    }
}
