package app.metric;

/**
 * Returns a Distance(metric) between two vector.
 *
 * @param <V> Vector/Object type.
 */
public interface DistanceFunction<V> {
    /**
     * Return the distance between two vectors.
     *
     * @param vector1 Vector/Object 1
     * @param vector2 Vector 2
     * @return Distance(metric) between two vectors.
     */
    double distance(V vector1, V vector2);

}
