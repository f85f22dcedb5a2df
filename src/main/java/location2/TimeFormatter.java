/*
 * Formats a millisecond duration as compact units, largest first, into the caller's StringBuilder;
 * for example 90061001 becomes 1d1h1m1s1ms.
 */
package location2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeFormatter {
    private static final SimpleDateFormat formatWithMillis = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);
    private static final SimpleDateFormat formatWithoutMillis = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
    private static final StringBuilder sharedBuilder = new StringBuilder(33);

    public static void appendDuration(long duration, StringBuilder sb) {
        // Without this case every unit check below would fail on zero and nothing would be
        // appended.
        if (duration == 0) {
            sb.append("0s");
            return;
        }

        sb.ensureCapacity(sb.length() + 27);

        boolean overflowed = false;
        if (duration < 0) {
            sb.append("-");
            // Long.MIN_VALUE cannot be negated within a long, so it is clamped to Long.MAX_VALUE
            // and flagged so the sub-day part can be corrected after days are taken.
            if (duration != Long.MIN_VALUE) {
                duration = -duration;
            } else {
                duration = Long.MAX_VALUE;
                overflowed = true;
            }
        }

        if (duration >= 86400000) {
            sb.append(duration / 86400000L);
            sb.append("d");
            duration %= 86400000L;
        }

        if (overflowed) {
            // Sub-day remainder of -Long.MIN_VALUE, which Long.MAX_VALUE falls one short of.
            duration = 25975808L;
        }
        // Units whose count is zero are skipped, so -1500 prints -1s500ms and 60000 prints just
        // 1m.
        if (duration >= 3600000) {
            sb.append(duration / 3600000L);
            sb.append("h");
            duration %= 3600000;
        }
        if (duration >= 60000) {
            sb.append(duration / 60000L);
            sb.append("m");
            duration %= 60000;
        }
        if (duration >= 1000) {
            sb.append(duration / 1000L);
            sb.append("s");
            duration %= 1000;
        }
        if (duration > 0) {
            sb.append(duration);
            sb.append("ms");
        }
    }
}
