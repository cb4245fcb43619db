package app.stats;

import api.ApiError;

/**
 * Errors for the codes the app's server answers with.
 */
public class ApiErrorFactory {

    public static ApiError fromCode(int code) {
        return new ApiError(code, code == 1002 ? "login expired" : "server error " + code);
    }

    public static ApiError create(int code) {
        return fromCode(code);
    }
}
