/*
 * Explanation screen that shows almanac details in a list, in one of two modes chosen by the
 * "KEY_ALMANAC_TYPE" extra. The static start methods pack the type and either a word list or
 * parcelable detail rows into the intent. initData, called from the base onCreate, reads the
 * intent; in hour mode it signals the handler at once, and in other modes it first parses the
 * words on a background thread. The handler builds the matching adapter on the main thread once
 * the data is ready, and onDestroy clears the handler so late signals are dropped.
 */
package com.velrirex.pelveza.ui.activiies;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.velrirex.pelveza.modules.almanac.explain.AlModernResult;
import com.velrirex.pelveza.modules.almanac.explain.IAlmanacExplain;
import com.velrirex.pelveza.modules.almanac.explain.sub.CommonExplain;
import com.pelveza.ui.adapter.HourDetailAdapter;
import com.pelveza.ui.adapter.AlmanacExplainAdapter;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 黄历解释
 */

public class AlmanacExplainActivity extends BaseActivity {

    @BindView(R.id.almanac_explain_detail_list) ListView mDetailList;

    /**
     * Detail rows used only in hour mode, taken straight from the intent.
     */
    private List<ContentValues> wordDetails; // 黄历解释数据
    /**
     * Fixed first row of the list in word mode, holding the explainer's description for the type.
     */
    private AlModernResult descriptionResult; // 黄历解释说明
    /**
     * Written by the background thread in word mode and read by the handler after message 1
     * arrives.
     */
    private List<AlModernResult> resultList;
    private IAlmanacExplain explainer; // 黄历解释器
    private String almanacType;
    private String title;
    /**
     * Passed to the hour adapter; defaults to false when the extra is missing.
     */
    private boolean hasYjDetail;

    /**
     * Splits the words on single spaces after trimming, so " a b " gives ["a", "b"]; two spaces in
     * a row give an empty entry. Empty or null text, or "-", gives an empty list.
     */
    public static void startWithWordString(Activity activity, String type, String words) {
        List<String> wordList = new ArrayList<String>();
        if (!TextUtils.isEmpty(words) && !words.equals("-")) {
            Collections.addAll(wordList, words.trim().split(" "));
        }
        // The cast holds because wordList is created as an ArrayList above.
        startWithWordList(activity, type, (ArrayList<String>) wordList);
    }

    public static void startWithWordList(Activity context, String type, ArrayList<String> wordList) {
        Intent intent = new Intent();
        intent.putExtra("KEY_ALMANAC_TYPE", type);
        intent.putStringArrayListExtra("KEY_ALMANAC_WORDS", wordList);
        intent.setClass(context, AlmanacExplainActivity.class);
        context.startActivity(intent);
    }


    /**
     * Pairs with hour mode: the rows go in as parcelables under the same key the word methods use
     * for strings.
     */
    public static void startWithDetail(Activity activity, String type, List<ContentValues> detail, boolean hasYjDetail) {
        Intent intent = new Intent();
        intent.putExtra("KEY_ALMANAC_TYPE", type);
        intent.putExtra("KEY_ALMANAC_HAS_YJ_DETAIL", hasYjDetail);
        intent.putParcelableArrayListExtra("KEY_ALMANAC_WORDS", (ArrayList<? extends Parcelable>) detail);
        intent.setClass(activity, AlmanacExplainActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void initData() {
        almanacType = getIntent().getStringExtra("KEY_ALMANAC_TYPE");
        explainer = new CommonExplain();
        title = explainer.getTitle(this, almanacType);
        if ("ALMANAC_TYPE_HOURGOODBAD".equals(almanacType)) { // 宜忌时辰
            wordDetails = getIntent().getParcelableArrayListExtra("KEY_ALMANAC_WORDS");
            hasYjDetail = getIntent().getBooleanExtra("KEY_ALMANAC_HAS_YJ_DETAIL", false);
            // uiHandler is a field initializer, so it already exists when the base onCreate calls
            // this.
            if (null != uiHandler) uiHandler.sendEmptyMessage(1);
        } else {
            descriptionResult = new AlModernResult();
            descriptionResult.setTitle("说明:");
            descriptionResult.setContent(explainer.getContent(this, almanacType));
            // Parsing runs off the main thread; the list is only touched again in the handler once
            // message 1 arrives.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<String> arrayList = getIntent().getStringArrayListExtra("KEY_ALMANAC_WORDS");
                    resultList = explainer.parse(AlmanacExplainActivity.this, almanacType, arrayList);
                    // Skips the post if onDestroy has already cleared uiHandler; the field is read
                    // once, so a clear between the check and the post cannot make it null.
                    Handler handler = uiHandler;
                    if (null != handler) handler.sendEmptyMessage(1);
                }
            }).start();
        }
    }

    @Override
    protected void initView() {
        tv_titlebar.setText(title);
    }

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.activity_almanac_explain);
    }

    /**
     * Runs on the main thread, so the adapter is set on the list from the thread that owns it.
     * Message 1 is the only case handled.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    BaseAdapter adapter;
                    if ("ALMANAC_TYPE_HOURGOODBAD".equals(almanacType)) {
                        List<ContentValues> list = new ArrayList<ContentValues>();
                        // Copies the rows into a new list, so the adapter does not hold the list
                        // taken from the intent.
                        list.addAll(wordDetails);
                        adapter = new HourDetailAdapter(AlmanacExplainActivity.this, list, hasYjDetail);
                    } else {
                        List<AlModernResult> list = new ArrayList<AlModernResult>();
                        // The description row is added first, so it always appears above the
                        // parsed results.
                        list.add(descriptionResult);
                        list.addAll(resultList);
                        adapter = new AlmanacExplainAdapter(AlmanacExplainActivity.this, list);
                    }
                    mDetailList.setAdapter(adapter);
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages and then nulling the field means a signal already queued is
        // dropped, and a later one from the thread is skipped by its null check.
        uiHandler.removeMessages(1);
        uiHandler = null;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because initData reads getIntent and would otherwise see the
        // old intent.
        setIntent(intent);
        initData();
        initView();
    }
}
