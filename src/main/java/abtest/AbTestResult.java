package abtest;

/**
 * A/B test settings of one scene.
 */
public interface AbTestResult {
}
