/*
 * Runs the dream interpretation screen: a main fragment and a sub-list fragment, a SearchView with
 * its result list, and a separate SearchBar. A fragment event swaps in the sub-list on the back
 * stack. Typing runs a DreamService query through the adapter, and clicking any result records it
 * and opens NewDreamDetailActivity. Back closes an open search first, then pops the sub-list, then
 * finishes. searchHistory is static, so every instance appends to the same list, which onDestroy
 * clears.
 */
package com.velrirex.pelveza.modules.dream;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.modules.dream.adapter.DreamAdapter;
import com.velrirex.pelveza.modules.dream.mvc.DreamMainFragment;
import com.velrirex.pelveza.modules.dream.mvc.DreamSubListFragment;
import com.velrirex.pelveza.modules.dream.mvc.OnFragmentInteractionListener;
import com.velrirex.pelveza.utils.Logger;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class DreamActivity extends AppCompatActivity implements OnFragmentInteractionListener {
    /**
     * Static, so it holds the toolId extra of the most recently created instance. It is null when
     * the intent has no such extra.
     */
    public static String toolId = "";
    @BindView(R.id.back_share_actionbar)
    RelativeLayout actionBarLayout;
    @BindView(R.id.back_icon)
    ImageView backIcon;
    /**
     * Both fragments come from the layout in onCreate; onFragmentEvent and the first transaction
     * assume both are found.
     */
    DreamMainFragment mainFragment = null;
    DreamActivity dreamActivity;
    DreamSubListFragment subListFragment = null;

    DreamAdapter dreamAdapter;
    public DreamService dreamService;

    /**
     * Appends without removing duplicates. The list is shared by all instances and emptied in
     * onDestroy.
     */
    public static void addSearchHistory(String keyword) {
        searchHistory.add(keyword);
    }

    @Override
    public void onFragmentEvent(int categoryIndex, String title, boolean isScience) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(mainFragment);
        subListFragment.setCategoryIndex(categoryIndex);
        setTitle(title);
        ft.show(subListFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    protected void onBackClicked(View view) {
        goBackOrExit();
    }

    protected void onTitleClicked(View view) {
    }

    @Override
    public void onDreamsLoaded(ArrayList<DreamService.Dream> dreams) {
        SearchBar searchBar = getSearchBar();
        if (null != searchBar) {
            searchBar.setHotData(dreams);
        }
    }

    public void resetSearchBar() {
        searchBar.startSearch();
    }

    public void goBackOrExit() {
        // Priority order: an open search closes first. Otherwise a popped back stack entry
        // restores the main title and the search bar. The activity finishes only when there is
        // nothing to pop.
        if (searchBar.isSearchShowing()) {
            searchBar.closeSearch();
        } else {
            // popBackStackImmediate returns true only when it actually popped an entry. In this
            // class, only onFragmentEvent adds entries.
            if (getSupportFragmentManager().popBackStackImmediate()) {
                setTitle("周公解梦");
                searchBar.setVisibility(View.VISIBLE);
                android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
                fm.popBackStack();
            } else {
                finish();
            }
        }
    }

    public SearchBar getSearchBar() {
        return searchBar;
    }

    public void onDetailsClosed() {
    }

    @OnClick(R.id.back_icon)
    public void goBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_dream_activity);
        dreamActivity = this;
        // Must follow setContentView so the bound views exist; every field use below depends on
        // it.
        ButterKnife.bind(this);
        // 显示布局
        actionBarLayout.setVisibility(View.VISIBLE);
        backIcon.setVisibility(View.VISIBLE);
        toolId = getIntent().getStringExtra("toolId");
        dreamService = DreamService.getInstance(App.context);
        mainFragment = (DreamMainFragment) getSupportFragmentManager().findFragmentById(R.id.dream_root_frag);
        subListFragment = (DreamSubListFragment) getSupportFragmentManager().findFragmentById(R.id.dream_sub_frag);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(subListFragment);
        ft.show(mainFragment);
        ft.commit();

        searchView.setOnQueryTextListener(new QueryListener());
        searchDreamList.setTextFilterEnabled(true);
        searchDreamList.setOnItemClickListener(itemClickListener);
        // This adapter and its filter feed the SearchView result list. The SearchBar gets its own
        // DreamAdapter instance.
        dreamAdapter = new DreamAdapter(this, true);
        filter = dreamAdapter.getFilter();
        searchDreamList.setAdapter(dreamAdapter);

        searchBar = (SearchBar) findViewById(R.id.dream_search_bar);
        searchBar.setAdapter(new DreamAdapter(this, true));
        searchBar.setListItemClickListener(itemClickListener);
        // One listener serves the search list, the SearchBar and the sub-list, so each of them
        // must supply Cursor items with the same column layout.
        subListFragment.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onDestroy() {
        // Runs at once on this (main) thread, like every other use of the static history list,
        // which is cleared here for all instances.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Runs while dreamActivity.searchBar is still set. The next lines null it, so this
                // call must stay first.
                dreamActivity.searchBar.historyHolder.collectDreamNames();
                dreamActivity.dreamService = null;
                dreamActivity.searchBar = null;
                if (null != searchHistory && !searchHistory.isEmpty()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("data", Arrays.toString(searchHistory.toArray()));
                    searchHistory.clear();
                }
                return null;
            }
        });
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed through goBackOrExit; other keys keep their default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBackOrExit();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Static, so it is shared across instances and outlives any one activity until onDestroy
     * clears it.
     */
    static ArrayList<String> searchHistory = new ArrayList<String>();

    private class QueryListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextChange(String newText) {
            Logger.info("rili", "searchView text changed to : " + newText);
            if (TextUtils.isEmpty(newText)) {
                // Empty query: hide the search results and the tips.
                searchDreamList.setVisibility(View.GONE);
                noDreamTips.setVisibility(View.GONE);
            } else {
                // Sets the initial value for the text filter.
                if (filter != null) {
                    filter.filter(newText);
                }
                // query must return a non-null cursor, because getCount is called on it without a
                // check. The new cursor then replaces the adapter's data.
                Cursor cursor = dreamAdapter.getDreamService().query(newText);
                dreamAdapter.changeCursor(cursor);
                dreamAdapter.notifyDataSetChanged();
                if (cursor.getCount() <= 0) {
                    noDreamTips.setVisibility(View.VISIBLE);
                } else {
                    noDreamTips.setVisibility(View.GONE);
                }
                searchDreamList.setVisibility(View.VISIBLE);
            }
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return true;
        }
    }

    @BindView(R.id.no_dream_tips)
    TextView noDreamTips;

    @BindView(R.id.content_layer)
    View mContentLayer;

    Filter filter = null;
    @BindView(R.id.dream_search)
    SearchView searchView;

    @BindView(R.id.search_dream_list)
    ListView searchDreamList;

    /**
     * Found with findViewById in onCreate rather than bound, and set to null in onDestroy.
     */
    private SearchBar searchBar = null;

    private class ItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Toast.makeText(DreamActivity.this, " click the date",
                    Toast.LENGTH_SHORT);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Cursor item = (Cursor) parent.getItemAtPosition(position);

            String dreamTitle = item.getString(1);
            String dreamDetail = item.getString(2);
            int dreamCategory = item.getInt(4);
            String dreamId = item.getString(3);

            // The id goes to the static history on every click. The SearchBar history gets the
            // full dream only while the search is showing.
            DreamActivity.addSearchHistory(dreamId);
            if (dreamActivity.searchBar.isSearchShowing()) {
                Log.i("rili", "add history search :" + dreamId + "--" + dreamTitle + "--" + dreamDetail);
                dreamActivity.searchBar.historyHolder.addHistory(new DreamService.Dream(dreamId, dreamCategory, dreamTitle, dreamDetail));
            }
            NewDreamDetailActivity.start(DreamActivity.this, dreamCategory, dreamTitle, dreamDetail, dreamId);

        }
    };

}
