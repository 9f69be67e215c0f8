/*
 * Mutable pair of two Strings, title and content, both null until set.
 */
package com.velrirex.pelveza.modules.almanac.explain;

/**
 * 黄历解释的一项：词条(或"说明:")及其现代解释
 */
public class AlModernResult {
    private String title;
    private String content;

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
}
