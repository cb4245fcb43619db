package callback;

import api.ApiError;

/**
 * Result of a data request: onSuccess with the data or onError with the reason.
 */
public abstract class DataCallback<T> {

    public void onSuccess(T data) {
    }

    public void onError(ApiError error) {
    }
}
