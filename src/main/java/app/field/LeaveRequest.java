package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Class to store the leave request details
 */
public final class LeaveRequest implements InputType {
  private final Input<String> leaveID;

  /**
   * No setter for this field exists in the builder, so it always stays unset from Input.absent() and is
   * never written.
   */
  private final Input<Integer> employeeID;

  private final Input<Integer> adminID;

  /**
   * Required: build() rejects null, and equals and hashCode use it without a null check.
   */
  private final String startDate;

  /**
   * Primitive; 0 when never set, and always written.
   */
  private final int startSession;

  private final String endDate;

  private final int endSession;

  private final Input<String> leaveTypeID;

  private final Input<LeaveStatus> leaveStatus;

  private final Input<ApprovalNote> authorizationInput;

  private final Input<String> leaveType;

  private final Input<String> remarks;

  private final Input<String> reason;

  private final Input<Long> createdTs;

  private final Input<Long> lastModifiedTs;

  private final Input<Integer> createdByAdminID;

  /**
   * Paired with hash to cache hashCode; transient, so it is recomputed after deserialization.
   */
  private transient volatile boolean hashComputed;

  private transient volatile int hash;

  LeaveRequest(Input<String> leaveID, Input<Integer> employeeID,
      Input<Integer> adminID, String startDate, int startSession,
      String endDate, int endSession, Input<String> leaveTypeID,
      Input<LeaveStatus> leaveStatus, Input<ApprovalNote> authorizationInput,
      Input<String> leaveType, Input<String> remarks, Input<String> reason,
      Input<Long> createdTs, Input<Long> lastModifiedTs,
      Input<Integer> createdByAdminID) {
    this.leaveID = leaveID;
    this.employeeID = employeeID;
    this.adminID = adminID;
    this.startDate = startDate;
    this.startSession = startSession;
    this.endDate = endDate;
    this.endSession = endSession;
    this.leaveTypeID = leaveTypeID;
    this.leaveStatus = leaveStatus;
    this.authorizationInput = authorizationInput;
    this.leaveType = leaveType;
    this.remarks = remarks;
    this.reason = reason;
    this.createdTs = createdTs;
    this.lastModifiedTs = lastModifiedTs;
    this.createdByAdminID = createdByAdminID;
  }

  /**
   * Creates a new Builder instance for LeaveRequest
   * @return A new LeaveRequest Builder instance
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Only startDate, startSession, endDate and endSession are always written; every other field
    // is written only when its wrapper's defined flag is set.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (leaveID.defined) {
          // Both branches of the conditional yield leaveID.value, so a set-but-null ID is written as
          // null.
          writer.writeCustom("leaveID", DataType.ID, leaveID.value != null ? leaveID.value : null);
        }
        if (employeeID.defined) {
          writer.writeInt("employeeID", employeeID.value);
        }
        if (adminID.defined) {
          writer.writeInt("adminID", adminID.value);
        }
        writer.writeString("startDate", startDate);
        writer.writeInt("startSession", startSession);
        writer.writeString("endDate", endDate);
        writer.writeInt("endSession", endSession);
        if (leaveTypeID.defined) {
          writer.writeCustom("leaveTypeID", DataType.ID, leaveTypeID.value != null ? leaveTypeID.value : null);
        }
        if (leaveStatus.defined) {
          // A set-but-null status is written as null; otherwise its string value, such as
          // "PENDING".
          writer.writeString("leaveStatus", leaveStatus.value != null ? leaveStatus.value.getValue() : null);
        }
        if (authorizationInput.defined) {
          writer.writeObject("authorizationInput", authorizationInput.value != null ? authorizationInput.value.marshaller() : null);
        }
        if (leaveType.defined) {
          writer.writeString("leaveType", leaveType.value);
        }
        if (remarks.defined) {
          writer.writeString("remarks", remarks.value);
        }
        if (reason.defined) {
          writer.writeString("reason", reason.value);
        }
        if (createdTs.defined) {
          writer.writeCustom("createdTs", DataType.LONG, createdTs.value != null ? createdTs.value : null);
        }
        if (lastModifiedTs.defined) {
          writer.writeCustom("lastModifiedTs", DataType.LONG, lastModifiedTs.value != null ? lastModifiedTs.value : null);
        }
        if (createdByAdminID.defined) {
          writer.writeInt("createdByAdminID", createdByAdminID.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof LeaveRequest) {
      final LeaveRequest other = (LeaveRequest) obj;
    	    // Wrapper equality also distinguishes unset from set-to-null, so two such requests are
    	    // unequal.
    	    return !((!leaveID.equals(other.leaveID)) || (!employeeID.equals(other.employeeID)) || (!adminID.equals(other.adminID)) || (!startDate.equals(other.startDate)) || (startSession != other.startSession) || (!endDate.equals(other.endDate)) || (endSession != other.endSession) || (!leaveTypeID.equals(other.leaveTypeID)) || (!leaveStatus.equals(other.leaveStatus)) || (!authorizationInput.equals(other.authorizationInput)) || (!leaveType.equals(other.leaveType)) || (!remarks.equals(other.remarks)) || (!reason.equals(other.reason)) || (!createdTs.equals(other.createdTs)) || (!lastModifiedTs.equals(other.lastModifiedTs)) || (!createdByAdminID.equals(other.createdByAdminID)));
    } else {
      return false;
    }
  }

  @Override
  public synchronized int hashCode() {
    // Computed once and cached; safe to repeat because all fields are final.
    if (!hashComputed) {
      hash = 1;
      // Order matters: each multiply by 1000003 shifts earlier fields before the next xor, so
      // swapping start and end values usually changes the hash.
      hash *= 1000003;
      hash ^= leaveID.hashCode();
      hash *= 1000003;
      hash ^= employeeID.hashCode();
      hash *= 1000003;
      hash ^= adminID.hashCode();
      hash *= 1000003;
      hash ^= startDate.hashCode();
      hash *= 1000003;
      hash ^= startSession;
      hash *= 1000003;
      hash ^= endDate.hashCode();
      hash *= 1000003;
      hash ^= endSession;
      hash *= 1000003;
      hash ^= leaveTypeID.hashCode();
      hash *= 1000003;
      hash ^= leaveStatus.hashCode();
      hash *= 1000003;
      hash ^= authorizationInput.hashCode();
      hash *= 1000003;
      hash ^= leaveType.hashCode();
      hash *= 1000003;
      hash ^= remarks.hashCode();
      hash *= 1000003;
      hash ^= reason.hashCode();
      hash *= 1000003;
      hash ^= createdTs.hashCode();
      hash *= 1000003;
      hash ^= lastModifiedTs.hashCode();
      hash *= 1000003;
      hash ^= createdByAdminID.hashCode();
      hashComputed = true;
    }
    return hash;
  }

  /**
   * Builder for LeaveRequest.
   */
  public static final class Builder {
    private Input<String> leaveID = Input.absent();

    /**
     * No setter for this field in the builder, so it remains unset.
     */
    private Input<Integer> employeeID = Input.absent();

    /**
     * No setter for this field in the builder, so it remains unset.
     */
    private Input<Integer> adminID = Input.absent();

    private String startDate;

    private int startSession;

    private String endDate;

    private int endSession;

    private Input<String> leaveTypeID = Input.absent();

    private Input<LeaveStatus> leaveStatus = Input.absent();

    /**
     * No setter for this field in the builder, so it remains unset.
     */
    private Input<ApprovalNote> authorizationInput = Input.absent();

    /**
     * No setter for this field in the builder, so it remains unset.
     */
    private Input<String> leaveType = Input.absent();

    private Input<String> remarks = Input.absent();

    /**
     * No setter for this field in the builder, so it remains unset.
     */
    private Input<String> reason = Input.absent();

    private Input<Long> createdTs = Input.absent();

    private Input<Long> lastModifiedTs = Input.absent();

    /**
     * No setter for this field in the builder, so it remains unset.
     */
    private Input<Integer> createdByAdminID = Input.absent();

    Builder() {
    }

    /**
     * Sets the value for leaveID.
     * @param leaveID The leave ID of the leave request
     */
    public Builder setLeaveID(String leaveID) {
      this.leaveID = Input.fromNullable(leaveID);
      return this;
    }

    /**
     * Sets the value for startDate.
     * @param startDate The Start Date
     */
    public Builder setStartDate(String startDate) {
      this.startDate = startDate;
      return this;
    }

    /**
     * Sets the value for startSession.
     * @param startSession Start session number
     */
    public Builder setStartSession(int startSession) {
      this.startSession = startSession;
      return this;
    }

    /**
     * Sets the value for endDate.
     * @param endDate End date of the leave
     */
    public Builder setEndDate(String endDate) {
      this.endDate = endDate;
      return this;
    }

    /**
     * Sets the value for endSession.
     * @param endSession The end session of leave
     */
    public Builder setEndSession(int endSession) {
      this.endSession = endSession;
      return this;
    }

    /**
     * Sets the value for leaveTypeID.
     * @param leaveTypeID The ID of the leave type
     */
    public Builder setLeaveTypeID(String leaveTypeID) {
      this.leaveTypeID = Input.fromNullable(leaveTypeID);
      return this;
    }

    /**
     * Sets the value for leaveStatus.
     * @param leaveStatus Approval status of leave
     */
    public Builder setLeaveStatus(LeaveStatus leaveStatus) {
      this.leaveStatus = Input.fromNullable(leaveStatus);
      return this;
    }

    /**
     * Sets the value for remarks.
     * @param remarks Remarks to the leave
     */
    public Builder setRemarks(String remarks) {
      this.remarks = Input.fromNullable(remarks);
      return this;
    }

    /**
     * Sets the value for createdTs.
     * @param createdTs The timestamp of creating the leave request
     */
    public Builder setCreatedTs(Long createdTs) {
      // Wrapping null marks the timestamp as set, so it is written as an explicit null.
      this.createdTs = Input.fromNullable(createdTs);
      return this;
    }

    /**
     * Sets the value for lastModifiedTs.
     * @param lastModifiedTs The timestamp of last modification of the leave
     * request
     */
    public Builder setLastModifiedTs(Long lastModifiedTs) {
      this.lastModifiedTs = Input.fromNullable(lastModifiedTs);
      return this;
    }

    /**
     * Creates a new LeaveRequest instance using the values set on the Builder. This call can be
     * repeated to build multiple instances. Non nullable fields must be set on
     * the Builder prior to calling build.
     * @return The new LeaveRequest instance
     */
    public LeaveRequest build() {
      // Only the two dates are checked; every other field may be absent or null.
      Utils.checkNotNull(startDate, "startDate == null");
      Utils.checkNotNull(endDate, "endDate == null");
      return new LeaveRequest(leaveID, employeeID, adminID, startDate, startSession, endDate, endSession, leaveTypeID, leaveStatus, authorizationInput, leaveType, remarks, reason, createdTs, lastModifiedTs, createdByAdminID);
    }
  }
}
