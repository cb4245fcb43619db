/*
 * Builds the fixed category list with the saved ones marked, and saves the chosen ids as JSON
 * together with the channel state, all through SharedPrefs. Category ids are array positions plus
 * one, so stored ids depend on the order of CATEGORY_NAMES.
 */
package data;

import androidx.lifecycle.MutableLiveData;

import app.init.SharedPrefs;
import util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Categories the user may prefer and the chosen channel (0 none, 1 or 2), kept in SharedPrefs.
 */
public class PreferenceRepository {

    private static final String KEY_CATEGORIES = "preference_categories";
    private static final String KEY_CHANNEL = "preference_channel";

    private static final String[] CATEGORY_NAMES = {
            "都市", "古装", "甜宠", "逆袭", "战神", "穿越", "悬疑", "家庭", "萌宝", "复仇", "年代", "喜剧"
    };

    public void loadCategories(MutableLiveData<List<PreferenceItem>> liveData) {
        List<Integer> savedIds = loadSavedIds();
        List<PreferenceItem> list = new ArrayList<>();
        for (int i = 0; i < CATEGORY_NAMES.length; i++) {
            // Ids start at 1: the first name gets id 1 and the twelfth id 12.
            PreferenceItem item = new PreferenceItem(i + 1, CATEGORY_NAMES[i]);
            item.selected = savedIds.contains(item.tagId);
            list.add(item);
        }
        // LiveData.setValue must run on the main thread, so this method must be called there.
        liveData.setValue(list);
    }

    public void loadCheckState(MutableLiveData<Integer> liveData) {
        liveData.setValue(SharedPrefs.getInt2(KEY_CHANNEL, 0));
    }

    public void saveCategories(List<PreferenceItem> selected, int state) {
        List<Integer> ids = new ArrayList<>();
        for (PreferenceItem item : selected) {
            ids.add(item.tagId);
        }
        // Overwrites the whole saved set; ids missing from the given list are no longer stored.
        SharedPrefs.putJson(KEY_CATEGORIES, ids);
        SharedPrefs.putInt2(KEY_CHANNEL, state);
    }

    private List<Integer> loadSavedIds() {
        Integer[] ids = JsonUtil.fromJson(SharedPrefs.getString2(KEY_CATEGORIES, ""), Integer[].class);
        // A null parse result becomes an empty list, so no category is marked selected.
        return ids == null ? new ArrayList<>() : Arrays.asList(ids);
    }
}
