/*
 * Opens the local SQLite database named sg_DB and creates the sg_history table the first time it
 * is opened. Every constructor chains down to the three-argument one, which passes the fixed name
 * to SQLiteOpenHelper.
 */
package com.velrirex.pelveza.modules.selectGood.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SGDBHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "sg_DB";

    public SGDBHelper(Context context) {
        this(context, DATABASE_VERSION);
    }


    public SGDBHelper(Context context, int version) {
        this(context, null, version);
    }

    public SGDBHelper(Context context, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory, version);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // optime takes the local date and time whenever a row is inserted without a value for it.
        String sql = "create table sg_history(id INTEGER PRIMARY KEY AUTOINCREMENT,start TEXT,end " +
                "TEXT,isGood INTEGER,sgType TEXT, optime TIMESTAMP not null default (datetime('now','localtime')))";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
