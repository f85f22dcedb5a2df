package com.valnetia.sdk.models.events;

import androidx.annotation.Keep;

/**
 * One event of an events payload ({@link RoamEvents}), handed to the receiver as it is.
 */
@Keep
public class RoamEvent {
}
