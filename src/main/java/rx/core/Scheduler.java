package rx.core;

import rx.functions.Action0;

import java.util.concurrent.TimeUnit;

import rx.subscriptions.MultipleAssignmentSubscription;

public abstract class Scheduler {

    /**
     * Creates a new Worker2 that executes scheduled actions.
     *
     * @return the new worker
     */
    public abstract Worker2 createWorker();

    public static abstract class Worker2 implements Subscription {

        /**
         * Gets the current time.
         * @return the time in milliseconds
         */
        public long now() {
            return System.currentTimeMillis();
        }


        
        /**
         * Schedules an action to be executed.
         * @param action action to schedule.
         * @return a subscription for the scheduled action.
         */
        public abstract Subscription schedule(final Action0 action);

        /**
         * Schedules an action to be executed after delayTime.
         * @param action action to schedule.
         * @param delayTime time after which the action is to be executed.
         * @param unit time unit in which delayTime is expressed
         * @return a subscription for the scheduled action.
         */
        public abstract Subscription scheduleDelayed(final Action0 action, long delayTime, TimeUnit unit);

        /**
         * Schedules an action to be executed periodically. Each run reschedules the next one through
         * {@link #scheduleDelayed(Action0, long, TimeUnit)}, so that the n-th repetition starts at the
         * first start time plus n periods.
         * 
         * @param action The action to execute periodically.
         * @param initialDelay Time to wait before executing the action for the first time.
         * @param period The time interval to wait each time in between executing the action.
         * @param unit The time unit the interval above is given
         * @return A subscription to be able to unsubscribe from action.
         */
        public Subscription schedulePeriodically(final Action0 action, long initialDelay, long period, TimeUnit unit) {
            // Times are kept in nanoseconds. now() gives milliseconds, so it is scaled up. With
            // now() at 1,000 ms and a 2 s initial delay, the first run is due at 3,000,000,000 ns.
            final long periodNanos = unit.toNanos(period);
            final long firstNowNanos = TimeUnit.MILLISECONDS.toNanos(now());
            final long firstStartInNanos = firstNowNanos + unit.toNanos(initialDelay);

            // Since scheduleDelayed is called at every iteration, we need to subscribe a single subscription to 
            // allow unsubscription
            final MultipleAssignmentSubscription subscription = new MultipleAssignmentSubscription();
            subscription.set(this.scheduleDelayed(new Action0() {
                // This field lives on the Action instance, which reschedules itself, so it counts
                // completed runs across all repetitions.
                long count = 0;
                @Override
                public void call() {
                    // Checked before each run, so nothing executes or is rescheduled once
                    // subscription.isUnsubscribed() is true.
                    if (subscription.isUnsubscribed()) {
                        return;
                    }
                    action.call();

                    // Each start is the first start plus count periods, not the last run plus one
                    // period, so late runs don't push later ones back. With a 100 ms period the
                    // third repeat is due 300 ms after the first. If that moment has already
                    // passed, the delay handed on is negative.
                    long startInNanos = firstStartInNanos + (++count * periodNanos);
                    subscription.set(scheduleDelayed(this, startInNanos - TimeUnit.MILLISECONDS.toNanos(now()), TimeUnit.NANOSECONDS));
                }

            }, initialDelay, unit));

            return subscription;
        }

    }
}
