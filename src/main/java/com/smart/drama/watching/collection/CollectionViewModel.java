/*
 * Holds two LiveData lists of collected plays for CollectionFragment. loadPlays reads the plain
 * collections from CollectionRepository on a worker thread and posts them. bindPlates hands the
 * plate LiveData itself to ShortPlayRepository, which fills it. Neither method returns data;
 * callers observe getPlays and getPlatePlays.
 */
package com.smart.drama.watching.collection;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.smart.drama.bean.ShortPlay;
import com.smart.system.download.common.thread.ImmediateAndQuickWorkerPool;
import com.smart.system.download.common.thread.Worker;

import java.util.List;

import app.ixdatra.repository.CollectionRepository;
import app.ixdatra.repository.ShortPlayRepository;

public class CollectionViewModel extends ViewModel {

    @NonNull
    private final MutableLiveData<List<ShortPlay>> plays;
    private final MutableLiveData<List<ShortPlay>> platePlays;

    private final CollectionRepository repository;
    private final ShortPlayRepository dataSync;
    private final ImmediateAndQuickWorkerPool workerPool;

    public CollectionViewModel() {
        super();

        plays = new MutableLiveData<>();
        platePlays = new MutableLiveData<>();

        repository = new CollectionRepository();
        dataSync = new ShortPlayRepository();

        workerPool = ImmediateAndQuickWorkerPool.getInstance();
    }

    @NonNull
    public LiveData<List<ShortPlay>> getPlays() {
        return plays;
    }

    public void loadPlays() {
        workerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                List<ShortPlay> list = repository.getCollectedPlays();
                // postValue is required because this runs on a worker thread, where setValue would
                // throw; several quick posts before the main thread runs may collapse into the
                // last value.
                plays.postValue(list);
            }
        });
    }

    public LiveData<List<ShortPlay>> getPlatePlays() {
        return platePlays;
    }

    public void bindPlates() {
        // The mutable LiveData is passed directly, so any update ShortPlayRepository makes reaches
        // the fragment's observer without going through this class.
        dataSync.loadCollectionPlays(platePlays);
    }

}
