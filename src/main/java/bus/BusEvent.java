/*
 * Base type of every event that BusManager posts; it carries no data of its own.
 */
package bus;

public class BusEvent {
}
