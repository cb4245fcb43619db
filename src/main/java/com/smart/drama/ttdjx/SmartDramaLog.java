/*
 * Carries one log event and a ShortPlay. The setters return this, so a record can be built in one
 * chained expression, e.g. new SmartDramaLog().setEvent(Event.CLIENT_SHOW).
 */
package com.smart.drama.ttdjx;

import com.smart.drama.bean.ShortPlay;

public class SmartDramaLog {

	public enum Event {
		APP_ACTIVATE,
		CLIENT_SHOW,
		ENTER_CATEGORY,
		STAY_CATEGORY,
	}

	private Event event;
	private ShortPlay shortPlay;

	public Event getEvent() {
		return event;
	}

	public ShortPlay getShortPlay() {
		return shortPlay;
	}

	public SmartDramaLog setEvent(Event event) {
		this.event = event;
		return this;
	}

	public SmartDramaLog setShortPlay(ShortPlay shortPlay) {
		this.shortPlay = shortPlay;
		return this;
	}
}
