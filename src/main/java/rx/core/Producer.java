package rx.core;

/**
 * Set on a Subscriber so that its request(n) calls reach the source of emissions.
 */
public interface Producer {

    /**
     * Request a certain maximum number of emissions to be sent by the Producer.
     * @param n the maximum number of emissions
     */
    void request(long n);

}
