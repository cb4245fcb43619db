/*
 * Bus event posted after each DJX start attempt, carrying its success flag.
 */
package app.drama.bridge;

import bus.BusEvent;

public class StartEvent extends BusEvent {
    public boolean success ;

    public StartEvent(boolean success) {
        this.success = success;
    }
}
