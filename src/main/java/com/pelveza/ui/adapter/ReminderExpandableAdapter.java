/*
 * Expandable list of ReminderGroup headers, each with its reminder items as children. Group rows
 * show the group name with a leading drawable whose resource id comes from the group's level, plus
 * an arrow that reflects expansion. Child rows show the title, the formatted date and the number
 * of days until the item, measured from the time of binding. Both row kinds keep their views in
 * static holder classes stored as the view tag.
 */
package com.pelveza.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrirex.pelveza.tixing.ReminderGroup;
import com.zsoft.calendar.R;

import java.util.Date;
import java.util.List;

public class ReminderExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ReminderGroup> groups;

    public ReminderExpandableAdapter(Context context, List<ReminderGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition)
                .getItems()
                .get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ReminderChildHolder holder;

        if (convertView != null) {
            holder = (ReminderChildHolder) convertView.getTag();
        } else {
            // Inflates from the parent's context; the stored context is used only for the group
            // drawable.
            convertView = View.inflate(parent.getContext(), R.layout.child_exp_tixing, null);
            holder = new ReminderChildHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.id_name);
            holder.dateView = (TextView) convertView.findViewById(R.id.id_date);
            holder.intervalView = (TextView) convertView.findViewById(R.id.id_interval);
            convertView.setTag(holder);
        }

        holder.nameView.setText(groups.get(groupPosition).getItems().get(childPosition).getTitle());
        holder.dateView.setText(groups.get(groupPosition).getItems().get(childPosition).formatDate());
        // Recomputed from the current time on every bind, with a fixed suffix appended. The count
        // shown changes only when the row is bound again.
        holder.intervalView.setText(
                groups.get(groupPosition).getItems().get(childPosition)
                        .daysUntil(new Date(System.currentTimeMillis())) + "天后"
        );

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group list gives zero children. A non-null list requires every group's item list
        // to be non-null.
        return (groups != null) ? groups.get(groupPosition).getItems().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return (groups != null) ? groups.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        ReminderGroupHolder holder;

        if (convertView != null) {
            holder = (ReminderGroupHolder) convertView.getTag();
        } else {
            convertView = View.inflate(parent.getContext(), R.layout.group_exp_tixing, null);
            holder = new ReminderGroupHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.text);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.img_arrow);
            convertView.setTag(holder);
        }

        holder.titleView.setText(groups.get(groupPosition).getName());
        // getLevel must return a drawable resource id. Bounds are set to the drawable's minimum
        // size because setCompoundDrawables draws using the bounds already on the drawable.
        Drawable drawable = context.getResources().getDrawable(
                groups.get(groupPosition).getLevel());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.titleView.setCompoundDrawables(drawable, null, null, null);

        // Both branches set the arrow, so a recycled header never keeps the other state.
        if (isExpanded) {
            holder.arrowView.setImageResource(R.drawable.tixing_more_icon_t);
        } else {
            holder.arrowView.setImageResource(R.drawable.tixing_more_icon_b);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are only positions, so they do not stay fixed when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected or clicked.
        return false;
    }

    // ---- view holders ----

    static class ReminderGroupHolder {
        TextView titleView;
        ImageView arrowView;
    }

    static class ReminderChildHolder {
        TextView nameView;
        TextView dateView;
        TextView intervalView;
    }
}
