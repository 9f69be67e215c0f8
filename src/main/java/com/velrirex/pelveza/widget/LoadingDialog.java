/*
 * Shows a centred, slightly dimmed progress dialog with an optional message and a spinning image.
 * Both static helpers build, configure and show the dialog, then return it so the caller can
 * dismiss it later. The spin starts from the window focus callback, once the layout is on screen.
 */
package com.velrirex.pelveza.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zsoft.calendar.R;

public class LoadingDialog extends Dialog {

    /**
     * 加载圈对话框
     */
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * Shortcut for a dialog that cannot be cancelled and has no cancel listener.
     */
    public static LoadingDialog show(Context context, CharSequence message) {
        return showWithOptions(context, message, false, false, null);
    }


    public static LoadingDialog showWithOptions(Context context, CharSequence message,
                                                boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.ProgressHUD);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_hud);
        // A null or empty message hides the text view, so only the spinner shows.
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            dialog.findViewById(R.id.message).setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.message)).setText(message);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Attributes changed in place take effect only through the setAttributes call below, which
        // applies the gravity and the 0.2 dim amount together.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Runs on every focus change, whether focus is gained or lost, and restarts the rotation
        // each time.
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.mettle_rotate);

        imageView.startAnimation(anim);
    }

}
