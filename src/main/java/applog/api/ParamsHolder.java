/*
 * Supplies string parameters as a map. AppLogApi accepts one through setParamsProvider.
 */
package applog.api;

import java.util.Map;

public interface ParamsHolder {
    Map<String, String> getParams();
}
