/*
 * A single write with no arguments and no result, handed as a lambda to
 * BatchUploader.executeSafely.
 */
package upload;

/**
 * One database write, run by a repository's retry or guard helper.
 */
public interface DbOperation {
    void run();
}
