/*
 * Outcome of a request: a numeric code, where 0 means success, or a string key, which forces the
 * code to -1 so keyed errors never count as success.
 */
package api;

/**
 * An error (or, with code 0, a success) of a request.
 */
public class ApiError {

    public final int code;
    public final String message;
    public final String key;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
        this.key = null;
    }

    public ApiError(String key, String message) {
        // Keyed errors always use -1, so isSuccess is false for them.
        this.code = -1;
        this.message = message;
        this.key = key;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "ApiError{code=" + code + ", key=" + key + ", message=" + message + "}";
    }
}
