/*
 * Assembles and serializes one GraphQL input object of twenty-seven fields, many of them in
 * parallel in/out groups. Values go into the nested Builder, whose optional slots stay absent
 * until a setter runs. build then checks the three required references and calls the
 * package-private constructor. marshaller writes the two leading required fields, then each
 * defined optional field in a fixed order, then the two timestamps. equals compares all
 * twenty-seven fields, and hashCode mixes the same fields in the same order, caching its result
 * after the first call.
 */
package app.field;


import java.io.IOException;
import static app.field.DataType.ID;
import static app.field.DataType.LONG;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Immutable input for one odometer reading. Only odoReadingID, skip, createdTs and lastModifiedTs
 * are held directly. Every other field is wrapped in Input, and its defined flag is checked before
 * writing.
 */
public final class OdoReadingInput implements InputType {
  /**
   * Written through the ID custom scalar, and required by build.
   */
  private final String odoReadingID;

  /**
   * A primitive int, so an unset value becomes 0 and is still written on every marshal, unlike the
   * optional fields.
   */
  private final int skip;

  private final Input<String> skipReason;

  /**
   * Written with writeDouble only when defined.
   */
  private final Input<Double> expenseRate;

  /**
   * Integer flag written with writeInt. Leaving it unset omits the key, setting it to null sends
   * an explicit null, and any other value is sent as is.
   */
  private final Input<Integer> isOdometerOcrEnabled;

  private final Input<Integer> inInternetConnected;

  private final Input<Integer> outInternetConnected;

  /**
   * The in-prefixed and out-prefixed fields form parallel groups: reading, OCR reading, OCR
   * confidence, photo ID, timestamp, attendance ID, latitude and longitude. marshal writes both
   * groups in that order.
   */
  private final Input<Integer> inReading;

  private final Input<Integer> inOcrReading;

  /**
   * A plain string written with writeString, not through a custom scalar.
   */
  private final Input<String> inOcrReadingConfidence;

  /**
   * Held as a String but written through the ID custom scalar, like every other ID field here.
   */
  private final Input<String> inPhotoID;

  /**
   * Written through the LONG custom scalar, the same way as createdTs and lastModifiedTs.
   */
  private final Input<Long> inTimestamp;

  private final Input<String> inAttendanceID;

  /**
   * Each coordinate is set and written on its own, so one can be sent without the other.
   */
  private final Input<Double> inLat;

  private final Input<Double> inLon;

  private final Input<Integer> outReading;

  private final Input<Integer> outOcrReading;

  private final Input<String> outOcrReadingConfidence;

  private final Input<String> outPhotoID;

  private final Input<Long> outTimestamp;

  private final Input<String> outAttendanceID;

  private final Input<Double> outLat;

  private final Input<Double> outLon;

  /**
   * Written through the ID custom scalar when defined.
   */
  private final Input<String> taskID;

  /**
   * Integer written with writeInt when defined. Nothing here restricts which numbers are allowed.
   */
  private final Input<Integer> modeOfTransport;

  /**
   * Required, and written after every optional field.
   */
  private final Long createdTs;

  private final Long lastModifiedTs;

  /**
   * Transient, so it is left out of Java serialization, and a deserialized copy computes its hash
   * again.
   */
  private volatile transient int hashCache;

  private volatile transient boolean hashComputed;

  /**
   * Stores every argument as given, with no checks. The null checks that equals and hashCode rely
   * on happen only in build.
   */
  OdoReadingInput(String odoReadingID, int skip, Input<String> skipReason,
      Input<Double> expenseRate, Input<Integer> isOdometerOcrEnabled,
      Input<Integer> inInternetConnected, Input<Integer> outInternetConnected,
      Input<Integer> inReading, Input<Integer> inOcrReading,
      Input<String> inOcrReadingConfidence, Input<String> inPhotoID,
      Input<Long> inTimestamp, Input<String> inAttendanceID, Input<Double> inLat,
      Input<Double> inLon, Input<Integer> outReading, Input<Integer> outOcrReading,
      Input<String> outOcrReadingConfidence, Input<String> outPhotoID,
      Input<Long> outTimestamp, Input<String> outAttendanceID,
      Input<Double> outLat, Input<Double> outLon, Input<String> taskID,
      Input<Integer> modeOfTransport, Long createdTs, Long lastModifiedTs) {
    this.odoReadingID = odoReadingID;
    this.skip = skip;
    this.skipReason = skipReason;
    this.expenseRate = expenseRate;
    this.isOdometerOcrEnabled = isOdometerOcrEnabled;
    this.inInternetConnected = inInternetConnected;
    this.outInternetConnected = outInternetConnected;
    this.inReading = inReading;
    this.inOcrReading = inOcrReading;
    this.inOcrReadingConfidence = inOcrReadingConfidence;
    this.inPhotoID = inPhotoID;
    this.inTimestamp = inTimestamp;
    this.inAttendanceID = inAttendanceID;
    this.inLat = inLat;
    this.inLon = inLon;
    this.outReading = outReading;
    this.outOcrReading = outOcrReading;
    this.outOcrReadingConfidence = outOcrReadingConfidence;
    this.outPhotoID = outPhotoID;
    this.outTimestamp = outTimestamp;
    this.outAttendanceID = outAttendanceID;
    this.outLat = outLat;
    this.outLon = outLon;
    this.taskID = taskID;
    this.modeOfTransport = modeOfTransport;
    this.createdTs = createdTs;
    this.lastModifiedTs = lastModifiedTs;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Returns a new marshaller that reads this instance's final fields when marshal runs, so
    // repeated marshalling writes the same output.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // The two leading required fields are written unconditionally, before any optional field
        // is considered.
        writer.writeCustom("odoReadingID", ID, OdoReadingInput.this.odoReadingID);
        writer.writeInt("skip", OdoReadingInput.this.skip);
        // optional fields are written only when they were set on the builder
        if (OdoReadingInput.this.skipReason.defined) {
          writer.writeString("skipReason", OdoReadingInput.this.skipReason.value);
        }
        if (OdoReadingInput.this.expenseRate.defined) {
          writer.writeDouble("expenseRate", OdoReadingInput.this.expenseRate.value);
        }
        if (OdoReadingInput.this.isOdometerOcrEnabled.defined) {
          writer.writeInt("isOdometerOcrEnabled", OdoReadingInput.this.isOdometerOcrEnabled.value);
        }
        if (OdoReadingInput.this.inInternetConnected.defined) {
          writer.writeInt("inInternetConnected", OdoReadingInput.this.inInternetConnected.value);
        }
        if (OdoReadingInput.this.outInternetConnected.defined) {
          writer.writeInt("outInternetConnected", OdoReadingInput.this.outInternetConnected.value);
        }
        if (OdoReadingInput.this.inReading.defined) {
          writer.writeInt("inReading", OdoReadingInput.this.inReading.value);
        }
        if (OdoReadingInput.this.inOcrReading.defined) {
          writer.writeInt("inOcrReading", OdoReadingInput.this.inOcrReading.value);
        }
        if (OdoReadingInput.this.inOcrReadingConfidence.defined) {
          writer.writeString("inOcrReadingConfidence", OdoReadingInput.this.inOcrReadingConfidence.value);
        }
        if (OdoReadingInput.this.inPhotoID.defined) {
          // The ID scalar receives the stored value, including null when the setter was called
          // with null.
          writer.writeCustom("inPhotoID", ID, OdoReadingInput.this.inPhotoID.value != null ? OdoReadingInput.this.inPhotoID.value : null);
        }
        if (OdoReadingInput.this.inTimestamp.defined) {
          // A defined timestamp reaches the LONG scalar unchanged. A null one is passed on as
          // null.
          writer.writeCustom("inTimestamp", LONG, OdoReadingInput.this.inTimestamp.value != null ? OdoReadingInput.this.inTimestamp.value : null);
        }
        if (OdoReadingInput.this.inAttendanceID.defined) {
          writer.writeCustom("inAttendanceID", ID, OdoReadingInput.this.inAttendanceID.value != null ? OdoReadingInput.this.inAttendanceID.value : null);
        }
        if (OdoReadingInput.this.inLat.defined) {
          // writeDouble receives the boxed value, so a coordinate set to null is passed on as
          // null.
          writer.writeDouble("inLat", OdoReadingInput.this.inLat.value);
        }
        if (OdoReadingInput.this.inLon.defined) {
          writer.writeDouble("inLon", OdoReadingInput.this.inLon.value);
        }
        if (OdoReadingInput.this.outReading.defined) {
          writer.writeInt("outReading", OdoReadingInput.this.outReading.value);
        }
        if (OdoReadingInput.this.outOcrReading.defined) {
          writer.writeInt("outOcrReading", OdoReadingInput.this.outOcrReading.value);
        }
        if (OdoReadingInput.this.outOcrReadingConfidence.defined) {
          writer.writeString("outOcrReadingConfidence", OdoReadingInput.this.outOcrReadingConfidence.value);
        }
        if (OdoReadingInput.this.outPhotoID.defined) {
          writer.writeCustom("outPhotoID", ID, OdoReadingInput.this.outPhotoID.value != null ? OdoReadingInput.this.outPhotoID.value : null);
        }
        if (OdoReadingInput.this.outTimestamp.defined) {
          writer.writeCustom("outTimestamp", LONG, OdoReadingInput.this.outTimestamp.value != null ? OdoReadingInput.this.outTimestamp.value : null);
        }
        if (OdoReadingInput.this.outAttendanceID.defined) {
          writer.writeCustom("outAttendanceID", ID, OdoReadingInput.this.outAttendanceID.value != null ? OdoReadingInput.this.outAttendanceID.value : null);
        }
        if (OdoReadingInput.this.outLat.defined) {
          writer.writeDouble("outLat", OdoReadingInput.this.outLat.value);
        }
        if (OdoReadingInput.this.outLon.defined) {
          writer.writeDouble("outLon", OdoReadingInput.this.outLon.value);
        }
        if (OdoReadingInput.this.taskID.defined) {
          writer.writeCustom("taskID", ID, OdoReadingInput.this.taskID.value != null ? OdoReadingInput.this.taskID.value : null);
        }
        if (OdoReadingInput.this.modeOfTransport.defined) {
          writer.writeInt("modeOfTransport", OdoReadingInput.this.modeOfTransport.value);
        }
        // Written unconditionally as the last two keys. build guarantees both are non-null.
        writer.writeCustom("createdTs", LONG, OdoReadingInput.this.createdTs);
        writer.writeCustom("lastModifiedTs", LONG, OdoReadingInput.this.lastModifiedTs);
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false.
    if (o instanceof OdoReadingInput) {
      OdoReadingInput that = (OdoReadingInput) o;
      // The unwrapped references are dereferenced directly. This relies on build's Utils.checkNotNull checks,
      // and on every Input field being non-null, which holds because the builder initialises each
      // one.
      return (this.odoReadingID.equals(that.odoReadingID))
       && (this.skip == that.skip)
       && (this.skipReason.equals(that.skipReason))
       && (this.expenseRate.equals(that.expenseRate))
       && (this.isOdometerOcrEnabled.equals(that.isOdometerOcrEnabled))
       && (this.inInternetConnected.equals(that.inInternetConnected))
       && (this.outInternetConnected.equals(that.outInternetConnected))
       && (this.inReading.equals(that.inReading))
       && (this.inOcrReading.equals(that.inOcrReading))
       && (this.inOcrReadingConfidence.equals(that.inOcrReadingConfidence))
       && (this.inPhotoID.equals(that.inPhotoID))
       && (this.inTimestamp.equals(that.inTimestamp))
       && (this.inAttendanceID.equals(that.inAttendanceID))
       && (this.inLat.equals(that.inLat))
       && (this.inLon.equals(that.inLon))
       && (this.outReading.equals(that.outReading))
       && (this.outOcrReading.equals(that.outOcrReading))
       && (this.outOcrReadingConfidence.equals(that.outOcrReadingConfidence))
       && (this.outPhotoID.equals(that.outPhotoID))
       && (this.outTimestamp.equals(that.outTimestamp))
       && (this.outAttendanceID.equals(that.outAttendanceID))
       && (this.outLat.equals(that.outLat))
       && (this.outLon.equals(that.outLon))
       && (this.taskID.equals(that.taskID))
       && (this.modeOfTransport.equals(that.modeOfTransport))
       && (this.createdTs.equals(that.createdTs))
       && (this.lastModifiedTs.equals(that.lastModifiedTs));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashComputed) {
      // Starts at 1, and for each of the twenty-seven fields applies h = h * 1000003 and then XORs
      // in the field's hash, wrapping on int overflow. skip contributes its raw value, so with
      // skip at 0 that step changes nothing beyond the multiply.
      int h = 1;
      h *= 1000003;
      h ^= odoReadingID.hashCode();
      h *= 1000003;
      h ^= skip;
      h *= 1000003;
      h ^= skipReason.hashCode();
      h *= 1000003;
      h ^= expenseRate.hashCode();
      h *= 1000003;
      h ^= isOdometerOcrEnabled.hashCode();
      h *= 1000003;
      h ^= inInternetConnected.hashCode();
      h *= 1000003;
      h ^= outInternetConnected.hashCode();
      h *= 1000003;
      h ^= inReading.hashCode();
      h *= 1000003;
      h ^= inOcrReading.hashCode();
      h *= 1000003;
      h ^= inOcrReadingConfidence.hashCode();
      h *= 1000003;
      h ^= inPhotoID.hashCode();
      h *= 1000003;
      h ^= inTimestamp.hashCode();
      h *= 1000003;
      h ^= inAttendanceID.hashCode();
      h *= 1000003;
      h ^= inLat.hashCode();
      h *= 1000003;
      h ^= inLon.hashCode();
      h *= 1000003;
      h ^= outReading.hashCode();
      h *= 1000003;
      h ^= outOcrReading.hashCode();
      h *= 1000003;
      h ^= outOcrReadingConfidence.hashCode();
      h *= 1000003;
      h ^= outPhotoID.hashCode();
      h *= 1000003;
      h ^= outTimestamp.hashCode();
      h *= 1000003;
      h ^= outAttendanceID.hashCode();
      h *= 1000003;
      h ^= outLat.hashCode();
      h *= 1000003;
      h ^= outLon.hashCode();
      h *= 1000003;
      h ^= taskID.hashCode();
      h *= 1000003;
      h ^= modeOfTransport.hashCode();
      h *= 1000003;
      h ^= createdTs.hashCode();
      h *= 1000003;
      h ^= lastModifiedTs.hashCode();
      // hashCache is written before the volatile hashComputed, so a thread that sees the flag set
      // also sees the value. A racing thread only recomputes the same number.
      hashCache = h;
      hashComputed = true;
    }
    return hashCache;
  }

  /**
   * Each call returns a new, empty builder, with every optional field absent and the required
   * references null.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until its setter runs, and build rejects a null value.
     */
    private String odoReadingID;

    /**
     * Defaults to 0 if its setter is never called.
     */
    private int skip;

    /**
     * Every optional field starts as Input.absent(). Its defined flag then decides that the field is left out
     * unless its setter is called.
     */
    private Input<String> skipReason = Input.absent();

    private Input<Double> expenseRate = Input.absent();

    private Input<Integer> isOdometerOcrEnabled = Input.absent();

    private Input<Integer> inInternetConnected = Input.absent();

    private Input<Integer> outInternetConnected = Input.absent();

    private Input<Integer> inReading = Input.absent();

    private Input<Integer> inOcrReading = Input.absent();

    private Input<String> inOcrReadingConfidence = Input.absent();

    private Input<String> inPhotoID = Input.absent();

    private Input<Long> inTimestamp = Input.absent();

    private Input<String> inAttendanceID = Input.absent();

    private Input<Double> inLat = Input.absent();

    private Input<Double> inLon = Input.absent();

    private Input<Integer> outReading = Input.absent();

    private Input<Integer> outOcrReading = Input.absent();

    private Input<String> outOcrReadingConfidence = Input.absent();

    private Input<String> outPhotoID = Input.absent();

    private Input<Long> outTimestamp = Input.absent();

    private Input<String> outAttendanceID = Input.absent();

    private Input<Double> outLat = Input.absent();

    private Input<Double> outLon = Input.absent();

    private Input<String> taskID = Input.absent();

    private Input<Integer> modeOfTransport = Input.absent();

    /**
     * Boxed and initially null, so build can detect that neither timestamp setter was called.
     */
    private Long createdTs;

    private Long lastModifiedTs;

    Builder() {
    }

    public Builder odoReadingID(String odoReadingID) {
      this.odoReadingID = odoReadingID;
      return this;
    }

    public Builder skip(int skip) {
      this.skip = skip;
      return this;
    }

    /**
     * Input.fromNullable marks the field defined even for null. Calling any optional setter with
     * null therefore sends an explicit null, and only never calling it leaves the key out. The
     * same holds for every optional setter below.
     */
    public Builder skipReason(String skipReason) {
      this.skipReason = Input.fromNullable(skipReason);
      return this;
    }

    public Builder expenseRate(Double expenseRate) {
      this.expenseRate = Input.fromNullable(expenseRate);
      return this;
    }

    public Builder isOdometerOcrEnabled(Integer isOdometerOcrEnabled) {
      this.isOdometerOcrEnabled = Input.fromNullable(isOdometerOcrEnabled);
      return this;
    }

    public Builder inInternetConnected(Integer inInternetConnected) {
      this.inInternetConnected = Input.fromNullable(inInternetConnected);
      return this;
    }

    public Builder outInternetConnected(Integer outInternetConnected) {
      this.outInternetConnected = Input.fromNullable(outInternetConnected);
      return this;
    }

    public Builder inReading(Integer inReading) {
      this.inReading = Input.fromNullable(inReading);
      return this;
    }

    public Builder inOcrReading(Integer inOcrReading) {
      this.inOcrReading = Input.fromNullable(inOcrReading);
      return this;
    }

    public Builder inOcrReadingConfidence(String inOcrReadingConfidence) {
      this.inOcrReadingConfidence = Input.fromNullable(inOcrReadingConfidence);
      return this;
    }

    /**
     * The photo and attendance ID setters take Strings that marshal later writes through the ID
     * scalar.
     */
    public Builder inPhotoID(String inPhotoID) {
      this.inPhotoID = Input.fromNullable(inPhotoID);
      return this;
    }

    /**
     * Takes the raw Long, which marshal later passes to the LONG scalar.
     */
    public Builder inTimestamp(Long inTimestamp) {
      this.inTimestamp = Input.fromNullable(inTimestamp);
      return this;
    }

    public Builder inAttendanceID(String inAttendanceID) {
      this.inAttendanceID = Input.fromNullable(inAttendanceID);
      return this;
    }

    /**
     * Latitude and longitude are stored separately, and nothing here checks that both are set or
     * that either lies in a valid range.
     */
    public Builder inLat(Double inLat) {
      this.inLat = Input.fromNullable(inLat);
      return this;
    }

    public Builder inLon(Double inLon) {
      this.inLon = Input.fromNullable(inLon);
      return this;
    }

    public Builder outReading(Integer outReading) {
      this.outReading = Input.fromNullable(outReading);
      return this;
    }

    public Builder outOcrReading(Integer outOcrReading) {
      this.outOcrReading = Input.fromNullable(outOcrReading);
      return this;
    }

    public Builder outOcrReadingConfidence(String outOcrReadingConfidence) {
      this.outOcrReadingConfidence = Input.fromNullable(outOcrReadingConfidence);
      return this;
    }

    public Builder outPhotoID(String outPhotoID) {
      this.outPhotoID = Input.fromNullable(outPhotoID);
      return this;
    }

    public Builder outTimestamp(Long outTimestamp) {
      this.outTimestamp = Input.fromNullable(outTimestamp);
      return this;
    }

    public Builder outAttendanceID(String outAttendanceID) {
      this.outAttendanceID = Input.fromNullable(outAttendanceID);
      return this;
    }

    public Builder outLat(Double outLat) {
      this.outLat = Input.fromNullable(outLat);
      return this;
    }

    public Builder outLon(Double outLon) {
      this.outLon = Input.fromNullable(outLon);
      return this;
    }

    public Builder taskID(String taskID) {
      this.taskID = Input.fromNullable(taskID);
      return this;
    }

    /**
     * The last optional setter. A later call to any setter replaces the earlier value rather than
     * combining with it.
     */
    public Builder modeOfTransport(Integer modeOfTransport) {
      this.modeOfTransport = Input.fromNullable(modeOfTransport);
      return this;
    }

    public Builder createdTs(Long createdTs) {
      this.createdTs = createdTs;
      return this;
    }

    public Builder lastModifiedTs(Long lastModifiedTs) {
      this.lastModifiedTs = lastModifiedTs;
      return this;
    }

    /**
     * Only three references are passed to Utils.checkNotNull. Any other field may be left unset, and skip falls
     * back to 0.
     */
    public OdoReadingInput build() {
      Utils.checkNotNull(odoReadingID, "odoReadingID == null");
      Utils.checkNotNull(createdTs, "createdTs == null");
      Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      // Each call creates a new instance that shares the builder's current Input objects and
      // values, so one builder can be reused after further setter calls.
      return new OdoReadingInput(odoReadingID, skip, skipReason, expenseRate, isOdometerOcrEnabled, inInternetConnected, outInternetConnected, inReading, inOcrReading, inOcrReadingConfidence, inPhotoID, inTimestamp, inAttendanceID, inLat, inLon, outReading, outOcrReading, outOcrReadingConfidence, outPhotoID, outTimestamp, outAttendanceID, outLat, outLon, taskID, modeOfTransport, createdTs, lastModifiedTs);
    }
  }
}
