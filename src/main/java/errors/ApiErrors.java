/*
 * Holds one shared ApiError per outcome: code 0 for success and -2 through -5 for response, empty,
 * exhausted and not-started failures.
 */
package errors;

import api.ApiError;

/**
 * Shared error values; callers compare them by identity.
 */
public class ApiErrors {
    public static final ApiError SUCCESS = new ApiError(0, "success");
    public static final ApiError RESPONSE_ERROR = new ApiError(-2, "response error");
    public static final ApiError NO_DATA = new ApiError(-3, "no data");
    public static final ApiError NO_MORE_DATA = new ApiError(-4, "no more data");
    public static final ApiError NOT_STARTED = new ApiError(-5, "not started");
}
