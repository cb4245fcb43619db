// Stand-in for the ad SDK's ad cache (not the real SDK): an in-memory map of entries by partner
// slot id; an entry past its expiry is dropped (onTimeout) when its slot is read or cleared.
package com.smart.system.advertisement;

import com.smart.system.advertisement.config.AdConfigData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdCache {
    private static final Map<String, List<Entry<?>>> entries = new HashMap<>();

    public static synchronized void put(Entry<?> entry, AdConfigData config) {
        List<Entry<?>> list = entries.get(entry.partnerPosId);
        if (list == null) {
            list = new ArrayList<>();
            entries.put(entry.partnerPosId, list);
        }
        list.add(entry);
    }

    /** Takes the oldest unexpired entry of the slot, or null. */
    public static synchronized Entry<?> take(String partnerPosId) {
        List<Entry<?>> list = entries.get(partnerPosId);
        while (list != null && !list.isEmpty()) {
            Entry<?> entry = list.remove(0);
            if (System.currentTimeMillis() < entry.expireAt) {
                return entry;
            }
            entry.onTimeout();
        }
        return null;
    }

    public static synchronized void clear(String partnerPosId) {
        List<Entry<?>> list = entries.remove(partnerPosId);
        if (list != null) {
            for (Entry<?> entry : list) {
                entry.onTimeout();
            }
        }
    }

    public abstract static class Entry<T> {
        private final T ad;
        private final String partnerPosId;
        private final long expireAt;

        public Entry(T ad, String partnerPosId, long expireMs) {
            this.ad = ad;
            this.partnerPosId = partnerPosId;
            this.expireAt = System.currentTimeMillis() + expireMs;
        }

        public T getAd() {
            return ad;
        }

        public abstract void onTimeout();
    }
}
