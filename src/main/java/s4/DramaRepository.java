/*
 * Single shared instance that passes a plate id, page and page size to DramaApi unchanged and
 * returns its ApiCall, which the caller enqueues, executes or cancels.
 */
package s4;

import com.smart.drama.bean.ShortPlay;
import com.smart.drama.network.resp.JsonResult;

import java.util.List;

import api.DramaApi;
import http.ApiCall;

/**
 * Plate dramas for the plate paging of the drama library.
 */
public class DramaRepository {
    private static final DramaRepository instance = new DramaRepository();

    public static DramaRepository getInstance() {
        return instance;
    }

    public ApiCall<JsonResult<List<ShortPlay>>> fetchPlateDramas(Integer plateId, int page, int size) {
        return DramaApi.getInstance().getPlateDramas(plateId, page, size);
    }
}
