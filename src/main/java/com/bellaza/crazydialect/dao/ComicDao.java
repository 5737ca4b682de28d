/*
 * Translates Comic objects to and from the COMIC table for greenDAO's AbstractDao; the table has
 * nine nullable columns, eight of them TEXT. Positions line up across the class: property ordinal
 * n is column n in createTable, bind index n + 1 in bindValues and cursor index offset + n in
 * readEntity. For image_url that is ordinal 2, bind index 3 and offset + 2. A comic gets its _id
 * from SQLite on insert, and updateKeyAfterInsert writes it back so the same object can then be
 * updated or deleted by key.
 */
package com.bellaza.crazydialect.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bellaza.crazydialect.bean.Comic;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMIC", in the form the greenDAO 3 generator writes.
 */
public class ComicDao extends AbstractDao<Comic, Long> {

    public static final String TABLENAME = "COMIC";

    /**
     * Properties of entity Comic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key; its Java name id is stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        /**
         * Property names keep the underscore form image_url and read_url, so the entity's
         * accessors are getImage_url and getRead_url.
         */
        public final static Property Image_url = new Property(2, String.class, "image_url", false, "IMAGE_URL");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property Tag = new Property(4, String.class, "tag", false, "TAG");
        public final static Property Intro = new Property(5, String.class, "intro", false, "INTRO");
        public final static Property Source = new Property(6, String.class, "source", false, "SOURCE");
        public final static Property Read_url = new Property(7, String.class, "read_url", false, "READ_URL");
        public final static Property Url = new Property(8, String.class, "url", false, "URL");
    }

    public ComicDao(DaoConfig config) {
        super(config);
    }

    public ComicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All content columns are TEXT without NOT NULL, so any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COMIC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"TITLE\" TEXT ," + //
                "\"IMAGE_URL\" TEXT ," + //
                "\"AUTHOR\" TEXT ," + //
                "\"TAG\" TEXT ," + //
                "\"INTRO\" TEXT ," + //
                "\"SOURCE\" TEXT ," + //
                "\"READ_URL\" TEXT ," + //
                "\"URL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Comic entity) {
        // Clear first because null fields are not bound; without it a reused statement would keep
        // the previous comic's values in those slots instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            // Each bind index is one more than the property ordinal, since SQL parameters count
            // from 1.
            stmt.bindString(2, title);
        }

        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(3, image_url);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(5, tag);
        }

        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(6, intro);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }

        String read_url = entity.getRead_url();
        if (read_url != null) {
            stmt.bindString(8, read_url);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(9, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Comic entity) {
        // Adapts the platform statement so both overloads run the same binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Comic readEntity(Cursor cursor, int offset) {
        // A NULL column yields a null field rather than 0 or an empty string, so reading back a
        // row gives the same nulls that were saved.
        Comic entity = new Comic( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image_url
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tag
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // intro
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // source
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // read_url
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // url
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Comic entity, int offset) {
        // Overwrites every field of an existing object from the row, setting fields to null where
        // the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIntro(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSource(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRead_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(Comic entity, long rowId) {
        // rowId is the id SQLite generated for the new row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Comic entity) {
        // Returns null for a null comic as well as for one never inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Comic entity) {
        // True once the comic has an id, from an insert or a load.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Keeping this true lets update calls rewrite existing COMIC rows by their _id.
        return true;
    }
}
