/*
 * Holds a zodiac card's text views and five star images, which its generated binder fills in. The
 * constructor only stores the root view and context, and initView does nothing.
 */
package com.velrirex.pelveza.modules.xingzuo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.zsoft.calendar.R;

public class XingzuoCard {
    /**
     * Fields stay package-private so the binder in this package can assign and clear them
     * directly.
     */
    @BindView(R.id.xingzuo_name)
    TextView xingzuoName;
    @BindView(R.id.xingzuo_date)
    TextView xingzuoDate;
    @BindView(R.id.match_xingzuo)
    TextView matchXingzuo;
    @BindView(R.id.luck_num)
    TextView luckyNum;
    @BindView(R.id.lucky_color)
    TextView luckyColor;
    @BindViews({R.id.star_one, R.id.star_two, R.id.star_three, R.id.star_four, R.id.star_five})
    ImageView[] stars;
    View view;
    Context mContext;
    XingzuoCard(View view,Context context){
        this.view = view;
        mContext = context;
    }
    public void initView(){

    }
}
