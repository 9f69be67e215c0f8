/*
 * Defines how almanac terms are explained. A caller picks a category type string and gets a
 * heading and a description for that category. It can also turn a list of terms into title and
 * content result pairs.
 */
package com.velrirex.pelveza.modules.almanac.explain;

import android.content.Context;

import java.util.List;

public interface IAlmanacExplain {

    /**
     * Key strings for an almanac type, a word list and a detail flag. Each value equals its
     * constant's name.
     */
    public static final String KEY_ALMANAC_TYPE = "KEY_ALMANAC_TYPE";
    public static final String KEY_ALMANAC_WORDS = "KEY_ALMANAC_WORDS";
    public static final String KEY_ALMANAC_HAS_YJ_DETAIL = "KEY_ALMANAC_HAS_YJ_DETAIL";

    /**
     * Category types accepted as the type argument of every method below. Each value equals its
     * constant's name, so callers can compare by string.
     */
    public static final String ALMANAC_TYPE_GOOD = "ALMANAC_TYPE_GOOD";
    public static final String ALMANAC_TYPE_BAD = "ALMANAC_TYPE_BAD";
    public static final String ALMANAC_TYPE_WUXING = "ALMANAC_TYPE_WUXING";
    public static final String ALMANAC_TYPE_CHONGSHA = "ALMANAC_TYPE_CHONGSHA";
    public static final String ALMANAC_TYPE_ZHISHEN = "ALMANAC_TYPE_ZHISHEN";
    public static final String ALMANAC_TYPE_HOURGOODBAD = "ALMANAC_TYPE_HOURGOODBAD";
    public static final String ALMANAC_TYPE_JIANSHEN = "ALMANAC_TYPE_JIANSHEN";
    public static final String ALMANAC_TYPE_JISHEN = "ALMANAC_TYPE_JISHEN";
    public static final String ALMANAC_TYPE_XIONGSHEN = "ALMANAC_TYPE_XIONGSHEN";
    public static final String ALMANAC_TYPE_TAISHEN = "ALMANAC_TYPE_TAISHEN";
    public static final String ALMANAC_TYPE_PENGZU = "ALMANAC_TYPE_PENGZU";
    public static final String ALMANAC_TYPE_XINGXIU = "ALMANAC_TYPE_XINGXIU";

    public List<AlModernResult> parse(Context context, String type, List<String> words);

    public String getTitle(Context context, String type);

    public String getContent(Context context, String type);

}
