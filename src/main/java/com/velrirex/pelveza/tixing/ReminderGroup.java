/*
 * Mutable holder for a named list of reminder entries plus an integer level; nothing is set at
 * construction, so the fields start null or zero until their setters run.
 */
package com.velrirex.pelveza.tixing;

import java.util.List;

public class ReminderGroup {
    private String name;
    private List<ReminderEntry> items;
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List<ReminderEntry> items) {
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public List<ReminderEntry> getItems() {
        return items;
    }
}
