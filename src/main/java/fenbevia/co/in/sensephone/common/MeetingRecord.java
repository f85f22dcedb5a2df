/*
 * Gives all meeting-history entries one shape, so mixed kinds can share a list ordered by time.
 */
package fenbevia.co.in.sensephone.common;

/**
 * One entry of a meeting history: its kind (0 a task, 1 a filled form, 2 a photo, as the timeline rows tell
 * them apart) and the time it is ordered by.
 */
public interface MeetingRecord {
    int getTaskType();

    long getTimestamp();
}
