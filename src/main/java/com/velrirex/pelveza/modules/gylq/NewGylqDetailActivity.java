/*
 * Shows the result of a drawn lot as native text views: title, rating, poem, explanation, fifteen
 * topic readings, summary and background story. onCreate takes either a ready lot JSON passed in
 * the intent, or a lot number whose JSON it reads from the lots assets folder and records in the
 * saved history before display. initView parses the JSON and fills the Butter Knife bound views,
 * so ButterKnife.bind must run before it. The buttons lead back, to a new draw in
 * DivinationActivity, or to QiuqianHistoryAcitity.
 */
package com.velrirex.pelveza.modules.gylq;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.utils.AssetReader;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.PreferenceStore;
import com.zsoft.calendar.R;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGylqDetailActivity extends AppCompatActivity{
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.qian_type)
    TextView qianType;
    @BindView(R.id.qian_content)
    TextView qianContent;
    @BindView(R.id.qianyu)
    TextView qianYu;
    @BindView(R.id.jieyue)
    TextView jieYue;
    @BindView(R.id.diangu_title)
    TextView dianGuTitle;
    @BindView(R.id.diangu_content)
    TextView dianguContent;

    /**
     * Fifteen views in a fixed order; initXianji writes the fortune entries into them by position.
     */
    @BindViews({R.id.jiazhai, R.id.zishen, R.id.qiucai, R.id.jiaoyi, R.id.hunyin,
            R.id.liujia, R.id.xunren, R.id.xingren, R.id.song, R.id.qianxi, R.id.shiwu, R.id.bing, R.id.shanfen,
            R.id.tiancan, R.id.liuchu})
    TextView[] xianjis;

    @BindView(R.id.id_tv_title)
    TextView actionbarTitle;
    @BindView(R.id.back_icon)
    ImageView backIcon;

    String qianString;

    /**
     * Falls back to "001" when no lot number is given.
     */
    String qianNumber = "001"; // default fist qian
    int breakActivity = -1;
    protected boolean firstLaunch = true;

    private String getQianString() {
        // Builds a path such as "lots/001.json" from the lot number; the result is whatever
        // AssetReader returns for that file.
        String qianJson = AssetReader.readAsset(getAssets(), "lots/" + qianNumber + ".json");
        Log.i("rili_GYLQ", "解签结果："+qianJson);
        return qianJson;
    }

    private String getSampleQianJson() {
        // A fixed lot in the same shape initView reads. Its strings use single quotes, which the
        // org.json parser accepts.
        return "{" +
                "    'index': '第三十三签'," +
                "    'name': '咬金聘仁贵'," +
                "    'status': '中签'," +
                "    'poem': [" +
                "        '内藏无价宝和珍'," +
                "        '得玉何须外界寻'," +
                "        '不如等待高人识'," +
                "        '宽心犹且更宽心'" +
                "    ]," +
                "    'jieyue': [" +
                "        '内藏金玉'," +
                "        '不必外寻'," +
                "        '遇贵指引'," +
                "        '不须劳心'" +
                "    ]," +
                "    'xianji': {" +
                "        '家宅': '祈保'," +
                "        '自身': '安'," +
                "        '求财': '守待 '," +
                "        '交易': '迟'," +
                "        '婚姻': '就'," +
                "        '六甲': '男'," +
                "        '行人': '阻'," +
                "        '讼': '搁'," +
                "        '寻人': '劳'," +
                "        '移徙': '吉'," +
                "        '病': '遇良医'," +
                "        '失物': '北方'," +
                "        '山坟': '宜改'," +
                "        '田蚕': '半熟'," +
                "        '六畜': '旺'" +
                "    }," +
                "    'qianyu': [" +
                "        '此乃藏玉外觅之象'," +
                "        '凡事待时可也'" +
                "    ]," +
                "    'diangu': '程咬金是唐朝开国元老，薛仁贵是唐太宗时大将，初时，薛仁贵二次投军都被张士贵阻挠，不被录取。这天仁贵在山上午睡，突然发现咬 金路遇被虎追，仁贵赶上，打伤老虎，救了咬金。咬金欣赏仁贵武功，并给他金令箭一支，叫他去投军。第三次投军仍被张士贵欺骗，只当火头军（厨师）。《薛仁贵征东》故事'" +
                "}";
    }

    /**
     * 界面初始化
     */
    private void initView(String qianJson) {
        try {
            // Expects "poem" and "jieyue" to hold at least four entries and "qianyu" at least two.
            // A missing key or a short array throws, and the catch below leaves filled the views
            // set before the failure and leaves the rest untouched.
            JSONObject jsonObject = new JSONObject(qianJson);
            if (jsonObject != null) {
                //顶部
                String qianIndex = jsonObject.getString("index");
                String qianName = jsonObject.getString("name");
                // With the sample lot this reads "第三十三签<古人>咬金聘仁贵".
                title.setText(qianIndex + "<古人>" + qianName);
                String qianStatus = jsonObject.getString("status");
                qianType.setText(qianStatus);
                //签诗
                JSONArray qianPoem = jsonObject.getJSONArray("poem");
                // The first two verses share a row, then a blank line, then the last two verses.
                qianContent.setText(qianPoem.getString(0) + " " + qianPoem.getString(1) + "\n\n" + qianPoem.getString(2) + " " + qianPoem.getString(3));
                //注解
                JSONArray jieYue = jsonObject.getJSONArray("jieyue");
                this.jieYue.setText(jieYue.get(0) + " " + jieYue.get(1) + " " + jieYue.get(2) + " " + jieYue.get(3));
                //签意
                initXianji(jsonObject.getJSONObject("xianji"));
                //签语
                JSONArray qianYu = jsonObject.getJSONArray("qianyu");
                this.qianYu.setText(qianYu.get(0) + " " + qianYu.get(1));
                //典故
                String dianGu = jsonObject.getString("diangu");
                dianGuTitle.setText("典故-" + qianName);
                dianguContent.setText(dianGu);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initXianji(JSONObject xianji) throws JSONException {
        Logger.info("rili_xianji", xianji.toString());
        // Entries map to views by their position in names(), not by key, so the topic each view
        // shows depends on the key order of the parsed object. The loop stops at fifteen even when
        // more keys arrive, and earlier when fewer do.
        JSONArray keys = xianji.names();
        for (int i = 0; i < keys.length() && i < 15; i++) {
            String key = keys.getString(i);
            String value = xianji.getString(key);
            // Each view gets "key: value", for example "家宅: 祈保" for the sample lot.
            xianjis[i].setText(key + ": " + value);
        }
    }

    private void saveHistory(String qianJson){
        // History is one JSON object stored as a string and keyed by save time in milliseconds.
        // Each value is the entry serialized to a string, not a nested object.
        String history = PreferenceStore.getInstance(this).getQiuqianHistory();
        JSONObject historyJson;
        JSONObject insertData = new JSONObject();
        try {
            if (TextUtils.isEmpty(history)){
                historyJson = new JSONObject();
            } else {
                historyJson = new JSONObject(history);
            }
            JSONObject newQian = new JSONObject(qianJson);
            String qianType = newQian.getString("status");
            String qianTitle = newQian.getString("index");
            String allName = newQian.getString("name");
            long timestamp = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from zero, hence the +1; March 5 becomes "3月5日".
            String date = (calendar.get(Calendar.MONTH)+1) + "月" + calendar.get(Calendar.DATE) + "日";
            insertData.put("time",String.valueOf(timestamp));
            insertData.put("date",date);
            insertData.put("qianType",qianType);
            insertData.put("qianTitle",qianTitle + " <古人>" + allName);
            insertData.put("qianJson",qianJson);

            // Two saves within the same millisecond share a key, so the later one replaces the
            // earlier.
            historyJson.put(String.valueOf(timestamp), insertData.toString());
            PreferenceStore.getInstance(this).setQiuqianHistory(historyJson.toString());
        } catch (JSONException e) {
            // A parse error in either the stored history or the new lot skips the whole save and
            // leaves the stored history as it was.
            e.printStackTrace();
        }

    }
    @OnClick(R.id.back_icon)
    public void goBack(){
        onBackPressed();
    }
    @OnClick(R.id.chouqian_again)
    public void goChouqian(){
        // The new draw starts on top of this screen, which stays in the back stack.
        startActivity(new Intent(this,DivinationActivity.class));
    }
    @OnClick(R.id.chouqian_history)
    public void goHistory(){
        startActivity(new Intent(this,QiuqianHistoryAcitity.class));
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jieqian_result);
        ButterKnife.bind(this);
        actionbarTitle.setText("解签结果");
        Bundle b = getIntent().getExtras();
        // A non-empty "qianJson" extra is shown as given and is not saved to history; only the
        // lot-number path below records a new entry.
        String qianJson = b.getString("qianJson","");
        if (!TextUtils.isEmpty(qianJson)){
            qianString = qianJson;
        } else {
            firstLaunch = false;
            Bundle bundle = getIntent().getExtras();
            breakActivity = bundle.getInt("break_activity", -1);
            qianNumber = getIntent().getStringExtra("qian_number");
            if (TextUtils.isEmpty(qianNumber)) {
                qianNumber = "001";
            }
            qianString = getQianString();
            // History is saved before the views are filled, so the entry exists even if parts of
            // the display fail on the same JSON.
            saveHistory(qianString);
        }
        initView(qianString);

    }

}
