package so;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.core.f_2;

import qo.e_2;

import uo.d_2;

/**
 * The referenced thread is the one running the action, used to decide whether cancelling may
 * interrupt.
 */
public final class b_2 extends AtomicReference<Thread> implements Runnable, f_2 {
    final ro.a_2 action;
    final rx.subscriptions.b_2 subscriptions;

    public b_2( ro.a_2 action) {
        this.action = action;
        this.subscriptions = new rx.subscriptions.b_2();
    }


    public void a(final Future<?> f) {
        subscriptions.a(new FutureCancellation(f));
    }


    public void b( final f_2 s) {
        subscriptions.a(s);
    }

    /**
     * Registers a subscription that removes this action from the parent
     * once this action is unsubscribed.
     */
    public void c( rx.subscriptions.b_2 parent) {
        subscriptions.a(new ParentRemovingSubscription(this, parent));
    }

    @Override
    public void d() {
        // Only unsubscribes when c() reports false.
        if (!subscriptions.c()) {
            subscriptions.d();
        }
    }


    @Override
    public void run() {
        try {
            // Set before the action runs so a cancel from inside it is seen as coming from this
            // thread.
            lazySet(Thread.currentThread());
            action.call();
        } catch (Throwable e) {
             Throwable error;
            if (e instanceof e_2) {
                // e_2 gets a message naming missing onError handling; anything else is reported as
                // fatal.
                error = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", e);
            } else {
                error = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", e);
            }
            d_2.b().a().a(error);
             Thread thread = Thread.currentThread();
            // After the hook, the error also goes to the thread's uncaught handler.
            thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
        } finally {
            // Always unsubscribes, which cancels the future and removes this action from its
            // parent.
            d();
        }
    }

    private final class FutureCancellation implements f_2 {

        private final Future<?> future;

        private FutureCancellation(Future<?> future) {
            this.future = future;
        }

        @Override
        public void d() {
            // A cancel from another thread interrupts the run; from the running thread itself it
            // does not interrupt itself.
            if (get() != Thread.currentThread()) {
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
            implements f_2 {
        final f_2 subscription;
        final rx.subscriptions.b_2 parent;

        public ParentRemovingSubscription( f_2 subscription,
                 rx.subscriptions.b_2 parent) {
            this.subscription = subscription;
            this.parent = parent;
        }

        @Override
        public void d() {
            // The flag makes the parent removal happen at most once, even if d() is called
            // repeatedly or concurrently.
            if (compareAndSet(false, true)) {
                parent.e(subscription);
            }
        }
    }
}
