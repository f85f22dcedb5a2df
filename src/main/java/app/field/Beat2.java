package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.List;

/**
 * Class to store the beat Details
 */
public final class Beat2 implements InputType {
  /**
   * Required and never null: build() rejects a null beatID, so equals and hashCode dereference it
   * directly.
   */
  private final String beatID;

  private final String beatName;

  private final ApprovalStatus status;

  /**
   * Optional wrapper; a field left unset in the builder keeps Input.absent() and is skipped when written,
   * which differs from one set to null.
   */
  private final Input<Integer> isDeleted;

  /**
   * Primitive, so an unset value is 0 and is always written; it cannot be told apart from an
   * explicit 0.
   */
  private final int mainOrStaged;

  private final Input<String> optimizedRoute;

  private final Input<Double> optimizedDistance;

  private final Input<Boolean> didEmpOptimized;

  /**
   * Stored as given, not copied; changing the list after build() changes equals and can leave a
   * cached hash stale.
   */
  private final List<VisitItem> visitList;

  private final Input<ApprovalNote> authorizationInput;

  private final Long createdTs;

  private final Long lastModifiedTs;

  /**
   * Paired with hash to cache hashCode; both are transient, so the cache is rebuilt after
   * deserialization.
   */
  private transient volatile boolean hashComputed;

  private transient volatile int hash;

  Beat2(String beatID, String beatName, ApprovalStatus status,
      Input<Integer> isDeleted, int mainOrStaged, Input<String> optimizedRoute,
      Input<Double> optimizedDistance, Input<Boolean> didEmpOptimized,
      List<VisitItem> visitList, Input<ApprovalNote> authorizationInput,
      Long createdTs, Long lastModifiedTs) {
    this.beatID = beatID;
    this.beatName = beatName;
    this.status = status;
    this.isDeleted = isDeleted;
    this.mainOrStaged = mainOrStaged;
    this.optimizedRoute = optimizedRoute;
    this.optimizedDistance = optimizedDistance;
    this.didEmpOptimized = didEmpOptimized;
    this.visitList = visitList;
    this.authorizationInput = authorizationInput;
    this.createdTs = createdTs;
    this.lastModifiedTs = lastModifiedTs;
  }

  /**
   * Creates a new Builder instance for Beat2
   * @return A new Beat2 Builder instance
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Writes fields lazily each time the returned InputFieldMarshaller runs; required fields are always written,
    // optional ones only when their defined flag is set.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeCustom("beatID", DataType.ID, beatID);
        writer.writeString("beatName", beatName);
        // status is non-null after build(), so getValue() is called without a null check.
        writer.writeString("status", status.getValue());
        if (isDeleted.defined) {
          writer.writeInt("isDeleted", isDeleted.value);
        }
        writer.writeInt("mainOrStaged", mainOrStaged);
        if (optimizedRoute.defined) {
          writer.writeString("optimizedRoute", optimizedRoute.value);
        }
        if (optimizedDistance.defined) {
          writer.writeDouble("optimizedDistance", optimizedDistance.value);
        }
        if (didEmpOptimized.defined) {
          writer.writeBoolean("didEmpOptimized", didEmpOptimized.value);
        }
        writer.writeList("visitList", new InputFieldWriter.ListWriter() {
          @Override
          public void write(final InputFieldWriter.ListItemWriter itemWriter) throws IOException {
            for (final VisitItem item: visitList) {
              // Null entries in visitList are written as null items rather than skipped, so list
              // positions are kept.
              itemWriter.writeObject(item != null ? item.marshaller() : null);
            }
          }
        });
        if (authorizationInput.defined) {
          // A set-but-null note is still written, as an explicit null.
          writer.writeObject("authorizationInput", authorizationInput.value != null ? authorizationInput.value.marshaller() : null);
        }
        writer.writeCustom("createdTs", DataType.LONG, createdTs);
        writer.writeCustom("lastModifiedTs", DataType.LONG, lastModifiedTs);
      }
    };
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof Beat2) {
      final Beat2 other = (Beat2) obj;
    	    // Every field takes part, so two beats differing only in a timestamp are unequal; the
    	    // builder-enforced non-null fields are compared without null guards.
    	    return !((!beatID.equals(other.beatID)) || (!beatName.equals(other.beatName)) || (!status.equals(other.status)) || (!isDeleted.equals(other.isDeleted)) || (mainOrStaged != other.mainOrStaged) || (!optimizedRoute.equals(other.optimizedRoute)) || (!optimizedDistance.equals(other.optimizedDistance)) || (!didEmpOptimized.equals(other.didEmpOptimized)) || (!visitList.equals(other.visitList)) || (!authorizationInput.equals(other.authorizationInput)) || (!createdTs.equals(other.createdTs)) || (!lastModifiedTs.equals(other.lastModifiedTs)));
    } else {
      return false;
    }
  }

  @Override
  public synchronized int hashCode() {
    // Synchronized so only one thread computes and stores the value at a time, so the
    // result stays consistent.
    if (!hashComputed) {
      hash = 1;
      // Multiply-then-xor per field, in a fixed order; reordering fields changes every hash value.
      hash *= 1000003;
      hash ^= beatID.hashCode();
      hash *= 1000003;
      hash ^= beatName.hashCode();
      hash *= 1000003;
      hash ^= status.hashCode();
      hash *= 1000003;
      hash ^= isDeleted.hashCode();
      hash *= 1000003;
      // The int is mixed in directly instead of via a boxed hashCode; Integer.hashCode of the same
      // value gives the same result.
      hash ^= mainOrStaged;
      hash *= 1000003;
      hash ^= optimizedRoute.hashCode();
      hash *= 1000003;
      hash ^= optimizedDistance.hashCode();
      hash *= 1000003;
      hash ^= didEmpOptimized.hashCode();
      hash *= 1000003;
      hash ^= visitList.hashCode();
      hash *= 1000003;
      hash ^= authorizationInput.hashCode();
      hash *= 1000003;
      hash ^= createdTs.hashCode();
      hash *= 1000003;
      hash ^= lastModifiedTs.hashCode();
      hashComputed = true;
    }
    return hash;
  }

  /**
   * Builder for Beat2.
   */
  public static final class Builder {
    private String beatID;

    private String beatName;

    private ApprovalStatus status;

    private Input<Integer> isDeleted = Input.absent();

    private int mainOrStaged;

    private Input<String> optimizedRoute = Input.absent();

    private Input<Double> optimizedDistance = Input.absent();

    private Input<Boolean> didEmpOptimized = Input.absent();

    private List<VisitItem> visitList;

    private Input<ApprovalNote> authorizationInput = Input.absent();

    private Long createdTs;

    private Long lastModifiedTs;

    Builder() {
    }

    /**
     * Sets the value for beatID.
     * @param beatID The Beat ID
     */
    public Builder setBeatID(String beatID) {
      this.beatID = beatID;
      return this;
    }

    /**
     * Sets the value for beatName.
     * @param beatName The Beat Name
     */
    public Builder setBeatName(String beatName) {
      this.beatName = beatName;
      return this;
    }

    /**
     * Creates a new Beat2 instance using the values set on the Builder. This call can be repeated to
     * build multiple instances. Non nullable fields must be set on the Builder
     * prior to calling build.
     * @return The new Beat2 instance
     */
    public Beat2 build() {
      // Fails here on any missing required field, so a Beat2 never holds null in these six fields.
      Utils.checkNotNull(beatID, "beatID == null");
      Utils.checkNotNull(beatName, "beatName == null");
      Utils.checkNotNull(status, "status == null");
      Utils.checkNotNull(visitList, "visitList == null");
      Utils.checkNotNull(createdTs, "createdTs == null");
      Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      // The builder's current wrappers and list are passed directly; later setter calls replace
      // the builder's fields without affecting beats already built.
      return new Beat2(beatID, beatName, status, isDeleted, mainOrStaged, optimizedRoute, optimizedDistance, didEmpOptimized, visitList, authorizationInput, createdTs, lastModifiedTs);
    }

    /**
     * Sets the value for status.
     * @param status The status
     */
    public Builder setStatus(ApprovalStatus status) {
      this.status = status;
      return this;
    }

    /**
     * Sets the value for isDeleted.
     * @param isDeleted Deleted flag of the beat
     */
    public Builder setIsDeleted(Integer isDeleted) {
      // Passing null here still marks the field as set, so it is written as an explicit null.
      this.isDeleted = Input.fromNullable(isDeleted);
      return this;
    }

    /**
     * Sets the value for mainOrStaged.
     * @param mainOrStaged Status of tracking main/staged.
     */
    public Builder setMainOrStaged(int mainOrStaged) {
      this.mainOrStaged = mainOrStaged;
      return this;
    }

    /**
     * Sets the value for optimizedRoute.
     * @param optimizedRoute The optimized route.
     */
    public Builder setOptimizedRoute(String optimizedRoute) {
      this.optimizedRoute = Input.fromNullable(optimizedRoute);
      return this;
    }

    /**
     * Sets the value for optimizedDistance.
     * @param optimizedDistance The optimized distance
     */
    public Builder setOptimizedDistance(Double optimizedDistance) {
      this.optimizedDistance = Input.fromNullable(optimizedDistance);
      return this;
    }

    /**
     * Sets the value for didEmpOptimized.
     * @param didEmpOptimized The optimization flag
     */
    public Builder setDidEmpOptimized(Boolean didEmpOptimized) {
      this.didEmpOptimized = Input.fromNullable(didEmpOptimized);
      return this;
    }

    /**
     * Sets the value for visitList.
     * @param visitList The list of visits in the beat
     */
    public Builder setVisitList(List<VisitItem> visitList) {
      this.visitList = visitList;
      return this;
    }

    /**
     * Sets the value for authorizationInput.
     * @param authorizationInput The authorization note of the beat
     */
    public Builder setAuthorizationInput(ApprovalNote authorizationInput) {
      this.authorizationInput = Input.fromNullable(authorizationInput);
      return this;
    }

    /**
     * Sets the value for createdTs.
     * @param createdTs The timestamp of creation of beat
     */
    public Builder setCreatedTs(Long createdTs) {
      this.createdTs = createdTs;
      return this;
    }

    /**
     * Sets the value for lastModifiedTs.
     * @param lastModifiedTs The last modified ts of beat
     */
    public Builder setLastModifiedTs(Long lastModifiedTs) {
      this.lastModifiedTs = lastModifiedTs;
      return this;
    }
  }
}
