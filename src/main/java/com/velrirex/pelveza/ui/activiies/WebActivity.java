/*
 * Shows a web page in a WebView under a title bar. The title and address come from the "tooltitle"
 * and "toolurl" intent extras, with defaults when they are missing. onSetContentView sets the
 * layout, and initView configures the WebView before loading the page. The hardware back key steps
 * back through the page history before leaving the screen.
 */
package com.velrirex.pelveza.ui.activiies;

import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrirex.pelveza.utils.Logger;
import com.zsoft.calendar.R;

public class WebActivity extends BaseActivity {

  @BindView(R.id.id_webview)
  protected WebView mWebView;

  String title = "";
  String url = "http://www.baidu.com";

  ActionBar actionBar;

  @Override protected void onSetContentView() {
    setContentView(R.layout.activity_web);
  }

  @Override protected void initData() {

  }

  @Override protected void initView() {
    // Each extra replaces its default only when it is present.
    if (getIntent().getStringExtra("tooltitle") != null) {
      title = getIntent().getStringExtra("tooltitle");
    }
    if (getIntent().getStringExtra("toolurl") != null) {
      url = getIntent().getStringExtra("toolurl");
    }
    tv_titlebar.setText(title);
    initWebView();
    //load the url
    Logger.debug("big-calendar", "url:" + url);
    // Loads after the settings and client are set, so the first page already uses them.
    mWebView.loadUrl(url);
  }

  @OnClick(R.id.back_icon) public void goback() {
    onBackPressed();
  }

  private void initWebView() {
    WebSettings settings = mWebView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    settings.setUseWideViewPort(true);
    mWebView.setWebViewClient(new WebClient());
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // While the WebView has history, the back key goes back one page. Otherwise the normal
    // handling runs and leaves the activity.
    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {  //Webview can go back
      mWebView.goBack();

      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * finish removes every view from the window's decor view, including the WebView, before the
   * normal finish.
   */
  @Override
  public void finish() {
    ((ViewGroup) getWindow().getDecorView()).removeAllViews();
    super.finish();
  }

  private class WebClient extends WebViewClient {

    /**
     * Returning false lets the WebView load each link itself instead of handing it to another app.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return false;
    }
  }
}
