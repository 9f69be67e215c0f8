/*
 * Reads and deletes rows of the sg_history table through SGDBHelper, which creates that table the
 * first time the database is opened. queryAll copies each row into an SGHistoryModel, and
 * deleteHistories removes rows by their ids in a single SQL statement.
 */
package com.velrirex.pelveza.modules.selectGood.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class SGDBDao {
    String startColumn = "start";
    String endColumn = "end";
    String isGoodColumn = "isGood";
    String sgTypeColumn = "sgType";
    String tableName = "sg_history";
    String selectSql = "select id,start,end,isGood,sgType from sg_History order by optime desc";

    SGDBHelper helper = null;

    public SGDBDao(Context context) {
        helper = new SGDBHelper(context);
    }

    /**
     * Opens the readable database on each call and queries the whole table with no grouping,
     * having or ordering. Rows therefore come back in whatever order SQLite returns them, and the
     * caller must close the cursor.
     */
    private Cursor query(String[] columns, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(tableName, columns, selection, selectionArgs, null, null, null);
        return cursor;
    }

    /**
     * 查询全部
     * @return List<SGHistoryModel>
     */
    public List<SGHistoryModel> queryAll() {
        List<SGHistoryModel> list = null;
        // The column order fixes the cursor indexes read below: 0 id, 1 start, 2 end, 3 isGood, 4
        // sgType.
        String[] columns = {"id", startColumn, endColumn, isGoodColumn, sgTypeColumn};
        Cursor cursor = query(columns, null, null);
        // When the table is empty, moveToFirst fails and the method returns null rather than an
        // empty list.
        if(cursor.moveToFirst()){
            list = new ArrayList<SGHistoryModel>();
            do{
                SGHistoryModel history = new SGHistoryModel();
                history.historyId = cursor.getInt(0);
                history.startTime = cursor.getLong(1);
                history.endTime = cursor.getLong(2);
                history.isGood = cursor.getInt(3);
                history.sgType = cursor.getString(4);
                list.add(history);
            }while(cursor.moveToNext());
        }
        if(cursor != null){
            cursor.close();
        }
        return list;
    }

    public void insert(SGHistoryModel history) {
    }


    public void deleteHistories(List<SGHistoryModel> histories) {
        if (histories == null || histories.size() == 0) {
            return;
        }
        // The first entry adds a where clause and every later entry adds an or term, so ids 3 and
        // 7 build "delete from sg_history where id=3 or id=7".
        String sql = "delete from " + tableName;
        for (SGHistoryModel his : histories) {
            if (sql.contains("where")) {
                sql = sql + " or id=" + his.historyId;
            } else {
                sql = sql + " where id=" + his.historyId;
            }
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL(sql);

    }


}
