/*
 * Re-exports the shared success result from ApiErrors for this package.
 */
package app.error;

import api.ApiError;
import errors.ApiErrors;

public class ApiResults {
    public static final ApiError SUCCESS = ApiErrors.SUCCESS;
}
