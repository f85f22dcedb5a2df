/*
 * Syncable app state snapshot with short-named fields. A random UUID created per instance is its
 * unique sync id, and markSynced flips synced from its false default.
 */
package fenbevia.co.in.sensephone.model;

import java.util.UUID;

import interfaces.Syncable;

public class AppState implements Syncable {

    public long ts;
    public long ut;
    public int nfs;
    public float bl;
    public int flag;
    public boolean synced = false;
    public String id = UUID.randomUUID().toString();

    @Override
    public String getUniqueID() {
        return id;
    }

    @Override
    public void markSynced() {
        synced = true;
    }
}
