/*
 * Holds the collection screen's state and runs repository work on a shared worker pool.
 * loadCollections reads the collected plays and publishes them on collections. clearCollections
 * wipes the collection, reads it back and publishes only whether it came back empty, on
 * emptyState. Both use postValue because runTask executes on a pool thread, not the main thread.
 */
package com.smart.drama.watching.collection.management;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.smart.drama.bean.ShortPlay;
import com.smart.system.download.common.thread.ImmediateAndQuickWorkerPool;
import com.smart.system.download.common.thread.Worker;

import java.util.List;

import app.ixdatra.repository.CollectionRepository;

public class CollectionManagementViewModel extends ViewModel {

    private final MutableLiveData<List<ShortPlay>> collections = new MutableLiveData<>();
    private final MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    private final CollectionRepository repository = new CollectionRepository();
    /**
     * Obtained through getInstance, so this pool is not owned by this ViewModel.
     */
    private final ImmediateAndQuickWorkerPool workerPool = ImmediateAndQuickWorkerPool.getInstance();

    public void clearCollections() {
        workerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                // Success is judged by reading the list again after the clear, not by a return
                // value. collections is not refreshed here, so its observers keep the list from
                // the last load.
                repository.clearCollections();
                List<ShortPlay> collectedPlays = repository.getCollectedPlays();
                emptyState.postValue(collectedPlays.isEmpty());
            }
        });
    }

    public LiveData<Boolean> getEmptyState() {
        return emptyState;
    }

    public LiveData<List<ShortPlay>> getCollections() {
        return collections;
    }

    public void loadCollections() {
        workerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                List<ShortPlay> list = repository.getCollectedPlays();
                collections.postValue(list);
            }
        });
    }
}
