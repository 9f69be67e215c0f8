/*
 * Mutable bean describing one tab: its name, the page address it opens, an image address for each
 * of the unselected and selected states, and its place as text. Every field starts null and has no
 * checks.
 */
package com.velrirex.pelveza.interactor.bean;

/**
 * 服务器下发的新底部标签
 */
public class TabModel {
    private String webUrl;
    private String tabName;
    private String defaultImgUrl;
    private String selectedImgUrl;
    /**
     * Kept as a String, so ordering tabs by it needs parsing; a plain text sort would put "10"
     * before "2".
     */
    private String position;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getDefaultImgUrl() {
        return defaultImgUrl;
    }

    public void setDefaultImgUrl(String defaultImgUrl) {
        this.defaultImgUrl = defaultImgUrl;
    }

    public String getSelectedImgUrl() {
        return selectedImgUrl;
    }

    public void setSelectedImgUrl(String selectedImgUrl) {
        this.selectedImgUrl = selectedImgUrl;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
