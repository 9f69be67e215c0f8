package com.velrirex.pelveza.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrirex.pelveza.config.BundledDatabases;
import com.velrirex.pelveza.modules.dream.DreamActivity;
import com.velrirex.pelveza.modules.gylq.DivinationActivity;
import com.velrirex.pelveza.modules.selectGood.SelectGoodActivity;
import com.velrirex.pelveza.network.StandInSupport;
import com.velrirex.pelveza.ui.activiies.CalendarActivity;
import com.velrirex.pelveza.ui.activiies.WebActivity;
import com.zsoft.calendar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ToolFragmentTest {
    private CalendarActivity home;

    @Before
    public void setUp() throws Exception {
        StandInSupport.start();
        BundledDatabases.await();
        home = Robolectric.buildActivity(CalendarActivity.class).setup().get();
    }

    private View tab(Class<?> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    @Test
    public void eachToolOpensItsScreen() throws Exception {
        int[] cards = {R.id.jiemeng_card, R.id.qiuqian_card, R.id.zejiri_card};
        Class<?>[] screens = {DreamActivity.class, DivinationActivity.class, SelectGoodActivity.class};
        for (int i = 0; i < 3; i++) {
            tab(ToolFragment.class).findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The server's toolkit list replaces the grid.
        RecyclerView grid = tab(ToolFragment.class).findViewById(R.id.recyclerView);
        StandInSupport.await(() -> grid.getAdapter().getItemCount() == 4);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 1080, 1000);
        grid.getChildAt(0).performClick();
        android.content.Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals("万年历换算", web.getStringExtra("tooltitle"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(web.getStringExtra("toolurl"), shadowOf((WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl());
    }

    @Test
    public void homeFeedAndDiscoverTabShowTheirContent() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((MainFragment) home.getSupportFragmentManager().getFragments().get(0)).onScrollToBottom();
        ListView list = tab(MainFragment.class).findViewById(R.id.list);
        StandInSupport.await(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.title)).getText().toString().contains("第1页 第1条"));
        // The server's extra tab opens its page in a DiscoverFragment.
        StandInSupport.await(() -> tab(DiscoverFragment.class) != null);
        WebView web = tab(DiscoverFragment.class).findViewById(R.id.discover_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page/discover"));
    }
}
