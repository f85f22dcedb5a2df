package upload;

/**
 * One database write, run by the repositories' retry helper (retried while the database is
 * locked) or by an uploader's executeSafely.
 */
public interface DbOperation {
    void run();
}
