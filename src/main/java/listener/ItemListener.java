/*
 * Adds nothing to ItemEventListener; subclasses inherit its empty callbacks.
 */
package listener;

public abstract class ItemListener extends ItemEventListener {
}
