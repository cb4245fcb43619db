/*
 * Shared error, code -6, for calls made before initialization.
 */
package stats;

import api.ApiError;

public class ErrorConstants {
    public static final ApiError NOT_INITIALIZED = new ApiError(-6, "not initialized");
}
