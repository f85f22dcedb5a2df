/*
 * Checks that a count of seconds is split into unit-suffixed parts from weeks down to seconds, and
 * that a negative count throws OutOfRangeException.
 */
package go;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DurationFormatTest {

    @Test
    public void splitsIntoWeeksDownToSeconds() {
        // Worked example: 694861 = 604800 + 86400 + 3600 + 60 + 1, so each unit gets exactly 1.
        // 7200 drops its zero units, and 0 still prints "0S".
        assertEquals("1W1D1H1M1S", DurationFormat.formatSeconds(694861));
        assertEquals("2H", DurationFormat.formatSeconds(7200));
        assertEquals("0S", DurationFormat.formatSeconds(0));
    }

    @Test(expected = OutOfRangeException.class)
    public void rejectsNegativeDuration() {
        DurationFormat.formatSeconds(-1);
    }
}
