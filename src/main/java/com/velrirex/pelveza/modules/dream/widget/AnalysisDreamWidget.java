/*
 * Shows a panel of wheel pickers for describing a dream and returns the user's choices as
 * parameters. The constructor inflates the layout into this frame, binds the fields and fills the
 * pickers, in that order. Callers read the selections through getDreamParams and route clicks to
 * the start button through setOnClickListener. They can also hide the header, change the arrow
 * image or button text, and read the title height.
 */
package com.velrirex.pelveza.modules.dream.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelveza.ui.adapter.ArrayTextAdapter;
import com.pelveza.ui.adapter.NumberRangeAdapter;
import com.velrirex.pelveza.calendar.JCalendar;
import com.velrirex.pelveza.wheelview.WheelView;
import com.velrirex.pelveza.widget.I18NButton;
import com.zsoft.calendar.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:测梦界面的window
 */
public class AnalysisDreamWidget extends FrameLayout {
    @BindView(R.id.month_time_picker)
    WheelView mDreamTimePicker;
    @BindView(R.id.qj_picker)
    WheelView mQjPicker;
    @BindView(R.id.qx_picker)
    WheelView mQxPicker;
    @BindView(R.id.rl_header)
    RelativeLayout mHeaderRelativeLayout;
    @BindView(R.id.title_arrow)
    ImageView mArrowView;

    @BindView(R.id.start)
    I18NButton mStartButton;

    @BindView(R.id.month_picker)
    WheelView mMonthPicker;

    @BindView(R.id.title)
    View mTitleView;

    public AnalysisDreamWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.analysis_dream, this);
        // Binding must follow inflation, because the views exist as children only after inflate
        // attaches them to this frame; setupPickers then relies on fields that are null before
        // bind.
        ButterKnife.bind(this);
        setupPickers(context);
    }

    /**
     * 加载pickers数据
     *
     * @param context context
     */
    private void setupPickers(Context context) {
        NumberRangeAdapter monthAdapter = new NumberRangeAdapter(context, 1, 12, "%2d月");
        monthAdapter.setLabel("");
        mDreamTimePicker.setViewAdapter(new ArrayTextAdapter<String>(context, new String[]{"深夜", "凌晨", "白天", "刚入睡"}));
        mMonthPicker.setViewAdapter(monthAdapter);
        // The adapter puts 1 at index 0, so subtracting one maps the month onto its wheel index:
        // month 5 starts the wheel on index 4.
        mMonthPicker.setCurrentItem(JCalendar.newInstance().getMonth() - 1);
        mQjPicker.setViewAdapter(new ArrayTextAdapter<String>(context, new String[]{"基本清晰", "非常清晰", "场景混乱", "情节断续"}));
        mQxPicker.setViewAdapter(new ArrayTextAdapter<String>(context, new String[]{"瞬间入睡", "缓慢入睡", "未知"}));
    }

    /**
     * 获取用户输入的值
     *
     * @return Map
     */
    public Map<String, String> getDreamParams() {
        // Each value is the selected wheel index as text, not its label; the third entry of the qj
        // wheel sends qingxing = 2. The month wheel's choice is not included.
        Map<String, String> p = new HashMap<>();
        int timeIndex = mDreamTimePicker.getCurrentItem();
        p.put("time", String.valueOf(timeIndex));
        int clearIndex = mQjPicker.getCurrentItem();
        p.put("qingxing", String.valueOf(clearIndex));
        int emotionIndex = mQxPicker.getCurrentItem();
        p.put("states", String.valueOf(emotionIndex));
        return p;
    }

    /**
     * 获取标题栏的高度
     */
    public int getHeadHeight() {
        // Returns the title view's laid-out height, which is 0 until the view has gone through
        // layout.
        return mTitleView.getHeight();
    }

    /**
     * 标题栏是否显示
     */
    public void setHeaderVisible(boolean b) {
        if (b) {
            mHeaderRelativeLayout.setVisibility(VISIBLE);
        } else {
            mHeaderRelativeLayout.setVisibility(GONE);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // This replaces the frame's usual click handling, so the listener fires for the start
        // button only and not for taps elsewhere on the widget.
        mStartButton.setOnClickListener(onClickListener);
    }

    public void setTopArrowImgRes(int id) {
        mArrowView.setImageResource(id);
    }

    public void setStartButtonText(String text) {
        mStartButton.setText(text);
    }
}
