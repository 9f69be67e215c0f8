/*
 * Drives the dream screen under Robolectric: the main fragment's category grid and list, browsing
 * a category into the detail screen, keyword search with its empty-result tip, search history in
 * default shared preferences across screen recreation, and the hot-words row. Every test starts
 * from open(), which waits for the bundled databases, forces RxJava IO work onto the calling
 * thread, builds the activity and lays it out. reset() drains the main looper and restores the
 * RxJava hooks so the next test gets the default scheduler. Expected counts, row order and ids all
 * come from the bundled dream data.
 */
package com.velrirex.pelveza.modules.dream;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.velrirex.pelveza.config.BundledDatabases;
import com.velrirex.pelveza.modules.dream.adapter.DreamMainAdapter;
import com.velrirex.pelveza.modules.dream.api.uitl.JSONS;
import com.velrirex.pelveza.modules.dream.holder.DreamItemHolder;
import com.velrirex.pelveza.modules.dream.holder.SearchHistoryHolder;
import com.velrirex.pelveza.modules.dream.model.DreamModel;
import com.zsoft.calendar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.GregorianCalendar;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DreamActivityTest {
    /**
     * The controller is kept so a test can run the activity through pause, stop and destroy. It is
     * also kept so a test can then build a fresh one.
     */
    private ActivityController<DreamActivity> screen;
    private DreamActivity a;

    @Before public void open() throws Exception {
        BundledDatabases.await();
        // With Schedulers.immediate() as the IO scheduler, database loads run synchronously inside
        // the caller, so results are on screen once the looper idles. The hook must be set before
        // the activity is built, or the first loads go to a real IO thread.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        screen = Robolectric.buildActivity(DreamActivity.class).setup();
        a = screen.get();
        settle();
    }

    @After public void reset() { shadowOf(Looper.getMainLooper()).idle(); RxJavaHooks.reset(); }

    /**
     * Twenty rounds of measure and layout at a fixed 1080 by 1920, each followed by a main-looper
     * idle and a 10 ms sleep. This gives RecyclerView children a chance to exist and lets work
     * posted by earlier passes run. Each call costs about 200 ms of wall time.
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            View d = a.getWindow().getDecorView();
            d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            d.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static String text(View v) { return ((TextView) v).getText().toString(); }

    /**
     * Builds the row's view through the adapter so the click works even if the list has not laid
     * that row out. It returns the intent the activity started, or null when the click started
     * nothing.
     */
    private Intent clickRow(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The grid lives inside the first child of the main fragment's RecyclerView, so it exists only
     * after settle() has laid the list out.
     */
    private ViewGroup grid() {
        return ((RecyclerView) a.mainFragment.getView()).getChildAt(0).findViewById(R.id.grid_view);
    }

    @Test public void opensWithCategoriesAndScienceEntry() {
        ViewGroup grid = grid();
        assertEquals(5, grid.getChildCount());
        assertEquals("人物", text(grid.getChildAt(0).findViewById(R.id.item_name)));
        assertEquals("百科类", text(grid.getChildAt(4).findViewById(R.id.item_name)));
    }

    @Test public void listsEachCategoryWithItsDreamWords() {
        RecyclerView list = (RecyclerView) a.mainFragment.getView();
        DreamMainAdapter adapter = (DreamMainAdapter) list.getAdapter();
        assertEquals(6, adapter.getItemCount());
        // Position 3 is created and bound directly through the adapter, so the test does not
        // depend on that row being on screen at the test size.
        DreamItemHolder row = (DreamItemHolder) adapter.onCreateViewHolder(list, adapter.getItemViewType(3));
        adapter.onBindViewHolder(row, 3);
        assertEquals("动物篇", text(row.itemView.findViewById(R.id.item_title)));
        TextView first = row.itemView.findViewById(R.id.item_text_1);
        assertEquals("蛇", text(first));

        DreamModel model = new DreamModel(2, 1, "动物", R.drawable.ic_category);
        // Calling loadItems twice must not duplicate entries: the model still holds four items
        // afterward.
        model.loadItems(a);
        model.loadItems(a);
        assertEquals(4, model.items.size());

        // Rebinding the same holder to a category with no words must clear the first word's text
        // and tag. This way nothing from the earlier bind survives view recycling.
        row.bindModel(new DreamModel(2, 4, "百科类", R.drawable.ic_category));
        assertEquals("", text(first));
        assertNull(first.getTag());
    }

    @Test public void jsonDatesKeepTheirAfternoonHour() {
        Date date = new GregorianCalendar(2026, 0, 2, 14, 30, 0).getTime();
        // A 14:30 time must come back equal to the millisecond after a round trip through JSONS,
        // so the afternoon hour is not altered by serialization.
        assertEquals(date, JSONS.fromJson(JSONS.toJson(date), Date.class));
    }

    @Test public void browsesACategoryAndOpensADreamsMeaning() throws Exception {
        // Tapping the second tile switches to that category's sub-list fragment. settle() lets the
        // switch and its load finish before the list is read.
        grid().getChildAt(1).performClick();
        settle();
        ListView list = a.subListFragment.getListView();
        assertEquals(4, list.getAdapter().getCount());
        // The intent carries the id as a string extra but the category as an int extra. The detail
        // extra carries the full meaning text, not a summary.
        Intent next = clickRow(list, 0);
        assertEquals(NewDreamDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("蛇", next.getStringExtra("dream_title"));
        assertEquals("5", next.getStringExtra("dream_id"));
        assertEquals(1, next.getIntExtra("dream_category", -1));
        assertTrue(next.getStringExtra("dream_detail").contains("财运"));

        // Back from the sub-list returns to the main view, where the search bar is shown again.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, a.findViewById(R.id.dream_search_bar).getVisibility());
    }

    @Test public void searchesAKeyword() throws Exception {
        ((SearchView) a.findViewById(R.id.dream_search)).setQuery("竹", false);
        // The query is set without submitting, so the search must run on the text change alone.
        // settle() lets the results arrive.
        settle();
        ListView list = a.findViewById(R.id.search_dream_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.no_dream_tips).getVisibility());
        assertEquals("竹子", clickRow(list, 0).getStringExtra("dream_title"));
    }

    @Test public void keywordWithNoDreamShowsTheTip() throws Exception {
        ((SearchView) a.findViewById(R.id.dream_search)).setQuery("飞机", false);
        settle();
        assertEquals(0, ((ListView) a.findViewById(R.id.search_dream_list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_dream_tips).getVisibility());
    }

    @Test public void keepsAndClearsSearchHistory() throws Exception {
        a.resetSearchBar();
        TextView edit = a.findViewById(R.id.search_content_edittext);
        edit.setText("狗");
        settle();
        // Clicking a suggestion row is what records a history entry. Clearing the field then
        // brings back the panel whose parent holds the history view.
        clickRow((ListView) a.findViewById(R.id.search_list), 0);
        a.findViewById(R.id.search_clear).performClick();
        settle();
        ViewGroup history = a.findViewById(R.id.history_hot_view);
        assertEquals(View.VISIBLE, ((View) history.getParent()).getVisibility());
        assertEquals("狗", text(history.getChildAt(0)));

        // Deleting asks for confirmation in a dialog, and only pressing its confirm button hides
        // the history panel.
        a.findViewById(R.id.delete_history).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_sure).performClick();
        assertEquals(View.GONE, ((View) history.getParent()).getVisibility());
    }

    @Test public void searchHistoryOutlivesTheScreen() throws Exception {
        a.resetSearchBar();
        TextView edit = a.findViewById(R.id.search_content_edittext);
        for (String word : new String[]{"狗", "竹"}) {
            edit.setText(word);
            settle();
            clickRow((ListView) a.findViewById(R.id.search_list), 0);
        }
        // After the screen is destroyed, the loop polls up to 200 times at 10 ms for the history
        // key to appear in default shared preferences before a new activity reads it back.
        screen.pause().stop().destroy();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        for (int i = 0; i < 200 && !prefs.contains(SearchHistoryHolder.SEARCH_HISTORY_KEY); i++) Thread.sleep(10);
        a = Robolectric.buildActivity(DreamActivity.class).setup().get();
        settle();
        ViewGroup history = a.findViewById(R.id.history_hot_view);
        assertEquals(View.VISIBLE, ((View) history.getParent()).getVisibility());
        // Newest first, and each entry is the clicked row's title rather than the typed text,
        // which is why the text typed as 竹 shows as 竹子.
        assertEquals("竹子", text(history.getChildAt(0)));
        assertEquals("狗", text(history.getChildAt(1)));
    }

    @Test public void showsHotDreams() {
        ViewGroup hot = a.findViewById(R.id.hot_view);
        assertEquals("父母", text(hot.getChildAt(0)));
        assertEquals("竹子", text(hot.getChildAt(1)));
        hot.getChildAt(1).performClick();
        // Tapping the second hot word starts the detail screen with that word's id as a string
        // extra.
        assertEquals("11", shadowOf(a).getNextStartedActivity().getStringExtra("dream_id"));
    }
}
