package utils;

/**
 * The app's preference file, as {@link r5.SpUtils}.
 */
public class PrefsUtil extends r5.SpUtils {
}
