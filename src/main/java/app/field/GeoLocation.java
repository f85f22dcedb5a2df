/*
 * Carries an optional latitude, longitude, task ID and visit ID as a GraphQL input object, which
 * VisitsOptimizeInput uses for its start and end locations. Builder setters wrap each value in
 * Input.fromNullable, and build passes the four wrappers straight to the constructor. marshal
 * writes only the defined ones, so an untouched builder yields an object that writes no keys at
 * all. equals and the cached hashCode cover all four wrappers.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;

/**
 * Every field is optional, so build runs no checks. Each key is written only when its defined flag is
 * set.
 */
public final class GeoLocation implements InputType {
    /**
     * Written under the key "lat"; longitude goes out as "lon", so field names and output keys
     * differ.
     */
    private final Input<Double> latitude;

    private final Input<Double> longitude;

    private final Input<String> taskId;

    private final Input<String> visitId;

    private volatile transient int hashCodeCache;

    
    private volatile transient boolean hashCodeComputed;

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                if (latitude.defined) {
                    // writeDouble receives the wrapped Double. After latitude(null), defined is
                    // true and the value passed is null.
                    writer.writeDouble("lat", latitude.value);
                }
                if (longitude.defined) {
                    writer.writeDouble("lon", longitude.value);
                }
                if (taskId.defined) {
                    writer.writeCustom("taskID", DataType.ID, taskId.value != null ? taskId.value : null);
                }
                if (visitId.defined) {
                    writer.writeCustom("visitID", DataType.ID, visitId.value != null ? visitId.value : null);
                }
            }
        };
    }

    GeoLocation(Input<Double> latitude, Input<Double> longitude, Input<String> taskId,
            Input<String> visitId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.taskId = taskId;
        this.visitId = visitId;
    }

    public static GeoLocationBuilder newBuilder() {
        return new GeoLocationBuilder();
    }

    public static final class GeoLocationBuilder {
        /**
         * All four builder fields start absent, which is why a build with no setter calls still
         * gives a usable object.
         */
        private Input<Double> latitude = Input.absent();

        private Input<Double> longitude = Input.absent();

        private Input<String> taskId = Input.absent();

        private Input<String> visitId = Input.absent();

        GeoLocationBuilder() {
        }

        public GeoLocationBuilder latitude(Double latitude) {
            // fromNullable(null) still marks the field defined, so latitude(null) sends "lat" as
            // null rather than omitting it.
            this.latitude = Input.fromNullable(latitude);
            return this;
        }

        public GeoLocationBuilder longitude(Double longitude) {
            this.longitude = Input.fromNullable(longitude);
            return this;
        }

        public GeoLocationBuilder taskId(String taskId) {
            this.taskId = Input.fromNullable(taskId);
            return this;
        }

        public GeoLocationBuilder visitId(String visitId) {
            this.visitId = Input.fromNullable(visitId);
            return this;
        }

        public GeoLocation build() {
            // Any combination of the four fields, including none, gives a valid object.
            return new GeoLocation(latitude, longitude, taskId, visitId);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GeoLocation) {
            GeoLocation that = (GeoLocation) o;
            // All four wrappers must match. equals covers the same fields that hashCode mixes,
            // which keeps equal objects' hashes equal.
            return this.latitude.equals(that.latitude)
             && this.longitude.equals(that.longitude)
             && this.taskId.equals(that.taskId)
             && this.visitId.equals(that.visitId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCodeComputed) {
            // Same multiply-by-1000003-then-XOR mixing as the other input types here, over four
            // wrappers. The result is cached after the first call.
            int h = 1;
            h *= 1000003;
            h ^= latitude.hashCode();
            h *= 1000003;
            h ^= longitude.hashCode();
            h *= 1000003;
            h ^= taskId.hashCode();
            h *= 1000003;
            h ^= visitId.hashCode();
            hashCodeCache = h;
            hashCodeComputed = true;
        }
        return hashCodeCache;
    }
}
