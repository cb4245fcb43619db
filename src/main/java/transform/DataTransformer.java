package transform;

/**
 * Transforms data before it is sent.
 */
public interface DataTransformer {
}
