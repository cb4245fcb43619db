package app.event;

/**
 * Holds the properties attached to reported events.
 */
public interface DataHandler {
}
