/*
 * Holds the upload and download counts for one sync run; success always starts false and is left
 * to the caller to set.
 */
package fenbevia.co.in.sensephone.model;

public class SyncMutationResult {
    public boolean success;
    public int uploadCount;
    public int downloadCount;

    public SyncMutationResult(int upCount,int downloadCount){
        this.success = false;
        this.uploadCount=upCount;
        this.downloadCount=downloadCount;
    }
}
