package refresh.listener;

/**
 * Decides where content scrolling meets its bounds in a refresh container.
 */
public interface ScrollController {
}
