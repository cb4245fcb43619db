/*
 * Immutable pair of page id and scene that goes with an ad request.
 */
package adconfig;

public class AdRequestParams {

    public final String pageId;
    public final String scene;

    public AdRequestParams(String pageId, String scene) {
        this.pageId = pageId;
        this.scene = scene;
    }
}
