/*
 * Serializable record of one call-log entry, holding its type code, duration, start and end times,
 * name and number. getCallType turns the type code into a localized label.
 */
package fenbevia.co.in.sensephone.model;

import android.content.Context;
import android.provider.CallLog;

import java.io.Serializable;

import fenbevia.co.in.sensephone.R;

public class CallDetail implements Serializable {
    public int type;
    public int duration;
    public long startTime, endTime;
    public String name;
    public String number;

    /**
     * Maps the CallLog.Calls type constants to string resources. Any code other than incoming or
     * outgoing, including codes not listed here, is labelled as a missed call.
     */
    public String getCallType(Context context) {
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                return context.getString(R.string.incoming_call);

            case CallLog.Calls.OUTGOING_TYPE:
                return context.getString(R.string.outgoing_call);

            case CallLog.Calls.MISSED_TYPE:
                return context.getString(R.string.missed_call);

            default:
                return context.getString(R.string.missed_call);
        }
    }

    @Override
    public String toString() {
        return "Type: " + type + ", Number: " + number;
    }
}
