/*
 * Holds one location reading as an Apollo GraphQL input object, assembled through Builder and
 * written by marshaller(). build() requires id, timestamp and age to be non-null; the numeric
 * primitives stay 0 or 0.0 when their setters are never called. equals and hashCode compare
 * doubles by their bit patterns, and hashCode caches its result in two volatile fields.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Fields are final and set only by the package-private constructor, which Builder.build() calls.
 */
public final class LocationEvent2 implements InputType {

  private final String id;

  private final int eventTypeID;

  /**
   * Primitive double, always written; a builder that never sets it leaves 0.0, which looks the
   * same on the wire as a real 0.0. lat, lon, accuracy, speed and bearing all behave this way.
   */
  private final double lat;

  private final double lon;

  private final double accuracy;

  /**
   * Required Long, written with DataType.LONG; age follows the same rule.
   */
  private final Long timestamp;

  private final double speed;

  private final double bearing;

  private final Long age;

  /**
   * Always written with writeInt; it is 0 when setSrc is never called.
   */
  private final int src;

  /**
   * Absent until its setter runs; a null argument still marks it as set, and marshal then writes
   * the key with a null value.
   */
  private final Input<Long> elapsedRealTime;

  private final Input<Long> elapsedRealTimeAge;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  /**
   * Has no checks of its own; only build() enforces the non-null fields.
   */
  LocationEvent2(String id, int eventTypeID, double lat, double lon, double accuracy,
                 Long timestamp, double speed, double bearing, Long age, int src,
                 Input<Long> elapsedRealTime, Input<Long> elapsedRealTimeAge) {
    this.id = id;
    this.eventTypeID = eventTypeID;
    this.lat = lat;
    this.lon = lon;
    this.accuracy = accuracy;
    this.timestamp = timestamp;
    this.speed = speed;
    this.bearing = bearing;
    this.age = age;
    this.src = src;
    this.elapsedRealTime = elapsedRealTime;
    this.elapsedRealTimeAge = elapsedRealTimeAge;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every field is written except the two Input fields, which are written only when set.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeCustom("id", DataType.ID, LocationEvent2.this.id);
        writer.writeInt("eventTypeID", LocationEvent2.this.eventTypeID);
        writer.writeDouble("lat", LocationEvent2.this.lat);
        writer.writeDouble("lon", LocationEvent2.this.lon);
        writer.writeDouble("accuracy", LocationEvent2.this.accuracy);
        // timestamp, age and both elapsed fields share this DataType.LONG handle.
        DataType longType = DataType.LONG;
        writer.writeCustom("timestamp", longType, LocationEvent2.this.timestamp);
        writer.writeDouble("speed", LocationEvent2.this.speed);
        writer.writeDouble("bearing", LocationEvent2.this.bearing);
        writer.writeCustom("age", longType, LocationEvent2.this.age);
        writer.writeInt("src", LocationEvent2.this.src);
        // Optional fields are written only when they were explicitly set
        if (LocationEvent2.this.elapsedRealTime.defined) {
          writer.writeCustom("elapsedRealTime", longType,
              LocationEvent2.this.elapsedRealTime.value != null ? LocationEvent2.this.elapsedRealTime.value : null);
        }
        if (LocationEvent2.this.elapsedRealTimeAge.defined) {
          writer.writeCustom("elapsedRealTimeAge", longType,
              LocationEvent2.this.elapsedRealTimeAge.value != null ? LocationEvent2.this.elapsedRealTimeAge.value : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocationEvent2) {
      LocationEvent2 that = (LocationEvent2) o;
      // doubleToLongBits makes NaN equal to NaN and keeps 0.0 and -0.0 apart. This matches
      // Double.hashCode, so equal values always hash alike.
      return this.id.equals(that.id)
          && this.eventTypeID == that.eventTypeID
          && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat)
          && Double.doubleToLongBits(this.lon) == Double.doubleToLongBits(that.lon)
          && Double.doubleToLongBits(this.accuracy) == Double.doubleToLongBits(that.accuracy)
          && this.timestamp.equals(that.timestamp)
          && Double.doubleToLongBits(this.speed) == Double.doubleToLongBits(that.speed)
          && Double.doubleToLongBits(this.bearing) == Double.doubleToLongBits(that.bearing)
          && this.age.equals(that.age)
          && this.src == that.src
          && this.elapsedRealTime.equals(that.elapsedRealTime)
          && this.elapsedRealTimeAge.equals(that.elapsedRealTimeAge);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A racing thread may recompute the hash, but it arrives at the same value.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= this.eventTypeID;
      h *= 1000003;
      // Double.hashCode folds the 64 bits as bits ^ (bits >>> 32). A lat of 1.0 has bits
      // 0x3FF0000000000000 and hashes to 0x3FF00000, while -0.0 hashes to 0x80000000 and 0.0 to 0.
      h ^= Double.valueOf(this.lat).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(this.lon).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(this.accuracy).hashCode();
      h *= 1000003;
      h ^= this.timestamp.hashCode();
      h *= 1000003;
      h ^= Double.valueOf(this.speed).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(this.bearing).hashCode();
      h *= 1000003;
      h ^= this.age.hashCode();
      h *= 1000003;
      h ^= this.src;
      h *= 1000003;
      h ^= this.elapsedRealTime.hashCode();
      h *= 1000003;
      h ^= this.elapsedRealTimeAge.hashCode();
      // Stored before the volatile flag is set, so a reader that sees true also sees the hash.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  /**
   * Mutable builder; each build() returns a new instance from its current values.
   */
  public static final class Builder {

    private String id;

    private int eventTypeID;

    private double lat;

    private double lon;

    private double accuracy;

    private Long timestamp;

    private double speed;

    private double bearing;

    private Long age;

    private int src;

    /**
     * Input.absent() keeps the key out of the marshal output until the setter is called.
     */
    private Input<Long> elapsedRealTime = Input.absent();

    private Input<Long> elapsedRealTimeAge = Input.absent();

    Builder() {
    }

    public Builder setId(String id) {
      this.id = id;
      return this;
    }

    public Builder setEventTypeID(int eventTypeID) {
      this.eventTypeID = eventTypeID;
      return this;
    }

    public Builder setLat(double lat) {
      this.lat = lat;
      return this;
    }

    public Builder setLon(double lon) {
      this.lon = lon;
      return this;
    }

    public Builder setAccuracy(double accuracy) {
      this.accuracy = accuracy;
      return this;
    }

    public Builder setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder setSpeed(double speed) {
      this.speed = speed;
      return this;
    }

    public Builder setBearing(double bearing) {
      this.bearing = bearing;
      return this;
    }

    public Builder setAge(Long age) {
      this.age = age;
      return this;
    }

    public Builder setSrc(int src) {
      this.src = src;
      return this;
    }

    public Builder setElapsedRealTime(Long elapsedRealTime) {
      this.elapsedRealTime = Input.fromNullable(elapsedRealTime);
      return this;
    }

    public Builder setElapsedRealTimeAge(Long elapsedRealTimeAge) {
      this.elapsedRealTimeAge = Input.fromNullable(elapsedRealTimeAge);
      return this;
    }

    /**
     * Throws NullPointerException on the first of id, timestamp and age that is null, checked in
     * that order; primitive fields are never checked.
     */
    public LocationEvent2 build() {
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(timestamp, "timestamp == null");
      Utils.checkNotNull(age, "age == null");
      LocationEvent2 locationEvent2 = new LocationEvent2(id, eventTypeID, lat, lon, accuracy,
              timestamp, speed, bearing, age, src, elapsedRealTime, elapsedRealTimeAge);
      return locationEvent2;
    }
  }
}
