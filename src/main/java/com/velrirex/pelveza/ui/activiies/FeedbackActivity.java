/*
 * Shows a feedback form whose submit button sends the content and contact text through
 * FeedbackPoster. The server reply arrives separately as a FeedbackEvent on the event bus, and the
 * observer set up in initData turns it into a dialog.
 */
package com.velrirex.pelveza.ui.activiies;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.event.FeedbackEvent;
import com.velrirex.pelveza.interactor.remote.FeedbackPoster;
import com.velrirex.pelveza.utils.Logger;
import com.zsoft.calendar.R;

import rx.Subscription;
import rx.functions.Action1;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.feedback_content)
    EditText content;
    @BindView(R.id.feedback_contact)
    EditText contact;

    Subscription subscription;

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.setting_feedback);
    }

    @Override
    protected void initView() {
        tv_titlebar.setText("意见反馈");
    }

    @Override
    protected void initData() {
        // One observer per activity, kept in subscription and released in onDestroy; it handles
        // every FeedbackEvent posted while the activity is alive.
        subscription = EventBus.getInstance().observe(FeedbackEvent.class).subscribe(new Action1<FeedbackEvent>() {
            @Override
            public void call(FeedbackEvent event) {
                StringBuilder builder = new StringBuilder();
                // The "ret" code chooses the message: 0 shows a fixed thank-you text, -1 shows the
                // server's "msg" unchanged, and any other value, such as 2, shows a fixed retry
                // text and logs "msg".
                int retcode = event.jsonObj.get("ret").getAsInt();
                if (retcode == 0) {
                    builder.append("反馈成功，谢谢参与");
                } else if (retcode == -1) {
                    builder.append(event.jsonObj.get("msg").getAsString());
                } else {
                    builder.append("提交失败，请稍后重试");
                    Logger.error("big-calendar", event.jsonObj.get("msg").getAsString());
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(FeedbackActivity.this);
                dialogBuilder.setTitle("提醒");
                dialogBuilder.setMessage(builder);
                dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Pressing OK clears only the content field, whatever the result; the
                        // contact field keeps its text for the next submission.
                        content.setText("");
                    }
                });
                dialogBuilder.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The subscription is released before super.onDestroy so no later event can build a dialog
        // on this activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick(R.id.submit_btn)
    public void saveFeedback() {
        // The text is sent as typed, with no length or empty-field checks.
        String feedContent = content.getText().toString();
        String mobileNumber = contact.getText().toString();
        FeedbackPoster poster = new FeedbackPoster();
        poster.post(null, feedContent, mobileNumber);
    }
}
