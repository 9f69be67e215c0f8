/*
 * Follows feedback from the settings screen. The version label is checked, and the feedback card
 * starts FeedbackActivity, which is built from exactly that intent. Submitting sends the content
 * and the contact to the local server, whose record must hold them joined as content|contact.
 * Confirming the success dialog must then clear the content field.
 */
package com.velrirex.pelveza.ui.activiies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.velrirex.pelveza.network.StandInSupport;
import com.zsoft.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.CalendarStandIn;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Test
    public void feedbackFromSettingsIsKeptByTheServer() throws Exception {
        StandInSupport.start();
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.version_info)).getText().toString());
        settings.findViewById(R.id.yijian_card).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        EditText content = feedback.findViewById(R.id.feedback_content);
        content.setText("希望增加农历生日提醒");
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("13900000000");
        feedback.findViewById(R.id.submit_btn).performClick();
        // The dialog appears only after the server replies, so the test waits for it instead of
        // reading it at once.
        StandInSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("反馈成功，谢谢参与", shadowOf(dialog).getMessage().toString());
        assertTrue(CalendarStandIn.feedback().contains("希望增加农历生日提醒|13900000000"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the button's handler before the field is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", content.getText().toString());
    }
}
