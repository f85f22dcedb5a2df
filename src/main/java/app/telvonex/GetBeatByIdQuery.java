/*
 * Defines a GraphQL query for the Apollo client that asks for one record through get_beat_by_ID,
 * including its authorization history and its list of visits, and maps the JSON reply into
 * immutable value objects. GetBeatByIdQuery holds the two input variables and passes the minified
 * query text and a fixed operation id to the library's request-body composer. It parses replies
 * through SimpleOperationResponseParser, which runs the mapper tree returned by
 * responseFieldMapper(). Parsing goes from Data.DataMapper to Beat2.BeatMapper and then to the
 * AuthorizationInfo, History and VisitList mappers, and each mapper reads fields by position in
 * its class's RESPONSE_FIELDS array. Each class's marshaller writes the same fields back at the
 * same positions, and the value classes cache toString and hashCode lazily over their final
 * fields.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import app.field.ApprovalStatus;
import app.field.DataType;
import app.field.VisitType;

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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data is both the parsed type and the wrapped result type, so nothing needs converting between
 * them. Variables carries the arguments that are sent with the request.
 */
public final class GetBeatByIdQuery implements Query<GetBeatByIdQuery.Data, GetBeatByIdQuery.Data, GetBeatByIdQuery.Variables> {
  /**
   * Minified once, when the class is initialised. The selection set must stay in step with the
   * RESPONSE_FIELDS arrays and mappers of the nested classes. A field added here but not there is
   * never read into the objects, and a field read there but not requested here comes back absent.
   * The $beatID and $mainOrStaged names must match the keys put into Variables.valueMap.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query GetBeatByID($beatID: ID!, $mainOrStaged: Int!) {\n" +
      "  get_beat_by_ID(beatID: $beatID, mainOrStaged: $mainOrStaged) {\n" +
      "    __typename\n" +
      "    beatID\n" +
      "    beatName\n" +
      "    status\n" +
      "    authorizationInfo {\n" +
      "      __typename\n" +
      "      history {\n" +
      "        __typename\n" +
      "        comment\n" +
      "        rejectReason\n" +
      "        adminName\n" +
      "        actionPerformed\n" +
      "      }\n" +
      "    }\n" +
      "    optimizedRoute\n" +
      "    optimizedDistance\n" +
      "    didEmpOptimized\n" +
      "    createdTs\n" +
      "    lastModifiedTs\n" +
      "    isDeleted\n" +
      "    mainOrStaged\n" +
      "    createdByAdminID\n" +
      "    createdByEmpID\n" +
      "    lastModifiedByEmpID\n" +
      "    visitList {\n" +
      "      __typename\n" +
      "      visitID\n" +
      "      visitType\n" +
      "      visitName\n" +
      "      visitAddress\n" +
      "      lat\n" +
      "      lon\n" +
      "      radius\n" +
      "      clientID\n" +
      "      startTime\n" +
      "      endTime\n" +
      "      taskType\n" +
      "      sequence\n" +
      "      createdTs\n" +
      "      lastModifiedTs\n" +
      "      isDeleted\n" +
      "      mainOrStaged\n" +
      "    }\n" +
      "  }\n" +
      "}"
  );

  /**
   * Anonymous singleton returned by name(). Its string is the same operation name that
   * QUERY_DOCUMENT declares, so the request body names the operation it actually contains.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetBeatByID";
    }
  };

  /**
   * Set once in the constructor and never replaced, so a query instance always sends the same
   * arguments. To fetch another record or the other mainOrStaged value, build a new query.
   */
  private final GetBeatByIdQuery.Variables variables;

  /**
   * A null beatID fails here with a NullPointerException from Utils.checkNotNull, before any
   * request is composed. mainOrStaged is a primitive, so any int is accepted and no range is
   * checked.
   */
  public GetBeatByIdQuery(@javax.annotation.Nonnull String beatID, int mainOrStaged) {
    Utils.checkNotNull(beatID, "beatID == null");
    variables = new GetBeatByIdQuery.Variables(beatID, mainOrStaged);
  }

  /**
   * Fixed identifier that the request composer can send in place of or beside the query text when
   * persisted queries are enabled. It is a constant and is not computed from QUERY_DOCUMENT, so
   * editing the document leaves it unchanged.
   */
  @Override
  public String operationId() {
    return "a683b796eeddf0d969478c71ed408872000cfc7467a572bbd1ba95ee600c0a40";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetBeatByIdQuery.Variables variables() {
    return variables;
  }

  /**
   * Full form of request composition. autoPersistQueries asks the composer to add the operation id
   * as a persisted-query extension. withQueryDocument decides whether the query text itself goes
   * into the body. scalarTypeAdapters serialises the custom-typed beatID variable.
   */
  @Override public okio.ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetBeatByIdQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetBeatByIdQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh okio Buffer, so they can be read as a BufferedSource by the
    // overload above.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetBeatByIdQuery.Data> parse(BufferedSource source) throws IOException {
    // Delegates with ScalarTypeAdapters.DEFAULT for callers that register no custom adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetBeatByIdQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public GetBeatByIdQuery.Data wrapData(GetBeatByIdQuery.Data data) {
    // Identity, because the operation's data type and its wrapped result type are both Data.
    return data;
  }

  @Override
  public ResponseFieldMapper<GetBeatByIdQuery.Data> responseFieldMapper() {
    // A new DataMapper is built on each call, and with it a new tree of child mappers. The mappers
    // keep no state between responses, only references to their child mappers.
    return new GetBeatByIdQuery.Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Holds the query arguments in two forms. Typed fields feed the marshaller that writes the
   * request variables. A name-keyed map is returned from valueMap(), against which the library
   * resolves the Variable references in Data.RESPONSE_FIELDS.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Non-null by the time it reaches this class, because the only caller, the outer constructor,
     * checks it first.
     */
    private final @javax.annotation.Nonnull String beatID;

    private final int mainOrStaged;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists beatID before mainOrStaged. It is
     * filled only in the constructor, and mainOrStaged is stored there autoboxed as an Integer.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@javax.annotation.Nonnull String beatID, int mainOrStaged) {
      this.beatID = beatID;
      this.mainOrStaged = mainOrStaged;
      this.valueMap.put("beatID", beatID);
      // The key strings must match the variableName entries in Data.RESPONSE_FIELDS and the $
      // names in QUERY_DOCUMENT, or the argument is not found when the field is resolved.
      this.valueMap.put("mainOrStaged", mainOrStaged);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the live map, so callers can read the arguments but can't
      // add or change them.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the arguments into the request's variables object. beatID goes through the custom
      // scalar adapter for DataType.ID, and mainOrStaged is written as a plain int. Adding a
      // variable means updating this method, the constructor's map and QUERY_DOCUMENT together.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("beatID", DataType.ID, beatID);
          writer.writeInt("mainOrStaged", mainOrStaged);
        }
      };
    }
  }

  /**
   * Root of the response, holding the single get_beat_by_ID object, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * The field's arguments refer to variables by name rather than by value, and at read time the
     * library looks them up in Variables.valueMap. The true flag after the arguments marks the
     * field optional, which is why beat is nullable.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("get_beat_by_ID", "get_beat_by_ID", new UnmodifiableMapBuilder<String, Object>(2)
      .put("beatID", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "beatID")
      .build())
      .put("mainOrStaged", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "mainOrStaged")
      .build()).build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @javax.annotation.Nullable Beat2 beat;

    /**
     * Built on the first toString call and then reused. The cached text stays valid for the
     * object's life, because beat is final and Beat2's own fields are final too.
     */
    private transient volatile String cachedToString;

    /**
     * Read only when hashCodeComputed is true. Both fields are volatile and this one is written
     * first, so a thread that sees the flag also sees the finished hash.
     */
    private transient volatile int cachedHashCode;

    /**
     * Two threads racing on the first hashCode call may both compute the hash, but they store the
     * same value, so the race changes nothing observable.
     */
    private transient volatile boolean hashCodeComputed;

    public Data(@javax.annotation.Nullable Beat2 beat) {
      this.beat = beat;
    }

    public @javax.annotation.Nullable Beat2 getBeat() {
      return this.beat;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null beat is written as JSON null by passing a null marshaller, which matches the
          // optional declaration of RESPONSE_FIELDS[0].
          writer.writeObject(RESPONSE_FIELDS[0], beat != null ? beat.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Concurrent first calls may each build the string. Both produce equal text, so whichever
      // write lands last is as good as the other.
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "get_beat_by_ID=" + beat + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetBeatByIdQuery.Data) {
        GetBeatByIdQuery.Data that = (GetBeatByIdQuery.Data) o;
        // Two Data objects are equal when both beats are null, or when the beats are equal by
        // Beat2.equals, which compares every field.
        return (this.beat == null) ? (that.beat == null) : this.beat.equals(that.beat);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Worked value with a null beat: h = 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003, so
        // every Data with a null beat hashes to 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (beat == null) ? 0 : beat.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<GetBeatByIdQuery.Data> {
      /**
       * One BeatMapper is created per DataMapper and reused for each root object this mapper
       * reads.
       */
      final GetBeatByIdQuery.Beat2.BeatMapper beatMapper = new GetBeatByIdQuery.Beat2.BeatMapper();

      @Override
      public GetBeatByIdQuery.Data map(ResponseReader reader) {
        // readObject calls the ObjectReader only when the field holds an object. For a JSON null
        // it returns null without calling beatMapper, and Data then carries a null beat.
        final Beat2 beat = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<Beat2>() {
          @Override
          public Beat2 read(ResponseReader reader) {
            return beatMapper.map(reader);
          }
        });
        return new GetBeatByIdQuery.Data(beat);
      }
    }
  }

  /**
   * One record as selected in QUERY_DOCUMENT, immutable once built. Required fields are checked in
   * the constructor, and optional ones stay nullable as the response gave them.
   */
  public static class Beat2 {
    /**
     * Order is part of the contract, because marshaller() and BeatMapper.map() address fields by
     * index. Entries 1, 8 and 9 are cast to CustomTypeField, so they must stay forCustomType
     * entries or the cast throws ClassCastException. The fourth argument is the optional flag:
     * false for fields the constructor requires, true for those that may be null.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("beatID", "beatID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("beatName", "beatName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("authorizationInfo", "authorizationInfo", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("optimizedRoute", "optimizedRoute", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("optimizedDistance", "optimizedDistance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("didEmpOptimized", "didEmpOptimized", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("isDeleted", "isDeleted", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("mainOrStaged", "mainOrStaged", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("createdByAdminID", "createdByAdminID", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("createdByEmpID", "createdByEmpID", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("lastModifiedByEmpID", "lastModifiedByEmpID", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("visitList", "visitList", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @javax.annotation.Nonnull String typename;

    final @javax.annotation.Nonnull String beatID;

    final @javax.annotation.Nonnull String beatName;

    /**
     * Kept as an enum in Java, parsed from its string form by ApprovalStatus.fromValue and written
     * back with getValue().
     */
    final @javax.annotation.Nonnull ApprovalStatus status;

    /**
     * Null when the response's authorizationInfo is null. When present, it may still carry a null
     * history list.
     */
    final @javax.annotation.Nullable AuthorizationInfo authorizationInfo;

    final @javax.annotation.Nullable String optimizedRoute;

    final @javax.annotation.Nullable Double optimizedDistance;

    final @javax.annotation.Nullable Boolean didEmpOptimized;

    /**
     * Custom scalar of type DataType.LONG. If the registered adapter yields anything but a Long,
     * the assignment in BeatMapper fails with ClassCastException.
     */
    final @javax.annotation.Nonnull Long createdTs;

    final @javax.annotation.Nonnull Long lastModifiedTs;

    final @javax.annotation.Nullable Integer isDeleted;

    /**
     * Primitive, so a null can't be held here. A null mainOrStaged in the response fails while
     * unboxing in BeatMapper, before the constructor runs.
     */
    final int mainOrStaged;

    final @javax.annotation.Nullable Integer createdByAdminID;

    final @javax.annotation.Nullable Integer createdByEmpID;

    final @javax.annotation.Nullable Integer lastModifiedByEmpID;

    /**
     * Required, but may be empty. Each element is built by VisitListMapper, and the list keeps the
     * order the server sent.
     */
    final @javax.annotation.Nonnull List<VisitList> visitList;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Required references pass through Utils.checkNotNull, which throws NullPointerException with
     * the given message. Nullable references are stored as given. The visitList reference is
     * stored as passed, without copying.
     */
    public Beat2(@javax.annotation.Nonnull String typename, @javax.annotation.Nonnull String beatID,
        @javax.annotation.Nonnull String beatName, @javax.annotation.Nonnull ApprovalStatus status,
        @javax.annotation.Nullable AuthorizationInfo authorizationInfo, @javax.annotation.Nullable String optimizedRoute,
        @javax.annotation.Nullable Double optimizedDistance, @javax.annotation.Nullable Boolean didEmpOptimized,
        @javax.annotation.Nonnull Long createdTs, @javax.annotation.Nonnull Long lastModifiedTs,
        @javax.annotation.Nullable Integer isDeleted, int mainOrStaged,
        @javax.annotation.Nullable Integer createdByAdminID, @javax.annotation.Nullable Integer createdByEmpID,
        @javax.annotation.Nullable Integer lastModifiedByEmpID,
        @javax.annotation.Nonnull List<VisitList> visitList) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.beatID = Utils.checkNotNull(beatID, "beatID == null");
      this.beatName = Utils.checkNotNull(beatName, "beatName == null");
      this.status = Utils.checkNotNull(status, "status == null");
      this.authorizationInfo = authorizationInfo;
      this.optimizedRoute = optimizedRoute;
      this.optimizedDistance = optimizedDistance;
      this.didEmpOptimized = didEmpOptimized;
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.isDeleted = isDeleted;
      this.mainOrStaged = mainOrStaged;
      this.createdByAdminID = createdByAdminID;
      this.createdByEmpID = createdByEmpID;
      this.lastModifiedByEmpID = lastModifiedByEmpID;
      this.visitList = Utils.checkNotNull(visitList, "visitList == null");
    }

    public @javax.annotation.Nonnull String beatID() {
      return this.beatID;
    }

    public @javax.annotation.Nonnull String beatName() {
      return this.beatName;
    }

    public @javax.annotation.Nonnull ApprovalStatus status() {
      return this.status;
    }

    public @javax.annotation.Nullable AuthorizationInfo authorizationInfo() {
      return this.authorizationInfo;
    }

    public @javax.annotation.Nullable String optimizedRoute() {
      return this.optimizedRoute;
    }

    public @javax.annotation.Nullable Double optimizedDistance() {
      return this.optimizedDistance;
    }

    public @javax.annotation.Nullable Boolean didEmpOptimized() {
      return this.didEmpOptimized;
    }

    public @javax.annotation.Nonnull Long createdTs() {
      return this.createdTs;
    }

    public @javax.annotation.Nonnull Long lastModifiedTs() {
      return this.lastModifiedTs;
    }

    public @javax.annotation.Nullable Integer isDeleted() {
      return this.isDeleted;
    }

    public int mainOrStaged() {
      return this.mainOrStaged;
    }

    public @javax.annotation.Nullable Integer createdByAdminID() {
      return this.createdByAdminID;
    }

    public @javax.annotation.Nullable Integer createdByEmpID() {
      return this.createdByEmpID;
    }

    public @javax.annotation.Nonnull List<VisitList> visitList() {
      return this.visitList;
    }

    public ResponseFieldMarshaller marshaller() {
      // Writes the object back out in RESPONSE_FIELDS order. Each write uses the same index that
      // BeatMapper reads, so the two methods must change together.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], beatID);
          writer.writeString(RESPONSE_FIELDS[2], beatName);
          // status is non-null by the constructor's check, so getValue() is always called on a
          // real enum value.
          writer.writeString(RESPONSE_FIELDS[3], status.getValue());
          // A null authorizationInfo is written as JSON null; otherwise its own marshaller writes
          // the nested object.
          writer.writeObject(RESPONSE_FIELDS[4], authorizationInfo != null ? authorizationInfo.marshaller() : null);
          writer.writeString(RESPONSE_FIELDS[5], optimizedRoute);
          writer.writeDouble(RESPONSE_FIELDS[6], optimizedDistance);
          writer.writeBoolean(RESPONSE_FIELDS[7], didEmpOptimized);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[8], createdTs);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[9], lastModifiedTs);
          writer.writeInt(RESPONSE_FIELDS[10], isDeleted);
          writer.writeInt(RESPONSE_FIELDS[11], mainOrStaged);
          writer.writeInt(RESPONSE_FIELDS[12], createdByAdminID);
          writer.writeInt(RESPONSE_FIELDS[13], createdByEmpID);
          writer.writeInt(RESPONSE_FIELDS[14], lastModifiedByEmpID);
          // The raw List is cast unchecked to List<VisitList>. visitList can't be null here
          // because the constructor rejects null, and elements are written in list order.
          writer.writeList(RESPONSE_FIELDS[15], visitList, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (VisitList item : (List<VisitList>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The label uses the response field name get_beat_by_ID rather than the class name. Nested
        // authorizationInfo and visitList elements are rendered through their own cached toString.
        cachedToString = "Get_beat_by_ID{"
          + "__typename=" + typename + ", "
          + "beatID=" + beatID + ", "
          + "beatName=" + beatName + ", "
          + "status=" + status + ", "
          + "authorizationInfo=" + authorizationInfo + ", "
          + "optimizedRoute=" + optimizedRoute + ", "
          + "optimizedDistance=" + optimizedDistance + ", "
          + "didEmpOptimized=" + didEmpOptimized + ", "
          + "createdTs=" + createdTs + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "isDeleted=" + isDeleted + ", "
          + "mainOrStaged=" + mainOrStaged + ", "
          + "createdByAdminID=" + createdByAdminID + ", "
          + "createdByEmpID=" + createdByEmpID + ", "
          + "lastModifiedByEmpID=" + lastModifiedByEmpID + ", "
          + "visitList=" + visitList + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Beat2) {
        Beat2 that = (Beat2) o;
        // Required fields are compared with equals directly, since the constructor guarantees they
        // are non-null. Nullable fields use a null-aware check, and the primitive mainOrStaged
        // uses ==. Double.equals on optimizedDistance treats NaN as equal to NaN and 0.0 as
        // different from -0.0.
        return this.typename.equals(that.typename)
         && this.beatID.equals(that.beatID)
         && this.beatName.equals(that.beatName)
         && this.status.equals(that.status)
         && ((this.authorizationInfo == null) ? (that.authorizationInfo == null) : this.authorizationInfo.equals(that.authorizationInfo))
         && ((this.optimizedRoute == null) ? (that.optimizedRoute == null) : this.optimizedRoute.equals(that.optimizedRoute))
         && ((this.optimizedDistance == null) ? (that.optimizedDistance == null) : this.optimizedDistance.equals(that.optimizedDistance))
         && ((this.didEmpOptimized == null) ? (that.didEmpOptimized == null) : this.didEmpOptimized.equals(that.didEmpOptimized))
         && this.createdTs.equals(that.createdTs)
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && ((this.isDeleted == null) ? (that.isDeleted == null) : this.isDeleted.equals(that.isDeleted))
         && this.mainOrStaged == that.mainOrStaged
         && ((this.createdByAdminID == null) ? (that.createdByAdminID == null) : this.createdByAdminID.equals(that.createdByAdminID))
         && ((this.createdByEmpID == null) ? (that.createdByEmpID == null) : this.createdByEmpID.equals(that.createdByEmpID))
         && ((this.lastModifiedByEmpID == null) ? (that.lastModifiedByEmpID == null) : this.lastModifiedByEmpID.equals(that.lastModifiedByEmpID))
         && this.visitList.equals(that.visitList);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Multiply-then-XOR over all sixteen fields, in the same set that equals compares, so
        // equal objects hash equally. Null counts as 0, and int overflow wraps. For example, after
        // the first two steps h = 1000003 ^ typename.hashCode(), and the primitive mainOrStaged is
        // XORed in as its raw value.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= beatID.hashCode();
        h *= 1000003;
        h ^= beatName.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= (authorizationInfo == null) ? 0 : authorizationInfo.hashCode();
        h *= 1000003;
        h ^= (optimizedRoute == null) ? 0 : optimizedRoute.hashCode();
        h *= 1000003;
        h ^= (optimizedDistance == null) ? 0 : optimizedDistance.hashCode();
        h *= 1000003;
        h ^= (didEmpOptimized == null) ? 0 : didEmpOptimized.hashCode();
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= (isDeleted == null) ? 0 : isDeleted.hashCode();
        h *= 1000003;
        h ^= mainOrStaged;
        h *= 1000003;
        h ^= (createdByAdminID == null) ? 0 : createdByAdminID.hashCode();
        h *= 1000003;
        h ^= (createdByEmpID == null) ? 0 : createdByEmpID.hashCode();
        h *= 1000003;
        h ^= (lastModifiedByEmpID == null) ? 0 : lastModifiedByEmpID.hashCode();
        h *= 1000003;
        // visitList.hashCode() visits every element, so the first call costs time linear in the
        // list. Each VisitList caches its own hash for later calls.
        h ^= visitList.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class BeatMapper implements ResponseFieldMapper<GetBeatByIdQuery.Beat2> {
      /**
       * Both child mappers are created once per BeatMapper and reused for every record it reads.
       */
      final GetBeatByIdQuery.AuthorizationInfo.AuthorizationInfoMapper authorizationInfoMapper = new GetBeatByIdQuery.AuthorizationInfo.AuthorizationInfoMapper();

      final GetBeatByIdQuery.VisitList.VisitListMapper visitListMapper = new GetBeatByIdQuery.VisitList.VisitListMapper();

      @Override
      public GetBeatByIdQuery.Beat2 map(ResponseReader reader) {
        // Fields are read in RESPONSE_FIELDS order. Each read finds its value by the field's
        // response name.
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final String beatID = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        final String beatName = reader.readString(RESPONSE_FIELDS[2]);
        final String statusValue = reader.readString(RESPONSE_FIELDS[3]);
        // A null status stays null here and makes the Beat2 constructor throw NullPointerException
        // with the message status == null. A non-null string is converted by
        // ApprovalStatus.fromValue.
        final ApprovalStatus status = statusValue != null ? ApprovalStatus.fromValue(statusValue) : null;
        final AuthorizationInfo authorizationInfo = reader.readObject(RESPONSE_FIELDS[4], new ResponseReader.ObjectReader<AuthorizationInfo>() {
          @Override
          public AuthorizationInfo read(ResponseReader reader) {
            return authorizationInfoMapper.map(reader);
          }
        });
        final String optimizedRoute = reader.readString(RESPONSE_FIELDS[5]);
        final Double optimizedDistance = reader.readDouble(RESPONSE_FIELDS[6]);
        final Boolean didEmpOptimized = reader.readBoolean(RESPONSE_FIELDS[7]);
        final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[8]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[9]);
        final Integer isDeleted = reader.readInt(RESPONSE_FIELDS[10]);
        // readInt returns an Integer, and assigning it to an int unboxes it. A null mainOrStaged
        // therefore throws NullPointerException here, rather than in the constructor.
        final int mainOrStaged = reader.readInt(RESPONSE_FIELDS[11]);
        final Integer createdByAdminID = reader.readInt(RESPONSE_FIELDS[12]);
        final Integer createdByEmpID = reader.readInt(RESPONSE_FIELDS[13]);
        final Integer lastModifiedByEmpID = reader.readInt(RESPONSE_FIELDS[14]);
        // Each list item is read as a nested object and mapped by the shared visitListMapper. The
        // resulting list follows the order of the JSON array.
        final List<VisitList> visitList = reader.readList(RESPONSE_FIELDS[15], new ResponseReader.ListReader<VisitList>() {
          @Override
          public VisitList read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<VisitList>() {
              @Override
              public VisitList read(ResponseReader reader) {
                return visitListMapper.map(reader);
              }
            });
          }
        });
        // Required values still null at this point, such as beatName or visitList, are rejected by
        // the constructor's checks.
        return new GetBeatByIdQuery.Beat2(typename, beatID, beatName, status, authorizationInfo, optimizedRoute, optimizedDistance, didEmpOptimized, createdTs, lastModifiedTs, isDeleted, mainOrStaged, createdByAdminID, createdByEmpID, lastModifiedByEmpID, visitList);
      }
    }
  }

  /**
   * Wrapper around an optional history list. Only __typename is required, so both the wrapper in
   * Beat2 and the list inside it may be absent.
   */
  public static class AuthorizationInfo {
    /**
     * Index 1 is declared optional, so history can be null as well as empty.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("history", "history", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @javax.annotation.Nonnull String typename;

    final @javax.annotation.Nullable List<History> history;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AuthorizationInfo(@javax.annotation.Nonnull String typename,
        @javax.annotation.Nullable List<History> history) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.history = history;
    }

    public @javax.annotation.Nullable List<History> history() {
      return this.history;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // Elements are written in list order, each through History's own marshaller.
          writer.writeList(RESPONSE_FIELDS[1], history, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (History item : (List<History>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AuthorizationInfo{"
          + "__typename=" + typename + ", "
          + "history=" + history + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AuthorizationInfo) {
        AuthorizationInfo that = (AuthorizationInfo) o;
        // A null history and an empty history list are not equal, because only null matches null
        // in this check.
        return this.typename.equals(that.typename)
         && ((this.history == null) ? (that.history == null) : this.history.equals(that.history));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Worked value with a null history: h = 1000003 ^ typename.hashCode(), then that times
        // 1000003, then XOR 0.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (history == null) ? 0 : history.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class AuthorizationInfoMapper implements ResponseFieldMapper<GetBeatByIdQuery.AuthorizationInfo> {
      /**
       * One HistoryMapper is shared across all entries of the history list.
       */
      final GetBeatByIdQuery.History.HistoryMapper historyMapper = new GetBeatByIdQuery.History.HistoryMapper();

      @Override
      public GetBeatByIdQuery.AuthorizationInfo map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // A JSON null for history yields null here rather than an empty list. AuthorizationInfo
        // keeps it as null.
        final List<History> history = reader.readList(RESPONSE_FIELDS[1], new ResponseReader.ListReader<History>() {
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
        return new GetBeatByIdQuery.AuthorizationInfo(typename, history);
      }
    }
  }

  /**
   * One entry of the authorization history. Besides __typename, only actionPerformed is declared
   * non-optional.
   */
  public static class History {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("comment", "comment", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("rejectReason", "rejectReason", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("adminName", "adminName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("actionPerformed", "actionPerformed", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @javax.annotation.Nonnull String typename;

    final @javax.annotation.Nullable String comment;

    final @javax.annotation.Nullable String rejectReason;

    final @javax.annotation.Nullable String adminName;

    /**
     * Primitive, so a null actionPerformed in the response fails while unboxing in HistoryMapper,
     * before the constructor is reached.
     */
    final int actionPerformed;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public History(@javax.annotation.Nonnull String typename, @javax.annotation.Nullable String comment,
        @javax.annotation.Nullable String rejectReason, @javax.annotation.Nullable String adminName,
        int actionPerformed) {
      // Only typename is checked. comment, rejectReason and adminName may be null and are kept as
      // given.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.comment = comment;
      this.rejectReason = rejectReason;
      this.adminName = adminName;
      this.actionPerformed = actionPerformed;
    }

    public @javax.annotation.Nullable String comment() {
      return this.comment;
    }

    public @javax.annotation.Nullable String rejectReason() {
      return this.rejectReason;
    }

    public @javax.annotation.Nullable String adminName() {
      return this.adminName;
    }

    public int actionPerformed() {
      return this.actionPerformed;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeString(RESPONSE_FIELDS[1], comment);
          writer.writeString(RESPONSE_FIELDS[2], rejectReason);
          writer.writeString(RESPONSE_FIELDS[3], adminName);
          writer.writeInt(RESPONSE_FIELDS[4], actionPerformed);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "History{"
          + "__typename=" + typename + ", "
          + "comment=" + comment + ", "
          + "rejectReason=" + rejectReason + ", "
          + "adminName=" + adminName + ", "
          + "actionPerformed=" + actionPerformed + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof History) {
        History that = (History) o;
        // The three nullable strings use null-aware comparison, and actionPerformed is compared
        // with ==.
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
      if (!hashCodeComputed) {
        // Five multiply-then-XOR steps, one per field, with null strings counted as 0. With all
        // three strings null, the last step XORs in actionPerformed's raw int value.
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
        h ^= actionPerformed;
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class HistoryMapper implements ResponseFieldMapper<GetBeatByIdQuery.History> {
      @Override
      public GetBeatByIdQuery.History map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final String comment = reader.readString(RESPONSE_FIELDS[1]);
        final String rejectReason = reader.readString(RESPONSE_FIELDS[2]);
        final String adminName = reader.readString(RESPONSE_FIELDS[3]);
        // Unboxes the Integer from readInt, so a null value throws NullPointerException at this
        // line.
        final int actionPerformed = reader.readInt(RESPONSE_FIELDS[4]);
        return new GetBeatByIdQuery.History(typename, comment, rejectReason, adminName, actionPerformed);
      }
    }
  }

  /**
   * One visit inside a record's visitList. Its required values are __typename, visitID, visitType,
   * sequence, createdTs, lastModifiedTs and mainOrStaged.
   */
  public static class VisitList {
    /**
     * Entries 1, 8, 11, 13 and 14 are cast to CustomTypeField by both the marshaller and the
     * mapper, so they must stay forCustomType entries. visitID, clientID and taskType use
     * DataType.ID, and the two timestamps use DataType.LONG.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("visitID", "visitID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("visitType", "visitType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("visitName", "visitName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("visitAddress", "visitAddress", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lat", "lat", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lon", "lon", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("radius", "radius", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("clientID", "clientID", null, true, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("startTime", "startTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("endTime", "endTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("taskType", "taskType", null, true, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("sequence", "sequence", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("isDeleted", "isDeleted", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("mainOrStaged", "mainOrStaged", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @javax.annotation.Nonnull String typename;

    final @javax.annotation.Nonnull String visitID;

    /**
     * Parsed from its string form by VisitType.fromValue and written back with getValue().
     */
    final @javax.annotation.Nonnull VisitType visitType;

    final @javax.annotation.Nullable String visitName;

    final @javax.annotation.Nullable String visitAddress;

    /**
     * lat and lon may each be null on their own. Their equality uses Double.equals, so NaN equals
     * NaN and 0.0 differs from -0.0.
     */
    final @javax.annotation.Nullable Double lat;

    final @javax.annotation.Nullable Double lon;

    final @javax.annotation.Nullable Integer radius;

    final @javax.annotation.Nullable String clientID;

    final @javax.annotation.Nullable String startTime;

    final @javax.annotation.Nullable String endTime;

    final @javax.annotation.Nullable String taskType;

    /**
     * Primitive, so a null sequence in the response fails while unboxing in VisitListMapper.
     */
    final int sequence;

    final @javax.annotation.Nonnull Long createdTs;

    final @javax.annotation.Nonnull Long lastModifiedTs;

    final @javax.annotation.Nullable Integer isDeleted;

    final int mainOrStaged;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public VisitList(@javax.annotation.Nonnull String typename, @javax.annotation.Nonnull String visitID,
        @javax.annotation.Nonnull VisitType visitType, @javax.annotation.Nullable String visitName,
        @javax.annotation.Nullable String visitAddress, @javax.annotation.Nullable Double lat,
        @javax.annotation.Nullable Double lon, @javax.annotation.Nullable Integer radius,
        @javax.annotation.Nullable String clientID, @javax.annotation.Nullable String startTime,
        @javax.annotation.Nullable String endTime, @javax.annotation.Nullable String taskType,
        int sequence, @javax.annotation.Nonnull Long createdTs, @javax.annotation.Nonnull Long lastModifiedTs,
        @javax.annotation.Nullable Integer isDeleted, int mainOrStaged) {
      // typename, visitID, visitType and both timestamps throw NullPointerException if null. The
      // other references are stored as given.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.visitID = Utils.checkNotNull(visitID, "visitID == null");
      this.visitType = Utils.checkNotNull(visitType, "visitType == null");
      this.visitName = visitName;
      this.visitAddress = visitAddress;
      this.lat = lat;
      this.lon = lon;
      this.radius = radius;
      this.clientID = clientID;
      this.startTime = startTime;
      this.endTime = endTime;
      this.taskType = taskType;
      this.sequence = sequence;
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.isDeleted = isDeleted;
      this.mainOrStaged = mainOrStaged;
    }

    public @javax.annotation.Nonnull String visitID() {
      return this.visitID;
    }

    public @javax.annotation.Nonnull VisitType visitType() {
      return this.visitType;
    }

    public @javax.annotation.Nullable String visitName() {
      return this.visitName;
    }

    public @javax.annotation.Nullable String visitAddress() {
      return this.visitAddress;
    }

    public @javax.annotation.Nullable Double lat() {
      return this.lat;
    }

    public @javax.annotation.Nullable Double lon() {
      return this.lon;
    }

    public @javax.annotation.Nullable Integer radius() {
      return this.radius;
    }

    public @javax.annotation.Nullable String clientID() {
      return this.clientID;
    }

    public @javax.annotation.Nullable String startTime() {
      return this.startTime;
    }

    public @javax.annotation.Nullable String endTime() {
      return this.endTime;
    }

    public @javax.annotation.Nullable String taskType() {
      return this.taskType;
    }

    public int sequence() {
      return this.sequence;
    }

    public @javax.annotation.Nonnull Long createdTs() {
      return this.createdTs;
    }

    public @javax.annotation.Nonnull Long lastModifiedTs() {
      return this.lastModifiedTs;
    }

    public @javax.annotation.Nullable Integer isDeleted() {
      return this.isDeleted;
    }

    public int mainOrStaged() {
      return this.mainOrStaged;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], visitID);
          // visitType is non-null by constructor check, so getValue() is always called on a real
          // enum value.
          writer.writeString(RESPONSE_FIELDS[2], visitType.getValue());
          writer.writeString(RESPONSE_FIELDS[3], visitName);
          writer.writeString(RESPONSE_FIELDS[4], visitAddress);
          writer.writeDouble(RESPONSE_FIELDS[5], lat);
          writer.writeDouble(RESPONSE_FIELDS[6], lon);
          writer.writeInt(RESPONSE_FIELDS[7], radius);
          // clientID and taskType may be null and are passed to writeCustom unchanged.
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[8], clientID);
          writer.writeString(RESPONSE_FIELDS[9], startTime);
          writer.writeString(RESPONSE_FIELDS[10], endTime);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[11], taskType);
          writer.writeInt(RESPONSE_FIELDS[12], sequence);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[13], createdTs);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[14], lastModifiedTs);
          writer.writeInt(RESPONSE_FIELDS[15], isDeleted);
          writer.writeInt(RESPONSE_FIELDS[16], mainOrStaged);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Concatenates every field. Nullable ones print as null when absent, and visitType prints
        // through its own toString.
        cachedToString = "VisitList{"
          + "__typename=" + typename + ", "
          + "visitID=" + visitID + ", "
          + "visitType=" + visitType + ", "
          + "visitName=" + visitName + ", "
          + "visitAddress=" + visitAddress + ", "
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
          + "isDeleted=" + isDeleted + ", "
          + "mainOrStaged=" + mainOrStaged + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VisitList) {
        VisitList that = (VisitList) o;
        // Compares all seventeen fields, with null-aware checks for the nullable ones and == for
        // sequence and mainOrStaged.
        return this.typename.equals(that.typename)
         && this.visitID.equals(that.visitID)
         && this.visitType.equals(that.visitType)
         && ((this.visitName == null) ? (that.visitName == null) : this.visitName.equals(that.visitName))
         && ((this.visitAddress == null) ? (that.visitAddress == null) : this.visitAddress.equals(that.visitAddress))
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
         && ((this.isDeleted == null) ? (that.isDeleted == null) : this.isDeleted.equals(that.isDeleted))
         && this.mainOrStaged == that.mainOrStaged;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR scheme as the other classes, over the same seventeen fields that
      // equals uses. Null counts as 0, and sequence and mainOrStaged are XORed in as raw ints.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= visitID.hashCode();
        h *= 1000003;
        h ^= visitType.hashCode();
        h *= 1000003;
        h ^= (visitName == null) ? 0 : visitName.hashCode();
        h *= 1000003;
        h ^= (visitAddress == null) ? 0 : visitAddress.hashCode();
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
        h ^= (isDeleted == null) ? 0 : isDeleted.hashCode();
        h *= 1000003;
        h ^= mainOrStaged;
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Stateless mapper for one visit. A single instance is shared by BeatMapper for every element
     * of visitList.
     */
    public static final class VisitListMapper implements ResponseFieldMapper<GetBeatByIdQuery.VisitList> {
      @Override
      public GetBeatByIdQuery.VisitList map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final String visitID = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        final String visitTypeValue = reader.readString(RESPONSE_FIELDS[2]);
        // A null visitType stays null and makes the VisitList constructor throw
        // NullPointerException with the message visitType == null.
        final VisitType visitType = visitTypeValue != null ? VisitType.fromValue(visitTypeValue) : null;
        final String visitName = reader.readString(RESPONSE_FIELDS[3]);
        final String visitAddress = reader.readString(RESPONSE_FIELDS[4]);
        final Double lat = reader.readDouble(RESPONSE_FIELDS[5]);
        final Double lon = reader.readDouble(RESPONSE_FIELDS[6]);
        final Integer radius = reader.readInt(RESPONSE_FIELDS[7]);
        // Custom ID values are assigned to String. An adapter that returns another type makes this
        // assignment throw ClassCastException.
        final String clientID = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[8]);
        final String startTime = reader.readString(RESPONSE_FIELDS[9]);
        final String endTime = reader.readString(RESPONSE_FIELDS[10]);
        final String taskType = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[11]);
        // readInt results are unboxed into int here and for mainOrStaged below, so a null in
        // either field throws NullPointerException.
        final int sequence = reader.readInt(RESPONSE_FIELDS[12]);
        // Both timestamps go through the DataType.LONG adapter. A null in either passes this line
        // but fails in the constructor's checkNotNull.
        final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[13]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[14]);
        final Integer isDeleted = reader.readInt(RESPONSE_FIELDS[15]);
        final int mainOrStaged = reader.readInt(RESPONSE_FIELDS[16]);
        return new GetBeatByIdQuery.VisitList(typename, visitID, visitType, visitName, visitAddress, lat, lon, radius, clientID, startTime, endTime, taskType, sequence, createdTs, lastModifiedTs, isDeleted, mainOrStaged);
      }
    }
  }
}
