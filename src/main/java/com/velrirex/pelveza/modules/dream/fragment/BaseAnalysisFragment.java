/*
 * Common base for the dream analysis fragments. The hosting activity must implement Callback,
 * which supplies the dream's data, readiness, title and description. Callback also accepts fetched
 * banner and analysis objects and handles the more action. Subclasses implement showAnalysis to
 * display analysis text.
 */
package com.velrirex.pelveza.modules.dream.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.velrirex.pelveza.modules.dream.model.DreamBanner;
import com.velrirex.pelveza.modules.dream.model.DreamFenxi;
import com.velrirex.pelveza.modules.dream.model.DreamFx;
import com.velrirex.pelveza.modules.dream.model.DreamHuajieOrder;
import com.velrirex.pelveza.widget.LoadingDialog;

public abstract class BaseAnalysisFragment extends Fragment {

    public Callback callback;
    public LoadingDialog loadingDialog;

    public interface Callback {

        Boolean isReady();

        DreamFx getFx();

        DreamFenxi getFenxi();

        DreamBanner getBanner();

        DreamHuajieOrder getHuajieOrder();

        CharSequence getTitle();

        String getDescription();

        String getDreamId();

        void setBanner(DreamBanner banner);
        void setFenxi(DreamFenxi fenxi);
        void setHuajieOrder(DreamHuajieOrder huajieOrder);

        void onMoreClick();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the activity does not implement Callback.
        callback = (Callback) activity;
    }

    public abstract void showAnalysis(String analysis);
}
