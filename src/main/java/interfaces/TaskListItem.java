/*
 * Gives mixed timeline entries one shape on top of MeetingRecord: a type code, two timestamps, and
 * getLat/getLang coordinates.
 */
package interfaces;

/**
 * An entry of the day's timeline (task, photo, automatic attendance), placed by time and location.
 */
public interface TaskListItem extends fenbevia.co.in.sensephone.common.MeetingRecord {
    int getTaskType();

    long getTimestamp();

    long getAscTimestamp();

    double getLat();

    double getLang();
}
