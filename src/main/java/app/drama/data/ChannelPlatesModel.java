/*
 * Keeps each channel's plate list in memory, keyed by channel id and backed by a JSON copy in
 * shared preferences, and loads it from the network when it is absent or a refresh is forced.
 * getPlates fills an entry from the saved copy the first time it is read. loadPlates either
 * answers at once from that value or queues the callback on the entry and starts one request;
 * later callers join the queue while loading is true. A successful reply replaces the entry's
 * plates, wakes the waiters and then saves the new value, while a failure wakes the waiters with
 * whatever plates the entry already held.
 */
package app.drama.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.init.SharedPrefs;
import app.stats.ApiErrorFactory;
import com.smart.drama.bean.ChannelBean;
import com.smart.drama.bean.ChannelPlatesBean;
import com.smart.drama.bean.PlateBean;
import com.smart.drama.network.resp.JsonResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import api.DramaApiProvider;
import callback.DataCallback;
import api.ApiError;
import util.Callback;
import util.JsonUtil;
import util.ListUtils;

public class ChannelPlatesModel {

    /**
     * Entries are created on first access by getOrCreateEntry, and nothing in this class removes
     * them.
     */
    private HashMap<Integer, PlatesEntry> entries = new HashMap<>();

    @NonNull
    private PlatesEntry getOrCreateEntry(Integer channelId) {
        PlatesEntry entry = entries.get(channelId);
        if (entry == null) {
            entry = new PlatesEntry(channelId);
            entries.put(channelId, entry);
        }
        return entry;
    }

    /**
     * Channel id 7 gives the key "channel_plates-7", and a null id gives "channel_plates-null".
     */
    private String cacheKey(Integer channelId) {
        return String.format(Locale.getDefault(), "%s-%s", "channel_plates", channelId);
    }

    /**
     * Per-channel state; waiters only gathers callbacks while a request for that channel is
     * pending.
     */
    private static class PlatesEntry {
        private Integer channelId;
        private ChannelPlatesBean plates;
        private boolean loading = false;
        private List<Callback<ChannelPlatesBean>> waiters = new ArrayList<>();

        public PlatesEntry(Integer channelId) {
            this.channelId = channelId;
        }

        public void addWaiter(Callback<ChannelPlatesBean> callback) {
            ListUtils.safeAdd(waiters, callback);
        }

        /**
         * Each queued waiter gets the current plates, which are null if a first load failed with
         * no saved copy.
         */
        public void notifyWaiters() {
            List<Callback<ChannelPlatesBean>> callbackList = new ArrayList<>(waiters);
            for (int i = 0; i < callbackList.size(); i++) {
                Callback.call(callbackList.get(i), plates);
            }
            callbackList.clear();
            waiters.clear();
        }

    }

    @Nullable
    public ChannelPlatesBean getPlates(Integer channelId) {
        PlatesEntry entry = getOrCreateEntry(channelId);
        // A null here means the saved copy has not been read yet, or was missing; when missing,
        // the read repeats on every call.
        if (entry.plates == null) {
            String content = SharedPrefs.getString2(cacheKey(channelId), null);
            ChannelPlatesBean plates = JsonUtil.fromJson(content, ChannelPlatesBean.class);
            if (plates != null) {
                // The flag marks plates read from storage, as opposed to those built from a fresh
                // reply.
                plates.setFromCache(true);
            }
            entry.plates = plates;
        }
        return entry.plates;
    }

    public void loadPlates(ChannelBean channel, boolean forceRemote, Callback<ChannelPlatesBean> callback) {
        PlatesEntry entry = getOrCreateEntry(channel.getChannelId());
        entry.plates = getPlates(channel.getChannelId());
        // With saved or loaded plates and no forced refresh, the callback runs at once on the
        // caller's thread.
        if (entry.plates != null && !forceRemote) {
            Callback.call(callback, entry.plates);
        } else {
            entry.addWaiter(callback);
            // A request for this channel is already running, and the callback queued above is
            // called when it finishes.
            if (entry.loading) {
                return;
            }
            entry.loading = true;
            DramaApiProvider.getApi().getChannelPlates(channel.getChannelId(), channel.getChannelName()).enqueue(new DataCallback<JsonResult<List<PlateBean>>>() {
                @Override
                public void onSuccess(JsonResult<List<PlateBean>> result) {
                    if (result.code == 0) {
                        // The reply's list is wrapped with the from-cache flag false.
                        entry.plates = new ChannelPlatesBean(false, result.data);
                        entry.loading = false;
                        entry.notifyWaiters();
                        // The value is saved after the waiters are notified, so they get the new
                        // plates first.
                        SharedPrefs.putJson(cacheKey(channel.getChannelId()), entry.plates);
                    } else {
                        // A non-zero code takes the same path as a transport error.
                        onError(ApiErrorFactory.fromCode(result.code));
                    }
                }

                @Override
                public void onError(ApiError error) {
                    // Clearing loading before notifying lets a waiter start a fresh load from its
                    // callback.
                    entry.loading = false;
                    entry.notifyWaiters();
                }
            });
        }
    }

}
