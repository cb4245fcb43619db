/*
 * Keeps the channel list, seeded from a saved JSON copy, and refreshes it from the network when it
 * is empty or a refresh is asked for. requestChannels is synchronized. It either posts the cached
 * list to the UI thread or queues the callback and starts one request at a time.
 * ChannelsRequestCallback handles the reply, and LoginRetryCallback calls requestChannels again
 * after refreshing login info. The fields callbacks, loading and channels are package-visible so
 * those callbacks can update them.
 */
package app.drama.data;

import com.google.gson.reflect.TypeToken;
import com.smart.drama.bean.ChannelBean;

import java.util.ArrayList;
import java.util.List;

import api.DramaApiProvider;
import app.init.SharedPrefs;
import util.Callback;
import util.JsonUtil;
import util.ListUtils;
import util.ThreadUtils;

public class ChannelsModel {
    ArrayList<Callback<List<ChannelBean>>> callbacks = new ArrayList<>();
    boolean loading;
    List<ChannelBean> channels;

    /**
     * The list is built once; afterwards channels is non-null even when no saved copy exists, in
     * which case it is empty.
     */
    private List<ChannelBean> loadChannels() {
        if (channels == null) {
            channels = new ArrayList<>();
            String content = SharedPrefs.getString2("drama_lib_channels", null);
            List<ChannelBean> plates = JsonUtil.fromJsonByType(content, new TypeToken<List<ChannelBean>>() {
            }.getType());
            if (!ListUtils.isEmpty(plates)) {
                ListUtils.addAll(channels, plates);
            }
        }
        return channels;
    }

    /**
     * beged forces a fetch; tryReGetLoginInfo is how many login refreshes may follow a 1002 reply.
     */
    final synchronized void requestChannels(final boolean beged, final int tryReGetLoginInfo, Callback< List<ChannelBean>> callback) {

        List<ChannelBean> data = loadChannels();
        boolean needFetch = ListUtils.isEmpty(data) || beged;
        if (!needFetch) {
            if (callback != null) {
                // Cached answers are posted to the UI thread, while notifyCallbacks runs each
                // callback on whatever thread calls it.
                ThreadUtils.runOnUiThread(callback.toRunnable(data));
            }
            return;
        }

        if (callback != null) {
            // The contains check keeps a callback that comes back through a login retry from being
            // queued twice.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        if (loading) {
            return;
        }
        loading = true;
        DramaApiProvider.getApi().getChannels().enqueue(new ChannelsRequestCallback(this, tryReGetLoginInfo, beged, callback, data));

    }

    final void notifyCallbacks(List< ChannelBean> data, ArrayList<Callback<List<ChannelBean>>> callbacks) {
        ArrayList<Callback<List<ChannelBean>>> copy = new ArrayList<>(callbacks);
        for (Callback<List<ChannelBean>> callback : copy) {
            callback.toRunnable(data).run();
        }
        copy.clear();
        callbacks.clear();
    }

    public synchronized void fetchChannels(boolean beged, Callback<List<ChannelBean>> callback) {
        requestChannels(beged, 1, callback);
    }

}
