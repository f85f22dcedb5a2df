/*
 * Inserts one trip event into TripEventStore and reads it back by its plain type and by its
 * prefixed type, then deletes the trip's events. The plain type finds nothing that carries the
 * trip id, while the prefixed type finds the event.
 */
package app.talrevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Trip events are stored under the prefixed event type and found only by it. */
@RunWith(RobolectricTestRunner.class)
public class TripEventStoreTest {

    @Test
    public void eventTypeIsStoredWithTripPrefix() throws Exception {
        TripEventStore store = TripEventStore.getInstance(RuntimeEnvironment.getApplication());
        store.insertEvent("u1", "trip-1", null, "start", "2026-01-05T10:00:00.000Z");

        // getEvent gives back an object with a null trip id here rather than null itself, so the
        // lookup by the plain type fails only on its field.
        assertNull(store.getEvent("trip-1", "start").getTrip_id());
        assertEquals("trip-1", store.getEvent("trip-1", "contoso:trip:start").getTrip_id());
        assertEquals(1, store.getTripEvents("trip-1").size());

        store.deleteTripEvents("trip-1");
        assertEquals(0, store.getTripEvents("trip-1").size());
    }
}
