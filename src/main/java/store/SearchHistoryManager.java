/*
 * getHistoryList decodes the JSON list stored under search_history. addHistory changes that list
 * and writes it back as JSON, and clearHistory deletes the key.
 */
package store;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.init.SharedPrefs;
import util.JsonUtil;

/**
 * The last searched words, newest first, at most 10, kept in the preferences.
 */
public class SearchHistoryManager {
    private static final String KEY = "search_history";
    private static final int MAX = 10;
    private static final SearchHistoryManager INSTANCE = new SearchHistoryManager();

    public static SearchHistoryManager getInstance() {
        return INSTANCE;
    }

    public List<String> getHistoryList() {
        List<String> list = JsonUtil.fromJson(SharedPrefs.getString2(KEY, null), new TypeToken<List<String>>() {
        }.getType());
        // A null result gives a new empty list; otherwise a copy is returned, so callers can
        // change it freely.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void addHistory(String word) {
        // Null, empty and whitespace-only words are ignored, and other words are stored trimmed.
        if (word == null || TextUtils.isEmpty(word.trim())) {
            return;
        }
        String trimmed = word.trim();
        List<String> list = getHistoryList();
        // Removing the word first moves a repeated word to the front instead of storing it twice;
        // for example, [a, b, c] plus b gives [b, a, c].
        list.remove(trimmed);
        list.add(0, trimmed);
        // Drops the oldest entries from the end until at most MAX remain; adding to a full list of
        // 10 drops one.
        while (list.size() > MAX) {
            list.remove(list.size() - 1);
        }
        SharedPrefs.putJson(KEY, list);
    }

    public void clearHistory() {
        SharedPrefs.remove2(KEY);
    }
}
