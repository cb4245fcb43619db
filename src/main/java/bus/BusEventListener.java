/*
 * Receives each event that BusManager delivers, on the main thread.
 */
package bus;

public interface BusEventListener {
    void onBusEvent(BusEvent event);
}
