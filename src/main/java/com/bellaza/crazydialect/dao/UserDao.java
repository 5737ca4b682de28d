/*
 * Maps User rows to and from the USER SQLite table for greenDAO, keyed by the text UNOINID column
 * rather than a row id. Properties gives each of the fourteen columns an ordinal, and createTable
 * lays the columns out in that order. bindValues writes entity fields to parameter ordinal + 1,
 * and both readEntity methods read column offset + ordinal. The nullable text fields are bound
 * only when set and are read back with a null check. level, records, hzs and points are primitive
 * longs in NOT NULL columns, so they are bound and read without checks. Because the key comes from
 * the entity itself, an insert never changes it.
 */
package com.bellaza.crazydialect.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bellaza.crazydialect.bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER", in the form the greenDAO 3 generator writes.
 */
public class UserDao extends AbstractDao<User, String> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key. It is a String, so the DAO's key type is String, and the caller must supply
         * its value before insert.
         */
        public final static Property Unoinid = new Property(0, String.class, "unoinid", true, "UNOINID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Iconurl = new Property(2, String.class, "iconurl", false, "ICONURL");
        public final static Property Gender = new Property(3, String.class, "gender", false, "GENDER");
        public final static Property Platform = new Property(4, String.class, "platform", false, "PLATFORM");
        public final static Property Jxh = new Property(5, String.class, "jxh", false, "JXH");
        public final static Property Home_town = new Property(6, String.class, "home_town", false, "HOME_TOWN");
        public final static Property Home_town_point = new Property(7, String.class, "home_town_point", false, "HOME_TOWN_POINT");
        public final static Property LoginTime = new Property(8, String.class, "loginTime", false, "LOGIN_TIME");
        /**
         * The four long properties are declared with primitive long.class, matching the NOT NULL
         * INTEGER columns in createTable.
         */
        public final static Property Level = new Property(9, long.class, "level", false, "LEVEL");
        public final static Property Records = new Property(10, long.class, "records", false, "RECORDS");
        public final static Property Hzs = new Property(11, long.class, "hzs", false, "HZS");
        public final static Property Points = new Property(12, long.class, "points", false, "POINTS");
        public final static Property Object_id = new Property(13, String.class, "object_id", false, "OBJECT_ID");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"UNOINID\" TEXT PRIMARY KEY NOT NULL ," + //
                "\"NAME\" TEXT ," + //
                "\"ICONURL\" TEXT ," + //
                "\"GENDER\" TEXT ," + //
                "\"PLATFORM\" TEXT ," + //
                "\"JXH\" TEXT ," + //
                "\"HOME_TOWN\" TEXT ," + //
                "\"HOME_TOWN_POINT\" TEXT ," + //
                "\"LOGIN_TIME\" TEXT ," + //
                "\"LEVEL\" INTEGER NOT NULL ," + //
                "\"RECORDS\" INTEGER NOT NULL ," + //
                "\"HZS\" INTEGER NOT NULL ," + //
                "\"POINTS\" INTEGER NOT NULL ," + //
                "\"OBJECT_ID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first keeps values bound for an earlier entity out of the columns this entity
        // leaves null.
        stmt.clearBindings();

        String unoinid = entity.getUnoinid();
        if (unoinid != null) {
            // The parameter index is ordinal + 1, so unoinid, with ordinal 0, binds at 1.
            stmt.bindString(1, unoinid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String iconurl = entity.getIconurl();
        if (iconurl != null) {
            stmt.bindString(3, iconurl);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(4, gender);
        }

        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(5, platform);
        }

        String jxh = entity.getJxh();
        if (jxh != null) {
            stmt.bindString(6, jxh);
        }

        String home_town = entity.getHome_town();
        if (home_town != null) {
            stmt.bindString(7, home_town);
        }

        String home_town_point = entity.getHome_town_point();
        if (home_town_point != null) {
            stmt.bindString(8, home_town_point);
        }

        String loginTime = entity.getLoginTime();
        if (loginTime != null) {
            stmt.bindString(9, loginTime);
        }
        // Primitive getters cannot return null, so these four are bound without a check. For
        // example, level has ordinal 9 and goes to parameter 10.
        stmt.bindLong(10, entity.getLevel());
        stmt.bindLong(11, entity.getRecords());
        stmt.bindLong(12, entity.getHzs());
        stmt.bindLong(13, entity.getPoints());

        String object_id = entity.getObject_id();
        if (object_id != null) {
            stmt.bindString(14, object_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key column is the first of this entity's columns, which start at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. With offset 0, level is read from column 9 and
        // object_id from column 13.
        User entity = new User( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // unoinid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconurl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gender
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // platform
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // jxh
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // home_town
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // home_town_point
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // loginTime
                cursor.getLong(offset + 9), // level
                cursor.getLong(offset + 10), // records
                cursor.getLong(offset + 11), // hzs
                cursor.getLong(offset + 12), // points
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // object_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills an existing User in place with the same column mapping as the constructor-based
        // readEntity, so both must change together when a column is added.
        entity.setUnoinid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconurl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlatform(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJxh(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHome_town(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHome_town_point(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLoginTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The four long columns are read without a null check because the schema declares them NOT
        // NULL.
        entity.setLevel(cursor.getLong(offset + 9));
        entity.setRecords(cursor.getLong(offset + 10));
        entity.setHzs(cursor.getLong(offset + 11));
        entity.setPoints(cursor.getLong(offset + 12));
        entity.setObject_id(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final String updateKeyAfterInsert(User entity, long rowId) {
        // rowId is ignored because the key is the text unoinid the entity already holds, not the
        // SQLite row id.
        return entity.getUnoinid();
    }

    @Override
    public String getKey(User entity) {
        if (entity != null) {
            return entity.getUnoinid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // An entity counts as having a key only once unoinid is set.
        return entity.getUnoinid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
