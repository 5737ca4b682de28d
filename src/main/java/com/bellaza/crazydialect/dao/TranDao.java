/*
 * Maps Tran rows to and from the TRAN SQLite table for greenDAO. The Properties constants give
 * each column an ordinal, createTable and dropTable manage the schema, and the bind and read
 * methods convert entity fields to statement parameters or cursor columns in that same ordinal
 * order. An insert leaves a null id unbound so SQLite assigns one, and updateKeyAfterInsert copies
 * that row id back into the entity. Dates are stored as epoch milliseconds in an INTEGER column.
 */
package com.bellaza.crazydialect.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bellaza.crazydialect.bean.Tran;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "TRAN", in the form the greenDAO 3 generator writes.
 */
public class TranDao extends AbstractDao<Tran, Long> {

    public static final String TABLENAME = "TRAN";

    /**
     * Properties of entity Tran.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position: readers use offset + ordinal and bindValues uses
         * ordinal + 1 as the bind index. Id is the primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Txt = new Property(1, String.class, "txt", false, "TXT");
        public final static Property Tag = new Property(2, String.class, "tag", false, "TAG");
        public final static Property Speaker = new Property(3, String.class, "speaker", false, "SPEAKER");
        public final static Property Date = new Property(4, java.util.Date.class, "date", false, "DATE");
    }

    public TranDao(DaoConfig config) {
        super(config);
    }

    public TranDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Property ordinals, because bindValues and readEntity
        // address columns only by position.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"TXT\" TEXT ," + //
                "\"TAG\" TEXT ," + //
                "\"SPEAKER\" TEXT ," + //
                "\"DATE\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tran entity) {
        // Bindings persist on a statement, so clearing them first keeps values bound for an
        // earlier entity out of columns this entity leaves null.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound (NULL), so on insert the AUTOINCREMENT key picks the next row
        // id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String txt = entity.getTxt();
        if (txt != null) {
            stmt.bindString(2, txt);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(3, tag);
        }

        String speaker = entity.getSpeaker();
        if (speaker != null) {
            stmt.bindString(4, speaker);
        }

        Date date = entity.getDate();
        if (date != null) {
            // Stored as milliseconds since the epoch: a Date whose getTime() is 1000 is written as
            // 1000, and readEntity turns it back into new Date(1000).
            stmt.bindLong(5, date.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Tran entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor, so the key is read from
        // that first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Tran readEntity(Cursor cursor, int offset) {
        // Each column is null-checked before it is read, so a NULL stays null in the entity
        // instead of becoming 0 or an empty value.
        Tran entity = new Tran( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // txt
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tag
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // speaker
                cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Tran entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTxt(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSpeaker(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
    }

    @Override
    protected final Long updateKeyAfterInsert(Tran entity, long rowId) {
        // rowId is the id SQLite assigned, which equals _id for an INTEGER PRIMARY KEY. Setting it
        // here lets the caller use the entity's key right after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Tran entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Tran entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
