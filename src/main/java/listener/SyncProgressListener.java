/*
 * A syncer reports through onProgress; downloadCounts holds one entry per entity it downloads.
 */
package listener;

/**
 * Told by a syncer how far it got: records to upload, records uploaded, and the download count
 * of each entity (-1 until that entity has been fetched).
 */
public interface SyncProgressListener {
    void onProgress(int total, int synced, int[] downloadCounts);
}
