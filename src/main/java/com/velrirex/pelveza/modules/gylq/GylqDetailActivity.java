/*
 * Shows the details of one drawn lot inside a WebView. It loads a bundled HTML page and, once the
 * page finishes loading, passes the lot's JSON from the assets folder to the page's initDetail
 * script function. onCreate chooses the page URL and the lot number from the launching intent, and
 * the page-finished callback later reads qianNumber, so that field must be set by the time loading
 * ends. Page actions arrive as JURL objects in handleJurlAction. JavaScript is switched off while
 * the screen is paused and switched back on when it resumes.
 */
package com.velrirex.pelveza.modules.gylq;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrirex.pelveza.ui.activiies.WebActivity;
import com.velrirex.pelveza.utils.AssetReader;

import org.json.JSONException;
import org.json.JSONObject;

public class GylqDetailActivity extends WebActivity {

    String qianNumber = "001"; // default fist qian
    int breakActivity = -1;
    protected boolean firstLaunch = true;

    /**
     * Returns true for every action. Only "askbuddhaagain" does any work: it clears the activities
     * above DivinationActivity in the task, relaunches DivinationActivity and closes this screen.
     */
    public boolean handleJurlAction(WebView webView, JURL jurl) {
        if (!"askbuddhahistory".equalsIgnoreCase(jurl.getAction())) {
            if ("askbuddhaagain".equalsIgnoreCase(jurl.getAction())) {
                breakActivity = -1;
                Intent intent = new Intent(this, DivinationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
        return true;
    }

    /**
     * 根据签的序号初始化签的内容，
     * 从assets. lots. XX.json文件读取签诗
     */
    public void callInitDetail() {
        String qianJson = AssetReader.readAsset(getAssets(), "lots/" + qianNumber + ".json");
        // The file text is spliced into the script without quotes, so the asset must hold a valid
        // JavaScript literal such as a JSON object.
        String url = String.format("javascript:initDetail(%s)", qianJson);
        Log.i("rili_js: ", "js url:" + url.trim());
        mWebView.loadUrl(url.trim());
    }

    /**
     * 从签诗的json中解析出第几签以及签文
     */
    public String[] parseQianPoem(String qianJson) {
        String[] result = null;
        try {
            // Returns null when the text is not a JSON object or lacks "index" or "poem".
            // Stripping the square brackets turns an array value such as poem into its quoted,
            // comma-separated entries.
            result = new String[2];
            JSONObject jsonObject = new JSONObject(qianJson);
            result[0] = jsonObject.getString("index");
            result[1] = jsonObject.getString("poem").replace("[", "").replace("]", "");

        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public void finish() {
        super.finish();
    }

    protected void closePage() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLaunch = false;
        Bundle bundle = getIntent().getExtras();
        breakActivity = bundle.getInt("break_activity", -1);
        String url = "file:///android_asset/html/index.html";
        // A missing extra gives -1, which also adds "?history=1"; only the value 0 loads the plain
        // page.
        if (breakActivity != 0) {
            url += "?history=1";
        }
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                callInitDetail();
            }
        });
        mWebView.loadUrl(url);
        // onPageFinished runs on the main thread after onCreate returns, so callInitDetail reads
        // the lot number chosen here. An absent or empty extra falls back to "001".
        qianNumber = getIntent().getStringExtra("qian_number");
        if (TextUtils.isEmpty(qianNumber)) {
            qianNumber = "001";
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.getSettings().setJavaScriptEnabled(true);
    }
}
