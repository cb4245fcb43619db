/*
 * Singleton entry to the backend's drama endpoints. Each method asks HttpManager for the
 * DramaService implementation and wraps the Retrofit Call it returns in an ApiCall, which the
 * caller then runs. Arguments pass through unchanged except for the push binding, whose body is
 * built here.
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

import http.ApiCall;
import http.HttpManager;

/**
 * The backend's drama calls; results reach the DataCallback on the main thread.
 */
public class DramaApi {
    /**
     * Built eagerly when the class loads, so getInstance needs no locking and never returns null.
     */
    private static final DramaApi instance = new DramaApi();

    public static DramaApi getInstance() {
        return instance;
    }

    /**
     * Fetched on every request rather than kept, so each call uses whatever service HttpManager
     * hands out at that moment.
     */
    private DramaService service() {
        return HttpManager.getInstance().service(DramaService.class);
    }

    public ApiCall<JsonResult<UserLoginInfo>> getLoginInfo(int type) {
        return new ApiCall<>(service().getLoginInfo(type));
    }

    public ApiCall<JsonResult<List<ChannelBean>>> getChannels() {
        return new ApiCall<>(service().getChannels());
    }

    public ApiCall<JsonResult<List<PlateBean>>> getChannelPlates(Integer channelId, String channelName) {
        return new ApiCall<>(service().getChannelPlates(channelId, channelName));
    }

    public ApiCall<JsonResult<List<ShortPlay>>> getPlateDramas(Integer plateId, int page, int size) {
        return new ApiCall<>(service().getPlateDramas(plateId, page, size));
    }

    public ApiCall<JsonResult<Object>> uploadDrama(UploadDramaData data) {
        return new ApiCall<>(service().uploadDrama(data));
    }

    public ApiCall<JsonResult<Object>> uploadSearchWord(UploadSearchWordBean data) {
        return new ApiCall<>(service().uploadSearchWord(data));
    }

    public ApiCall<JsonResult<Object>> uploadActive(UploadBehaviorBody body) {
        return new ApiCall<>(service().uploadActive(body));
    }

    public ApiCall<JsonResult<Object>> bindPushToken(String deviceToken, String userid) {
        // Builds the two-field JSON body by hand; Gson stores a null token or user id as JSON null
        // instead of dropping the key.
        JsonObject body = new JsonObject();
        body.addProperty("deviceToken", deviceToken);
        body.addProperty("userid", userid);
        return new ApiCall<>(service().bindPushToken(body));
    }
}
