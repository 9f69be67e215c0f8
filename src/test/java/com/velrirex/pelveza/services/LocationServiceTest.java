package com.velrirex.pelveza.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.bean.LocateInfo;
import com.velrirex.pelveza.interactor.event.BaseEvent;
import com.velrirex.pelveza.interactor.event.WeahterEvent;
import com.velrirex.pelveza.network.StandInSupport;
import com.velrirex.pelveza.utils.WeatherLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationServiceTest {
    @Test
    public void locatedCityGetsItsWeather() throws Exception {
        StandInSupport.start();
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(34.26);
        here.setLongitude(117.18);
        shadowOf(lm).simulateLocation(here);
        Robolectric.setupService(LocationService.class);
        app.sendBroadcast(new Intent("req_location").putExtra("ReqType", 1).setPackage(app.getPackageName()));
        List<Intent> sent = shadowOf((Application) app).getBroadcastIntents();
        StandInSupport.await(() -> "resp_location".equals(sent.get(sent.size() - 1).getAction()));
        Intent resp = sent.get(sent.size() - 1);
        assertEquals(34.26, resp.getDoubleExtra("Latitude", 0), 1e-6);

        AtomicReference<LocateInfo> city = new AtomicReference<>();
        AtomicReference<WeahterEvent> weather = new AtomicReference<>();
        EventBus.getInstance().observe(BaseEvent.class).subscribe(e -> city.set((LocateInfo) e.getObj()));
        EventBus.getInstance().observe(WeahterEvent.class).subscribe(weather::set);
        WeatherLoader.fetchIpAddress();
        StandInSupport.await(() -> weather.get() != null);
        assertEquals("徐州", city.get().getCityName());
        assertEquals("徐州", weather.get().weatherModels.get(0).getCity());
    }
}
