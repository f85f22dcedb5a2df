package rx.core;

import rx.internal.util.SubscriptionList;

/**
 * An Observer whose subscriptions and request amount can be shared with a parent Subscriber.
 */
public abstract class Subscriber<T> implements Observer<T>, Subscription {

    private final Subscriber<?> parent;
    private final SubscriptionList subscriptions;

    /**
     * Keeps track of the current request amount.
     */
    private long requested = Long.MIN_VALUE; // default to not requested yet

    /**
     * The Producer set through {@link #setProducer(Producer)}.
     */
    private Producer producer;

    protected Subscriber() {
        this.parent = null;
        this.subscriptions = new SubscriptionList();
    }

    @Override
    public final void unsubscribe() {
        subscriptions.unsubscribe();
    }

    public final void add(Subscription s) {
        subscriptions.add(s);
    }

    public final boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }

    public void onStart() {
        // deliberately ignored (extend for behavior)
    }

    protected final void request(long n) {
        Producer producerToRequestFrom;
        // Before a Producer exists the amount is only stored, and a later call overwrites it
        // rather than adding to it. The producer's request runs outside the lock.
        synchronized (this) {
            if (producer != null) {
                producerToRequestFrom = producer;
            } else {
                requested = n;
                producerToRequestFrom = null;
            }
        }

        // if setProducer has been called, request from that producer
        if (producerToRequestFrom != null) {
            producerToRequestFrom.request(n);
        }
    }

    /**
     * Set the {@link Producer} to call when {@code request(n)} is called.
     * <p>
     * If there is a parent and nothing has been requested yet, the producer is handed to the parent.
     * Otherwise {@code request} is fired on the new {@code Producer} with the requested amount,
     * or {@code Long.MAX_VALUE} if nothing has been requested.
     */
    public void setProducer(Producer producer) {
        long toRequest;
        boolean passToSubscriber = false;
        synchronized (this) {
            toRequest = requested;
            this.producer = producer;
            // Long.MIN_VALUE means request was never called. Only then is the producer passed up
            // to a parent.
            passToSubscriber = parent != null && toRequest == Long.MIN_VALUE;
        }

        // do after releasing lock
        if (passToSubscriber) {
            parent.setProducer(producer);
        } else {
            // we execute the request with whatever has been requested (or Long.MAX_VALUE)
            if (toRequest == Long.MIN_VALUE) {
                producer.request(Long.MAX_VALUE);
            } else {
                producer.request(toRequest);
            }
        }
    }

    /**
     * Shares the subscriptions of the given parent.
     */
    protected Subscriber(Subscriber<?> parent) {
        this.parent = parent;
        // This uses the parent's container itself, so add, unsubscribe and isUnsubscribed on
        // either subscriber act on the same state.
        this.subscriptions = parent.subscriptions;
    }
}
