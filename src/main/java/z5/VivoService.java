/*
 * Wraps a Retrofit POST to api/dp/vivo and returns it as an ApiCall of DpResponseBean. App id,
 * timestamp, request id and app key travel as headers, and the VivoBodyBean goes as the request
 * body. Unlike DpService, nothing is form-encoded, so the body is written by the converter of
 * HttpManager's Retrofit instance.
 */
package z5;

import com.smart.system.commonlib.module.dp.DpResponseBean;
import com.smart.system.commonlib.module.dp.VivoBodyBean;

import http.ApiCall;
import http.HttpManager;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The delayed-deeplink lookup of the vivo channel.
 */
public class VivoService {
    public static final VivoService INSTANCE = new VivoService();

    public interface Api {
        @POST("api/dp/vivo")
        Call<DpResponseBean> send(@Header("appId") String appId, @Header("timestamp") String timestamp,
                                  @Header("requestId") String requestId, @Header("appKey") String appKey,
                                  @Body VivoBodyBean body);
    }

    public ApiCall<DpResponseBean> send(String appId, String timestamp, String requestId, String appKey, VivoBodyBean body) {
        return new ApiCall<>(HttpManager.getInstance().service(Api.class).send(appId, timestamp, requestId, appKey, body));
    }
}
