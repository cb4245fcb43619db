package com.smart.drama.ttdjx;

import com.smart.drama.bean.IxdaTra;

/**
 * Setters return this for chaining. Both fields stay null until they are set.
 */
public class SmartDramaLog {

	public enum Event {
		APP_ACTIVATE,
		CLIENT_SHOW,
		ENTER_CATEGORY,
		STAY_CATEGORY,
	}

	private Event event;
	private IxdaTra ixdaTra;

	public Event getEvent() {
		return event;
	}

	public IxdaTra getIxdaTra() {
		return ixdaTra;
	}

	public SmartDramaLog setEvent(Event event) {
		this.event = event;
		return this;
	}

	public SmartDramaLog setIxdaTra(IxdaTra ixdaTra) {
		this.ixdaTra = ixdaTra;
		return this;
	}
}
