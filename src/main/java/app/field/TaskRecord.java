package app.field;

import java.util.List;

/**
 * Immutable input value for a task. taskId, date, timestamp and lastModifiedTs are required and
 * held directly. Every other field is an optional wrapper whose flag controls whether it is
 * written.
 */
public final class TaskRecord implements d8.k_2 {
  // Cached hash value of TaskRecord.
  private transient volatile int cachedHash;

  // Caching variable of whether the hash is computed or not.
  private transient volatile boolean hashComputed;

  private final String taskId;

  private final d8.j_2<String> internalTaskId;

  private final d8.j_2<Integer> createdBySourceId;

  private final d8.j_2<Integer> lastModifiedBySourceId;

  private final d8.j_2<String> routeId;

  private final d8.j_2<String> clientId;

  private final d8.j_2<Integer> employeeId;

  private final Object date;

  private final d8.j_2<Object> endDate;

  private final d8.j_2<Integer> adminAssigned;

  private final d8.j_2<Long> checkinTime;

  private final d8.j_2<Long> checkoutTime;

  private final d8.j_2<Double> lat;

  private final d8.j_2<Double> lon;

  private final d8.j_2<Double> finishLat;

  private final d8.j_2<Double> finishLon;

  private final d8.j_2<String> taskDescription;

  private final d8.j_2<Long> startTime;

  private final d8.j_2<Long> endTime;

  private final d8.j_2<Long> exitTime;

  private final d8.j_2<String> address;

  private final Long timestamp;

  private final d8.j_2<Integer> inPool;

  private final d8.j_2<Integer> deleted;

  private final d8.j_2<List<CustomFieldValue>> customFieldsComplex;

  private final d8.j_2<List<CustomField>> customFields;

  private final d8.j_2<Long> createdTs;

  private final Long lastModifiedTs;

  private final d8.j_2<RepeatedTaskSchedule> repeatedTaskMetadata;

  private final d8.j_2<List<TravelRecord>> travels;

  private final d8.j_2<Integer> otp;

  private final d8.j_2<Integer> otpVerified;

  private final d8.j_2<String> customEntityId;

  private final d8.j_2<Integer> holdOrReschedule;

  private final d8.j_2<String> holdOrRescheduleComment;

  private final d8.j_2<String> belraRaVisitId;

  TaskRecord(
      String taskId,
      d8.j_2<String> internalTaskId,
      d8.j_2<Integer> createdBySourceId,
      d8.j_2<Integer> lastModifiedBySourceId,
      d8.j_2<String> routeId,
      d8.j_2<String> clientId,
      d8.j_2<Integer> employeeId,
      Object date,
      d8.j_2<Object> endDate,
      d8.j_2<Integer> adminAssigned,
      d8.j_2<Long> checkinTime,
      d8.j_2<Long> checkoutTime,
      d8.j_2<Double> lat,
      d8.j_2<Double> lon,
      d8.j_2<Double> finishLat,
      d8.j_2<Double> finishLon,
      d8.j_2<String> taskDescription,
      d8.j_2<Long> startTime,
      d8.j_2<Long> endTime,
      d8.j_2<Long> exitTime,
      d8.j_2<String> address,
      Long timestamp,
      d8.j_2<Integer> inPool,
      d8.j_2<Integer> deleted,
      d8.j_2<List<CustomFieldValue>> customFieldsComplex,
      d8.j_2<List<CustomField>> customFields,
      d8.j_2<Long> createdTs,
      Long lastModifiedTs,
      d8.j_2<RepeatedTaskSchedule> repeatedTaskMetadata,
      d8.j_2<List<TravelRecord>> travels,
      d8.j_2<Integer> otp,
      d8.j_2<Integer> otpVerified,
      d8.j_2<String> customEntityId,
      d8.j_2<Integer> holdOrReschedule,
      d8.j_2<String> holdOrRescheduleComment,
      d8.j_2<String> belraRaVisitId) {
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

  public Long getLastModifiedTs() {
    return lastModifiedTs;
  }

  public String getTaskId(){
    return taskId;
  }

  @Override
  public f8.f_2 a() {
    return new f8.f_2() {
      @Override
      public void a(f8.g_2 writer) {
        // The required fields are always written, without a flag check, because build() rejects
        // null for each of them.
        writer.d("taskID", DataType.ID,taskId);

        if (internalTaskId.b) {
          writer.f("internalTaskID", internalTaskId.a);
        }
        if (createdBySourceId.b) {
          writer.a("createdBySourceID", createdBySourceId.a);
        }
        if (lastModifiedBySourceId.b) {
          writer.a("lastModifiedBySourceID", lastModifiedBySourceId.a);
        }
        if (routeId.b) {
          // The null check and cast pass null through unchanged. A set but null ID is still
          // written, as an explicit null.
          writer.d("routeID", DataType.ID,routeId.a != null ?(String) routeId.a : null);
        }

        if (clientId.b) {
          writer.f("clientID", clientId.a);
        }
        if (employeeId.b) {
          writer.a("employeeID", employeeId.a);
        }
        // date is written as a DATE, whatever object it holds.
        writer.d("date", DataType.DATE,date);

        if (endDate.b) {
          writer.d("endDate", DataType.DATE,endDate.a!=null?(Object)endDate.a:null);
        }

        if (adminAssigned.b) {
          writer.a("adminAssigned", adminAssigned.a);
        }
        if (checkinTime.b) {
          writer.d("checkinTime", DataType.LONG,checkinTime.a!=null?(Long)checkinTime.a:null);
        }

        if (checkoutTime.b) {
          writer.d("checkoutTime", DataType.LONG,checkoutTime.a!=null?(Long)checkoutTime.a:null);
        }

        if (lat.b) {
          writer.e("lat", lat.a);
        }
        if (lon.b) {
          writer.e("lon", lon.a);
        }
        if (finishLat.b) {
          writer.e("finishLat", finishLat.a);
        }
        if (finishLon.b) {
          writer.e("finishLon", finishLon.a);
        }
        if (taskDescription.b) {
          writer.f("taskDescription", taskDescription.a);
        }
        if (startTime.b) {
          writer.d("startTime", DataType.LONG,startTime.a!=null?(Long)startTime.a:null);
        }

        if (endTime.b) {
        writer.d("endTime", DataType.LONG,endTime.a!=null?(Long)endTime.a:null);
        }
        if (exitTime.b) {
          writer.d("exitTime", DataType.LONG,exitTime.a!=null?(Long)exitTime.a:null);
        }

        if (address.b) {
          writer.f("address", address.a);
        }
        // Written every time; build() guarantees it is non-null.
        writer.d("timestamp", DataType.LONG,timestamp);

        if (inPool.b) {
          writer.a("inPool", inPool.a);
        }
        if (deleted.b) {
          writer.a("deleted", deleted.a);
        }
        if (customFieldsComplex.b) {
          // A set but null list is written as null, not as an empty list. An empty list writes no
          // items.
          writer.b(
              "customFieldsComplex",
              customFieldsComplex.a != null
                  ? new f8.g_2.b_2() {
                    @Override
                    public void a(f8.g_2.a_2 listItemWriter) {
                      for (CustomFieldValue $item : customFieldsComplex.a) {
                        // A null element stays null in the list instead of being skipped, so list
                        // positions are kept.
                        listItemWriter.d($item != null ? $item.a() : null);
                      }
                    }
                  }
                  : null);
        }
        if (customFields.b) {
          writer.b(
              "customFields",
              customFields.a != null
                  ? new f8.g_2.b_2() {
                    @Override
                    public void a(f8.g_2.a_2 listItemWriter) {
                      for (CustomField $item : customFields.a) {
                        listItemWriter.d($item != null ? $item.a() : null);
                      }
                    }
                  }
                  : null);
        }

        if (createdTs.b) {
          writer.d("createdTs", DataType.LONG,createdTs.a!=null?(Long)createdTs.a:null);
        }
        // Written every time; build() guarantees it is non-null.
        writer.d("lastModifiedTs", DataType.LONG,lastModifiedTs);
        if (repeatedTaskMetadata.b) {
          // The nested object's own writer is used, or null when the value was set to null.
          writer.c(
              "repeatedTaskMetadata",
              repeatedTaskMetadata.a != null ? repeatedTaskMetadata.a.a() : null);
        }
        if (travels.b) {
          writer.b(
              "travels",
              travels.a != null
                  ? new f8.g_2.b_2() {
                    @Override
                    public void a(f8.g_2.a_2 listItemWriter) {
                      for (TravelRecord $item : travels.a) {
                        listItemWriter.d($item != null ? $item.a() : null);
                      }
                    }
                  }
                  : null);
        }
        if (otp.b) {
          writer.a("otp", otp.a);
        }
        if (otpVerified.b) {
          writer.a("otpVerified", otpVerified.a);
        }
        if (customEntityId.b) {
          writer.d("customEntityID", DataType.ID,customEntityId.a!=null?(String)customEntityId.a:null);
        }
        if (holdOrReschedule.b) {
          writer.a("holdOrReschedule", holdOrReschedule.a);
        }
        if (holdOrRescheduleComment.b) {
          writer.f("holdOrRescheduleComment", holdOrRescheduleComment.a);
        }

        if (belraRaVisitId.b) {
          writer.d("belraRaVisitID", DataType.ID,belraRaVisitId.a!=null?(String) belraRaVisitId.a : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TaskRecord) {
      TaskRecord that = (TaskRecord) o;

      // The required fields are compared directly and cannot be null once built. The optional
      // wrappers are compared through their own equals.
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

  @Override
  public int hashCode() {
    // The hash is computed once and cached, which is safe because every field is final.
    // hashComputed is written after cachedHash; both are volatile, so a reader that sees the flag
    // set also sees the hash.
    if (!hashComputed) {
      int h$ = 1;
      // Thirty-six fields are mixed in declaration order; reordering them changes the hash but not
      // equality.
      h$ *= 1_000_003;
      h$ ^= taskId.hashCode();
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
      hashComputed = true;
    }
    return cachedHash;
  }

  /** A builder for {@code TaskRecord} */
  public static final class Builder {
    /**
     * Required fields have no default and stay null until set; build() checks them.
     */
    private String taskId;

    /**
     * Optional fields start unset, so a value that was never set is left out of the output.
     */
    private d8.j_2<String> internalTaskId = d8.j_2.a();

    private d8.j_2<Integer> createdBySourceId = d8.j_2.a();

    private d8.j_2<Integer> lastModifiedBySourceId = d8.j_2.a();

    private d8.j_2<String> routeId = d8.j_2.a();

    private d8.j_2<String> clientId = d8.j_2.a();

    private d8.j_2<Integer> employeeId = d8.j_2.a();

    private Object date;

    private d8.j_2<Object> endDate = d8.j_2.a();

    private d8.j_2<Integer> adminAssigned = d8.j_2.a();

    private d8.j_2<Long> checkinTime = d8.j_2.a();

    private d8.j_2<Long> checkoutTime = d8.j_2.a();

    private d8.j_2<Double> lat = d8.j_2.a();

    private d8.j_2<Double> lon = d8.j_2.a();

    private d8.j_2<Double> finishLat = d8.j_2.a();

    private d8.j_2<Double> finishLon = d8.j_2.a();

    private d8.j_2<String> taskDescription = d8.j_2.a();

    private d8.j_2<Long> startTime = d8.j_2.a();

    private d8.j_2<Long> endTime = d8.j_2.a();

    private d8.j_2<Long> exitTime = d8.j_2.a();

    private d8.j_2<String> address = d8.j_2.a();

    private Long timestamp;

    private d8.j_2<Integer> inPool = d8.j_2.a();

    private d8.j_2<Integer> deleted = d8.j_2.a();

    private d8.j_2<List<CustomFieldValue>> customFieldsComplex = d8.j_2.a();

    private d8.j_2<List<CustomField>> customFields = d8.j_2.a();

    private d8.j_2<Long> createdTs = d8.j_2.a();

    private Long lastModifiedTs;

    private d8.j_2<RepeatedTaskSchedule> repeatedTaskMetadata = d8.j_2.a();

    private d8.j_2<List<TravelRecord>> travels = d8.j_2.a();

    private d8.j_2<Integer> otp = d8.j_2.a();

    private d8.j_2<Integer> otpVerified = d8.j_2.a();

    private d8.j_2<String> customEntityId = d8.j_2.a();

    private d8.j_2<Integer> holdOrReschedule = d8.j_2.a();

    private d8.j_2<String> holdOrRescheduleComment = d8.j_2.a();

    private d8.j_2<String> belraRaVisitId = d8.j_2.a();

    Builder() {}

    /**
     * The value is stored raw, without the wrapper, because this field is required.
     */
    public Builder setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder setTravels(List<TravelRecord> travels) {
      this.travels = d8.j_2.b(travels);
      return this;
    }

    public Builder setAddress(String address) {
      this.address = d8.j_2.b(address);
      return this;
    }

    public Builder setAdminAssigned(Integer adminAssigned) {
      this.adminAssigned = d8.j_2.b(adminAssigned);
      return this;
    }

    public TaskRecord build() {

      // Required fields are checked before construction, so equals, hashCode and the writer never
      // meet a null in them. Any one of the four left unset stops the build.
      f8.r_2.b(this.taskId, "taskID == null");
      f8.r_2.b(this.date, "date == null");
      f8.r_2.b(this.timestamp, "timestamp == null");
      f8.r_2.b(this.lastModifiedTs, "lastModifiedTs == null");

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

    public Builder setCheckinTime(Long checkinTime) {
      this.checkinTime = d8.j_2.b(checkinTime);
      return this;
    }

    public Builder setCheckoutTime(Long checkoutTime) {
      this.checkoutTime = d8.j_2.b(checkoutTime);
      return this;
    }

    public Builder setClientId(String clientId) {
      this.clientId = d8.j_2.b(clientId);
      return this;
    }

    public Builder setCreatedTs(Long createdTs) {
      this.createdTs = d8.j_2.b(createdTs);
      return this;
    }

    public Builder setCustomEntityId(String customEntityId) {
      this.customEntityId = d8.j_2.b(customEntityId);
      return this;
    }

    public Builder setCustomFieldsComplex(List<CustomFieldValue> customFieldsComplex) {
      this.customFieldsComplex = d8.j_2.b(customFieldsComplex);
      return this;
    }

    /**
     * Any object is accepted; its equals and hashCode feed the record's own.
     */
    public Builder setDate(Object date) {
      this.date = date;
      return this;
    }

    public Builder setEmployeeId(Integer employeeId) {
      this.employeeId = d8.j_2.b(employeeId);
      return this;
    }

    public Builder setEndDate(Object endDate) {
      this.endDate = d8.j_2.b(endDate);
      return this;
    }

    public Builder setEndTime(Long endTime) {
      this.endTime = d8.j_2.b(endTime);
      return this;
    }

    public Builder setExitTime(Long exitTime) {
      this.exitTime = d8.j_2.b(exitTime);
      return this;
    }

    public Builder setFinishLat(Double finishLat) {
      this.finishLat = d8.j_2.b(finishLat);
      return this;
    }

    public Builder setFinishLon(Double finishLon) {
      this.finishLon = d8.j_2.b(finishLon);
      return this;
    }

    public Builder setHoldOrReschedule(Integer holdOrReschedule) {
      this.holdOrReschedule = d8.j_2.b(holdOrReschedule);
      return this;
    }

    public Builder setHoldOrRescheduleComment(String holdOrRescheduleComment) {
      this.holdOrRescheduleComment = d8.j_2.b(holdOrRescheduleComment);
      return this;
    }

    /**
     * Stored raw because the field is required. getLastModifiedTs returns this value as given.
     */
    public Builder setLastModifiedTs(Long lastModifiedTs) {
      this.lastModifiedTs = lastModifiedTs;
      return this;
    }

    public Builder setLat(Double lat) {
      this.lat = d8.j_2.b(lat);
      return this;
    }

    public Builder setLon(Double lon) {
      this.lon = d8.j_2.b(lon);
      return this;
    }

    public Builder setOtp(Integer otp) {
      this.otp = d8.j_2.b(otp);
      return this;
    }

    public Builder setOtpVerified(Integer otpVerified) {
      this.otpVerified = d8.j_2.b(otpVerified);
      return this;
    }

    public Builder setStartTime(Long startTime) {
      this.startTime = d8.j_2.b(startTime);
      return this;
    }

    public Builder setTaskDescription(String taskDescription) {
      this.taskDescription = d8.j_2.b(taskDescription);
      return this;
    }

    /**
     * Stored raw because the field is required. build() rejects null.
     */
    public Builder setTaskId(String taskId) {
      this.taskId = taskId;
      return this;
    }
  }
}
