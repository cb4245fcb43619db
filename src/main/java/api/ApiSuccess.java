/*
 * Exposes the shared success result from ApiErrors under this class.
 */
package api;

import errors.ApiErrors;

public class ApiSuccess {
    public static final ApiError SUCCESS = ApiErrors.SUCCESS;
}
