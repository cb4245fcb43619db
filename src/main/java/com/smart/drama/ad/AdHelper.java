package com.smart.drama.ad;

import com.smart.system.advertisement.AdBaseView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * AdLoader that keeps the views of at most maxCached keys, dropping the least recently used.
 */
public class AdHelper extends AdLoader {

    public AdHelper(int maxCached) {
        super(new LinkedHashMap<Object, AdBaseView>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, AdBaseView> eldest) {
                return size() > maxCached;
            }
        });
    }
}
