/*
 * Holds mutable static strings for the navigation server base address and the settings file name.
 */
package app.init;

public class ServerConfig {

    // 导航服务器
    public static String navBaseUrl = "https://nav.vendor.example/";
    // 配置文件名称
    public static String settingsFileName = "SDK_Setting_YOUR_APP_ID.json";
}
