package app.field;

import d8.j_2;
import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;

/**
 * Immutable value built only through Builder; travelID and taskID are always non-null, and every
 * other optional field is wrapped in j_2 so "never set" can be told apart from "set to null".
 */
public final class TravelRecord implements k_2 {

  private final String travelID;

  private final String taskID;

  private final j_2<Long> startTime;

  private final j_2<Long> endTime;

  private final int employeeID;

  private final j_2<Double> origDestLat;

  private final j_2<Double> origDestLon;

  private final j_2<String> origPolyline;

  private final j_2<Double> srcLat;

  private final j_2<Double> srcLon;

  private final j_2<Double> destLat;

  private final j_2<Double> destLon;

  private final j_2<String> polyline;

  private final j_2<String> origDestAddress;

  private final j_2<String> srcAddress;

  private final j_2<String> destAddress;

  private final j_2<Double> origTravelTime;

  private final j_2<Double> travelTime;

  private final j_2<Double> origDistance;

  private final j_2<Double> distance;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  /**
   * Package-private so instances come only from Builder.build(), which performs the null checks
   * this constructor skips.
   */
  TravelRecord(String travelID, String taskID, j_2<Long> startTime,
      j_2<Long> endTime, int employeeID, j_2<Double> origDestLat,
      j_2<Double> origDestLon, j_2<String> origPolyline,
      j_2<Double> srcLat, j_2<Double> srcLon, j_2<Double> destLat,
      j_2<Double> destLon, j_2<String> routeId, j_2<String> origDestAddress,
      j_2<String> srcAddress, j_2<String> destAddress,
      j_2<Double> origTravelTime, j_2<Double> travelTime,
      j_2<Double> origDistance, j_2<Double> distance) {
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
    // The parameter named routeId is stored as polyline; the argument order in build() must keep
    // polyline in this slot.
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

  /**
   * Writes the record field by field; the order of writes matches field declaration order, so keep
   * them aligned when adding a field.
   */
  @Override
  public f_2 a() {
    return new f_2() {
      @Override
      public void a(g_2 writer) {
        // travelID and taskID are always written, since build() rejects null for both.
        CustomType idType = CustomType.ID;
        writer.d("travelID", idType, TravelRecord.this.travelID);
        writer.d("taskID", idType, TravelRecord.this.taskID);
        // Optional fields are written only when they were explicitly set
        if (TravelRecord.this.startTime.b) {
          writer.d("startTime", CustomType.LONG,
              TravelRecord.this.startTime.a != null ? TravelRecord.this.startTime.a : null);
        }
        if (TravelRecord.this.endTime.b) {
          writer.d("endTime", CustomType.LONG,
              TravelRecord.this.endTime.a != null ? TravelRecord.this.endTime.a : null);
        }
        // employeeID is a primitive int, so it is always written, as 0 when the builder never set
        // it.
        writer.a("employeeID", TravelRecord.this.employeeID);
        if (TravelRecord.this.origDestLat.b) {
          writer.e("origDestLat", TravelRecord.this.origDestLat.a);
        }
        if (TravelRecord.this.origDestLon.b) {
          writer.e("origDestLon", TravelRecord.this.origDestLon.a);
        }
        if (TravelRecord.this.origPolyline.b) {
          writer.f("origPolyline", TravelRecord.this.origPolyline.a);
        }
        if (TravelRecord.this.srcLat.b) {
          writer.e("srcLat", TravelRecord.this.srcLat.a);
        }
        if (TravelRecord.this.srcLon.b) {
          writer.e("srcLon", TravelRecord.this.srcLon.a);
        }
        if (TravelRecord.this.destLat.b) {
          writer.e("destLat", TravelRecord.this.destLat.a);
        }
        if (TravelRecord.this.destLon.b) {
          writer.e("destLon", TravelRecord.this.destLon.a);
        }
        if (TravelRecord.this.polyline.b) {
          writer.f("polyline", TravelRecord.this.polyline.a);
        }
        if (TravelRecord.this.origDestAddress.b) {
          writer.f("origDestAddress", TravelRecord.this.origDestAddress.a);
        }
        if (TravelRecord.this.srcAddress.b) {
          writer.f("srcAddress", TravelRecord.this.srcAddress.a);
        }
        if (TravelRecord.this.destAddress.b) {
          writer.f("destAddress", TravelRecord.this.destAddress.a);
        }
        if (TravelRecord.this.origTravelTime.b) {
          writer.e("origTravelTime", TravelRecord.this.origTravelTime.a);
        }
        if (TravelRecord.this.travelTime.b) {
          writer.e("travelTime", TravelRecord.this.travelTime.a);
        }
        if (TravelRecord.this.origDistance.b) {
          writer.e("origDistance", TravelRecord.this.origDistance.a);
        }
        if (TravelRecord.this.distance.b) {
          writer.e("distance", TravelRecord.this.distance.a);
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
      // travelID and taskID are dereferenced without a null check, relying on build() having
      // rejected null.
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
    if (!hashCodeComputed) {
      int h = 1;
      // Multiply-then-xor over fields in declaration order; reordering or adding fields changes
      // every hash, so keep it in step with equals.
      h *= 1000003;
      h ^= this.travelID.hashCode();
      h *= 1000003;
      h ^= this.taskID.hashCode();
      h *= 1000003;
      h ^= this.startTime.hashCode();
      h *= 1000003;
      h ^= this.endTime.hashCode();
      h *= 1000003;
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
      cachedHashCode = h;
      // Set after cachedHashCode so a thread that sees the flag true, through the volatile write,
      // also sees the stored hash.
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  /**
   * Mutable and not thread-safe; optional fields start as j_2.a(), the unset state, and each
   * setter marks its field as set even when given null.
   */
  public static final class Builder {

    private String travelID;

    private String taskID;

    private j_2<Long> startTime = j_2.a();

    private j_2<Long> endTime = j_2.a();

    /**
     * Left at 0 unless setEmployeeID is called; build() has no check for it.
     */
    private int employeeID;

    private j_2<Double> origDestLat = j_2.a();

    private j_2<Double> origDestLon = j_2.a();

    private j_2<String> origPolyline = j_2.a();

    private j_2<Double> srcLat = j_2.a();

    private j_2<Double> srcLon = j_2.a();

    private j_2<Double> destLat = j_2.a();

    private j_2<Double> destLon = j_2.a();

    private j_2<String> polyline = j_2.a();

    private j_2<String> origDestAddress = j_2.a();

    private j_2<String> srcAddress = j_2.a();

    private j_2<String> destAddress = j_2.a();

    private j_2<Double> origTravelTime = j_2.a();

    private j_2<Double> travelTime = j_2.a();

    private j_2<Double> origDistance = j_2.a();

    private j_2<Double> distance = j_2.a();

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

    public Builder setStartTime(Long startTime) {
      this.startTime = j_2.b(startTime);
      return this;
    }

    public Builder setEndTime(Long endTime) {
      this.endTime = j_2.b(endTime);
      return this;
    }

    public Builder setEmployeeID(int employeeID) {
      this.employeeID = employeeID;
      return this;
    }

    public Builder setOrigDestLat(Double origDestLat) {
      this.origDestLat = j_2.b(origDestLat);
      return this;
    }

    public Builder setOrigDestLon(Double origDestLon) {
      this.origDestLon = j_2.b(origDestLon);
      return this;
    }

    public Builder setOrigPolyline(String origPolyline) {
      this.origPolyline = j_2.b(origPolyline);
      return this;
    }

    public Builder setSrcLat(Double srcLat) {
      this.srcLat = j_2.b(srcLat);
      return this;
    }

    public Builder setSrcLon(Double srcLon) {
      this.srcLon = j_2.b(srcLon);
      return this;
    }

    public Builder setDestLat(Double destLat) {
      this.destLat = j_2.b(destLat);
      return this;
    }

    public Builder setDestLon(Double destLon) {
      this.destLon = j_2.b(destLon);
      return this;
    }

    public Builder setPolyline(String polyline) {
      this.polyline = j_2.b(polyline);
      return this;
    }

    public Builder setOrigDestAddress(String origDestAddress) {
      this.origDestAddress = j_2.b(origDestAddress);
      return this;
    }

    public Builder setSrcAddress(String srcAddress) {
      this.srcAddress = j_2.b(srcAddress);
      return this;
    }

    public Builder setDestAddress(String destAddress) {
      this.destAddress = j_2.b(destAddress);
      return this;
    }

    public Builder setOrigTravelTime(Double origTravelTime) {
      this.origTravelTime = j_2.b(origTravelTime);
      return this;
    }

    public Builder setTravelTime(Double travelTime) {
      this.travelTime = j_2.b(travelTime);
      return this;
    }

    public Builder setOrigDistance(Double origDistance) {
      this.origDistance = j_2.b(origDistance);
      return this;
    }

    public Builder setDistance(Double distance) {
      this.distance = j_2.b(distance);
      return this;
    }

    /**
     * Only travelID and taskID are required; everything else may stay unset.
     */
    public TravelRecord build() {
      r_2.b(travelID, "travelID == null");
      r_2.b(taskID, "taskID == null");
      return new TravelRecord(travelID, taskID, startTime, endTime,
          employeeID, origDestLat, origDestLon, origPolyline,
          srcLat, srcLon, destLat, destLon, polyline,
          origDestAddress, srcAddress, destAddress,
          origTravelTime, travelTime, origDistance, distance);
    }
  }
}
