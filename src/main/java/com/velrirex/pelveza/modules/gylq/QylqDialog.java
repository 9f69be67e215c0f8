/*
 * Dialog that slides up from the bottom of the screen with the gylq_dialog layout and closes when
 * the user touches outside it. It spans the full display width and is as tall as its content.
 */
package com.velrirex.pelveza.modules.gylq;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zsoft.calendar.R;

public class QylqDialog extends Dialog {


    public QylqDialog(Context context) {
        super(context, R.style.PK_DIALOG );
        setContentView(R.layout.gylq_dialog);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(true);
        layoutWindow();
    }
    public static void getDisplaySize(WindowManager windowManager, Point point) {
        windowManager.getDefaultDisplay().getSize(point);
    }
    protected void layoutWindow() {
        Window window = getWindow();
        Point displaySize = new Point();
        getDisplaySize(getWindow().getWindowManager(), displaySize);
        // LEFT|RIGHT|BOTTOM pins the window to the bottom edge, and setLayout stretches it to the
        // measured display width, for example 1080 pixels on a 1080-wide screen.
        window.setGravity(Gravity.LEFT | Gravity.RIGHT | Gravity.BOTTOM);
        window.setLayout(displaySize.x, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
