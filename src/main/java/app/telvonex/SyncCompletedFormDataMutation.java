/*
 * Sends a sync of completed forms as a GraphQL mutation and maps the reply into a tree of typed
 * objects. The constructor or Builder gathers a lastModified value and a list of CompletedForm
 * into Variables. OperationRequestBodyComposer serializes Variables through marshaller() into the
 * request body. On the way back, SimpleOperationResponseParser drives DataMapper down a chain of
 * nested mappers: Data, SyncCompletedFormData, InsertedOrUpdated, CompletedFormDataDetail, then
 * QuestionOption and QuestionFile. Each response type keeps a FIELDS array whose index order is
 * shared by its mapper, its marshaller and its constructor. Each also caches toString() and
 * hashCode() after first use, while its fields are final but its lists are stored without copying.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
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
public final class SyncCompletedFormDataMutation implements Mutation<SyncCompletedFormDataMutation.Data, SyncCompletedFormDataMutation.Data, SyncCompletedFormDataMutation.Variables> {
  /**
   * Fixed identifier sent with the request for this operation. It stays paired with
   * QUERY_DOCUMENT, so if the query text changes, this value has to be changed with it.
   */
  public static final String OPERATION_ID = "61c80961e8eb2c9d7ad3d5f1dff25b759448772d049da603701eb185a719a97d";

  /**
   * Both variable names in this text ($lastModified, $completedFormdata) must match the keys in
   * Variables.valueMap, the names written in Variables.marshaller(), and the variableName entries in
   * Data.FIELDS. The selection set must also cover every entry in the nested FIELDS arrays, or the
   * mappers will ask for fields the response never carries.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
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
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "syncCompletedFormDatav2";
    }
  };

  /**
   * Set once by the constructor and handed out by variables(). OperationRequestBodyComposer reads
   * it when the body is composed.
   */
  private final Variables variables;

  /**
   * Both arguments go through the same check as in Builder.build() before Variables is created, so
   * the two construction paths apply the same rule. The list is held as passed; later changes made
   * by the caller show up when the variables are written.
   */
  public SyncCompletedFormDataMutation(Long lastModified,
      List<CompletedForm> completedFormdata) {
    Utils.checkNotNull(lastModified, "lastModified == null");
    Utils.checkNotNull(completedFormdata, "completedFormdata == null");
    variables = new Variables(lastModified, completedFormdata);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // Returns the same fixed string for every instance, independent of lastModified and the form
    // list.
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    // Returns the minified text, which the two shorter composeRequestBody overloads include in the
    // body.
    return QUERY_DOCUMENT;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersist, boolean withQueryDocument, ScalarTypeAdapters typeAdapters) {
    // The flags pass straight through to the composer. Only this overload lets a caller turn on
    // auto-persist or leave the query text out.
    return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, typeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Fixes autoPersist to false and withQueryDocument to true, so the full query text is always
    // sent.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Uses ScalarTypeAdapters.DEFAULT to encode custom scalars, such as the LONG value written for
    // lastModified.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SyncCompletedFormDataMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here. The parser runs the DataMapper from responseFieldMapper()
    // over the reply and wraps the mapped Data in a Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SyncCompletedFormDataMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Writes the bytes into a fresh okio Buffer, which serves as the BufferedSource that the
    // overload above needs.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<SyncCompletedFormDataMutation.Data> parse(BufferedSource source) throws IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT. parse(ByteString) below does the same before its
    // bytes are wrapped in a Buffer.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SyncCompletedFormDataMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Data wrapData(Data data) {
    // Data is both the parsed type and the returned type, so it is passed back unchanged.
    return data;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a new DataMapper on each call. Its field initialisers build the whole nested mapper
    // chain once, down to the QuestionOption and QuestionFile mappers, so each parse gets its own
    // set.
    return new Data.DataMapper();
  }

  @Override
  public Variables variables() {
    return variables;
  }

  public static Builder builder() {
    // Each call returns a new, empty Builder whose two fields start null.
    return new Builder();
  }

  /**
   * Fields start as null. build() applies the same checks as the constructor, so a builder that
   * was never given a value for one of its fields does not reach the constructor with that field
   * null.
   */
  public static final class Builder {
    /**
     * Boxed, so an unset value stays null until build() checks it.
     */
    private Long lastModified;

    private List<CompletedForm> completedFormdata;

    Builder() {
    }

    /**
     * There is no check here, so null is stored and only build() rejects it. A later call
     * overwrites the earlier value.
     */
    public Builder setLastModified(Long lastModified) {
      this.lastModified = lastModified;
      return this;
    }

    /**
     * Stores the list reference itself. An empty list is accepted and is later written as an empty
     * array.
     */
    public Builder setCompletedFormdata(List<CompletedForm> completedFormdata) {
      this.completedFormdata = completedFormdata;
      return this;
    }

    public SyncCompletedFormDataMutation build() {
      Utils.checkNotNull(lastModified, "lastModified == null");
      Utils.checkNotNull(completedFormdata, "completedFormdata == null");
      return new SyncCompletedFormDataMutation(lastModified, completedFormdata);
    }
  }

  /**
   * Holds the two mutation arguments. The same values feed both the read-only map from valueMap() and the
   * field-by-field writer from marshaller().
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Read by marshaller() when the request is written, and also placed in valueMap under
     * "lastModified".
     */
    private final Long lastModified;

    private final List<CompletedForm> completedFormdata;

    /**
     * A LinkedHashMap keeps insertion order, so valueMap() always lists lastModified before
     * completedFormdata. The map is transient and filled only in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private and unchecked. Both construction paths in this class null-check before
     * calling it, so neither field is null when it runs.
     */
    Variables(Long lastModified, List<CompletedForm> completedFormdata) {
      this.lastModified = lastModified;
      this.completedFormdata = completedFormdata;
      this.valueMap.put("lastModified", lastModified);
      this.valueMap.put("completedFormdata", completedFormdata);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the map rather than the map itself. Entries cannot be
      // changed through it, but changes to the passed list still show through.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Returns a new marshaller on each call. It reads lastModified and completedFormdata when
      // marshal() runs, not when the marshaller is created.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key must be "lastModified" to match $lastModified in QUERY_DOCUMENT, and it is
          // written as a LONG value.
          writer.writeCustom("lastModified", DataType.LONG, lastModified);
          // Written after lastModified. The callback below supplies the items, so an empty
          // completedFormdata yields an empty array.
          writer.writeList("completedFormdata", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Items are written in list order. A null element is written as a null item instead
              // of being skipped, so the written list is always as long as completedFormdata.
              for (CompletedForm $item : completedFormdata) {
                // Each CompletedForm supplies its own marshaller for its nested fields.
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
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
  public static class Data implements Operation.Data {
    /**
     * The argument map ties each server argument to the query variable of the same name. The
     * variableName strings must match QUERY_DOCUMENT.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("sync_completed_formdatav2", "sync_completed_formdatav2", new UnmodifiableMapBuilder<String, Object>(2)
          .put("lastModified", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "lastModified")
              .build())
          .put("completedFormdata", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "completedFormdata")
              .build())
          .build(), false, Collections.emptyList())
    };

    /**
     * The Java name differs from the server key. FIELDS[0] carries the server key used for both
     * reading and writing.
     */
    final SyncCompletedFormData syncCompletedFormdatav2;

    /**
     * The three transient volatile fields cache toString() and hashCode(). All data fields are
     * final, so the result is computed once and reused. If a nested list is modified after the
     * first call, the cached value goes out of date.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash of 0 would look the same as the unset
     * default of $hashCode, and the hash would then be recomputed on every call.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(SyncCompletedFormData sync_completed_formdatav2) {
      // The root object goes through the same check as the other required fields. equals(),
      // hashCode() and marshaller() dereference it without a null test, which relies on that.
      this.syncCompletedFormdatav2 = Utils.checkNotNull(sync_completed_formdatav2, "sync_completed_formdatav2 == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Delegates the whole subtree: the nested marshaller writes typename and then each form
          // in the list.
          writer.writeObject(FIELDS[0], syncCompletedFormdatav2.marshaller());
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
        // Equality rests on the nested object alone, whose equals() compares typename and the form
        // list.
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
      // Built once and reused. Two threads may both build it, and each gets an equal string from
      // the same fields.
      if ($toString == null) {
        $toString = "Data{"
          + "sync_completed_formdatav2=" + syncCompletedFormdatav2
          + "}";
      }
      return $toString;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per DataMapper and reused for every map() call on it.
       */
      final SyncCompletedFormData.SyncCompletedFormDataMapper syncCompletedFormdatav2Mapper = new SyncCompletedFormData.SyncCompletedFormDataMapper();

      @Override
      public Data map(ResponseReader reader) {
        // FIELDS[0] names the server key. The callback hands the nested reader to the child
        // mapper, which builds the SyncCompletedFormData.
        final SyncCompletedFormData syncCompletedFormdatav2 = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SyncCompletedFormData>() {
          @Override
          public SyncCompletedFormData read(ResponseReader reader) {
            return syncCompletedFormdatav2Mapper.map(reader);
          }
        });
        // A null result from readObject is rejected by the constructor check with the
        // sync_completed_formdatav2 message.
        return new Data(syncCompletedFormdatav2);
      }
    }
  }

  /**
   * Wrapper returned by the mutation. The inserted or updated forms come back in
   * insertedOrUpdated.
   */
  public static class SyncCompletedFormData {
    /**
     * Index 0 is the required __typename. Index 1 is marked nullable, so insertedOrUpdated may
     * come back null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("insertedOrUpdated", "insertedOrUpdated", null, true, Collections.emptyList())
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
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.insertedOrUpdated = insertedOrUpdated;
    }

    public List<InsertedOrUpdated> getInsertedOrUpdated() {
      // Returns the list the mapper built, or null. Callers need to test for null before
      // iterating.
      return this.insertedOrUpdated;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename first and then the list, following FIELDS order.
          writer.writeString(FIELDS[0], typename);
          // A null insertedOrUpdated is handed to writeList as it is. The callback below only
          // iterates the items it receives.
          writer.writeList(FIELDS[1], insertedOrUpdated, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Elements are not null-tested here. A null entry in the list would fail on
              // $item.marshaller().
              for (InsertedOrUpdated $item : (List<InsertedOrUpdated>) items) {
                listItemWriter.writeObject($item.marshaller());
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
      // Uses the same folding as Data.hashCode(), over two fields. With typename hash t and a null
      // list, h = (1000003 ^ t) * 1000003, because the list contributes 0 to the final XOR.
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

    public static final class SyncCompletedFormDataMapper implements ResponseFieldMapper<SyncCompletedFormData> {
      /**
       * One InsertedOrUpdated mapper, reused for every element of the list.
       */
      final InsertedOrUpdated.InsertedOrUpdatedMapper insertedOrUpdatedMapper = new InsertedOrUpdated.InsertedOrUpdatedMapper();

      @Override
      public SyncCompletedFormData map(ResponseReader reader) {
        // Reads follow the FIELDS order: index 0 is __typename and index 1 is insertedOrUpdated.
        // Reordering FIELDS means updating both the mapper and marshaller().
        final String typename = reader.readString(FIELDS[0]);
        // Each list element is read as an object and handed to insertedOrUpdatedMapper. The
        // resulting list keeps the order of the reply.
        final List<InsertedOrUpdated> insertedOrUpdated = reader.readList(FIELDS[1], new ResponseReader.ListReader<InsertedOrUpdated>() {
          @Override
          public InsertedOrUpdated read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InsertedOrUpdated>() {
              @Override
              public InsertedOrUpdated read(ResponseReader reader) {
                return insertedOrUpdatedMapper.map(reader);
              }
            });
          }
        });
        // A null typename from the reader is rejected here, while a null list is accepted.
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
     * through the ResponseField.CustomTypeField cast in both marshaller() and the mapper. Any change to an entry's
     * kind must be mirrored in both.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("completedFormID", "completedFormID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forCustomType("date", "date", null, true, DataType.DATE, Collections.emptyList()),
      ResponseField.forString("formAddress", "formAddress", null, true, Collections.emptyList()),
      ResponseField.forString("formTemplateID", "formTemplateID", null, false, Collections.emptyList()),
      ResponseField.forString("formDescription", "formDescription", null, true, Collections.emptyList()),
      ResponseField.forDouble("lat", "lat", null, false, Collections.emptyList()),
      ResponseField.forDouble("lng", "lng", null, false, Collections.emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("taskID", "taskID", null, true, DataType.ID, Collections.emptyList()),
      ResponseField.forInt("formScore", "formScore", null, true, Collections.emptyList()),
      ResponseField.forString("result", "result", null, true, Collections.emptyList()),
      ResponseField.forString("formTitle", "formTitle", null, false, Collections.emptyList()),
      ResponseField.forBoolean("isDuplicate", "isDuplicate", null, true, Collections.emptyList()),
      ResponseField.forList("completedFormDataDetails", "completedFormDataDetails", null, false, Collections.emptyList())
    };

    final String typename;

    /**
     * An ID custom scalar held as a String. It is written and read through the CustomTypeField
     * cast.
     */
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

    /**
     * A LONG custom scalar held as a boxed Long. The constructor requires it, so it is never null
     * once an instance exists.
     */
    final Long lastModifiedTs;

    final Long createdTs;

    final String taskID;

    /**
     * Boxed and not checked in the constructor, so it may be null, like isDuplicate below.
     */
    final Integer formScore;

    final String result;

    final String formTitle;

    final Boolean isDuplicate;

    /**
     * A required list, checked in the constructor. Its elements are the mapped
     * CompletedFormDataDetail objects in the order of the reply.
     */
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
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.completedFormID = Utils.checkNotNull(completedFormID, "completedFormID == null");
      this.date = date;
      this.formAddress = formAddress;
      this.formTemplateID = Utils.checkNotNull(formTemplateID, "formTemplateID == null");
      this.formDescription = formDescription;
      this.lat = lat;
      this.lng = lng;
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.taskID = taskID;
      this.formScore = formScore;
      this.result = result;
      this.formTitle = Utils.checkNotNull(formTitle, "formTitle == null");
      this.isDuplicate = isDuplicate;
      this.completedFormDataDetails = Utils.checkNotNull(completedFormDataDetails, "completedFormDataDetails == null");
    }

    public String getCompletedFormID() {
      return this.completedFormID;
    }

    /**
     * Returns the Object the reader produced for the DATE custom type, or null. Callers must know
     * which type that is before casting.
     */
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Index 1 is an ID custom scalar, so it goes through the cast like indexes 2, 8, 9 and
          // 10. Plain string fields use writer.writeString() instead.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], completedFormID);
          // date is passed to the DATE custom field as the raw Object it holds.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], date);
          writer.writeString(FIELDS[3], formAddress);
          writer.writeString(FIELDS[4], formTemplateID);
          writer.writeString(FIELDS[5], formDescription);
          // The doubles are written directly. As primitives they are never null.
          writer.writeDouble(FIELDS[6], lat);
          writer.writeDouble(FIELDS[7], lng);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], lastModifiedTs);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], createdTs);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], taskID);
          // formScore here and isDuplicate below are boxed and may be null when written.
          writer.writeInt(FIELDS[11], formScore);
          writer.writeString(FIELDS[12], result);
          writer.writeString(FIELDS[13], formTitle);
          writer.writeBoolean(FIELDS[14], isDuplicate);
          // The required detail list is written last, at index 15, matching the mapper's last
          // read.
          writer.writeList(FIELDS[15], completedFormDataDetails, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Like the outer list, detail entries are not null-tested before marshaller() is
              // called.
              for (CompletedFormDataDetail $item : (List<CompletedFormDataDetail>) items) {
                listItemWriter.writeObject($item.marshaller());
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
        // The chain stops at the first mismatch. The scalar checks therefore run before the nested
        // detail list, which is compared element by element.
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
        // A worked example of the wrap: if the typename hash were 0, after two steps h = 1000003 *
        // 1000003 = 1000006000009. That exceeds int range and becomes -721379959.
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
        // The hash value is stored before the flag is set. A thread that sees the flag as true
        // therefore also sees the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once and cached. The text lists every field in FIELDS order, and null fields print
        // as "null".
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

    public static final class InsertedOrUpdatedMapper implements ResponseFieldMapper<InsertedOrUpdated> {
      /**
       * Reused for every detail element of every form this mapper reads.
       */
      final CompletedFormDataDetail.CompletedFormDataDetailMapper completedFormDataDetailMapper = new CompletedFormDataDetail.CompletedFormDataDetailMapper();

      @Override
      public InsertedOrUpdated map(ResponseReader reader) {
        // Each read uses the FIELDS entry at the same index the marshaller writes. If the indexes
        // or casts drift out of step, values land in the wrong constructor slot.
        final String typename = reader.readString(FIELDS[0]);
        // readCustomType is generic, so the ID value is taken as a String by this assignment. A
        // value of another runtime type would fail with a ClassCastException here.
        final String completedFormID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        // Kept as Object, so whatever the reader returns for the DATE field is stored without a
        // cast.
        final Object date = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String formAddress = reader.readString(FIELDS[3]);
        final String formTemplateID = reader.readString(FIELDS[4]);
        final String formDescription = reader.readString(FIELDS[5]);
        // Read into a primitive double. This relies on lat and lng being present, since there is
        // no nullable slot to hold a missing value.
        final double lat = reader.readDouble(FIELDS[6]);
        final double lng = reader.readDouble(FIELDS[7]);
        // LONG custom values are assigned to Long in the same way. The constructor then rejects
        // null for both timestamps.
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
        final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
        final String taskID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
        final Integer formScore = reader.readInt(FIELDS[11]);
        final String result = reader.readString(FIELDS[12]);
        final String formTitle = reader.readString(FIELDS[13]);
        final Boolean isDuplicate = reader.readBoolean(FIELDS[14]);
        // Each element is read as an object and mapped by completedFormDataDetailMapper, keeping
        // the order of the reply.
        final List<CompletedFormDataDetail> completedFormDataDetails = reader.readList(FIELDS[15], new ResponseReader.ListReader<CompletedFormDataDetail>() {
          @Override
          public CompletedFormDataDetail read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<CompletedFormDataDetail>() {
              @Override
              public CompletedFormDataDetail read(ResponseReader reader) {
                return completedFormDataDetailMapper.map(reader);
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
    /**
     * Only index 0 is marked non-nullable, which is why the constructor checks __typename alone.
     * Indexes 7 and 8 are nullable lists of nested objects.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("questionID", "questionID", null, true, DataType.ID, Collections.emptyList()),
      ResponseField.forString("question", "question", null, true, Collections.emptyList()),
      ResponseField.forString("questionValue", "questionValue", null, true, Collections.emptyList()),
      ResponseField.forBoolean("required", "required", null, true, Collections.emptyList()),
      ResponseField.forInt("sequence", "sequence", null, true, Collections.emptyList()),
      ResponseField.forString("questionType", "questionType", null, true, Collections.emptyList()),
      ResponseField.forList("questionOption", "questionOption", null, true, Collections.emptyList()),
      ResponseField.forList("questionFiles", "questionFiles", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * An ID custom scalar held as a String, like completedFormID.
     */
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

    /**
     * A nullable list of attached files. Each element is a QuestionFile whose five fields are all
     * required.
     */
    final List<QuestionFile> questionFiles;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CompletedFormDataDetail(String __typename, String questionID,
        String question, String questionValue, Boolean required,
        Integer sequence, FieldType questionType,
        List<QuestionOption> questionOption,
        List<QuestionFile> questionFiles) {
      // Only typename is checked. Every other argument, including both lists, is stored by
      // reference as given.
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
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

    /**
     * Returns the converted enum, or null when the mapper read no string for questionType.
     */
    public FieldType getQuestionType() {
      return this.questionType;
    }

    public List<QuestionOption> getQuestionOption() {
      return this.questionOption;
    }

    public List<QuestionFile> getQuestionFiles() {
      return this.questionFiles;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // questionID goes through the ID custom field, like completedFormID.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], questionID);
          writer.writeString(FIELDS[2], question);
          writer.writeString(FIELDS[3], questionValue);
          // required here and sequence below are boxed and may be null when written.
          writer.writeBoolean(FIELDS[4], required);
          writer.writeInt(FIELDS[5], sequence);
          // A null questionType is written as null instead of being converted. Otherwise the
          // enum's getValue() string is sent.
          writer.writeString(FIELDS[6], questionType != null ? questionType.getValue() : null);
          // questionOption and questionFiles may be null. The lambdas only cast and iterate the
          // items they receive, and elements inside them are not null-tested.
          writer.writeList(FIELDS[7], questionOption, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Items are cast from the raw List. An element that is not a QuestionOption would
              // fail at this cast.
              for (QuestionOption $item : (List<QuestionOption>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // Written after the options, at index 8, matching the mapper's read order.
          writer.writeList(FIELDS[8], questionFiles, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (QuestionFile $item : (List<QuestionFile>) items) {
                listItemWriter.writeObject($item.marshaller());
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
        // Folds the nine fields in FIELDS order, and each null field contributes 0. A detail with
        // only typename set therefore hashes as if all the other field hashes were 0.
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

    public static final class CompletedFormDataDetailMapper implements ResponseFieldMapper<CompletedFormDataDetail> {
      final QuestionOption.QuestionOptionMapper questionOptionMapper = new QuestionOption.QuestionOptionMapper();

      final QuestionFile.QuestionFileMapper questionFilesMapper = new QuestionFile.QuestionFileMapper();

      @Override
      public CompletedFormDataDetail map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The ID is taken as a String through the generic readCustomType, as in
        // InsertedOrUpdatedMapper.
        final String questionID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String question = reader.readString(FIELDS[2]);
        final String questionValue = reader.readString(FIELDS[3]);
        final Boolean required = reader.readBoolean(FIELDS[4]);
        final Integer sequence = reader.readInt(FIELDS[5]);
        final String questionTypeValue = reader.readString(FIELDS[6]);
        // A missing string stays null. Only a present string is turned into a FieldType through
        // safeValueOf.
        final FieldType questionType = questionTypeValue != null ? FieldType.fromValue(questionTypeValue) : null;
        // Both nested lists are read the same way: a ListReader for each element, and an
        // ObjectReader that hands the nested reader to the child mapper.
        final List<QuestionOption> questionOption = reader.readList(FIELDS[7], new ResponseReader.ListReader<QuestionOption>() {
          @Override
          public QuestionOption read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<QuestionOption>() {
              @Override
              public QuestionOption read(ResponseReader reader) {
                return questionOptionMapper.map(reader);
              }
            });
          }
        });
        // questionFiles uses its own mapper instance, kept in questionFilesMapper, separate from
        // the one used for options.
        final List<QuestionFile> questionFiles = reader.readList(FIELDS[8], new ResponseReader.ListReader<QuestionFile>() {
          @Override
          public QuestionFile read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<QuestionFile>() {
              @Override
              public QuestionFile read(ResponseReader reader) {
                return questionFilesMapper.map(reader);
              }
            });
          }
        });
        // Arguments follow the constructor order. Only typename is checked there, so nulls from
        // the reader pass through for every other field.
        return new CompletedFormDataDetail(typename, questionID, question, questionValue, required, sequence, questionType, questionOption, questionFiles);
      }
    }
  }

  /**
   * A selected option value. Both fields are checked in the constructor, so equals() and
   * hashCode() compare them directly.
   */
  public static class QuestionOption {
    /**
     * Both fields are marked non-nullable, matching the two checks in the constructor.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("optionValue", "optionValue", null, false, Collections.emptyList())
    };

    final String typename;

    final String optionValue;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public QuestionOption(String __typename, String optionValue) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      // A reply option with no optionValue fails here with the "optionValue == null" message.
      this.optionValue = Utils.checkNotNull(optionValue, "optionValue == null");
    }

    public String getOptionValue() {
      return this.optionValue;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Writes in FIELDS order: typename, then optionValue.
          writer.writeString(FIELDS[1], optionValue);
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
      // With typename hash t and optionValue hash v, h = ((1000003 ^ t) * 1000003) ^ v. If both
      // hashes were 0, the int arithmetic wraps and the result is -721379959.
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

    public static final class QuestionOptionMapper implements ResponseFieldMapper<QuestionOption> {
      @Override
      public QuestionOption map(ResponseReader reader) {
        // Reads in FIELDS order. The constructor rejects either value if it is null.
        final String typename = reader.readString(FIELDS[0]);
        final String optionValue = reader.readString(FIELDS[1]);
        return new QuestionOption(typename, optionValue);
      }
    }
  }

  /**
   * An attached file. All five fields are checked in the constructor, so none of the comparisons
   * or hash steps guard against null.
   */
  public static class QuestionFile {
    /**
     * All five entries are non-nullable. Index 1 is an ID custom scalar and the rest are plain
     * strings.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("fileID", "fileID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forString("fileExt", "fileExt", null, false, Collections.emptyList()),
      ResponseField.forString("fileName", "fileName", null, false, Collections.emptyList()),
      ResponseField.forString("filePath", "filePath", null, false, Collections.emptyList())
    };

    final String typename;

    final String fileID;

    final String fileExt;

    final String fileName;

    final String filePath;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Each argument is null-checked, so a reply missing any of the five values fails when the
     * object is constructed.
     */
    public QuestionFile(String __typename, String fileID,
        String fileExt, String fileName, String filePath) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fileID = Utils.checkNotNull(fileID, "fileID == null");
      this.fileExt = Utils.checkNotNull(fileExt, "fileExt == null");
      this.fileName = Utils.checkNotNull(fileName, "fileName == null");
      this.filePath = Utils.checkNotNull(filePath, "filePath == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // fileID is an ID custom scalar and goes through the cast. The other four fields are
          // plain strings.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], fileID);
          writer.writeString(FIELDS[2], fileExt);
          writer.writeString(FIELDS[3], fileName);
          writer.writeString(FIELDS[4], filePath);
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
      // Folds the five fields in FIELDS order, using the same multiply-then-XOR step as the other
      // types.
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
        // Built once and cached, listing every field in FIELDS order.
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

    public static final class QuestionFileMapper implements ResponseFieldMapper<QuestionFile> {
      @Override
      public QuestionFile map(ResponseReader reader) {
        // The reads follow FIELDS indexes 0 to 4, in the same order as the constructor arguments.
        final String typename = reader.readString(FIELDS[0]);
        // fileID comes through the ID custom type and is assigned as a String, so a value of
        // another type would fail at this assignment.
        final String fileID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String fileExt = reader.readString(FIELDS[2]);
        final String fileName = reader.readString(FIELDS[3]);
        final String filePath = reader.readString(FIELDS[4]);
        return new QuestionFile(typename, fileID, fileExt, fileName, filePath);
      }
    }
  }
}
