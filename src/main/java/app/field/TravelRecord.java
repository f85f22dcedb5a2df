/*
 * Holds one set of route values as an Apollo GraphQL input object. Builder collects the values,
 * build() insists only on travelID and taskID, and the package-private constructor copies
 * everything into final fields. marshaller() writes the two IDs and employeeID every time, and
 * each of the seventeen Input-wrapped fields only when its setter was called, in declaration
 * order. equals and hashCode cover all twenty fields, and hashCode is cached in two volatile
 * fields.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Immutable value built only through Builder; travelID and taskID are always non-null, and every
 * other optional field is wrapped in Input so "never set" can be told apart from "set to null".
 */
public final class TravelRecord implements InputType {

  private final String travelID;

  private final String taskID;

  /**
   * Absent until setStartTime runs; once set, marshal writes it with DataType.LONG even when the
   * value is null. endTime behaves the same way.
   */
  private final Input<Long> startTime;

  private final Input<Long> endTime;

  /**
   * A primitive, so an unset builder leaves 0 here; it is written unconditionally.
   */
  private final int employeeID;

  /**
   * Each coordinate is its own Input, so a latitude can be sent without its longitude; set values
   * go out through writeDouble.
   */
  private final Input<Double> origDestLat;

  private final Input<Double> origDestLon;

  private final Input<String> origPolyline;

  private final Input<Double> srcLat;

  private final Input<Double> srcLon;

  private final Input<Double> destLat;

  private final Input<Double> destLon;

  /**
   * Written with writeString under the key polyline, and only when set.
   */
  private final Input<String> polyline;

  private final Input<String> origDestAddress;

  private final Input<String> srcAddress;

  private final Input<String> destAddress;

  private final Input<Double> origTravelTime;

  private final Input<Double> travelTime;

  private final Input<Double> origDistance;

  private final Input<Double> distance;

  /**
   * Valid only when hashCodeComputed is true.
   */
  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  /**
   * Package-private and unchecked. build() is what guarantees non-null IDs and Input wrappers;
   * without them equals, hashCode and marshal throw NullPointerException.
   */
  TravelRecord(String travelID, String taskID, Input<Long> startTime,
      Input<Long> endTime, int employeeID, Input<Double> origDestLat,
      Input<Double> origDestLon, Input<String> origPolyline,
      Input<Double> srcLat, Input<Double> srcLon, Input<Double> destLat,
      Input<Double> destLon, Input<String> routeId, Input<String> origDestAddress,
      Input<String> srcAddress, Input<String> destAddress,
      Input<Double> origTravelTime, Input<Double> travelTime,
      Input<Double> origDistance, Input<Double> distance) {
    this.travelID = travelID;
    this.taskID = taskID;
    this.startTime = startTime;
    this.endTime = endTime;
    this.employeeID = employeeID;
    this.origDestLat = origDestLat;
    this.origDestLon = origDestLon;
    this.origPolyline = origPolyline;
    this.srcLat = srcLat;
    this.srcLon = srcLon;
    this.destLat = destLat;
    this.destLon = destLon;
    // The parameter named routeId lands in polyline; only its position in the argument list links
    // it to Builder.polyline.
    this.polyline = routeId;
    this.origDestAddress = origDestAddress;
    this.srcAddress = srcAddress;
    this.destAddress = destAddress;
    this.origTravelTime = origTravelTime;
    this.travelTime = travelTime;
    this.origDistance = origDistance;
    this.distance = distance;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // travelID and taskID share this DataType.ID handle and are written without a check
        // because build() rejects null for both.
        DataType idType = DataType.ID;
        writer.writeCustom("travelID", idType, TravelRecord.this.travelID);
        writer.writeCustom("taskID", idType, TravelRecord.this.taskID);
        // Optional fields are written only when they were explicitly set
        if (TravelRecord.this.startTime.defined) {
          writer.writeCustom("startTime", DataType.LONG,
              TravelRecord.this.startTime.value != null ? TravelRecord.this.startTime.value : null);
        }
        if (TravelRecord.this.endTime.defined) {
          writer.writeCustom("endTime", DataType.LONG,
              TravelRecord.this.endTime.value != null ? TravelRecord.this.endTime.value : null);
        }
        writer.writeInt("employeeID", TravelRecord.this.employeeID);
        // A set-but-null double passes its null value to writeDouble; an absent one produces no
        // key at all.
        if (TravelRecord.this.origDestLat.defined) {
          writer.writeDouble("origDestLat", TravelRecord.this.origDestLat.value);
        }
        if (TravelRecord.this.origDestLon.defined) {
          writer.writeDouble("origDestLon", TravelRecord.this.origDestLon.value);
        }
        if (TravelRecord.this.origPolyline.defined) {
          writer.writeString("origPolyline", TravelRecord.this.origPolyline.value);
        }
        if (TravelRecord.this.srcLat.defined) {
          writer.writeDouble("srcLat", TravelRecord.this.srcLat.value);
        }
        if (TravelRecord.this.srcLon.defined) {
          writer.writeDouble("srcLon", TravelRecord.this.srcLon.value);
        }
        if (TravelRecord.this.destLat.defined) {
          writer.writeDouble("destLat", TravelRecord.this.destLat.value);
        }
        if (TravelRecord.this.destLon.defined) {
          writer.writeDouble("destLon", TravelRecord.this.destLon.value);
        }
        if (TravelRecord.this.polyline.defined) {
          writer.writeString("polyline", TravelRecord.this.polyline.value);
        }
        if (TravelRecord.this.origDestAddress.defined) {
          writer.writeString("origDestAddress", TravelRecord.this.origDestAddress.value);
        }
        if (TravelRecord.this.srcAddress.defined) {
          writer.writeString("srcAddress", TravelRecord.this.srcAddress.value);
        }
        if (TravelRecord.this.destAddress.defined) {
          writer.writeString("destAddress", TravelRecord.this.destAddress.value);
        }
        if (TravelRecord.this.origTravelTime.defined) {
          writer.writeDouble("origTravelTime", TravelRecord.this.origTravelTime.value);
        }
        if (TravelRecord.this.travelTime.defined) {
          writer.writeDouble("travelTime", TravelRecord.this.travelTime.value);
        }
        if (TravelRecord.this.origDistance.defined) {
          writer.writeDouble("origDistance", TravelRecord.this.origDistance.value);
        }
        if (TravelRecord.this.distance.defined) {
          writer.writeDouble("distance", TravelRecord.this.distance.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TravelRecord) {
      TravelRecord that = (TravelRecord) o;
      // Compares all twenty fields, with the Input wrappers delegating to Input.equals; identical
      // field values give equal records regardless of which Builder produced them.
      return this.travelID.equals(that.travelID)
          && this.taskID.equals(that.taskID)
          && this.startTime.equals(that.startTime)
          && this.endTime.equals(that.endTime)
          && this.employeeID == that.employeeID
          && this.origDestLat.equals(that.origDestLat)
          && this.origDestLon.equals(that.origDestLon)
          && this.origPolyline.equals(that.origPolyline)
          && this.srcLat.equals(that.srcLat)
          && this.srcLon.equals(that.srcLon)
          && this.destLat.equals(that.destLat)
          && this.destLon.equals(that.destLon)
          && this.polyline.equals(that.polyline)
          && this.origDestAddress.equals(that.origDestAddress)
          && this.srcAddress.equals(that.srcAddress)
          && this.destAddress.equals(that.destAddress)
          && this.origTravelTime.equals(that.origTravelTime)
          && this.travelTime.equals(that.travelTime)
          && this.origDistance.equals(that.origDistance)
          && this.distance.equals(that.distance);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A racing thread may recompute the hash; both threads arrive at the same number, so no lock
    // is needed.
    if (!hashCodeComputed) {
      // Starts at 1, and for each of the twenty fields multiplies by 1000003 and then XORs in the
      // field's hash; overflow wraps. With a travelID of "a" (hash 97), the first round yields
      // 1000003 ^ 97 = 999970.
      int h = 1;
      h *= 1000003;
      h ^= this.travelID.hashCode();
      h *= 1000003;
      h ^= this.taskID.hashCode();
      h *= 1000003;
      h ^= this.startTime.hashCode();
      h *= 1000003;
      h ^= this.endTime.hashCode();
      h *= 1000003;
      // employeeID enters as its raw int value.
      h ^= this.employeeID;
      h *= 1000003;
      h ^= this.origDestLat.hashCode();
      h *= 1000003;
      h ^= this.origDestLon.hashCode();
      h *= 1000003;
      h ^= this.origPolyline.hashCode();
      h *= 1000003;
      h ^= this.srcLat.hashCode();
      h *= 1000003;
      h ^= this.srcLon.hashCode();
      h *= 1000003;
      h ^= this.destLat.hashCode();
      h *= 1000003;
      h ^= this.destLon.hashCode();
      h *= 1000003;
      h ^= this.polyline.hashCode();
      h *= 1000003;
      h ^= this.origDestAddress.hashCode();
      h *= 1000003;
      h ^= this.srcAddress.hashCode();
      h *= 1000003;
      h ^= this.destAddress.hashCode();
      h *= 1000003;
      h ^= this.origTravelTime.hashCode();
      h *= 1000003;
      h ^= this.travelTime.hashCode();
      h *= 1000003;
      h ^= this.origDistance.hashCode();
      h *= 1000003;
      h ^= this.distance.hashCode();
      // The hash is stored before the volatile flag, so a thread that reads true also sees it.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  /**
   * Mutable and not thread-safe; optional fields start as Input.absent(), the unset state, and each
   * setter marks its field as set even when given null.
   */
  public static final class Builder {

    private String travelID;

    private String taskID;

    /**
     * Starting as Input.absent() means build() never hands a null wrapper to the constructor.
     */
    private Input<Long> startTime = Input.absent();

    private Input<Long> endTime = Input.absent();

    private int employeeID;

    private Input<Double> origDestLat = Input.absent();

    private Input<Double> origDestLon = Input.absent();

    private Input<String> origPolyline = Input.absent();

    private Input<Double> srcLat = Input.absent();

    private Input<Double> srcLon = Input.absent();

    private Input<Double> destLat = Input.absent();

    private Input<Double> destLon = Input.absent();

    private Input<String> polyline = Input.absent();

    private Input<String> origDestAddress = Input.absent();

    private Input<String> srcAddress = Input.absent();

    private Input<String> destAddress = Input.absent();

    private Input<Double> origTravelTime = Input.absent();

    private Input<Double> travelTime = Input.absent();

    private Input<Double> origDistance = Input.absent();

    private Input<Double> distance = Input.absent();

    Builder() {
    }

    public Builder setTravelID(String travelID) {
      this.travelID = travelID;
      return this;
    }

    public Builder setTaskID(String taskID) {
      this.taskID = taskID;
      return this;
    }

    /**
     * A null argument still marks the field as set, so marshal emits startTime with a null value
     * instead of leaving it out.
     */
    public Builder setStartTime(Long startTime) {
      this.startTime = Input.fromNullable(startTime);
      return this;
    }

    public Builder setEndTime(Long endTime) {
      this.endTime = Input.fromNullable(endTime);
      return this;
    }

    /**
     * Plain int setter: employeeID cannot be marked as unset, and skipping this call sends 0.
     */
    public Builder setEmployeeID(int employeeID) {
      this.employeeID = employeeID;
      return this;
    }

    public Builder setOrigDestLat(Double origDestLat) {
      this.origDestLat = Input.fromNullable(origDestLat);
      return this;
    }

    public Builder setOrigDestLon(Double origDestLon) {
      this.origDestLon = Input.fromNullable(origDestLon);
      return this;
    }

    public Builder setOrigPolyline(String origPolyline) {
      this.origPolyline = Input.fromNullable(origPolyline);
      return this;
    }

    public Builder setSrcLat(Double srcLat) {
      this.srcLat = Input.fromNullable(srcLat);
      return this;
    }

    public Builder setSrcLon(Double srcLon) {
      this.srcLon = Input.fromNullable(srcLon);
      return this;
    }

    public Builder setDestLat(Double destLat) {
      this.destLat = Input.fromNullable(destLat);
      return this;
    }

    public Builder setDestLon(Double destLon) {
      this.destLon = Input.fromNullable(destLon);
      return this;
    }

    /**
     * Feeds the record's polyline field through the constructor's routeId parameter.
     */
    public Builder setPolyline(String polyline) {
      this.polyline = Input.fromNullable(polyline);
      return this;
    }

    public Builder setOrigDestAddress(String origDestAddress) {
      this.origDestAddress = Input.fromNullable(origDestAddress);
      return this;
    }

    public Builder setSrcAddress(String srcAddress) {
      this.srcAddress = Input.fromNullable(srcAddress);
      return this;
    }

    public Builder setDestAddress(String destAddress) {
      this.destAddress = Input.fromNullable(destAddress);
      return this;
    }

    public Builder setOrigTravelTime(Double origTravelTime) {
      this.origTravelTime = Input.fromNullable(origTravelTime);
      return this;
    }

    public Builder setTravelTime(Double travelTime) {
      this.travelTime = Input.fromNullable(travelTime);
      return this;
    }

    public Builder setOrigDistance(Double origDistance) {
      this.origDistance = Input.fromNullable(origDistance);
      return this;
    }

    public Builder setDistance(Double distance) {
      this.distance = Input.fromNullable(distance);
      return this;
    }

    /**
     * Only travelID and taskID are checked, in that order, and each throws NullPointerException
     * with its message; every other field may stay unset.
     */
    public TravelRecord build() {
      Utils.checkNotNull(travelID, "travelID == null");
      Utils.checkNotNull(taskID, "taskID == null");
      return new TravelRecord(travelID, taskID, startTime, endTime,
          employeeID, origDestLat, origDestLon, origPolyline,
          srcLat, srcLon, destLat, destLon, polyline,
          origDestAddress, srcAddress, destAddress,
          origTravelTime, travelTime, origDistance, distance);
    }
  }
}
