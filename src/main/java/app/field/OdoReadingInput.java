package app.field;

import static app.field.CustomType.ID;
import static app.field.CustomType.LONG;

import d8.j_2;
import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;

/**
 * Immutable input for one odometer reading. Only odoReadingID, skip, createdTs and lastModifiedTs
 * are held directly. Every other field is wrapped in j_2, and its b flag is checked before
 * writing.
 */
public final class OdoReadingInput implements k_2 {
  private final String odoReadingID;

  private final int skip;

  private final j_2<String> skipReason;

  private final j_2<Double> expenseRate;

  private final j_2<Integer> isOdometerOcrEnabled;

  private final j_2<Integer> inInternetConnected;

  private final j_2<Integer> outInternetConnected;

  private final j_2<Integer> inReading;

  private final j_2<Integer> inOcrReading;

  private final j_2<String> inOcrReadingConfidence;

  private final j_2<String> inPhotoID;

  private final j_2<Long> inTimestamp;

  private final j_2<String> inAttendanceID;

  private final j_2<Double> inLat;

  private final j_2<Double> inLon;

  private final j_2<Integer> outReading;

  private final j_2<Integer> outOcrReading;

  private final j_2<String> outOcrReadingConfidence;

  private final j_2<String> outPhotoID;

  private final j_2<Long> outTimestamp;

  private final j_2<String> outAttendanceID;

  private final j_2<Double> outLat;

  private final j_2<Double> outLon;

  private final j_2<String> taskID;

  private final j_2<Integer> modeOfTransport;

  private final Long createdTs;

  private final Long lastModifiedTs;

  private volatile transient int hashCache;

  private volatile transient boolean hashComputed;

  /**
   * Stores the arguments as given. Builder.build checks odoReadingID, createdTs and lastModifiedTs
   * before it calls this constructor.
   */
  OdoReadingInput(String odoReadingID, int skip, j_2<String> skipReason,
      j_2<Double> expenseRate, j_2<Integer> isOdometerOcrEnabled,
      j_2<Integer> inInternetConnected, j_2<Integer> outInternetConnected,
      j_2<Integer> inReading, j_2<Integer> inOcrReading,
      j_2<String> inOcrReadingConfidence, j_2<String> inPhotoID,
      j_2<Long> inTimestamp, j_2<String> inAttendanceID, j_2<Double> inLat,
      j_2<Double> inLon, j_2<Integer> outReading, j_2<Integer> outOcrReading,
      j_2<String> outOcrReadingConfidence, j_2<String> outPhotoID,
      j_2<Long> outTimestamp, j_2<String> outAttendanceID,
      j_2<Double> outLat, j_2<Double> outLon, j_2<String> taskID,
      j_2<Integer> modeOfTransport, Long createdTs, Long lastModifiedTs) {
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
  public f_2 a() {
    return new f_2() {
      @Override
      public void a(g_2 writer) {
        writer.d("odoReadingID", ID, OdoReadingInput.this.odoReadingID);
        // skip is a primitive, so it is always written. It is 0 when the builder never set it.
        writer.a("skip", OdoReadingInput.this.skip);
        // optional fields are written only when they were set on the builder
        if (OdoReadingInput.this.skipReason.b) {
          writer.f("skipReason", OdoReadingInput.this.skipReason.a);
        }
        if (OdoReadingInput.this.expenseRate.b) {
          writer.e("expenseRate", OdoReadingInput.this.expenseRate.a);
        }
        if (OdoReadingInput.this.isOdometerOcrEnabled.b) {
          writer.a("isOdometerOcrEnabled", OdoReadingInput.this.isOdometerOcrEnabled.a);
        }
        if (OdoReadingInput.this.inInternetConnected.b) {
          writer.a("inInternetConnected", OdoReadingInput.this.inInternetConnected.a);
        }
        if (OdoReadingInput.this.outInternetConnected.b) {
          writer.a("outInternetConnected", OdoReadingInput.this.outInternetConnected.a);
        }
        if (OdoReadingInput.this.inReading.b) {
          writer.a("inReading", OdoReadingInput.this.inReading.a);
        }
        if (OdoReadingInput.this.inOcrReading.b) {
          writer.a("inOcrReading", OdoReadingInput.this.inOcrReading.a);
        }
        if (OdoReadingInput.this.inOcrReadingConfidence.b) {
          writer.f("inOcrReadingConfidence", OdoReadingInput.this.inOcrReadingConfidence.a);
        }
        if (OdoReadingInput.this.inPhotoID.b) {
          // The null test returns the same value in both branches, so a held null is still written
          // as null under ID.
          writer.d("inPhotoID", ID, OdoReadingInput.this.inPhotoID.a != null ? OdoReadingInput.this.inPhotoID.a : null);
        }
        if (OdoReadingInput.this.inTimestamp.b) {
          // Timestamps are written as LONG and IDs as ID. Plain strings go through f, doubles
          // through e and integers through a.
          writer.d("inTimestamp", LONG, OdoReadingInput.this.inTimestamp.a != null ? OdoReadingInput.this.inTimestamp.a : null);
        }
        if (OdoReadingInput.this.inAttendanceID.b) {
          writer.d("inAttendanceID", ID, OdoReadingInput.this.inAttendanceID.a != null ? OdoReadingInput.this.inAttendanceID.a : null);
        }
        if (OdoReadingInput.this.inLat.b) {
          writer.e("inLat", OdoReadingInput.this.inLat.a);
        }
        if (OdoReadingInput.this.inLon.b) {
          writer.e("inLon", OdoReadingInput.this.inLon.a);
        }
        if (OdoReadingInput.this.outReading.b) {
          writer.a("outReading", OdoReadingInput.this.outReading.a);
        }
        if (OdoReadingInput.this.outOcrReading.b) {
          writer.a("outOcrReading", OdoReadingInput.this.outOcrReading.a);
        }
        if (OdoReadingInput.this.outOcrReadingConfidence.b) {
          writer.f("outOcrReadingConfidence", OdoReadingInput.this.outOcrReadingConfidence.a);
        }
        if (OdoReadingInput.this.outPhotoID.b) {
          writer.d("outPhotoID", ID, OdoReadingInput.this.outPhotoID.a != null ? OdoReadingInput.this.outPhotoID.a : null);
        }
        if (OdoReadingInput.this.outTimestamp.b) {
          writer.d("outTimestamp", LONG, OdoReadingInput.this.outTimestamp.a != null ? OdoReadingInput.this.outTimestamp.a : null);
        }
        if (OdoReadingInput.this.outAttendanceID.b) {
          writer.d("outAttendanceID", ID, OdoReadingInput.this.outAttendanceID.a != null ? OdoReadingInput.this.outAttendanceID.a : null);
        }
        if (OdoReadingInput.this.outLat.b) {
          writer.e("outLat", OdoReadingInput.this.outLat.a);
        }
        if (OdoReadingInput.this.outLon.b) {
          writer.e("outLon", OdoReadingInput.this.outLon.a);
        }
        if (OdoReadingInput.this.taskID.b) {
          writer.d("taskID", ID, OdoReadingInput.this.taskID.a != null ? OdoReadingInput.this.taskID.a : null);
        }
        if (OdoReadingInput.this.modeOfTransport.b) {
          writer.a("modeOfTransport", OdoReadingInput.this.modeOfTransport.a);
        }
        // The two timestamps are always written, after all optional fields, so they appear last in
        // the output.
        writer.d("createdTs", LONG, OdoReadingInput.this.createdTs);
        writer.d("lastModifiedTs", LONG, OdoReadingInput.this.lastModifiedTs);
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OdoReadingInput) {
      OdoReadingInput that = (OdoReadingInput) o;
      // The unwrapped references are dereferenced directly. This relies on build's r_2.b checks,
      // and on every j_2 field being non-null, which holds because the builder initialises each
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
    // The hash is cached once and is valid because every field is final. The field order here must
    // stay in step with equals. Each step multiplies by 1000003 with wrapping int arithmetic, then
    // XORs in the next field.
    if (!hashComputed) {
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
      // hashCache is written before hashComputed, and both are volatile. A reader that sees the
      // flag as true is therefore guaranteed to see the stored hash, not 0.
      hashCache = h;
      hashComputed = true;
    }
    return hashCache;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String odoReadingID;

    private int skip;

    /**
     * Every optional field starts as j_2.a(). Its b flag then decides that the field is left out
     * unless its setter is called.
     */
    private j_2<String> skipReason = j_2.a();

    private j_2<Double> expenseRate = j_2.a();

    private j_2<Integer> isOdometerOcrEnabled = j_2.a();

    private j_2<Integer> inInternetConnected = j_2.a();

    private j_2<Integer> outInternetConnected = j_2.a();

    private j_2<Integer> inReading = j_2.a();

    private j_2<Integer> inOcrReading = j_2.a();

    private j_2<String> inOcrReadingConfidence = j_2.a();

    private j_2<String> inPhotoID = j_2.a();

    private j_2<Long> inTimestamp = j_2.a();

    private j_2<String> inAttendanceID = j_2.a();

    private j_2<Double> inLat = j_2.a();

    private j_2<Double> inLon = j_2.a();

    private j_2<Integer> outReading = j_2.a();

    private j_2<Integer> outOcrReading = j_2.a();

    private j_2<String> outOcrReadingConfidence = j_2.a();

    private j_2<String> outPhotoID = j_2.a();

    private j_2<Long> outTimestamp = j_2.a();

    private j_2<String> outAttendanceID = j_2.a();

    private j_2<Double> outLat = j_2.a();

    private j_2<Double> outLon = j_2.a();

    private j_2<String> taskID = j_2.a();

    private j_2<Integer> modeOfTransport = j_2.a();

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

    public Builder skipReason(String skipReason) {
      this.skipReason = j_2.b(skipReason);
      return this;
    }

    public Builder expenseRate(Double expenseRate) {
      this.expenseRate = j_2.b(expenseRate);
      return this;
    }

    public Builder isOdometerOcrEnabled(Integer isOdometerOcrEnabled) {
      this.isOdometerOcrEnabled = j_2.b(isOdometerOcrEnabled);
      return this;
    }

    public Builder inInternetConnected(Integer inInternetConnected) {
      this.inInternetConnected = j_2.b(inInternetConnected);
      return this;
    }

    public Builder outInternetConnected(Integer outInternetConnected) {
      this.outInternetConnected = j_2.b(outInternetConnected);
      return this;
    }

    public Builder inReading(Integer inReading) {
      this.inReading = j_2.b(inReading);
      return this;
    }

    public Builder inOcrReading(Integer inOcrReading) {
      this.inOcrReading = j_2.b(inOcrReading);
      return this;
    }

    public Builder inOcrReadingConfidence(String inOcrReadingConfidence) {
      this.inOcrReadingConfidence = j_2.b(inOcrReadingConfidence);
      return this;
    }

    public Builder inPhotoID(String inPhotoID) {
      this.inPhotoID = j_2.b(inPhotoID);
      return this;
    }

    public Builder inTimestamp(Long inTimestamp) {
      this.inTimestamp = j_2.b(inTimestamp);
      return this;
    }

    public Builder inAttendanceID(String inAttendanceID) {
      this.inAttendanceID = j_2.b(inAttendanceID);
      return this;
    }

    public Builder inLat(Double inLat) {
      this.inLat = j_2.b(inLat);
      return this;
    }

    public Builder inLon(Double inLon) {
      this.inLon = j_2.b(inLon);
      return this;
    }

    public Builder outReading(Integer outReading) {
      this.outReading = j_2.b(outReading);
      return this;
    }

    public Builder outOcrReading(Integer outOcrReading) {
      this.outOcrReading = j_2.b(outOcrReading);
      return this;
    }

    public Builder outOcrReadingConfidence(String outOcrReadingConfidence) {
      this.outOcrReadingConfidence = j_2.b(outOcrReadingConfidence);
      return this;
    }

    public Builder outPhotoID(String outPhotoID) {
      this.outPhotoID = j_2.b(outPhotoID);
      return this;
    }

    public Builder outTimestamp(Long outTimestamp) {
      this.outTimestamp = j_2.b(outTimestamp);
      return this;
    }

    public Builder outAttendanceID(String outAttendanceID) {
      this.outAttendanceID = j_2.b(outAttendanceID);
      return this;
    }

    public Builder outLat(Double outLat) {
      this.outLat = j_2.b(outLat);
      return this;
    }

    public Builder outLon(Double outLon) {
      this.outLon = j_2.b(outLon);
      return this;
    }

    public Builder taskID(String taskID) {
      this.taskID = j_2.b(taskID);
      return this;
    }

    public Builder modeOfTransport(Integer modeOfTransport) {
      this.modeOfTransport = j_2.b(modeOfTransport);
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
     * Only three references are passed to r_2.b. Any other field may be left unset, and skip falls
     * back to 0.
     */
    public OdoReadingInput build() {
      r_2.b(odoReadingID, "odoReadingID == null");
      r_2.b(createdTs, "createdTs == null");
      r_2.b(lastModifiedTs, "lastModifiedTs == null");
      return new OdoReadingInput(odoReadingID, skip, skipReason, expenseRate, isOdometerOcrEnabled, inInternetConnected, outInternetConnected, inReading, inOcrReading, inOcrReadingConfidence, inPhotoID, inTimestamp, inAttendanceID, inLat, inLon, outReading, outOcrReading, outOcrReadingConfidence, outPhotoID, outTimestamp, outAttendanceID, outLat, outLon, taskID, modeOfTransport, createdTs, lastModifiedTs);
    }
  }
}
