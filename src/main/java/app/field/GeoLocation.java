package app.field;

import d8.j_2;
import d8.k_2;

/**
 * Every field is optional, so build runs no checks. Each key is written only when its b flag is
 * set.
 */
public final class GeoLocation implements k_2 {
    private final j_2<Double> latitude;

    private final j_2<Double> longitude;

    private final j_2<String> taskId;

    private final j_2<String> visitId;

    private volatile transient int hashCodeCache;

    
    private volatile transient boolean hashCodeComputed;

    @Override
    public f8.f_2 a() {
        return new f8.f_2() {
            @Override
            public void a(f8.g_2 writer) {
                // If a flag is set, the lat and lon values are passed as boxed Doubles exactly as
                // stored.
                if (latitude.b) {
                    writer.e("lat", (Double) latitude.a);
                }
                if (longitude.b) {
                    writer.e("lon", (Double) longitude.a);
                }
                if (taskId.b) {
                    // If the flag is set but the ID is null, the key is still written, with null.
                    writer.d("taskID", DataType.ID, taskId.a != null ? (String) taskId.a : null);
                }
                if (visitId.b) {
                    writer.d("visitID", DataType.ID, visitId.a != null ? (String) visitId.a : null);
                }
            }
        };
    }

    GeoLocation(j_2<Double> latitude, j_2<Double> longitude, j_2<String> taskId,
            j_2<String> visitId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.taskId = taskId;
        this.visitId = visitId;
    }

    public static GeoLocationBuilder newBuilder() {
        return new GeoLocationBuilder();
    }

    public static final class GeoLocationBuilder {
        private j_2<Double> latitude = j_2.a();

        private j_2<Double> longitude = j_2.a();

        private j_2<String> taskId = j_2.a();

        private j_2<String> visitId = j_2.a();

        GeoLocationBuilder() {
        }

        public GeoLocationBuilder latitude(Double latitude) {
            this.latitude = j_2.b(latitude);
            return this;
        }

        public GeoLocationBuilder longitude(Double longitude) {
            this.longitude = j_2.b(longitude);
            return this;
        }

        public GeoLocation build() {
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
            // Equality compares the wrappers themselves, so it is only as exact as their equals.
            return this.latitude.equals(that.latitude)
             && this.longitude.equals(that.longitude)
             && this.taskId.equals(that.taskId)
             && this.visitId.equals(that.visitId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is cached once. It follows the same cache-then-flag order as the other types,
        // so readers never see a partial value.
        if (!hashCodeComputed) {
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
