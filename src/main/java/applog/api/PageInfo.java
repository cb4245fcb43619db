/*
 * Describes a page by its path, its title and a JSON form.
 */
package applog.api;

import org.json.JSONObject;

public interface PageInfo {
    String path();
    String title();
    JSONObject getJson();
}
