package com.velrirex.pelveza.modules.dream.model;

/**
 * Plain holder for one row of dream words: title, subtitle, type and description, each public and
 * also reachable through accessors. DreamModel.loadItems fills one from columns 1, 2, 4 and 3 of a
 * query row.
 */
public class DreamItemModel {
    public String title;
    public String subtitle;
    public int type;
    public String description;

    public String getTitle() {
        return title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
