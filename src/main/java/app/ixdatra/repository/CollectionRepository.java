/*
 * Stores the user's collected short plays in two DAO tables from the shared DaoSession. A
 * collection record points at a ShortPlay row through its ixdaTraId, and the plays are resolved
 * again on each read. Adding a play writes the ShortPlay row first and reuses any existing record
 * for it, so each play has at most one record.
 */
package app.ixdatra.repository;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.CollectionRecord;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.dao.CollectionDao;
import com.smart.drama.dao.ShortPlayDao;

import database.DaoManager;

import db.DaoSession;

import java.util.ArrayList;
import java.util.List;

public class CollectionRepository {

    private final CollectionDao collectionDao;
    private final ShortPlayDao shortPlayDao;

    public CollectionRepository() {
        DaoSession session = DaoManager.getInstance().getDaoSession();
        collectionDao = session.getCollectionDao();
        shortPlayDao = session.getShortPlayDao();
    }

    /**
     * 获取已经收藏的短剧列表
     */
    public List<ShortPlay> getCollectedPlays() {
        // Records whose ShortPlay row is missing are skipped; the order is whatever the unordered
        // query returns.
        List<ShortPlay> shortPlays = new ArrayList<>();
        List<CollectionRecord> records = collectionDao.queryBuilder()
                .list();
        for (CollectionRecord record : records) {
            fillShortPlay(record);
            if (record.shortPlay != null) {
                shortPlays.add(record.shortPlay);
            }
        }
        return shortPlays;
    }

    /**
     * 清空收藏列表
     */
    public void clearCollections() {
        collectionDao.deleteAll();
    }

    /**
     * 删除一条收藏记录
     */
    public void removeCollection(ShortPlay shortPlay) {
        // Does nothing when the play has no record.
        CollectionRecord collectionRecord = findCollection(shortPlay);
        if (collectionRecord == null) {
            return;
        }
        collectionDao.delete(collectionRecord);
    }

    /**
     * 判断一部剧是否已经收藏
     *
     * @param shortPlay 短剧
     * @return 如果已收藏则返回{@code true}，否则返回{@code false}
     */
    public boolean isCollected(ShortPlay shortPlay) {
        CollectionRecord collection = findCollection(shortPlay);
        DebugLogUtil.debug("devtag", "shortPlayIsCollected=" + collection);
        return collection != null;
    }

    /**
     * 新增一条收藏记录
     */
    public synchronized CollectionRecord addCollection(ShortPlay shortPlay) {
        // Writes or updates the play row first, then reuses an existing record, so repeated adds
        // return the same record. The method is synchronized on this instance, so two calls
        // through it cannot both find no record and both insert.
        Long id = shortPlayDao.insertOrReplace(shortPlay);
        CollectionRecord collectedRecord = findCollection(shortPlay);
        if (collectedRecord != null) {
            return collectedRecord;
        }
        CollectionRecord record = new CollectionRecord();
        // Links the record to the play through the row id that insertOrReplace returned.
        record.setIxdaTraId(id);
        collectionDao.insert(record);
        return record;
    }

    /**
     * 通过短剧信息查找对应的收藏记录
     *
     * @param shortPlay 短剧
     * @return 一条收藏记录
     */
    private CollectionRecord findCollection(ShortPlay shortPlay) {
        // unique() returns null when no record matches the play's id.
        String strId = String.valueOf(shortPlay.getId());
        return collectionDao.queryBuilder()
                .where(CollectionDao.Properties.IxdaTraId.eq(strId))
                .build().unique();
    }

    private void fillShortPlay(CollectionRecord record) {
        // When no play row matches, record.shortPlay is left unchanged.
        ShortPlay shortPlay = shortPlayDao.queryBuilder()
                .where(ShortPlayDao.Properties.Id.eq(record.ixdaTraId))
                .build()
                .unique();
        if (shortPlay == null) {
            return;
        }
        record.shortPlay = shortPlay;
    }
}
