/*
 * Holds one fixed set of GraphQL input values: two IDs, an employee number, start and end dates,
 * seven weekday flags, two timestamps and an optional list of dates. Callers fill the nested
 * Builder through chained setters. build checks the required references and passes everything to
 * the package-private constructor. marshaller then writes each field to an Apollo InputFieldWriter
 * under its wire name, with IDs, dates and timestamps going through custom scalar types from
 * DataType. equals and hashCode cover the same fifteen fields, and the hash is computed once and
 * then cached.
 */
package app.field;


import java.io.IOException;
import static app.field.DataType.DATE;
import static app.field.DataType.ID;
import static app.field.DataType.LONG;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.List;

public final class BelraRaInput implements InputType {
  /**
   * Written through the ID custom scalar. equals and hashCode call methods on it directly, so it
   * must be non-null.
   */
  private final String belraRaMetaDataID;

  private final String beatID;

  private final int employeeID;

  /**
   * Typed as Object so that whatever value the DATE scalar handles can be stored here. build
   * rejects only null.
   */
  private final Object startDate;

  private final Object endDate;

  /**
   * The seven weekday flags are written under the keys mon through sun, not under these field
   * names.
   */
  private final boolean monday;

  private final boolean tuesday;

  private final boolean wednesday;

  private final boolean thursday;

  private final boolean friday;

  private final boolean saturday;

  private final boolean sunday;

  /**
   * Boxed Long, so build can tell an unset timestamp from zero. Both timestamps go through the
   * LONG custom scalar rather than being written as plain numbers.
   */
  private final Long createdTs;

  private final Long lastModifiedTs;

  /**
   * When absent, the key is left out of the output. When defined with a null value, it is written
   * as an explicit null list.
   */
  private final Input<List<Object>> dates;

  /**
   * Transient, so it is left out of Java serialization. A deserialized copy starts with
   * hashComputed false and computes the hash again.
   */
  private volatile transient int hashCache;

  private volatile transient boolean hashComputed;

  /**
   * Stores the arguments as given, with no checks of its own. A caller that skips build must
   * supply the non-null references that equals and hashCode dereference.
   */
  BelraRaInput(String belraRaMetaDataID, String beatID, int employeeID, Object startDate,
      Object endDate, boolean monday, boolean tuesday, boolean wednesday, boolean thursday,
      boolean friday, boolean saturday, boolean sunday, Long createdTs, Long lastModifiedTs,
      Input<List<Object>> dates) {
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
  public InputFieldMarshaller marshaller() {
    // Each call returns a new marshaller that reads this instance's final fields when marshal
    // runs, so the same input can be written any number of times.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // The required fields are written unconditionally, in declaration order.
        writer.writeCustom("belraRaMetaDataID", ID, BelraRaInput.this.belraRaMetaDataID);
        writer.writeCustom("beatID", ID, BelraRaInput.this.beatID);
        writer.writeInt("employeeID", BelraRaInput.this.employeeID);
        writer.writeCustom("startDate", DATE, BelraRaInput.this.startDate);
        writer.writeCustom("endDate", DATE, BelraRaInput.this.endDate);
        writer.writeBoolean("mon", BelraRaInput.this.monday);
        writer.writeBoolean("tue", BelraRaInput.this.tuesday);
        writer.writeBoolean("wed", BelraRaInput.this.wednesday);
        writer.writeBoolean("thu", BelraRaInput.this.thursday);
        writer.writeBoolean("fri", BelraRaInput.this.friday);
        writer.writeBoolean("sat", BelraRaInput.this.saturday);
        writer.writeBoolean("sun", BelraRaInput.this.sunday);
        writer.writeCustom("createdTs", LONG, BelraRaInput.this.createdTs);
        writer.writeCustom("lastModifiedTs", LONG, BelraRaInput.this.lastModifiedTs);
        // the optional dates list is written only when it was set on the builder
        if (BelraRaInput.this.dates.defined) {
          // Passing a null ListWriter makes writeList emit null for the key, which is how a dates
          // value set to null differs from one never set.
          writer.writeList("dates", BelraRaInput.this.dates.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (Object _item : BelraRaInput.this.dates.value) {
                // Each element is written through the DATE scalar, so every element must be of a
                // type that scalar's adapter handles.
                listItemWriter.writeCustom(DATE, _item);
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
    // instanceof is false for null, so equals(null) returns false without a separate check.
    if (o instanceof BelraRaInput) {
      BelraRaInput that = (BelraRaInput) o;
      // These fields are dereferenced without null checks. This relies on build having passed each
      // of them to Utils.checkNotNull first.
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
    if (!hashComputed) {
      // Starts at 1, and for each field multiplies by 1000003 and then XORs in that field's hash,
      // with int overflow wrapping silently. For example, the first step gives 1000003 ^
      // belraRaMetaDataID.hashCode().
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
      // Boolean.hashCode gives 1231 for true and 1237 for false, so every flag changes the mix,
      // including one left false.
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
      // hashCache is written before the volatile hashComputed. A thread that sees hashComputed as
      // true therefore also sees the stored value. Threads racing here all compute the same number
      // from the final fields.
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
     * Starts absent, so dates is left out of the output unless this setter is called.
     */
    private Input<List<Object>> dates = Input.absent();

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

    /**
     * Input.fromNullable marks the field as defined even for null, so passing null sends an
     * explicit null instead of omitting the key.
     */
    public Builder dates(List<Object> dates) {
      this.dates = Input.fromNullable(dates);
      return this;
    }

    /**
     * Only the reference fields are passed to Utils.checkNotNull. employeeID and the weekday flags fall back to
     * 0 and false when unset.
     */
    public BelraRaInput build() {
      Utils.checkNotNull(belraRaMetaDataID, "belraRaMetaDataID == null");
      Utils.checkNotNull(beatID, "beatID == null");
      Utils.checkNotNull(startDate, "startDate == null");
      Utils.checkNotNull(endDate, "endDate == null");
      Utils.checkNotNull(createdTs, "createdTs == null");
      Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      // Each call creates a new instance from the builder's current values, so one builder can
      // produce several inputs between setter calls.
      return new BelraRaInput(belraRaMetaDataID, beatID, employeeID, startDate, endDate, monday, tuesday, wednesday, thursday, friday, saturday, sunday, createdTs, lastModifiedTs, dates);
    }
  }
}
