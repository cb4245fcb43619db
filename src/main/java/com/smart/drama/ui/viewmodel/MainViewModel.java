/*
 * Holds main-screen state as LiveData: a tab index, which the two select methods set only to 0 or
 * 1, and an edit-mode flag. Both start unset, so observers receive nothing until a setter runs.
 */
package com.smart.drama.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {


    private final MutableLiveData<Integer> tabIndex = new MutableLiveData<Integer>();
    private final MutableLiveData<Boolean> editMode = new MutableLiveData<Boolean>();

    public LiveData<Boolean> getEditMode() {
        return editMode;
    }


    public void setEditMode(boolean isEditMode) {
        editMode.setValue(isEditMode);
    }

    public void selectFirstTab(){
        tabIndex.setValue(0);
    }

    public void selectSecondTab(){
        tabIndex.setValue(1);
    }

    public LiveData<Integer> getTabIndex() {
        return tabIndex;
    }
}
