/*
 * Pairs a meeting id with its geofence count.
 */
package fenbevia.co.in.sensephone.model;

public class GeofenceCountForMeeting {
    public String meetingId;
    public int geofenceCount;
}
