/*
 * Implements Logger2 by recording calls instead of writing them. Each logging method turns its
 * arguments into a LogEvent stamped with the current time and the calling thread's name, then
 * appends it to the queue supplied at construction. The overloads differ only in how they separate
 * format arguments from a throwable before handing off to enqueueEvent.
 */
package logadapter;

import logging.Logger2;
import logging.Marker;

import helpers.CoreLogger;
import helpers.LogArgs;

import java.util.Queue;

public class QueueLogger implements Logger2 {
    String name;
    CoreLogger logger;
    Queue<LogEvent> events;
    public QueueLogger(CoreLogger logger, Queue<LogEvent> events) {
        this.logger = logger;
        // The name is read once from the wrapped logger and copied into every event.
        this.name = logger.getName();
        this.events = events;
    }

    private void enqueueEvent(final Level level, final Marker marker, final String message, final Object[] args, final Throwable throwable) {
        final LogEvent event = new LogEvent();
        event.setTimestamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setLogger(logger);
        event.setLoggerName(name);
        event.setMarker(marker);
        event.setMessage(message);
        // The thread name is taken at call time, so it names the logging thread even if the queue
        // is read on another thread.
        event.setThreadName(Thread.currentThread().getName());
        event.setArguments(args);
        event.setThrowable(throwable);
        events.add(event);
    }

    /**
     * A Throwable in the last slot becomes the event's throwable rather than an argument; for
     * example, debug("x {}", 5, ex) yields arguments [5] and throwable ex, while debug("x {} {}",
     * 5, 6) yields [5, 6] and no throwable.
     */
    private  void enqueueWithArgs(Level level, final Marker marker, final String format, final Object arg1, final Object arg2) {
        if (arg2 instanceof Throwable) {
            enqueueEvent(level, marker, format, new Object[]{arg1}, (Throwable) arg2);
        } else {
            enqueueEvent(level, marker, format, new Object[]{arg1, arg2}, null);
        }
    }

    private void enqueueVarargs(Level level, final Marker marker, final String format, final Object[] args) {
        // When the helper reports a throwable candidate, the event gets it as its throwable along
        // with the helper's trimmed copy of the arguments; otherwise the array is stored as given.
        Throwable throwable = LogArgs.getThrowableCandidate(args);
        if (throwable != null) {
            enqueueEvent(level, marker, format, LogArgs.trimmedCopy(args), throwable);
        } else {
            enqueueEvent(level, marker, format, args, null);
        }
    }

    private void enqueueThrowable(Level level, final Marker marker, final String message, final Throwable throwable) {
        // Arguments are null here; the message-only methods also come through here, passing a null
        // throwable.
        enqueueEvent(level, marker, message, null, throwable);
    }

    private void enqueueSingleArg(Level level, final Marker marker, final String message, final Object arg) {
        enqueueEvent(level, marker, message, new Object[]{arg}, null);
    }


    @Override
    public void error(String msg, Throwable t) {
        Level levelToUse = Level.ERROR;
        enqueueThrowable(levelToUse, null, msg, t);
    }

    @Override
    public void debug(String msg) {
        Level levelToUse = Level.DEBUG;
        enqueueThrowable(levelToUse, null, msg, null);
    }

    @Override
    public void warn(String format, Object arg) {
        Level levelToUse = Level.WARN;
        enqueueSingleArg(levelToUse, null, format, arg);
    }

    @Override
    public void debug(String format, Object arg1, Object arg2) {
        Level levelToUse = Level.DEBUG;
        enqueueWithArgs(levelToUse, null, format, arg1, arg2);
    }

    @Override
    public boolean isDebugEnabled() {
        // Always true, so no debug call is filtered out by this logger.
        return true;
    }

    @Override
    public void trace(String format, Object arg) {
        Level levelToUse = Level.TRACE;
        enqueueSingleArg(levelToUse, null, format, arg);
    }

    @Override
    public void trace(String format, Object arg1, Object arg2) {
        Level levelToUse = Level.TRACE;
        enqueueWithArgs(levelToUse, null, format, arg1, arg2);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isTraceEnabled() {
        // Always true as well, so trace calls are never skipped here.
        return true;
    }

    @Override
    public void debug(String format, Object arg) {
        Level levelToUse = Level.DEBUG;
        enqueueSingleArg(levelToUse, null, format, arg);
    }

    @Override
    public void debug(String format, Object... arguments) {
        Level levelToUse = Level.DEBUG;
        enqueueVarargs(levelToUse, null, format, arguments);
    }

    @Override
    public void warn(String msg, Throwable t) {
        Level levelToUse = Level.WARN;
        enqueueThrowable(levelToUse, null, msg, t);
    }

    @Override
    public void trace(String msg) {
        Level levelToUse = Level.TRACE;
        enqueueThrowable(levelToUse, null, msg, null);
    }
}
