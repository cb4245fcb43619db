package abtest;

/**
 * Told when A/B test settings change.
 */
public interface AbTestCallback {
}
