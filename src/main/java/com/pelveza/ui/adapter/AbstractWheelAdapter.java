/*
 * Gives WheelViewAdapter implementations observer registration and a default empty item view of
 * null; subclasses supply the rest of the interface.
 */
package com.pelveza.ui.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Abstract wheel adapter provides common functionality for adapters.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

    // Observers
    private List<DataSetObserver> observers;

    @Override
    public View createEmptyItemView(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerObserver(DataSetObserver observer) {
        // The list is created on the first registration, so unregistering before any registration
        // does nothing.
        if (observers == null) {
            observers = new LinkedList<DataSetObserver>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

}
