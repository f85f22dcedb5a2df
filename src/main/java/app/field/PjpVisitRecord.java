/*
 * Holds one visit plan record as a GraphQL input object: its approval status, timestamps, date and
 * list of ClientEntity visits. Most fields are required, and build rejects null for six of the
 * seven, leaving toDelete as the only optional Input. marshaller writes the status through its
 * label, each visit through that visit's own marshaller, and toDelete only when it was set.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.List;

public final class PjpVisitRecord implements InputType{
  private transient volatile  int hashCodeValue;
  private transient volatile  boolean hashCodeCached;



  private final String pjpID;

  /**
   * The status is serialized through getLabel. For these constants the label equals the constant
   * name.
   */
  private final ApprovalStatus2 status;

  /**
   * This is boxed but required. build rejects null, so marshal and equals never see a missing
   * timestamp.
   */
  private final Long createdTs;

  private final Long lastModifiedTs;

  private final List<ClientEntity> visits;

  private final Object date;

  private final Input<Integer> toDelete;


  PjpVisitRecord(final String pjpID, final ApprovalStatus2 status, final Long createdTs,
      final Long lastModifiedTs, final List<ClientEntity> visits, final Object date,
      final Input<Integer> toDelete) {
    this.pjpID = pjpID;
    this.status = status;
    this.createdTs = createdTs;
    this.lastModifiedTs = lastModifiedTs;
    this.visits = visits;
    this.date = date;
    this.toDelete = toDelete;

  }

  public static PjpVisitRecordBuilder newBuilder() {
    return new PjpVisitRecordBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(final InputFieldWriter writer) throws IOException {

        writer.writeCustom("pjpID",DataType.ID, pjpID);


        // status is dereferenced without a check, which build allows because it guarantees a
        // non-null status.
        writer.writeString("status",status.getLabel());


        writer.writeCustom("createdTs",DataType.LONG, createdTs);


        writer.writeCustom("lastModifiedTs",DataType.LONG, lastModifiedTs);


        writer.writeList("visits", new InputFieldWriter.ListWriter(){
          @Override
          public void write(final InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
            // Each visit is written through its own marshaller(), and null entries become null items in the
            // array.
            for (final ClientEntity $item: visits) {
              listItemWriter.writeObject($item != null ? $item.marshaller() : null);
            }
          }
        });


        // The date is required here, so it is written without a defined check.
        writer.writeCustom("date",DataType.DATE, date);


        // If toDelete is absent it is left out, while setToDelete(null) sends an explicit null.
        if (toDelete.defined) {
          writer.writeInt("toDelete",toDelete.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof PjpVisitRecord) {
      PjpVisitRecord that = (PjpVisitRecord)object;
      // The timestamps are compared as Long objects with equals, so two separately boxed instances
      // holding the same value still match.
      return this.pjpID.equals(that.pjpID)
       && this.status.equals(that.status)
       && this.createdTs.equals(that.createdTs)
       && this.lastModifiedTs.equals(that.lastModifiedTs)
       && this.visits.equals(that.visits)
       && this.date.equals(that.date)
       && this.toDelete.equals(that.toDelete);
    }
    return false;
  }

  /**
   * Seven fields are folded in order. status.hashCode is the enum's identity hash, which can
   * differ between JVM runs, so the cached value holds only within one process.
   */
  @Override
  public synchronized int hashCode() {
    if (!hashCodeCached) {
      hashCodeValue = 1000003;

      hashCodeValue ^= pjpID.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= status.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= createdTs.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= lastModifiedTs.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= visits.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= date.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= toDelete.hashCode();

      hashCodeCached = true;
    }
    return hashCodeValue;
  }

  public static final class PjpVisitRecordBuilder {
    private String pjpID;

    private ApprovalStatus2 status;

    private Long createdTs;

    private Long lastModifiedTs;

    private List<ClientEntity> visits;

    private Object date;

    private Input<Integer> toDelete = Input.absent();

    PjpVisitRecordBuilder() {
    }


    /**
     * The checks run in the order pjpID, status, createdTs, lastModifiedTs, visits, date, and the
     * exception message names the first null field found.
     */
    public PjpVisitRecord build() {
      Utils.checkNotNull(pjpID, "pjpID == null");
      Utils.checkNotNull(status, "status == null");
      Utils.checkNotNull(createdTs, "createdTs == null");
      Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      Utils.checkNotNull(visits, "visits == null");
      Utils.checkNotNull(date, "date == null");
      return new PjpVisitRecord(pjpID, status, createdTs, lastModifiedTs, visits, date, toDelete);
    }

    public PjpVisitRecordBuilder setCreatedTs(final Long createdTs) {
      this.createdTs = createdTs;
      return this;
    }

    public PjpVisitRecordBuilder setDate(final Object date) {
      this.date = date;
      return this;
    }

    public PjpVisitRecordBuilder setLastModifiedTs(final Long lastModifiedTs) {
      this.lastModifiedTs = lastModifiedTs;
      return this;
    }

    public PjpVisitRecordBuilder setPjpID(final String pjpID) {
      this.pjpID = pjpID;
      return this;
    }

    public PjpVisitRecordBuilder setStatus(final ApprovalStatus2 status) {
      this.status = status;
      return this;
    }

    public PjpVisitRecordBuilder setToDelete(final Integer toDelete) {
      this.toDelete = Input.fromNullable(toDelete);
      return this;
    }

    public PjpVisitRecordBuilder setVisits(final List<ClientEntity> visits) {
      this.visits = visits;
      return this;
    }
  }
}
