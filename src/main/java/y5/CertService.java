package y5;

import com.smart.drama.network.resp.JsonResult;
import com.smart.system.commonlib.util.oaid.OaidCertBean;

import http.HttpManager;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Fetches the OAID cert of a package from the backend; the caller executes the call on its own
 * background thread.
 */
public class CertService {
    private static final CertService instance = new CertService();

    public interface Api {
        @FormUrlEncoded
        @POST("api/oaid/cert")
        Call<JsonResult<OaidCertBean>> fetchCert(@Field("pkg") String pkg, @Field("pem") String pem);
    }

    public static CertService getInstance() {
        return instance;
    }

    public Call<JsonResult<OaidCertBean>> fetchCert(String pkg, String pem) {
        return HttpManager.getInstance().service(Api.class).fetchCert(pkg, pem);
    }
}
