/*
 * Wraps a list of RoamEvent entries, which starts empty until setEvents replaces it.
 */
package com.valnetia.sdk.models.events;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class RoamEvents {

	private List<RoamEvent> events = new ArrayList<>();

	public List<RoamEvent> getEvents() {
		return events;
	}

	public void setEvents(List<RoamEvent> events) {
		this.events = events;
	}
}
