/*
 * Persists ShortPlay objects in the 22-column SHORT_PLAY table for greenDAO's AbstractDao, which
 * drives these overrides on insert, load and update. Column position is the shared contract:
 * Properties ordinal n is cursor column offset+n and statement parameter n+1, and createTable,
 * bindValues and both readEntity methods list the columns in that same order. Fields held as Java
 * primitives are NOT NULL columns that are always bound and are read without a null check. String,
 * Long and Integer fields are nullable columns that are bound only when set and read back as null
 * when the cell is NULL. The Long id is the key.
 */
package com.smart.drama.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.smart.drama.bean.ShortPlay;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import db.DaoSession;

/**
 * DAO for table "SHORT_PLAY" (entity ShortPlay). Written by hand in greenDAO's form, as no generator
 * runs for the entity.
 */
public class ShortPlayDao extends AbstractDao<ShortPlay, Long> {

    public static final String TABLENAME = "SHORT_PLAY";

    /**
     * Properties of entity ShortPlay.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 21 without gaps. A new property must take the next ordinal and
         * must also be added, at the matching position, to createTable, bindValues and both
         * readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property CoverImage = new Property(2, String.class, "coverImage", false, "COVER_IMAGE");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property TypeId = new Property(4, String.class, "typeId", false, "TYPE_ID");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        /**
         * int and long properties map to NOT NULL columns, so their fields cannot carry a missing
         * value, and 0 is stored as an ordinary number.
         */
        public final static Property FreeSet = new Property(6, int.class, "freeSet", false, "FREE_SET");
        public final static Property LockSet = new Property(7, int.class, "lockSet", false, "LOCK_SET");
        public final static Property RequestId = new Property(8, int.class, "requestId", false, "REQUEST_ID");
        public final static Property GroupId = new Property(9, String.class, "groupId", false, "GROUP_ID");
        public final static Property ProviderId = new Property(10, int.class, "providerId", false, "PROVIDER_ID");
        public final static Property RankId = new Property(11, int.class, "rankId", false, "RANK_ID");
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        public final static Property Total = new Property(13, int.class, "total", false, "TOTAL");
        /**
         * The property is named index and its column is INDEX, which is an SQL keyword, so the
         * column name must stay double-quoted in the SQL.
         */
        public final static Property Index = new Property(14, int.class, "index", false, "INDEX");
        public final static Property ScriptName = new Property(15, String.class, "scriptName", false, "SCRIPT_NAME");
        public final static Property ScriptAuthor = new Property(16, String.class, "scriptAuthor", false, "SCRIPT_AUTHOR");
        public final static Property CreateTime = new Property(17, long.class, "createTime", false, "CREATE_TIME");
        public final static Property ActionTime = new Property(18, long.class, "actionTime", false, "ACTION_TIME");
        public final static Property UnlockIndex = new Property(19, int.class, "unlockIndex", false, "UNLOCK_INDEX");
        public final static Property IcpNumber = new Property(20, String.class, "icpNumber", false, "ICP_NUMBER");
        /**
         * Declared as Integer, unlike the other numeric fields, so WATCH_NUMBER may hold NULL. A
         * row without a count reads back as null rather than 0.
         */
        public final static Property WatchNumber = new Property(21, Integer.class, "watchNumber", false, "WATCH_NUMBER");
    }


    public ShortPlayDao(DaoConfig config) {
        super(config);
    }

    public ShortPlayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the SQLite row id. An
        // insert with an unbound id gets a new one, and an id supplied by the caller is stored as
        // given.
        db.execSQL("CREATE TABLE " + constraint + "\"SHORT_PLAY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"COVER_IMAGE\" TEXT," + // 2: coverImage
                "\"TYPE\" TEXT," + // 3: type
                "\"TYPE_ID\" TEXT," + // 4: typeId
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"FREE_SET\" INTEGER NOT NULL ," + // 6: freeSet
                "\"LOCK_SET\" INTEGER NOT NULL ," + // 7: lockSet
                "\"REQUEST_ID\" INTEGER NOT NULL ," + // 8: requestId
                "\"GROUP_ID\" TEXT," + // 9: groupId
                "\"PROVIDER_ID\" INTEGER NOT NULL ," + // 10: providerId
                "\"RANK_ID\" INTEGER NOT NULL ," + // 11: rankId
                "\"STATUS\" INTEGER NOT NULL ," + // 12: status
                "\"TOTAL\" INTEGER NOT NULL ," + // 13: total
                "\"INDEX\" INTEGER NOT NULL ," + // 14: index
                "\"SCRIPT_NAME\" TEXT," + // 15: scriptName
                "\"SCRIPT_AUTHOR\" TEXT," + // 16: scriptAuthor
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 17: createTime
                "\"ACTION_TIME\" INTEGER NOT NULL ," + // 18: actionTime
                "\"UNLOCK_INDEX\" INTEGER NOT NULL ," + // 19: unlockIndex
                "\"ICP_NUMBER\" TEXT," + // 20: icpNumber
                "\"WATCH_NUMBER\" INTEGER);"); // 21: watchNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table deletes every stored ShortPlay row, so createTable must run again
        // before the DAO is used.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHORT_PLAY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShortPlay entity) {
        // Clears the values left by the previous entity bound to this statement. Otherwise each
        // null field skipped below would keep the old value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving parameter 1 unbound for a new entity lets SQLite choose the id, which
            // updateKeyAfterInsert then copies back.
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(3, coverImage);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(5, typeId);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        // Primitive getters cannot return null, so these values are always bound, widened from int
        // to long. For example, a freeSet of 3 binds 3 at parameter 7, which is ordinal 6 plus
        // one.
        stmt.bindLong(7, entity.getFreeSet());
        stmt.bindLong(8, entity.getLockSet());
        stmt.bindLong(9, entity.getRequestId());
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(10, groupId);
        }
        stmt.bindLong(11, entity.getProviderId());
        stmt.bindLong(12, entity.getRankId());
        stmt.bindLong(13, entity.getStatus());
        stmt.bindLong(14, entity.getTotal());
        stmt.bindLong(15, entity.getIndex());
        String scriptName = entity.getScriptName();
        if (scriptName != null) {
            stmt.bindString(16, scriptName);
        }
        String scriptAuthor = entity.getScriptAuthor();
        if (scriptAuthor != null) {
            stmt.bindString(17, scriptAuthor);
        }
        stmt.bindLong(18, entity.getCreateTime());
        stmt.bindLong(19, entity.getActionTime());
        stmt.bindLong(20, entity.getUnlockIndex());
        String icpNumber = entity.getIcpNumber();
        if (icpNumber != null) {
            stmt.bindString(21, icpNumber);
        }
        Integer watchNumber = entity.getWatchNumber();
        if (watchNumber != null) {
            // watchNumber is unboxed only after the null check, so a null count leaves parameter
            // 22 as NULL.
            stmt.bindLong(22, watchNumber);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShortPlay entity) {
        // Wraps the platform statement so that both bindValues overloads share one column mapping.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the id is its first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ShortPlay readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order exactly because the constructor takes them by
        // position. NOT NULL columns use getInt or getLong directly, while nullable ones check
        // isNull first so that a NULL cell becomes null rather than a number.
        ShortPlay entity = new ShortPlay( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coverImage
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // typeId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
                cursor.getInt(offset + 6), // freeSet
                cursor.getInt(offset + 7), // lockSet
                cursor.getInt(offset + 8), // requestId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // groupId
                cursor.getInt(offset + 10), // providerId
                cursor.getInt(offset + 11), // rankId
                cursor.getInt(offset + 12), // status
                cursor.getInt(offset + 13), // total
                cursor.getInt(offset + 14), // index
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // scriptName
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // scriptAuthor
                cursor.getLong(offset + 17), // createTime
                cursor.getLong(offset + 18), // actionTime
                cursor.getInt(offset + 19), // unlockIndex
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // icpNumber
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21) // watchNumber
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShortPlay entity, int offset) {
        // Refills an existing entity using the same offsets and null rules as the constructor
        // form, overwriting every field, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoverImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTypeId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFreeSet(cursor.getInt(offset + 6));
        entity.setLockSet(cursor.getInt(offset + 7));
        entity.setRequestId(cursor.getInt(offset + 8));
        entity.setGroupId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProviderId(cursor.getInt(offset + 10));
        entity.setRankId(cursor.getInt(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setTotal(cursor.getInt(offset + 13));
        entity.setIndex(cursor.getInt(offset + 14));
        entity.setScriptName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setScriptAuthor(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCreateTime(cursor.getLong(offset + 17));
        entity.setActionTime(cursor.getLong(offset + 18));
        entity.setUnlockIndex(cursor.getInt(offset + 19));
        entity.setIcpNumber(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // The isNull check keeps a NULL count as null instead of reading it as a number.
        entity.setWatchNumber(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
    }

    @Override
    protected final Long updateKeyAfterInsert(ShortPlay entity, long rowId) {
        // rowId is the id that SQLite assigned or accepted, and writing it back lets later update,
        // delete or load calls find this row. For example, an entity inserted with a null id into
        // a table whose largest id is 41 would usually get 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ShortPlay entity) {
        if (entity != null) {
            // A null entity yields a null key instead of throwing. A non-null entity that was
            // never inserted and has no id set also yields null.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShortPlay entity) {
        // Reports whether the entity already has an id, whether the caller assigned it or it was
        // copied back after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows through this DAO.
        return true;
    }

}
