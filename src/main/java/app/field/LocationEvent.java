/*
 * Immutable GraphQL input object for one recorded location event: position, accuracy, motion,
 * timing and optional site and media details. LocationEventBuilder collects the values, build()
 * requires id, timestamp and age to be non-null, and marshaller() writes the ten required fields
 * every time, followed by each of the eight Input fields that is defined. equals compares all
 * eighteen fields, and hashCode folds the same fields in the same order, caching the result.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;

public final class LocationEvent implements InputType {
  private final String id;
  private final int eventTypeID;
  /**
   * lat, lon, accuracy, speed and bearing are primitive doubles, so any the builder never sets go
   * out as 0.0.
   */
  private final double lat;
  private final double lon;
  private final double accuracy;
  /**
   * timestamp and age are boxed Longs sent through the custom DataType.LONG scalar; build()
   * rejects null for both.
   */
  private final Long timestamp;
  private final double speed;
  private final double bearing;
  private final Long age;
  /**
   * Primitive int written with writeInt; an unset value is 0.
   */
  private final int src;
  private final Input<String> siteID;
  private final Input<String> siteName;
  private final Input<String> photoURL;
  private final Input<String> formURL;
  private final Input<String> address;
  private final Input<String> tz;
  /**
   * Optional Long values, also written through DataType.LONG but only when defined.
   */
  private final Input<Long> elapsedRealTime;
  private final Input<Long> elapsedRealTimeAge;

  /**
   * Cache for hashCode; hashReady is written after hashCache, so a thread that sees it true reads
   * the completed hash, while threads racing on first use may each compute it.
   */
  private transient volatile int hashCache;
  private transient volatile boolean hashReady;

  LocationEvent(String id, int eventTypeID, double lat, double lon, double accuracy,
      Long timestamp, double speed, double bearing, Long age, int src, Input<String> siteID,
      Input<String> siteName, Input<String> photoURL, Input<String> formURL,
      Input<String> address,
      Input<String> tz, Input<Long> elapsedRealTime, Input<Long> elapsedRealTimeAge) {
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
    this.siteID = siteID;
    this.siteName = siteName;
    this.photoURL = photoURL;
    this.formURL = formURL;
    this.address = address;
    this.tz = tz;
    this.elapsedRealTime = elapsedRealTime;
    this.elapsedRealTimeAge = elapsedRealTimeAge;
  }

  public static LocationEventBuilder builder() {
    return new LocationEventBuilder();
  }

  @Override public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override public void marshal(final InputFieldWriter writer) throws IOException {
        // Required fields are written first, in declaration order, without any defined check.
        writer.writeCustom("id", DataType.ID, id);
        writer.writeInt("eventTypeID", eventTypeID);
        writer.writeDouble("lat", lat);
        writer.writeDouble("lon", lon);
        writer.writeDouble("accuracy", accuracy);
        // Custom scalar LONG rather than writeInt, so the full 64-bit value is handed to the
        // writer.
        writer.writeCustom("timestamp", DataType.LONG, timestamp);
        writer.writeDouble("speed", speed);
        writer.writeDouble("bearing", bearing);
        writer.writeCustom("age", DataType.LONG, age);
        writer.writeInt("src", src);
        // Each optional string below is skipped entirely when absent, so the output carries only
        // the keys the builder set.
        if (siteID.defined) {
          writer.writeString("siteID", siteID.value);
        }
        if (siteName.defined) {
          writer.writeString("siteName", siteName.value);
        }
        if (photoURL.defined) {
          writer.writeString("photoURL", photoURL.value);
        }
        if (formURL.defined) {
          writer.writeString("formURL", formURL.value);
        }
        if (address.defined) {
          writer.writeString("address", address.value);
        }
        if (tz.defined) {
          writer.writeString("tz", tz.value);
        }
        // Only the defined flag decides whether the key is written; the value passed to
        // writeCustom is the stored Long as is.
        if (elapsedRealTime.defined) {
          writer.writeCustom("elapsedRealTime", DataType.LONG,
              elapsedRealTime.value != null ? elapsedRealTime.value : null);
        }
        if (elapsedRealTimeAge.defined) {
          writer.writeCustom("elapsedRealTimeAge", DataType.LONG,
              elapsedRealTimeAge.value != null ? elapsedRealTimeAge.value : null);
        }
      }
    };
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof LocationEvent) {
      final LocationEvent that = (LocationEvent) o;
      // Stops at the first differing field; doubles compare by bit pattern, so a NaN coordinate
      // equals another NaN, and 0.0 differs from -0.0.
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
          && this.siteID.equals(that.siteID)
          && this.siteName.equals(that.siteName)
          && this.photoURL.equals(that.photoURL)
          && this.formURL.equals(that.formURL)
          && this.address.equals(that.address)
          && this.tz.equals(that.tz)
          && this.elapsedRealTime.equals(that.elapsedRealTime)
          && this.elapsedRealTimeAge.equals(that.elapsedRealTimeAge);
    }
    return false;
  }

  @Override public int hashCode() {
    if (!hashReady) {
      // Eighteen multiply-by-1000003-then-XOR steps; doubles contribute Double.hashCode, which
      // XORs the high and low 32 bits of their bit pattern, matching the bit comparison in equals;
      // e.g. lat = 0.0 has all-zero bits and contributes 0, while -0.0 contributes
      // Integer.MIN_VALUE.
      int h = 1;
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      // int fields such as eventTypeID and src are XORed in directly.
      h ^= eventTypeID;
      h *= 1000003;
      h ^= Double.valueOf(lat).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(lon).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(accuracy).hashCode();
      h *= 1000003;
      h ^= timestamp.hashCode();
      h *= 1000003;
      h ^= Double.valueOf(speed).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(bearing).hashCode();
      h *= 1000003;
      h ^= age.hashCode();
      h *= 1000003;
      h ^= src;
      h *= 1000003;
      h ^= siteID.hashCode();
      h *= 1000003;
      h ^= siteName.hashCode();
      h *= 1000003;
      h ^= photoURL.hashCode();
      h *= 1000003;
      h ^= formURL.hashCode();
      h *= 1000003;
      h ^= address.hashCode();
      h *= 1000003;
      h ^= tz.hashCode();
      h *= 1000003;
      h ^= elapsedRealTime.hashCode();
      h *= 1000003;
      h ^= elapsedRealTimeAge.hashCode();
      hashCache = h;
      hashReady = true;
    }
    return hashCache;
  }

  /**
   * Setters may be chained and repeated, with the last call winning; Input fields start absent and
   * boxed fields start null.
   */
  public static final class LocationEventBuilder {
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
    private Input<String> siteID = Input.absent();
    private Input<String> siteName = Input.absent();
    private Input<String> photoURL = Input.absent();
    private Input<String> formURL = Input.absent();
    private Input<String> address = Input.absent();
    private Input<String> tz = Input.absent();
    private Input<Long> elapsedRealTime = Input.absent();
    private Input<Long> elapsedRealTimeAge = Input.absent();

    LocationEventBuilder() {
    }

    public LocationEventBuilder id(String id) {
      this.id = id;
      return this;
    }

    public LocationEventBuilder eventTypeID(int eventTypeID) {
      this.eventTypeID = eventTypeID;
      return this;
    }

    public LocationEventBuilder lat(double lat) {
      this.lat = lat;
      return this;
    }

    public LocationEventBuilder lon(double lon) {
      this.lon = lon;
      return this;
    }

    public LocationEventBuilder accuracy(double accuracy) {
      this.accuracy = accuracy;
      return this;
    }

    /**
     * Takes a boxed Long, so null is accepted here and only caught by build().
     */
    public LocationEventBuilder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public LocationEventBuilder speed(double speed) {
      this.speed = speed;
      return this;
    }

    public LocationEventBuilder bearing(double bearing) {
      this.bearing = bearing;
      return this;
    }

    public LocationEventBuilder age(Long age) {
      this.age = age;
      return this;
    }

    public LocationEventBuilder src(int src) {
      this.src = src;
      return this;
    }

    /**
     * Wraps the value with Input.optional; skipping this setter leaves siteID absent, so marshal
     * omits the key.
     */
    public LocationEventBuilder siteID(String siteID) {
      this.siteID = Input.<String>optional(siteID);
      return this;
    }

    public LocationEventBuilder siteName(String siteName) {
      this.siteName = Input.<String>optional(siteName);
      return this;
    }

    public LocationEventBuilder photoURL(String photoURL) {
      this.photoURL = Input.<String>optional(photoURL);
      return this;
    }

    public LocationEventBuilder formURL(String formURL) {
      this.formURL = Input.<String>optional(formURL);
      return this;
    }

    public LocationEventBuilder address(String address) {
      this.address = Input.<String>optional(address);
      return this;
    }

    public LocationEventBuilder tz(String tz) {
      this.tz = Input.<String>optional(tz);
      return this;
    }

    /**
     * Same Input.optional wrapping for a Long; marshal then sends it as DataType.LONG.
     */
    public LocationEventBuilder elapsedRealTime(Long elapsedRealTime) {
      this.elapsedRealTime = Input.<Long>optional(elapsedRealTime);
      return this;
    }

    public LocationEventBuilder elapsedRealTimeAge(Long elapsedRealTimeAge) {
      this.elapsedRealTimeAge = Input.<Long>optional(elapsedRealTimeAge);
      return this;
    }

    /**
     * Checks id, then timestamp, then age, failing on the first null; primitives and Input fields
     * need no check.
     */
    public LocationEvent build() {
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(timestamp, "timestamp == null");
      Utils.checkNotNull(age, "age == null");
      // Arguments must follow the constructor's parameter order, where several adjacent doubles
      // and Longs could be swapped without a compile error.
      return new LocationEvent(id, eventTypeID, lat, lon, accuracy, timestamp, speed, bearing, age,
          src, siteID, siteName, photoURL, formURL, address, tz, elapsedRealTime, elapsedRealTimeAge);
    }
  }
}
