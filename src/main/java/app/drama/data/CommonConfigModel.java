/*
 * Gives BaseConfigModel the Gson type for CommonConfigBean and an empty JSON object as the default
 * config, and exposes the loaded config. CommonConfigCallback gives callers a concrete callback
 * type.
 */
package app.drama.data;

import com.google.gson.reflect.TypeToken;
import com.smart.drama.bean.CommonConfigBean;
import com.smart.system.commonlib.data.BaseConfigModel;

import java.lang.reflect.Type;

public class CommonConfigModel extends BaseConfigModel<CommonConfigBean> {

    @Override
    protected Type getConfigType() {
        return new TypeToken<CommonConfigBean>() {
        }.getType();
    }

    @Override
    protected String getDefaultConfigFile() {
        return "{}";
    }

    public CommonConfigBean getConfig() { return getConfigInfo(); }
    public static class CommonConfigCallback extends LoadCallback<CommonConfigBean> {

    }
}
