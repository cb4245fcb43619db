package http;

import java.io.IOException;

import api.ApiError;
import callback.DataCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.ThreadUtils;

/**
 * One server call. enqueue hands the result to the DataCallback on the main looper: a 2xx answer
 * with a body goes to onSuccess, anything else to onError with the HTTP code (-1 without one).
 */
public class ApiCall<T> {
    private final Call<T> call;

    public ApiCall(Call<T> call) {
        this.call = call;
    }

    public void enqueue(final DataCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                final T body = response.body();
                if (response.isSuccessful() && body != null) {
                    ThreadUtils.handler.post(() -> callback.onSuccess(body));
                } else {
                    final ApiError error = new ApiError(response.code(), response.message());
                    ThreadUtils.handler.post(() -> callback.onError(error));
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                final ApiError error = new ApiError(-1, String.valueOf(t.getMessage()));
                ThreadUtils.handler.post(() -> callback.onError(error));
            }
        });
    }

    public Response<T> execute() throws IOException {
        return call.execute();
    }

    public void cancel() {
        call.cancel();
    }
}
