/*
 * Builds a GraphQL query that fetches one record by an ID argument, and maps its JSON response
 * into immutable Java objects. The outer class supplies the query text, operation name, identifier
 * and variables, and passes request body building to OperationRequestBodyComposer and response
 * parsing to SimpleOperationResponseParser. Parsing runs top down: DataMapper reads the root field
 * and hands the nested object to BelraRaMapper, which calls the mappers for authorization history,
 * the two visit lists and their completion details. Each response type has a static FIELDS array
 * whose indices its marshaller() and its mapper share, and each caches its hashCode and toString
 * after first use.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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
import app.field.ApprovalStatus;
import app.field.DataType;
import app.field.VisitType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Uses Data as both the parsed type and the wrapped type, so no conversion step sits between
 * parsing and the caller. After construction an instance holds only its Variables, so one query
 * object can be composed and parsed any number of times.
 */
public final class GetBelraRaByIdQuery implements Query<GetBelraRaByIdQuery.Data, GetBelraRaByIdQuery.Data, GetBelraRaByIdQuery.Variables> {
  /**
   * The operation name and the variable name written in this text must stay in step with
   * OPERATION_NAME, with the "belraRaID" key in Variables and with the argument map in
   * Data.FIELDS. Each selection set lists __typename because every nested class below requires a
   * type name.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetBelraRaByID($belraRaID: ID!) {\n"
      + "  get_beat_plan_by_ID(belraRaID: $belraRaID) {\n"
      + "    __typename\n"
      + "    belraRaID\n"
      + "    belraRaMetaDataID\n"
      + "    employeeID\n"
      + "    beatID\n"
      + "    date\n"
      + "    status\n"
      + "    didEmpOptimized\n"
      + "    authorizationInfo {\n"
      + "      __typename\n"
      + "      history {\n"
      + "        __typename\n"
      + "        comment\n"
      + "        rejectReason\n"
      + "        adminName\n"
      + "        actionPerformed\n"
      + "      }\n"
      + "    }\n"
      + "    belraRaVisitDetailsList {\n"
      + "      __typename\n"
      + "      belraRaVisitID\n"
      + "      belraRaID\n"
      + "      visitID\n"
      + "      taskID\n"
      + "      comment\n"
      + "      sequence\n"
      + "      visitCompletionDetails {\n"
      + "        __typename\n"
      + "        isCompleted\n"
      + "      }\n"
      + "    }\n"
      + "    belraRaAdhocVisitDetailsList {\n"
      + "      __typename\n"
      + "      visitID\n"
      + "      belraRaID\n"
      + "      taskID\n"
      + "      visitType\n"
      + "      visitAddress\n"
      + "      visitName\n"
      + "      lat\n"
      + "      lon\n"
      + "      radius\n"
      + "      clientID\n"
      + "      startTime\n"
      + "      endTime\n"
      + "      taskType\n"
      + "      sequence\n"
      + "      createdTs\n"
      + "      lastModifiedTs\n"
      + "      visitCompletionDetails {\n"
      + "        __typename\n"
      + "        isCompleted\n"
      + "      }\n"
      + "    }\n"
      + "    optimizedRoute\n"
      + "    optimizedDistance\n"
      + "    actualDistance\n"
      + "    actualRoute\n"
      + "    expectedVisitCount\n"
      + "    actualVisitCount\n"
      + "    createdByAdminID\n"
      + "    createdByEmpID\n"
      + "    lastModifiedByEmpID\n"
      + "    createdTs\n"
      + "    lastModifiedTs\n"
      + "  }\n"
      + "}"
  );

  /**
   * One shared anonymous instance, handed out by name() for every query object of this class.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetBelraRaByID";
    }
  };

  /**
   * Built once in the constructor and never replaced, so variables() returns the same object on
   * every call.
   */
  private final GetBelraRaByIdQuery.Variables variables;

  public GetBelraRaByIdQuery(String belraRaID) {
    // Fails at once with the message "belraRaID == null", so a missing ID surfaces here rather
    // than later while the request body is composed.
    Utils.checkNotNull(belraRaID, "belraRaID == null");
    variables = new GetBelraRaByIdQuery.Variables(belraRaID);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string. Nothing in this class derives it from QUERY_DOCUMENT, so
    // editing the document text does not change it.
    return "61199e25ce9325003040ceb2e6ac1782868bdd3eb2de53882d6b4ecb8fbbcf4d";
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Passes both flags through unchanged; the composer reads the query text, name and variables
    // back from this object.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Fixes autoPersistQueries to false and withQueryDocument to true, so the body is composed
    // with the full query text included.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same as the overload above but with ScalarTypeAdapters.DEFAULT, so only the default scalar
    // adapters take part in encoding the ID variable.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetBelraRaByIdQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Each parse overload ends here. The parser receives this operation, and responseFieldMapper()
    // supplies the DataMapper that builds the Data tree.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetBelraRaByIdQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh okio Buffer, which is itself a BufferedSource, so parsing from
    // bytes and from a stream share one code path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetBelraRaByIdQuery.Data> parse(BufferedSource source) throws IOException {
    // This overload and the next fill in ScalarTypeAdapters.DEFAULT, so ID, DATE and LONG fields
    // are decoded with the default adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetBelraRaByIdQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<GetBelraRaByIdQuery.Data> responseFieldMapper() {
    // Creates a new DataMapper on each call. That mapper builds its own BelraRaMapper, which
    // builds the mappers below it, so no mapper instance is shared between two calls.
    return new GetBelraRaByIdQuery.Data.DataMapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetBelraRaByIdQuery.Variables variables() {
    return variables;
  }

  @Override
  public GetBelraRaByIdQuery.Data wrapData(GetBelraRaByIdQuery.Data data) {
    // Returns its argument unchanged, because the data type and the wrapped type are the same
    // class.
    return data;
  }

  /**
   * Holds the single query variable in two forms. The map serves readers of valueMap(), and the writer in
   * marshaller() serializes the value as an ID.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * transient keeps the map out of Java serialization. LinkedHashMap keeps insertion order,
     * though it only ever holds the one entry added in the constructor.
     */
    private final transient Map<String, Object> variablesMap = new LinkedHashMap<>();

    /**
     * marshaller() reads this field directly and not the map, so the request body and valueMap()
     * each take the value from their own copy of the reference.
     */
    private final String belraRaID;

    Variables(String belraRaID) {
      // No null check here; the only caller in this class is the query constructor, which has
      // already rejected null.
      this.belraRaID = belraRaID;
      // The key must match both the $belraRaID in QUERY_DOCUMENT and the variableName in
      // Data.FIELDS[0]. If it is renamed in only one place, the argument no longer resolves to
      // this value.
      this.variablesMap.put("belraRaID", belraRaID);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written with writeCustom and DataType.ID, so the adapter in use for ID decides the
          // JSON form of the value rather than plain string writing.
          writer.writeCustom("belraRaID", DataType.ID, belraRaID);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Wraps the map in a new unmodifiable view on every call. Callers can read the single entry
      // but any put or remove throws UnsupportedOperationException.
      return Collections.unmodifiableMap(variablesMap);
    }
  }

  /**
   * Response data of the GetBelraRaByID query.
   */
  public static class Data implements Operation.Data {
    /**
     * The one root field carries an argument map: belraRaID -> {kind: Variable, variableName:
     * belraRaID}. The argument is bound to the query variable by name, not by a literal value.
     * The true flag marks the root as nullable, which matches belraRa being allowed to be null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("get_beat_plan_by_ID", "get_beat_plan_by_ID", new UnmodifiableMapBuilder<String, Object>(1)
        .put("belraRaID", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable")
        .put("variableName", "belraRaID").build()).build(), true, Collections.emptyList())
    };

    /**
     * Null when the root field came back null; the true flag in FIELDS allows that.
     */
    final BelraRa2 belraRa;

    /**
     * The three cache fields are transient and volatile: they are left out of serialization, and a
     * value written by one thread is seen by the others.
     */
    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Data(BelraRa2 belraRa) {
      // Accepts null without a check, unlike the nested types, because the root field is nullable.
      this.belraRa = belraRa;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null belraRa is written as a null object rather than calling marshaller() on it,
          // which would throw NullPointerException.
          writer.writeObject(FIELDS[0], belraRa != null ? belraRa.marshaller() : null);
        }
      };
    }

    public BelraRa2 getBelraRa() {
      return this.belraRa;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof also accepts subclasses, since Data is not final. Two Data objects are equal
      // exactly when their belraRa values are both null or are equal.
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.belraRa == null) ? (that.belraRa == null) : this.belraRa.equals(that.belraRa));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed on first call and then reused. If two threads race, both compute the same value,
      // and hashCodeComputed is written after hashCodeCache, so a thread that sees true also sees
      // the stored hash. With belraRa null: h = 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (belraRa == null) ? 0 : belraRa.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      // Built once from the state at first call. A later change inside a list reachable from
      // belraRa would not appear in the cached string.
      if (toStringCache == null) {
        toStringCache = "Data{"
          + "get_beat_plan_by_ID=" + belraRa
          + "}";
      }
      return toStringCache;
    }

    public static final class DataMapper implements ResponseFieldMapper<GetBelraRaByIdQuery.Data> {
      /**
       * Created once per DataMapper and reused for each map call.
       */
      final BelraRa2.BelraRaMapper belraRaMapper = new BelraRa2.BelraRaMapper();

      @Override
      public GetBelraRaByIdQuery.Data map(ResponseReader reader) {
        // The nested object is read only through the callback. The root field itself decides
        // whether belraRa ends up null.
        final BelraRa2 belraRa = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<BelraRa2>() {
          @Override
          public BelraRa2 read(ResponseReader reader) {
            // Runs only when the reader has an object to hand over for the root field, so
            // BelraRaMapper never sees a null root.
            return belraRaMapper.map(reader);
          }
        });
        // Wraps whatever readObject produced, including null, without further checks.
        return new GetBelraRaByIdQuery.Data(belraRa);
      }
    }
  }

  /**
   * Holds one record of the root field. Required fields are checked in the constructor, nullable
   * ones are stored as given, and after construction nothing changes the fields.
   */
  public static class BelraRa2 {
    /**
     * The index of each entry is used directly by marshaller() and BelraRaMapper. Inserting,
     * removing or reordering an entry shifts every later index in both methods. ID, DATE and LONG
     * entries go through the custom-scalar path, and their values are cast to ResponseField.CustomTypeField at each
     * use.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("belraRaID", "belraRaID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forCustomType("belraRaMetaDataID", "belraRaMetaDataID", null, true, DataType.ID, Collections.emptyList()),
      ResponseField.forInt("employeeID", "employeeID", null, false, Collections.emptyList()),
      ResponseField.forCustomType("beatID", "beatID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forCustomType("date", "date", null, false, DataType.DATE, Collections.emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.emptyList()),
      ResponseField.forBoolean("didEmpOptimized", "didEmpOptimized", null, true, Collections.emptyList()),
      ResponseField.forObject("authorizationInfo", "authorizationInfo", null, true, Collections.emptyList()),
      ResponseField.forList("belraRaVisitDetailsList", "belraRaVisitDetailsList", null, true, Collections.emptyList()),
      ResponseField.forList("belraRaAdhocVisitDetailsList", "belraRaAdhocVisitDetailsList", null, true, Collections.emptyList()),
      ResponseField.forString("optimizedRoute", "optimizedRoute", null, true, Collections.emptyList()),
      ResponseField.forDouble("optimizedDistance", "optimizedDistance", null, true, Collections.emptyList()),
      ResponseField.forDouble("actualDistance", "actualDistance", null, true, Collections.emptyList()),
      ResponseField.forString("actualRoute", "actualRoute", null, true, Collections.emptyList()),
      ResponseField.forInt("expectedVisitCount", "expectedVisitCount", null, false, Collections.emptyList()),
      ResponseField.forInt("actualVisitCount", "actualVisitCount", null, true, Collections.emptyList()),
      ResponseField.forInt("createdByAdminID", "createdByAdminID", null, true, Collections.emptyList()),
      ResponseField.forInt("createdByEmpID", "createdByEmpID", null, true, Collections.emptyList()),
      ResponseField.forInt("lastModifiedByEmpID", "lastModifiedByEmpID", null, true, Collections.emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList())
    };

    /**
     * Required. The constructor rejects null, and equals and hashCode call methods on it without a
     * null guard.
     */
    final String typename;

    final String belraRaID;

    final String belraRaMetaDataID;

    /**
     * A primitive int, so it can never be null; its mapper unboxes the value read from the
     * response.
     */
    final int employeeID;

    final String beatID;

    /**
     * Typed as Object because the DATE custom scalar is read without a cast, so its runtime class
     * depends on the adapter in use for DATE.
     */
    final Object date;

    /**
     * An enum built from the response string by ApprovalStatus.fromValue in BelraRaMapper, and
     * written back as getValue() in marshaller().
     */
    final ApprovalStatus status;

    final Boolean didEmpOptimized;

    final AuthorizationInfo authorizationInfo;

    final List<BelraRaVisitDetails> belraRaVisitDetailsList;

    final List<BelraRaAdhocVisitDetails> belraRaAdhocVisitDetailsList;

    final String optimizedRoute;

    final Double optimizedDistance;

    final Double actualDistance;

    final String actualRoute;

    final int expectedVisitCount;

    final Integer actualVisitCount;

    final Integer createdByAdminID;

    final Integer createdByEmpID;

    final Integer lastModifiedByEmpID;

    /**
     * Both timestamps are Long values that come through the LONG custom scalar, and the mapper
     * casts them to Long.
     */
    final Long createdTs;

    final Long lastModifiedTs;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public BelraRa2(String typename, String belraRaID, String belraRaMetaDataID, int employeeID, String beatID, Object date, ApprovalStatus status, Boolean didEmpOptimized, AuthorizationInfo authorizationInfo, List<BelraRaVisitDetails> belraRaVisitDetailsList, List<BelraRaAdhocVisitDetails> belraRaAdhocVisitDetailsList, String optimizedRoute, Double optimizedDistance, Double actualDistance, String actualRoute, int expectedVisitCount, Integer actualVisitCount, Integer createdByAdminID, Integer createdByEmpID, Integer lastModifiedByEmpID, Long createdTs, Long lastModifiedTs) {
      // Seven arguments are checked: typename, belraRaID, beatID, date, status, createdTs and
      // lastModifiedTs. Each matches a non-nullable entry in FIELDS that is not held as a
      // primitive. A null in any of them fails with a message naming that field.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.belraRaID = Utils.checkNotNull(belraRaID, "belraRaID == null");
      // Nullable fields from here on are stored as passed; the lists are kept by reference, not
      // copied.
      this.belraRaMetaDataID = belraRaMetaDataID;
      this.employeeID = employeeID;
      this.beatID = Utils.checkNotNull(beatID, "beatID == null");
      this.date = Utils.checkNotNull(date, "date == null");
      this.status = Utils.checkNotNull(status, "status == null");
      this.didEmpOptimized = didEmpOptimized;
      this.authorizationInfo = authorizationInfo;
      // May be null when the response omitted the list. equals, hashCode and toString each handle
      // the null case.
      this.belraRaVisitDetailsList = belraRaVisitDetailsList;
      this.belraRaAdhocVisitDetailsList = belraRaAdhocVisitDetailsList;
      this.optimizedRoute = optimizedRoute;
      this.optimizedDistance = optimizedDistance;
      this.actualDistance = actualDistance;
      this.actualRoute = actualRoute;
      this.expectedVisitCount = expectedVisitCount;
      this.actualVisitCount = actualVisitCount;
      this.createdByAdminID = createdByAdminID;
      this.createdByEmpID = createdByEmpID;
      this.lastModifiedByEmpID = lastModifiedByEmpID;
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
    }

    public String getBelraRaID() {
      return this.belraRaID;
    }

    public String getBelraRaMetaDataID() {
      return this.belraRaMetaDataID;
    }

    public int getEmployeeID() {
      return this.employeeID;
    }

    public String getBeatID() {
      return this.beatID;
    }

    public Object getDate() {
      return this.date;
    }

    public ApprovalStatus getStatus() {
      return this.status;
    }

    public Boolean getDidEmpOptimized() {
      return this.didEmpOptimized;
    }

    public AuthorizationInfo getAuthorizationInfo() {
      return this.authorizationInfo;
    }

    public List<BelraRaVisitDetails> getBelraRaVisitDetailsList() {
      return this.belraRaVisitDetailsList;
    }

    public List<BelraRaAdhocVisitDetails> getBelraRaAdhocVisitDetailsList() {
      return this.belraRaAdhocVisitDetailsList;
    }

    public String getOptimizedRoute() {
      return this.optimizedRoute;
    }

    public Double getOptimizedDistance() {
      return this.optimizedDistance;
    }

    /**
     * Fields such as actualDistance, actualRoute and the visit counts have no getter and are
     * reachable only through the package-private fields.
     */
    public Long getCreatedTs() {
      return this.createdTs;
    }

    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    /**
     * Writes the fields in FIELDS order, one write per index. The writer method used for each
     * index matches how that field is read back in BelraRaMapper.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The write sequence runs from FIELDS[0] to FIELDS[21] with no gaps, one call per entry.
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], belraRaID);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], belraRaMetaDataID);
          writer.writeInt(FIELDS[3], employeeID);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], beatID);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], date);
          // No null check is needed because the constructor rejects a null status; the enum is
          // written as its string value.
          writer.writeString(FIELDS[6], status.getValue());
          writer.writeBoolean(FIELDS[7], didEmpOptimized);
          // authorizationInfo is nullable, so it is guarded here, while marshaller() is called
          // directly on non-null nested objects in other types.
          writer.writeObject(FIELDS[8], authorizationInfo != null ? authorizationInfo.marshaller() : null);
          writer.writeList(FIELDS[9], belraRaVisitDetailsList, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List is cast back to its element type. Each element must be non-null,
              // since a null element throws NullPointerException when its marshaller() is
              // requested.
              for (BelraRaVisitDetails belraRaVisitDetailsListItem : (List<BelraRaVisitDetails>)items) {
                listItemWriter.writeObject(belraRaVisitDetailsListItem.marshaller());
              }
            }
          });
          writer.writeList(FIELDS[10], belraRaAdhocVisitDetailsList, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (BelraRaAdhocVisitDetails belraRaAdhocVisitDetailsListItem : (List<BelraRaAdhocVisitDetails>)items) {
                listItemWriter.writeObject(belraRaAdhocVisitDetailsListItem.marshaller());
              }
            }
          });
          writer.writeString(FIELDS[11], optimizedRoute);
          writer.writeDouble(FIELDS[12], optimizedDistance);
          writer.writeDouble(FIELDS[13], actualDistance);
          writer.writeString(FIELDS[14], actualRoute);
          writer.writeInt(FIELDS[15], expectedVisitCount);
          // The four nullable Integer counters are passed to writeInt as they are, null included,
          // while employeeID and expectedVisitCount are primitives.
          writer.writeInt(FIELDS[16], actualVisitCount);
          writer.writeInt(FIELDS[17], createdByAdminID);
          writer.writeInt(FIELDS[18], createdByEmpID);
          writer.writeInt(FIELDS[19], lastModifiedByEmpID);
          // Both timestamps go through the LONG custom-scalar path, the same way BelraRaMapper
          // reads them back.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[20], createdTs);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[21], lastModifiedTs);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BelraRa2) {
        BelraRa2 that = (BelraRa2) o;
        // Required fields are compared directly, the two int fields with ==, and each nullable
        // field equals another only if both are null or both are equal. instanceof lets a subclass
        // instance compare equal.
        return this.typename.equals(that.typename)
         && this.belraRaID.equals(that.belraRaID)
         && ((this.belraRaMetaDataID == null) ? (that.belraRaMetaDataID == null) : this.belraRaMetaDataID.equals(that.belraRaMetaDataID))
         && this.employeeID == that.employeeID
         && this.beatID.equals(that.beatID)
         && this.date.equals(that.date)
         && this.status.equals(that.status)
         && ((this.didEmpOptimized == null) ? (that.didEmpOptimized == null) : this.didEmpOptimized.equals(that.didEmpOptimized))
         && ((this.authorizationInfo == null) ? (that.authorizationInfo == null) : this.authorizationInfo.equals(that.authorizationInfo))
         && ((this.belraRaVisitDetailsList == null) ? (that.belraRaVisitDetailsList == null) : this.belraRaVisitDetailsList.equals(that.belraRaVisitDetailsList))
         && ((this.belraRaAdhocVisitDetailsList == null) ? (that.belraRaAdhocVisitDetailsList == null) : this.belraRaAdhocVisitDetailsList.equals(that.belraRaAdhocVisitDetailsList))
         && ((this.optimizedRoute == null) ? (that.optimizedRoute == null) : this.optimizedRoute.equals(that.optimizedRoute))
         && ((this.optimizedDistance == null) ? (that.optimizedDistance == null) : this.optimizedDistance.equals(that.optimizedDistance))
         && ((this.actualDistance == null) ? (that.actualDistance == null) : this.actualDistance.equals(that.actualDistance))
         && ((this.actualRoute == null) ? (that.actualRoute == null) : this.actualRoute.equals(that.actualRoute))
         && this.expectedVisitCount == that.expectedVisitCount
         && ((this.actualVisitCount == null) ? (that.actualVisitCount == null) : this.actualVisitCount.equals(that.actualVisitCount))
         && ((this.createdByAdminID == null) ? (that.createdByAdminID == null) : this.createdByAdminID.equals(that.createdByAdminID))
         && ((this.createdByEmpID == null) ? (that.createdByEmpID == null) : this.createdByEmpID.equals(that.createdByEmpID))
         && ((this.lastModifiedByEmpID == null) ? (that.lastModifiedByEmpID == null) : this.lastModifiedByEmpID.equals(that.lastModifiedByEmpID))
         && this.createdTs.equals(that.createdTs)
         && this.lastModifiedTs.equals(that.lastModifiedTs);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each of the 22 fields takes one step: multiply by 1000003, then xor in the field hash, or
      // 0 for null and the raw value for an int. Overflow wraps silently, for example 1000003 *
      // 1000003 becomes -721379959 in int arithmetic. The order of steps must follow equals so
      // that equal objects hash alike.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= belraRaID.hashCode();
        h *= 1000003;
        h ^= (belraRaMetaDataID == null) ? 0 : belraRaMetaDataID.hashCode();
        h *= 1000003;
        h ^= employeeID;
        h *= 1000003;
        h ^= beatID.hashCode();
        h *= 1000003;
        h ^= date.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= (didEmpOptimized == null) ? 0 : didEmpOptimized.hashCode();
        h *= 1000003;
        h ^= (authorizationInfo == null) ? 0 : authorizationInfo.hashCode();
        h *= 1000003;
        h ^= (belraRaVisitDetailsList == null) ? 0 : belraRaVisitDetailsList.hashCode();
        h *= 1000003;
        h ^= (belraRaAdhocVisitDetailsList == null) ? 0 : belraRaAdhocVisitDetailsList.hashCode();
        h *= 1000003;
        h ^= (optimizedRoute == null) ? 0 : optimizedRoute.hashCode();
        h *= 1000003;
        h ^= (optimizedDistance == null) ? 0 : optimizedDistance.hashCode();
        h *= 1000003;
        h ^= (actualDistance == null) ? 0 : actualDistance.hashCode();
        h *= 1000003;
        h ^= (actualRoute == null) ? 0 : actualRoute.hashCode();
        h *= 1000003;
        h ^= expectedVisitCount;
        h *= 1000003;
        h ^= (actualVisitCount == null) ? 0 : actualVisitCount.hashCode();
        h *= 1000003;
        h ^= (createdByAdminID == null) ? 0 : createdByAdminID.hashCode();
        h *= 1000003;
        h ^= (createdByEmpID == null) ? 0 : createdByEmpID.hashCode();
        h *= 1000003;
        h ^= (lastModifiedByEmpID == null) ? 0 : lastModifiedByEmpID.hashCode();
        h *= 1000003;
        // Both timestamps are required, so their hashCode is called without a null guard.
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // The label is the GraphQL field name, not BelraRa2. Anything that searches log output
        // for it needs this string.
        toStringCache = "Get_beat_plan_by_ID{"
          + "__typename=" + typename + ", "
          + "belraRaID=" + belraRaID + ", "
          + "belraRaMetaDataID=" + belraRaMetaDataID + ", "
          + "employeeID=" + employeeID + ", "
          + "beatID=" + beatID + ", "
          + "date=" + date + ", "
          + "status=" + status + ", "
          + "didEmpOptimized=" + didEmpOptimized + ", "
          + "authorizationInfo=" + authorizationInfo + ", "
          + "belraRaVisitDetailsList=" + belraRaVisitDetailsList + ", "
          + "belraRaAdhocVisitDetailsList=" + belraRaAdhocVisitDetailsList + ", "
          + "optimizedRoute=" + optimizedRoute + ", "
          + "optimizedDistance=" + optimizedDistance + ", "
          + "actualDistance=" + actualDistance + ", "
          + "actualRoute=" + actualRoute + ", "
          + "expectedVisitCount=" + expectedVisitCount + ", "
          + "actualVisitCount=" + actualVisitCount + ", "
          + "createdByAdminID=" + createdByAdminID + ", "
          + "createdByEmpID=" + createdByEmpID + ", "
          + "lastModifiedByEmpID=" + lastModifiedByEmpID + ", "
          + "createdTs=" + createdTs + ", "
          + "lastModifiedTs=" + lastModifiedTs
          + "}";
      }
      return toStringCache;
    }

    /**
     * Reads every field by its FIELDS index and feeds the results to the constructor, which
     * enforces the non-null rules.
     */
    public static final class BelraRaMapper implements ResponseFieldMapper<GetBelraRaByIdQuery.BelraRa2> {
      /**
       * The three child mappers are created once with this mapper and reused for every object and
       * list item it reads.
       */
      final AuthorizationInfo.AuthorizationInfoMapper authorizationInfoMapper = new AuthorizationInfo.AuthorizationInfoMapper();

      final BelraRaVisitDetails.BelraRaVisitDetailsMapper belraRaVisitDetailsMapper = new BelraRaVisitDetails.BelraRaVisitDetailsMapper();

      final BelraRaAdhocVisitDetails.BelraRaAdhocVisitDetailsMapper belraRaAdhocVisitDetailsMapper = new BelraRaAdhocVisitDetails.BelraRaAdhocVisitDetailsMapper();

      @Override
      public GetBelraRaByIdQuery.BelraRa2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The cast assumes the ID adapter yields a String; any other type throws
        // ClassCastException here.
        final String belraRaID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String belraRaMetaDataID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        // readInt returns an Integer that is unboxed into int, so a null value for this field
        // would throw NullPointerException at this assignment.
        final int employeeID = reader.readInt(FIELDS[3]);
        final String beatID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        // Not cast, so any object the DATE adapter returns is accepted; a null one is rejected
        // later by the constructor.
        final Object date = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final ApprovalStatus status;
        // A missing status string gives a null status, which the constructor then rejects with
        // "status == null".
        String statusValue = reader.readString(FIELDS[6]);
        status = statusValue != null ? ApprovalStatus.fromValue(statusValue) : null;
        final Boolean didEmpOptimized = reader.readBoolean(FIELDS[7]);
        // Null when the response has no object for this nullable field; the callback runs only
        // when there is one.
        final AuthorizationInfo authorizationInfo = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<AuthorizationInfo>() {
          @Override
          public AuthorizationInfo read(ResponseReader reader) {
            return authorizationInfoMapper.map(reader);
          }
        });
        final List<BelraRaVisitDetails> belraRaVisitDetailsList = reader.readList(FIELDS[9], new ResponseReader.ListReader<BelraRaVisitDetails>() {
          @Override
          public BelraRaVisitDetails read(ResponseReader.ListItemReader reader) {
            // Each list item is read as an object and passed to the shared visit mapper, so the
            // list comes back with one BelraRaVisitDetails per response element.
            return reader.readObject(new ResponseReader.ObjectReader<BelraRaVisitDetails>() {
              @Override
              public BelraRaVisitDetails read(ResponseReader reader) {
                return belraRaVisitDetailsMapper.map(reader);
              }
            });
          }
        });
        final List<BelraRaAdhocVisitDetails> belraRaAdhocVisitDetailsList = reader.readList(FIELDS[10], new ResponseReader.ListReader<BelraRaAdhocVisitDetails>() {
          @Override
          public BelraRaAdhocVisitDetails read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<BelraRaAdhocVisitDetails>() {
              @Override
              public BelraRaAdhocVisitDetails read(ResponseReader reader) {
                return belraRaAdhocVisitDetailsMapper.map(reader);
              }
            });
          }
        });
        final String optimizedRoute = reader.readString(FIELDS[11]);
        final Double optimizedDistance = reader.readDouble(FIELDS[12]);
        final Double actualDistance = reader.readDouble(FIELDS[13]);
        final String actualRoute = reader.readString(FIELDS[14]);
        // Unboxed like employeeID, so this field also depends on a non-null value in the response.
        final int expectedVisitCount = reader.readInt(FIELDS[15]);
        final Integer actualVisitCount = reader.readInt(FIELDS[16]);
        final Integer createdByAdminID = reader.readInt(FIELDS[17]);
        final Integer createdByEmpID = reader.readInt(FIELDS[18]);
        final Integer lastModifiedByEmpID = reader.readInt(FIELDS[19]);
        // Both timestamp casts assume the LONG adapter yields a Long; a different class throws
        // ClassCastException.
        final Long createdTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[20]);
        final Long lastModifiedTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[21]);
        // The argument order must match the BelraRa2 constructor parameters exactly. Neighbouring
        // arguments of the same type, such as the String IDs, would swap without a compile error.
        return new GetBelraRaByIdQuery.BelraRa2(__typename, belraRaID, belraRaMetaDataID, employeeID, beatID, date, status, didEmpOptimized, authorizationInfo, belraRaVisitDetailsList, belraRaAdhocVisitDetailsList, optimizedRoute, optimizedDistance, actualDistance, actualRoute, expectedVisitCount, actualVisitCount, createdByAdminID, createdByEmpID, lastModifiedByEmpID, createdTs, lastModifiedTs);
      }
    }
  }

  /**
   * Holds the optional authorization block of a record: a required type name and a nullable list
   * of history entries.
   */
  public static class AuthorizationInfo {
    /**
     * Index 0 is the type name and index 1 the history list; marshaller() and the mapper use both
     * indices.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("history", "history", null, true, Collections.emptyList())
    };

    final String typename;

    final List<History> history;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is checked; a null history list is stored as is.
     */
    public AuthorizationInfo(String typename, List<History> history) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.history = history;
    }

    public List<History> getHistory() {
      return this.history;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Passes the list as stored, null included, and writes each History through its own
          // marshaller().
          writer.writeList(FIELDS[1], history, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Each element must be non-null, because marshaller() is called on it directly.
              for (History historyListItem : (List<History>)items) {
                listItemWriter.writeObject(historyListItem.marshaller());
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
      // Uses the qualified class name where other types use the short one; the check is the same
      // instanceof test.
      if (o instanceof GetBelraRaByIdQuery.AuthorizationInfo) {
        GetBelraRaByIdQuery.AuthorizationInfo that = (GetBelraRaByIdQuery.AuthorizationInfo) o;
        return this.typename.equals(that.typename)
         && ((this.history == null) ? (that.history == null) : this.history.equals(that.history));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two steps: h = 1 * 1000003 = 1000003, then xor typename's hash; multiply by 1000003 again
      // and xor the list's hash, or 0 for null.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (history == null) ? 0 : history.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // Cached on first call like the other types. The list's own toString supplies the history
        // part.
        toStringCache = "AuthorizationInfo{"
          + "__typename=" + typename + ", "
          + "history=" + history
          + "}";
      }
      return toStringCache;
    }

    /**
     * Owns one HistoryMapper, reused for each entry in the history list.
     */
    public static final class AuthorizationInfoMapper implements ResponseFieldMapper<GetBelraRaByIdQuery.AuthorizationInfo> {
      final History.HistoryMapper historyMapper = new History.HistoryMapper();

      @Override
      public GetBelraRaByIdQuery.AuthorizationInfo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Each element of the response list is read as an object and mapped into a History, so
        // entries keep their response order.
        final List<History> history = reader.readList(FIELDS[1], new ResponseReader.ListReader<History>() {
          @Override
          public History read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<History>() {
              @Override
              public History read(ResponseReader reader) {
                return historyMapper.map(reader);
              }
            });
          }
        });
        return new GetBelraRaByIdQuery.AuthorizationInfo(__typename, history);
      }
    }
  }

  /**
   * Holds one entry of the authorization history: optional text fields and a required int.
   */
  public static class History {
    /**
     * Four string fields and one int; actionPerformed is the only non-nullable field besides the
     * type name.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("comment", "comment", null, true, Collections.emptyList()),
      ResponseField.forString("rejectReason", "rejectReason", null, true, Collections.emptyList()),
      ResponseField.forString("adminName", "adminName", null, true, Collections.emptyList()),
      ResponseField.forInt("actionPerformed", "actionPerformed", null, false, Collections.emptyList())
    };

    final String typename;

    final String comment;

    final String rejectReason;

    final String adminName;

    final int actionPerformed;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is checked. actionPerformed is a primitive, so it cannot be null.
     */
    public History(String typename, String comment, String rejectReason, String adminName, int actionPerformed) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.comment = comment;
      this.rejectReason = rejectReason;
      this.adminName = adminName;
      // Stored as the primitive passed in; zero is stored like any other value.
      this.actionPerformed = actionPerformed;
    }

    public String getComment() {
      return this.comment;
    }

    public String getRejectReason() {
      return this.rejectReason;
    }

    public String getAdminName() {
      return this.adminName;
    }

    public int getActionPerformed() {
      return this.actionPerformed;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the five fields in FIELDS order, each with the writer method for its declared
          // kind.
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], comment);
          writer.writeString(FIELDS[2], rejectReason);
          writer.writeString(FIELDS[3], adminName);
          // Written as an int, matching the read by reader.readInt in HistoryMapper.
          writer.writeInt(FIELDS[4], actionPerformed);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof History) {
        History that = (History) o;
        // The three optional strings are equal when both are null or both are equal;
        // actionPerformed is compared with ==.
        return this.typename.equals(that.typename)
         && ((this.comment == null) ? (that.comment == null) : this.comment.equals(that.comment))
         && ((this.rejectReason == null) ? (that.rejectReason == null) : this.rejectReason.equals(that.rejectReason))
         && ((this.adminName == null) ? (that.adminName == null) : this.adminName.equals(that.adminName))
         && this.actionPerformed == that.actionPerformed;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Five steps in the same multiply-then-xor scheme, with null strings contributing 0.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (comment == null) ? 0 : comment.hashCode();
        h *= 1000003;
        h ^= (rejectReason == null) ? 0 : rejectReason.hashCode();
        h *= 1000003;
        h ^= (adminName == null) ? 0 : adminName.hashCode();
        h *= 1000003;
        // The int is xored in directly after the multiply, the same as employeeID in BelraRa2.
        h ^= actionPerformed;
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // The label matches the class name here, unlike the visit detail types below.
        toStringCache = "History{"
          + "__typename=" + typename + ", "
          + "comment=" + comment + ", "
          + "rejectReason=" + rejectReason + ", "
          + "adminName=" + adminName + ", "
          + "actionPerformed=" + actionPerformed
          + "}";
      }
      return toStringCache;
    }

    public static final class HistoryMapper implements ResponseFieldMapper<GetBelraRaByIdQuery.History> {
      @Override
      public GetBelraRaByIdQuery.History map(ResponseReader reader) {
        // Reads the five fields in FIELDS order and passes them straight to the constructor.
        final String __typename = reader.readString(FIELDS[0]);
        final String comment = reader.readString(FIELDS[1]);
        final String rejectReason = reader.readString(FIELDS[2]);
        final String adminName = reader.readString(FIELDS[3]);
        // Unboxed into int, so a null value for this field throws NullPointerException at this
        // assignment.
        final int actionPerformed = reader.readInt(FIELDS[4]);
        return new GetBelraRaByIdQuery.History(__typename, comment, rejectReason, adminName, actionPerformed);
      }
    }
  }

  /**
   * Holds one planned visit: required IDs, an optional task and comment, a sequence number and a
   * required completion object.
   */
  public static class BelraRaVisitDetails {
    /**
     * The last entry is a non-nullable object, which is why the constructor checks
     * visitCompletionDetails and marshaller() calls it without a guard.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("belraRaVisitID", "belraRaVisitID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forCustomType("belraRaID", "belraRaID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forCustomType("visitID", "visitID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forCustomType("taskID", "taskID", null, true, DataType.ID, Collections.emptyList()),
      ResponseField.forString("comment", "comment", null, true, Collections.emptyList()),
      ResponseField.forInt("sequence", "sequence", null, false, Collections.emptyList()),
      ResponseField.forObject("visitCompletionDetails", "visitCompletionDetails", null, false, Collections.emptyList())
    };

    final String typename;

    final String belraRaVisitID;

    final String belraRaID;

    final String visitID;

    final String taskID;

    final String comment;

    final int sequence;

    final VisitCompletionDetails visitCompletionDetails;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Five arguments are checked: typename, belraRaVisitID, belraRaID, visitID and
     * visitCompletionDetails.
     */
    public BelraRaVisitDetails(String typename, String belraRaVisitID, String belraRaID, String visitID, String taskID, String comment, int sequence, VisitCompletionDetails visitCompletionDetails) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.belraRaVisitID = Utils.checkNotNull(belraRaVisitID, "belraRaVisitID == null");
      this.belraRaID = Utils.checkNotNull(belraRaID, "belraRaID == null");
      this.visitID = Utils.checkNotNull(visitID, "visitID == null");
      // taskID and comment are nullable and stored without a check.
      this.taskID = taskID;
      this.comment = comment;
      this.sequence = sequence;
      this.visitCompletionDetails = Utils.checkNotNull(visitCompletionDetails, "visitCompletionDetails == null");
    }

    public String getBelraRaVisitID() {
      return this.belraRaVisitID;
    }

    public String getBelraRaID() {
      return this.belraRaID;
    }

    public String getVisitID() {
      return this.visitID;
    }

    public String getTaskID() {
      return this.taskID;
    }

    public String getComment() {
      return this.comment;
    }

    public int getSequence() {
      return this.sequence;
    }

    public VisitCompletionDetails getVisitCompletionDetails() {
      return this.visitCompletionDetails;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], belraRaVisitID);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], belraRaID);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], visitID);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], taskID);
          writer.writeString(FIELDS[5], comment);
          writer.writeInt(FIELDS[6], sequence);
          // No null guard is needed because the constructor rejected a null
          // visitCompletionDetails.
          writer.writeObject(FIELDS[7], visitCompletionDetails.marshaller());
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BelraRaVisitDetails) {
        BelraRaVisitDetails that = (BelraRaVisitDetails) o;
        // The four required strings and the nested object are compared directly; taskID and
        // comment use the null-aware form and sequence uses ==.
        return this.typename.equals(that.typename)
         && this.belraRaVisitID.equals(that.belraRaVisitID)
         && this.belraRaID.equals(that.belraRaID)
         && this.visitID.equals(that.visitID)
         && ((this.taskID == null) ? (that.taskID == null) : this.taskID.equals(that.taskID))
         && ((this.comment == null) ? (that.comment == null) : this.comment.equals(that.comment))
         && this.sequence == that.sequence
         && this.visitCompletionDetails.equals(that.visitCompletionDetails);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Eight steps in the usual scheme; sequence is xored in as a raw int and the nested object
        // contributes its own cached hash.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= belraRaVisitID.hashCode();
        h *= 1000003;
        h ^= belraRaID.hashCode();
        h *= 1000003;
        h ^= visitID.hashCode();
        h *= 1000003;
        h ^= (taskID == null) ? 0 : taskID.hashCode();
        h *= 1000003;
        h ^= (comment == null) ? 0 : comment.hashCode();
        h *= 1000003;
        h ^= sequence;
        h *= 1000003;
        h ^= visitCompletionDetails.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // The label is the list field name with "List" appended, not the class name; code that
        // searches logs for it depends on this text.
        toStringCache = "BelraRaVisitDetailsList{"
          + "__typename=" + typename + ", "
          + "belraRaVisitID=" + belraRaVisitID + ", "
          + "belraRaID=" + belraRaID + ", "
          + "visitID=" + visitID + ", "
          + "taskID=" + taskID + ", "
          + "comment=" + comment + ", "
          + "sequence=" + sequence + ", "
          + "visitCompletionDetails=" + visitCompletionDetails
          + "}";
      }
      return toStringCache;
    }

    /**
     * Owns one VisitCompletionDetailsMapper, reused for each visit this mapper reads.
     */
    public static final class BelraRaVisitDetailsMapper implements ResponseFieldMapper<GetBelraRaByIdQuery.BelraRaVisitDetails> {
      final VisitCompletionDetails.VisitCompletionDetailsMapper visitCompletionDetailsMapper = new VisitCompletionDetails.VisitCompletionDetailsMapper();

      @Override
      public GetBelraRaByIdQuery.BelraRaVisitDetails map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The four ID reads cast to String. A null taskID passes the cast, while a null required
        // ID is caught by the constructor.
        final String belraRaVisitID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String belraRaID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String visitID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        final String taskID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final String comment = reader.readString(FIELDS[5]);
        // Unboxed into int, so a null sequence throws NullPointerException here rather than in the
        // constructor.
        final int sequence = reader.readInt(FIELDS[6]);
        // If the reader yields no object, the result is null and the constructor then fails with
        // "visitCompletionDetails == null".
        final VisitCompletionDetails visitCompletionDetails = reader.readObject(FIELDS[7], new ResponseReader.ObjectReader<VisitCompletionDetails>() {
          @Override
          public VisitCompletionDetails read(ResponseReader reader) {
            return visitCompletionDetailsMapper.map(reader);
          }
        });
        // Arguments follow the constructor order; belraRaVisitID, belraRaID and visitID are all
        // Strings, so swapping them would still compile.
        return new GetBelraRaByIdQuery.BelraRaVisitDetails(__typename, belraRaVisitID, belraRaID, visitID, taskID, comment, sequence, visitCompletionDetails);
      }
    }
  }

  /**
   * Holds the completion state of a planned visit: a required type name and a nullable Integer.
   */
  public static class VisitCompletionDetails {
    /**
     * isCompleted is declared as a nullable int field, so it is read with readInt and written with
     * writeInt.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("isCompleted", "isCompleted", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * A boxed Integer, so null, zero and any other number are three distinct states in equals and
     * hashCode.
     */
    final Integer isCompleted;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public VisitCompletionDetails(String typename, Integer isCompleted) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.isCompleted = isCompleted;
    }

    public Integer getIsCompleted() {
      return this.isCompleted;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Passes the Integer as stored, so a null value is written as null.
          writer.writeInt(FIELDS[1], isCompleted);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // AdhocVisitCompletionDetails has the same fields but is a separate class, so an instance of
      // it never equals an instance of this one.
      if (o instanceof VisitCompletionDetails) {
        VisitCompletionDetails that = (VisitCompletionDetails) o;
        return this.typename.equals(that.typename)
         && ((this.isCompleted == null) ? (that.isCompleted == null) : this.isCompleted.equals(that.isCompleted));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Two steps: 1000003 ^ hash(typename), times 1000003, then xor hash(isCompleted) or 0 when
        // it is null.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (isCompleted == null) ? 0 : isCompleted.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // Cached after first call; the label matches the class name.
        toStringCache = "VisitCompletionDetails{"
          + "__typename=" + typename + ", "
          + "isCompleted=" + isCompleted
          + "}";
      }
      return toStringCache;
    }

    public static final class VisitCompletionDetailsMapper implements ResponseFieldMapper<GetBelraRaByIdQuery.VisitCompletionDetails> {
      @Override
      public GetBelraRaByIdQuery.VisitCompletionDetails map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // A null isCompleted stays null, as the field is nullable in FIELDS.
        final Integer isCompleted = reader.readInt(FIELDS[1]);
        return new GetBelraRaByIdQuery.VisitCompletionDetails(__typename, isCompleted);
      }
    }
  }

  /**
   * Holds one ad hoc visit with its own location, time, task and completion fields, mapped like
   * the planned visits but with more entries.
   */
  public static class BelraRaAdhocVisitDetails {
    /**
     * Eighteen entries. marshaller() and BelraRaAdhocVisitDetailsMapper use indices 0 to 17 in
     * this exact order. taskType and clientID are ID scalars even though they are held as Strings.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("visitID", "visitID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forCustomType("belraRaID", "belraRaID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forCustomType("taskID", "taskID", null, true, DataType.ID, Collections.emptyList()),
      ResponseField.forString("visitType", "visitType", null, false, Collections.emptyList()),
      ResponseField.forString("visitAddress", "visitAddress", null, true, Collections.emptyList()),
      ResponseField.forString("visitName", "visitName", null, true, Collections.emptyList()),
      ResponseField.forDouble("lat", "lat", null, true, Collections.emptyList()),
      ResponseField.forDouble("lon", "lon", null, true, Collections.emptyList()),
      ResponseField.forInt("radius", "radius", null, true, Collections.emptyList()),
      ResponseField.forCustomType("clientID", "clientID", null, true, DataType.ID, Collections.emptyList()),
      ResponseField.forString("startTime", "startTime", null, true, Collections.emptyList()),
      ResponseField.forString("endTime", "endTime", null, true, Collections.emptyList()),
      ResponseField.forCustomType("taskType", "taskType", null, true, DataType.ID, Collections.emptyList()),
      ResponseField.forInt("sequence", "sequence", null, false, Collections.emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forObject("visitCompletionDetails", "visitCompletionDetails", null, false, Collections.emptyList())
    };

    final String typename;

    final String visitID;

    final String belraRaID;

    final String taskID;

    /**
     * An enum built by VisitType.fromValue in the mapper and written back as its getValue()
     * string.
     */
    final VisitType visitType;

    final String visitAddress;

    final String visitName;

    final Double lat;

    final Double lon;

    final Integer radius;

    final String clientID;

    final String startTime;

    final String endTime;

    final String taskType;

    final int sequence;

    final Long createdTs;

    final Long lastModifiedTs;

    final AdhocVisitCompletionDetails visitCompletionDetails;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public BelraRaAdhocVisitDetails(String typename, String visitID, String belraRaID, String taskID, VisitType visitType, String visitAddress, String visitName, Double lat, Double lon, Integer radius, String clientID, String startTime, String endTime, String taskType, int sequence, Long createdTs, Long lastModifiedTs, AdhocVisitCompletionDetails visitCompletionDetails) {
      // Seven arguments are checked: typename, visitID, belraRaID, visitType, both timestamps and
      // visitCompletionDetails. The rest are nullable and stored as passed.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.visitID = Utils.checkNotNull(visitID, "visitID == null");
      this.belraRaID = Utils.checkNotNull(belraRaID, "belraRaID == null");
      this.taskID = taskID;
      this.visitType = Utils.checkNotNull(visitType, "visitType == null");
      this.visitAddress = visitAddress;
      this.visitName = visitName;
      this.lat = lat;
      this.lon = lon;
      this.radius = radius;
      // clientID and taskType are held as plain Strings even though they come through the ID
      // custom scalar.
      this.clientID = clientID;
      this.startTime = startTime;
      this.endTime = endTime;
      this.taskType = taskType;
      this.sequence = sequence;
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.visitCompletionDetails = Utils.checkNotNull(visitCompletionDetails, "visitCompletionDetails == null");
    }

    public String getVisitID() {
      return this.visitID;
    }

    public String getBelraRaID() {
      return this.belraRaID;
    }

    public String getTaskID() {
      return this.taskID;
    }

    public VisitType getVisitType() {
      return this.visitType;
    }

    public String getVisitAddress() {
      return this.visitAddress;
    }

    public String getVisitName() {
      return this.visitName;
    }

    public Double getLat() {
      return this.lat;
    }

    public Double getLon() {
      return this.lon;
    }

    public Integer getRadius() {
      return this.radius;
    }

    public String getClientID() {
      return this.clientID;
    }

    public String getStartTime() {
      return this.startTime;
    }

    public String getEndTime() {
      return this.endTime;
    }

    public String getTaskType() {
      return this.taskType;
    }

    public int getSequence() {
      return this.sequence;
    }

    public Long getCreatedTs() {
      return this.createdTs;
    }

    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    public AdhocVisitCompletionDetails getVisitCompletionDetails() {
      return this.visitCompletionDetails;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], visitID);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], belraRaID);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], taskID);
          // visitType cannot be null here because the constructor rejects it, so getValue() is
          // called without a guard.
          writer.writeString(FIELDS[4], visitType.getValue());
          writer.writeString(FIELDS[5], visitAddress);
          writer.writeString(FIELDS[6], visitName);
          // Coordinates are written as nullable doubles, matching the reads by reader.readDouble in the
          // mapper.
          writer.writeDouble(FIELDS[7], lat);
          writer.writeDouble(FIELDS[8], lon);
          writer.writeInt(FIELDS[9], radius);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], clientID);
          writer.writeString(FIELDS[11], startTime);
          writer.writeString(FIELDS[12], endTime);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[13], taskType);
          writer.writeInt(FIELDS[14], sequence);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[15], createdTs);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[16], lastModifiedTs);
          // Written without a null guard, since the constructor requires the completion object.
          writer.writeObject(FIELDS[17], visitCompletionDetails.marshaller());
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Uses direct equals for the seven required fields, == for sequence and the null-aware form
      // for the other ten.
      if (o instanceof BelraRaAdhocVisitDetails) {
        BelraRaAdhocVisitDetails that = (BelraRaAdhocVisitDetails) o;
        return this.typename.equals(that.typename)
         && this.visitID.equals(that.visitID)
         && this.belraRaID.equals(that.belraRaID)
         && ((this.taskID == null) ? (that.taskID == null) : this.taskID.equals(that.taskID))
         && this.visitType.equals(that.visitType)
         && ((this.visitAddress == null) ? (that.visitAddress == null) : this.visitAddress.equals(that.visitAddress))
         && ((this.visitName == null) ? (that.visitName == null) : this.visitName.equals(that.visitName))
         && ((this.lat == null) ? (that.lat == null) : this.lat.equals(that.lat))
         && ((this.lon == null) ? (that.lon == null) : this.lon.equals(that.lon))
         && ((this.radius == null) ? (that.radius == null) : this.radius.equals(that.radius))
         && ((this.clientID == null) ? (that.clientID == null) : this.clientID.equals(that.clientID))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
         && ((this.taskType == null) ? (that.taskType == null) : this.taskType.equals(that.taskType))
         && this.sequence == that.sequence
         && this.createdTs.equals(that.createdTs)
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && this.visitCompletionDetails.equals(that.visitCompletionDetails);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Eighteen steps in FIELDS order with the same multiply-then-xor scheme; lat and lon
        // contribute their Double hashes, or 0 for null.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= visitID.hashCode();
        h *= 1000003;
        h ^= belraRaID.hashCode();
        h *= 1000003;
        h ^= (taskID == null) ? 0 : taskID.hashCode();
        h *= 1000003;
        h ^= visitType.hashCode();
        h *= 1000003;
        h ^= (visitAddress == null) ? 0 : visitAddress.hashCode();
        h *= 1000003;
        h ^= (visitName == null) ? 0 : visitName.hashCode();
        h *= 1000003;
        h ^= (lat == null) ? 0 : lat.hashCode();
        h *= 1000003;
        h ^= (lon == null) ? 0 : lon.hashCode();
        h *= 1000003;
        h ^= (radius == null) ? 0 : radius.hashCode();
        h *= 1000003;
        h ^= (clientID == null) ? 0 : clientID.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (endTime == null) ? 0 : endTime.hashCode();
        h *= 1000003;
        h ^= (taskType == null) ? 0 : taskType.hashCode();
        h *= 1000003;
        h ^= sequence;
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= visitCompletionDetails.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // Like the planned visits, the label is the list field name rather than the class name.
        toStringCache = "BelraRaAdhocVisitDetailsList{"
          + "__typename=" + typename + ", "
          + "visitID=" + visitID + ", "
          + "belraRaID=" + belraRaID + ", "
          + "taskID=" + taskID + ", "
          + "visitType=" + visitType + ", "
          + "visitAddress=" + visitAddress + ", "
          + "visitName=" + visitName + ", "
          + "lat=" + lat + ", "
          + "lon=" + lon + ", "
          + "radius=" + radius + ", "
          + "clientID=" + clientID + ", "
          + "startTime=" + startTime + ", "
          + "endTime=" + endTime + ", "
          + "taskType=" + taskType + ", "
          + "sequence=" + sequence + ", "
          + "createdTs=" + createdTs + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "visitCompletionDetails=" + visitCompletionDetails
          + "}";
      }
      return toStringCache;
    }

    /**
     * Reads all eighteen entries in FIELDS order and passes them to the constructor in that order.
     */
    public static final class BelraRaAdhocVisitDetailsMapper implements ResponseFieldMapper<GetBelraRaByIdQuery.BelraRaAdhocVisitDetails> {
      final AdhocVisitCompletionDetails.AdhocVisitCompletionDetailsMapper adhocVisitCompletionDetailsMapper = new AdhocVisitCompletionDetails.AdhocVisitCompletionDetailsMapper();

      @Override
      public GetBelraRaByIdQuery.BelraRaAdhocVisitDetails map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The ID casts assume the ID adapter yields Strings; nullable ones such as taskID,
        // clientID and taskType may come back null.
        final String visitID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String belraRaID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String taskID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        final VisitType visitType;
        String visitTypeValue = reader.readString(FIELDS[4]);
        // Mirrors the status handling in BelraRaMapper. safeValueOf is called only for a present
        // string.
        visitType = visitTypeValue != null ? VisitType.fromValue(visitTypeValue) : null;
        final String visitAddress = reader.readString(FIELDS[5]);
        final String visitName = reader.readString(FIELDS[6]);
        final Double lat = reader.readDouble(FIELDS[7]);
        final Double lon = reader.readDouble(FIELDS[8]);
        final Integer radius = reader.readInt(FIELDS[9]);
        final String clientID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
        final String startTime = reader.readString(FIELDS[11]);
        final String endTime = reader.readString(FIELDS[12]);
        final String taskType = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[13]);
        // Unboxed into int, so a null sequence throws NullPointerException at this assignment.
        final int sequence = reader.readInt(FIELDS[14]);
        final Long createdTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
        final Long lastModifiedTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[16]);
        // A missing completion object leaves the value null, which the constructor rejects with
        // "visitCompletionDetails == null".
        final AdhocVisitCompletionDetails visitCompletionDetails = reader.readObject(FIELDS[17], new ResponseReader.ObjectReader<AdhocVisitCompletionDetails>() {
          @Override
          public AdhocVisitCompletionDetails read(ResponseReader reader) {
            return adhocVisitCompletionDetailsMapper.map(reader);
          }
        });
        return new GetBelraRaByIdQuery.BelraRaAdhocVisitDetails(__typename, visitID, belraRaID, taskID, visitType, visitAddress, visitName, lat, lon, radius, clientID, startTime, endTime, taskType, sequence, createdTs, lastModifiedTs, visitCompletionDetails);
      }
    }
  }

  /**
   * Holds the completion state of an ad hoc visit, with the same two fields as
   * VisitCompletionDetails but as a separate type.
   */
  public static class AdhocVisitCompletionDetails {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("isCompleted", "isCompleted", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer isCompleted;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is checked; isCompleted may be null.
     */
    public AdhocVisitCompletionDetails(String typename, Integer isCompleted) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.isCompleted = isCompleted;
    }

    public Integer getIsCompleted() {
      return this.isCompleted;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], isCompleted);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof limits equality to this class, so a VisitCompletionDetails with the same values
      // is not equal.
      if (o instanceof AdhocVisitCompletionDetails) {
        AdhocVisitCompletionDetails that = (AdhocVisitCompletionDetails) o;
        return this.typename.equals(that.typename)
         && ((this.isCompleted == null) ? (that.isCompleted == null) : this.isCompleted.equals(that.isCompleted));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same two-step hash as VisitCompletionDetails, so an instance of each with equal fields
      // gets equal hash codes even though equals returns false between them.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (isCompleted == null) ? 0 : isCompleted.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // The label is "VisitCompletionDetails1", not the class name; log searches that rely on
        // the label must use this text.
        toStringCache = "VisitCompletionDetails1{"
          + "__typename=" + typename + ", "
          + "isCompleted=" + isCompleted
          + "}";
      }
      return toStringCache;
    }

    public static final class AdhocVisitCompletionDetailsMapper implements ResponseFieldMapper<GetBelraRaByIdQuery.AdhocVisitCompletionDetails> {
      @Override
      public GetBelraRaByIdQuery.AdhocVisitCompletionDetails map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Read with readInt and kept boxed, so a null isCompleted passes through to the
        // constructor unchanged.
        final Integer isCompleted = reader.readInt(FIELDS[1]);
        return new GetBelraRaByIdQuery.AdhocVisitCompletionDetails(__typename, isCompleted);
      }
    }
  }
}
