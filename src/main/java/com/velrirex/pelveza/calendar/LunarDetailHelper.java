/*
 * Gathers a day's full almanac detail for display into one LunarDetailInfo. It combines the stored
 * row for the day, per-hour rows (from the database when the year is covered, otherwise computed),
 * a styled date title with zodiac icons, and four texts taken from a DayFortuneInfo built for the
 * same instant. Any exception is logged and the partly filled info is still returned.
 * LunarIconSpan draws the title icons at 80% of the text height, vertically centered.
 */
package com.velrirex.pelveza.calendar;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;

import com.velrirex.pelveza.utils.RxUtils;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 辅助类，用于解析日期的日历数据，设置每日黄历信息
 */
public class LunarDetailHelper {

    private LunarDetailInfo cachedInfo = null;

    /**
     * Created on the first getInstance call and shared after that.
     */
    private static LunarDetailHelper instance = null;
    public static LunarDetailHelper getInstance(){
        if(instance == null ){
            instance = new LunarDetailHelper();
        }
        return instance;
    }

    /**
     * 查询黄历详细数据
     *
     * @param date    需要查询黄历详细信息的日历对象
     * @param context 上下文
     */
    public LunarDetailInfo getLunarDetail(JCalendar date, Context context) {
        // A new info on every call; fields not reached before an exception keep the defaults
        // declared in LunarDetailInfo.
        LunarDetailInfo info = new LunarDetailInfo();
        info.date = new JCalendar(date.getTimeInMillis());

        try {
            AlmanacDatabase almanac = AlmanacDatabase.getInstance(context);

            ContentValues lunar = null;
            // A failed day lookup leaves lunar null, so suitable, avoid and the other stored texts
            // stay empty while the rest is still built.
            try {
                lunar = almanac.getDayInfo(date);
            } catch (Exception e) {
                Log.e("big-calendar" , Log.getStackTraceString(e));
                e.printStackTrace();
            }

            // hasData decides whether the hour rows come from the database or are computed below.
            info.hasData = AlmanacDatabase.getInstance(context).isSupportedYear(date.getYear());
            if(info.items!=null && (!info.items.isEmpty())) {
                info.items.clear();
            }
            // From 23:00 on, the hour rows are built for the next day, which matches the late-hour
            // rule in DayFortuneInfo.
            JCalendar inputDate = (date.getHour() >= 23) ? date.plusDays(1) : date;
            if (info.hasData) {
                info.items.addAll(almanac.getHuangLiDetails(inputDate));
            } else {
                // Without table data for the year, 12 rows are computed, one for each index 0–11
                // into FortuneInfo.hourRanges. None of them is marked current.
                for (int i = 0; i < 12; i++) {
                    ContentValues item = new ContentValues();
                    item.put("isNow", false);
                    item.put("time", BaziChart.hourGanZhiName(inputDate, i));
                    item.put("range", FortuneInfo.hourRanges[i]);
                    item.put("jx", FortuneInfo.getHourFortune(inputDate, i));
                    info.items.add(item);
                }
            }


            info.runText = date.format("RUUNN");

            //黄历日期文本构造
            SpannableStringBuilder spanStr = new SpannableStringBuilder(String.format("%s年 %s月 %s日 ",
                    date.getYearPillarText(),date.getMonthPillarText(),date.getLunarDayGanzhi()));

            String zodiacAnimal = date.getZodiacAnimal();
            spanStr.append(" ");
            // start indexes the space just appended, so the left icon span covers exactly that one
            // character; alignment 1 draws it at x with no left padding.
            int start = spanStr.length() -1  ;
            spanStr.setSpan(new LunarIconSpan(context, R.drawable.ic_anim_left, 1), start, spanStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.append("属");
            spanStr.append(zodiacAnimal);
            // This second placeholder is replaced by the right icon, so the title ends as
            // [icon]属<zodiac animal>[icon].
            spanStr.append(" ");
            spanStr.setSpan(new LunarIconSpan(context, R.drawable.ic_anim_right, 0), spanStr.length() -1, spanStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            info.dateTitle = spanStr;

            // getDayOfWeek is reduced by one to index weekdayNames, so a value of 1 selects the
            // first name.
            info.weekText = "周"+JCalendar.weekdayNames[date.getDayOfWeek() - 1] + "  "+"第"+date.getWeekOfYear()+"周";
            // These keys are only read when a stored row exists; otherwise the empty-string
            // defaults remain.
            if(lunar!=null) {
                info.suitable = lunar.getAsString("suitable");
                info.avoid = lunar.getAsString("avoid");
                info.pengzuTaboo = lunar.getAsString("pzbj");
                info.wuxing = lunar.getAsString("wx");
                info.jiShenYiQu = lunar.getAsString("jsyq");
                info.xiongShenYiJi = lunar.getAsString("xsyj");
            }
            info.chongText = FortuneInfo.describeClash(date, -2);
            info.shaText = FortuneInfo.describeFullClash(date, -2);
            DayFortuneInfo dayInfo = new DayFortuneInfo(context, new JCalendar(date.getTimeInMillis()));
            if(dayInfo!=null){
                // The keys must match the ones DayFortuneInfo.loadSections writes; a missing key
                // makes get return null and the call on it throws into the outer catch.
                info.zhiShen = dayInfo.sections.get("zs").get("text");
                info.jianChu = dayInfo.sections.get("jc").get("text");
                info.twentyEightStar = dayInfo.sections.get("_28Star").get("text");
                info.taiShen = dayInfo.sections.get("ts").get("text");
                // A fetus-god text longer than four characters gets a space after the fourth, e.g.
                // six characters become four, a space, then two.
                if(info.taiShen.length() >4){
                    info.taiShen = info.taiShen.substring(0,4)+" " + info.taiShen.substring(4) ;
                }
            }

        } catch (Exception e) {
            Log.e("big-calendar" , Log.getStackTraceString(e));
        }

        return info;
    }



    /**
     * 黄历信息子项数据
     */
    public static class LunarDetailInfo {

        /**
         * 详细黄历信息列表
         */
        public List<ContentValues> items = new ArrayList<>();
        /**
         * 当前选中日期
         */
        public JCalendar date = JCalendar.now();

        /**
         * 获取的日历数据是否有效
         */
        public boolean hasData = false;
        /**
         * 宜
         */
        public String suitable = "";
        /**
         * 忌
         */
        public String avoid = "";
        /**
         * 彭祖百忌
         */
        public String pengzuTaboo = "";
        /**
         * 五行
         */
        public String wuxing = "";
        /**
         * 吉神宜趋
         */
        public String jiShenYiQu = "";
        /**
         * 凶神宜忌
         */
        public String xiongShenYiJi = "";
        /**
         * 值神
         */
        public String zhiShen = "";
        /**
         * 建除
         */
        public String jianChu = "";
        /**
         * 二十八星宿
         */
        public String twentyEightStar = "";
        /**
         * 胎神
         */
        public String taiShen = "";

        public String chongText = "";

        public String shaText = "";

        public String runText = "";
        /**
         * 日期标题文本
         */
        public CharSequence dateTitle = "";
        /**
         * 周信息文本
         *
         */
        public String weekText = "";

        @Override
        public String toString() {
            return "LunarDetailInfo{" +
                    "setOnItemClickListener=" + items +
                    ", b=" + date +
                    ", c=" + hasData +
                    ", d='" + suitable + '\'' +
                    ", e='" + avoid + '\'' +
                    ", f='" + chongText + '\'' +
                    ", g='" + pengzuTaboo + '\'' +
                    ", h='" + wuxing + '\'' +
                    ", i='" + jiShenYiQu + '\'' +
                    ", j='" + xiongShenYiJi + '\'' +
                    ", k='" + zhiShen + '\'' +
                    ", l='" + jianChu + '\'' +
                    ", m='" + twentyEightStar + '\'' +
                    ", n='" + taiShen + '\'' +
                    ", o='" + runText + '\'' +
                    ", p=" + dateTitle +
                    ", q='" + weekText + '\'' +
                    '}';
        }
    }


    /**
     * Image span whose size is derived from the surrounding font rather than the drawable's own
     * size.
     */
    public static class LunarIconSpan extends ImageSpan {

        /**
         * 1 places the icon flush at x; any other value shifts it right by the padding.
         */
        int alignment = 0;
        int padding = 0;

        public LunarIconSpan(Context context, int resourceId , int alignment ) {
            super(context, resourceId);
            this.alignment = alignment;
            // Two density-independent pixels, converted once when the span is built.
            padding = RxUtils.dpToPx(context, 2);
        }

        /**
         * getSize sets width and height and draw reads them, so draw relies on a prior getSize
         * call with non-null metrics.
         */
        int  width = 0;
        int height = 0;

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            if(drawable!=null) {
                drawable.setBounds(0, 0, width, height);
            }
            canvas.save();
            // Centers the icon between top and bottom, e.g. top 0, bottom 40 and height 24 give an
            // offset of 8.
            float centerY = top + (bottom - top - height) / 2f;
            canvas.translate(alignment == 1 ? x  : x + padding, centerY);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text,
                           int start, int end,
                           Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();

            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                final float scale = 8F/10;
                // The icon is 80% of the font's ascent-to-descent span, e.g. ascent −30 and
                // descent 10 give 40, scaled to 32.
                height = Math.round(scale * (fmPaint.descent - fmPaint.ascent));
               // Width keeps the drawable's aspect ratio: an intrinsic 48×64 icon at height 32
               // becomes 24 wide.
               width = (int)((float) drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight());
            }
            // The reported width includes the padding; when fm is null the width from the last
            // measured call is reused.
            return width + padding;
        }
    }
}
