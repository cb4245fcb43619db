/*
 * Opens the app's SQLite database lazily on the first getDaoSession call and keeps one DaoSession
 * for the process. The session gets a DaoConfig for each of its two DAOs on the same writable
 * connection, and the helper creates both tables when the file is new.
 */
package database;

import android.content.Context;

import com.smart.drama.SmartApplication;
import com.smart.drama.dao.CollectionDao;
import com.smart.drama.dao.ShortPlayDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

import db.DaoSession;

/**
 * Opens the app's one SQLite file on first use and hands out its session.
 */
public class DaoManager {

    private static final String DB_NAME = "smart_drama.db";
    private static final int DB_VERSION = 1;

    private static final DaoManager instance = new DaoManager();

    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return instance;
    }

    /**
     * Synchronized so concurrent first calls open the database and build the session only once.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            Database db = new OpenHelper(SmartApplication.getInstance()).getWritableDb();
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<>();
            configs.put(ShortPlayDao.class, new DaoConfig(db, ShortPlayDao.class));
            configs.put(CollectionDao.class, new DaoConfig(db, CollectionDao.class));
            // IdentityScopeType.None caches no entities by key, so each query builds fresh
            // objects.
            daoSession = new DaoSession(db, IdentityScopeType.None, configs);
        }
        return daoSession;
    }

    private static class OpenHelper extends DatabaseOpenHelper {

        OpenHelper(Context context) {
            // The version goes to the platform open helper, which calls onCreate only when the
            // database file does not exist yet.
            super(context, DB_NAME, DB_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // True requests IF NOT EXISTS, so creating a table that is already there does not
            // fail.
            ShortPlayDao.createTable(db, true);
            CollectionDao.createTable(db, true);
        }
    }
}
