/*
 * Binds a list of AlModernResult entries to list rows, each showing a title, an icon and a content
 * text. getView inflates a row only once, keeps its three child views in an ExplainHolder stored
 * as the view tag, and on reuse takes them back from that tag. The first row is styled as a
 * highlighted header.
 */
package com.pelveza.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrirex.pelveza.modules.almanac.explain.AlModernResult;
import com.zsoft.calendar.R;

import java.util.List;

public class AlmanacExplainAdapter extends BaseAdapter {
    private List<AlModernResult> items;
    private final LayoutInflater inflater;

    public AlmanacExplainAdapter(Context context, List<AlModernResult> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Holds a row's looked-up child views so that recycled rows skip findViewById.
     */
    private class ExplainHolder {
        public TextView titleView, contentView;
        public ImageView iconView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested while items is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExplainHolder holder;
        Log.i("dev", "get view " + position);
        if (convertView == null) {
            holder = new ExplainHolder();
            convertView = inflater.inflate(R.layout.almanac_explain_detail_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.title_icon);
            holder.contentView = (TextView) convertView.findViewById(R.id.info);

            convertView.setTag(holder);
        } else {
            holder = (ExplainHolder) convertView.getTag();
        }

        // Both branches set the icon visibility and the title color, because a recycled row may
        // come from the other kind of row and would otherwise keep its old look.
        if (position == 0) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(Color.parseColor("#ff5962"));
        } else {
            holder.iconView.setVisibility(View.GONE);
            holder.titleView.setTextColor(Color.parseColor("#333333"));
        }
        holder.titleView.setText(items.get(position).getTitle());
        holder.contentView.setText(items.get(position).getContent());

        return convertView;
    }
}
