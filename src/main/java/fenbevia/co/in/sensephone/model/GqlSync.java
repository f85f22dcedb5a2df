/*
 * Holds counters for photos, attendance, auto attendance, tasks, clients and completed forms. Each
 * record kind has both a total count and an unsynced count, each stored under a three-letter
 * Firebase key.
 */
package fenbevia.co.in.sensephone.model;

import com.google.firebase.database.PropertyName;

import java.io.Serializable;

public class GqlSync implements Serializable {

    @PropertyName("apc")
    public int allPhotoCount;

    @PropertyName("aac")
    public int allAttendanceCount;

    @PropertyName("aaa")
    public int allAutoAttendanceCount;

    @PropertyName("atc")
    public int allTaskCount;

    @PropertyName("acc")
    public int allClientCount;

    @PropertyName("afc")
    public int allCompletedFormDataCount;

    /**
     * Each unsynced counter pairs with the total of the same kind above, in the same order.
     */
    @PropertyName("upc")
    public int unsyncedPhotoCount;

    @PropertyName("uac")
    public int unsyncedAttendanceCount;

    @PropertyName("uaa")
    public int unsyncedAutoAttendanceCount;

    @PropertyName("utc")
    public int unsyncedTaskCount;

    @PropertyName("ucc")
    public int unsyncedClientCount;

    @PropertyName("ufc")
    public int unsyncedCompletedFormDataCount;

}
