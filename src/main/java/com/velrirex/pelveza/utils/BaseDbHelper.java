/*
 * SQLiteOpenHelper base for databases whose tables come with the file, so the schema callbacks do
 * nothing.
 */
package com.velrirex.pelveza.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a database that App copies from assets/databases; the tables come with the file.
 */
public class BaseDbHelper extends SQLiteOpenHelper {

    public BaseDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * No tables are made here: a file with no tables stays empty, and only the version number is
     * written.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * A version change runs no migration; the data stays as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
