/*
 * Shows each element of an array as one wheel row; the one-argument parent constructor makes rows
 * code-built, styled TextViews. getItemView follows the parent's steps, with getItemText supplying
 * each row's text.
 */
package com.pelveza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ArrayTextAdapter<T> extends AbstractTextAdapter {

    private T[] items;

    public ArrayTextAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = createItemView(itemResource, parent);
            }
            TextView textView = findTextView(convertView, textViewId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                textView.setText(text);

                if (itemResource == -1) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The row count is the array length, so the array passed to the constructor must not be
        // null.
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            // CharSequence elements are returned as they are and keep any styling; other elements
            // go through toString, so they must be non-null.
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        // An out-of-range index gives null, which getItemView shows as an empty string.
        return null;
    }
}
