package com.velrirex.pelveza.tixing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stores ToDoItem rows in the "todo" table; CONTENT_URI/id addresses one row.
 */
public class ToDoContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.zsoft.calendar.todo";
    public static final String TABLE = "todo";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);
    public static final String[] PROJECTION = {"_id", "task", "creation_time", "alert_time", "duplicate",
            "priority", "time", "advance"};

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Building the helper opens nothing; the database file and table appear on the first
        // getReadableDatabase or getWritableDatabase call.
        helper = new SQLiteOpenHelper(getContext(), "todo.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, task TEXT, creation_time INTEGER,"
                        + " alert_time TEXT, duplicate INTEGER, priority INTEGER, time INTEGER, advance INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    // A row uri (CONTENT_URI/id) narrows the selection to that id.
    private static boolean isRow(Uri uri) {
        return uri.getPathSegments().size() > 1;
    }

    private static String where(Uri uri, String sel) {
        // Example: a row uri ending in 7 with selection "priority > ?" gives "_id = ? AND
        // (priority > ?)". The parentheses keep an OR in the caller's selection from escaping the
        // id check.
        return !isRow(uri) ? sel : sel == null ? "_id = ?" : "_id = ? AND (" + sel + ")";
    }

    private static String[] args(Uri uri, String[] a) {
        if (!isRow(uri)) return a;
        // The row id goes first because "_id = ?" is the first placeholder; with the example
        // above, args {"2"} become {"7", "2"}.
        String[] r = new String[a == null ? 1 : a.length + 1];
        r[0] = uri.getLastPathSegment();
        if (a != null) System.arraycopy(a, 0, r, 1, a.length);
        return r;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = helper.getReadableDatabase().query(TABLE, projection, where(uri, selection), args(uri, selectionArgs),
                null, null, sortOrder == null ? "time" : sortOrder);
        // Ties the cursor to the uri so notifyChange from a write lets it reload.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // Table uris return a dir type and row uris an item type, both under this authority.
        return "vnd.android.cursor." + (!isRow(uri) ? "dir" : "item") + "/vnd." + AUTHORITY;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        // SQLiteDatabase.insert returns -1 on failure, so a null uri means nothing was stored and
        // no change is announced.
        if (id < 0) return null;
        getContext().getContentResolver().notifyChange(uri, null);
        // The new row's uri is built from CONTENT_URI and the row id, whatever uri the insert was
        // called with.
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A row uri deletes at most that row; a table uri with no selection deletes every row.
        int n = helper.getWritableDatabase().delete(TABLE, where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Like delete, a row uri limits the update to that id; observers are notified even when
        // zero rows changed.
        int n = helper.getWritableDatabase().update(TABLE, values, where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }
}
