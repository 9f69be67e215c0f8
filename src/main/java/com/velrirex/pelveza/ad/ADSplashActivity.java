/*
 * Splash screen that fetches a native ad through the base class and, when the splash ends, opens
 * CalendarActivity and finishes itself, so Back does not return to it.
 */
package com.velrirex.pelveza.ad;

import android.content.Intent;
import android.os.Bundle;

import com.velrirex.pelveza.ui.activiies.CalendarActivity;

public class ADSplashActivity extends SuperSplashActivity {

    @Override
    protected void jumpToMain() {
        super.jumpToMain();
        startActivity(new Intent(this, CalendarActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without every permission the base onCreate has already jumped to the main screen.
        if (isFinishing())
            return;
        String posID = "YOUR_NATIVE_POS_ID";
        // nativeId is non-empty here, so fetchAd takes the native express path and the empty posId
        // is not used.
        fetchAd(this, container, skipView, "YOUR_APP_ID", "", posID, this, 0);
    }
}
