/*
 * An RxJava 1 worker with its own single-thread scheduled executor. scheduleActual passes each
 * action through the schedulers hook and wraps it in a ScheduledAction. It then submits it at once
 * or after the delay and attaches the returned Future, so unsubscribing that one action cancels
 * it. unsubscribe on the worker sets the volatile flag, which stops new scheduling, and shuts the
 * executor down.
 */
package so;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;
import rx.subscriptions.Subscriptions;

public class NewThreadWorker extends Scheduler.Worker implements Subscription {
    /**
     * volatile, so a schedule call on any thread sees an unsubscribe at once.
     */
    volatile boolean unsubscribed;
    private final ScheduledExecutorService executor;
    /**
     * Read once at construction; a hook installed later does not reach this worker.
     */
    private final RxJavaSchedulersHook schedulerHook;

    public NewThreadWorker( ThreadFactory threadFactory) {
        // One thread, so actions on this worker run one at a time.
        executor = Executors.newScheduledThreadPool(1, threadFactory);

            // Looked up by reflection so an executor without setRemoveOnCancelPolicy just skips
            // it; when present, cancelled delayed actions leave the queue at once.
            for (Method m : executor.getClass().getMethods()) {
                if (m.getName().equals("setRemoveOnCancelPolicy") && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0] == boolean.class) {
                    try {
                        m.invoke(executor, true);
                    } catch (Exception e) {
                        // A failing invoke is reported to the plugin error handler, and
                        // construction carries on.
                        RxJavaPlugins.getInstance().getErrorHandler().handleError(e);
                    }
                    break;
                }
            }

        schedulerHook = RxJavaPlugins.getInstance().getSchedulersHook();
    }


    @Override
    public Subscription schedule( Action0 action) {
        // A zero delay takes the submit path in scheduleActual, so the null unit is never read.
        return schedule(action, 0, null);
    }


    @Override
    public Subscription schedule(
             final Action0 action, final long delayTime,  final TimeUnit unit) {

        // After unsubscribe() no action is queued.
        if (unsubscribed) {
            return Subscriptions.unsubscribed();
        }

        return scheduleActual(action, delayTime, unit);
    }

    @Override
    public void unsubscribe() {
        unsubscribed =true;
        // shutdownNow also interrupts an action already running.
        executor.shutdownNow();
    }

    /**
     * Unlike schedule, this does not check unsubscribed.
     */
    public ScheduledAction scheduleActual( Action0 action,
            long delayTime,  TimeUnit unit) {

         // The hook may wrap or replace the action; the returned one is what runs.
         Action0 decoratedAction = schedulerHook.onSchedule(action);

         ScheduledAction run = new ScheduledAction(decoratedAction);

        Future<?> f;
        // Zero or negative delays run as soon as the thread is free: a delayTime of -5 takes
        // submit rather than schedule, and the unit is never read.
        if (delayTime <= 0) {
            f = executor.submit(run);
        } else {
            f = executor.schedule(run, delayTime, unit);
        }
        // The future is attached after submission, so the action may already be running by then.
        run.add(f);

        // The caller can unsubscribe just this action, or register it with a parent through
        // addParent.
        return run;
    }
}
