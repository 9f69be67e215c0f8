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
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {
    private CalendarActivity home;
    private TextView homeCity;
    private ShadowActivity.IntentForResult pick;
    private SelectCityActivity activity;

    @Before
    public void setUp() throws Exception {
        StandInSupport.start();
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).removeKey("save_city");
        // App copies its databases once per install; a sandbox of a later test starts without them.
        new App(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).initDatabaseSystem("ChinaCity.db");
    }

    private void openPickerFromHome() throws Exception {
        home = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        homeCity = home.findViewById(R.id.city_name);
        // The home page shows the weather of the city the stand-in locates this machine in.
        StandInSupport.await(() -> "徐州".contentEquals(homeCity.getText()));
        home.findViewById(R.id.city_name_layout).performClick();
        pick = shadowOf(home).getNextStartedActivityForResult();
        activity = Robolectric.buildActivity(SelectCityActivity.class, pick.intent).setup().get();
    }

    private void returnHome(String city) throws Exception {
        shadowOf(home).receiveResult(pick.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        StandInSupport.await(() -> city.contentEquals(homeCity.getText()));
    }

    @Test
    public void searchedCityIsPickedAndWeatherFollows() throws Exception {
        openPickerFromHome();
        assertEquals("徐州", ((TextView) activity.findViewById(R.id.current_cityName)).getText().toString());
        ((SearchView) activity.findViewById(R.id.dream_search)).setQuery("南京", false);
        ListView list = activity.findViewById(R.id.cityList);
        shadowOf(list).populateItems();
        assertEquals(1, list.getCount());
        shadowOf(list).performItemClick(0);
        assertEquals(101190101, shadowOf(activity).getResultIntent().getIntExtra("cityCode", 0));
        returnHome("南京");
        // The picked city is kept: the next start shows its weather.
        homeCity = Robolectric.setupActivity(CalendarActivity.class).findViewById(R.id.city_name);
        StandInSupport.await(() -> "南京".contentEquals(homeCity.getText()));
    }

    @Test
    public void hotCityFromTheGridIsPickedAndWeatherFollows() throws Exception {
        openPickerFromHome();
        RecyclerView grid = activity.findViewById(R.id.hot_city_listview);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 1080, 2000);
        grid.getChildAt(4).performClick();
        returnHome("深圳");
    }

    @Test
    public void searchWithNoMatchShowsTheTip() {
        activity = Robolectric.buildActivity(SelectCityActivity.class, new Intent().putExtra("locateCity", "")).setup().get();
        assertEquals("无法定位当前城市", ((TextView) activity.findViewById(R.id.current_cityName)).getText().toString());
        ((SearchView) activity.findViewById(R.id.dream_search)).setQuery("火星", false);
        assertEquals(0, ((ListView) activity.findViewById(R.id.cityList)).getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_dream_tips).getVisibility());
    }
}
