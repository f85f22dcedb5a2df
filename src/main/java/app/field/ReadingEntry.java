/*
 * Carries one reading as a GraphQL input object: an ID, two double readings, a photo ID, a
 * timestamp, and optional attendance, task, location and transport values. The builder collects
 * the values and build rejects the required references when null. marshal writes the five required
 * keys first, then each optional key only when its Input is defined. equals compares the doubles
 * by bit pattern, and hashCode mixes them through Double.hashCode, so the two agree even for NaN.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

public final class ReadingEntry implements InputType {
    private final String id;

    /**
     * Primitive double, so a value never set on the builder is 0.0 and is still written.
     */
    private final double initialReading;

    private final double userConfirmedReading;

    private final String photoId;

    /**
     * Boxed, which lets build detect a missing value with checkNotNull. It is written as a
     * DataType.LONG custom scalar.
     */
    private final Long timestamp;

    private final Input<String> attendanceId;

    private final Input<String> taskId;

    private final Input<Double> lat;

    private final Input<Double> lon;

    /**
     * Optional Integer, written with writeInt only when defined.
     */
    private final Input<Integer> modeOfTransport;

    private volatile transient int hashCodeCache;

    
    private volatile transient boolean hashCodeComputed;

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // Required keys are written unconditionally. build guarantees that id, photoId and
                // timestamp are non-null by this point.
                writer.writeCustom("id", DataType.ID, id);
                writer.writeDouble("initalReading", initialReading);
                writer.writeDouble("userConfirmedReading", userConfirmedReading);
                writer.writeCustom("photoID", DataType.ID, photoId);
                writer.writeCustom("timestamp", DataType.LONG, timestamp);
                // Optional fields follow. Each one is left out when absent and written, possibly
                // as null, when defined.
                if (attendanceId.defined) {
                    writer.writeCustom("attendanceID", DataType.ID, attendanceId.value != null ? attendanceId.value : null);
                }
                if (taskId.defined) {
                    writer.writeCustom("taskID", DataType.ID, taskId.value != null ? taskId.value : null);
                }
                if (lat.defined) {
                    writer.writeDouble("lat", lat.value);
                }
                if (lon.defined) {
                    writer.writeDouble("lon", lon.value);
                }
                if (modeOfTransport.defined) {
                    writer.writeInt("modeOfTransport", modeOfTransport.value);
                }
            }
        };
    }

    /**
     * Package-private, so instances come from ReadingEntryBuilder.build, which first passes id,
     * photoId and timestamp through Utils.checkNotNull.
     */
    ReadingEntry(String id, double initialReading, double userConfirmedReading, String photoId,
            Long timestamp, Input<String> attendanceId, Input<String> taskId, Input<Double> lat,
            Input<Double> lon, Input<Integer> modeOfTransport) {
        this.id = id;
        this.initialReading = initialReading;
        this.userConfirmedReading = userConfirmedReading;
        this.photoId = photoId;
        this.timestamp = timestamp;
        this.attendanceId = attendanceId;
        this.taskId = taskId;
        this.lat = lat;
        this.lon = lon;
        this.modeOfTransport = modeOfTransport;
    }

    public static ReadingEntryBuilder newBuilder() {
        return new ReadingEntryBuilder();
    }

    public static final class ReadingEntryBuilder {
        private String id;

        /**
         * Defaults to 0.0 when initialReading is never called; build does not check it.
         */
        private double initialReading;

        private double userConfirmedReading;

        private String photoId;

        /**
         * Stays null until timestamp is called, and build throws on null.
         */
        private Long timestamp;

        private Input<String> attendanceId = Input.absent();

        private Input<String> taskId = Input.absent();

        private Input<Double> lat = Input.absent();

        private Input<Double> lon = Input.absent();

        private Input<Integer> modeOfTransport = Input.absent();

        ReadingEntryBuilder() {
        }

        public ReadingEntryBuilder id(String id) {
            this.id = id;
            return this;
        }

        public ReadingEntryBuilder initialReading(double initialReading) {
            this.initialReading = initialReading;
            return this;
        }

        public ReadingEntryBuilder userConfirmedReading(double userConfirmedReading) {
            this.userConfirmedReading = userConfirmedReading;
            return this;
        }

        public ReadingEntryBuilder photoId(String photoId) {
            this.photoId = photoId;
            return this;
        }

        public ReadingEntryBuilder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public ReadingEntryBuilder attendanceId(String attendanceId) {
            // fromNullable(null) marks attendanceId defined, so marshal sends attendanceID as null
            // instead of leaving it out.
            this.attendanceId = Input.fromNullable(attendanceId);
            return this;
        }

        public ReadingEntryBuilder taskId(String taskId) {
            this.taskId = Input.fromNullable(taskId);
            return this;
        }

        /**
         * Checks run in the order id, photoId, timestamp. When several are missing, the exception
         * names id first.
         */
        public ReadingEntry build() {
            Utils.checkNotNull(id, "id == null");
            Utils.checkNotNull(photoId, "photoID == null");
            Utils.checkNotNull(timestamp, "timestamp == null");
            return new ReadingEntry(id, initialReading, userConfirmedReading, photoId, timestamp, attendanceId, taskId, lat, lon, modeOfTransport);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ReadingEntry) {
            ReadingEntry that = (ReadingEntry) o;
            // doubleToLongBits compares exact bit patterns, unlike ==. Two NaN readings count as
            // equal, while 0.0 and -0.0 do not.
            return this.id.equals(that.id)
             && Double.doubleToLongBits(this.initialReading) == Double.doubleToLongBits(that.initialReading)
             && Double.doubleToLongBits(this.userConfirmedReading) == Double.doubleToLongBits(that.userConfirmedReading)
             && this.photoId.equals(that.photoId)
             && this.timestamp.equals(that.timestamp)
             && this.attendanceId.equals(that.attendanceId)
             && this.taskId.equals(that.taskId)
             && this.lat.equals(that.lat)
             && this.lon.equals(that.lon)
             && this.modeOfTransport.equals(that.modeOfTransport);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            // Double.hashCode comes from the same bit pattern, which keeps hashCode consistent
            // with equals for NaN and signed zero.
            h ^= Double.valueOf(initialReading).hashCode();
            h *= 1000003;
            h ^= Double.valueOf(userConfirmedReading).hashCode();
            h *= 1000003;
            h ^= photoId.hashCode();
            h *= 1000003;
            // timestamp is non-null after build, so calling hashCode on the Long cannot meet a
            // null here.
            h ^= timestamp.hashCode();
            h *= 1000003;
            h ^= attendanceId.hashCode();
            h *= 1000003;
            h ^= taskId.hashCode();
            h *= 1000003;
            h ^= lat.hashCode();
            h *= 1000003;
            h ^= lon.hashCode();
            h *= 1000003;
            h ^= modeOfTransport.hashCode();
            hashCodeCache = h;
            hashCodeComputed = true;
        }
        return hashCodeCache;
    }
}
