/*
 * Keeps one OkHttpClient with 10-second connect, read and write timeouts, whose interceptor passes
 * each outgoing request through addHeaders before it is sent. service rebuilds the shared Retrofit
 * only when there is none yet or when ServerConfig.navBaseUrl no longer matches the URL it was
 * last built with. It then creates the requested service interface from that Retrofit, and create
 * uses this to wrap ApiInterface.get in an ApiCall.
 */
package http;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.smart.drama.SmartApplication;
import com.smart.drama.bean.UserLoginInfo;
import com.smart.drama.network.resp.JsonResult;

import java.util.concurrent.TimeUnit;

import app.drama.data.ModelRegistry;
import app.init.ServerConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import utils.AppInfo;

/**
 * Builds the Retrofit services of the app's backend. The base URL is ServerConfig.navBaseUrl, read
 * on every call; every request carries the app's headers and, once logged in, token and userid.
 */
public class HttpManager {
    /**
     * Built when the class loads, so the client and its interceptor exist before the first
     * getInstance call.
     */
    private static final HttpManager instance = new HttpManager();
    private final OkHttpClient client;
    /**
     * retrofit and baseUrl are assigned together, only inside the synchronized service, so baseUrl
     * always names the URL this retrofit was built with.
     */
    private Retrofit retrofit;
    private String baseUrl;

    private HttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(addHeaders(chain.request())))
                .build();
    }

    public static HttpManager getInstance() {
        return instance;
    }

    private static Request addHeaders(Request request) {
        Context context = SmartApplication.getInstance();
        Request.Builder builder = request.newBuilder()
                .header("pkg", context.getPackageName())
                .header("version", AppInfo.getVersionName(context))
                .header("channel", SmartApplication.getChannel());
        // An appKey already on the request, such as the one ApiInterface.get sends as a header, is
        // kept; only requests without one get the app's own key.
        if (request.header("appKey") == null) {
            builder.header("appKey", AppInfo.getAppKey(context));
        }
        // token and userid are sent only while login info exists, and each one only when it is
        // non-null, so a half-filled login still sends the field it has.
        UserLoginInfo loginInfo = ModelRegistry.getLoginModel().getLoginInfo();
        if (loginInfo != null) {
            if (loginInfo.token != null) {
                builder.header("token", loginInfo.token);
            }
            if (loginInfo.userid != null) {
                builder.header("userid", loginInfo.userid);
            }
        }
        return builder.build();
    }

    public synchronized <S> S service(Class<S> service) {
        // A changed ServerConfig.navBaseUrl takes effect on the next service call; services
        // created before the change keep the old base URL.
        if (retrofit == null || !ServerConfig.navBaseUrl.equals(baseUrl)) {
            baseUrl = ServerConfig.navBaseUrl;
            // The Gson converter reads and writes only fields marked @Expose.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                    .build();
        }
        return retrofit.create(service);
    }

    public ApiCall<JsonResult<JsonObject>> create(String appKey, String path) {
        return new ApiCall<>(service(ApiInterface.class).get(path, appKey));
    }
}
