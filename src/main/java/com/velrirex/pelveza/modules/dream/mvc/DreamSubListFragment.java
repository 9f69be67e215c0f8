/*
 * Lists the dreams of one category from a DreamService cursor and filters them as the user types.
 * loadCursor fetches the category cursor for categoryIndex and installs a fresh DreamAdapter. It
 * runs once in onActivityCreated and again whenever setCategoryIndex changes the category.
 * QueryListener swaps between that category cursor and per-query cursors and toggles the no-result
 * tip. Row clicks are passed on to a listener supplied from outside.
 */
package com.velrirex.pelveza.modules.dream.mvc;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.modules.dream.DreamActivity;
import com.velrirex.pelveza.modules.dream.DreamService;
import com.velrirex.pelveza.modules.dream.adapter.DreamAdapter;
import com.velrirex.pelveza.utils.Logger;
import com.zsoft.calendar.R;

public class DreamSubListFragment extends ListFragment {
    /**
     * Category 0 is shown until setCategoryIndex is called.
     */
    private int categoryIndex = 0;
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    public static final String INDEX_ARG = "index";
    private AdapterView.OnItemClickListener itemClickListener = null;
    /**
     * The category's full cursor, kept as the base the list returns to when the search text is
     * cleared.
     */
    Cursor cursor;
    ListView subDreamList;
    DreamAdapter dreamAdapter;
    Filter filter = null;
    @BindView(R.id.dream_search)
    SearchView searchView;

    @BindView(R.id.no_dream_tips)
    TextView noDreamTips;

    /**
     * Each call replaces both the cursor field and the adapter, so any search results on screen
     * are replaced by the full category list.
     */
    private void loadCursor() {
        cursor = DreamService.getInstance(App.context).getCategoryCursor(categoryIndex);
        dreamAdapter = new DreamAdapter(getActivity(), cursor);
        setListAdapter(dreamAdapter);
    }

    void goBack() {
        DreamActivity activity = (DreamActivity) getActivity();
        if (activity != null) {
            activity.resetSearchBar();
        }
    }

    /**
     * Reloads immediately, which requires an attached activity for the new adapter.
     */
    public void setCategoryIndex(int index) {
        categoryIndex = index;
        loadCursor();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads with whatever index is current at this point, so an index set before the activity
        // exists is reloaded here too.
        loadCursor();
        subDreamList = getListView();

        subDreamList.setTextFilterEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.layout_dream_sub, container, false);
        // Binding happens here rather than in onViewCreated so searchView exists when its listener
        // is attached on the next line.
        ButterKnife.bind(this, view);
        searchView.setOnQueryTextListener(new QueryListener());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Clicks are ignored until setOnItemClickListener is called; position indexes the cursor
        // currently shown, which is the filtered one while searching.
        if (null != this.itemClickListener) {
            this.itemClickListener.onItemClick(l, v, position, id);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private class QueryListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextChange(String s) {
            Logger.info("rili", "searchView text changed to : " + s);
            // Empty text falls back to the category cursor and hides the tip. Any other text runs
            // a new query within the same category.
            Cursor newCursor = cursor;
            if (TextUtils.isEmpty(s)) {
                noDreamTips.setVisibility(View.GONE);
            } else {
                newCursor = DreamService.getInstance(App.context).query(categoryIndex, s);
            }

            // A replaced search cursor is closed; the category's own cursor is kept for reuse.
            Cursor old = dreamAdapter.swapCursor(newCursor);
            // When the text is cleared, the swapped-out query cursor is closed and the category
            // cursor becomes active again, so the category cursor is never closed here.
            if (old != null && old != cursor) {
                old.close();
            }
            dreamAdapter.notifyDataSetChanged();
            // The tip shows exactly when the active cursor has no rows.
            if (newCursor.getCount() <= 0) {
                noDreamTips.setVisibility(View.VISIBLE);
            } else {
                noDreamTips.setVisibility(View.GONE);
            }
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String s) {
            // Returns true with no further action, because filtering already happens on every text
            // change.
            return true;
        }
    }
}
