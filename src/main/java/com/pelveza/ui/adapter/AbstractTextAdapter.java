/*
 * Shows wheel items as TextViews: getItemView creates or reuses a row view, finds its text view
 * with findTextView, fills it from the subclass's getItemText, and styles it only when rows are
 * TextViews built in code. The itemResource value decides how a row is built: -1 makes a bare
 * TextView, 0 gives no view, and any other value is inflated as a layout. A textViewId of 0 means
 * the row view itself must be the TextView; any other id is looked up inside the row.
 * emptyItemResource is built by the same rule for empty slots.
 */
package com.pelveza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractTextAdapter extends AbstractWheelAdapter {

    /**
     * Colour and size used only by configureTextView; setTextSize(float) treats the size as scaled
     * pixels.
     */
    private int textColor = 0xFF585858;
    private int textSize = 18;
    protected int emptyItemResource;
    protected LayoutInflater inflater;
    protected int itemResource;
    protected int textViewId;
    protected Context context;

    /**
     * Passing -1 makes rows code-built TextViews, and the textViewId of 0 from the next
     * constructor then makes findTextView use the row itself.
     */
    protected AbstractTextAdapter(Context context) {
        this(context, -1);
    }

    protected AbstractTextAdapter(Context context, int itemResource) {
        this(context, itemResource, 0);
    }

    protected AbstractTextAdapter(Context context, int itemResource, int itemTextResourceId) {
        this.context = context;
        this.itemResource = itemResource;
        textViewId = itemTextResourceId;

        // The inflater is fetched once here and is used by createItemView for every layout
        // resource other than -1 and 0.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
        // An out-of-range index returns null instead of throwing, so callers must handle a missing
        // view.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                // With itemResource 0 this stays null; findTextView then returns null and the
                // method returns null.
                convertView = createItemView(itemResource, parent);
            }
            TextView textView = findTextView(convertView, textViewId);
            if (textView != null) {

                CharSequence text = getItemText(index);
                // A null text is shown as empty, so a reused view does not keep the previous
                // item's text.
                if (text == null) {
                    text = "";
                }

                textView.setText(text);

                // Only code-built TextViews get the default style; inflated layouts keep the
                // styling they declare.
                if (itemResource == -1) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }


    /**
     * For example, -1 yields new TextView(context), 0 yields null, and a layout id is inflated
     * without being attached to parent.
     */
    public View createItemView(int itemResource, ViewGroup parent) {
        View view;
        switch (itemResource) {
            case -1:
                view = new TextView(context);
                break;
            case 0:
                view = null;
                break;
            default:
                view = inflater.inflate(itemResource, parent, false);
                break;
        }
        return view;
    }


    @Override
    public View createEmptyItemView(View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = createItemView(emptyItemResource, parent);
        }

        // The instanceof check matters because a recycled convertView may not be a TextView.
        if (emptyItemResource == -1 && view instanceof TextView) {
            configureTextView((TextView) view);
        }

        return view;
    }

    public TextView findTextView(View view, int resId) {
        try {
            TextView textView = null;
            // With resId 0 and a row that is not a TextView, null is returned; a non-zero id that
            // finds a view of another type fails the cast and is rethrown as
            // IllegalStateException.
            if (resId == 0 && view instanceof TextView) {
                textView = (TextView) view;
            } else if (resId != 0) {
                textView = (TextView) view.findViewById(resId);
            }
            return textView;
        } catch (ClassCastException e) {
            Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
    }

    protected abstract CharSequence getItemText(int index);


    /**
     * Rows become single-line, centred, and cut with an ellipsis at the end when the text is too
     * long.
     */
    protected void configureTextView(TextView textView) {
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(textSize);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLines(1);
    }
}
