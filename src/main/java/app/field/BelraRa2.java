/*
 * Carries one GraphQL input object for the Apollo client: Builder setters collect values, build()
 * rejects a null in seven required references, and the package-private constructor copies them
 * into final fields. marshaller() returns a callback that writes the required fields every time
 * and each Input-wrapped field only when its defined flag is set. Nested BelraRaVisit2, Visit2 and
 * ApprovalNote values are handed to their own marshallers. equals and hashCode cover all seventeen
 * fields, and hashCode stores its result in two volatile fields so later calls skip the
 * multiply-and-XOR chain.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.List;

/**
 * Immutable value built only through Builder; belraRaID, beatID, date, status, the visit-details
 * list, createdTs and lastModifiedTs are non-null after build().
 */
public final class BelraRa2 implements InputType {

  private final String belraRaID;

  /**
   * Absent until setBelraRaMetaDataID runs; after that it counts as set even for a null argument,
   * and marshal then writes the key, passing null as its value.
   */
  private final Input<String> belraRaMetaDataID;

  private final String beatID;

  /**
   * A primitive, so a Builder that never calls setEmployeeID yields 0 here; build() has nothing to
   * check and marshal always writes it.
   */
  private final int employeeID;

  /**
   * Typed as Object and written with DataType.DATE; its equals and hashCode decide plan
   * equality.
   */
  private final Object date;

  /**
   * Required by build(); marshal sends status.getValue() as a plain string, not the status object
   * itself.
   */
  private final ApprovalStatus status;

  private final Input<String> comment;

  private final Input<String> optimizedRoute;

  private final Input<Double> optimizedDistance;

  /**
   * Like employeeID, this defaults to 0 when never set and is always written.
   */
  private final int expectedVisitCount;

  private final Input<Boolean> didEmpOptimized;

  private final Input<ApprovalNote> authorizationInput;

  /**
   * Required and stored as the caller passed it. marshal writes it as a list even when empty, one
   * nested object per element, and a null element becomes a null list item.
   */
  private final List<BelraRaVisit2> belraRaVisitDetailsInputList;

  /**
   * Three states reach the wire: absent writes no key, set to null writes the key with a null
   * list, and set to a list writes each Visit2 through its own marshaller.
   */
  private final Input<List<Visit2>> belraRaAdhocVisitDetailsInputList;

  /**
   * Optional Integer, sent with writeInt only when set.
   */
  private final Input<Integer> isDeleted;

  /**
   * Required Long, sent through writeCustom with DataType.LONG; lastModifiedTs follows the same
   * rule.
   */
  private final Long createdTs;

  private final Long lastModifiedTs;

  /**
   * Meaningful only once hashCodeComputed is true; until then it holds 0.
   */
  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  /**
   * Package-private and unchecked: the null checks live in Builder.build(). Other callers in this
   * package must pass non-null required values and non-null Input wrappers, or equals, hashCode
   * and marshal throw NullPointerException.
   */
  BelraRa2(String belraRaID, Input<String> belraRaMetaDataID,
      String beatID, int employeeID, Object date, ApprovalStatus status,
      Input<String> comment, Input<String> optimizedRoute,
      Input<Double> optimizedDistance, int expectedVisitCount,
      Input<Boolean> didEmpOptimized,
      Input<ApprovalNote> authorizationInput,
      List<BelraRaVisit2> belraRaVisitDetailsInputList,
      Input<List<Visit2>> belraRaAdhocVisitDetailsInputList,
      Input<Integer> isDeleted, Long createdTs, Long lastModifiedTs) {
    this.belraRaID = belraRaID;
    this.belraRaMetaDataID = belraRaMetaDataID;
    this.beatID = beatID;
    this.employeeID = employeeID;
    this.date = date;
    this.status = status;
    this.comment = comment;
    this.optimizedRoute = optimizedRoute;
    this.optimizedDistance = optimizedDistance;
    this.expectedVisitCount = expectedVisitCount;
    this.didEmpOptimized = didEmpOptimized;
    this.authorizationInput = authorizationInput;
    this.belraRaVisitDetailsInputList = belraRaVisitDetailsInputList;
    this.belraRaAdhocVisitDetailsInputList = belraRaAdhocVisitDetailsInputList;
    this.isDeleted = isDeleted;
    this.createdTs = createdTs;
    this.lastModifiedTs = lastModifiedTs;
  }

  /**
   * Returns a fresh Builder on each call; because the constructor is package-private, code outside
   * the package has to go through this.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Each call builds a new callback that reads the enclosing instance's fields when marshal
    // runs, not when marshaller() is called.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // One DataType.ID handle serves belraRaID, belraRaMetaDataID and beatID.
        DataType idType = DataType.ID;
        writer.writeCustom("belraRaID", idType, BelraRa2.this.belraRaID);
        // Optional fields are written only when they were explicitly set
        if (BelraRa2.this.belraRaMetaDataID.defined) {
          writer.writeCustom("belraRaMetaDataID", idType,
              BelraRa2.this.belraRaMetaDataID.value != null ? BelraRa2.this.belraRaMetaDataID.value : null);
        }
        writer.writeCustom("beatID", idType, BelraRa2.this.beatID);
        writer.writeInt("employeeID", BelraRa2.this.employeeID);
        // The date object is handed to the writer unconverted, tagged with DataType.DATE.
        writer.writeCustom("date", DataType.DATE, BelraRa2.this.date);
        writer.writeString("status", BelraRa2.this.status.getValue());
        if (BelraRa2.this.comment.defined) {
          writer.writeString("comment", BelraRa2.this.comment.value);
        }
        if (BelraRa2.this.optimizedRoute.defined) {
          writer.writeString("optimizedRoute", BelraRa2.this.optimizedRoute.value);
        }
        if (BelraRa2.this.optimizedDistance.defined) {
          writer.writeDouble("optimizedDistance", BelraRa2.this.optimizedDistance.value);
        }
        writer.writeInt("expectedVisitCount", BelraRa2.this.expectedVisitCount);
        if (BelraRa2.this.didEmpOptimized.defined) {
          writer.writeBoolean("didEmpOptimized", BelraRa2.this.didEmpOptimized.value);
        }
        // A set-but-null authorizationInput writes the key with a null marshaller; a non-null one
        // is written as a nested object through ApprovalNote's own marshaller.
        if (BelraRa2.this.authorizationInput.defined) {
          writer.writeObject("authorizationInput",
              BelraRa2.this.authorizationInput.value != null ? BelraRa2.this.authorizationInput.value.marshaller() : null);
        }
        // Written unconditionally because build() guarantees the list is non-null; the writer
        // calls this ListWriter, which emits the items in list order.
        writer.writeList("belraRaVisitDetailsInputList", new InputFieldWriter.ListWriter() {
          @Override
          public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
            for (BelraRaVisit2 visitDetails : BelraRa2.this.belraRaVisitDetailsInputList) {
              listItemWriter.writeObject(visitDetails != null ? visitDetails.marshaller() : null);
            }
          }
        });
        if (BelraRa2.this.belraRaAdhocVisitDetailsInputList.defined) {
          writer.writeList("belraRaAdhocVisitDetailsInputList",
              BelraRa2.this.belraRaAdhocVisitDetailsInputList.value != null ? new InputFieldWriter.ListWriter() {
                @Override
                public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                  for (Visit2 visit : BelraRa2.this.belraRaAdhocVisitDetailsInputList.value) {
                    listItemWriter.writeObject(visit != null ? visit.marshaller() : null);
                  }
                }
              } : null);
        }
        if (BelraRa2.this.isDeleted.defined) {
          writer.writeInt("isDeleted", BelraRa2.this.isDeleted.value);
        }
        // Both timestamps share one DataType.LONG handle and are the last keys written, after
        // every optional field.
        DataType longType = DataType.LONG;
        writer.writeCustom("createdTs", longType, BelraRa2.this.createdTs);
        writer.writeCustom("lastModifiedTs", longType, BelraRa2.this.lastModifiedTs);
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false without a separate check.
    if (o instanceof BelraRa2) {
      BelraRa2 that = (BelraRa2) o;
      // Compares every field. Input wrappers defer to Input.equals and the date to its own equals.
      // The visit list uses List.equals, which requires the same elements in the same order, so
      // the same visits in a different order make two values unequal.
      return this.belraRaID.equals(that.belraRaID)
          && this.belraRaMetaDataID.equals(that.belraRaMetaDataID)
          && this.beatID.equals(that.beatID)
          && this.employeeID == that.employeeID
          && this.date.equals(that.date)
          && this.status.equals(that.status)
          && this.comment.equals(that.comment)
          && this.optimizedRoute.equals(that.optimizedRoute)
          && this.optimizedDistance.equals(that.optimizedDistance)
          && this.expectedVisitCount == that.expectedVisitCount
          && this.didEmpOptimized.equals(that.didEmpOptimized)
          && this.authorizationInput.equals(that.authorizationInput)
          && this.belraRaVisitDetailsInputList.equals(that.belraRaVisitDetailsInputList)
          && this.belraRaAdhocVisitDetailsInputList.equals(that.belraRaAdhocVisitDetailsInputList)
          && this.isDeleted.equals(that.isDeleted)
          && this.createdTs.equals(that.createdTs)
          && this.lastModifiedTs.equals(that.lastModifiedTs);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Two threads may both see false and compute the hash; they store the same value, so the race
    // only costs repeated work.
    if (!hashCodeComputed) {
      // Starts at 1, and for each field multiplies by 1000003 and then XORs in the field's hash;
      // int overflow wraps silently. For a belraRaID of "a" (hash 97), the first round gives
      // 1000003 ^ 97 = 999970 before the next multiply.
      int h = 1;
      h *= 1000003;
      h ^= this.belraRaID.hashCode();
      h *= 1000003;
      h ^= this.belraRaMetaDataID.hashCode();
      h *= 1000003;
      h ^= this.beatID.hashCode();
      h *= 1000003;
      // Primitive ints are XORed in directly, without boxing.
      h ^= this.employeeID;
      h *= 1000003;
      h ^= this.date.hashCode();
      h *= 1000003;
      h ^= this.status.hashCode();
      h *= 1000003;
      h ^= this.comment.hashCode();
      h *= 1000003;
      h ^= this.optimizedRoute.hashCode();
      h *= 1000003;
      h ^= this.optimizedDistance.hashCode();
      h *= 1000003;
      h ^= this.expectedVisitCount;
      h *= 1000003;
      h ^= this.didEmpOptimized.hashCode();
      h *= 1000003;
      h ^= this.authorizationInput.hashCode();
      h *= 1000003;
      h ^= this.belraRaVisitDetailsInputList.hashCode();
      h *= 1000003;
      h ^= this.belraRaAdhocVisitDetailsInputList.hashCode();
      h *= 1000003;
      h ^= this.isDeleted.hashCode();
      h *= 1000003;
      h ^= this.createdTs.hashCode();
      h *= 1000003;
      h ^= this.lastModifiedTs.hashCode();
      // The value is stored before the volatile flag is set, so any thread that reads the flag as
      // true also sees the finished hash.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  /**
   * Mutable and reusable: build() may be called again, and each call yields a new BelraRa2 that
   * shares this builder's current references, including the visit list.
   */
  public static final class Builder {

    private String belraRaID;

    /**
     * Input.absent() is the unset state; optional fields start here, so build() never passes a
     * null wrapper.
     */
    private Input<String> belraRaMetaDataID = Input.absent();

    private String beatID;

    private int employeeID;

    private Object date;

    private ApprovalStatus status;

    private Input<String> comment = Input.absent();

    private Input<String> optimizedRoute = Input.absent();

    private Input<Double> optimizedDistance = Input.absent();

    private int expectedVisitCount;

    private Input<Boolean> didEmpOptimized = Input.absent();

    private Input<ApprovalNote> authorizationInput = Input.absent();

    private List<BelraRaVisit2> visitDetails;

    private Input<List<Visit2>> adhocVisitDetails = Input.absent();

    private Input<Integer> isDeleted = Input.absent();

    private Long createdTs;

    private Long lastModifiedTs;

    Builder() {
    }

    public Builder setBelraRaID(String belraRaID) {
      this.belraRaID = belraRaID;
      return this;
    }

    /**
     * Input.fromNullable marks the field as set even for null, so marshal writes an explicit null
     * instead of leaving the key out.
     */
    public Builder setBelraRaMetaDataID(String belraRaMetaDataID) {
      this.belraRaMetaDataID = Input.fromNullable(belraRaMetaDataID);
      return this;
    }

    public Builder setBeatID(String beatID) {
      this.beatID = beatID;
      return this;
    }

    public Builder setEmployeeID(int employeeID) {
      this.employeeID = employeeID;
      return this;
    }

    /**
     * Accepts any object; build() rejects only null, and equality of the built value depends on
     * this object's equals and hashCode.
     */
    public Builder setDate(Object date) {
      this.date = date;
      return this;
    }

    public Builder setStatus(ApprovalStatus status) {
      this.status = status;
      return this;
    }

    public Builder setOptimizedRoute(String optimizedRoute) {
      this.optimizedRoute = Input.fromNullable(optimizedRoute);
      return this;
    }

    public Builder setOptimizedDistance(Double optimizedDistance) {
      this.optimizedDistance = Input.fromNullable(optimizedDistance);
      return this;
    }

    public Builder setExpectedVisitCount(int expectedVisitCount) {
      this.expectedVisitCount = expectedVisitCount;
      return this;
    }

    public Builder setDidEmpOptimized(Boolean didEmpOptimized) {
      this.didEmpOptimized = Input.fromNullable(didEmpOptimized);
      return this;
    }

    /**
     * Stored without copying; passing null makes build() fail on its belraRaVisitDetailsInputList
     * check.
     */
    public Builder setVisitDetails(List<BelraRaVisit2> visitDetails) {
      this.visitDetails = visitDetails;
      return this;
    }

    /**
     * Calling this with null differs from never calling it: the first writes a null list, the
     * second leaves the key out.
     */
    public Builder setAdhocVisitDetails(List<Visit2> adhocVisitDetails) {
      this.adhocVisitDetails = Input.fromNullable(adhocVisitDetails);
      return this;
    }

    public Builder setIsDeleted(Integer isDeleted) {
      this.isDeleted = Input.fromNullable(isDeleted);
      return this;
    }

    public Builder setCreatedTs(Long createdTs) {
      this.createdTs = createdTs;
      return this;
    }

    public Builder setLastModifiedTs(Long lastModifiedTs) {
      this.lastModifiedTs = lastModifiedTs;
      return this;
    }

    /**
     * Checks run in this order, and the first null found throws NullPointerException with its
     * message. The Input fields need no check because they default to Input.absent().
     */
    public BelraRa2 build() {
      Utils.checkNotNull(belraRaID, "belraRaID == null");
      Utils.checkNotNull(beatID, "beatID == null");
      Utils.checkNotNull(date, "date == null");
      Utils.checkNotNull(status, "status == null");
      Utils.checkNotNull(visitDetails, "belraRaVisitDetailsInputList == null");
      Utils.checkNotNull(createdTs, "createdTs == null");
      Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      return new BelraRa2(belraRaID, belraRaMetaDataID,
          beatID, employeeID, date, status, comment,
          optimizedRoute, optimizedDistance, expectedVisitCount,
          didEmpOptimized, authorizationInput, visitDetails,
          adhocVisitDetails, isDeleted, createdTs, lastModifiedTs);
    }
  }
}
