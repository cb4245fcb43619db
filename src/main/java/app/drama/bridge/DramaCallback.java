/*
 * Receives a drama list with extra data on success, or an error code and message.
 */
package app.drama.bridge;

import com.smart.drama.bean.ShortPlay;

import java.util.List;
import java.util.Map;

public interface DramaCallback {
    void onSuccess(List<? extends ShortPlay> result, Map<String, Object> extra);

    void onError(int code, String msg);
}
