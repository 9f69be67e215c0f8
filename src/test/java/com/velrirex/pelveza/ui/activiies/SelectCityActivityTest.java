package com.velrirex.pelveza.ui.activiies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.event.WeahterEvent;
import com.velrirex.pelveza.network.StandInSupport;
import com.velrirex.pelveza.utils.PreferenceStore;
import com.velrirex.pelveza.utils.WeatherLoader;
import com.zsoft.calendar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class) // TEMP
public class SelectCityActivityTest {
    private SelectCityActivity activity;

    @Before
    public void setUp() throws Exception {
        StandInSupport.start();
        { // TEMP copy db
            android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
            java.io.File f = c.getDatabasePath("ChinaCity.db"); f.getParentFile().mkdirs();
            java.nio.file.Files.copy(c.getAssets().open("databases/ChinaCity.db"), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        activity = Robolectric.buildActivity(SelectCityActivity.class,
                new Intent().putExtra("locateCity", "徐州")).setup().get();
    }

    /** The weather the home page gets for a city, as its onActivityResult asks for it. */
    private static String weatherCity(Intent result) throws Exception {
        AtomicReference<WeahterEvent> got = new AtomicReference<>();
        EventBus.getInstance().observe(WeahterEvent.class).subscribe(got::set);
        WeatherLoader.fetchWeather(result.getIntExtra("cityCode", 0), "", result.getStringExtra("cityName"));
        StandInSupport.await(() -> got.get() != null);
        return got.get().weatherModels.get(0).getCity();
    }

    @Test
    public void searchedCityIsReturnedAndWeatherFollows() throws Exception {
        ((SearchView) activity.findViewById(R.id.dream_search)).setQuery("南京", false);
        ListView list = activity.findViewById(R.id.cityList);
        shadowOf(list).populateItems();
        assertEquals(1, list.getCount());
        shadowOf(list).performItemClick(0);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(1, shadow.getResultCode());
        assertEquals(101190101, shadow.getResultIntent().getIntExtra("cityCode", 0));
        assertEquals("南京", PreferenceStore.getInstance(activity).getSaveCity());
        assertEquals("南京", weatherCity(shadow.getResultIntent()));
    }

    @Test
    public void hotCityFromTheGridIsReturned() throws Exception {
        RecyclerView grid = activity.findViewById(R.id.hot_city_listview);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 1080, 2000);
        grid.getChildAt(4).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("深圳", result.getStringExtra("cityName"));
        assertEquals("深圳", weatherCity(result));
    }

    @Test
    public void searchWithNoMatchShowsTheTip() {
        ((SearchView) activity.findViewById(R.id.dream_search)).setQuery("火星", false);
        assertEquals(0, ((ListView) activity.findViewById(R.id.cityList)).getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_dream_tips).getVisibility());
    }
}
