package go;

public final class DurationFormat {

    /**
     * Rejects negatives and anything above Integer.MAX_VALUE so every later division works on a
     * bounded, non-negative value.
     */
    static void checkRange(final long duration) {
        if (duration < 0 || duration > Integer.MAX_VALUE) {
            throw new OutOfRangeException(duration);
        }
    }

    /**
     * Formats a {@code long} value as duration message.
     *
     * @param duration a duration in seconds, it must be non negative value within {@code Integer}
     *                 limit.
     * @return formatted duration string
     */
    public static String formatSeconds(final long duration) {
        checkRange(duration);

        StringBuilder builder = new StringBuilder();

        long seconds = duration % 60;
        long minutes = (duration / 60) % 60;
        long hours = (duration / 3600) % 24;
        // Days wrap at 7 because whole weeks are split out below; weeks themselves have no cap.
        // Example: 694861 seconds gives 1W1D1H1M1S.
        long days = (duration / 86400) % 7;
        long weeks = (duration / 604800);

        if (weeks > 0) {
            builder.append(weeks).append("W");
        }

        if (days > 0) {
            builder.append(days).append("D");
        }

        if (hours > 0) {
            builder.append(hours).append("H");
        }

        if (minutes > 0) {
            builder.append(minutes).append("M");
        }

        // Seconds print when zero only if every larger unit is zero, so an input of 0 yields "0S"
        // rather than an empty string.
        if (seconds > 0 || (weeks == 0 && days == 0 && hours == 0 && minutes == 0)) {
            builder.append(seconds).append("S");
        }

        return builder.toString();
    }
}
