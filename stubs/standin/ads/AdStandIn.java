// Test switch of the ad SDK stand-in (com.smart.system.advertisement.JJAdManager): only a test
// sets it, to make requests for an ad id answer with an error. Nothing in the app calls it.
package standin.ads;

import java.util.HashSet;
import java.util.Set;

public final class AdStandIn {
    private static final Set<String> failing = new HashSet<>();

    private AdStandIn() {
    }

    /** Requests for this ad id answer with an error until reset(). */
    public static void fail(String adId) {
        failing.add(adId);
    }

    public static void reset() {
        failing.clear();
    }

    public static boolean fails(String adId) {
        return failing.contains(adId);
    }
}
