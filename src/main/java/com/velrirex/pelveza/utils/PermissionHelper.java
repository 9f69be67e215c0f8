/*
 * Wraps the runtime permission flow for one Activity. The caller sets a callback, checks
 * hasAllPermissions, calls requestPermissions, and forwards onRequestPermissionsResult and
 * onActivityResult from the Activity. Both results check all of PERMISSIONS again rather than
 * reading the result arrays, so the callback runs only when every one is granted.
 */
package com.velrirex.pelveza.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the runtime permissions the app and its ads need. The callback runs once all are
 * granted; a refusal offers the app's settings page and asks again on return.
 */
public class PermissionHelper {
    /**
     * Request codes that tell the two result paths apart; results carrying other codes are
     * ignored.
     */
    private static final int REQUEST_PERMISSIONS = 101;
    private static final int REQUEST_SETTINGS = 102;
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Activity activity;
    /**
     * May be null or set late; the grant paths check for null, and with no callback a grant does
     * nothing.
     */
    private PermissionCallback callback;

    public interface PermissionCallback {
        void onPermissionsGranted();
    }

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setPermissionCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public boolean hasAllPermissions() {
        for (String permission : PERMISSIONS) {
            // Any single denied permission makes the answer false, so partial grants count as
            // refusal.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_PERMISSIONS);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // permissions and grantResults are not read; the live state is checked instead, so a
        // permission granted earlier still counts.
        if (hasAllPermissions()) {
            if (callback != null) {
                callback.onPermissionsGranted();
            }
        } else {
            // Not cancelable, so the user must pick settings or exit; no way leaves the Activity
            // running without the permissions.
            new AlertDialog.Builder(activity)
                    .setMessage("需要电话、位置和存储权限才能使用，请在设置中打开。")
                    .setCancelable(false)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + activity.getPackageName()));
                            // Starts for a result with REQUEST_SETTINGS so the return arrives in
                            // onActivityResult.
                            activity.startActivityForResult(intent, REQUEST_SETTINGS);
                        }
                    })
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finish();
                        }
                    })
                    .show();
        }
    }

    /**
     * resultCode and data are ignored, since the settings page reports nothing; the permissions
     * are checked directly instead.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SETTINGS) {
            return;
        }
        if (hasAllPermissions()) {
            if (callback != null) {
                callback.onPermissionsGranted();
            }
        } else {
            // Still missing after settings means a new request, whose result can show the dialog
            // again, so the loop lasts until all are granted or the user exits.
            requestPermissions();
        }
    }
}
