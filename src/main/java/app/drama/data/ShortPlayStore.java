/*
 * A lazily created singleton around the greenDAO ShortPlay table that runs each database operation
 * on a background thread through ThreadUtils.runAsync. Saving inserts or replaces a row by key and
 * reports nothing back. The lookup by id and the top-by-watch-number query pass their result,
 * possibly null, to the callback. Every operation locks on the singleton, so they run one at a
 * time.
 */
package app.drama.data;

import com.smart.drama.bean.ShortPlay;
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

public class ShortPlayStore {

    /**
     * volatile lets double-checked locking hand other threads a fully built instance.
     */
    private static volatile ShortPlayStore instance;
    /**
     * These initializers run during construction, so DaoManager must be able to give a session
     * when getInstance is first called.
     */
    private final DaoSession daoSession = DaoManager.getInstance().getDaoSession();
    private ShortPlayDao shortPlayDao = daoSession.getShortPlayDao();

    private ShortPlayStore() {
    }

    public static ShortPlayStore getInstance() {
        if (instance == null) {
            synchronized (ShortPlayStore.class) {
                if (instance == null) {
                    instance = new ShortPlayStore();
                }
            }
        }
        return instance;
    }

    // 插入一条或替换一条短剧
    public void saveShortPlay(ShortPlay shortPlay) {
        ThreadUtils.runAsync(shortPlay, new Transformer<ShortPlay, Long>() {

            @Override
            public Long apply(ShortPlay input) {
                synchronized (getInstance()) {
                    long rowId = shortPlayDao.insertOrReplace(input);
                    return rowId;
                }
            }
        }, null);
    }


    public void queryShortPlay(ShortPlay shortPlay, Callback<ShortPlay> callback) {
        ThreadUtils.runAsync(shortPlay, new Transformer<ShortPlay, ShortPlay>() {
            @Override
            public ShortPlay apply(ShortPlay input) {
                synchronized (getInstance()) {
                    String id = String.valueOf(input.id);
                    // unique() returns null when no row has this id.
                    ShortPlay shortPlay = shortPlayDao.queryBuilder().where(ShortPlayDao.Properties.Id.eq(id))
                            .build().unique();
                    return shortPlay;
                }
            }
        }, callback);
    }

    // 根据观看人数进行查询
    public void queryTopByWatchNumber(Callback<ShortPlay> callback) {
        // null input because this query takes no argument.
        ThreadUtils.runAsync(null, new Transformer<ShortPlay, ShortPlay>() {
            @Override
            public ShortPlay apply(ShortPlay input) {
                synchronized (ShortPlayStore.getInstance()) {
                    QueryBuilder<ShortPlay> queryBuilder = shortPlayDao.queryBuilder();
                    queryBuilder.orderDesc(ShortPlayDao.Properties.WatchNumber);
                    Query<ShortPlay> query = queryBuilder.build();
                    // The whole table is loaded, sorted by watch number from highest down, and the
                    // first row is taken; an empty table gives null.
                    List<ShortPlay> shortPlays = query.list();
                    return shortPlays.isEmpty() ? null : shortPlays.get(0);
                }
            }
        }, callback);
    }
}
