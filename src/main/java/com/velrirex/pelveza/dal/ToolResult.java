/*
 * A JSON tool-list result holding a string r, the status inherited from BaseResult, and a list of
 * ToolItem entries. Each entry carries one tool's name, logos, index, version, badge, web URL,
 * scheme, style codes and share text, plus two local hide flags. Getters and setters only read and
 * write fields. The toString methods render the result and its entries for logging, and the
 * result's output leaves out status.
 */
package com.velrirex.pelveza.dal;

import com.google.gson.annotations.Expose;
import com.velrirex.pelveza.modules.selectGood.data.IJsonObject;

import java.util.ArrayList;
import java.util.List;

public class ToolResult extends BaseResult {

    @Expose
    private String r;
    @Expose
    private List<ToolItem> toolItem = new ArrayList<>();

    public String getR() {
        return r;
    }

    /**
     * Exposes the status field that BaseResult keeps protected.
     */
    public long getStatus() {
        return status;
    }

    public List<ToolItem> getToolItem() {
        return toolItem;
    }

    public void setR(String r) {
        this.r = r;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show through getToolItem.
     */
    public void setToolItem(final List<ToolItem> toolItem) {
        this.toolItem = toolItem;
    }

    @Override
    public String toString() {
        return "ToolResult{" +
                "toolItem=" + toolItem +
                ", r='" + r + '\'' +
                '}';
    }

    /**
     * A non-static inner class: each instance is tied to an enclosing ToolResult, so code outside
     * needs one to create it, as in result.new ToolItem().
     */
    public class ToolItem implements IJsonObject {

        /**
         * Field names are capitalised and carry no serialized-name annotation, so the JSON keys
         * must match them exactly, such as Name, Type and WebUrl.
         */
        @Expose
        private String Name;
        @Expose
        private long Type;
        @Expose
        private String Logo;
        @Expose
        private String Logo2;
        @Expose
        private long Index;
        @Expose
        private long Version;
        @Expose
        private String ToolId;
        @Expose
        private String Badge;
        @Expose
        private long ID;
        @Expose
        private String WebUrl;
        @Expose
        private long StatusBarStyle;
        @Expose
        private long ShowToolBar;
        @Expose
        private long WebViewStyle;
        /**
         * Declared int, unlike the long numeric fields around it, so a JSON value outside the int
         * range cannot be read into it.
         */
        @Expose
        private int Promtion;
        @Expose
        private String Scheme;
        @Expose
        private String iTunes;
        @Expose
        private String ShareTxt;
        @Expose
        private int Jpop;

        private boolean hide;
        private boolean hideBadge;

        public String getBadge() {
            return Badge;
        }

        public long getID() {
            return ID;
        }

        public long getIndex() {
            return Index;
        }

        public int getJpop() {
            return Jpop;
        }

        public String getLogo() {
            return Logo;
        }

        public String getLogo2() {
            return Logo2;
        }

        public String getName() {
            return Name;
        }

        public int getPromtion() {
            return Promtion;
        }

        public String getScheme() {
            return Scheme;
        }

        public String getShareTxt() {
            return ShareTxt;
        }

        public long getShowToolBar() {
            return ShowToolBar;
        }

        public long getStatusBarStyle() {
            return StatusBarStyle;
        }

        public String getToolId() {
            return ToolId;
        }

        public long getType() {
            return Type;
        }

        public long getVersion() {
            return Version;
        }

        public String getWebUrl() {
            return WebUrl;
        }

        public long getWebViewStyle() {
            return WebViewStyle;
        }

        public String getiTunes() {
            return iTunes;
        }

        public boolean isHide() {
            return hide;
        }

        public boolean isHideBadge() {
            return hideBadge;
        }

        public void setBadge(final String badge) {
            Badge = badge;
        }

        public void setHide(final boolean hide) {
            this.hide = hide;
        }

        public void setHideBadge(final boolean hideBadge) {
            this.hideBadge = hideBadge;
        }

        public void setID(final long ID) {
            this.ID = ID;
        }

        public void setIndex(final long index) {
            Index = index;
        }

        public void setJpop(final int jpop) {
            Jpop = jpop;
        }

        public void setLogo(final String logo) {
            Logo = logo;
        }

        public void setLogo2(final String logo2) {
            Logo2 = logo2;
        }

        public void setName(final String name) {
            Name = name;
        }

        public void setPromtion(final int promtion) {
            Promtion = promtion;
        }

        public void setScheme(final String scheme) {
            Scheme = scheme;
        }

        public void setShareTxt(final String shareTxt) {
            ShareTxt = shareTxt;
        }

        public void setShowToolBar(final long showToolBar) {
            ShowToolBar = showToolBar;
        }

        public void setStatusBarStyle(final long statusBarStyle) {
            StatusBarStyle = statusBarStyle;
        }

        public void setToolId(final String toolId) {
            ToolId = toolId;
        }

        public void setType(final long type) {
            Type = type;
        }

        public void setVersion(final long version) {
            Version = version;
        }

        public void setWebUrl(final String webUrl) {
            WebUrl = webUrl;
        }

        public void setWebViewStyle(final long webViewStyle) {
            WebViewStyle = webViewStyle;
        }

        public void setiTunes(final String iTunes) {
            this.iTunes = iTunes;
        }

        @Override
        public String toString() {
            // Lists every field, including the two hide flags, in declaration order except that
            // hideBadge comes before hide.
            return "ToolItem{" +
                    "Name='" + Name + '\'' +
                    ", Type=" + Type +
                    ", Logo='" + Logo + '\'' +
                    ", Logo2='" + Logo2 + '\'' +
                    ", Index=" + Index +
                    ", Version=" + Version +
                    ", ToolId='" + ToolId + '\'' +
                    ", Badge='" + Badge + '\'' +
                    ", ID=" + ID +
                    ", WebUrl='" + WebUrl + '\'' +
                    ", StatusBarStyle=" + StatusBarStyle +
                    ", ShowToolBar=" + ShowToolBar +
                    ", WebViewStyle=" + WebViewStyle +
                    ", Promtion=" + Promtion +
                    ", Scheme='" + Scheme + '\'' +
                    ", iTunes='" + iTunes + '\'' +
                    ", ShareTxt='" + ShareTxt + '\'' +
                    ", Jpop=" + Jpop +
                    ", hideBadge=" + hideBadge +
                    ", hide=" + hide +
                    '}';
        }
    }
}
