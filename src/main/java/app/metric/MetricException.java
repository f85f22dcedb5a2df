package app.metric;

/**
 * Exception thrown when Metric calculation faced an error.
 */
public class MetricException extends Exception {
    /**
     * Thrown when something relating to metric calculation went wrong.
     */

    public MetricException(String message) {
        // The message describes the metric failure.
        super(message);
    }

}
