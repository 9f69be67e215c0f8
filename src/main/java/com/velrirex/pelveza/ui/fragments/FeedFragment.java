/*
 * Inflates the feed layout and binds its web view and weather card, then releases both in
 * onDestroyView.
 */
package com.velrirex.pelveza.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zsoft.calendar.R;

public class FeedFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    @BindView(R.id.id_feed_webview) WebView mWebView;
    @BindView(R.id.card_weather) CardView cardWeather;

    boolean loaded = false;
    Unbinder unbinder;
    private boolean pendingLoad = true;

    String feedUrl = "https://cpu.baidu.com/1036/YOUR_APP_ID";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        // The unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so the two view fields are null once the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
