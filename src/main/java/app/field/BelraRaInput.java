package app.field;

import static app.field.CustomType.DATE;
import static app.field.CustomType.ID;
import static app.field.CustomType.LONG;

import d8.j_2;
import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;
import java.util.List;

/**
 * Immutable input holding one beat plan. Instances are built only through Builder, because the
 * constructor is package-private.
 */
public final class BelraRaInput implements k_2 {
  private final String belraRaMetaDataID;

  private final String beatID;

  private final int employeeID;

  private final Object startDate;

  private final Object endDate;

  private final boolean monday;

  private final boolean tuesday;

  private final boolean wednesday;

  private final boolean thursday;

  private final boolean friday;

  private final boolean saturday;

  private final boolean sunday;

  private final Long createdTs;

  private final Long lastModifiedTs;

  private final j_2<List<Object>> dates;

  private volatile transient int hashCache;

  private volatile transient boolean hashComputed;

  /**
   * Stores the arguments as given. Builder.build checks the required references before it calls
   * this constructor.
   */
  BelraRaInput(String belraRaMetaDataID, String beatID, int employeeID, Object startDate,
      Object endDate, boolean monday, boolean tuesday, boolean wednesday, boolean thursday,
      boolean friday, boolean saturday, boolean sunday, Long createdTs, Long lastModifiedTs,
      j_2<List<Object>> dates) {
    this.belraRaMetaDataID = belraRaMetaDataID;
    this.beatID = beatID;
    this.employeeID = employeeID;
    this.startDate = startDate;
    this.endDate = endDate;
    this.monday = monday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
    this.thursday = thursday;
    this.friday = friday;
    this.saturday = saturday;
    this.sunday = sunday;
    this.createdTs = createdTs;
    this.lastModifiedTs = lastModifiedTs;
    this.dates = dates;
  }

  @Override
  public f_2 a() {
    // Each call returns a new writer callback. The callback reads this instance's final fields, so
    // writing the same instance twice emits the same fields.
    return new f_2() {
      @Override
      public void a(g_2 writer) {
        writer.d("belraRaMetaDataID", ID, BelraRaInput.this.belraRaMetaDataID);
        writer.d("beatID", ID, BelraRaInput.this.beatID);
        // employeeID is a primitive, so it is always written. It is 0 if the builder never set it.
        writer.a("employeeID", BelraRaInput.this.employeeID);
        writer.d("startDate", DATE, BelraRaInput.this.startDate);
        writer.d("endDate", DATE, BelraRaInput.this.endDate);
        // The weekday flags are always written. Any day the builder did not set goes out as false.
        writer.g("mon", BelraRaInput.this.monday);
        writer.g("tue", BelraRaInput.this.tuesday);
        writer.g("wed", BelraRaInput.this.wednesday);
        writer.g("thu", BelraRaInput.this.thursday);
        writer.g("fri", BelraRaInput.this.friday);
        writer.g("sat", BelraRaInput.this.saturday);
        writer.g("sun", BelraRaInput.this.sunday);
        writer.d("createdTs", LONG, BelraRaInput.this.createdTs);
        writer.d("lastModifiedTs", LONG, BelraRaInput.this.lastModifiedTs);
        // the optional dates list is written only when it was set on the builder
        if (BelraRaInput.this.dates.b) {
          // If the held list is null, the field is still written, with a null value rather than a
          // list.
          writer.b("dates", BelraRaInput.this.dates.a != null ? new g_2.b_2() {
            @Override
            public void a(g_2.a_2 listItemWriter) {
              // Each element is written as DATE in the list's own iteration order.
              for (Object _item : BelraRaInput.this.dates.a) {
                listItemWriter.a(DATE, _item);
              }
            }
          } : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BelraRaInput) {
      BelraRaInput that = (BelraRaInput) o;
      // These fields are dereferenced without null checks. This relies on build having passed each
      // of them to r_2.b first.
      return (this.belraRaMetaDataID.equals(that.belraRaMetaDataID))
       && (this.beatID.equals(that.beatID))
       && (this.employeeID == that.employeeID)
       && (this.startDate.equals(that.startDate))
       && (this.endDate.equals(that.endDate))
       && (this.monday == that.monday)
       && (this.tuesday == that.tuesday)
       && (this.wednesday == that.wednesday)
       && (this.thursday == that.thursday)
       && (this.friday == that.friday)
       && (this.saturday == that.saturday)
       && (this.sunday == that.sunday)
       && (this.createdTs.equals(that.createdTs))
       && (this.lastModifiedTs.equals(that.lastModifiedTs))
       && (this.dates.equals(that.dates));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached, which is only sound because every field is final.
    if (!hashComputed) {
      // Each step multiplies, then XORs in the next field. After the first step h is 1 * 1000003 =
      // 1000003, and later multiplications wrap on int overflow. Any field added to equals must
      // also be added here, or equal objects could hash differently.
      int h = 1;
      h *= 1000003;
      h ^= belraRaMetaDataID.hashCode();
      h *= 1000003;
      h ^= beatID.hashCode();
      h *= 1000003;
      h ^= employeeID;
      h *= 1000003;
      h ^= startDate.hashCode();
      h *= 1000003;
      h ^= endDate.hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(monday).hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(tuesday).hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(wednesday).hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(thursday).hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(friday).hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(saturday).hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(sunday).hashCode();
      h *= 1000003;
      h ^= createdTs.hashCode();
      h *= 1000003;
      h ^= lastModifiedTs.hashCode();
      h *= 1000003;
      h ^= dates.hashCode();
      // hashCache is written before hashComputed, and both are volatile. A thread that sees
      // hashComputed as true therefore also sees the stored value. Swapping these two lines could
      // let a concurrent caller return 0.
      hashCache = h;
      hashComputed = true;
    }
    return hashCache;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String belraRaMetaDataID;

    private String beatID;

    private int employeeID;

    private Object startDate;

    private Object endDate;

    private boolean monday;

    private boolean tuesday;

    private boolean wednesday;

    private boolean thursday;

    private boolean friday;

    private boolean saturday;

    private boolean sunday;

    private Long createdTs;

    private Long lastModifiedTs;

    /**
     * This default is what makes dates absent in the output unless dates(...) is called.
     */
    private j_2<List<Object>> dates = j_2.a();

    Builder() {
    }

    public Builder belraRaMetaDataID(String belraRaMetaDataID) {
      this.belraRaMetaDataID = belraRaMetaDataID;
      return this;
    }

    public Builder beatID(String beatID) {
      this.beatID = beatID;
      return this;
    }

    public Builder employeeID(int employeeID) {
      this.employeeID = employeeID;
      return this;
    }

    public Builder startDate(Object startDate) {
      this.startDate = startDate;
      return this;
    }

    public Builder endDate(Object endDate) {
      this.endDate = endDate;
      return this;
    }

    public Builder monday(boolean monday) {
      this.monday = monday;
      return this;
    }

    public Builder tuesday(boolean tuesday) {
      this.tuesday = tuesday;
      return this;
    }

    public Builder wednesday(boolean wednesday) {
      this.wednesday = wednesday;
      return this;
    }

    public Builder thursday(boolean thursday) {
      this.thursday = thursday;
      return this;
    }

    public Builder friday(boolean friday) {
      this.friday = friday;
      return this;
    }

    public Builder saturday(boolean saturday) {
      this.saturday = saturday;
      return this;
    }

    public Builder sunday(boolean sunday) {
      this.sunday = sunday;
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

    public Builder dates(List<Object> dates) {
      this.dates = j_2.b(dates);
      return this;
    }

    /**
     * Only the reference fields are passed to r_2.b. employeeID and the weekday flags fall back to
     * 0 and false when unset.
     */
    public BelraRaInput build() {
      r_2.b(belraRaMetaDataID, "belraRaMetaDataID == null");
      r_2.b(beatID, "beatID == null");
      r_2.b(startDate, "startDate == null");
      r_2.b(endDate, "endDate == null");
      r_2.b(createdTs, "createdTs == null");
      r_2.b(lastModifiedTs, "lastModifiedTs == null");
      return new BelraRaInput(belraRaMetaDataID, beatID, employeeID, startDate, endDate, monday, tuesday, wednesday, thursday, friday, saturday, sunday, createdTs, lastModifiedTs, dates);
    }
  }
}
