/*
 * Explains almanac terms and categories for an Android context. parse looks up each term's
 * explanation in the almanac database. getTitle and getContent map a category type to a string
 * resource. The resource ids are fixed once in a static block. The resolved strings are cached in
 * static maps on first request, so every instance shares one cache that fills lazily per type.
 */
package com.velrirex.pelveza.modules.almanac.explain.sub;

import android.content.Context;
import android.text.TextUtils;

import com.velrirex.pelveza.calendar.AlmanacDatabase;
import com.velrirex.pelveza.modules.almanac.explain.AlModernResult;
import com.velrirex.pelveza.modules.almanac.explain.IAlmanacExplain;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonExplain implements IAlmanacExplain {
    /**
     * Set from AlmanacDatabase.getInstance on each parse call, and null until parse first runs.
     */
    AlmanacDatabase mSuitableAndAvoidManager;

    @Override
    public List<AlModernResult> parse(Context context, String type, List<String> words) {
        mSuitableAndAvoidManager = AlmanacDatabase.getInstance(context);
        List<AlModernResult> results = new ArrayList<>();
        for (String word : words) {
            String explain = mSuitableAndAvoidManager.getExplain(word);
            AlModernResult result = new AlModernResult();
            result.setTitle(word);
            result.setContent(explain);
            results.add(result);
        }
        return results;
    }

    /**
     * The id maps are filled once in the static block. The string maps start empty and cache
     * resolved text keyed by type.
     */
    private static Map<String, Integer> titleIdMap = new HashMap<>();
    private static Map<String, String> titleMap = new HashMap<>();
    private static Map<String, Integer> contentIdMap = new HashMap<>();
    private static Map<String, String> contentMap = new HashMap<>();

    static {
        titleIdMap.put(IAlmanacExplain.ALMANAC_TYPE_GOOD, R.string.title_good);
        titleIdMap.put(IAlmanacExplain.ALMANAC_TYPE_BAD, R.string.title_bad);
        titleIdMap.put(IAlmanacExplain.ALMANAC_TYPE_WUXING, R.string.title_wuxing);
        titleIdMap.put(IAlmanacExplain.ALMANAC_TYPE_CHONGSHA, R.string.title_chongsha);
        titleIdMap.put(IAlmanacExplain.ALMANAC_TYPE_ZHISHEN, R.string.title_zhishen);
        titleIdMap.put(IAlmanacExplain.ALMANAC_TYPE_HOURGOODBAD, R.string.title_hourgoodbad);
        titleIdMap.put(IAlmanacExplain.ALMANAC_TYPE_JIANSHEN, R.string.title_jianshen);
        titleIdMap.put(IAlmanacExplain.ALMANAC_TYPE_JISHEN, R.string.title_jishen);
        titleIdMap.put(IAlmanacExplain.ALMANAC_TYPE_XIONGSHEN, R.string.title_xiongshen);
        titleIdMap.put(IAlmanacExplain.ALMANAC_TYPE_TAISHEN, R.string.title_taishen);
        titleIdMap.put(IAlmanacExplain.ALMANAC_TYPE_PENGZU, R.string.title_pengzu);
        titleIdMap.put(IAlmanacExplain.ALMANAC_TYPE_XINGXIU, R.string.title_xingxiu);

        contentIdMap.put(IAlmanacExplain.ALMANAC_TYPE_GOOD, R.string.content_good);
        contentIdMap.put(IAlmanacExplain.ALMANAC_TYPE_BAD, R.string.content_bad);
        contentIdMap.put(IAlmanacExplain.ALMANAC_TYPE_WUXING, R.string.content_wuxing);
        contentIdMap.put(IAlmanacExplain.ALMANAC_TYPE_CHONGSHA, R.string.content_chongsha);
        contentIdMap.put(IAlmanacExplain.ALMANAC_TYPE_ZHISHEN, R.string.content_zhishen);
        contentIdMap.put(IAlmanacExplain.ALMANAC_TYPE_HOURGOODBAD, R.string.content_hourgoodbad);
        contentIdMap.put(IAlmanacExplain.ALMANAC_TYPE_JIANSHEN, R.string.content_jianshen);
        contentIdMap.put(IAlmanacExplain.ALMANAC_TYPE_JISHEN, R.string.content_jishen);
        contentIdMap.put(IAlmanacExplain.ALMANAC_TYPE_XIONGSHEN, R.string.content_xiongshen);
        contentIdMap.put(IAlmanacExplain.ALMANAC_TYPE_TAISHEN, R.string.content_taishen);
        contentIdMap.put(IAlmanacExplain.ALMANAC_TYPE_PENGZU, R.string.content_pengzu);
        contentIdMap.put(IAlmanacExplain.ALMANAC_TYPE_XINGXIU, R.string.content_xingxiu);
    }

    @Override
    public String getTitle(Context context, String type) {
        // Checks the cache first; a missing or empty cached string falls through to the resource
        // lookup. Example: the first getTitle for ALMANAC_TYPE_GOOD finds nothing cached, so it
        // resolves R.string.title_good and stores it, and later calls return the stored string. A
        // type not put in the static block, or null, returns an empty string and is not cached.
        String title = titleMap.get(type);
        if (TextUtils.isEmpty(title)) {
            Integer id = titleIdMap.get(type);
            if (null != id && id != 0) {
                title = context.getString(id);
                titleMap.put(type, title);
            } else {
                return "";
            }
        }
        return title;
    }

    @Override
    public String getContent(Context context, String type) {
        // Uses the same lookup and caching as getTitle, but with the content maps. An empty
        // resource string never counts as a cache hit, so it is reloaded on each call.
        String content = contentMap.get(type);
        if (TextUtils.isEmpty(content)) {
            Integer id = contentIdMap.get(type);
            if (null != id && id != 0) {
                content = context.getString(id);
                contentMap.put(type, content);
            } else {
                return "";
            }
        }
        return content;
    }
}
