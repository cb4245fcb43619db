package callback;

/**
 * Told the outcome of sending data.
 */
public interface ResultCallback {
}
