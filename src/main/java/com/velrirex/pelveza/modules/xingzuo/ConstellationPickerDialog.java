/*
 * A dialog for picking one of twelve zodiac signs from a wheel, passing clicks on both buttons to
 * a caller-supplied listener. The constructor sets the layout and wires confirm and cancel to
 * onClick. It then inflates the wheel item and adds it to the container. curConstellation holds
 * the choice and changes only when a scroll finishes. The listener therefore calls
 * getSelectConstellation() to learn what was confirmed.
 */
package com.velrirex.pelveza.modules.xingzuo;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelveza.ui.adapter.ArrayTextAdapter;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.wheelview.WheelView;
import com.velrirex.pelveza.wheelview.OnWheelScrollListener;
import com.zsoft.calendar.R;

import java.util.Calendar;

/**
 * 星座选择对话框
 */

public class ConstellationPickerDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private DialogOnClickListener mListener;
    private TextView mTvConfirm, mTvCancel;
    private WheelView mConstellation;
    private LinearLayout mPickerContainer;
    private View view;
    private LayoutInflater inflater = null;
    private Calendar today;
    private String curConstellation;

    /**
     * Wheel index i means constellationArray[i] for both the adapter and the scroll listener, so
     * reordering the array changes both what is shown and what is returned.
     */
    public static final String[] constellationArray = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座"
            , "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};

    public ConstellationPickerDialog(Context context, int style,
                                     DialogOnClickListener listener) {
        super(context, style);
        setContentView(R.layout.constellation_picker_layout);
        view = null;
        inflater = null;
        mContext = context;
        mListener = listener;
        mTvConfirm = (TextView) this.findViewById(R.id.tv_confirm);
        mTvCancel = (TextView) this.findViewById(R.id.tv_cancel);
        mTvConfirm.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        // The inflater must be assigned before createPickerView runs two lines below, because that
        // method inflates through it.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPickerContainer = (LinearLayout) this.findViewById(R.id.ll_constellation_picker);
        mPickerContainer.addView(createPickerView());
    }

    private View createPickerView() {
        view = inflater.inflate(R.layout.constellation_picker_item, null);
        mConstellation = (WheelView) view.findViewById(R.id.constellaion);
        ArrayTextAdapter<String> constellationAdapter = new ArrayTextAdapter<>(mContext, constellationArray);
        mConstellation.setViewAdapter(constellationAdapter);
        // Five rows are visible at once, centred on the current item.
        mConstellation.setVisibleItems(5);

        mConstellation.addScrollingListener(scrollListener);

        mConstellation.setCurrentItem(0);
        // Confirming without scrolling picks the sign shown first.
        curConstellation = constellationArray[0];

        return view;
    }

    public String getSelectConstellation() {
        return curConstellation;
    }

    /**
     * 滚轮滚动监听器
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // The index is read from mConstellation rather than the wheel argument. Only that one
            // wheel is registered, so both refer to the same view.
            int index = mConstellation.getCurrentItem();
            curConstellation = constellationArray[index];
            Logger.info("big-calendar","select constellation: " + curConstellation);
        }
    };


    public interface DialogOnClickListener {
        void onClick(View v);
    }

    @Override
    public void onClick(View v) {
        // Both buttons land here. The listener tells them apart by v's id, and it must be non-null
        // or any click throws.
        mListener.onClick(v);
    }
}
