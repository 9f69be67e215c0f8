/*
 * Lets the user pick a city and returns it to the caller; the choice comes from the located city,
 * a fixed grid of popular cities or a live search list. initView fills the views and wires the
 * grid, the search box and the list. initData loads the grid names and subscribes to the app event
 * bus, and locate events from it update the current-city label until onDestroy unsubscribes. A
 * chosen city comes back with result code 1, its name and a code read from column 2 of a search
 * cursor; leaving by back returns code 2 with no data.
 */
package com.velrirex.pelveza.ui.activiies;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.bean.LocateInfo;
import com.velrirex.pelveza.interactor.event.BaseEvent;
import com.pelveza.ui.adapter.CityAdapter;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.PreferenceStore;
import com.velrirex.pelveza.utils.WeatherLoader;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 选择城市 activity
 */
public class SelectCityActivity extends BaseActivity {
    private static final String logTag = SelectCityActivity.class.getSimpleName();
    @BindView(R.id.hot_city_listview)
    RecyclerView hotCityGrid;
    @BindView(R.id.current_cityName)
    TextView currentCityName;
    @BindView(R.id.dream_search)
    SearchView searchView;
    @BindView(R.id.no_dream_tips)
    TextView noResultTips;
    @BindView(R.id.cityList)
    ListView cityList;  //全部城市列表
    @BindView(R.id.city_divider)
    ImageView listDivider;  // 全部城市列表分隔线

    Context context;
    Cursor cityCursor;
    CityAdapter cityAdapter;
    private Subscription busSubscription;

    private final String[] hotCities = {"北京", "上海", "广州", "武汉", "深圳", "南京", "杭州", "沈阳", "长沙", "成都", "香港"};
    List<String> hotCityNames = new ArrayList<>();

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.select_city_activity_layout);
    }

    @Override
    protected void initView() {
        // The launching intent must carry an extras bundle; a missing or empty locateCity value
        // shows the fallback text instead.
        String locateCity = getIntent().getExtras().getString("locateCity");
        if (TextUtils.isEmpty(locateCity)) {
            currentCityName.setText("无法定位当前城市");
        } else {
            currentCityName.setText(locateCity);
        }
        searchView.setQueryHint("输入城市");
        context = this;

        tv_titlebar.setText("选择城市");

        // Three columns: the 11 hot cities lay out as rows of 3, 3, 3 and 2.
        hotCityGrid.setLayoutManager(new GridLayoutManager(this, 3));
        hotCityAdapter = new CityGridAdapter();
        // The listener is set before setAdapter, so every row the grid binds gets it; it only runs
        // on a tap, by which time cityAdapter below has been created.
        hotCityAdapter.setClickListener(new OnCityClickListener() {
            @Override
            public void onCityClick(View view, int position) {
                String cityName = hotCityNames.get(position);
                // The city code is taken from the first row of a search for the tapped name, so
                // each hot city name must match at least one row.
                Cursor cursor = cityAdapter.searchCities(cityName);
                cursor.moveToFirst();
                int cityCode = cursor.getInt(2);
                finishWithCity(cityName, cityCode);
            }
        });
        hotCityGrid.setAdapter(hotCityAdapter);

        searchView.setOnQueryTextListener(new SearchQueryListener());
        cityAdapter = new CityAdapter(context);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
                // The name comes from the tapped row's TextView and the code from cityCursor at
                // the same position, which relies on cityCursor being the cursor the list
                // currently shows.
                String cityName = ((TextView) view).getText().toString();
                cityCursor.moveToPosition(pos);
                int cityCode = cityCursor.getInt(2);
                finishWithCity(cityName, cityCode);
            }
        });
    }

    private void handleLocateEvent(BaseEvent loadEvent) {
        // Only type 3 is handled, and its payload must be a LocateInfo; every other event type on
        // the bus is ignored.
        switch (loadEvent.type) {
            case 3:
                LocateInfo locateInfo = (LocateInfo) loadEvent.getObj();
                // The located city is saved in preferences as well as shown, so both hold the same
                // name.
                PreferenceStore.getInstance(this).setLocationCity(locateInfo.getCityName());
                currentCityName.setText(locateInfo.getCityName());
                break;
        }
    }

    @Override
    protected void initData() {
        loadHotCities();
        // The subscription receives every BaseEvent; it is kept so onDestroy can end it and stop
        // events from reaching this activity's views after destruction.
        busSubscription = EventBus.getInstance().observe(BaseEvent.class).subscribe(new Action1<Object>() {
            @Override
            public void call(Object loadEvent) {
                handleLocateEvent((BaseEvent) loadEvent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Log.i(logTag, "onBackPressed");
        // Back leaves with result code 2 and no intent, unlike a pick, which uses code 1 with
        // data.
        setResult(2);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This relies on initData having run, since busSubscription is assigned only there.
        busSubscription.unsubscribe();
    }

    private void loadHotCities() {
        // Appends all 11 names on each call, so a second call would list every city twice;
        // initData calls it once.
        Collections.addAll(hotCityNames, hotCities);
    }

    private void finishWithCity(String cityName, int cityCode) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("cityName", cityName);
        resultIntent.putExtra("cityCode", cityCode);
        // The caller gets the name and code as the extras cityName and cityCode, and the name is
        // also saved as the chosen city before the screen closes.
        setResult(1, resultIntent);
        PreferenceStore.getInstance(SelectCityActivity.this).setSaveCity(cityName);
        finish();
    }

    private CityGridAdapter hotCityAdapter;

    class CityGridAdapter extends RecyclerView.Adapter {
        private OnCityClickListener itemClickListener;

        public CityGridAdapter() {
        }

        @Override
        public int getItemCount() {
            // The count is read directly from hotCityNames, the list that loadHotCities fills.
            return hotCityNames.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCityViewHolder(parent, viewType);

        }

        public CityViewHolder createCityViewHolder(ViewGroup parent, int viewType) {
            return new CityViewHolder(LayoutInflater.from(SelectCityActivity.this)
                    .inflate(R.layout.hot_city_grid_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCityViewHolder((CityViewHolder) holder, position);
        }

        public void bindCityViewHolder(final CityViewHolder holder, final int position) {
            holder.cityNameView.setText(hotCityNames.get(position));
            // A listener set after a row is bound does not reach that row until it is bound again.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.getLayoutPosition();
                        // The position passed on is the one captured when the row was bound; the
                        // click handler uses it to index hotCityNames.
                        itemClickListener.onCityClick(v, position);
                    }
                });
            }
        }

        public void setClickListener(OnCityClickListener clickListener) {
            itemClickListener = clickListener;
        }

        class CityViewHolder extends RecyclerView.ViewHolder {
            TextView cityNameView;

            public CityViewHolder(View itemView) {
                super(itemView);
                cityNameView = (TextView) itemView.findViewById(R.id.item_cityName);
            }
        }
    }

    public interface OnCityClickListener {
        void onCityClick(View view, int position);
    }

    private class SearchQueryListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String s) {
            // Submitting is consumed with no action, because results already follow each keystroke
            // through onQueryTextChange.
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            Logger.info("rili", "searchView text changed to : " + newText);
            Cursor tmpCursor = cityCursor;
            // Empty query: the list is cleared by swapping in a null cursor, and the tip and
            // divider are hidden. cityCursor keeps its previous result, closed with the emptied
            // list, which has no row to tap.
            if (TextUtils.isEmpty(newText)) {
                noResultTips.setVisibility(View.GONE);
                tmpCursor = null;
                listDivider.setVisibility(View.GONE);
            } else {
                tmpCursor = cityAdapter.searchCities(newText);
            }

            // changeCursor closes the previous result.
            cityAdapter.changeCursor(tmpCursor);
            cityAdapter.notifyDataSetChanged();
            if (tmpCursor == null) {
                Logger.info(logTag, "SelectCity tmpCursor is null");
            } else {
                cityCursor = tmpCursor;
                Logger.info(logTag, "new text:" + newText + " query result: " + tmpCursor.getCount());
                // With hits, the divider is shown and the tip hidden; with zero rows the tip is
                // shown and the divider keeps its last state, so a query with hits followed by one
                // with none leaves the divider visible.
                if (tmpCursor.getCount() <= 0) {
                    noResultTips.setVisibility(View.VISIBLE);
                } else {
                    listDivider.setVisibility(View.VISIBLE);
                    noResultTips.setVisibility(View.GONE);
                }
            }
            return true;
        }
    }

    @OnClick(R.id.current_cityName)
    public void refreshLocateCity()
    {
        // After this call the label changes only when handleLocateEvent receives a type 3 event.
        WeatherLoader.fetchIpAddress();
    }
}
