/*
 * Small working replacement of the data-binding runtime (androidx.databinding), which the
 * registry does not serve: an Observable that tells its callbacks when a property changes.
 */
package androidx.databinding;

/**
 * Unlike the library's BaseObservable, this stub has no notifyChange(). Only notifyPropertyChanged
 * reaches registered callbacks.
 */
public class BaseObservable implements Observable {

    private transient CallbackRegistry<OnPropertyChangedCallback, Observable, Void> mCallbacks;

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
                    @Override
                    public void onNotifyCallback(OnPropertyChangedCallback callback, Observable sender, int fieldId, Void arg) {
                        callback.onPropertyChanged(sender, fieldId);
                    }
                });
            }
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.notifyCallbacks(this, fieldId, null);
    }
}
