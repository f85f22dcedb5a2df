package app.field;

import d8.j_2;
import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;
import java.util.List;

/**
 * A visit plan record; every field except toDelete is required and always written.
 */
public final class PjpVisitRecord implements k_2{
  private transient volatile  int hashCodeValue;
  private transient volatile  boolean hashCodeCached;



  private final String pjpID;

  private final ApprovalStatus2 status;

  private final Long createdTs;

  private final Long lastModifiedTs;

  private final List<ClientEntity> visits;

  private final Object date;

  private final j_2<Integer> toDelete;


  PjpVisitRecord(final String pjpID, final ApprovalStatus2 status, final Long createdTs,
      final Long lastModifiedTs, final List<ClientEntity> visits, final Object date,
      final j_2<Integer> toDelete) {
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
  public f_2 a() {
    return new f_2() {
      @Override
      public void a(final g_2 writer){

        writer.d("pjpID",DataType.ID, pjpID);


        // The status is written as its label string, so $UNKNOWN is sent as the literal
        // "$UNKNOWN".
        writer.f("status",status.getLabel());


        // createdTs and lastModifiedTs are plain Longs, never null after build(), so they are
        // always sent.
        writer.d("createdTs",DataType.LONG, createdTs);


        writer.d("lastModifiedTs",DataType.LONG, lastModifiedTs);


        writer.b("visits", new g_2.b_2(){
          @Override
          public void a(final g_2.a_2 listItemWriter) {
            // Each visit is written through its own a(), and null entries become null items in the
            // array.
            for (final ClientEntity $item: visits) {
              listItemWriter.d($item != null ? $item.a() : null);
            }
          }
        });


        writer.d("date",DataType.DATE, date);


        if (toDelete.b) {
          writer.a("toDelete",toDelete.a);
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
      // status is an enum, so equals here is an identity comparison.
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

  @Override
  public int hashCode() {
    // Hash order matches equals() so equal records hash alike; the fields are final, so caching is
    // stable.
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

    private j_2<Integer> toDelete = j_2.a();

    PjpVisitRecordBuilder() {
    }


    /**
     * Six fields are checked in order, and toDelete alone may be left unset.
     */
    public PjpVisitRecord build() {
      r_2.b(pjpID, "pjpID == null");
      r_2.b(status, "status == null");
      r_2.b(createdTs, "createdTs == null");
      r_2.b(lastModifiedTs, "lastModifiedTs == null");
      r_2.b(visits, "visits == null");
      r_2.b(date, "date == null");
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
      this.toDelete = j_2.b(toDelete);
      return this;
    }

    public PjpVisitRecordBuilder setVisits(final List<ClientEntity> visits) {
      this.visits = visits;
      return this;
    }
  }
}
