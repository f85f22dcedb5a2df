package app.field;

import d8.j_2;
import d8.k_2;
import f8.r_2;

/**
 * Immutable value created through ReadingEntryBuilder. The writer, equals and hashCode each list
 * every field, so all three must change together.
 */
public final class ReadingEntry implements k_2 {
    private final String id;

    private final double initialReading;

    private final double userConfirmedReading;

    private final String photoId;

    private final Long timestamp;

    private final j_2<String> attendanceId;

    private final j_2<String> taskId;

    private final j_2<Double> lat;

    private final j_2<Double> lon;

    private final j_2<Integer> modeOfTransport;

    private volatile transient int hashCodeCache;

    
    private volatile transient boolean hashCodeComputed;

    @Override
    public f8.f_2 a() {
        return new f8.f_2() {
            @Override
            public void a(f8.g_2 writer) {
                writer.d("id", DataType.ID, id);
                writer.e("initalReading", initialReading);
                writer.e("userConfirmedReading", userConfirmedReading);
                writer.d("photoID", DataType.ID, photoId);
                writer.d("timestamp", DataType.LONG, timestamp);
                // The optional IDs, lat, lon and modeOfTransport are written only when their b
                // flag is set. If the flag is set but the value is null, the ID key is still
                // written, with null.
                if (attendanceId.b) {
                    writer.d("attendanceID", DataType.ID, attendanceId.a != null ? (String) attendanceId.a : null);
                }
                if (taskId.b) {
                    writer.d("taskID", DataType.ID, taskId.a != null ? (String) taskId.a : null);
                }
                if (lat.b) {
                    writer.e("lat", (Double) lat.a);
                }
                if (lon.b) {
                    writer.e("lon", (Double) lon.a);
                }
                if (modeOfTransport.b) {
                    writer.a("modeOfTransport", (Integer) modeOfTransport.a);
                }
            }
        };
    }

    /**
     * Package-private, so instances come from ReadingEntryBuilder.build, which first passes id,
     * photoId and timestamp through r_2.b.
     */
    ReadingEntry(String id, double initialReading, double userConfirmedReading, String photoId,
            Long timestamp, j_2<String> attendanceId, j_2<String> taskId, j_2<Double> lat,
            j_2<Double> lon, j_2<Integer> modeOfTransport) {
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
         * The two readings are primitives. An unset reading builds as 0.0, and build cannot tell
         * it apart from a real zero.
         */
        private double initialReading;

        private double userConfirmedReading;

        private String photoId;

        private Long timestamp;

        private j_2<String> attendanceId = j_2.a();

        private j_2<String> taskId = j_2.a();

        private j_2<Double> lat = j_2.a();

        private j_2<Double> lon = j_2.a();

        private j_2<Integer> modeOfTransport = j_2.a();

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
            this.attendanceId = j_2.b(attendanceId);
            return this;
        }

        public ReadingEntryBuilder taskId(String taskId) {
            this.taskId = j_2.b(taskId);
            return this;
        }

        public ReadingEntry build() {
            r_2.b(id, "id == null");
            r_2.b(photoId, "photoID == null");
            r_2.b(timestamp, "timestamp == null");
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
            // The doubles are compared by bit pattern, so NaN equals NaN and 0.0 differs from
            // -0.0. This matches the Double hash used below, so equal objects always get equal
            // hashes.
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
        // The hash is computed once and cached. The cache is written before the volatile flag, so
        // any thread that reads the flag as true also sees the value.
        if (!hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            // Double.valueOf(x).hashCode() folds the 64 bits into an int, which stays consistent
            // with the bitwise compare in equals.
            h ^= Double.valueOf(initialReading).hashCode();
            h *= 1000003;
            h ^= Double.valueOf(userConfirmedReading).hashCode();
            h *= 1000003;
            h ^= photoId.hashCode();
            h *= 1000003;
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
