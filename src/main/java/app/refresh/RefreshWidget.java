package app.refresh;

/**
 * A header or footer that can be placed in the refresh container.
 */
public interface RefreshWidget {
}
