package v4;

/**
 * Ignores a second click that comes within 500 ms of the last handled one, as {@link click.ClickListener}.
 */
public abstract class BaseClickListener extends click.ClickListener {
}
