/*
 * Ad request parameters that pass page id and scene unchanged to AdRequestParams.
 */
package ad;

import adconfig.AdRequestParams;

public class MyExtraBean extends AdRequestParams {

    public MyExtraBean(String pageId, String scene) {
        super(pageId, scene);
    }
}
