package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Class to store the Visit details
 */
public final class Visit2 implements InputType {
  private final String visitID;

  /**
   * Required; build() enforces non-null, so marshaller() calls visitInput.marshaller() without a guard.
   */
  private final VisitInput visitInput;

  private final Input<String> taskID;

  /**
   * Primitive, so a sequence never set is 0 and is always written.
   */
  private final int sequence;

  private final Long createdTs;

  private final Long lastModifiedTs;

  /**
   * Caches hashCode with hash; transient, so it is recomputed after deserialization.
   */
  private transient volatile boolean hashComputed;

  private transient volatile int hash;

  Visit2(String visitID, VisitInput visitInput, Input<String> taskID,
      int sequence, Long createdTs, Long lastModifiedTs) {
    this.visitID = visitID;
    this.visitInput = visitInput;
    this.taskID = taskID;
    this.sequence = sequence;
    this.createdTs = createdTs;
    this.lastModifiedTs = lastModifiedTs;
  }

  /**
   * Creates a new Builder instance for Visit2
   * @return A new Visit2 Builder instance
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Only taskID is optional; every other field is always written.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeCustom("visitID", DataType.ID, visitID);
        writer.writeObject("visitInput", visitInput.marshaller());
        if (taskID.defined) {
          writer.writeCustom("taskID", DataType.ID, taskID.value != null ? taskID.value : null);
        }
        writer.writeInt("sequence", sequence);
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
    if (obj instanceof Visit2) {
      final Visit2 other = (Visit2) obj;
    	    // Compares every field, so equal visits must also match the createdTs and
    	    // lastModifiedTs timestamps.
    	    return !((!visitID.equals(other.visitID)) || (!visitInput.equals(other.visitInput)) || (!taskID.equals(other.taskID)) || (sequence != other.sequence) || (!createdTs.equals(other.createdTs)) || (!lastModifiedTs.equals(other.lastModifiedTs)));
    } else {
      return false;
    }
  }

  @Override
  public synchronized int hashCode() {
    // Synchronized so a concurrent first call never reads the hash while it is being built.
    if (!hashComputed) {
      hash = 1;
      hash *= 1000003;
      hash ^= visitID.hashCode();
      hash *= 1000003;
      hash ^= visitInput.hashCode();
      hash *= 1000003;
      hash ^= taskID.hashCode();
      hash *= 1000003;
      hash ^= sequence;
      hash *= 1000003;
      hash ^= createdTs.hashCode();
      hash *= 1000003;
      hash ^= lastModifiedTs.hashCode();
      hashComputed = true;
    }
    return hash;
  }

  /**
   * Builder for Visit2.
   */
  public static final class Builder {
    private String visitID;

    private VisitInput visitInput;

    private Input<String> taskID = Input.absent();

    private int sequence;

    private Long createdTs;

    private Long lastModifiedTs;

    Builder() {
    }

    /**
     * Sets the value for visitID.
     * @param visitID ID of the visit
     */
    public Builder setVisitID(String visitID) {
      this.visitID = visitID;
      return this;
    }

    /**
     * Sets the value for visitInput.
     * @param visitInput Visit Input of the visit
     */
    public Builder setVisitInput(VisitInput visitInput) {
      this.visitInput = visitInput;
      return this;
    }

    /**
     * Sets the value for taskID.
     * @param taskID Task ID of the visit if associated with a task
     */
    public Builder setTaskID(String taskID) {
      // null marks taskID as set, so it is written as an explicit null rather than omitted.
      this.taskID = Input.fromNullable(taskID);
      return this;
    }

    /**
     * Sets the value for sequence.
     * @param sequence Sequence of the visit
     */
    public Builder setSequence(int sequence) {
      this.sequence = sequence;
      return this;
    }

    /**
     * Sets the value for createdTs.
     * @param createdTs Timestamp of creation of visit
     */
    public Builder setCreatedTs(Long createdTs) {
      this.createdTs = createdTs;
      return this;
    }

    /**
     * Sets the value for lastModifiedTs.
     * @param lastModifiedTs Timestamp of last modified time of visit
     */
    public Builder setLastModifiedTs(Long lastModifiedTs) {
      this.lastModifiedTs = lastModifiedTs;
      return this;
    }

    /**
     * Creates a new Visit2 instance using the values set on the Builder. This call can be repeated to
     * build multiple instances. Non nullable fields must be set on the Builder
     * prior to calling build.
     * @return The new Visit2 instance
     */
    public Visit2 build() {
      // Rejects any missing required field before construction; taskID and sequence may stay
      // unset.
      Utils.checkNotNull(visitID, "visitID == null");
      Utils.checkNotNull(visitInput, "visitInput == null");
      Utils.checkNotNull(createdTs, "createdTs == null");
      Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      return new Visit2(visitID, visitInput, taskID, sequence, createdTs, lastModifiedTs);
    }
  }
}
