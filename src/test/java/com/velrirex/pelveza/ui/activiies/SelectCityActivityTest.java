/*
 * Checks the city picker reached from the home screen, and that the home weather follows the city.
 * The city is first the located one, then one picked by search, then one picked from the hot-city
 * grid, and finally the picked city is kept across a new start. pick waits until the home page
 * shows the expected city, taps the city area and builds SelectCityActivity from the intent
 * started for a result. backHome hands the picker's result code and intent back to the home page.
 * setUp clears the saved city, so each test starts from the located city.
 */
package com.velrirex.pelveza.ui.activiies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.network.StandInSupport;
import com.velrirex.pelveza.utils.PreferenceStore;
import com.zsoft.calendar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {
    private CalendarActivity home;

    private SelectCityActivity pick(String shownCity) throws Exception {
        TextView city = home.findViewById(R.id.city_name);
        StandInSupport.await(() -> shownCity.contentEquals(city.getText()));
        home.findViewById(R.id.city_name_layout).performClick();
        // peek leaves the intent queued, so backHome can take it later with
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(home).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
    }

    private void backHome(SelectCityActivity picker) {
        IntentForResult sent = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(sent.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Before
    public void setUp() throws Exception {
        StandInSupport.start();
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).removeKey("save_city");
        // App copies its databases once per install; a later test's sandbox starts without them.
        new App(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).initDatabaseSystem("ChinaCity.db");
    }

    @Test
    public void homeWeatherFollowsTheLocatedThenThePickedCity() throws Exception {
        home = Robolectric.setupActivity(CalendarActivity.class);
        SelectCityActivity picker = pick("徐州");
        assertEquals("徐州", ((TextView) picker.findViewById(R.id.current_cityName)).getText().toString());
        ((SearchView) picker.findViewById(R.id.dream_search)).setQuery("南京", false);
        ListView list = picker.findViewById(R.id.cityList);
        // The list is never laid out, so its items are populated by hand before counting and
        // clicking.
        shadowOf(list).populateItems();
        // The query 南京 must match exactly one city.
        assertEquals(1, list.getCount());
        shadowOf(list).performItemClick(0);
        backHome(picker);
        picker = pick("南京");
        RecyclerView grid = picker.findViewById(R.id.hot_city_listview);
        // The grid has no parent layout, so it is measured 1080 px wide and laid out by hand to
        // create its children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 1080, 2000);
        // The fifth hot city is picked, and the next start must show 深圳.
        grid.getChildAt(4).performClick();
        backHome(picker);
        // The picked city is kept: the next start shows its weather.
        home = Robolectric.setupActivity(CalendarActivity.class);
        pick("深圳");
    }

    @Test
    public void searchWithNoMatchShowsTheTip() {
        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class,
                new Intent().putExtra("locateCity", "")).setup().get();
        assertEquals("无法定位当前城市", ((TextView) picker.findViewById(R.id.current_cityName)).getText().toString());
        ((SearchView) picker.findViewById(R.id.dream_search)).setQuery("火星", false);
        // A query with no match leaves the list empty and shows the tip.
        assertEquals(0, ((ListView) picker.findViewById(R.id.cityList)).getCount());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.no_dream_tips).getVisibility());
    }
}
