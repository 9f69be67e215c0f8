/*
 * Maps SelectGoodHistory entities to the SELECT_GOOD_HISTORY table for greenDAO. It creates and
 * drops the table, binds an entity's fields to insert and update statements, and rebuilds entities
 * from cursor rows. Column order is fixed across Properties, the CREATE statement, the bind
 * indices and the cursor offsets, so a column change must update all of them together.
 */
package com.velrirex.pelveza.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velrirex.pelveza.modules.selectGood.sgdata.SelectGoodHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SELECT_GOOD_HISTORY".
 */
public class SelectGoodHistoryDao extends AbstractDao<SelectGoodHistory, Long> {

    public static final String TABLENAME = "SELECT_GOOD_HISTORY";

    /**
     * Properties of entity SelectGoodHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which must match the position in CREATE TABLE
         * and the cursor offsets below. Id is the primary key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Start = new Property(1, long.class, "start", false, "START");
        public final static Property End = new Property(2, long.class, "end", false, "END");
        public final static Property IsGood = new Property(3, int.class, "isGood", false, "IS_GOOD");
        public final static Property SgType = new Property(4, String.class, "sgType", false, "SG_TYPE");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
    }


    public SelectGoodHistoryDao(DaoConfig config) {
        super(config);
    }

    public SelectGoodHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an AUTOINCREMENT integer key, so rowids are not reused after deletes. Only
        // SG_TYPE may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SELECT_GOOD_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START\" INTEGER NOT NULL ," + // 1: start
                "\"END\" INTEGER NOT NULL ," + // 2: end
                "\"IS_GOOD\" INTEGER NOT NULL ," + // 3: isGood
                "\"SG_TYPE\" TEXT," + // 4: sgType
                "\"TIME\" INTEGER NOT NULL );"); // 5: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SELECT_GOOD_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SelectGoodHistory entity) {
        // Clearing first matters because a null id or sgType is skipped rather than bound. A
        // skipped parameter is then NULL instead of holding the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so the id goes to 1 and time to 6. An unbound id
            // lets SQLite assign the key on insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStart());
        stmt.bindLong(3, entity.getEnd());
        stmt.bindLong(4, entity.getIsGood());

        String sgType = entity.getSgType();
        if (sgType != null) {
            stmt.bindString(5, sgType);
        }
        stmt.bindLong(6, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SelectGoodHistory entity) {
        // Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement; keep both
        // in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStart());
        stmt.bindLong(3, entity.getEnd());
        stmt.bindLong(4, entity.getIsGood());

        String sgType = entity.getSgType();
        if (sgType != null) {
            stmt.bindString(5, sgType);
        }
        stmt.bindLong(6, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the cursor can hold other
        // columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SelectGoodHistory readEntity(Cursor cursor, int offset) {
        // The nullable id and type columns are checked with isNull, so a missing id stays null
        // rather than reading as 0.
        SelectGoodHistory entity = new SelectGoodHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // start
            cursor.getLong(offset + 2), // end
            cursor.getInt(offset + 3), // isGood
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sgType
            cursor.getLong(offset + 5) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SelectGoodHistory entity, int offset) {
        // Fills an existing entity in place, in the same column order, to refresh an object that
        // is already held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStart(cursor.getLong(offset + 1));
        entity.setEnd(cursor.getLong(offset + 2));
        entity.setIsGood(cursor.getInt(offset + 3));
        entity.setSgType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(SelectGoodHistory entity, long rowId) {
        // Copies the new rowid into the entity so later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SelectGoodHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SelectGoodHistory entity) {
        // An entity without an id counts as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
