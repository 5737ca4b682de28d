/*
 * Stores SearchHis entries, each a content string with tag and date, in the four-column SEARCH_HIS
 * table for greenDAO's AbstractDao. Property ordinal n, column n in createTable, bind index n + 1
 * and cursor index offset + n all refer to the same field. Content, for instance, is ordinal 1,
 * bind index 2 and offset + 1. The _id key is null until insert, when updateKeyAfterInsert copies
 * in the row id SQLite generated.
 */
package com.bellaza.crazydialect.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bellaza.crazydialect.bean.SearchHis;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HIS", in the form the greenDAO 3 generator writes.
 */
public class SearchHisDao extends AbstractDao<SearchHis, Long> {

    public static final String TABLENAME = "SEARCH_HIS";

    /**
     * Properties of entity SearchHis.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * No constraint makes CONTENT unique, so repeating a search adds another row unless
         * callers check first.
         */
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Tag = new Property(2, String.class, "tag", false, "TAG");
        /**
         * date is TEXT, so its ordering follows string comparison.
         */
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
    }

    public SearchHisDao(DaoConfig config) {
        super(config);
    }

    public SearchHisDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HIS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"CONTENT\" TEXT ," + //
                "\"TAG\" TEXT ," + //
                "\"DATE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HIS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHis entity) {
        // Skipped null fields stay NULL only because bindings are cleared first; a reused
        // statement would otherwise keep the previous entry's values.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT key picks the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(3, tag);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHis entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at this entity's first column; with offset 2, _id is column 2 and date is
        // column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHis readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields, so an entry saved without a tag reads back with a null
        // tag.
        SearchHis entity = new SearchHis( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tag
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHis entity, int offset) {
        // Refreshes an existing object in place, overwriting every field, with null where the
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHis entity, long rowId) {
        // rowId is the id SQLite assigned to the new row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHis entity) {
        // Null for a null entry and for one never inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHis entity) {
        // True after insert or when loaded from the table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
