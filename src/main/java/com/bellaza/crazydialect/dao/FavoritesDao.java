/*
 * Reads and writes Favorites objects in the FAVORITES table for greenDAO's AbstractDao: eleven
 * TEXT columns behind an auto-incremented _id. Every value, including playCount, tracCount and
 * date, is stored as a string, so numeric or date handling happens outside this class. One
 * positional scheme runs through the class: ordinal n is column n, bind index n + 1 and cursor
 * index offset + n. Date, for instance, is ordinal 11, bind index 12 and offset + 11. Inserted
 * favorites receive their id from SQLite through updateKeyAfterInsert.
 */
package com.bellaza.crazydialect.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bellaza.crazydialect.bean.Favorites;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAVORITES", in the form the greenDAO 3 generator writes.
 */
public class FavoritesDao extends AbstractDao<Favorites, Long> {

    public static final String TABLENAME = "FAVORITES";

    /**
     * Properties of entity Favorites.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as key and maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Tag = new Property(2, String.class, "tag", false, "TAG");
        /**
         * fid is an ordinary text column; nothing in the table makes it unique, so the same fid
         * can appear in several rows.
         */
        public final static Property Fid = new Property(3, String.class, "fid", false, "FID");
        public final static Property LargeCover = new Property(4, String.class, "largeCover", false, "LARGE_COVER");
        public final static Property MiddleCover = new Property(5, String.class, "middleCover", false, "MIDDLE_COVER");
        public final static Property SmallCover = new Property(6, String.class, "smallCover", false, "SMALL_COVER");
        /**
         * Counts are declared as String, so ordering by these columns in a query compares text,
         * not numbers: "10" sorts before "9".
         */
        public final static Property PlayCount = new Property(7, String.class, "playCount", false, "PLAY_COUNT");
        public final static Property TracCount = new Property(8, String.class, "tracCount", false, "TRAC_COUNT");
        public final static Property Intro = new Property(9, String.class, "intro", false, "INTRO");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
        /**
         * Date is also text, so ordering by it follows string comparison of the stored values.
         */
        public final static Property Date = new Property(11, String.class, "date", false, "DATE");
    }

    public FavoritesDao(DaoConfig config) {
        super(config);
    }

    public FavoritesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists false makes a second creation of the table fail instead of doing nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"TITLE\" TEXT ," + //
                "\"TAG\" TEXT ," + //
                "\"FID\" TEXT ," + //
                "\"LARGE_COVER\" TEXT ," + //
                "\"MIDDLE_COVER\" TEXT ," + //
                "\"SMALL_COVER\" TEXT ," + //
                "\"PLAY_COUNT\" TEXT ," + //
                "\"TRAC_COUNT\" TEXT ," + //
                "\"INTRO\" TEXT ," + //
                "\"TYPE\" TEXT ," + //
                "\"DATE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Favorites entity) {
        // Because null fields below are skipped, clearing is what turns them into NULL; a reused
        // statement would otherwise keep values bound for the previous favorite.
        stmt.clearBindings();

        Long id = entity.getId();
        // A missing id leaves parameter 1 NULL, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(3, tag);
        }

        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(4, fid);
        }

        String largeCover = entity.getLargeCover();
        if (largeCover != null) {
            stmt.bindString(5, largeCover);
        }

        String middleCover = entity.getMiddleCover();
        if (middleCover != null) {
            stmt.bindString(6, middleCover);
        }

        String smallCover = entity.getSmallCover();
        if (smallCover != null) {
            stmt.bindString(7, smallCover);
        }

        String playCount = entity.getPlayCount();
        if (playCount != null) {
            stmt.bindString(8, playCount);
        }

        String tracCount = entity.getTracCount();
        if (tracCount != null) {
            stmt.bindString(9, tracCount);
        }

        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(10, intro);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }

        String date = entity.getDate();
        if (date != null) {
            // 12 is the last parameter, matching the twelfth column, DATE.
            stmt.bindString(12, date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Favorites entity) {
        // Wraps the Android statement so the one binding routine serves both overloads.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the row; with offset 0, _id is column 0 and
        // date is column 11.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Favorites readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes a null field, so an unset cover or count round-trips as null,
        // not as an empty string.
        Favorites entity = new Favorites( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tag
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fid
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // largeCover
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // middleCover
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // smallCover
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // playCount
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tracCount
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // intro
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // type
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Favorites entity, int offset) {
        // Fills an existing object instead of creating one; every field is overwritten, nulls
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLargeCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMiddleCover(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSmallCover(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlayCount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTracCount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIntro(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(Favorites entity, long rowId) {
        // Copies SQLite's new row id into the favorite so it can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Favorites entity) {
        // Gives null both for a null favorite and for one not yet saved.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Favorites entity) {
        // True once an id is set by insert or by loading a row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Enables updates of stored favorites, matched by _id.
        return true;
    }
}
