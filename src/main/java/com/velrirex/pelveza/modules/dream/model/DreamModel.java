/*
 * Keeps up to nine short dream words of one type in a list that never changes identity. loadItems
 * queries the dream service by type and keeps rows whose title is non-empty and at most four
 * characters long. It stops at nine items or at the end of the cursor. setItems replaces the
 * contents in the same list object.
 */
package com.velrirex.pelveza.modules.dream.model;

import android.app.Activity;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.modules.dream.DreamService;

import java.util.ArrayList;
import java.util.List;

/**
 * Dream words of one dreamType, loaded from the database.
 */
public class DreamModel {
    public static final int STATE_LOADED = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_IDLE = 2;
    public int dreamType = 0;
    public List<DreamItemModel> items; // 梦词
    public int loadState = STATE_IDLE;
    public String keyword;
    public int sourceId;

    public DreamModel(int loadState, int dreamType, String keyword, int sourceId) {
        this.dreamType = dreamType;
        this.loadState = loadState;
        this.keyword = keyword;
        this.sourceId = sourceId;
        items = new ArrayList<>();
    }

    public void loadItems(Activity activity) {
        // Only STATE_IDLE, the dream row's view type in DreamMainAdapter, loads, and the state is
        // left as it is so the row keeps its type. Each call reloads the list in place.
        if (loadState == STATE_IDLE) {
            items.clear();
            // Precondition: the cursor must hold the title in column 1, subtitle in 2, description
            // in 3 and type in 4.
            Cursor cursor = DreamService.getInstance(App.context).queryDreamsByType(dreamType);
            Log.i("rili", "SQL query res len: " + cursor.getCount());
            try {
                if (cursor.moveToFirst()) {
                    do {
                        DreamItemModel item = new DreamItemModel();
                        String s = cursor.getString(1);
                        // Rows with longer titles are skipped and do not count toward nine; for
                        // example, a five-character title is passed over.
                        if(!TextUtils.isEmpty(s) && s.length() <= 4)
                        {
                            item.setTitle(cursor.getString(1));
                            item.setSubtitle(cursor.getString(2));
                            item.setType(cursor.getInt(4));
                            item.setDescription(cursor.getString(3));
                            items.add(item);
                        }
                        // Ends the loop at the last row, since the do-while condition checks only
                        // the item count.
                        if (!cursor.moveToNext()) {
                            break;
                        }
                    } while (items.size() < 9);
                }
            } catch (Exception e) {
                // After a failure, items keeps the rows added before it.
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
    }

    public void setItems(List<DreamItemModel> items) {
        // Copying into the existing list keeps references held elsewhere valid, and null simply
        // empties it.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }
}
