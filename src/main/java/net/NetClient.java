package net;

/**
 * Network client used to send reported data.
 */
public interface NetClient {
}
