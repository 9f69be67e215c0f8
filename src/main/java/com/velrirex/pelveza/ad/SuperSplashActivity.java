/*
 * Shows an ad on a full-screen splash and then hands over to the next screen through the
 * jumpToMain hook, which subclasses override. onCreate checks permissions and binds the views; a
 * subclass then calls fetchAd, which loads either a SplashAD or, when a native id is given, a
 * NativeExpressAD whose view goes into container. Skip, click, countdown end, render failure and
 * no-ad of the native ad all run through tryJumpToMain. That method shares the resumed flag with
 * onPause and onResume, so a jump requested in the background waits until the activity is back in
 * the foreground.
 */
package com.velrirex.pelveza.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrirex.pelveza.utils.PermissionHelper;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.zsoft.calendar.R;

import java.util.List;

public class SuperSplashActivity extends Activity implements SplashADListener
{
    private static final String TAG = SuperSplashActivity.class.getSimpleName();
    /**
     * True while the activity is in the foreground, or after a jump was requested while paused;
     * tryJumpToMain reads it to choose between jumping now and leaving the jump to the next
     * onResume.
     */
    public boolean resumed = false;

    protected SplashAD splashAD;
    protected ViewGroup container;
    protected TextView skipView;
    protected ImageView splashHolder;
    protected ImageView appLogo;
    protected RelativeLayout rootLayout;
    /**
     * Countdown length in half-second ticks: 10 ticks give about five seconds before skipAd runs.
     */
    private final int skipCountdown = 10;
    private NativeExpressAD expressAD;
    private NativeExpressADView expressADView;
    /**
     * Half-second ticks counted so far; only the handler changes it, by incrementing.
     */
    int elapsedTicks;


    /**
     * Bound to the looper of the thread that constructs the activity, the UI thread, so ticks may
     * update skipView.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // countdown tick for the skip button, every half second
                case 0x101:
                {
                    // Trace: the first tick shows (10-0)/2 = 5, the second (10-1)/2 = 4 by integer
                    // division, and the tenth shows 0. The eleventh, about 5.5 s after exposure,
                    // finds elapsedTicks at 10 and skips.
                    if (skipCountdown <= elapsedTicks)
                        skipAd();
                    else
                    {
                        if (null != skipView)
                            skipView.setText("点击跳过 " + (skipCountdown - elapsedTicks) / 2);
                        elapsedTicks++;
                        sendEmptyMessageDelayed(0x101, 500);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Below API 23, permissions are granted at install time, so the ad is always fetched. From API
     * 23 on, it is fetched only when PermissionHelper reports every requested permission as
     * granted.
     */
    private boolean canFetchAd()
    {
        boolean res;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            res = true;
            Log.d("big-calendar", "The api level of system is lower than 23, so fetch AD.");
        }
        else
        {
            PermissionHelper permissionHelper = new PermissionHelper(this);
            if (permissionHelper.hasAllPermissions())
            {
                res = true;
                Log.d("big-calendar", "All of requested permissions has been granted, so fetch AD.");
            }
            else
            {
                res = false;
                Log.i("big-calendar", "Some of requested permissions hasn't been granted, skip fetch AD.");
            }
        }
        return res;
    }

    /**
     * Shared exit for skip, click, render failure and no-ad. It goes through tryJumpToMain, so the
     * jump respects the resumed gate.
     */
    private void finishSplash()
    {
        tryJumpToMain();
    }

    /**
     * Empty hook that subclasses override to open the next screen. It is called directly when
     * permissions are missing or when the SplashAD reports no ad.
     */
    protected void jumpToMain()
    {
    }

    /**
     * posType is fixed to native, so the SplashAD branch runs only when nativeId is empty.
     * Otherwise one 360 by 540 native express ad is requested; its callbacks go to
     * ExpressAdListener, which uses the container field rather than the container parameter.
     */
    protected void fetchAd
    (
            Activity activity,
            ViewGroup container,
            View skipContainer,
            String appId,
            String posId,
            String nativeId,
            SplashADListener adListener,
            int fetchDelay
    )
    {
        String posType = "native";
        if (!"native".equals(posType) || TextUtils.isEmpty(nativeId))
        {
            this.splashAD = new SplashAD(activity, container, skipContainer, appId, posId, adListener, fetchDelay);
        }
        else
        {
            ADSize adSize = new ADSize(360, 540);
            expressAD = new NativeExpressAD(this, adSize, appId, nativeId, new ExpressAdListener());
            expressAD.loadAD(1);
        }
    }

    private void skipAd()
    {
        finishSplash();
    }

    /**
     * Jumps only when resumed is true; otherwise it sets resumed so the next onResume performs the
     * jump. Trace: the user leaves for the ad, onPause clears the flag, dismissal sets it, and on
     * return onResume calls this again, which now jumps.
     */
    protected void tryJumpToMain()
    {
        if (this.resumed)
            jumpToMain();
        else
            this.resumed = true;
    }

    @Override
    public void onADClicked()
    {
        Log.i("AD_DEMO", "SplashADClicked");
    }

    @Override
    public void onADDismissed()
    {
        Log.i("AD_DEMO", "SplashADDismissed");
        tryJumpToMain();
    }

    @Override
    public void onADPresent()
    {
        Log.i("AD_DEMO", "SplashADPresent");
        // Once the SplashAD is on screen, the placeholder image is swapped for the logo and the
        // skip text is shown.
        this.splashHolder.setVisibility(View.INVISIBLE);
        this.appLogo.setVisibility(View.VISIBLE);
        this.rootLayout.setBackgroundColor(Color.WHITE);
        this.skipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADTick(long millisUntilFinished)
    {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        // Rounds to whole seconds: 2600 ms shows 3, and 2400 ms shows 2.
        this.skipView.setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000f)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Translucent bars are set before super.onCreate; these flags do not exist below KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // No return follows, so the layout below is still set up. A subclass whose jumpToMain
        // finishes the activity sees isFinishing afterwards.
        if (!canFetchAd())
            this.jumpToMain();

        setContentView(R.layout.ad_splash_activity);
        container = (ViewGroup) this.findViewById(R.id.splash_container);
        skipView = (TextView) findViewById(R.id.skip_view);
        splashHolder = (ImageView) findViewById(R.id.splash_holder);
        appLogo = (ImageView) findViewById(R.id.app_logo);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
    }

    @Override
    public void onNoAD(int errorCode)
    {
        Log.i("AD_DEMO", "LoadSplashADFail, eCode=" + errorCode);
        // Unlike the native path, this bypasses tryJumpToMain and jumps even while the activity is
        // paused.
        this.jumpToMain();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // With the flag cleared, a jump requested in the background waits for onResume.
        this.resumed = false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The flag can only be true here if tryJumpToMain set it while the activity was paused, so
        // the pending jump is done now.
        if (this.resumed)
            tryJumpToMain();
        this.resumed = true;
    }

    private void handleNoAd(int errorCode)
    {
        finishSplash();
    }

    private void resetAdState()
    {
    }

    private void markExposed()
    {
    }

    /**
     * Handles the native express ad: the loaded view goes into container, exposure starts the skip
     * countdown, and a click, a render failure or no ad ends the splash.
     */
    private class ExpressAdListener implements NativeExpressAD.NativeExpressADListener
    {

        @Override
        public void onADClicked(NativeExpressADView view)
        {
            Log.i(TAG, "onADClicked");
            // A click ends the splash at once; if the activity is already paused by then, the jump
            // waits for onResume.
            resetAdState();
            finishSplash();
        }

        @Override
        public void onADClosed(NativeExpressADView view)
        {
            Log.i(TAG, "onADClosed");
            // Clears and hides the container only when it holds an ad view.
            if (container != null && container.getChildCount() > 0)
            {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        }

        @Override
        public void onADExposure(NativeExpressADView view)
        {
            Log.i(TAG, "onADExposure");
            skipView.setVisibility(View.VISIBLE);
            skipView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    skipAd();
                }
            });
            // The first tick arrives 500 ms after exposure and starts the countdown from
            // elapsedTicks.
            handler.sendEmptyMessageDelayed(0x101, 500);

            markExposed();
        }

        @Override
        public void onADLeftApplication(NativeExpressADView view)
        {
            Log.i(TAG, "onADLeftApplication");
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> adList)
        {
            Log.i(TAG, "onADLoaded: " + adList.size());
            // A previously shown ad view is destroyed before it is replaced.
            if (null != expressADView)
                expressADView.destroy();

            appLogo.setVisibility(View.VISIBLE);
            splashHolder.setVisibility(View.GONE);
            rootLayout.setBackgroundColor(Color.WHITE);
            if (container.getVisibility() != View.VISIBLE)
                container.setVisibility(View.VISIBLE);
            if (container.getChildCount() > 0)
                container.removeAllViews();

            // Takes the first view, matching the single ad requested by loadAD(1); render reports
            // back through onRenderSuccess or onRenderFail.
            expressADView = adList.get(0);
            container.addView(expressADView);
            expressADView.render();
            Log.i(TAG, "start render");
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView view)
        {
            Log.i(TAG, "onADOpenOverlay");
        }

        @Override
        public void onNoAD(int errorCode)
        {
            handleNoAd(errorCode);
        }

        @Override
        public void onRenderFail(NativeExpressADView view)
        {
            Log.i(TAG, "onRenderFail");
            // No exposure follows, so nothing would start the countdown: leave as without an ad.
            finishSplash();
        }

        @Override
        public void onRenderSuccess(NativeExpressADView view)
        {
            // Success only logs; the countdown starts on exposure instead.
            Log.i(TAG, "onRenderSuccess");
        }
    }
}
