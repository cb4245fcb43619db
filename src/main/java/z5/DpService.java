/*
 * Wraps a Retrofit form POST to api/dp/deeplink and returns it as an ApiCall of DpResponseBean.
 * The call sends an Authorization header and puts user id, type and token in form fields. The Api
 * interface is fetched from HttpManager's service factory on every send, so the call always uses
 * that manager's current setup.
 */
package z5;

import com.smart.system.commonlib.module.dp.DpResponseBean;

import http.ApiCall;
import http.HttpManager;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The delayed-deeplink lookup with a signed bearer header.
 */
public class DpService {
    public static final DpService INSTANCE = new DpService();

    public interface Api {
        @FormUrlEncoded
        @POST("api/dp/deeplink")
        Call<DpResponseBean> send(@Header("Authorization") String authorization, @Field("userId") String userId,
                                  @Field("type") int type, @Field("token") String token);
    }

    public ApiCall<DpResponseBean> send(String authorization, String userId, int type, String token) {
        return new ApiCall<>(HttpManager.getInstance().service(Api.class).send(authorization, userId, type, token));
    }
}
