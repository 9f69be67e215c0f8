/*
 * Shows the deep dream analysis screen. onCreateView inflates the layout, binds its views and
 * configures the analysis widget. If the host Callback is ready and already holds a DreamFx with
 * analysis text, that text is displayed at once. showAnalysis swaps the modify area for the
 * description area and puts the text there. createLoadingDialog builds a loading dialog whose
 * dismissal makes the root view clickable again.
 */
package com.velrirex.pelveza.modules.dream.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirex.pelveza.modules.dream.widget.AnalysisDreamWidget;
import com.velrirex.pelveza.widget.I18NTextView;
import com.velrirex.pelveza.widget.LoadingDialog;
import com.zsoft.calendar.R;

public class DeepAnalysisFragment extends BaseAnalysisFragment {
    DeepAnalysisFragment deepAnalysisFragment;

    @BindView(R.id.analysis)
    AnalysisDreamWidget mAnalysisDreamWidget;

    @BindView(R.id.itv_content)
    I18NTextView mContentI18TextView;


    @BindView(R.id.sv_description)
    LinearLayout mDescriptionLayout;


    @BindView(R.id.ll_modify)
    LinearLayout mModifyLinearLayout;


    private void createLoadingDialog(View v) {

        // Uses getView(), and on dismiss the deepAnalysisFragment self reference. Both exist only
        // after onCreateView, so this must run after it.
        loadingDialog = new LoadingDialog(getView().getContext(), R.style.ProgressHUD);

        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                deepAnalysisFragment.getView().setClickable(true);

            }
        });
    }

    @Override
    public void showAnalysis(String analysis) {
        // The areas are switched on every call whatever the text, so even an empty string hides
        // the modify area.
        mModifyLinearLayout.setVisibility(View.GONE);
        mDescriptionLayout.setVisibility(View.VISIBLE);

        mContentI18TextView.setText(analysis);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_deep_analysis_fragment, container, false);
        ButterKnife.bind(this, view);
        deepAnalysisFragment = this;

        mAnalysisDreamWidget.setStartButtonText("立即查看");
        mAnalysisDreamWidget.setHeaderVisible(false);

        // An empty listener makes the widget clickable, so taps on it are taken there and do
        // nothing.
        mAnalysisDreamWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // getFx is read several times, so this check relies on it returning the same object each
        // time.
        if ( callback.isReady()) {

            if ( null != callback.getFx() && !TextUtils.isEmpty(callback.getFx().getFenXi()))
            {
                showAnalysis(callback.getFx().getFenXi());
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
