/*
 * Gathers the values for one GraphQL input object in a nested Builder, then serializes them. build
 * checks visitType and calls the package-private constructor. marshaller first writes visitType as
 * the string returned by getValue, then each optional field that was set, in a fixed order. equals
 * compares all ten fields, and hashCode mixes the same fields in the same order, caching its
 * result after the first call.
 */
package app.field;


import java.io.IOException;
import static app.field.DataType.ID;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Immutable input for one visit. visitType is the only required field, and every other field is
 * wrapped in Input.
 */
public final class VisitInput implements InputType {
  /**
   * marshal writes the string returned by its getValue, not the object itself. equals and hashCode
   * use the object's own methods.
   */
  private final VisitType visitType;

  private final Input<String> visitAddress;

  private final Input<String> visitName;

  /**
   * lat and lon are written with writeDouble, each independently of the other.
   */
  private final Input<Double> lat;

  private final Input<Double> lon;

  /**
   * Boxed Integer, so an explicit null can be told apart from a value that was never set.
   */
  private final Input<Integer> radius;

  /**
   * Written through the ID custom scalar, the same as taskType.
   */
  private final Input<String> clientID;

  /**
   * Plain strings with no date or time scalar applied, so they reach the writer in whatever format
   * the caller passed.
   */
  private final Input<String> startTime;

  private final Input<String> endTime;

  private final Input<String> taskType;

  /**
   * Transient, so it is left out of Java serialization, and a deserialized copy computes its hash
   * again.
   */
  private volatile transient int hashCache;

  private volatile transient boolean hashComputed;

  /**
   * Stores the arguments unchecked. Only build guarantees that visitType is non-null.
   */
  VisitInput(VisitType visitType, Input<String> visitAddress, Input<String> visitName,
      Input<Double> lat, Input<Double> lon, Input<Integer> radius, Input<String> clientID,
      Input<String> startTime, Input<String> endTime, Input<String> taskType) {
    this.visitType = visitType;
    this.visitAddress = visitAddress;
    this.visitName = visitName;
    this.lat = lat;
    this.lon = lon;
    this.radius = radius;
    this.clientID = clientID;
    this.startTime = startTime;
    this.endTime = endTime;
    this.taskType = taskType;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Returns a new marshaller that reads the final fields when marshal runs, so repeated calls
    // write the same keys.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Always written first. A null visitType would fail here on the getValue call.
        writer.writeString("visitType", VisitInput.this.visitType.getValue());
        // optional fields are written only when they were set on the builder
        if (VisitInput.this.visitAddress.defined) {
          writer.writeString("visitAddress", VisitInput.this.visitAddress.value);
        }
        if (VisitInput.this.visitName.defined) {
          writer.writeString("visitName", VisitInput.this.visitName.value);
        }
        if (VisitInput.this.lat.defined) {
          writer.writeDouble("lat", VisitInput.this.lat.value);
        }
        if (VisitInput.this.lon.defined) {
          writer.writeDouble("lon", VisitInput.this.lon.value);
        }
        if (VisitInput.this.radius.defined) {
          writer.writeInt("radius", VisitInput.this.radius.value);
        }
        if (VisitInput.this.clientID.defined) {
          // A clientID set to null through the builder still reaches the ID scalar, as null.
          writer.writeCustom("clientID", ID, VisitInput.this.clientID.value != null ? VisitInput.this.clientID.value : null);
        }
        if (VisitInput.this.startTime.defined) {
          writer.writeString("startTime", VisitInput.this.startTime.value);
        }
        if (VisitInput.this.endTime.defined) {
          writer.writeString("endTime", VisitInput.this.endTime.value);
        }
        if (VisitInput.this.taskType.defined) {
          writer.writeCustom("taskType", ID, VisitInput.this.taskType.value != null ? VisitInput.this.taskType.value : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VisitInput) {
      VisitInput that = (VisitInput) o;
      // visitType and every Input field are dereferenced without null checks. The builder guarantees
      // the Input fields by initialising them, and build passes visitType to Utils.checkNotNull.
      return (this.visitType.equals(that.visitType))
       && (this.visitAddress.equals(that.visitAddress))
       && (this.visitName.equals(that.visitName))
       && (this.lat.equals(that.lat))
       && (this.lon.equals(that.lon))
       && (this.radius.equals(that.radius))
       && (this.clientID.equals(that.clientID))
       && (this.startTime.equals(that.startTime))
       && (this.endTime.equals(that.endTime))
       && (this.taskType.equals(that.taskType));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashComputed) {
      // Starts at 1, and for each field applies h = h * 1000003 and then XORs in that field's
      // hash, wrapping on int overflow. For example, after visitType the value is 1000003 ^
      // visitType.hashCode().
      int h = 1;
      h *= 1000003;
      h ^= visitType.hashCode();
      h *= 1000003;
      h ^= visitAddress.hashCode();
      h *= 1000003;
      h ^= visitName.hashCode();
      h *= 1000003;
      h ^= lat.hashCode();
      h *= 1000003;
      h ^= lon.hashCode();
      h *= 1000003;
      h ^= radius.hashCode();
      h *= 1000003;
      h ^= clientID.hashCode();
      h *= 1000003;
      h ^= startTime.hashCode();
      h *= 1000003;
      h ^= endTime.hashCode();
      h *= 1000003;
      h ^= taskType.hashCode();
      // hashCache is stored before the volatile hashComputed flag, so any thread that sees the
      // flag set also reads the cached value.
      hashCache = h;
      hashComputed = true;
    }
    return hashCache;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private VisitType visitType;

    /**
     * Absent by default, so the key is left out of the output until its setter runs.
     */
    private Input<String> visitAddress = Input.absent();

    private Input<String> visitName = Input.absent();

    private Input<Double> lat = Input.absent();

    private Input<Double> lon = Input.absent();

    private Input<Integer> radius = Input.absent();

    private Input<String> clientID = Input.absent();

    private Input<String> startTime = Input.absent();

    private Input<String> endTime = Input.absent();

    private Input<String> taskType = Input.absent();

    Builder() {
    }

    /**
     * No default value. Leaving it unset makes build fail.
     */
    public Builder visitType(VisitType visitType) {
      this.visitType = visitType;
      return this;
    }

    public Builder visitAddress(String visitAddress) {
      // Input.fromNullable marks the field defined even for null, so passing null sends an
      // explicit null instead of omitting the key. The other optional setters work the same way.
      this.visitAddress = Input.fromNullable(visitAddress);
      return this;
    }

    public Builder visitName(String visitName) {
      this.visitName = Input.fromNullable(visitName);
      return this;
    }

    public Builder lat(Double lat) {
      this.lat = Input.fromNullable(lat);
      return this;
    }

    public Builder lon(Double lon) {
      this.lon = Input.fromNullable(lon);
      return this;
    }

    public Builder radius(Integer radius) {
      this.radius = Input.fromNullable(radius);
      return this;
    }

    public Builder clientID(String clientID) {
      this.clientID = Input.fromNullable(clientID);
      return this;
    }

    public Builder startTime(String startTime) {
      this.startTime = Input.fromNullable(startTime);
      return this;
    }

    public Builder endTime(String endTime) {
      this.endTime = Input.fromNullable(endTime);
      return this;
    }

    public Builder taskType(String taskType) {
      this.taskType = Input.fromNullable(taskType);
      return this;
    }

    public VisitInput build() {
      // visitType is the only field passed to Utils.checkNotNull. Every optional field may be left at its
      // Input.absent() default.
      Utils.checkNotNull(visitType, "visitType == null");
      return new VisitInput(visitType, visitAddress, visitName, lat, lon, radius, clientID, startTime, endTime, taskType);
    }
  }
}
