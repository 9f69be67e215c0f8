/*
 * Robolectric tests of CalendarActivity's tabs: the tool cards and the toolkit list from the
 * server in ToolFragment, the home feed in MainFragment with its GdtFeedFragment, and the page in
 * DiscoverFragment. setUp starts StandInSupport and waits for BundledDatabases before building the
 * activity, so network answers and databases are ready. StandInSupport.await is used to wait for
 * conditions that asynchronous loads make true. tab looks up a fragment's view by type.
 */
package com.velrirex.pelveza.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.e.ads.contentad.ContentAD;
import com.velrirex.pelveza.config.BundledDatabases;
import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.event.ToolEvent;
import com.velrirex.pelveza.modules.Model;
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
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ToolFragmentTest {
    /**
     * Kept so that toolGridLeavesTheEventBusWithItsView can take the activity through destroy.
     */
    private ActivityController<CalendarActivity> controller;
    private CalendarActivity home;

    @Before
    public void setUp() throws Exception {
        StandInSupport.start();
        BundledDatabases.await();
        home = (controller = Robolectric.buildActivity(CalendarActivity.class).setup()).get();
    }

    /**
     * Searches only the activity's top-level fragments, so a nested child fragment is never found;
     * it returns null when no fragment of that type is added yet.
     */
    private View tab(Class<?> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    @Test
    public void eachToolOpensItsScreen() throws Exception {
        // cards and screens are paired by index.
        int[] cards = {R.id.jiemeng_card, R.id.qiuqian_card, R.id.zejiri_card};
        Class<?>[] screens = {DreamActivity.class, DivinationActivity.class, SelectGoodActivity.class};
        for (int i = 0; i < 3; i++) {
            tab(ToolFragment.class).findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The server's toolkit list replaces the grid.
        RecyclerView grid = tab(ToolFragment.class).findViewById(R.id.recyclerView);
        // Waits until the adapter holds 4 items before touching the grid.
        StandInSupport.await(() -> grid.getAdapter().getItemCount() == 4);
        // Measuring and laying out makes the RecyclerView create its child views; without it
        // getChildAt(0) is null. A height spec of 0 means UNSPECIFIED.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 1080, 1000);
        grid.getChildAt(0).performClick();
        android.content.Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals("万年历换算", web.getStringExtra("tooltitle"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // WebActivity loads the toolurl extra from the intent it was started with.
        assertEquals(web.getStringExtra("toolurl"), shadowOf((WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl());
    }

    @Test
    public void homeFeedAndDiscoverTabShowTheirContent() throws Exception {
        // Advances the main looper three seconds so that timed startup work on the home tab runs
        // before the feed is asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((MainFragment) home.getSupportFragmentManager().getFragments().get(0)).onScrollToBottom();
        ListView list = tab(MainFragment.class).findViewById(R.id.list);
        StandInSupport.await(() -> list.getAdapter() != null);
        // One page of the feed is 5 rows; feedAddsPagesInPlaceAndAsksAgainAfterAFailedLoad expects
        // 10 after a second page.
        assertEquals(5, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.title)).getText().toString().contains("第1页 第1条"));
        // The server's extra tab opens its page in a DiscoverFragment.
        StandInSupport.await(() -> tab(DiscoverFragment.class) != null);
        WebView web = tab(DiscoverFragment.class).findViewById(R.id.discover_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page/discover"));
        // A failed image or script of the page leaves the page shown.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
        shadowOf(web).getWebViewClient().onReceivedError(web, image, null);
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void feedAddsPagesInPlaceAndAsksAgainAfterAFailedLoad() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainFragment main = (MainFragment) home.getSupportFragmentManager().getFragments().get(0);
        main.onScrollToBottom();
        ListView list = tab(MainFragment.class).findViewById(R.id.list);
        StandInSupport.await(() -> list.getAdapter() != null);
        ListAdapter firstPage = list.getAdapter();
        GdtFeedFragment feed = main.gdtFeedFragment;
        // The private contentAD field is swapped for one whose loadAD reports failure through
        // onNoContentAD, then put back, to check that a failed load does not stop later loads.
        Field sdk = GdtFeedFragment.class.getDeclaredField("contentAD");
        sdk.setAccessible(true);
        Object working = sdk.get(feed);
        sdk.set(feed, new ContentAD(home, "", "", feed) {
            @Override
            public void loadAD(int page, int channel, boolean autoPlay) {
                feed.onNoContentAD(5004);
            }
        });
        main.onScrollToBottom();
        sdk.set(feed, working);
        // This scroll after the failure loads the second page.
        main.onScrollToBottom();
        shadowOf(Looper.getMainLooper()).idle();
        // Two pages of 5 in the same adapter instance show that the page was appended in place
        // rather than put in a new adapter.
        assertEquals(10, list.getAdapter().getCount());
        assertSame(firstPage, list.getAdapter());
        // A page that arrives after the feed is gone is not drawn.
        feed.loadNextPage();
        main.getChildFragmentManager().beginTransaction().remove(feed).commitNow();
        // The test passes if idling after the removal does not throw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void toolGridLeavesTheEventBusWithItsView() {
        RecyclerView grid = tab(ToolFragment.class).findViewById(R.id.recyclerView);
        int shown = grid.getAdapter().getItemCount();
        // After destroy the grid must no longer follow ToolEvent; its item count stays as it was
        // before the one-model event.
        controller.pause().stop().destroy();
        EventBus.getInstance().post(new ToolEvent(Collections.singletonList(
                new Model("x", 1, "about:blank", 0, 0, null, true, 0))));
        assertEquals(shown, grid.getAdapter().getItemCount());
    }
}
