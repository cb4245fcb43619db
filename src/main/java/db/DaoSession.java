package db;

import com.smart.drama.bean.CollectionRecord;
import com.smart.drama.bean.IxdaTra;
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

    private final DaoConfig ixdaTraDaoConfig;
    private final DaoConfig collectionDaoConfig;

    private final ShortPlayDao ixdaTraDao;
    private final CollectionDao collectionDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        ixdaTraDaoConfig = daoConfigMap.get(ShortPlayDao.class).clone();
        ixdaTraDaoConfig.initIdentityScope(type);

        collectionDaoConfig = daoConfigMap.get(CollectionDao.class).clone();
        collectionDaoConfig.initIdentityScope(type);

        ixdaTraDao = new ShortPlayDao(ixdaTraDaoConfig, this);
        collectionDao = new CollectionDao(collectionDaoConfig, this);

        registerDao(IxdaTra.class, ixdaTraDao);
        registerDao(CollectionRecord.class, collectionDao);
    }

    public ShortPlayDao getIxdaTraDao() {
        return ixdaTraDao;
    }

    public CollectionDao getCollectionDao() {
        return collectionDao;
    }

}
