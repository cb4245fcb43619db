/*
 * Wraps a numeric code in an ApiError whose message is a fixed prefix followed by the code.
 */
package s5;

import api.ApiError;

public class ErrorUtils {

    public static ApiError fromCode(int code) {
        return new ApiError(code, "dp error " + code);
    }

    public static ApiError fromVivoCode(int code) {
        return new ApiError(code, "vivo error " + code);
    }
}
