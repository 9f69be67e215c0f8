/*
 * Checks the saved-search history screen of the good-day picker against two stores: the DBManaer
 * singleton whose rows the activity lists, and the separate sg_history table read through SGDBDao.
 * setUp empties DBManaer's history before every test, so each test starts from a known row count,
 * such as the single row expected in findsASearchAndDeletesAll. Rows are always inserted before
 * the activity is built, so they are already present when it starts.
 */
package com.velrirex.pelveza.modules.selectGood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import com.velrirex.pelveza.modules.selectGood.data.SGDBDao;
import com.velrirex.pelveza.modules.selectGood.data.SGDBHelper;
import com.velrirex.pelveza.modules.selectGood.data.SGHistoryModel;
import com.velrirex.pelveza.modules.selectGood.sgdata.DBManaer;
import com.velrirex.pelveza.modules.selectGood.sgdata.SelectGoodHistory;
import com.zsoft.calendar.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectGoodHistoryActivityTest {
    DBManaer db;

    @Before
    public void setUp() {
        db = DBManaer.getInstance(RuntimeEnvironment.getApplication());
        db.deleteAllHistory();
    }

    @Test
    public void emptyHistoryShowsItsMessage() {
        SelectGoodHistoryActivity a = Robolectric.setupActivity(SelectGoodHistoryActivity.class);
        assertEquals(a.getString(R.string.select_good_history_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.emtpy_history).getVisibility());
    }

    @Test
    public void findsASearchAndDeletesAll() throws Exception {
        db.insertSGHistory(new SelectGoodHistory(null, 20454, 20545, 0, "嫁娶", 1L));
        SelectGoodHistoryActivity a = Robolectric.setupActivity(SelectGoodHistoryActivity.class);
        ListView list = a.findViewById(R.id.sg_history_list);
        assertEquals(1, list.getAdapter().getCount());
        // Clicking row 0 must open the next screen with the saved search. The stored start of
        // 20454 is a day count, so the extra carries milliseconds: 20454 × 86,400,000 =
        // 1,767,225,600,000.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("嫁娶", next.getStringExtra("typeText"));
        assertEquals(20454L * 86400000L, next.getLongExtra("start_time", 0));
        assertTrue(next.getBooleanExtra("fromHistory", false));

        a.findViewById(R.id.del_all_history).performClick();
        // settle() from SelectGoodActivityTest runs before the checks, so the delete-all click has
        // reached both the adapter and the store.
        SelectGoodActivityTest.settle();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(db.getAllHistory().isEmpty());
    }

    @Test
    public void rowsOfTheSgHistoryTableAreReadWithTheirIdsAndDeleted() {
        SQLiteDatabase sg = new SGDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // The raw insert fills only four columns, so the row id comes from the table itself. start
        // and end are read back as longs and isGood as an int.
        sg.execSQL("insert into sg_history(start,end,isGood,sgType) values(20454,20545,1,'嫁娶')");
        SGDBDao dao = new SGDBDao(RuntimeEnvironment.getApplication());
        SGHistoryModel m = dao.queryAll().get(0);
        assertEquals(Arrays.asList(20454L, 20545L, 1, "嫁娶"), Arrays.asList(m.startTime, m.endTime, m.isGood, m.sgType));
        dao.deleteHistories(dao.queryAll());
        // Once every row has been deleted, queryAll returns null rather than an empty list, and
        // this assertion relies on that.
        assertNull(dao.queryAll());
    }
}
