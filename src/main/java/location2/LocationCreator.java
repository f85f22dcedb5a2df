/*
 * Rebuilds a LocationData from a safe parcel: the object header gives the end offset, then fields
 * are read by id until that offset is reached. The collected values go to the LocationData
 * constructor.
 */
package location2;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class LocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults; field 9 defaults to -1, every other
        // number to zero.
        String str = null;
        int i = 0;
        short s = 0;
        int i2 = 0;
        double d = 0.0d;
        double d2 = 0.0d;
        float f = 0.0f;
        long j = 0;
        int i3 = -1;
        // Fields may come in any order; a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    j = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    s = SafeParcelReader.readShort(parcel, header);
                    break;
                case 4:
                    d = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 5:
                    d2 = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 6:
                    f = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 7:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    i3 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids go to skipUnknownField, so extra fields do not stop the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks the read position against the end offset taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order differs from field-id order: field 7 (i) comes second and field 2 (j)
        // seventh.
        return new LocationData(str, i, s, d, d2, f, j, i2, i3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationData[i];
    }
}
