/*
 * Syncable app event record with short-named fields. A random UUID created per instance is its
 * unique sync id, and markSynced flips synced from its false default.
 */
package fenbevia.co.in.sensephone.model;

import java.util.UUID;

import interfaces.Syncable;

public class AppEvent implements Syncable {

    public long ts;
    public int po;
    public int eti;
    public String p2;
    public String p3;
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
