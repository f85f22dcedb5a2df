/*
 * Mutable record of one log call, filled field by field through setters; in this code only the
 * CoreLogger it came from can be read back.
 */
package logadapter;

import logging.Marker;

import helpers.CoreLogger;

public class LogEvent implements LogEventData{
    long timestamp;
    Level level;
    String loggerName;
    String message;
    String threadName;
    Throwable throwable;
    CoreLogger logger;
    /**
     * Format arguments; may be null when the call carried none.
     */
    Object[] arguments;

    public CoreLogger  getLogger() {
        return this.logger;
    }

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogger(CoreLogger logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    /**
     * The marker is accepted but not stored, so it is lost from the event.
     */
    public void setMarker(Marker m) {

    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimestamp(long time) {
        this.timestamp = time;
    }
}
