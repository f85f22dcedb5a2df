/*
 * Parcelable creator that rebuilds an l_2 from a parcel whose fields are each tagged with a header
 * id. Fields may come in any order, and a field that is absent keeps its default.
 */
package location3;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRequestParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean booleanValue = false;

        int intValue = 0;
        // Defaults used when a field is absent. For example, a parcel holding only field 2 with
        // value 5 yields l_2(Long.MAX_VALUE, 5, false).
        long longValue = Long.MAX_VALUE;

        // end marks where this object's data stops, and the loop reads fields until the position
        // reaches it.
        int end = ob.b_2.C(parcel);
        while (parcel.dataPosition() < end) {
            int header = ob.b_2.s(parcel);
            // Ids map as follows: 1 is the long, 2 the int and 3 the boolean. Any other id is
            // skipped with B, so unknown fields do not stop the read.
            final int fieldid = ob.b_2.k(header);
            if (fieldid != 1) {
                if (fieldid != 2) {
                    if (fieldid != 3) {
                        ob.b_2.B(parcel, header);
                    } else {
                        booleanValue = ob.b_2.l(parcel, header);
                    }
                } else {
                    intValue = ob.b_2.u(parcel, header);
                }
            } else {
                longValue = ob.b_2.x(parcel, header);
            }
        }

        // end is passed to j once every field has been read.
        ob.b_2.j(parcel, end);
        // Constructor argument order is long, int, boolean, matching field ids 1, 2 and 3.
        return new l_2(longValue, intValue, booleanValue);

    }

    @Override
    public final Object[] newArray(int size) {
        return new l_2[size];
    }
}
