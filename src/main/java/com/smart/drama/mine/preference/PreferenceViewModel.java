/*
 * Holds the category list and tab state as LiveData for the preference screen and delegates
 * loading and saving to a PreferenceRepository. loadData passes the mutable holders themselves, so
 * the repository sets their values, and observers read them through the read-only getters.
 */
package com.smart.drama.mine.preference;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import data.PreferenceItem;
import data.PreferenceRepository;

public class PreferenceViewModel extends ViewModel {

	private final MutableLiveData<List<PreferenceItem>> categoriesData = new MutableLiveData<>();
	private final MutableLiveData<Integer> checkStateData = new MutableLiveData<>();

	private final PreferenceRepository repository = new PreferenceRepository();

	public LiveData<List<PreferenceItem>> getCategories() {
		return categoriesData;
	}

	public LiveData<Integer> getCheckState() {
		return checkStateData;
	}

	public void loadData() {
		this.repository.loadCategories(categoriesData);
		this.repository.loadCheckState(checkStateData);
	}

	public void saveCategories(List<PreferenceItem> list, int state) {
		this.repository.saveCategories(list, state);
	}
}
