package app.drama.bridge;

import com.smart.drama.bean.IxdaTra;

import java.util.List;
import java.util.Map;

/**
 * Receives a drama list with extra data on success, or an error code and message on failure.
 */
public interface DramaCallback {
    void onSuccess(List<? extends IxdaTra> result, Map<String, Object> extra);

    void onError(int code, String msg);
}
