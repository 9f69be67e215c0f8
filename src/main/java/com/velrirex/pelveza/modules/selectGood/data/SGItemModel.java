/*
 * Wraps one selection group and its optional link for display. The nested types have public fields
 * that mirror the JSON keys parsed by SGDataHelper. The constructor does not set isYI, so it stays
 * false unless assigned.
 */
package com.velrirex.pelveza.modules.selectGood.data;

import java.util.List;

public class SGItemModel implements IJsonObject {

    public Link link;

    public SGData data;
    public boolean isYI;


    public SGItemModel(Link link, SGData data) {
        this.link = link;
        this.data = data;
    }

    public static class SGData implements IJsonObject {
        public String icon;
        public String name;
        public List<ChildBean> child;

        public static class ChildBean implements IJsonObject {

            public String name;
            public int hot;


        }
    }


    public static class Link implements IJsonObject {
        public String title;
        public String url;
    }
}
