/*
 * Serializable upload item that pairs an in reading and an out reading of an odometer. Each side
 * has its own coordinates, timestamp, attendance and photo IDs, numeric reading, OCR reading with
 * confidence text, and connectivity flag. The constructor gives each instance a fresh random UUID
 * as odoReadingID. synced starts false, and both OCR confidence strings start empty rather than
 * null.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.UUID;

import interfaces.UploadItem;

public class OdoReadingV2 implements Serializable, UploadItem {
    public double inLat;
    public double inLon;
    public long inTimestamp;
    public String inAttendanceID;
    public String inPhotoID;
    public int inReading;
    public String outPhotoID;
    public int outReading;
    public long outTimestamp;
    public String outAttendanceID;
    public double outLat;
    public double outLon;
    public long createdTs;
    public long lastModifiedTs;
    public String odoReadingID;
    public String taskId;
    public boolean synced = false;

    public int inInternetConnected;
    public int outInternetConnected;

    public int inOcrReading;
    public String inOcrReadingConfidence = "";

    public int outOcrReading;
    public String outOcrReadingConfidence = "";
    public float totalKm;
    public int modeOfTransport;
    public double expenseRate;

    public int skip;
    public int isOdometerOcrEnabled;
    public String skipReason;

    public OdoReadingV2() {
        odoReadingID = UUID.randomUUID().toString();
    }
}
