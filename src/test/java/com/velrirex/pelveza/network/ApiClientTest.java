/*
 * Tests ApiClient against the local server that StandInSupport starts before each test. first
 * subscribes to an Observable and returns whatever arrives first, a value or an error. That lets a
 * test assert on HttpException codes in the same way it asserts on results. The tests cover
 * offline answers served from the cache, requests made without phone permission or a mobile
 * network, and a server error passed on to onError.
 */
package com.velrirex.pelveza.network;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.HttpException;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    @Before
    public void setUp() throws Exception {
        StandInSupport.start();
    }

    private static Object first(Observable<?> observable) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // onNext and onError both store into the same reference. await then pumps the main looper
        // until something is stored, and it fails once its time runs out.
        observable.subscribe(result::set, result::set);
        StandInSupport.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void offlineRequestsAreAnsweredFromCacheOnly() throws Exception {
        Object online = first(ApiClient.getInstance(10).getTag());
        // The Observable is created while online but subscribed to only after the network is gone,
        // so its request is made offline.
        Observable<?> neverFetched = ApiClient.getInstance(9).getAd("NEVER_FETCHED");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the client must answer from its cache, so the second getTag has
        // to equal the earlier online result.
        shadowOf(cm).setActiveNetworkInfo(null);

        assertEquals(online, first(ApiClient.getInstance(10).getTag()));
        // never fetched before: only-if-cached gives 504 without asking the server
        Object miss = first(neverFetched);
        assertEquals(504, ((HttpException) miss).code());
    }

    @Test
    public void requestsGoOutWithoutPhonePermissionOrMobileRadio() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // on mobile data at the first start, before the phone permission is granted
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        // The request is made with phone-state permission denied and must still yield a JSON
        // object.
        assertTrue(first(ApiClient.getInstance(1).getToolkit()) instanceof JsonObject);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // a Wi-Fi-only tablet, not on Wi-Fi
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // Losing the mobile network info must not stop the request from going out either.
        assertTrue(first(ApiClient.getInstance(2).getToolkit()) instanceof JsonObject);
    }

    @Test
    public void failedRequestReachesOnError() throws Exception {
        // The server answers this weather request, id 42 with empty strings, with 400, and the
        // error has to reach onError as an HttpException.
        Object error = first(ApiClient.getInstance(3).getWeather(42, "", ""));
        assertEquals(400, ((HttpException) error).code());
    }
}
