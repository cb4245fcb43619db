/*
 * Holds the watch history list. loadHistories passes its MutableLiveData to HistoryRepository to
 * fill, and observers read it through the read-only getHistories.
 */
package com.smart.drama.watching.history;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.smart.drama.bean.ShortPlay;

import java.util.List;

import history.HistoryRepository;

public class HistoryViewModel extends ViewModel {

    private final MutableLiveData<List<ShortPlay>> histories = new MutableLiveData<>();
    private final HistoryRepository repository = new HistoryRepository();

    public LiveData<List<ShortPlay>> getHistories() {
        return histories;
    }

    public void loadHistories() {
        repository.loadHistories(histories);
    }
}
