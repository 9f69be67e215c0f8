/*
 * Shows one dream interpretation taken from the launching intent. onCreate binds the views, and
 * handleIntent reads the category, title, detail and id extras and normalizes the detail text.
 * initView then displays the detail under a fixed title bar label. The category name from
 * DreamService becomes the activity title.
 */
package com.velrirex.pelveza.modules.dream;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.text.TextConverter;
import com.velrirex.pelveza.config.App;
import com.zsoft.calendar.R;

public class DreamDetailActivity extends AppCompatActivity {
    @BindView(R.id.back_share_actionbar)
    RelativeLayout actionBarLayout;
    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.id_tv_title)
    TextView tv_titlebar;

    @OnClick(R.id.back_icon)
    public void goBack() {
        finish();
    }

    @BindView(R.id.dream_detail_title)
    TextView tvDreamTitle;
    @BindView(R.id.dream_detail_content)
    TextView dreamContent;

    Context mContext;

    private void handleIntent(Intent data) {
        // A null intent leaves every field at its default, so initView shows no detail. A missing
        // dream_category extra defaults to 0.
        if (null != data) {
            dreamCategory = data.getIntExtra("dream_category", 0);
            setTitle(DreamService.getInstance(App.context).getCategoryName(dreamCategory));
            dreamTitle = data.getStringExtra("dream_title");
            dreamDetail = data.getStringExtra("dream_detail");
            dreamId = data.getStringExtra("dream_id");
            // The title goes through TextConverter and then HTML parsing. Joining the result to
            // the fixed prefix yields a plain String.
            tvDreamTitle.setText("梦见" + Html.fromHtml(TextConverter.convert(dreamTitle)));
            if (dreamDetail != null) {
                // Collapses each run of CR and LF characters into one CRLF and swaps the
                // ideographic space U+3000 for a normal space; the check below then drops a final
                // CRLF. Example: a, two newlines, b, CRLF becomes a CRLF b CRLF, then a CRLF b.
                dreamDetail = dreamDetail.replaceAll("[\r\n]+", "\r\n").replaceAll("\u3000", " ").replaceAll(" ", " ");
                if (dreamDetail.endsWith("\r\n")) {
                    dreamDetail = dreamDetail.substring(0, dreamDetail.length() - 2);
                }
            }
        }
    }

    private void initView() {
        tv_titlebar.setText("解梦结果");
        dreamContent.setText(dreamDetail);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dream_detail);
        mContext = this;
        ButterKnife.bind(this);
        actionBarLayout.setVisibility(View.VISIBLE);
        backIcon.setVisibility(View.VISIBLE);
        // handleIntent must run before initView, which shows dreamDetail.
        handleIntent(getIntent());
        initView();

    }

    private int dreamCategory;
    private String dreamTitle;
    private String dreamDetail;
    private String dreamId;
}
