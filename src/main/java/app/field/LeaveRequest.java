package app.field;

import d8.j_2;
import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;

/**
 * Class to store the leave request details
 */
public final class LeaveRequest implements k_2 {
  private final j_2<String> leaveID;

  /**
   * No setter for this field exists in the builder, so it always stays unset from j_2.a() and is
   * never written.
   */
  private final j_2<Integer> employeeID;

  private final j_2<Integer> adminID;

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

  private final j_2<String> leaveTypeID;

  private final j_2<LeaveStatus> leaveStatus;

  private final j_2<ApprovalNote> authorizationInput;

  private final j_2<String> leaveType;

  private final j_2<String> remarks;

  private final j_2<String> reason;

  private final j_2<Long> createdTs;

  private final j_2<Long> lastModifiedTs;

  private final j_2<Integer> createdByAdminID;

  /**
   * Paired with hash to cache hashCode; transient, so it is recomputed after deserialization.
   */
  private transient volatile boolean hashComputed;

  private transient volatile int hash;

  LeaveRequest(j_2<String> leaveID, j_2<Integer> employeeID,
      j_2<Integer> adminID, String startDate, int startSession,
      String endDate, int endSession, j_2<String> leaveTypeID,
      j_2<LeaveStatus> leaveStatus, j_2<ApprovalNote> authorizationInput,
      j_2<String> leaveType, j_2<String> remarks, j_2<String> reason,
      j_2<Long> createdTs, j_2<Long> lastModifiedTs,
      j_2<Integer> createdByAdminID) {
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
  public f_2 a() {
    // Only startDate, startSession, endDate and endSession are always written; every other field
    // is written only when its wrapper's b flag is set.
    return new f_2() {
      @Override
      public void a(g_2 writer) {
        if (leaveID.b) {
          // Both branches of the conditional yield leaveID.a, so a set-but-null ID is written as
          // null.
          writer.d("leaveID", DataType.ID, leaveID.a != null ? leaveID.a : null);
        }
        if (employeeID.b) {
          writer.a("employeeID", employeeID.a);
        }
        if (adminID.b) {
          writer.a("adminID", adminID.a);
        }
        writer.f("startDate", startDate);
        writer.a("startSession", startSession);
        writer.f("endDate", endDate);
        writer.a("endSession", endSession);
        if (leaveTypeID.b) {
          writer.d("leaveTypeID", DataType.ID, leaveTypeID.a != null ? leaveTypeID.a : null);
        }
        if (leaveStatus.b) {
          // A set-but-null status is written as null; otherwise its string value, such as
          // "PENDING".
          writer.f("leaveStatus", leaveStatus.a != null ? leaveStatus.a.getValue() : null);
        }
        if (authorizationInput.b) {
          writer.c("authorizationInput", authorizationInput.a != null ? authorizationInput.a.a() : null);
        }
        if (leaveType.b) {
          writer.f("leaveType", leaveType.a);
        }
        if (remarks.b) {
          writer.f("remarks", remarks.a);
        }
        if (reason.b) {
          writer.f("reason", reason.a);
        }
        if (createdTs.b) {
          writer.d("createdTs", DataType.LONG, createdTs.a != null ? createdTs.a : null);
        }
        if (lastModifiedTs.b) {
          writer.d("lastModifiedTs", DataType.LONG, lastModifiedTs.a != null ? lastModifiedTs.a : null);
        }
        if (createdByAdminID.b) {
          writer.a("createdByAdminID", createdByAdminID.a);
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
  public int hashCode() {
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
    private j_2<String> leaveID = j_2.a();

    /**
     * No setter for this field in the builder, so it remains unset.
     */
    private j_2<Integer> employeeID = j_2.a();

    /**
     * No setter for this field in the builder, so it remains unset.
     */
    private j_2<Integer> adminID = j_2.a();

    private String startDate;

    private int startSession;

    private String endDate;

    private int endSession;

    private j_2<String> leaveTypeID = j_2.a();

    private j_2<LeaveStatus> leaveStatus = j_2.a();

    /**
     * No setter for this field in the builder, so it remains unset.
     */
    private j_2<ApprovalNote> authorizationInput = j_2.a();

    /**
     * No setter for this field in the builder, so it remains unset.
     */
    private j_2<String> leaveType = j_2.a();

    private j_2<String> remarks = j_2.a();

    /**
     * No setter for this field in the builder, so it remains unset.
     */
    private j_2<String> reason = j_2.a();

    private j_2<Long> createdTs = j_2.a();

    private j_2<Long> lastModifiedTs = j_2.a();

    /**
     * No setter for this field in the builder, so it remains unset.
     */
    private j_2<Integer> createdByAdminID = j_2.a();

    Builder() {
    }

    /**
     * Sets the value for leaveID.
     * @param leaveID The leave ID of the leave request
     */
    public Builder setLeaveID(String leaveID) {
      this.leaveID = j_2.b(leaveID);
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
      this.leaveTypeID = j_2.b(leaveTypeID);
      return this;
    }

    /**
     * Sets the value for leaveStatus.
     * @param leaveStatus Approval status of leave
     */
    public Builder setLeaveStatus(LeaveStatus leaveStatus) {
      this.leaveStatus = j_2.b(leaveStatus);
      return this;
    }

    /**
     * Sets the value for remarks.
     * @param remarks Remarks to the leave
     */
    public Builder setRemarks(String remarks) {
      this.remarks = j_2.b(remarks);
      return this;
    }

    /**
     * Sets the value for createdTs.
     * @param createdTs The timestamp of creating the leave request
     */
    public Builder setCreatedTs(Long createdTs) {
      // Wrapping null marks the timestamp as set, so it is written as an explicit null.
      this.createdTs = j_2.b(createdTs);
      return this;
    }

    /**
     * Sets the value for lastModifiedTs.
     * @param lastModifiedTs The timestamp of last modification of the leave
     * request
     */
    public Builder setLastModifiedTs(Long lastModifiedTs) {
      this.lastModifiedTs = j_2.b(lastModifiedTs);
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
      r_2.b(startDate, "startDate == null");
      r_2.b(endDate, "endDate == null");
      return new LeaveRequest(leaveID, employeeID, adminID, startDate, startSession, endDate, endSession, leaveTypeID, leaveStatus, authorizationInput, leaveType, remarks, reason, createdTs, lastModifiedTs, createdByAdminID);
    }
  }
}
