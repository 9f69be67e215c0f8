/*
 * Holds a banner image address and a boolean flag with plain accessors, marked as an IJsonObject.
 */
package com.velrirex.pelveza.modules.dream.model;

import com.velrirex.pelveza.modules.selectGood.data.IJsonObject;

public class DreamBanner implements IJsonObject {

    private String bannerUrl;
    private boolean isHuaJie;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public boolean isIsHuaJie() {
        return isHuaJie;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setIsHuaJie(boolean isHuaJie) {
        this.isHuaJie = isHuaJie;
    }
}
