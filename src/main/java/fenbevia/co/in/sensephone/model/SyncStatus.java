/*
 * Records when a named entity kind was last synced, kept as a long value.
 */
package fenbevia.co.in.sensephone.model;

public class SyncStatus {

    public String entity;
    public long syncedAt;
}
