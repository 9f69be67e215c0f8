/*
 * Shows the settings screen: the title bar with a back icon, the installed app's version name, and
 * cards that open feedback or start an upgrade check. The generated binder, called in onCreate,
 * binds the views and routes the three click handlers.
 */
package com.velrirex.pelveza.ui.activiies;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.bugly.beta.Beta;
import com.zsoft.calendar.R;

public class SettingActivity extends AppCompatActivity {
    @BindView(R.id.back_share_actionbar)
    RelativeLayout titleBar;
    @BindView(R.id.id_tv_title)
    TextView title;
    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.version_info)
    TextView versionName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Only API levels above KITKAT get the translucent flag, and it is set before the content
        // view is created.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {//透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);

        // Binding must follow setContentView, since the required views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        title.setText("设置");
        titleBar.setVisibility(View.VISIBLE);
        backIcon.setVisibility(View.VISIBLE);
        PackageManager packageManager = this.getPackageManager();
        try {
            String versionNameString = packageManager.getPackageInfo(getPackageName(), 0).versionName;
            versionName.setText(versionNameString);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back_icon)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.yijian_card)
    public void goFeedback()
    {
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.version_card)
    public void checkVersion()
    {
        Beta.checkUpgrade();
    }
}
