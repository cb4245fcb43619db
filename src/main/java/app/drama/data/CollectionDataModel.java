/*
 * A singleton that reads and writes the favourite state of short plays. Every operation runs in
 * the background through ThreadUtils.runAsync, and its result goes to a callback. queryCollections
 * looks up stored records for a list of plays in one query and attaches each match to its play.
 * updateCollection asks the repository whether one play is collected. saveCollection adds or
 * removes the record and, when adding, also uploads the play and reports a tracking event. The
 * single lookup and the save lock on the singleton, so the two never overlap.
 */
package app.drama.data;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ChannelBean;
import com.smart.drama.bean.CollectionRecord;
import com.smart.drama.bean.PlateBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.dao.CollectionDao;

import java.util.HashMap;
import java.util.List;

import app.ixdatra.repository.CollectionRepository;
import app.stats.EventTracker;
import database.DaoManager;
import db.DaoSession;
import org.greenrobot.greendao.query.QueryBuilder;
import upload.DramaUploader;
import util.Callback;
import util.ListUtils;
import util.ThreadUtils;
import util.Transformer;

public class CollectionDataModel {

    private static CollectionDataModel instance = new CollectionDataModel();
    private CollectionRepository collectionStore;

    private CollectionDataModel() {
        collectionStore = new CollectionRepository();
    }

    public static CollectionDataModel getInstance() {
        return instance;
    }

    /**
     * 查询是否收藏
     */
    public void queryCollections(final List<ShortPlay> shortPlays, Callback<Object> callback) {
        ThreadUtils.runAsync(shortPlays, new Transformer<List<ShortPlay>, Object>() {
            @Override
            public Object apply(List<ShortPlay> input) {
                HashMap<Long, ShortPlay> shortPlayHashMap = ListUtils.toMap(input, new ListUtils.KeyExtractor<Long, ShortPlay>() {
                    @Override
                    public Long getKey(ShortPlay item) {
                        return item.getId();
                    }
                });
                // Null or empty input returns before the database is opened.
                if (shortPlayHashMap == null || shortPlayHashMap.isEmpty()) return null;
                DaoSession daoSession = DaoManager.getInstance().getDaoSession();

                CollectionDao collectionDao = daoSession.getCollectionDao();
                QueryBuilder<CollectionRecord> collectionRecordQueryBuilder = collectionDao.queryBuilder();
                // A single IN query over all ids matches stored records by their IxdaTraId column.
                List<CollectionRecord> collectionRecords = collectionRecordQueryBuilder
                        .where(CollectionDao.Properties.IxdaTraId.in(shortPlayHashMap.keySet())).list();
                if (ListUtils.isEmpty(collectionRecords)) {
                    return null;
                }
                for (int i = 0; i < collectionRecords.size(); i++) {
                    CollectionRecord record = collectionRecords.get(i);
                    ShortPlay shortPlay = shortPlayHashMap.get(record.getIxdaTraId());
                    DebugLogUtil.d("SmartColleationDataModel", "queryCollection %s ===> 是否收藏 %s", shortPlay, record);
                    if (shortPlay != null) {
                        shortPlay.setCollection(record);
                    }
                }
                return null;
            }
        }, callback);
    }

    public void updateCollection(final ShortPlay shortPlay, Callback<Boolean> callback) {
        ThreadUtils.runAsync(shortPlay, new Transformer<ShortPlay, Boolean>() {
            @Override
            public Boolean apply(ShortPlay input) {
                // getInstance() is the same object that saveCollection locks on, so a lookup waits
                // for a running save.
                synchronized (getInstance()) {
                    return collectionStore.isCollected(shortPlay);
                }
            }
        }, callback);
    }

    public void saveCollection(String source, ChannelBean channel, PlateBean plate, final ShortPlay shortPlay, final boolean isLike, final boolean playSeries, Callback<CollectionRecord> resultCallback) {
        ThreadUtils.runAsync(shortPlay, new Transformer<ShortPlay, CollectionRecord>() {

            @Override
            public CollectionRecord apply(ShortPlay input) {

                synchronized (getInstance()) {
                    if (isLike) {
                        // When playSeries is false, -1 is sent in place of the play's current
                        // index.
                        DramaUploader.uploadDrama(shortPlay.id + "", "", shortPlay.getType(), shortPlay.title, playSeries ? shortPlay.index : -1, shortPlay.total, 2,null, null, null);
                        EventTracker.reportDramaCollect(source, channel, plate, shortPlay);
                    }
                    // record stays null on removal, so setCollection clears the play's favourite
                    // state.
                    CollectionRecord record = null;
                    if (isLike) {
                        record = collectionStore.addCollection(shortPlay);
                    } else {
                        collectionStore.removeCollection(shortPlay);
                    }
                    shortPlay.setCollection(record);
                    return record;
                }
            }
        }, resultCallback);
    }
}
