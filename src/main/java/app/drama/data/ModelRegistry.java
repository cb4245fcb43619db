/*
 * An eagerly created singleton that owns one instance of each data model and hands them out
 * through static getters. init loads the saved login info and the local common config, then
 * requests the config. Once a non-default config arrives, init starts a login-info fetch with no
 * callback, which fills the login model for later callers.
 */
package app.drama.data;

import android.content.Context;

import com.smart.drama.SmartApplication;
import com.smart.drama.bean.CommonConfigBean;

public class ModelRegistry {
    private static ModelRegistry instance = new ModelRegistry();
    private LoginInfoModel loginModel;
    private ChannelsModel channelsModel;
    private CategoryModel categoryModel;
    private ChannelPlatesModel channelPlatesModel;
    private CommonConfigModel commonConfigModel;

    private ModelRegistry() {
        // LoginInfoModel has a package-private constructor, so code outside this package gets it
        // only through this registry.
        loginModel = new LoginInfoModel();
        categoryModel = new CategoryModel();
        commonConfigModel = new CommonConfigModel();
        channelPlatesModel = new ChannelPlatesModel();
        channelsModel = new ChannelsModel();
    }

    public static ModelRegistry getInstance() {
        return instance;
    }

    public static LoginInfoModel getLoginModel() {
        return getInstance().loginModel;
    }
    public static ChannelPlatesModel getChannelPlatesModel() {
        return getInstance().channelPlatesModel;
    }

    public static ChannelsModel getChannelsModel() {
        return getInstance().channelsModel;
    }

    public static CommonConfigModel getCommonConfigModel() {
        return getInstance().commonConfigModel;
    }

    public static CommonConfigBean getCommonConfig() {
        return getCommonConfigModel().getConfigInfo();
    }

    public void init(Context context) {
        loginModel.loadFromCache(context);

        commonConfigModel.loadLocalConfig(context);
        getCommonConfigModel().fetchConfigInfo(SmartApplication.getInstance(), false, new CommonConfigModel.CommonConfigCallback() {
            @Override
            public void onResult(CommonConfigBean commonConfigBean, int code) {
                // A default config, such as the "{}" fallback, skips the login fetch.
                if (commonConfigBean != null && !commonConfigBean.isDefault()) {
                    getLoginModel().fetchLoginInfo(null);
                }
            }
        });
    }

}
