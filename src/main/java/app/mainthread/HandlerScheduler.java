package app.mainthread;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import oo.d_2;
import oo.f_2;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

@Deprecated
public class HandlerScheduler extends d_2 {

    private final Handler handler;

    /**
     * The handler decides the thread: each action runs on whatever looper this handler was created
     * with.
     */
    @Deprecated
    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Each call returns a fresh worker with its own subscription set, so disposing one worker
     * leaves actions posted through other workers pending.
     */
    @Override
    public d_2.a_2 a() {
        return new HandlerWorker(handler);
    }

    private static class HandlerWorker extends d_2.a_2 {

        private final CompositeSubscription subscriptions = new CompositeSubscription();
        private final Handler handler;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public f_2 b(final ro.a_2 action) {
            return c(action, 0L, TimeUnit.MILLISECONDS);
        }

        @Override
        public f_2 c(final ro.a_2 action, long delayTime, TimeUnit unit) {
            // Wraps the action so it can be both posted to the handler as a Runnable and returned
            // as the subscription that cancels it.
            so.b_2 scheduledAction = new so.b_2(action);
            // Drop the pending callback from the handler when the action is unsubscribed
            scheduledAction.b(Subscriptions.create(new ro.a_2() {
                @Override
                public void call() {
                    handler.removeCallbacks(scheduledAction);
                }
            }));
            // Links the action to the worker's set before adding it, so it can take itself out of
            // the set when it ends.
            scheduledAction.c(subscriptions);
            subscriptions.a(scheduledAction);
            // The delay is converted to milliseconds, so sub-millisecond delays round down to
            // zero.
            handler.postDelayed(scheduledAction, unit.toMillis(delayTime));

            return scheduledAction;
        }

        @Override
        public void d() {
            subscriptions.d();
        }

    }
}
