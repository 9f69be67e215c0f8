/*
 * Manages a second history store, the greenDAO database sg_history.db, through one shared
 * instance. Every public operation gets the database through DaoMaster.DevOpenHelper, wraps it in
 * a new DaoMaster and DaoSession, and then calls the SelectGoodHistoryDao on SelectGoodHistory
 * entities. Reads use the readable handle and writes use the writable one. The full history is
 * listed in ascending order of its Time property.
 */
package com.velrirex.pelveza.modules.selectGood.sgdata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velrirex.pelveza.greendao.DaoMaster;
import com.velrirex.pelveza.greendao.DaoSession;
import com.velrirex.pelveza.greendao.SelectGoodHistoryDao;

import java.util.List;

public class DBManaer {
    private static DBManaer mInstance;

    private Context mContext;
    private DaoMaster.DevOpenHelper openHelper;
    private static final String dbName = "sg_history.db";

    public DBManaer(Context context) {
        mContext = context;
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
    }

    /**
     * Creates the instance lazily with a double check. The context passed on the first call is
     * kept for the life of the instance, and later contexts are ignored.
     */
    public static DBManaer getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DBManaer.class) {
                if (mInstance == null) {
                    mInstance = new DBManaer(context);
                }
            }
        }
        return mInstance;
    }


    /**
     * Recreates the helper if it is null before asking it for a database, so a cleared helper
     * field is rebuilt from the stored context and name.
     */
    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(mContext, dbName, null);
        }
        return openHelper.getReadableDatabase();
    }

    /**
     * Same rebuild rule as the readable path, but returns the writable handle used by insert,
     * update and delete.
     */
    private SQLiteDatabase getWriteableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(mContext, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }


    public void deleteAllHistory() {
        DaoMaster master = new DaoMaster(getWriteableDatabase());
        DaoSession session = master.newSession();
        SelectGoodHistoryDao sgDao = session.getSelectGoodHistoryDao();
        sgDao.deleteAll();
    }

    public void deleteSGHistory(SelectGoodHistory sgh) {
        DaoMaster master = new DaoMaster(getWriteableDatabase());
        DaoSession session = master.newSession();
        SelectGoodHistoryDao sgDao = session.getSelectGoodHistoryDao();
        sgDao.delete(sgh);
    }

    public List<SelectGoodHistory> getAllHistory() {
        DaoMaster master = new DaoMaster(getReadableDatabase());
        DaoSession session = master.newSession();
        SelectGoodHistoryDao sgDao = session.getSelectGoodHistoryDao();
        // Sorts ascending by the Time property and returns the whole table as a list.
        List<SelectGoodHistory> selectGoods = sgDao.queryBuilder().orderAsc(SelectGoodHistoryDao.Properties.Time).list();
        return selectGoods;
    }

    /**
     * Hands out a DAO bound to a fresh session so callers can run their own queries.
     */
    public SelectGoodHistoryDao getSGHDao(){
        DaoMaster master = new DaoMaster(getReadableDatabase());
        DaoSession session = master.newSession();
        SelectGoodHistoryDao sgDao = session.getSelectGoodHistoryDao();
        return sgDao;
    }

    public void insertSGHistory(SelectGoodHistory history) {
        DaoMaster master = new DaoMaster(getWriteableDatabase());
        DaoSession session = master.newSession();
        SelectGoodHistoryDao sgDao = session.getSelectGoodHistoryDao();
        sgDao.insert(history);
    }

    public void updateSGHistory(SelectGoodHistory history) {
        DaoMaster master = new DaoMaster(getWriteableDatabase());
        DaoSession session = master.newSession();
        SelectGoodHistoryDao sgDao = session.getSelectGoodHistoryDao();
        sgDao.update(history);
    }
}
