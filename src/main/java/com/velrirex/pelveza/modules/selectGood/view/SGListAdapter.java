/*
 * Backs a list of date strings. Each row shows the Gregorian month and day, how far the date lies
 * from today, the lunar date, the ganzhi pillars, the zodiac animal and three fortune labels. The
 * full list is kept in dates and the shown rows in visibleDates; setDates and setWeekendOnly
 * rebuild visibleDates and can keep weekends only. getView reuses row views through a tag holder,
 * and tapping a row opens SelectGoodAlmanacActivity for that row's date.
 */
package com.velrirex.pelveza.modules.selectGood.view;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.calendar.CalendarFormatter;
import com.velrirex.pelveza.calendar.DayFortuneInfo;
import com.velrirex.pelveza.calendar.JCalendar;
import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.ui.activiies.SelectGoodAlmanacActivity;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SGListAdapter extends BaseAdapter {

    /**
     * Every date given to setDates, kept so that the weekend filter can be switched off again
     * without reloading.
     */
    List<String> dates = new ArrayList<>();
    /**
     * The rows actually shown; getCount and getView index into this list.
     */
    List<String> visibleDates = new ArrayList<>();
    Context context = null;

    boolean weekendOnly = false;
    private boolean smallScreen = false;

    String label = "";

    /**
     * Finds the first visible date whose daysBetween value from now is zero or below, the sign
     * that bindDate labels as today or days ahead, and returns its index plus one. For yesterday,
     * today and tomorrow in that order it returns 2. With no such date, or an empty list, it
     * returns the list size.
     */
    public int findTodayPosition() {
        int res = 0;

        for (int i = 0, n = visibleDates.size(); i < n; i++) {
            String dstr = visibleDates.get(i);
            Long days = JCalendar.now().daysBetween(JCalendar.parse(dstr.replace("-", "")));

            if (days <= 0) {
                return i + 1;
            }
        }
        res = visibleDates.size();
        return res;
    }

    public List<String> filterWeekends(List<String> dates) {

        List<String> weekends = null;

        if (dates == null) {
            return null;
        }

        weekends = new ArrayList<>();
        for (String dstr : dates) {
            // Dashes are removed before parsing, so a yyyy-MM-dd string reaches JCalendar.parse as
            // digits only. The input order is kept.
            JCalendar jc = JCalendar.parse(dstr.replace("-", ""));
            if (jc.isWeekend()) {
                weekends.add(dstr);
            }
        }

        return weekends;
    }

    public void setLabel(String lb) {
        label = lb;
    }

    public void setDates(List<String> dates, boolean weekendOnly) {
        this.dates.clear();
        this.visibleDates.clear();
        // A null list leaves both lists empty. The input is copied, so later changes by the caller
        // do not reach the adapter.
        if (dates != null) {
            this.dates.addAll(dates);
        }
        this.weekendOnly = weekendOnly;

        if (!weekendOnly) {
            visibleDates.addAll(this.dates);
        } else {
            visibleDates.addAll(filterWeekends(this.dates));
        }
        notifyDataSetChanged();
    }

    public void setWeekendOnly(boolean weekendOnly) {
        visibleDates.clear();
        this.weekendOnly = weekendOnly;

        if (weekendOnly) {
            // dates is a field set at construction and never null, so filterWeekends returns a
            // list here.
            visibleDates.addAll(filterWeekends(dates));
        } else {
            visibleDates.addAll(dates);
        }
        notifyDataSetChanged();
    }


    public SGListAdapter(Context context) {


        super();

        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) App.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);

        // Width in pixels of the default display, read through the application context. At 480 or
        // below, bindDate uses the shorter jc label.
        smallScreen = dm.widthPixels <= 480;
    }
    @Override
    public int getCount() {
        return visibleDates.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SGSelViewHolder vh = null;

        // A new row inflates select_item and stores its holder as the view's tag. A reused row
        // takes the holder back from the tag and is rebound to the current position's date.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_item, parent, false);
            vh = new SGSelViewHolder(this, convertView);
            convertView.setTag(vh);
        } else {
            vh = (SGSelViewHolder) convertView.getTag();
        }

        vh.bindDate(visibleDates.get(position));
        return convertView;
    }


    public class SGSelViewHolder {

        @BindView(R.id.tv_zs)
        TextView mTvZs;
        @BindView(R.id.tv_jc)
        TextView mTvJc;
        @BindView(R.id.tv_xx)
        TextView mTvXx;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_day)
        TextView mTvDay;
        @BindView(R.id.tv_after)
        TextView mTvAfter;
        @BindView(R.id.tv_lunar1)
        TextView mTvLunar1;
        @BindView(R.id.tv_lunar2)
        TextView mTvLunar2;

        /**
         * Set by bindDate and read by onItemClick, so a click opens the date last bound to this
         * possibly reused row.
         */
        JCalendar calendar = null;

        final SGListAdapter adapter;

        public SGSelViewHolder(SGListAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.item_group)
        public void onItemClick(View view) {
            Intent intent = new Intent(App.getContext(), SelectGoodAlmanacActivity.class);
            Calendar cal = Calendar.getInstance();
            // The instant is copied into a java.util.Calendar, which is Serializable, so it can
            // travel as an Intent extra.
            cal.setTimeInMillis(calendar.getTimeInMillis());
            intent.putExtra("calendar", cal);
            context.startActivity(intent);
        }

        public void bindDate(String dstr) {

            calendar = JCalendar.parse(dstr.replace("-", ""));
            mTvDate.setText(CalendarFormatter.format("yyyy\u5e74MM\u6708", calendar));

            // 周末设为红色
            if (calendar.isWeekend()) {
                mTvDay.setTextColor(adapter.context.getResources().getColor(R.color.good_select_detail_red));
                mTvLunar1.setTextColor(adapter.context.getResources().getColor(R.color.good_select_detail_red));
            } else {
                mTvDay.setTextColor(adapter.context.getResources().getColor(R.color.good_select_detail_black));
                mTvLunar1.setTextColor(adapter.context.getResources().getColor(R.color.good_select_detail_black));
            }

            mTvDay.setText("" + calendar.getDayOfMonth());

            Long days = JCalendar.now().daysBetween(calendar);


            // The absolute value is followed by a suffix picked by sign: days of 2 shows 2天前, and
            // days of -3 shows 3天后.
            if (days == 0) {
                mTvAfter.setText("今天");
            } else {
                mTvAfter.setText(Math.abs(days) + (days > 0 ? "天前" : "天后"));
            }
            // 显示农历
            mTvLunar1.setText("农历 " + calendar.format("RUUNN EEE"));
            String info = String.format("%s年 %s月 %s日 [属%s]",
                    calendar.getYearPillarText(),
                    calendar.getMonthPillarText(),
                    calendar.getLunarDayGanzhi(),
                    calendar.getZodiacAnimal()
            );
            mTvLunar2.setText(info);

            DayFortuneInfo dfi = new DayFortuneInfo(adapter.context, new JCalendar(calendar.getTimeInMillis()));
            if (dfi != null) {
                mTvZs.setText("值神：" + dfi.sections.get("zs").get("text"));
                String text = dfi.sections.get("jc").get("text");
                // Screens at most 480 px wide get the shorter 建除 prefix instead of 建除十二神.
                if (adapter.smallScreen) {
                    mTvJc.setText("建除：" + text);
                } else {
                    mTvJc.setText("建除十二神：" + text);
                }
                mTvXx.setText("二十八星宿：" + dfi.sections.get("_28Star").get("text"));
            }
        }

    }
}
