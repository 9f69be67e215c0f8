/*
 * Keeps one process-wide accessor for the config preferences file and reads string values from it,
 * optionally parsed as JSON objects.
 */
package com.velrirex.pelveza.dal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Online configuration values kept in the app's config preferences.
 */
public class YLConfigure {
    private static YLConfigure instance;
    private final SharedPreferences prefs;

    private YLConfigure(Context context) {
        // Uses the application context, so the singleton does not hold on to whichever context
        // first asked for it.
        prefs = context.getApplicationContext().getSharedPreferences("com_youloft_calendar_config", Context.MODE_PRIVATE);
    }

    public static synchronized YLConfigure getInstance(Context context) {
        if (instance == null) {
            instance = new YLConfigure(context);
        }
        return instance;
    }

    public String getPref(String key, String def) {
        return prefs.getString(key, def);
    }

    /**
     * null when the value is empty or not a JSON object.
     */
    public JSONObject getJsonObject(String key, String def) {
        String text = getPref(key, def);
        // The default is parsed too. Null, empty or malformed text all give null instead of an
        // exception.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
