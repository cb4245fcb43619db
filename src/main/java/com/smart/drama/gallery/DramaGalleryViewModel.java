/*
 * Holds the play, its favorite flag and a chosen episode number for the episode dialog. Favorite
 * changes and the favorite lookup run on a shared worker pool and read the current play there.
 * Each of them ends by posting a fresh flag with postValue, so main-thread observers restyle the
 * button. setPlay and setEpisodeIndex use setValue and so must be called on the main thread.
 */
package com.smart.drama.gallery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.smart.drama.bean.ShortPlay;
import com.smart.system.download.common.thread.ImmediateAndQuickWorkerPool;
import com.smart.system.download.common.thread.Worker;

import app.ixdatra.repository.CollectionRepository;

/**
 * 短剧选集弹窗的ViewModel
 */
public class DramaGalleryViewModel extends ViewModel {
    private final MutableLiveData<ShortPlay> playData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> favoriteData = new MutableLiveData<>();
    private final MutableLiveData<Integer> episodeIndexData = new MutableLiveData<>();

    private final ImmediateAndQuickWorkerPool workerPool = ImmediateAndQuickWorkerPool.getInstance();
    private final CollectionRepository repository = new CollectionRepository();


    public LiveData<ShortPlay> getPlayData() {
        return playData;
    }

    public LiveData<Integer> getEpisodeIndexData() { return episodeIndexData;}

    public void addFavorite() {
        workerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                // Adding and then refreshing in the same task makes the posted flag reflect the
                // write just made.
                repository.addCollection(playData.getValue());
                refreshFavoriteState();
            }
        });
    }

    public void removeFavorite() {
        workerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                repository.removeCollection(playData.getValue());
                refreshFavoriteState();
            }
        });
    }

    public void refreshFavoriteState() {
        workerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                boolean isCollect = repository.isCollected(playData.getValue());
                // postValue is used because this runs off the main thread. Several quick posts may
                // be merged, so observers can see only the latest value.
                favoriteData.postValue(isCollect);
            }
        });
    }

    public void setEpisodeIndex(int episodeIndex) {
        this.episodeIndexData.setValue(episodeIndex);
    }

    public void setPlay(ShortPlay value) {
        playData.setValue(value);
    }

    public LiveData<Boolean> getFavoriteData() {
        return favoriteData;
    }
}
