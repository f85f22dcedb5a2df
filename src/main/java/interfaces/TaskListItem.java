package interfaces;

/**
 * An entry of the day's timeline (task, photo, automatic attendance), placed by time and location.
 */
public interface TaskListItem {
    int getTaskType();

    long getTimestamp();

    long getAscTimestamp();

    double getLat();

    double getLang();
}
