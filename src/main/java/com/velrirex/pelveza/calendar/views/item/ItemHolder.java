/*
 * Pairs an untyped data object with its list position and a mutable selection flag that starts
 * unselected.
 */
package com.velrirex.pelveza.calendar.views.item;

public class ItemHolder {
    protected Object data;
    public int position;
    public boolean selected = false;

    public ItemHolder(Object data, int position) {
        this.data = data;
        this.position = position;
    }

    public Object getData() {
        return data;
    }
}
