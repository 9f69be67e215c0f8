/*
 * Screen that lists past draw results stored as one JSON object in preferences. onCreate reads
 * that object, and initHistoryMap turns each entry's string value into a parsed JSONObject in
 * objectList. HistoryAdapter sorts objectList newest first and shows each entry's date, type and
 * title. Tapping a row opens NewGylqDetailActivity with that entry's "qianJson" string. Delete-all
 * removes the stored key, empties both collections and refreshes the list.
 */
package com.velrirex.pelveza.modules.gylq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.PreferenceStore;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiuqianHistoryAcitity extends AppCompatActivity{

    HistoryAdapter adapter;
    @BindView(R.id.qiuqian_history_list)
    ListView listView;
    @BindView(R.id.id_tv_title)
    TextView barTitle;
    @BindView(R.id.gylq_emtpy_history)
    LinearLayout gylq_empty_layout;

    /**
     * historyMap holds the raw JSON string under each stored key, while objectList holds the
     * parsed objects; the adapter and the click listener both index objectList.
     */
    HashMap<String, String> historyMap = new HashMap<>();
    JSONObject historyObject;
    List<JSONObject> objectList = new ArrayList<>();



    private void clearHistoryMap(){
        Logger.info("big-calendar","清空抽签历史数据 ");
        historyMap.clear();
        objectList.clear();
    }
    /**
     * Each top-level name's value must itself be a JSON string; if one fails to parse, the
     * exception ends the loop and the entries already added stay in both collections.
     */
    private void initHistoryMap(JSONObject object) throws JSONException {
        JSONArray jsonArray = object.names();
        if (jsonArray != null) {
            for (int i=0;i < jsonArray.length();i++) {
                String name = jsonArray.getString(i);
                String detailJson = object.getString(name);
                historyMap.put(name, detailJson);
                objectList.add(new JSONObject(detailJson));
            }
        }
    }
    @OnClick(R.id.back_icon)
    public void goback(){
        startActivity(new Intent(this, DivinationActivity.class));
    }
    @OnClick(R.id.del_all)
    public void deleteAllHistory(){
        // The stored key is removed first and the in-memory lists are cleared after it, so
        // notifyDataSetChanged makes getCount report 0 and the list empties.
        PreferenceStore.getInstance(this).removeKey("qiuqian_history");
        clearHistoryMap();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiuqian_history_layout);
        ButterKnife.bind(this);
        barTitle.setText("抽签历史");
        // An empty or missing stored string yields an empty JSONObject with no entries; a
        // malformed string is logged and also leaves the collections empty.
        String history = PreferenceStore.getInstance(this).getQiuqianHistory();
        Logger.info("big-calendar","history: "+history);
        if (TextUtils.isEmpty(history)) {
            historyObject = new JSONObject();
        } else {
            try {
                historyObject = new JSONObject(history);
                initHistoryMap(historyObject);
            } catch (JSONException e) {
                Logger.error("big-calendar", Log.getStackTraceString(e));
            }
        }
        // The empty-state layout and a toast are shown only when no entry was loaded.
        if(historyMap == null||historyMap.isEmpty()){
            Toast.makeText(this, R.string.qiuqian_history_empty, Toast.LENGTH_SHORT).show();
            gylq_empty_layout.setVisibility(View.VISIBLE);
        }else{
            gylq_empty_layout.setVisibility(View.GONE);
        }
        // The adapter must be built after initHistoryMap has run, because its constructor sorts
        // objectList once and does not sort it again.
        adapter = new HistoryAdapter(historyMap);
        listView.setOnItemClickListener(new ItemClickListener());
        listView.setAdapter(adapter);
    }

    class ItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Position i matches the adapter's row because both read from the same sorted
            // objectList; if "qianJson" is missing, the activity still starts without that extra.
            JSONObject object = objectList.get(i);
            Intent intent = new Intent(QiuqianHistoryAcitity.this, NewGylqDetailActivity.class);
            try {
                intent.putExtra("qianJson",object.getString("qianJson"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            startActivity(intent);
        }
    }
    class HistoryAdapter extends BaseAdapter{

        View [] itemViews;
        public HistoryAdapter(HashMap<String, String> map){
          itemViews = new View[map.size()];

            // newest entries first
            Collections.sort(objectList, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject o1, JSONObject o2) {
                    try {
                        String date1 = o1.getString("time");
                        String date2 = o2.getString("time");
                        // Each "time" value is parsed as a long and the larger value comes first;
                        // for times 200 and 100 this returns -1, so the 200 entry is listed above
                        // the 100 entry.
                        if(Long.valueOf(date1) > Long.valueOf(date2)){
                            return -1;
                        }else if(Long.valueOf(date1).equals(Long.valueOf(date2))){
                            return 0;
                        }else{
                            return 1;
                        }
                    } catch (JSONException e) {
                        // An entry without "time" compares as equal to any other entry, so its
                        // position relative to the rest is left to the sort.
                        e.printStackTrace();
                        return 0;
                    }
                }
            });
        }

        @Override
        public int getCount() {

            return objectList.size();
        }

        @Override
        public Object getItem(int i) {
            return objectList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled row view is reused and only inflated when none is given; the three text
            // fields are overwritten for each position.
            if(view == null){
                view = inflater.inflate(R.layout.qian_history_item,null);
            }

            // If a key is missing, the exception stops filling this row at that field and the view
            // is returned as it is.
            try {
                JSONObject object = objectList.get(i);
                TextView date = view.findViewById(R.id.date);
                date.setText(object.getString("date"));
                TextView qianType = view.findViewById(R.id.qian_type);
                qianType.setText(object.getString("qianType"));
                TextView content = view.findViewById(R.id.qian_content);
                content.setText(object.getString("qianTitle"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return view;
        }
    }
}
