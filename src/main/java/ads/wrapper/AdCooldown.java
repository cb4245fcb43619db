/*
 * Records the time of moving to the background and reports whether at least the given interval has
 * passed since then. It reports false before any markBackground call and after markForeground.
 */
package ads.wrapper;

public class AdCooldown {
    private static long lastShownTime = 0;
    private static boolean loaded = false;

    public static boolean isCooldownOver(long cooldownMillis) {
        if (!loaded) {
            return false;
        }
        return (System.currentTimeMillis() - lastShownTime) >= cooldownMillis;
    }

    public static void markBackground() {
        lastShownTime = System.currentTimeMillis();
        loaded = true;
    }

    public static void markForeground() {
        loaded = false;
    }
}
