/*
 * Checks the dream detail screen when it is opened with the same extras the dream list sends. On
 * open it must show the title and a cleaned-up description. Switching to the analysis tab must
 * select page 1 and put the month wheel on the current month. Supplying a banner must reveal a
 * third tab and resize the tab strip without changing the selected page.
 */
package com.velrirex.pelveza.modules.dream;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.velrirex.pelveza.calendar.JCalendar;
import com.velrirex.pelveza.modules.dream.model.DreamBanner;
import com.velrirex.pelveza.wheelview.WheelView;
import com.zsoft.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewDreamDetailActivityTest {

    @Test public void showsTheMeaningAndOpensTheAnalysisTabs() {
        Intent i = new Intent().putExtra("dream_category", 1).putExtra("dream_title", "蛇").putExtra("dream_id", "5")
                .putExtra("dream_detail", "梦见蛇，财运将至；\r\n\r\n梦见蛇缠身。\r\n");
        NewDreamDetailActivity a = Robolectric.buildActivity(NewDreamDetailActivity.class, i).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("蛇", ((TextView) a.findViewById(R.id.itv_title)).getText().toString());
        // The blank line between the two sentences is collapsed to a single \r\n and the trailing
        // line break is removed.
        assertEquals("梦见蛇，财运将至；\r\n梦见蛇缠身。", ((TextView) a.findViewById(R.id.itv_description)).getText().toString());
        // The third tab stays hidden until a banner is set.
        assertEquals(View.GONE, a.findViewById(R.id.tab_item_2).getVisibility());

        a.findViewById(R.id.tab_item_1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_content)).getCurrentItem());
        assertEquals(a.getResources().getColor(R.color.dream_frag_selected), ((TextView) a.findViewById(R.id.tab_item_1)).getCurrentTextColor());
        WheelView month = a.findViewById(R.id.month_picker);
        // WheelView positions are zero-based, so the current month number minus one.
        assertEquals(JCalendar.newInstance().getMonth() - 1, month.getCurrentItem());

        a.setBanner(new DreamBanner());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tab_item_2).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.divider_nightmare).getVisibility());
        // With three tabs showing, the tab strip is a third of the display width. Setting the
        // banner leaves the page selected earlier in place.
        assertEquals(a.getWindowManager().getDefaultDisplay().getWidth() / 3, a.findViewById(R.id.ll_ground).getLayoutParams().width);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_content)).getCurrentItem());
    }
}
