/*
 * Shows a web page in a WebView with pull-to-refresh, a title bar with a back icon, and an error
 * panel. onCreateView binds the views, takes "webUrl" from the arguments or falls back to homeUrl,
 * and calls setupWebView to configure and load it. Web callbacks switch between the error panel
 * and the page, drive the refresh spinner from load progress, and set the title. Back presses step
 * through web history first, and the back icon reuses the same path. Callbacks null-check views
 * because they may run after unbinding.
 */
package com.velrirex.pelveza.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.ikidou.fragmentBackHandler.BackHandledFragment;
import com.velrirex.pelveza.utils.Logger;
import com.zsoft.calendar.R;

public class DiscoverFragment extends BackHandledFragment {
    Unbinder unbinder;
    @BindView(R.id.discover_webview) WebView webView;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress) ProgressBar progressBar;
    @BindView(R.id.progress_text) TextView tvProgress;
    @BindView(R.id.back_share_actionbar) RelativeLayout actionBarLayout;
    @BindView(R.id.back_icon) ImageView backIcon;
    @BindView(R.id.id_tv_title) TextView tvTitle;
    @BindView(R.id.page_error_tips) LinearLayout errorTips;

    /**
     * Default page, used when the arguments carry no "webUrl" or an empty one.
     */
    String homeUrl = "https://www.hao123.com/";

    /**
     * Needs the bound views, so it must run after ButterKnife.bind.
     */
    public void setupWebView(final String url) {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the error panel before reloading. A failed reload shows it again through
                // onReceivedError or onReceivedTitle.
                errorTips.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.reload();
            }
        });
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the loaded pages.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed page hides it; a failed image or script of the page does not.
                if (errorTips != null && request.isForMainFrame()) {
                    errorTips.setVisibility(View.VISIBLE);
                }
                if (webView != null && request.isForMainFrame()) {
                    webView.setVisibility(View.GONE);
                }
                super.onReceivedError(view, request, error);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (refreshLayout != null) {
                    // The spinner shows while progress is below 100 and stops at 100. The
                    // isRefreshing check avoids re-setting it on each step.
                    if (newProgress == 100) {
                        refreshLayout.setRefreshing(false);
                    } else if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(true);
                    }
                }
                // Once the page has history, the back icon is shown; only interceptBackPressed
                // hides it again.
                if (webView != null && webView.canGoBack()) {
                   backIcon.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles containing '/' are not shown, such as a URL reported as the title.
                if (!title.toLowerCase().contains("/") && tvTitle != null) {
                    tvTitle.setText(title);
                }
                // Any title containing "error", in any case, is treated as a failed load.
                if (title.toLowerCase().contains("error")) {
                    if (errorTips != null) {
                        errorTips.setVisibility(View.VISIBLE);
                    }
                    if (webView != null) {
                        webView.setVisibility(View.GONE);
                    }
                }
                super.onReceivedTitle(view, title);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public boolean interceptBackPressed() {
        Logger.info("big-calendar", "discoverFrag handle pressback");
        if (webView.canGoBack()) {
            Logger.info("big-calendar", "web view can go back;");
            webView.goBack();
            return true;
        }
        // At the start of history the icon is hidden, since there is nowhere to go back to.
        backIcon.setVisibility(View.GONE);
        Logger.info("big-calendar", "web view can not go back;");
        return false;
    }

    @OnClick(R.id.back_icon)
    public void goBack() {
        // The result is ignored; at the first page a tap only hides the icon.
        interceptBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discover_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Assumes the fragment was given arguments; with none, getArguments is null and this
        // throws.
        String webUrl = getArguments().getString("webUrl");
        if (!TextUtils.isEmpty(webUrl)) {
            Logger.info("big-calendar", "load url: " + webUrl);
            homeUrl = webUrl;
        }
        actionBarLayout.setVisibility(View.VISIBLE);
        // The icon is shown at first, even before any history exists.
        backIcon.setVisibility(View.VISIBLE);
        setupWebView(homeUrl);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls all bound fields and removes the two click listeners; a second call
        // throws.
        unbinder.unbind();
    }

    @OnClick(R.id.page_error_tips)
    public void refreshCurPage() {
        errorTips.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.reload();
    }
}
