/*
 * Adapts an Android Handler into an RxJava Scheduler, so work runs on the thread that owns the
 * handler's looper. Each worker keeps a composite of its pending actions. Scheduling wraps the
 * action, posts it with a delay, and links it both ways to that composite. Unsubscribing either
 * the single action or the whole worker then removes the queued callback from the handler.
 */
package app.mainthread;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.internal.schedulers.ScheduledAction;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

@Deprecated
public class HandlerScheduler extends Scheduler {

    private final Handler handler;

    @Deprecated
    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler);
    }

    private static class HandlerWorker extends Scheduler.Worker {

        private final CompositeSubscription subscriptions = new CompositeSubscription();
        private final Handler handler;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Subscription schedule(final Action0 action) {
            return schedule(action, 0L, TimeUnit.MILLISECONDS);
        }

        @Override
        public Subscription schedule(final Action0 action, long delayTime, TimeUnit unit) {
            // Once the worker is unsubscribed, new work is refused with an already-unsubscribed
            // handle instead of being posted.
            if (subscriptions.isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }
            ScheduledAction scheduledAction = new ScheduledAction(action);
            // Drop the pending callback from the handler when the action is unsubscribed
            scheduledAction.add(Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    handler.removeCallbacks(scheduledAction);
                }
            }));
            // The parent link lets the action remove itself from the composite once it runs or is
            // unsubscribed; adding it to the composite lets the worker's unsubscribe cancel it.
            scheduledAction.addParent(subscriptions);
            subscriptions.add(scheduledAction);
            // TimeUnit.toMillis truncates, so a 500 microsecond delay becomes 0 ms and posts at
            // once.
            handler.postDelayed(scheduledAction, unit.toMillis(delayTime));

            return scheduledAction;
        }

        @Override
        public void unsubscribe() {
            subscriptions.unsubscribe();
        }

        @Override
        public boolean isUnsubscribed() {
            return subscriptions.isUnsubscribed();
        }

    }
}
