package x5;

/**
 * A delayed deeplink found for this install.
 */
public interface DeeplinkInfo {

    String getDeeplink();
}
