/*
 * Singleton SQLite reader over dreams.db answering category and dream lookups by raw SQL: single
 * values come back through readString, lists through cursors the caller must close, and id lists
 * through parseDreams as Dream objects. Every query goes through rawQuery, which turns its
 * arguments into bound strings. recordClick is the only method that writes.
 */
package com.velrirex.pelveza.modules.dream;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velrirex.pelveza.utils.BaseDbHelper;
import com.zsoft.calendar.R;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads dreams.db, which App copies from assets/databases at start. Dream cursors have the columns
 * 0 _id, 1 title, 2 detail, 3 dream id, 4 category.
 */
public class DreamService extends BaseDbHelper {
    /**
     * _id is selected a second time as dream_id so the dream id sits at column 3; the Dream
     * constructor and parseDreams depend on this order.
     */
    private static final String DREAM_COLUMNS = "SELECT _id, title, detail, _id AS dream_id, category FROM dreams";
    private static DreamService instance;

    /**
     * One dream. Callers name the category id/type, the detail content/subtitle and the dream id
     * keyword/description.
     */
    public static class Dream {
        public int id;
        public int type;
        public String title;
        public String content;
        public String subtitle;
        public String keyword;
        public String description;

        /**
         * One row fills two names per value: category goes to id and type, detail to content and
         * subtitle, and dreamId to keyword and description.
         */
        public Dream(String dreamId, int category, String title, String detail) {
            this.id = this.type = category;
            this.title = title;
            this.content = this.subtitle = detail;
            this.keyword = this.description = dreamId;
        }

        @Override
        public boolean equals(Object o) {
            // Two Dreams are equal when their dream id strings match, whatever their other fields,
            // so sets and contains() treat the same dream as one.
            return o instanceof Dream && String.valueOf(keyword).equals(((Dream) o).keyword);
        }

        @Override
        public int hashCode() {
            return String.valueOf(keyword).hashCode();
        }
    }

    private DreamService(Context context) {
        // The application context is kept rather than the caller's, so the singleton never holds
        // an Activity.
        super(context.getApplicationContext(), "dreams.db", null, 1);
    }

    /**
     * Synchronized so two threads calling first at the same time still get one instance.
     */
    public static synchronized DreamService getInstance(Context context) {
        if (instance == null) {
            instance = new DreamService(context);
        }
        return instance;
    }

    /**
     * Each argument becomes its String.valueOf text and is bound to a ?, so values never enter the
     * SQL text. For example, category 3 is bound as "3".
     */
    private Cursor rawQuery(String sql, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        return getWritableDatabase().rawQuery(sql, values);
    }

    private String readString(String sql, Object... args) {
        Cursor cursor = rawQuery(sql, args);
        try {
            // The first column of the first row, or null when no row matches; the cursor closes
            // even if reading throws.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public String[] getCategoryNames() {
        Cursor cursor = rawQuery("SELECT name FROM categories ORDER BY _id");
        try {
            // The array is sized from the row count and filled in _id order; no categories gives
            // an empty array.
            String[] names = new String[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                names[i] = cursor.getString(0);
            }
            return names;
        } finally {
            cursor.close();
        }
    }

    /**
     * Grid items with "text" and "image"; the grid position is the category id.
     */
    public List<ContentValues> getCategories() {
        List<ContentValues> list = new ArrayList<>();
        for (String name : getCategoryNames()) {
            ContentValues values = new ContentValues();
            values.put("text", name);
            // Every item shows the same drawable; only the text changes per category.
            values.put("image", R.drawable.ic_category);
            list.add(values);
        }
        return list;
    }

    public String getCategoryName(int category) {
        return readString("SELECT name FROM categories WHERE _id = ?", category);
    }

    public String getDreamCategoryName(int dreamId) {
        // Joins dreams to categories through the dream's category column; null if the dream or its
        // category is missing.
        return readString("SELECT c.name FROM dreams d JOIN categories c ON c._id = d.category WHERE d._id = ?", dreamId);
    }

    public String getDreamTitle(int dreamId) {
        return readString("SELECT title FROM dreams WHERE _id = ?", dreamId);
    }

    public String getDreamDetail(int dreamId) {
        return readString("SELECT detail FROM dreams WHERE _id = ?", dreamId);
    }

    public Cursor queryDreamsByType(int category) {
        // The caller owns the returned cursor and must close it.
        return rawQuery(DREAM_COLUMNS + " WHERE category = ? ORDER BY _id", category);
    }

    public Cursor getCategoryCursor(int category) {
        return queryDreamsByType(category);
    }

    /**
     * Dreams whose title contains the keyword.
     */
    public Cursor query(String keyword) {
        // The keyword is wrapped in % so it matches anywhere in the title; % or _ typed in the
        // keyword also act as LIKE wildcards.
        return rawQuery(DREAM_COLUMNS + " WHERE title LIKE ? ORDER BY _id", "%" + keyword + "%");
    }

    public Cursor query(int category, String keyword) {
        // Same match as query(keyword), limited to one category.
        return rawQuery(DREAM_COLUMNS + " WHERE category = ? AND title LIKE ? ORDER BY _id", category, "%" + keyword + "%");
    }

    public void recordClick(int category) {
        // clicks grows by one per call; an id with no category row changes nothing.
        getWritableDatabase().execSQL("UPDATE categories SET clicks = clicks + 1 WHERE _id = ?", new Object[]{category});
    }

    /**
     * The dreams with the given ids, in array order; ids not in the database are left out.
     */
    public ArrayList<Dream> parseDreams(JSONArray ids) {
        ArrayList<Dream> dreams = new ArrayList<>();
        // A null array gives an empty list. optInt turns an entry that is not a number into 0, and
        // each id costs one query.
        for (int i = 0; ids != null && i < ids.length(); i++) {
            Cursor cursor = rawQuery(DREAM_COLUMNS + " WHERE _id = ?", ids.optInt(i));
            try {
                if (cursor.moveToFirst()) {
                    // Columns are read by position in DREAM_COLUMNS: 3 dream id, 4 category, 1
                    // title, 2 detail.
                    dreams.add(new Dream(cursor.getString(3), cursor.getInt(4), cursor.getString(1), cursor.getString(2)));
                }
            } finally {
                cursor.close();
            }
        }
        return dreams;
    }
}
