/*
 * Shows a dream analysis text. Views are bound as the view is created, and the text is filled in
 * right away if the inherited callback already holds a non-empty analysis. showAnalysis can also
 * be called later to swap the modify row and blurred image for the text.
 */
package com.velrirex.pelveza.modules.dream.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirex.pelveza.utils.StringUtils;
import com.velrirex.pelveza.widget.I18NTextView;
import com.zsoft.calendar.R;

public class NightmareAnalysisFragment extends BaseAnalysisFragment {
    @BindView(R.id.iv_blur)
    ImageView mBlurImageView;

    @BindView(R.id.itv_content)
    I18NTextView mContentI18TextView;

    @BindView(R.id.sv_description)
    LinearLayout mDescriptionLayout;

    @BindView(R.id.ll_modify)
    LinearLayout mModifyLinearLayout;

    /**
     * Needs the views bound first. It hides the modify row and the blur image, then shows the
     * description with the given text.
     */
    @Override
    public void showAnalysis(String content) {
        mModifyLinearLayout.setVisibility(View.GONE);
        mBlurImageView.setVisibility(View.GONE);
        mContentI18TextView.setText(content);
        mDescriptionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_nightmare_analysis_fragment, container, false);
        ButterKnife.bind(this, v);

        // All three checks must pass, else the views keep their layout state until showAnalysis is
        // called; getHuajieOrder is called again for each use.
        if (callback.isReady() && callback.getHuajieOrder() != null &&
                !StringUtils.isEmpty(callback.getHuajieOrder().getHuaJie())) {
            showAnalysis(callback.getHuajieOrder().getHuaJie());
        }

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The dialog comes from the base class and may be null here.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

}
