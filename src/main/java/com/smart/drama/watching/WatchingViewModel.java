/*
 * Holds a single edit-mode flag as LiveData. It starts unset, and setEditMode must run on the main
 * thread because it uses setValue.
 */
package com.smart.drama.watching;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class WatchingViewModel extends ViewModel {

    private final MutableLiveData<Boolean> editMode = new MutableLiveData<Boolean>();

    public LiveData<Boolean> getEditMode() {
        return editMode;
    }


    public void setEditMode(boolean isEditMode) {
        editMode.setValue(isEditMode);
    }

}
