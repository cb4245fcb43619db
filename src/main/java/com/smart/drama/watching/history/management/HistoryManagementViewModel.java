/*
 * Holds the history-management screen's state and hands all the work to HistoryRepository, passing
 * it the LiveData to fill. loadHistories has the repository publish the play list. clearHistories
 * has it publish whether the history is empty after deletion, which the activity reads as success
 * or failure.
 */
package com.smart.drama.watching.history.management;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.smart.drama.bean.ShortPlay;

import java.util.List;

import history.HistoryRepository;

public class HistoryManagementViewModel extends ViewModel {

    private final MutableLiveData<List<ShortPlay>> histories = new MutableLiveData<>();
    private final MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    private final HistoryRepository repository = new HistoryRepository();

    public void clearHistories() {
        repository.clearHistories(emptyState);
    }

    public LiveData<Boolean> getEmptyState() {
        return emptyState;
    }

    public LiveData<List<ShortPlay>> getHistories() {
        return histories;
    }

    public void loadHistories() {
        repository.loadHistories(histories);
    }
}
