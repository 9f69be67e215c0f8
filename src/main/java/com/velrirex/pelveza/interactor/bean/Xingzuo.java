/*
 * Model of one day's entry, filled from a JsonObject through the Gson returned by
 * App.gsonInstance() and then read through getters. Besides the data, it can set star ImageViews
 * visible to match a count.
 */
package com.velrirex.pelveza.interactor.bean;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.velrirex.pelveza.config.App;

/**
 * 星座今日运势
 */
public class Xingzuo {
    private String name;
    private String date;
    private String matchXingzuo;
    private String luckyNum;
    private String luckyColor;
    private String summary;
    private int zhishu;

    /**
     * 服务器 constellation 对象转模型，没有星座名时返回 null
     */
    public static Xingzuo jsonToModel(JsonObject data) {
        Xingzuo xz = App.gsonInstance().fromJson(data, Xingzuo.class);
        // A result without name is treated as no data, so callers get null both for a null parse
        // and for an object lacking that key.
        return xz == null || xz.name == null ? null : xz;
    }

    /**
     * 前 star 颗星显示，其余隐藏
     */
    public void updateStarsView(int star, ImageView[] stars) {
        for (int i = 0; i < stars.length; i++) {
            // Example with five stars and star 3: indexes 0 to 2 are VISIBLE and 3 to 4 INVISIBLE,
            // which keeps their space. A count of 0 or less hides all; a count at or above the
            // array length shows all.
            stars[i].setVisibility(i < star ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getMatchXingzuo() {
        return matchXingzuo;
    }

    public String getLuckyNum() {
        return luckyNum;
    }

    public String getLuckyColor() {
        return luckyColor;
    }

    public String getSummary() {
        return summary;
    }

    public int getZhishu() {
        return zhishu;
    }
}
