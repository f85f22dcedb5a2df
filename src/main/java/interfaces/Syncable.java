/*
 * An uploader identifies each row by getUniqueID and calls markSynced on that row afterwards.
 */
package interfaces;

/**
 * A row that is uploaded to the server and then marked as synced locally.
 */
public interface Syncable {
    String getUniqueID();

    void markSynced();
}
