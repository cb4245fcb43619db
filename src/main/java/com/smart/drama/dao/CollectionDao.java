/*
 * Maps CollectionRecord objects to rows of the two-column COLLECTION table for greenDAO's
 * AbstractDao, which calls these overrides when it inserts, loads and updates. createTable must
 * run before any query. bindValues turns an entity into statement parameters 1 and 2, readEntity
 * and readKey turn a cursor row back into values, and updateKeyAfterInsert writes the new row id
 * into the entity. The nullable Long id is the key.
 */
package com.smart.drama.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.smart.drama.bean.CollectionRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import db.DaoSession;

/**
 * DAO for table "COLLECTION" (entity CollectionRecord). Written by hand in greenDAO's form, as no
 * generator runs for the entity.
 */
public class CollectionDao extends AbstractDao<CollectionRecord, Long> {

    /**
     * Matches the quoted table name used in createTable and dropTable, so the two must change
     * together.
     */
    public static final String TABLENAME = "COLLECTION";

    /**
     * Properties of entity CollectionRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both cursor column offset+0 and, plus one, statement parameter 1. The true
         * flag marks it as the primary key. IxdaTraId follows the same rule: ordinal 1, cursor
         * offset+1, parameter 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IxdaTraId = new Property(1, Long.class, "ixdaTraId", false, "IXDA_TRA_ID");
    }


    public CollectionDao(DaoConfig config) {
        super(config);
    }

    public CollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ever-larger ids that are not reused after a delete.
        // An insert with an unbound id gets the next one.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IXDA_TRA_ID\" INTEGER);"); // 1: ixdaTraId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectionRecord entity) {
        // Parameters keep their values until cleared. Without this, a null field below would keep
        // the previous entity's value instead of binding NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long ixdaTraId = entity.getIxdaTraId();
        if (ixdaTraId != null) {
            stmt.bindLong(2, ixdaTraId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectionRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollectionRecord readEntity(Cursor cursor, int offset) {
        CollectionRecord entity = new CollectionRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // ixdaTraId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectionRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIxdaTraId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(CollectionRecord entity, long rowId) {
        // Copies the SQLite row id back so that a later update or delete of this entity finds its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectionRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectionRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
