/*
 * Converts AppStatus objects to rows of a three-column table and back for greenDAO's AbstractDao,
 * which drives insert, load, update and delete through these overrides. Each field has one
 * position used four ways: the property ordinal, the column order in createTable, the 1-based bind
 * index and the 0-based cursor offset. A new column must therefore be added to all four
 * consistently. The _id key may be null before insert, and updateKeyAfterInsert copies SQLite's
 * row id into the entity afterwards.
 */
package com.bellaza.crazydialect.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bellaza.crazydialect.bean.AppStatus;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "APP_STATUS", in the form the greenDAO 3 generator writes.
 */
public class AppStatusDao extends AbstractDao<AppStatus, Long> {

    public static final String TABLENAME = "APP_STATUS";

    /**
     * Properties of entity AppStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the key; the Java name id maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TypeStatus = new Property(1, String.class, "typeStatus", false, "TYPE_STATUS");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
    }

    public AppStatusDao(DaoConfig config) {
        super(config);
    }

    public AppStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, execSQL fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"TYPE_STATUS\" TEXT ," + //
                "\"STATUS\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppStatus entity) {
        // Null fields are skipped rather than bound, so clearing first keeps a reused statement
        // from carrying an earlier entity's value into this row; skipped parameters stay NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving parameter 1 NULL when id is missing lets the AUTOINCREMENT key choose the row id
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String typeStatus = entity.getTypeStatus();
        if (typeStatus != null) {
            stmt.bindString(2, typeStatus);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppStatus entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; with offset 4, _id is read
        // from column 4, typeStatus from 5 and status from 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AppStatus readEntity(Cursor cursor, int offset) {
        AppStatus entity = new AppStatus( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // typeStatus
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppStatus entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTypeStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(AppStatus entity, long rowId) {
        // Stores the row id SQLite assigned so that hasKey turns true and later updates target
        // this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppStatus entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppStatus entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
