/*
 * Holds one task record as an immutable GraphQL input object for Apollo requests and writes it out
 * field by field. Builder gathers values, build() rejects a null taskId, date, timestamp or
 * lastModifiedTs, and the package-private constructor stores everything in final fields.
 * marshaller() writes those four values on every call and writes each Input-wrapped value only
 * when it is defined. A setter that was never called therefore leaves its field out, while a
 * setter called with null sends an explicit null. equals and hashCode cover every field, and the
 * hash is computed once and then cached in two volatile fields.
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
 * Implementing InputType lets an instance be written into a request through marshaller(), the same
 * way this class writes its nested CustomFieldValue, CustomField, RepeatedTaskSchedule and
 * TravelRecord values.
 */
public final class TaskRecord implements InputType {
  // Cached hash value of TaskRecord.
  private transient volatile int cachedHash;

  // Caching variable of whether the hash is computed or not.
  private transient volatile boolean hashComputed;

  /**
   * Required and kept as a plain String rather than an Input: build() rejects null, marshal writes
   * it as "taskID" without a defined check, and equals and hashCode call its methods directly.
   */
  private final String taskId;

  /**
   * Every Input-wrapped field pairs a value with a defined flag. Builder starts it as
   * Input.absent(), which marshal skips. A setter replaces it with Input.fromNullable(value),
   * which counts as defined even when value is null, so the field is then written, possibly as
   * null.
   */
  private final Input<String> internalTaskId;

  private final Input<Integer> createdBySourceId;

  private final Input<Integer> lastModifiedBySourceId;

  private final Input<String> routeId;

  private final Input<String> clientId;

  private final Input<Integer> employeeId;

  /**
   * Required, and typed Object so the value given to setDate reaches writeCustom with
   * DataType.DATE as it is; endDate is the optional, Input-wrapped counterpart.
   */
  private final Object date;

  private final Input<Object> endDate;

  private final Input<Integer> adminAssigned;

  private final Input<Long> checkinTime;

  private final Input<Long> checkoutTime;

  private final Input<Double> lat;

  private final Input<Double> lon;

  private final Input<Double> finishLat;

  private final Input<Double> finishLon;

  private final Input<String> taskDescription;

  private final Input<Long> startTime;

  private final Input<Long> endTime;

  private final Input<Long> exitTime;

  private final Input<String> address;

  /**
   * Required plain Long, written through DataType.LONG on every marshal, unlike the optional time
   * fields, which are written only when defined.
   */
  private final Long timestamp;

  private final Input<Integer> inPool;

  private final Input<Integer> deleted;

  /**
   * Lists of nested input objects: when defined and non-null, marshal writes one item per element
   * in list order, each through that element's own marshaller.
   */
  private final Input<List<CustomFieldValue>> customFieldsComplex;

  private final Input<List<CustomField>> customFields;

  private final Input<Long> createdTs;

  /**
   * Second required plain Long besides timestamp; build() guarantees it is non-null and
   * getLastModifiedTs() exposes it.
   */
  private final Long lastModifiedTs;

  /**
   * One nested input object; when defined, marshal writes it through its own marshaller, or writes
   * null for an explicit null.
   */
  private final Input<RepeatedTaskSchedule> repeatedTaskMetadata;

  private final Input<List<TravelRecord>> travels;

  private final Input<Integer> otp;

  private final Input<Integer> otpVerified;

  private final Input<String> customEntityId;

  private final Input<Integer> holdOrReschedule;

  private final Input<String> holdOrRescheduleComment;

  private final Input<String> belraRaVisitId;

  /**
   * Package-private, so code outside app.field reaches it only through Builder and its null
   * checks. Each argument is assigned as given without copying, so a List handed to a setter is
   * the same List that marshal later iterates.
   */
  TaskRecord(
      String taskId,
      Input<String> internalTaskId,
      Input<Integer> createdBySourceId,
      Input<Integer> lastModifiedBySourceId,
      Input<String> routeId,
      Input<String> clientId,
      Input<Integer> employeeId,
      Object date,
      Input<Object> endDate,
      Input<Integer> adminAssigned,
      Input<Long> checkinTime,
      Input<Long> checkoutTime,
      Input<Double> lat,
      Input<Double> lon,
      Input<Double> finishLat,
      Input<Double> finishLon,
      Input<String> taskDescription,
      Input<Long> startTime,
      Input<Long> endTime,
      Input<Long> exitTime,
      Input<String> address,
      Long timestamp,
      Input<Integer> inPool,
      Input<Integer> deleted,
      Input<List<CustomFieldValue>> customFieldsComplex,
      Input<List<CustomField>> customFields,
      Input<Long> createdTs,
      Long lastModifiedTs,
      Input<RepeatedTaskSchedule> repeatedTaskMetadata,
      Input<List<TravelRecord>> travels,
      Input<Integer> otp,
      Input<Integer> otpVerified,
      Input<String> customEntityId,
      Input<Integer> holdOrReschedule,
      Input<String> holdOrRescheduleComment,
      Input<String> belraRaVisitId) {
    this.taskId = taskId;
    this.internalTaskId = internalTaskId;
    this.createdBySourceId = createdBySourceId;
    this.lastModifiedBySourceId = lastModifiedBySourceId;
    this.routeId = routeId;
    this.clientId = clientId;
    this.employeeId = employeeId;
    this.date = date;
    this.endDate = endDate;
    this.adminAssigned = adminAssigned;
    this.checkinTime = checkinTime;
    this.checkoutTime = checkoutTime;
    this.lat = lat;
    this.lon = lon;
    this.finishLat = finishLat;
    this.finishLon = finishLon;
    this.taskDescription = taskDescription;
    this.startTime = startTime;
    this.endTime = endTime;
    this.exitTime = exitTime;
    this.address = address;
    this.timestamp = timestamp;
    this.inPool = inPool;
    this.deleted = deleted;
    this.customFieldsComplex = customFieldsComplex;
    this.customFields = customFields;
    this.createdTs = createdTs;
    this.lastModifiedTs = lastModifiedTs;
    this.repeatedTaskMetadata = repeatedTaskMetadata;
    this.travels = travels;
    this.otp = otp;
    this.otpVerified = otpVerified;
    this.customEntityId = customEntityId;
    this.holdOrReschedule = holdOrReschedule;
    this.holdOrRescheduleComment = holdOrRescheduleComment;
    this.belraRaVisitId = belraRaVisitId;
  }

  /** Prepares a builder for {@code TaskRecord} */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns the raw value, which is non-null for any record made by build().
   */
  public Long getLastModifiedTs() {
    return lastModifiedTs;
  }

  public String getTaskId(){
    return taskId;
  }

  /**
   * Returns a new anonymous marshaller on every call. It reads this record's final fields only
   * when the writer invokes marshal, and the order of the writes below is the order in which
   * fields reach the writer.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Wire names differ from the Java names in case, e.g. taskId goes out as "taskID" and
        // routeId as "routeID". writeCustom hands over the raw value together with a DataType
        // scalar type instead of using a built-in string or number writer.
        writer.writeCustom("taskID", DataType.ID,taskId);

        // Pattern for every optional field: skip it when absent, write the value when defined even
        // if it is null. Example: a builder whose setClientId was never called produces no
        // "clientID" entry, while setClientId(null) produces "clientID" with a null value.
        if (internalTaskId.defined) {
          writer.writeString("internalTaskID", internalTaskId.value);
        }
        if (createdBySourceId.defined) {
          writer.writeInt("createdBySourceID", createdBySourceId.value);
        }
        if (lastModifiedBySourceId.defined) {
          writer.writeInt("lastModifiedBySourceID", lastModifiedBySourceId.value);
        }
        if (routeId.defined) {
          writer.writeCustom("routeID", DataType.ID,routeId.value != null ?routeId.value : null);
        }

        if (clientId.defined) {
          writer.writeString("clientID", clientId.value);
        }
        if (employeeId.defined) {
          writer.writeInt("employeeID", employeeId.value);
        }
        // Written without a defined check, right after employeeID, because build() guarantees a
        // non-null date.
        writer.writeCustom("date", DataType.DATE,date);

        if (endDate.defined) {
          writer.writeCustom("endDate", DataType.DATE,endDate.value!=null?endDate.value:null);
        }

        if (adminAssigned.defined) {
          writer.writeInt("adminAssigned", adminAssigned.value);
        }
        // Time values are Long and go through writeCustom with DataType.LONG rather than a numeric
        // writer, so that scalar type governs how they are encoded.
        if (checkinTime.defined) {
          writer.writeCustom("checkinTime", DataType.LONG,checkinTime.value!=null?checkinTime.value:null);
        }

        if (checkoutTime.defined) {
          writer.writeCustom("checkoutTime", DataType.LONG,checkoutTime.value!=null?checkoutTime.value:null);
        }

        // Coordinates use writeDouble; a defined null is passed on to the writer as null.
        if (lat.defined) {
          writer.writeDouble("lat", lat.value);
        }
        if (lon.defined) {
          writer.writeDouble("lon", lon.value);
        }
        if (finishLat.defined) {
          writer.writeDouble("finishLat", finishLat.value);
        }
        if (finishLon.defined) {
          writer.writeDouble("finishLon", finishLon.value);
        }
        if (taskDescription.defined) {
          writer.writeString("taskDescription", taskDescription.value);
        }
        if (startTime.defined) {
          writer.writeCustom("startTime", DataType.LONG,startTime.value!=null?startTime.value:null);
        }

        if (endTime.defined) {
        writer.writeCustom("endTime", DataType.LONG,endTime.value!=null?endTime.value:null);
        }
        if (exitTime.defined) {
          writer.writeCustom("exitTime", DataType.LONG,exitTime.value!=null?exitTime.value:null);
        }

        if (address.defined) {
          writer.writeString("address", address.value);
        }
        // Always written, like taskID and date; build() keeps it non-null.
        writer.writeCustom("timestamp", DataType.LONG,timestamp);

        if (inPool.defined) {
          writer.writeInt("inPool", inPool.value);
        }
        if (deleted.defined) {
          writer.writeInt("deleted", deleted.value);
        }
        // A defined null list is written as a null list rather than an empty one, because null
        // replaces the ListWriter. A defined empty list writes an empty list, and a null element
        // inside a list is written as a null object.
        if (customFieldsComplex.defined) {
          writer.writeList(
              "customFieldsComplex",
              customFieldsComplex.value != null
                  ? new InputFieldWriter.ListWriter() {
                    @Override
                    public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                      // Iterates the list when the writer calls write, so it sees the list's
                      // contents at marshal time rather than at build time.
                      for (CustomFieldValue $item : customFieldsComplex.value) {
                        listItemWriter.writeObject($item != null ? $item.marshaller() : null);
                      }
                    }
                  }
                  : null);
        }
        if (customFields.defined) {
          writer.writeList(
              "customFields",
              customFields.value != null
                  ? new InputFieldWriter.ListWriter() {
                    @Override
                    public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                      for (CustomField $item : customFields.value) {
                        listItemWriter.writeObject($item != null ? $item.marshaller() : null);
                      }
                    }
                  }
                  : null);
        }

        if (createdTs.defined) {
          writer.writeCustom("createdTs", DataType.LONG,createdTs.value!=null?createdTs.value:null);
        }
        // Written unconditionally, between createdTs and repeatedTaskMetadata; build() keeps it
        // non-null.
        writer.writeCustom("lastModifiedTs", DataType.LONG,lastModifiedTs);
        if (repeatedTaskMetadata.defined) {
          writer.writeObject(
              "repeatedTaskMetadata",
              repeatedTaskMetadata.value != null ? repeatedTaskMetadata.value.marshaller() : null);
        }
        if (travels.defined) {
          writer.writeList(
              "travels",
              travels.value != null
                  ? new InputFieldWriter.ListWriter() {
                    @Override
                    public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                      for (TravelRecord $item : travels.value) {
                        listItemWriter.writeObject($item != null ? $item.marshaller() : null);
                      }
                    }
                  }
                  : null);
        }
        if (otp.defined) {
          writer.writeInt("otp", otp.value);
        }
        if (otpVerified.defined) {
          writer.writeInt("otpVerified", otpVerified.value);
        }
        // customEntityID and belraRaVisitID are sent with DataType.ID like taskID and routeID,
        // whereas internalTaskID and clientID are sent as plain strings.
        if (customEntityId.defined) {
          writer.writeCustom("customEntityID", DataType.ID,customEntityId.value!=null?customEntityId.value:null);
        }
        if (holdOrReschedule.defined) {
          writer.writeInt("holdOrReschedule", holdOrReschedule.value);
        }
        if (holdOrRescheduleComment.defined) {
          writer.writeString("holdOrRescheduleComment", holdOrRescheduleComment.value);
        }

        if (belraRaVisitId.defined) {
          writer.writeCustom("belraRaVisitID", DataType.ID,belraRaVisitId.value!=null?belraRaVisitId.value : null);
        }
      }
    };
  }

  /**
   * Checks identity first, then compares every field with equals and stops at the first mismatch.
   * Only TaskRecord instances can match, and the class is final, so no subclass can make the
   * comparison asymmetric. It calls equals on this record's taskId, date, timestamp and
   * lastModifiedTs directly, relying on build() having rejected null for them.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TaskRecord) {
      TaskRecord that = (TaskRecord) o;

      return this.taskId.equals(that.taskId)
          && this.internalTaskId.equals(that.internalTaskId)
          && this.createdBySourceId.equals(that.createdBySourceId)
          && this.lastModifiedBySourceId.equals(that.lastModifiedBySourceId)
          && this.routeId.equals(that.routeId)
          && this.clientId.equals(that.clientId)
          && this.employeeId.equals(that.employeeId)
          && this.date.equals(that.date)
          && this.endDate.equals(that.endDate)
          && this.adminAssigned.equals(that.adminAssigned)
          && this.checkinTime.equals(that.checkinTime)
          && this.checkoutTime.equals(that.checkoutTime)
          && this.lat.equals(that.lat)
          && this.lon.equals(that.lon)
          && this.finishLat.equals(that.finishLat)
          && this.finishLon.equals(that.finishLon)
          && this.taskDescription.equals(that.taskDescription)
          && this.startTime.equals(that.startTime)
          && this.endTime.equals(that.endTime)
          && this.exitTime.equals(that.exitTime)
          && this.address.equals(that.address)
          && this.timestamp.equals(that.timestamp)
          && this.inPool.equals(that.inPool)
          && this.deleted.equals(that.deleted)
          && this.customFieldsComplex.equals(that.customFieldsComplex)
          && this.customFields.equals(that.customFields)
          && this.createdTs.equals(that.createdTs)
          && this.lastModifiedTs.equals(that.lastModifiedTs)
          && this.repeatedTaskMetadata.equals(that.repeatedTaskMetadata)
          && this.travels.equals(that.travels)
          && this.otp.equals(that.otp)
          && this.otpVerified.equals(that.otpVerified)
          && this.customEntityId.equals(that.customEntityId)
          && this.holdOrReschedule.equals(that.holdOrReschedule)
          && this.holdOrRescheduleComment.equals(that.holdOrRescheduleComment)
          && this.belraRaVisitId.equals(that.belraRaVisitId);
    }
    return false;
  }

  /**
   * Computes the hash on the first call and returns the cached value afterwards. Any field that
   * takes part here must also be compared in equals, or two equal records could get different
   * hashes.
   */
  @Override
  public int hashCode() {
    if (!hashComputed) {
      // Starts at 1 and, for each field in declaration order, multiplies by 1_000_003 and then
      // XORs in the field's hash, letting int overflow wrap. Example: if taskId hashed to 3, the
      // first steps give 1 * 1_000_003 = 1_000_003 and then 1_000_003 ^ 3 = 1_000_000.
      int h$ = 1;
      h$ *= 1_000_003;
      h$ ^= taskId.hashCode();
      // Multiplying before each XOR makes the result depend on position, so swapping the values of
      // two fields generally changes the hash.
      h$ *= 1_000_003;
      h$ ^= internalTaskId.hashCode();
      h$ *= 1_000_003;
      h$ ^= createdBySourceId.hashCode();
      h$ *= 1_000_003;
      h$ ^= lastModifiedBySourceId.hashCode();
      h$ *= 1_000_003;
      h$ ^= routeId.hashCode();
      h$ *= 1_000_003;
      h$ ^= clientId.hashCode();
      h$ *= 1_000_003;
      h$ ^= employeeId.hashCode();
      h$ *= 1_000_003;
      h$ ^= date.hashCode();
      h$ *= 1_000_003;
      h$ ^= endDate.hashCode();
      h$ *= 1_000_003;
      h$ ^= adminAssigned.hashCode();
      h$ *= 1_000_003;
      h$ ^= checkinTime.hashCode();
      h$ *= 1_000_003;
      h$ ^= checkoutTime.hashCode();
      h$ *= 1_000_003;
      h$ ^= lat.hashCode();
      h$ *= 1_000_003;
      h$ ^= lon.hashCode();
      h$ *= 1_000_003;
      h$ ^= finishLat.hashCode();
      h$ *= 1_000_003;
      h$ ^= finishLon.hashCode();
      h$ *= 1_000_003;
      h$ ^= taskDescription.hashCode();
      h$ *= 1_000_003;
      h$ ^= startTime.hashCode();
      h$ *= 1_000_003;
      h$ ^= endTime.hashCode();
      h$ *= 1_000_003;
      h$ ^= exitTime.hashCode();
      h$ *= 1_000_003;
      h$ ^= address.hashCode();
      h$ *= 1_000_003;
      h$ ^= timestamp.hashCode();
      h$ *= 1_000_003;
      h$ ^= inPool.hashCode();
      h$ *= 1_000_003;
      h$ ^= deleted.hashCode();
      h$ *= 1_000_003;
      h$ ^= customFieldsComplex.hashCode();
      h$ *= 1_000_003;
      h$ ^= customFields.hashCode();
      h$ *= 1_000_003;
      h$ ^= createdTs.hashCode();
      h$ *= 1_000_003;
      h$ ^= lastModifiedTs.hashCode();
      h$ *= 1_000_003;
      h$ ^= repeatedTaskMetadata.hashCode();
      h$ *= 1_000_003;
      h$ ^= travels.hashCode();
      h$ *= 1_000_003;
      h$ ^= otp.hashCode();
      h$ *= 1_000_003;
      h$ ^= otpVerified.hashCode();
      h$ *= 1_000_003;
      h$ ^= customEntityId.hashCode();
      h$ *= 1_000_003;
      h$ ^= holdOrReschedule.hashCode();
      h$ *= 1_000_003;
      h$ ^= holdOrRescheduleComment.hashCode();
      h$ *= 1_000_003;
      h$ ^= belraRaVisitId.hashCode();
      cachedHash = h$;
      // Set after cachedHash. Both are volatile, so a thread that reads hashComputed as true also
      // sees the stored hash. Two threads racing on the first call may both compute it and arrive
      // at the same value.
      hashComputed = true;
    }
    // A computed hash of 0 is still served from the cache, since the separate flag, not the value,
    // marks the cache as filled.
    return cachedHash;
  }

  /** A builder for {@code TaskRecord} */
  public static final class Builder {
    /**
     * Required values live in plain fields that stay null until set and are checked in build().
     * Optional values start as Input.absent(), so a field whose setter is never called is left out
     * of the marshalled input.
     */
    private String taskId;

    private Input<String> internalTaskId = Input.absent();

    private Input<Integer> createdBySourceId = Input.absent();

    private Input<Integer> lastModifiedBySourceId = Input.absent();

    private Input<String> routeId = Input.absent();

    private Input<String> clientId = Input.absent();

    private Input<Integer> employeeId = Input.absent();

    private Object date;

    private Input<Object> endDate = Input.absent();

    private Input<Integer> adminAssigned = Input.absent();

    private Input<Long> checkinTime = Input.absent();

    private Input<Long> checkoutTime = Input.absent();

    private Input<Double> lat = Input.absent();

    private Input<Double> lon = Input.absent();

    private Input<Double> finishLat = Input.absent();

    private Input<Double> finishLon = Input.absent();

    private Input<String> taskDescription = Input.absent();

    private Input<Long> startTime = Input.absent();

    private Input<Long> endTime = Input.absent();

    private Input<Long> exitTime = Input.absent();

    private Input<String> address = Input.absent();

    private Long timestamp;

    private Input<Integer> inPool = Input.absent();

    private Input<Integer> deleted = Input.absent();

    private Input<List<CustomFieldValue>> customFieldsComplex = Input.absent();

    private Input<List<CustomField>> customFields = Input.absent();

    private Input<Long> createdTs = Input.absent();

    private Long lastModifiedTs;

    private Input<RepeatedTaskSchedule> repeatedTaskMetadata = Input.absent();

    private Input<List<TravelRecord>> travels = Input.absent();

    private Input<Integer> otp = Input.absent();

    private Input<Integer> otpVerified = Input.absent();

    private Input<String> customEntityId = Input.absent();

    private Input<Integer> holdOrReschedule = Input.absent();

    private Input<String> holdOrRescheduleComment = Input.absent();

    private Input<String> belraRaVisitId = Input.absent();

    /**
     * Package-private; code outside app.field gets a Builder through TaskRecord.builder().
     */
    Builder() {}

    /**
     * Stores the raw Long without wrapping, so a null here is caught only when build() runs and
     * throws for the missing timestamp.
     */
    public Builder setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    /**
     * Wraps with Input.fromNullable, so setTravels(null) makes travels defined with a null value,
     * and marshal then writes "travels" as null instead of omitting it.
     */
    public Builder setTravels(List<TravelRecord> travels) {
      this.travels = Input.fromNullable(travels);
      return this;
    }

    public Builder setAddress(String address) {
      this.address = Input.fromNullable(address);
      return this;
    }

    public Builder setAdminAssigned(Integer adminAssigned) {
      this.adminAssigned = Input.fromNullable(adminAssigned);
      return this;
    }

    /**
     * Checks the required values in the order taskId, date, timestamp, lastModifiedTs and throws
     * NullPointerException at the first null. A builder missing both date and timestamp therefore
     * reports only "date == null". Optional fields need no check because every one always holds an
     * Input wrapper.
     */
    public TaskRecord build() {

      Utils.checkNotNull(this.taskId, "taskID == null");
      Utils.checkNotNull(this.date, "date == null");
      Utils.checkNotNull(this.timestamp, "timestamp == null");
      Utils.checkNotNull(this.lastModifiedTs, "lastModifiedTs == null");

      // Passes the builder's current wrappers to the constructor. The builder remains usable:
      // later setter calls replace its fields rather than altering the wrappers already passed, so
      // a second build() yields a separate record.
      return new TaskRecord(
          taskId,
          internalTaskId,
          createdBySourceId,
          lastModifiedBySourceId,
          routeId,
          clientId,
          employeeId,
          date,
          endDate,
          adminAssigned,
          checkinTime,
          checkoutTime,
          lat,
          lon,
          finishLat,
          finishLon,
          taskDescription,
          startTime,
          endTime,
          exitTime,
          address,
          timestamp,
          inPool,
          deleted,
          customFieldsComplex,
          customFields,
          createdTs,
          lastModifiedTs,
          repeatedTaskMetadata,
          travels,
          otp,
          otpVerified,
          customEntityId,
          holdOrReschedule,
          holdOrRescheduleComment,
          belraRaVisitId);
    }

    /**
     * Each Input setter replaces the whole wrapper, so a second call keeps only the last value.
     * Once set, a field cannot be returned to absent through this builder.
     */
    public Builder setCheckinTime(Long checkinTime) {
      this.checkinTime = Input.fromNullable(checkinTime);
      return this;
    }

    public Builder setCheckoutTime(Long checkoutTime) {
      this.checkoutTime = Input.fromNullable(checkoutTime);
      return this;
    }

    public Builder setClientId(String clientId) {
      this.clientId = Input.fromNullable(clientId);
      return this;
    }

    public Builder setCreatedTs(Long createdTs) {
      this.createdTs = Input.fromNullable(createdTs);
      return this;
    }

    public Builder setCustomEntityId(String customEntityId) {
      this.customEntityId = Input.fromNullable(customEntityId);
      return this;
    }

    public Builder setCustomFieldsComplex(List<CustomFieldValue> customFieldsComplex) {
      this.customFieldsComplex = Input.fromNullable(customFieldsComplex);
      return this;
    }

    /**
     * Accepts any Object and stores it unwrapped; build() requires it non-null, and marshal passes
     * it unchanged to writeCustom with DataType.DATE.
     */
    public Builder setDate(Object date) {
      this.date = date;
      return this;
    }

    public Builder setEmployeeId(Integer employeeId) {
      this.employeeId = Input.fromNullable(employeeId);
      return this;
    }

    /**
     * Wrapped, unlike date, so endDate can be left out entirely or sent as an explicit null.
     */
    public Builder setEndDate(Object endDate) {
      this.endDate = Input.fromNullable(endDate);
      return this;
    }

    public Builder setEndTime(Long endTime) {
      this.endTime = Input.fromNullable(endTime);
      return this;
    }

    public Builder setExitTime(Long exitTime) {
      this.exitTime = Input.fromNullable(exitTime);
      return this;
    }

    public Builder setFinishLat(Double finishLat) {
      this.finishLat = Input.fromNullable(finishLat);
      return this;
    }

    public Builder setFinishLon(Double finishLon) {
      this.finishLon = Input.fromNullable(finishLon);
      return this;
    }

    public Builder setHoldOrReschedule(Integer holdOrReschedule) {
      this.holdOrReschedule = Input.fromNullable(holdOrReschedule);
      return this;
    }

    public Builder setHoldOrRescheduleComment(String holdOrRescheduleComment) {
      this.holdOrRescheduleComment = Input.fromNullable(holdOrRescheduleComment);
      return this;
    }

    /**
     * Raw Long like timestamp; build() requires it, and getLastModifiedTs() returns it later.
     */
    public Builder setLastModifiedTs(Long lastModifiedTs) {
      this.lastModifiedTs = lastModifiedTs;
      return this;
    }

    public Builder setLat(Double lat) {
      this.lat = Input.fromNullable(lat);
      return this;
    }

    public Builder setLon(Double lon) {
      this.lon = Input.fromNullable(lon);
      return this;
    }

    public Builder setOtp(Integer otp) {
      this.otp = Input.fromNullable(otp);
      return this;
    }

    public Builder setOtpVerified(Integer otpVerified) {
      this.otpVerified = Input.fromNullable(otpVerified);
      return this;
    }

    public Builder setStartTime(Long startTime) {
      this.startTime = Input.fromNullable(startTime);
      return this;
    }

    public Builder setTaskDescription(String taskDescription) {
      this.taskDescription = Input.fromNullable(taskDescription);
      return this;
    }

    /**
     * Stores the raw id; setTaskID below forwards here, so both names set one field and the later
     * call wins.
     */
    public Builder setTaskId(String taskId) {
      this.taskId = taskId;
      return this;
    }

    /** Setters under the document's own field names ("taskID", "clientID", "employeeID", "customEntityID"). */
    public Builder setTaskID(String taskID) {
      // Forwards rather than assigning, keeping setTaskId the one place that sets taskId.
      return setTaskId(taskID);
    }

    /**
     * Forwards to setClientId, so the value is wrapped with Input.fromNullable just the same.
     */
    public Builder setClientID(String clientID) {
      return setClientId(clientID);
    }

    /**
     * Forwards to setEmployeeId, so a null is sent as an explicit null.
     */
    public Builder setEmployeeID(Integer employeeID) {
      return setEmployeeId(employeeID);
    }

    /**
     * Forwards to setCustomEntityId, which wraps the value.
     */
    public Builder setCustomEntityID(String customEntityID) {
      return setCustomEntityId(customEntityID);
    }
  }
}
