/*
 * Builds the two DAOs from configs supplied by the caller and registers each under its entity
 * class so the base session can route generic entity calls to it. Each config is cloned before its
 * identity scope is set, so the caller's map keeps its own configs and the session works on
 * copies.
 */
package db;

import com.smart.drama.bean.CollectionRecord;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.dao.CollectionDao;
import com.smart.drama.dao.ShortPlayDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAOs of the local database: the short plays and the collection records.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig shortPlayDaoConfig;
    private final DaoConfig collectionDaoConfig;

    private final ShortPlayDao shortPlayDao;
    private final CollectionDao collectionDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If the map lacks ShortPlayDao, get returns null and this line throws, so the map must
        // hold both DAO classes.
        shortPlayDaoConfig = daoConfigMap.get(ShortPlayDao.class).clone();
        shortPlayDaoConfig.initIdentityScope(type);

        collectionDaoConfig = daoConfigMap.get(CollectionDao.class).clone();
        collectionDaoConfig.initIdentityScope(type);

        shortPlayDao = new ShortPlayDao(shortPlayDaoConfig, this);
        collectionDao = new CollectionDao(collectionDaoConfig, this);

        // Registration maps the entity class to its DAO, which entity-level base methods such as
        // insert look up.
        registerDao(ShortPlay.class, shortPlayDao);
        registerDao(CollectionRecord.class, collectionDao);
    }

    public ShortPlayDao getShortPlayDao() {
        return shortPlayDao;
    }

    public CollectionDao getCollectionDao() {
        return collectionDao;
    }

}
