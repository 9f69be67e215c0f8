/*
 * Draws hour rows from a list of ContentValues in one of two layouts, chosen once by yiJiStyle.
 * getView inflates that layout, keeps the child views in a DetailHolder stored as the view tag,
 * then fills them from the row's string keys and shows one of two flag drawables.
 */
package com.pelveza.ui.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zsoft.calendar.R;

import java.util.List;

public class HourDetailAdapter extends BaseAdapter {
    private List<ContentValues> items;
    /**
     * Final, so every recycled convertView was inflated with the same layout and its holder has
     * the views this mode binds.
     */
    private final boolean yiJiStyle;
    private final LayoutInflater inflater;

    public HourDetailAdapter(Context context, List<ContentValues> items,
                             boolean yiJiStyle) {
        this.items = items;
        this.yiJiStyle = yiJiStyle;
        inflater = LayoutInflater.from(context);
    }

    protected class DetailHolder {
        public TextView titleView, clashView, directionView, yiView, jiView;
        public ImageView flagView;
    }

    @Override
    public int getCount() {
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
        DetailHolder holder;
        Log.i("dev", "get view " + position);
        if (convertView == null) {
            holder = new DetailHolder();
            convertView = inflater.inflate(
                    yiJiStyle ? R.layout.houryiji_detail_item : R.layout.hourjixiong_detail_item, null);

            if (yiJiStyle) {
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.clashView = (TextView) convertView.findViewById(R.id.chongsha);
                holder.directionView = (TextView) convertView.findViewById(R.id.shenwei);
                holder.yiView = (TextView) convertView.findViewById(R.id.yi_detail);
                holder.jiView = (TextView) convertView.findViewById(R.id.ji_detail);
                holder.flagView = (ImageView) convertView.findViewById(R.id.jxflag);
            } else {
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.clashView = (TextView) convertView.findViewById(R.id.chongsha);
                holder.directionView = (TextView) convertView.findViewById(R.id.shenwei);
                holder.flagView = (ImageView) convertView.findViewById(R.id.jxflag);
            }

            convertView.setTag(holder);
        } else {
            holder = (DetailHolder) convertView.getTag();
        }

        ContentValues item = items.get(position);
        // Every row must hold a "jx" value. A missing key gives null and the equals call below
        // throws.
        String jixiong = item.getAsString("jx");

        if (yiJiStyle) {
            // Only the exact string 吉 selects the ji drawable; any other value shows xiong.
            if (jixiong.equals("吉")) {
                holder.flagView.setImageResource(R.drawable.ji);
            } else {
                holder.flagView.setImageResource(R.drawable.xiong);
            }
            // In detail mode the title is the time plus a suffix, the clash view shows range and
            // cs separated by two spaces, and desc, Yi and Ji fill the remaining views.
            holder.titleView.setText(item.getAsString("time") + "时");
            holder.clashView.setText(item.getAsString("range") + "  "
                    + item.getAsString("cs"));
            holder.directionView.setText(items.get(position).getAsString("desc"));
            holder.yiView.setText(items.get(position).getAsString("Yi"));
            holder.jiView.setText(items.get(position).getAsString("Ji"));
        } else {
            if (jixiong.equals("吉")) {
                holder.flagView.setImageResource(R.drawable.ji);
            } else {
                holder.flagView.setImageResource(R.drawable.xiong);
            }
            // Compact mode puts the range in the direction view and the time in the clash view.
            holder.directionView.setText(item.getAsString("range"));
            holder.clashView.setText(item.getAsString("time") + "时");
        }

        return convertView;
    }
}
