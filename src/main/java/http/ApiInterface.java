package http;

import com.google.gson.JsonObject;
import com.smart.drama.network.resp.JsonResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * Config endpoint: its path, and the call HttpManager.create makes on it.
 */
public interface ApiInterface {

    static String getConfig() {
        return "api/config";
    }

    @GET
    Call<JsonResult<JsonObject>> get(@Url String path, @Header("appKey") String appKey);
}
