/*
 * Mutable bean of six String fields, each with a plain getter and setter and no checks or
 * defaults, so a missing value stays null. Nothing here links an ad to its slot except position,
 * which is held as text.
 */
package com.velrirex.pelveza.interactor.bean;

/**
 * 广告信息，position 为广告位 1-3
 */
public class AdInfo {
    private String title;
    private String content;
    private String imgUrl;
    private String webUrl;
    private String type;
    /**
     * Text, not a number, so a caller comparing it to slot 2 must compare against "2" or parse it
     * first.
     */
    private String position;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
