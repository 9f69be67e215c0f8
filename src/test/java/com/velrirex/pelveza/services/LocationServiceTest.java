/*
 * Exercises LocationService through broadcasts. A "req_location" intent with a ReqType extra asks
 * for a fix, and the service answers with a "resp_location" broadcast that carries the
 * coordinates. The first test enables the network provider and seeds a location before the service
 * starts, then checks the answer's longitude. The second builds the service with create only, asks
 * over GPS, destroys the service and only then simulates a fix. Any answer recorded after that
 * would show that its listener outlived the service.
 */
package com.velrirex.pelveza.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationServiceTest {
    @Test
    public void networkLocationRequestIsAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(117.18);
        shadowOf(lm).simulateLocation(here);
        Robolectric.setupService(LocationService.class);
        app.sendBroadcast(new Intent("req_location").putExtra("ReqType", 1).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // The answer is expected as the third broadcast the application recorded; the request sent
        // above is one of the earlier entries.
        Intent sent = shadowOf(app).getBroadcastIntents().get(2);
        assertEquals("resp_location", sent.getAction());
        assertEquals(117.18, sent.getDoubleExtra("Longitude", 0), 1e-6);
    }

    @Test
    public void destroyedServiceStopsItsUpdates() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
        app.sendBroadcast(new Intent("req_location").putExtra("ReqType", 2).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy();
        shadowOf(lm).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        shadowOf(Looper.getMainLooper()).idle();
        // Every recorded broadcast is scanned, so an answer sent at any point, even before
        // destroy, fails the test.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertNotEquals("resp_location", sent.getAction());
        }
    }
}
