/*
 * Base screen with a shared title bar and back icon. onCreate sets the window flag, lets the
 * subclass set its layout, binds views, shows the bar and back icon, and then calls initData
 * followed by initView. Subclasses provide those three steps, and their layouts must contain the
 * bar, title and back icon ids.
 */
package com.velrirex.pelveza.ui.activiies;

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

import com.zsoft.calendar.R;

public abstract class BaseActivity extends AppCompatActivity {

    @BindView(R.id.id_tv_title) TextView tv_titlebar;
    @BindView(R.id.back_share_actionbar) RelativeLayout actionBarLayout;
    @BindView(R.id.back_icon) ImageView backIcon;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is added only above KitKat, that is from API 20 on; it is set before
        // super.onCreate and before the layout is set.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        // The layout has to be set before bind, which finds views in it.
        onSetContentView();
        ButterKnife.bind(this);

        // Both views are forced visible whatever the layout sets.
        actionBarLayout.setVisibility(View.VISIBLE);
        backIcon.setVisibility(View.VISIBLE);

        // Data comes first so initView can use values it prepared, such as the title.
        initData();
        initView();
    }


    /**
     * actionbar返回按钮: 在BaseActivity里面写
     */
    @OnClick(R.id.back_icon)
    public void goBack(){
        finish();
    }


    /**
     * Called once from onCreate after binding, so bound views are already available.
     */
    protected abstract void initData();

    protected abstract void initView();

    protected abstract void onSetContentView();
}
