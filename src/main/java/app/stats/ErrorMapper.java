package app.stats;

import api.ApiError;

/** Errors for the drama SDK's codes. */
public class ErrorMapper {

    public static ApiError fromCode(int code) {
        return new ApiError(code, "sdk error " + code);
    }
}
