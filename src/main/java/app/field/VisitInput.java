package app.field;

import static app.field.CustomType.ID;

import d8.j_2;
import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;

/**
 * Immutable input for one visit. visitType is the only required field, and every other field is
 * wrapped in j_2.
 */
public final class VisitInput implements k_2 {
  private final VisitType visitType;

  private final j_2<String> visitAddress;

  private final j_2<String> visitName;

  private final j_2<Double> lat;

  private final j_2<Double> lon;

  private final j_2<Integer> radius;

  private final j_2<String> clientID;

  private final j_2<String> startTime;

  private final j_2<String> endTime;

  private final j_2<String> taskType;

  private volatile transient int hashCache;

  private volatile transient boolean hashComputed;

  VisitInput(VisitType visitType, j_2<String> visitAddress, j_2<String> visitName,
      j_2<Double> lat, j_2<Double> lon, j_2<Integer> radius, j_2<String> clientID,
      j_2<String> startTime, j_2<String> endTime, j_2<String> taskType) {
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
  public f_2 a() {
    return new f_2() {
      @Override
      public void a(g_2 writer) {
        // visitType is written via rawValue() instead of as the object itself. This dereferences
        // it, which relies on build having checked it.
        writer.f("visitType", VisitInput.this.visitType.rawValue());
        // optional fields are written only when they were set on the builder
        if (VisitInput.this.visitAddress.b) {
          writer.f("visitAddress", VisitInput.this.visitAddress.a);
        }
        if (VisitInput.this.visitName.b) {
          writer.f("visitName", VisitInput.this.visitName.a);
        }
        if (VisitInput.this.lat.b) {
          writer.e("lat", VisitInput.this.lat.a);
        }
        if (VisitInput.this.lon.b) {
          writer.e("lon", VisitInput.this.lon.a);
        }
        if (VisitInput.this.radius.b) {
          writer.a("radius", VisitInput.this.radius.a);
        }
        if (VisitInput.this.clientID.b) {
          // clientID and taskType are written as ID, while the other strings go through f. The
          // null test returns the same value either way.
          writer.d("clientID", ID, VisitInput.this.clientID.a != null ? VisitInput.this.clientID.a : null);
        }
        if (VisitInput.this.startTime.b) {
          writer.f("startTime", VisitInput.this.startTime.a);
        }
        if (VisitInput.this.endTime.b) {
          writer.f("endTime", VisitInput.this.endTime.a);
        }
        if (VisitInput.this.taskType.b) {
          writer.d("taskType", ID, VisitInput.this.taskType.a != null ? VisitInput.this.taskType.a : null);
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
      // visitType and every j_2 field are dereferenced without null checks. The builder guarantees
      // the j_2 fields by initialising them, and build passes visitType to r_2.b.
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
    // The hash is computed once and is valid because every field is final. The order must match
    // equals, and each step multiplies by 1000003 with wrapping int arithmetic.
    if (!hashComputed) {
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
      // Writing hashCache before the volatile hashComputed means that a thread seeing the flag as
      // true also sees the stored hash.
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

    private j_2<String> visitAddress = j_2.a();

    private j_2<String> visitName = j_2.a();

    private j_2<Double> lat = j_2.a();

    private j_2<Double> lon = j_2.a();

    private j_2<Integer> radius = j_2.a();

    private j_2<String> clientID = j_2.a();

    private j_2<String> startTime = j_2.a();

    private j_2<String> endTime = j_2.a();

    private j_2<String> taskType = j_2.a();

    Builder() {
    }

    public Builder visitType(VisitType visitType) {
      this.visitType = visitType;
      return this;
    }

    public Builder visitAddress(String visitAddress) {
      this.visitAddress = j_2.b(visitAddress);
      return this;
    }

    public Builder visitName(String visitName) {
      this.visitName = j_2.b(visitName);
      return this;
    }

    public Builder lat(Double lat) {
      this.lat = j_2.b(lat);
      return this;
    }

    public Builder lon(Double lon) {
      this.lon = j_2.b(lon);
      return this;
    }

    public Builder radius(Integer radius) {
      this.radius = j_2.b(radius);
      return this;
    }

    public Builder clientID(String clientID) {
      this.clientID = j_2.b(clientID);
      return this;
    }

    public Builder startTime(String startTime) {
      this.startTime = j_2.b(startTime);
      return this;
    }

    public Builder endTime(String endTime) {
      this.endTime = j_2.b(endTime);
      return this;
    }

    public Builder taskType(String taskType) {
      this.taskType = j_2.b(taskType);
      return this;
    }

    public VisitInput build() {
      // visitType is the only field passed to r_2.b. Every optional field may be left at its
      // j_2.a() default.
      r_2.b(visitType, "visitType == null");
      return new VisitInput(visitType, visitAddress, visitName, lat, lon, radius, clientID, startTime, endTime, taskType);
    }
  }
}
