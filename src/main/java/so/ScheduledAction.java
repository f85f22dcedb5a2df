/*
 * Runs one action on a worker thread and also serves as its Subscription. A CompositeSubscription
 * gathers the executor's Future, the parent-removal hook and any added subscriptions, so a single
 * unsubscribe releases all of them. run stores the running thread, calls the action, and sends any
 * throwable to the plugin error handler and then to the thread's uncaught handler. It always
 * unsubscribes at the end.
 */
package so;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.exceptions.OnErrorNotImplementedException;
import rx.functions.Action0;
import rx.plugins.RxJavaPlugins;
import rx.subscriptions.CompositeSubscription;

/**
 * The referenced thread is the one running the action, used to decide whether cancelling may
 * interrupt.
 */
public final class ScheduledAction extends AtomicReference<Thread> implements Runnable, Subscription {
    /**
     * When built by NewThreadWorker, this is the action already passed through the schedulers
     * hook.
     */
    final Action0 action;
    /**
     * A CompositeSubscription that is already unsubscribed unsubscribes anything added to it later
     * at once.
     */
    final CompositeSubscription subscriptions;

    public ScheduledAction( Action0 action) {
        this.action = action;
        this.subscriptions = new CompositeSubscription();
    }


    public void add(final Future<?> f) {
        // If the action already finished and unsubscribed, the composite cancels this Future at
        // once, which has no effect on a task that has completed.
        subscriptions.add(new FutureCancellation(f));
    }


    public void add( final Subscription s) {
        subscriptions.add(s);
    }

    /**
     * Registers a subscription that removes this action from the parent
     * once this action is unsubscribed.
     */
    public void addParent( CompositeSubscription parent) {
        // Meant for a parent that already holds this action; the parent drops it once this action
        // unsubscribes, so finished actions do not pile up there.
        subscriptions.add(new ParentRemovingSubscription(this, parent));
    }

    @Override
    public void unsubscribe() {
        // Only unsubscribes when isUnsubscribed() reports false.
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }


    @Override
    public void run() {
        // The lazySet below is enough: only the running thread has to see its own write, and any
        // other thread reads a value that cannot equal itself.
        try {
            // Set before the action runs so a cancel from inside it is seen as coming from this
            // thread.
            lazySet(Thread.currentThread());
            action.call();
        } catch (Throwable e) {
             Throwable error;
            if (e instanceof OnErrorNotImplementedException) {
                // OnErrorNotImplementedException gets a message naming missing onError handling;
                // anything else is reported as fatal.
                error = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", e);
            } else {
                error = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", e);
            }
            // Both handlers get the same wrapper, with the original throwable as its cause.
            RxJavaPlugins.getInstance().getErrorHandler().handleError(error);
             Thread thread = Thread.currentThread();
            // After the hook, the error also goes to the thread's uncaught handler.
            thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
        } finally {
            // Always unsubscribes, which cancels the future and removes this action from its
            // parent.
            unsubscribe();
        }
    }

    /**
     * An inner class, so unsubscribe can compare the stored running thread of the outer class with
     * the calling thread.
     */
    private final class FutureCancellation implements Subscription {

        private final Future<?> future;

        private FutureCancellation(Future<?> future) {
            this.future = future;
        }

        @Override
        public void unsubscribe() {
            // A cancel from another thread interrupts the run; from the running thread itself it
            // does not interrupt itself.
            if (get() != Thread.currentThread()) {
                // Interrupting lets an action blocked in a sleep or wait stop, for example when
                // the worker is unsubscribed while the action waits.
                future.cancel(true);
            } else {
                future.cancel(false);
            }
        }

    }

    /**
     * Removes a child subscription from a parent composite subscription when this completes
     * or unsubscribes.
     */
    private static final class ParentRemovingSubscription extends AtomicBoolean
            implements Subscription {
        /**
         * The child removed from the parent; addParent passes the ScheduledAction itself.
         */
        final Subscription subscription;
        final CompositeSubscription parent;

        public ParentRemovingSubscription( Subscription subscription,
                 CompositeSubscription parent) {
            this.subscription = subscription;
            this.parent = parent;
        }

        @Override
        public void unsubscribe() {
            // The flag makes the parent removal happen at most once, even if unsubscribe() is called
            // repeatedly or concurrently.
            if (compareAndSet(false, true)) {
                parent.remove(subscription);
            }
        }
    }
}
