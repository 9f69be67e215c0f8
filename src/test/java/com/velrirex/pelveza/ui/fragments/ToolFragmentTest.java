package com.velrirex.pelveza.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrirex.pelveza.modules.dream.DreamActivity;
import com.velrirex.pelveza.modules.gylq.DivinationActivity;
import com.velrirex.pelveza.modules.selectGood.SelectGoodActivity;
import com.velrirex.pelveza.network.StandInSupport;
import com.velrirex.pelveza.ui.activiies.CalendarActivity;
import com.velrirex.pelveza.ui.activiies.WebActivity;
import com.zsoft.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class) // TEMP
public class ToolFragmentTest {
    @Test
    public void eachToolOpensItsScreen() throws Exception {
        StandInSupport.start();
        CalendarActivity home = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        View tools = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToolFragment) tools = f.getView();
        }
        int[] cards = {R.id.jiemeng_card, R.id.qiuqian_card, R.id.zejiri_card};
        Class<?>[] screens = {DreamActivity.class, DivinationActivity.class, SelectGoodActivity.class};
        for (int i = 0; i < cards.length; i++) {
            tools.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The grid is replaced by the toolkit list the server sends.
        RecyclerView grid = tools.findViewById(R.id.recyclerView);
        StandInSupport.await(() -> grid.getAdapter().getItemCount() == 4);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 1080, 1000);
        grid.getChildAt(0).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals("万年历换算", web.getStringExtra("tooltitle"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("万年历换算", ((TextView) page.findViewById(R.id.id_tv_title)).getText().toString());
        assertEquals(web.getStringExtra("toolurl"), shadowOf((android.webkit.WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl());
    }
}
