package request;

import applog.api.Request;

public class RequestFactory {

    /** Type 1 gives a POST request, any other type a GET request. */
    public static Request create(int type) {
        return new Request.Builder().setMethod(type == 1 ? "POST" : "GET").build();
    }
}
