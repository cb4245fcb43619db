package adhelper;

/**
 * On an ad SDK's interstitial screen: the same countdown reminder as on a reward screen.
 */
public class InterstitialUnlockHelper extends RewardUnlockHelper {
}
