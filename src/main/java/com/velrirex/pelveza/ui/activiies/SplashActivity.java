/*
 * Shows a welcome image, makes sure the requested permissions are in place, then plays a short
 * zoom and hands over to the ad splash screen. On API levels below 23, or when every permission is
 * already held, the zoom starts straight from onCreate; otherwise the permission helper asks first
 * and its granted callback starts it. Both result callbacks of the activity are passed on to the
 * helper. onDestroy stops the zoom, so a screen left early opens nothing.
 */
package com.velrirex.pelveza.ui.activiies;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirex.pelveza.ad.ADSplashActivity;
import com.velrirex.pelveza.utils.PermissionHelper;
import com.zsoft.calendar.R;

public class SplashActivity extends AppCompatActivity {
    private PermissionHelper permissionHelper;
    @BindView(R.id.id_spalsh_img)
    ImageView mSplashIv;
    private AnimatorSet animatorSet;

    private void playSplashAnimation() {
        // Both axes grow from 1.0 to 1.13 together over 2000 ms, so the image ends 13% larger
        // before the next screen opens.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mSplashIv, "scaleX", 1.0f, 1.13f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mSplashIv, "scaleY", 1.0f, 1.13f);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(2000);
        animatorSet.play(animator1).with(animator2);
        animatorSet.start();
        // The end listener is attached right after start, still before the 2000 ms run can finish,
        // so it is called when the zoom completes.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Intent intent = new Intent(SplashActivity.this, ADSplashActivity.class);
                startActivity(intent);
                SplashActivity.this.finish();
            }
        });
    }

    private void proceedToApp(){
        playSplashAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on so the helper can act on results of screens it started; the activity does not
        // read them itself.
        permissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        mSplashIv.setImageResource(R.drawable.ic_welcome);

        permissionHelper = new PermissionHelper(this);
        permissionHelper.setPermissionCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                Log.i("big-calendar", "All of requested permissions has been granted, so run app logic.");
                proceedToApp();
            }
        });
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.d("big-calendar", "The api level of system is lower than 23, so run app logic directly.");
            proceedToApp();
        } else {
            if (permissionHelper.hasAllPermissions()) {
                Log.d("big-calendar", "All of requested permissions has been granted, so run app logic directly.");
                proceedToApp();
            } else {
                Log.i("big-calendar", "Some of requested permissions hasn't been granted, so apply permissions first.");
                // On this path proceedToApp is reached only through the callback registered above.
                permissionHelper.requestPermissions();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the zoom ended: the ad screen is not opened.
        if (animatorSet != null) {
            // Listeners come off before cancel because cancelling an animator also calls
            // onAnimationEnd, which would otherwise start the ad screen from a destroyed activity.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }
}
