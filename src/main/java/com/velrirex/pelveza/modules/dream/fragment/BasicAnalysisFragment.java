/*
 * Shows the basic dream analysis screen. onCreateView inflates the layout, binds the banner and
 * description views, and fills the description from the host Callback. Tapping the banner forwards
 * to Callback.onMoreClick. showAnalysis uses the text only to decide whether the banner appears.
 */
package com.velrirex.pelveza.modules.dream.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.widget.I18NTextView;
import com.zsoft.calendar.R;

public class BasicAnalysisFragment extends BaseAnalysisFragment {

    @BindView(R.id.fl_banner)
    LinearLayout mBannerLayout;

    @BindView(R.id.iv_banner)
    ImageView mBannerImageView;

    @OnClick(R.id.iv_banner)
    public void onBannerClick() {
        callback.onMoreClick();
    }

    @BindView(R.id.itv_description)
    I18NTextView mDescriptionI18TextView;


    @Override
    public void showAnalysis(String analysis) {
        // Non-empty text makes the banner visible, while empty or null text leaves its visibility
        // unchanged. The views exist only once onCreateView has bound them.
        if (!TextUtils.isEmpty(analysis)) {
            mBannerLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_basic_analysis_fragment, container, false);
        ButterKnife.bind(this,view);

        // callback is set in onAttach, which runs before onCreateView.
        mDescriptionI18TextView.setText(callback.getDescription());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


}
