package app.telvonex;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.field.CompletedForm;
import app.field.DataType;
import app.field.FieldType;
import okio.ByteString;

/**
 * Mutation that uploads completed form data and reads back the forms the server inserted or updated.
 */
public final class DialPhoneItemBinding implements d8.l_2<DialPhoneItemBinding.Data, DialPhoneItemBinding.Data, DialPhoneItemBinding.Variables> {
  /**
   * Fixed identifier sent with the request for this operation. It stays paired with
   * QUERY_DOCUMENT, so if the query text changes, this value has to be changed with it.
   */
  public static final String OPERATION_ID = "61c80961e8eb2c9d7ad3d5f1dff25b759448772d049da603701eb185a719a97d";

  /**
   * Both variable names in this text ($lastModified, $completedFormdata) must match the keys in
   * Variables.valueMap, the names written in Variables.b(), and the variableName entries in
   * Data.FIELDS. The selection set must also cover every entry in the nested FIELDS arrays, or the
   * mappers will ask for fields the response never carries.
   */
  public static final String QUERY_DOCUMENT = f8.k_2.a(
    "mutation syncCompletedFormDatav2($lastModified: Long!, $completedFormdata: [CompletedFormDataInputV2!]!) {\n"
        + "  sync_completed_formdatav2(lastModified:$lastModified, completedFormdata:$completedFormdata) {\n"
        + "    __typename\n"
        + "    insertedOrUpdated {\n"
        + "      __typename\n"
        + "      completedFormID\n"
        + "      date\n"
        + "      formAddress\n"
        + "      formTemplateID\n"
        + "      formDescription\n"
        + "      lat\n"
        + "      lng\n"
        + "      lastModifiedTs\n"
        + "      createdTs\n"
        + "      taskID\n"
        + "      formScore\n"
        + "      result\n"
        + "      formTitle\n"
        + "      isDuplicate\n"
        + "      completedFormDataDetails {\n"
        + "        __typename\n"
        + "        questionID\n"
        + "        question\n"
        + "        questionValue\n"
        + "        required\n"
        + "        sequence\n"
        + "        questionType\n"
        + "        questionOption {\n"
        + "          __typename\n"
        + "          optionValue\n"
        + "        }\n"
        + "        questionFiles {\n"
        + "          __typename\n"
        + "          fileID\n"
        + "          fileExt\n"
        + "          fileName\n"
        + "          filePath\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}");

  /**
   * Returns the operation name exactly as declared after "mutation" in QUERY_DOCUMENT. Keep the
   * two in step.
   */
  public static final d8.n_2 OPERATION_NAME = new d8.n_2() {
    @Override
    public String a() {
      return "syncCompletedFormDatav2";
    }
  };

  private final Variables variables;

  /**
   * Both arguments go through the same check as in Builder.build() before Variables is created, so
   * the two construction paths apply the same rule. The list is held as passed; later changes made
   * by the caller show up when the variables are written.
   */
  public DialPhoneItemBinding(Long lastModified,
      List<CompletedForm> completedFormdata) {
    f8.r_2.b(lastModified, "lastModified == null");
    f8.r_2.b(completedFormdata, "completedFormdata == null");
    variables = new Variables(lastModified, completedFormdata);
  }

  @Override
  public d8.n_2 a() {
    return OPERATION_NAME;
  }

  @Override
  public String b() {
    return OPERATION_ID;
  }

  @Override
  public String e() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ByteString c(boolean autoPersist, boolean withQueryDocument, d8.s_2 typeAdapters) {
    return f8.h_2.a(this, autoPersist, withQueryDocument, typeAdapters);
  }

  @Override
  public Data f(Data data) {
    return data;
  }

  @Override
  public f8.m_2<Data> d() {
    return new Data.DataMapper();
  }

  @Override
  public Variables g() {
    return variables;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields start as null. build() applies the same checks as the constructor, so a builder that
   * was never given a value for one of its fields does not reach the constructor with that field
   * null.
   */
  public static final class Builder {
    private Long lastModified;

    private List<CompletedForm> completedFormdata;

    Builder() {
    }

    public Builder setLastModified(Long lastModified) {
      this.lastModified = lastModified;
      return this;
    }

    public Builder setCompletedFormdata(List<CompletedForm> completedFormdata) {
      this.completedFormdata = completedFormdata;
      return this;
    }

    public DialPhoneItemBinding build() {
      f8.r_2.b(lastModified, "lastModified == null");
      f8.r_2.b(completedFormdata, "completedFormdata == null");
      return new DialPhoneItemBinding(lastModified, completedFormdata);
    }
  }

  /**
   * Holds the two mutation arguments. The same values feed both the read-only map from c() and the
   * field-by-field writer from b().
   */
  public static final class Variables extends d8.m_2.c_2 {
    private final Long lastModified;

    private final List<CompletedForm> completedFormdata;

    /**
     * A LinkedHashMap keeps insertion order, so c() always lists lastModified before
     * completedFormdata. The map is transient and filled only in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Long lastModified, List<CompletedForm> completedFormdata) {
      this.lastModified = lastModified;
      this.completedFormdata = completedFormdata;
      this.valueMap.put("lastModified", lastModified);
      this.valueMap.put("completedFormdata", completedFormdata);
    }

    @Override
    public Map<String, Object> c() {
      // Callers get a read-only view of the map rather than the map itself. Entries cannot be
      // changed through it, but changes to the passed list still show through.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public f8.f_2 b() {
      return new f8.f_2() {
        @Override
        public void a(f8.g_2 writer) {
          // The key must be "lastModified" to match $lastModified in QUERY_DOCUMENT, and it is
          // written as a LONG value.
          writer.d("lastModified", DataType.LONG, lastModified);
          writer.b("completedFormdata", new f8.g_2.b_2() {
            @Override
            public void a(f8.g_2.a_2 listItemWriter) {
              // Items are written in list order. A null element is written as a null item instead
              // of being skipped, so the written list is always as long as completedFormdata.
              for (CompletedForm $item : completedFormdata) {
                listItemWriter.d($item != null ? $item.marshal() : null);
              }
            }
          });
        }
      };
    }
  }

  /**
   * Root of the response: the single sync_completed_formdatav2 object.
   */
  public static class Data implements d8.m_2.b_2 {
    /**
     * The argument map ties each server argument to the query variable of the same name. The
     * variableName strings must match QUERY_DOCUMENT.
     */
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.g("sync_completed_formdatav2", "sync_completed_formdatav2", new f8.q_2<>(2)
          .b("lastModified", new f8.q_2<>(2)
              .b("kind", "Variable")
              .b("variableName", "lastModified")
              .a())
          .b("completedFormdata", new f8.q_2<>(2)
              .b("kind", "Variable")
              .b("variableName", "completedFormdata")
              .a())
          .a(), false, Collections.emptyList())
    };

    final SyncCompletedFormData syncCompletedFormdatav2;

    /**
     * The three transient volatile fields cache toString() and hashCode(). All data fields are
     * final, so the result is computed once and reused. If a nested list is modified after the
     * first call, the cached value goes out of date.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(SyncCompletedFormData sync_completed_formdatav2) {
      // The root object goes through the same check as the other required fields. equals(),
      // hashCode() and a() dereference it without a null test, which relies on that.
      this.syncCompletedFormdatav2 = f8.r_2.b(sync_completed_formdatav2, "sync_completed_formdatav2 == null");
    }

    @Override
    public f8.n_2 a() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.d(FIELDS[0], syncCompletedFormdatav2.marshaller());
        }
      };
    }

    public SyncCompletedFormData getSyncCompletedFormdatav2() {
      return this.syncCompletedFormdatav2;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.syncCompletedFormdatav2.equals(that.syncCompletedFormdatav2);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoised on first use. Two threads may both compute the hash, but they reach the same
      // value from the same final fields. Worked example: h = 1 * 1000003 = 1000003, then XOR with
      // the child hash, so a child hash of 0 gives 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= syncCompletedFormdatav2.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "sync_completed_formdatav2=" + syncCompletedFormdatav2
          + "}";
      }
      return $toString;
    }

    public static final class DataMapper implements f8.m_2<Data> {
      final SyncCompletedFormData.SyncCompletedFormDataMapper syncCompletedFormdatav2Mapper = new SyncCompletedFormData.SyncCompletedFormDataMapper();

      @Override
      public Data a(f8.o_2 reader) {
        final SyncCompletedFormData syncCompletedFormdatav2 = reader.d(FIELDS[0], new f8.o_2.c_2<SyncCompletedFormData>() {
          @Override
          public SyncCompletedFormData a(f8.o_2 reader) {
            return syncCompletedFormdatav2Mapper.a(reader);
          }
        });
        return new Data(syncCompletedFormdatav2);
      }
    }
  }

  /**
   * Wrapper returned by the mutation. The inserted or updated forms come back in
   * insertedOrUpdated.
   */
  public static class SyncCompletedFormData {
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.f("insertedOrUpdated", "insertedOrUpdated", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * This field is not checked in the constructor and may be null. equals(), hashCode() and the
     * mapper all allow for that, while getInsertedOrUpdated() returns it as is.
     */
    final List<InsertedOrUpdated> insertedOrUpdated;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SyncCompletedFormData(String __typename,
        List<InsertedOrUpdated> insertedOrUpdated) {
      this.typename = f8.r_2.b(__typename, "__typename == null");
      this.insertedOrUpdated = insertedOrUpdated;
    }

    public List<InsertedOrUpdated> getInsertedOrUpdated() {
      return this.insertedOrUpdated;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.b(FIELDS[1], insertedOrUpdated, new f8.p_2.b_2() {
            @Override
            public void a(List items, f8.p_2.a_2 listItemWriter) {
              // Elements are not null-tested here. A null entry in the list would fail on
              // $item.marshaller().
              for (InsertedOrUpdated $item : (List<InsertedOrUpdated>) items) {
                listItemWriter.d($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SyncCompletedFormData) {
        SyncCompletedFormData that = (SyncCompletedFormData) o;
        // typename is compared directly because the constructor checks it. insertedOrUpdated is
        // compared with a null-aware test because the constructor does not.
        return this.typename.equals(that.typename)
         && ((this.insertedOrUpdated == null) ? (that.insertedOrUpdated == null) : this.insertedOrUpdated.equals(that.insertedOrUpdated));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // A null list contributes 0 to the hash, matching the null-equals-null rule in equals().
        h ^= (insertedOrUpdated == null) ? 0 : insertedOrUpdated.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Sync_completed_formdatav2{"
          + "__typename=" + typename + ", "
          + "insertedOrUpdated=" + insertedOrUpdated
          + "}";
      }
      return $toString;
    }

    public static final class SyncCompletedFormDataMapper implements f8.m_2<SyncCompletedFormData> {
      final InsertedOrUpdated.InsertedOrUpdatedMapper insertedOrUpdatedMapper = new InsertedOrUpdated.InsertedOrUpdatedMapper();

      @Override
      public SyncCompletedFormData a(f8.o_2 reader) {
        // Reads follow the FIELDS order: index 0 is __typename and index 1 is insertedOrUpdated.
        // Reordering FIELDS means updating both the mapper and marshaller().
        final String typename = reader.a(FIELDS[0]);
        final List<InsertedOrUpdated> insertedOrUpdated = reader.g(FIELDS[1], new f8.o_2.b_2<InsertedOrUpdated>() {
          @Override
          public InsertedOrUpdated a(f8.o_2.a_2 listItemReader) {
            return listItemReader.a(new f8.o_2.c_2<InsertedOrUpdated>() {
              @Override
              public InsertedOrUpdated a(f8.o_2 reader) {
                return insertedOrUpdatedMapper.a(reader);
              }
            });
          }
        });
        return new SyncCompletedFormData(typename, insertedOrUpdated);
      }
    }
  }

  /**
   * One form as the server stored it. The FIELDS index order runs through marshaller(), the mapper
   * and the constructor argument order alike.
   */
  public static class InsertedOrUpdated {
    /**
     * The sixteen entries are indexed 0 to 15. Scalars carrying a DataType are read and written
     * through the d8.q_2.d_2 cast in both marshaller() and the mapper. Any change to an entry's
     * kind must be mirrored in both.
     */
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.b("completedFormID", "completedFormID", null, false, DataType.ID, Collections.emptyList()),
      d8.q_2.b("date", "date", null, true, DataType.DATE, Collections.emptyList()),
      d8.q_2.h("formAddress", "formAddress", null, true, Collections.emptyList()),
      d8.q_2.h("formTemplateID", "formTemplateID", null, false, Collections.emptyList()),
      d8.q_2.h("formDescription", "formDescription", null, true, Collections.emptyList()),
      d8.q_2.c("lat", "lat", null, false, Collections.emptyList()),
      d8.q_2.c("lng", "lng", null, false, Collections.emptyList()),
      d8.q_2.b("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
      d8.q_2.b("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
      d8.q_2.b("taskID", "taskID", null, true, DataType.ID, Collections.emptyList()),
      d8.q_2.e("formScore", "formScore", null, true, Collections.emptyList()),
      d8.q_2.h("result", "result", null, true, Collections.emptyList()),
      d8.q_2.h("formTitle", "formTitle", null, false, Collections.emptyList()),
      d8.q_2.a("isDuplicate", "isDuplicate", null, true, Collections.emptyList()),
      d8.q_2.f("completedFormDataDetails", "completedFormDataDetails", null, false, Collections.emptyList())
    };

    final String typename;

    final String completedFormID;

    /**
     * Held as Object because it comes through the DATE custom type. equals() and hashCode() rely
     * on the equals() and hashCode() of whatever object the reader produced.
     */
    final Object date;

    final String formAddress;

    final String formTemplateID;

    final String formDescription;

    /**
     * lat and lng are primitive doubles, so they have no null state, unlike the boxed fields
     * around them.
     */
    final double lat;

    final double lng;

    final Long lastModifiedTs;

    final Long createdTs;

    final String taskID;

    final Integer formScore;

    final String result;

    final String formTitle;

    final Boolean isDuplicate;

    final List<CompletedFormDataDetail> completedFormDataDetails;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public InsertedOrUpdated(String __typename, String completedFormID,
        Object date, String formAddress, String formTemplateID,
        String formDescription, double lat, double lng, Long lastModifiedTs,
        Long createdTs, String taskID, Integer formScore,
        String result, String formTitle, Boolean isDuplicate,
        List<CompletedFormDataDetail> completedFormDataDetails) {
      // Only typename, completedFormID, formTemplateID, lastModifiedTs, createdTs, formTitle and
      // completedFormDataDetails are checked. Every other reference field is stored as given and
      // may be null, and the null-aware branches in equals() and hashCode() cover exactly those
      // fields.
      this.typename = f8.r_2.b(__typename, "__typename == null");
      this.completedFormID = f8.r_2.b(completedFormID, "completedFormID == null");
      this.date = date;
      this.formAddress = formAddress;
      this.formTemplateID = f8.r_2.b(formTemplateID, "formTemplateID == null");
      this.formDescription = formDescription;
      this.lat = lat;
      this.lng = lng;
      this.lastModifiedTs = f8.r_2.b(lastModifiedTs, "lastModifiedTs == null");
      this.createdTs = f8.r_2.b(createdTs, "createdTs == null");
      this.taskID = taskID;
      this.formScore = formScore;
      this.result = result;
      this.formTitle = f8.r_2.b(formTitle, "formTitle == null");
      this.isDuplicate = isDuplicate;
      this.completedFormDataDetails = f8.r_2.b(completedFormDataDetails, "completedFormDataDetails == null");
    }

    public String getCompletedFormID() {
      return this.completedFormID;
    }

    public Object getDate() {
      return this.date;
    }

    public String getFormAddress() {
      return this.formAddress;
    }

    public String getFormTemplateID() {
      return this.formTemplateID;
    }

    public double getLat() {
      return this.lat;
    }

    public double getLng() {
      return this.lng;
    }

    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    public Long getCreatedTs() {
      return this.createdTs;
    }

    public String getTaskID() {
      return this.taskID;
    }

    public Integer getFormScore() {
      return this.formScore;
    }

    public String getResult() {
      return this.result;
    }

    public String getFormTitle() {
      return this.formTitle;
    }

    public Boolean getIsDuplicate() {
      return this.isDuplicate;
    }

    public List<CompletedFormDataDetail> getCompletedFormDataDetails() {
      return this.completedFormDataDetails;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(FIELDS[0], typename);
          // Index 1 is an ID custom scalar, so it goes through the cast like indexes 2, 8, 9 and
          // 10. Plain string fields use writer.a() instead.
          writer.f((d8.q_2.d_2) FIELDS[1], completedFormID);
          writer.f((d8.q_2.d_2) FIELDS[2], date);
          writer.a(FIELDS[3], formAddress);
          writer.a(FIELDS[4], formTemplateID);
          writer.a(FIELDS[5], formDescription);
          writer.g(FIELDS[6], lat);
          writer.g(FIELDS[7], lng);
          writer.f((d8.q_2.d_2) FIELDS[8], lastModifiedTs);
          writer.f((d8.q_2.d_2) FIELDS[9], createdTs);
          writer.f((d8.q_2.d_2) FIELDS[10], taskID);
          writer.e(FIELDS[11], formScore);
          writer.a(FIELDS[12], result);
          writer.a(FIELDS[13], formTitle);
          writer.h(FIELDS[14], isDuplicate);
          writer.b(FIELDS[15], completedFormDataDetails, new f8.p_2.b_2() {
            @Override
            public void a(List items, f8.p_2.a_2 listItemWriter) {
              // Like the outer list, detail entries are not null-tested before marshaller() is
              // called.
              for (CompletedFormDataDetail $item : (List<CompletedFormDataDetail>) items) {
                listItemWriter.d($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InsertedOrUpdated) {
        InsertedOrUpdated that = (InsertedOrUpdated) o;
        // doubleToLongBits compares the bit patterns of lat and lng. That makes NaN equal to NaN
        // and 0.0 unequal to -0.0, which matches Double.hashCode() used in hashCode().
        return this.typename.equals(that.typename)
         && this.completedFormID.equals(that.completedFormID)
         && ((this.date == null) ? (that.date == null) : this.date.equals(that.date))
         && ((this.formAddress == null) ? (that.formAddress == null) : this.formAddress.equals(that.formAddress))
         && this.formTemplateID.equals(that.formTemplateID)
         && ((this.formDescription == null) ? (that.formDescription == null) : this.formDescription.equals(that.formDescription))
         && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat)
         && Double.doubleToLongBits(this.lng) == Double.doubleToLongBits(that.lng)
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && this.createdTs.equals(that.createdTs)
         && ((this.taskID == null) ? (that.taskID == null) : this.taskID.equals(that.taskID))
         && ((this.formScore == null) ? (that.formScore == null) : this.formScore.equals(that.formScore))
         && ((this.result == null) ? (that.result == null) : this.result.equals(that.result))
         && this.formTitle.equals(that.formTitle)
         && ((this.isDuplicate == null) ? (that.isDuplicate == null) : this.isDuplicate.equals(that.isDuplicate))
         && this.completedFormDataDetails.equals(that.completedFormDataDetails);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is folded in as h = (h * 1000003) ^ fieldHash. Null optional fields contribute
      // 0, so a null and an absent value hash alike, in line with equals(). The int arithmetic may
      // overflow and wraps silently.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= completedFormID.hashCode();
        h *= 1000003;
        h ^= (date == null) ? 0 : date.hashCode();
        h *= 1000003;
        h ^= (formAddress == null) ? 0 : formAddress.hashCode();
        h *= 1000003;
        h ^= formTemplateID.hashCode();
        h *= 1000003;
        h ^= (formDescription == null) ? 0 : formDescription.hashCode();
        h *= 1000003;
        // Double.valueOf(lat).hashCode() derives from the same bit pattern equals() compares. Two
        // instances that are equal on lat therefore hash the same.
        h ^= Double.valueOf(lat).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(lng).hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= (taskID == null) ? 0 : taskID.hashCode();
        h *= 1000003;
        h ^= (formScore == null) ? 0 : formScore.hashCode();
        h *= 1000003;
        h ^= (result == null) ? 0 : result.hashCode();
        h *= 1000003;
        h ^= formTitle.hashCode();
        h *= 1000003;
        h ^= (isDuplicate == null) ? 0 : isDuplicate.hashCode();
        h *= 1000003;
        h ^= completedFormDataDetails.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InsertedOrUpdated{"
          + "__typename=" + typename + ", "
          + "completedFormID=" + completedFormID + ", "
          + "date=" + date + ", "
          + "formAddress=" + formAddress + ", "
          + "formTemplateID=" + formTemplateID + ", "
          + "formDescription=" + formDescription + ", "
          + "lat=" + lat + ", "
          + "lng=" + lng + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "createdTs=" + createdTs + ", "
          + "taskID=" + taskID + ", "
          + "formScore=" + formScore + ", "
          + "result=" + result + ", "
          + "formTitle=" + formTitle + ", "
          + "isDuplicate=" + isDuplicate + ", "
          + "completedFormDataDetails=" + completedFormDataDetails
          + "}";
      }
      return $toString;
    }

    public static final class InsertedOrUpdatedMapper implements f8.m_2<InsertedOrUpdated> {
      final CompletedFormDataDetail.CompletedFormDataDetailMapper completedFormDataDetailMapper = new CompletedFormDataDetail.CompletedFormDataDetailMapper();

      @Override
      public InsertedOrUpdated a(f8.o_2 reader) {
        // Each read uses the FIELDS entry at the same index the marshaller writes. If the indexes
        // or casts drift out of step, values land in the wrong constructor slot.
        final String typename = reader.a(FIELDS[0]);
        final String completedFormID = reader.f((d8.q_2.d_2) FIELDS[1]);
        final Object date = reader.f((d8.q_2.d_2) FIELDS[2]);
        final String formAddress = reader.a(FIELDS[3]);
        final String formTemplateID = reader.a(FIELDS[4]);
        final String formDescription = reader.a(FIELDS[5]);
        // Read into a primitive double. This relies on lat and lng being present, since there is
        // no nullable slot to hold a missing value.
        final double lat = reader.e(FIELDS[6]);
        final double lng = reader.e(FIELDS[7]);
        final Long lastModifiedTs = reader.f((d8.q_2.d_2) FIELDS[8]);
        final Long createdTs = reader.f((d8.q_2.d_2) FIELDS[9]);
        final String taskID = reader.f((d8.q_2.d_2) FIELDS[10]);
        final Integer formScore = reader.c(FIELDS[11]);
        final String result = reader.a(FIELDS[12]);
        final String formTitle = reader.a(FIELDS[13]);
        final Boolean isDuplicate = reader.h(FIELDS[14]);
        final List<CompletedFormDataDetail> completedFormDataDetails = reader.g(FIELDS[15], new f8.o_2.b_2<CompletedFormDataDetail>() {
          @Override
          public CompletedFormDataDetail a(f8.o_2.a_2 listItemReader) {
            return listItemReader.a(new f8.o_2.c_2<CompletedFormDataDetail>() {
              @Override
              public CompletedFormDataDetail a(f8.o_2 reader) {
                return completedFormDataDetailMapper.a(reader);
              }
            });
          }
        });
        // The argument order must match the constructor parameter order exactly. Several
        // neighbouring arguments share a type (String, Long), so a swap would still compile.
        return new InsertedOrUpdated(typename, completedFormID, date, formAddress, formTemplateID, formDescription, lat, lng, lastModifiedTs, createdTs, taskID, formScore, result, formTitle, isDuplicate, completedFormDataDetails);
      }
    }
  }

  /**
   * One answered question within a form. Apart from typename, every field may be null.
   */
  public static class CompletedFormDataDetail {
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.b("questionID", "questionID", null, true, DataType.ID, Collections.emptyList()),
      d8.q_2.h("question", "question", null, true, Collections.emptyList()),
      d8.q_2.h("questionValue", "questionValue", null, true, Collections.emptyList()),
      d8.q_2.a("required", "required", null, true, Collections.emptyList()),
      d8.q_2.e("sequence", "sequence", null, true, Collections.emptyList()),
      d8.q_2.h("questionType", "questionType", null, true, Collections.emptyList()),
      d8.q_2.f("questionOption", "questionOption", null, true, Collections.emptyList()),
      d8.q_2.f("questionFiles", "questionFiles", null, true, Collections.emptyList())
    };

    final String typename;

    final String questionID;

    final String question;

    final String questionValue;

    final Boolean required;

    final Integer sequence;

    /**
     * Held as FieldType, but written and read as its string value through FIELDS[6].
     */
    final FieldType questionType;

    final List<QuestionOption> questionOption;

    final List<QuestionFile> questionFiles;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CompletedFormDataDetail(String __typename, String questionID,
        String question, String questionValue, Boolean required,
        Integer sequence, FieldType questionType,
        List<QuestionOption> questionOption,
        List<QuestionFile> questionFiles) {
      this.typename = f8.r_2.b(__typename, "__typename == null");
      this.questionID = questionID;
      this.question = question;
      this.questionValue = questionValue;
      this.required = required;
      this.sequence = sequence;
      this.questionType = questionType;
      this.questionOption = questionOption;
      this.questionFiles = questionFiles;
    }

    public String getQuestionID() {
      return this.questionID;
    }

    public String getQuestionValue() {
      return this.questionValue;
    }

    public FieldType getQuestionType() {
      return this.questionType;
    }

    public List<QuestionOption> getQuestionOption() {
      return this.questionOption;
    }

    public List<QuestionFile> getQuestionFiles() {
      return this.questionFiles;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.f((d8.q_2.d_2) FIELDS[1], questionID);
          writer.a(FIELDS[2], question);
          writer.a(FIELDS[3], questionValue);
          writer.h(FIELDS[4], required);
          writer.e(FIELDS[5], sequence);
          // A null questionType is written as null instead of being converted. Otherwise the
          // enum's getValue() string is sent.
          writer.a(FIELDS[6], questionType != null ? questionType.getValue() : null);
          // questionOption and questionFiles may be null. The lambdas only cast and iterate the
          // items they receive, and elements inside them are not null-tested.
          writer.b(FIELDS[7], questionOption, new f8.p_2.b_2() {
            @Override
            public void a(List items, f8.p_2.a_2 listItemWriter) {
              for (QuestionOption $item : (List<QuestionOption>) items) {
                listItemWriter.d($item.marshaller());
              }
            }
          });
          writer.b(FIELDS[8], questionFiles, new f8.p_2.b_2() {
            @Override
            public void a(List items, f8.p_2.a_2 listItemWriter) {
              for (QuestionFile $item : (List<QuestionFile>) items) {
                listItemWriter.d($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CompletedFormDataDetail) {
        CompletedFormDataDetail that = (CompletedFormDataDetail) o;
        // Every field except typename uses a null-aware comparison because the constructor checks
        // only typename.
        return this.typename.equals(that.typename)
         && ((this.questionID == null) ? (that.questionID == null) : this.questionID.equals(that.questionID))
         && ((this.question == null) ? (that.question == null) : this.question.equals(that.question))
         && ((this.questionValue == null) ? (that.questionValue == null) : this.questionValue.equals(that.questionValue))
         && ((this.required == null) ? (that.required == null) : this.required.equals(that.required))
         && ((this.sequence == null) ? (that.sequence == null) : this.sequence.equals(that.sequence))
         && ((this.questionType == null) ? (that.questionType == null) : this.questionType.equals(that.questionType))
         && ((this.questionOption == null) ? (that.questionOption == null) : this.questionOption.equals(that.questionOption))
         && ((this.questionFiles == null) ? (that.questionFiles == null) : this.questionFiles.equals(that.questionFiles));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (questionID == null) ? 0 : questionID.hashCode();
        h *= 1000003;
        h ^= (question == null) ? 0 : question.hashCode();
        h *= 1000003;
        h ^= (questionValue == null) ? 0 : questionValue.hashCode();
        h *= 1000003;
        h ^= (required == null) ? 0 : required.hashCode();
        h *= 1000003;
        h ^= (sequence == null) ? 0 : sequence.hashCode();
        h *= 1000003;
        h ^= (questionType == null) ? 0 : questionType.hashCode();
        h *= 1000003;
        h ^= (questionOption == null) ? 0 : questionOption.hashCode();
        h *= 1000003;
        h ^= (questionFiles == null) ? 0 : questionFiles.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CompletedFormDataDetail{"
          + "__typename=" + typename + ", "
          + "questionID=" + questionID + ", "
          + "question=" + question + ", "
          + "questionValue=" + questionValue + ", "
          + "required=" + required + ", "
          + "sequence=" + sequence + ", "
          + "questionType=" + questionType + ", "
          + "questionOption=" + questionOption + ", "
          + "questionFiles=" + questionFiles
          + "}";
      }
      return $toString;
    }

    public static final class CompletedFormDataDetailMapper implements f8.m_2<CompletedFormDataDetail> {
      final QuestionOption.QuestionOptionMapper questionOptionMapper = new QuestionOption.QuestionOptionMapper();

      final QuestionFile.QuestionFileMapper questionFilesMapper = new QuestionFile.QuestionFileMapper();

      @Override
      public CompletedFormDataDetail a(f8.o_2 reader) {
        final String typename = reader.a(FIELDS[0]);
        final String questionID = reader.f((d8.q_2.d_2) FIELDS[1]);
        final String question = reader.a(FIELDS[2]);
        final String questionValue = reader.a(FIELDS[3]);
        final Boolean required = reader.h(FIELDS[4]);
        final Integer sequence = reader.c(FIELDS[5]);
        final String questionTypeValue = reader.a(FIELDS[6]);
        // A missing string stays null. Only a present string is turned into a FieldType through
        // safeValueOf.
        final FieldType questionType = questionTypeValue != null ? FieldType.safeValueOf(questionTypeValue) : null;
        final List<QuestionOption> questionOption = reader.g(FIELDS[7], new f8.o_2.b_2<QuestionOption>() {
          @Override
          public QuestionOption a(f8.o_2.a_2 listItemReader) {
            return listItemReader.a(new f8.o_2.c_2<QuestionOption>() {
              @Override
              public QuestionOption a(f8.o_2 reader) {
                return questionOptionMapper.a(reader);
              }
            });
          }
        });
        // questionFiles uses its own mapper instance, kept in questionFilesMapper, separate from
        // the one used for options.
        final List<QuestionFile> questionFiles = reader.g(FIELDS[8], new f8.o_2.b_2<QuestionFile>() {
          @Override
          public QuestionFile a(f8.o_2.a_2 listItemReader) {
            return listItemReader.a(new f8.o_2.c_2<QuestionFile>() {
              @Override
              public QuestionFile a(f8.o_2 reader) {
                return questionFilesMapper.a(reader);
              }
            });
          }
        });
        return new CompletedFormDataDetail(typename, questionID, question, questionValue, required, sequence, questionType, questionOption, questionFiles);
      }
    }
  }

  /**
   * A selected option value. Both fields are checked in the constructor, so equals() and
   * hashCode() compare them directly.
   */
  public static class QuestionOption {
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.h("optionValue", "optionValue", null, false, Collections.emptyList())
    };

    final String typename;

    final String optionValue;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public QuestionOption(String __typename, String optionValue) {
      this.typename = f8.r_2.b(__typename, "__typename == null");
      this.optionValue = f8.r_2.b(optionValue, "optionValue == null");
    }

    public String getOptionValue() {
      return this.optionValue;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.a(FIELDS[1], optionValue);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof QuestionOption) {
        QuestionOption that = (QuestionOption) o;
        return this.typename.equals(that.typename)
         && this.optionValue.equals(that.optionValue);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= optionValue.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "QuestionOption{"
          + "__typename=" + typename + ", "
          + "optionValue=" + optionValue
          + "}";
      }
      return $toString;
    }

    public static final class QuestionOptionMapper implements f8.m_2<QuestionOption> {
      @Override
      public QuestionOption a(f8.o_2 reader) {
        final String typename = reader.a(FIELDS[0]);
        final String optionValue = reader.a(FIELDS[1]);
        return new QuestionOption(typename, optionValue);
      }
    }
  }

  /**
   * An attached file. All five fields are checked in the constructor, so none of the comparisons
   * or hash steps guard against null.
   */
  public static class QuestionFile {
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.b("fileID", "fileID", null, false, DataType.ID, Collections.emptyList()),
      d8.q_2.h("fileExt", "fileExt", null, false, Collections.emptyList()),
      d8.q_2.h("fileName", "fileName", null, false, Collections.emptyList()),
      d8.q_2.h("filePath", "filePath", null, false, Collections.emptyList())
    };

    final String typename;

    final String fileID;

    final String fileExt;

    final String fileName;

    final String filePath;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public QuestionFile(String __typename, String fileID,
        String fileExt, String fileName, String filePath) {
      this.typename = f8.r_2.b(__typename, "__typename == null");
      this.fileID = f8.r_2.b(fileID, "fileID == null");
      this.fileExt = f8.r_2.b(fileExt, "fileExt == null");
      this.fileName = f8.r_2.b(fileName, "fileName == null");
      this.filePath = f8.r_2.b(filePath, "filePath == null");
    }

    public String getFileID() {
      return this.fileID;
    }

    public String getFileExt() {
      return this.fileExt;
    }

    public String getFileName() {
      return this.fileName;
    }

    public String getFilePath() {
      return this.filePath;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(FIELDS[0], typename);
          // fileID is an ID custom scalar and goes through the cast. The other four fields are
          // plain strings.
          writer.f((d8.q_2.d_2) FIELDS[1], fileID);
          writer.a(FIELDS[2], fileExt);
          writer.a(FIELDS[3], fileName);
          writer.a(FIELDS[4], filePath);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof QuestionFile) {
        QuestionFile that = (QuestionFile) o;
        return this.typename.equals(that.typename)
         && this.fileID.equals(that.fileID)
         && this.fileExt.equals(that.fileExt)
         && this.fileName.equals(that.fileName)
         && this.filePath.equals(that.filePath);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fileID.hashCode();
        h *= 1000003;
        h ^= fileExt.hashCode();
        h *= 1000003;
        h ^= fileName.hashCode();
        h *= 1000003;
        h ^= filePath.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "QuestionFile{"
          + "__typename=" + typename + ", "
          + "fileID=" + fileID + ", "
          + "fileExt=" + fileExt + ", "
          + "fileName=" + fileName + ", "
          + "filePath=" + filePath
          + "}";
      }
      return $toString;
    }

    public static final class QuestionFileMapper implements f8.m_2<QuestionFile> {
      @Override
      public QuestionFile a(f8.o_2 reader) {
        // The reads follow FIELDS indexes 0 to 4, in the same order as the constructor arguments.
        final String typename = reader.a(FIELDS[0]);
        final String fileID = reader.f((d8.q_2.d_2) FIELDS[1]);
        final String fileExt = reader.a(FIELDS[2]);
        final String fileName = reader.a(FIELDS[3]);
        final String filePath = reader.a(FIELDS[4]);
        return new QuestionFile(typename, fileID, fileExt, fileName, filePath);
      }
    }
  }
}
