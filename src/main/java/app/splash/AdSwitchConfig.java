package app.splash;

/**
 * Which mediated ad networks are switched on; none are.
 */
public class AdSwitchConfig {
    private static final AdSwitchConfig instance = new AdSwitchConfig();

    public static AdSwitchConfig getInstance() {
        return instance;
    }

    public boolean isBaiduOn() {
        return false;
    }

    public boolean isGdtOn() {
        return false;
    }
}
