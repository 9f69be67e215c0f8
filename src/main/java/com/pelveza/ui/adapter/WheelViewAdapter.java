package com.pelveza.ui.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Contract for wheel views: item count, item views that may reuse an old view, and observers
 * notified when the data changes.
 */
public interface WheelViewAdapter {
    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    public int getItemsCount();

    View createEmptyItemView(View convertView, ViewGroup parent);

    /**
     * Gets a view for an item at the specified position
     *
     * @param index       the item index
     * @param convertView the old view to reuse if possible
     * @param parent      the parent that this view will eventually be attached to
     * @return the wheel item view
     */
    public View getItemView(int index, View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notifications
     */
    public void registerObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter via
     * {@link #registerObserver}.
     *
     * @param observer the object to unregister
     */
    public void unregisterObserver(DataSetObserver observer);
}
