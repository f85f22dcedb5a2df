/*
 * Reads a LocationRequestUpdate back from a safe parcel: it collects the version, nested internal
 * request, PendingIntent, tag and three raw binders by field id. It then passes them to the
 * constructor, which wraps the binders in interfaces.
 */
package location2;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class LocationRequestUpdateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields stay null, and a missing version reads as 0 rather than the 2 the
        // factories use.
        int version = 0;
        LocationRequestInternal locationRequestInternal = null;
        IBinder listenerBinder = null;
        IBinder callbackBinder = null;
        PendingIntent pendingIntent = null;
        IBinder fusedCallbackBinder = null;
        String tag = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Ids 1 to 6 and 8 are known; id 7 and any other id go to skipUnknownField.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    locationRequestInternal = SafeParcelReader.createParcelable(parcel, header, LocationRequestInternal.CREATOR);
                    break;
                case 3:
                    listenerBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 5:
                    callbackBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    fusedCallbackBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 8:
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Binders stay raw here; turning them into interfaces is left to the constructor.
        return new LocationRequestUpdate(version, locationRequestInternal, listenerBinder, callbackBinder, pendingIntent, fusedCallbackBinder, tag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationRequestUpdate[i];
    }
}
