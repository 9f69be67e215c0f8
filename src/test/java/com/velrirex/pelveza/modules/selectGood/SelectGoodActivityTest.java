package com.velrirex.pelveza.modules.selectGood;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrirex.pelveza.modules.theme.util.ThemeDataManager;
import com.zsoft.calendar.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectGoodActivityTest {

    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void choosingAMatterOpensItsSearch() throws Exception {
        SelectGoodActivity a = Robolectric.setupActivity(SelectGoodActivity.class);
        settle();
        a.findViewById(R.id.sg_bad).performClick();
        RecyclerView list = a.findViewById(R.id.recyclerview_mintype);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 4000);
        RecyclerView grid = list.getChildAt(0).findViewById(R.id.select_good_type);
        grid.getChildAt(0).findViewById(R.id.root).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodSearchDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("嫁娶", next.getStringExtra("typeText"));
        assertEquals("忌", next.getStringExtra("sgText"));
    }

    static int background(Activity a, int id) {
        return ((ShapeDrawable) a.findViewById(id).getBackground().getCurrent()).getPaint().getColor();
    }

    @Test
    public void checkedSwitchButtonHasTheCheckedBackground() {
        SelectGoodActivity a = Robolectric.setupActivity(SelectGoodActivity.class);
        ThemeDataManager theme = ThemeDataManager.getInstance(a);
        assertEquals(Arrays.asList(theme.getColor("navbartint"), theme.getColor("icon-top-maskcolor")),
                Arrays.asList(background(a, R.id.sg_good), background(a, R.id.sg_bad)));
    }
}
