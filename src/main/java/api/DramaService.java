/*
 * Retrofit interface for the backend's drama endpoints, with paths resolved against the base URL.
 * Four GET reads turn their arguments into query parameters, and four POSTs send one body object
 * through the configured converter. Every call yields a JsonResult wrapping the payload type.
 */
package api;

import com.google.gson.JsonObject;
import com.smart.drama.analysis.uploadactive.UploadBehaviorBody;
import com.smart.drama.analysis.uploadactive.UploadDramaData;
import com.smart.drama.analysis.uploadactive.UploadSearchWordBean;
import com.smart.drama.bean.ChannelBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.bean.PlateBean;
import com.smart.drama.bean.UserLoginInfo;
import com.smart.drama.network.resp.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's drama endpoints, as Retrofit builds them.
 */
public interface DramaService {

    @GET("api/user/login")
    Call<JsonResult<UserLoginInfo>> getLoginInfo(@Query("type") int type);

    @GET("api/channels")
    Call<JsonResult<List<ChannelBean>>> getChannels();

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null channelId or
     * channelName is absent from the URL.
     */
    @GET("api/channel/plates")
    Call<JsonResult<List<PlateBean>>> getChannelPlates(@Query("channelId") Integer channelId, @Query("channelName") String channelName);

    /**
     * A null plateId is omitted; page and size are primitives and are always sent.
     */
    @GET("api/plate/dramas")
    Call<JsonResult<List<ShortPlay>>> getPlateDramas(@Query("plateId") Integer plateId, @Query("page") int page, @Query("size") int size);

    @POST("api/upload/drama")
    Call<JsonResult<Object>> uploadDrama(@Body UploadDramaData body);

    @POST("api/upload/search")
    Call<JsonResult<Object>> uploadSearchWord(@Body UploadSearchWordBean body);

    @POST("api/upload/active")
    Call<JsonResult<Object>> uploadActive(@Body UploadBehaviorBody body);

    @POST("api/push/bind")
    Call<JsonResult<Object>> bindPushToken(@Body JsonObject body);
}
