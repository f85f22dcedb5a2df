package so;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import rx.core.d_2;
import rx.core.f_2;

import uo.e_2;

public class a_2 extends d_2.a_2 implements f_2 {
    volatile boolean unsubscribed;
    private final ScheduledExecutorService executor;
    private final e_2 schedulerHook;

    public a_2( ThreadFactory threadFactory) {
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
                        uo.d_2.b().a().a(e);
                    }
                    break;
                }
            }

        schedulerHook = uo.d_2.b().e();
    }


    @Override
    public f_2 b( ro.a_2 action) {
        // A zero delay takes the submit path in f, so the null unit is never read.
        return c(action, 0, null);
    }


    @Override
    public f_2 c(
             final ro.a_2 action, final long delayTime,  final TimeUnit unit) {

        // After d() no action is queued.
        if (unsubscribed) {
            return rx.subscriptions.d_2.d();
        }

        return f(action, delayTime, unit);
    }

    @Override
    public void d() {
        unsubscribed =true;
        // shutdownNow also interrupts an action already running.
        executor.shutdownNow();
    }

    /**
     * Unlike c, this does not check unsubscribed.
     */
    public b_2 f( ro.a_2 action,
            long delayTime,  TimeUnit unit) {

         ro.a_2 decoratedAction = schedulerHook.e(action);

         b_2 run = new b_2(decoratedAction);

        Future<?> f;
        if (delayTime <= 0) {
            f = executor.submit(run);
        } else {
            f = executor.schedule(run, delayTime, unit);
        }
        // The future is attached after submission, so the action may already be running by then.
        run.a(f);

        return run;
    }
}
