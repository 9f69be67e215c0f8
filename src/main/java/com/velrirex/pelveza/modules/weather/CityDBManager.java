/*
 * Searches a city table in a prebuilt SQLite file kept in the app's database directory. A lazily
 * created shared instance opens that file read-only once, in its constructor, and holds the
 * connection open. getCities wraps the filter text in wildcards and hands it to queryDb. queryDb
 * returns the raw Cursor, which the caller owns and must close.
 */
package com.velrirex.pelveza.modules.weather;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.greendao.DaoMaster;
import com.velrirex.pelveza.modules.selectGood.sgdata.DBManaer;

public class CityDBManager {
    private static CityDBManager mInstance;

    private static final String dbName = "ChinaCity.db";
    private DaoMaster.DevOpenHelper openHelper;
    private Context mContext;
    private SQLiteDatabase db;


    /**
     * The path is resolved through App.getContext(), not the argument, so the argument is only
     * stored. Opening throws if the file is not already in place.
     */
    public CityDBManager(Context context) {
        this.mContext = context;
        db = SQLiteDatabase.openDatabase(App.getContext().getDatabasePath(dbName).getAbsolutePath()
                , null, SQLiteDatabase.OPEN_READONLY);
    }

    public static CityDBManager getInstance(Context context){
        if (mInstance == null) {
            synchronized (DBManaer.class) {
                if (mInstance == null) {
                    mInstance = new CityDBManager(context);
                }
            }
        }
        return mInstance;
    }

    private SQLiteDatabase getReadableDatabase() {
        return db;
    }


    /**
     * Example: constraint "hai" becomes the pattern "%hai%" and matches any district containing
     * "hai". The text is passed as a bound argument, not spliced into the SQL. constraint must be
     * non-null.
     */
    public Cursor getCities(CharSequence constraint) {
        return queryDb("select _id,district,code from " +
                "chinaCity where district like ?", new String[]{"%" + constraint.toString() + "%"});
    }

    public Cursor queryDb(String sql, String[] selectionArgs) {
        return getReadableDatabase().rawQuery(sql, selectionArgs);
    }
}
