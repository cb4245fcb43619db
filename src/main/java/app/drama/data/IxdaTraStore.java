package app.drama.data;

import com.smart.drama.bean.IxdaTra;
import com.smart.drama.dao.ShortPlayDao;

import java.util.List;

import database.DaoManager;
import db.DaoSession;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import util.Callback;
import util.ThreadUtils;
import util.Transformer;

/**
 * 存储接口
 */

public class IxdaTraStore {

    /**
     * volatile lets double-checked locking publish a fully built instance to other threads.
     */
    private static volatile IxdaTraStore instance;
    /**
     * Both the session and the DAO are obtained when the singleton is first built.
     */
    private final DaoSession daoSession = DaoManager.getInstance().getDaoSession();
    private ShortPlayDao ixdaTraDao = daoSession.getIxdaTraDao();

    private IxdaTraStore() {
    }

    public static IxdaTraStore getInstance() {
        if (instance == null) {
            synchronized (IxdaTraStore.class) {
                if (instance == null) {
                    instance = new IxdaTraStore();
                }
            }
        }
        return instance;
    }

    // 插入一条或替换一条短剧
    public void saveIxdaTra(IxdaTra ixdaTra) {
        // Runs off the calling thread with no result callback. Every DAO access here locks on the
        // singleton, so reads and writes never overlap.
        ThreadUtils.runAsync(ixdaTra, new Transformer<IxdaTra, Long>() {

            @Override
            public Long apply(IxdaTra input) {
                synchronized (getInstance()) {
                    long rowId = ixdaTraDao.insertOrReplace(input);
                    return rowId;
                }
            }
        }, null);
    }


    public void queryIxdaTra(IxdaTra ixdaTra, Callback<IxdaTra> callback) {
        ThreadUtils.runAsync(ixdaTra, new Transformer<IxdaTra, IxdaTra>() {
            @Override
            public IxdaTra apply(IxdaTra input) {
                synchronized (getInstance()) {
                    // Looks the row up by the string form of input.id.
                    String id = String.valueOf(input.id);
                    IxdaTra ixdaTra = ixdaTraDao.queryBuilder().where(ShortPlayDao.Properties.Id.eq(id))
                            .build().unique();
                    return ixdaTra;
                }
            }
        }, callback);
    }

    // 根据观看人数进行查询
    public void queryTopByWatchNumber(Callback<IxdaTra> callback) {
        ThreadUtils.runAsync(null, new Transformer<IxdaTra, IxdaTra>() {
            @Override
            public IxdaTra apply(IxdaTra input) {
                synchronized (IxdaTraStore.getInstance()) {
                    QueryBuilder<IxdaTra> queryBuilder = ixdaTraDao.queryBuilder();
                    queryBuilder.orderDesc(ShortPlayDao.Properties.WatchNumber);
                    Query<IxdaTra> query = queryBuilder.build();
                    List<IxdaTra> shortPlays = query.list();
                    // The row with the highest watch number, or null if the table is empty. Every
                    // row is loaded to take the first.
                    return shortPlays.isEmpty() ? null : shortPlays.get(0);
                }
            }
        }, callback);
    }
}
