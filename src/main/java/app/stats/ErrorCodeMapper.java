/*
 * Turns a server code into an ApiError whose message embeds it, e.g. 500 gives "server error 500".
 */
package app.stats;

import api.ApiError;

public class ErrorCodeMapper {

    public static ApiError map(int code) {
        return new ApiError(code, "server error " + code);
    }
}
