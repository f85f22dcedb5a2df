/*
 * Builds the request for a GraphQL query that takes two date variables and returns a list of task
 * records, and turns the JSON reply back into immutable Java objects. The query object carries the
 * minified document, a fixed operation id and the Variables, and hands body building and reply
 * parsing to Apollo's OperationRequestBodyComposer and SimpleOperationResponseParser. Parsing runs
 * through Data.DataMapper, which reads the root list and hands each item to TaskByDateV3Mapper,
 * which delegates nested objects and lists to the mappers of CustomEntity, Formsv2, Photo2,
 * CustomFieldsComplex (with SelectedFieldValue) and Travel. Each model pairs a static FIELDS array
 * with a mapper that reads it and a marshaller that writes it back in the same index order, so all
 * three must change together with the selection text. The models cache their hash code and string
 * form after first use.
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
import app.field.DataType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * GraphQL query GetTaskByDateV3: loads the tasks between a start date and an end date.
 */
public final class GetTaskByDateV3Query implements Query<GetTaskByDateV3Query.Data, GetTaskByDateV3Query.Data, GetTaskByDateV3Query.Variables> {
  /**
   * Minified once when the class loads, collapsing the layout whitespace so the text sent is
   * compact. Every selection here has a counterpart in a FIELDS array below: the root field in
   * Data.FIELDS, task fields in TaskByDateV3.FIELDS, and each nested selection in its own model. A
   * field added here but not to FIELDS and the mappers is fetched and then dropped. A FIELDS entry
   * with no selection here asks the reader for a key the reply will not carry. Each object selects
   * __typename because every model reads it at index 0 and its constructor rejects null.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetTaskByDateV3($startDate: Date!, $endDate: Date!) {\n"
        + "  get_tasks_by_empID_date_v3(startDate: $startDate, endDate: $endDate) {\n"
        + "    __typename\n"
        + "    taskID\n"
        + "    belraRaVisitID\n"
        + "    clientID\n"
        + "    employeeID\n"
        + "    date\n"
        + "    endDate\n"
        + "    adminAssigned\n"
        + "    checkinTime\n"
        + "    checkoutTime\n"
        + "    lat\n"
        + "    lon\n"
        + "    finishLat\n"
        + "    finishLon\n"
        + "    exitTime\n"
        + "    taskDescription\n"
        + "    startTime\n"
        + "    endTime\n"
        + "    address\n"
        + "    otp\n"
        + "    otpVerified\n"
        + "    timestamp\n"
        + "    lastModifiedTs\n"
        + "    createdTs\n"
        + "    holdOrRescheduleComment\n"
        + "    holdOrReschedule\n"
        + "    customEntity {\n"
        + "      __typename\n"
        + "      customEntityID\n"
        + "    }\n"
        + "    formsv2 {\n"
        + "      __typename\n"
        + "      completedFormID\n"
        + "    }\n"
        + "    photos {\n"
        + "      __typename\n"
        + "      photoID\n"
        + "    }\n"
        + "    customFieldsComplex {\n"
        + "      __typename\n"
        + "      fieldID\n"
        + "      fieldValue\n"
        + "      fieldValue2\n"
        + "      fieldValue3\n"
        + "      selectedOptions\n"
        + "      selectedFieldValues {\n"
        + "        __typename\n"
        + "        fieldValue\n"
        + "        fieldValue2\n"
        + "        fieldValue3\n"
        + "      }\n"
        + "    }\n"
        + "    travels {\n"
        + "      __typename\n"
        + "      travelID\n"
        + "      employeeID\n"
        + "      startTime\n"
        + "      endTime\n"
        + "      origDestLat\n"
        + "      origDestLon\n"
        + "      origPolyline\n"
        + "      srcLat\n"
        + "      srcLon\n"
        + "      destLat\n"
        + "      destLon\n"
        + "      polyline\n"
        + "      origDestAddress\n"
        + "      srcAddress\n"
        + "      destAddress\n"
        + "      origTravelTime\n"
        + "      travelTime\n"
        + "      origDistance\n"
        + "      distance\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * One shared instance for all queries of this type. The name it returns matches the operation
   * name declared in QUERY_DOCUMENT, and name() hands out this same object for every query
   * instance.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetTaskByDateV3";
    }
  };

  /**
   * Set once in the constructor, so every request body and every Variable-kind argument resolved
   * for this query instance uses the same two dates.
   */
  private final Variables variables;

  /**
   * Null for either argument throws at once from Utils.checkNotNull, which matches the non-null
   * Date! declarations in the document. A bad call therefore fails when the query is built rather
   * than when the request is sent or answered.
   */
  public GetTaskByDateV3Query(Object startDate, Object endDate) {
    Utils.checkNotNull(startDate, "startDate == null");
    Utils.checkNotNull(endDate, "endDate == null");
    // Variables holds the only reference and is exposed through variables().
    variables = new Variables(startDate, endDate);
  }

  /**
   * A fixed hex identifier returned unchanged by every instance. With automatic persisted queries
   * on, the request composer sends this id so the server can find the stored document without the
   * full text. The id belongs to this exact QUERY_DOCUMENT, so editing the document means
   * generating a new id for it as well; otherwise the id names a different document than the text.
   */
  @Override
  public String operationId() {
    return "b7ae998f03bcb7fde9f0cc56c9a6f78211ce339f5fad703f386cd9f7e1c71901";
  }

  /**
   * Every instance returns the same shared string; instances differ only in their variables.
   */
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * Delegates body building. The two flags choose whether the persisted-query form and the query
   * text go into the payload.
   */
  @Override public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Full request form: persisted-query extension off and query text included. It matches the
   * three-argument overload called with false and true, using the adapters the caller passes.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Same defaults as the overload above, but with ScalarTypeAdapters.DEFAULT in place of an
   * adapter set chosen by the caller.
   */
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Every parse overload ends here. SimpleOperationResponseParser reads the JSON reply from the
   * source, maps its data part through responseFieldMapper(), decodes custom scalars with the
   * given adapters, and wraps the result together with any GraphQL errors in a Response.
   */
  @Override
  public Response<GetTaskByDateV3Query.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into a fresh okio Buffer, which is itself a BufferedSource, so byte input
   * goes through the same streaming path as the source overloads.
   */
  @Override
  public Response<GetTaskByDateV3Query.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT. To supply the adapters that the ID, DATE and LONG custom-type
   * fields of this query are read with, call the two-argument form instead.
   */
  @Override
  public Response<GetTaskByDateV3Query.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetTaskByDateV3Query.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * A new DataMapper per call. Each DataMapper builds its own tree of child mappers, so mappers
   * are not shared between separate calls of this method.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  /**
   * Data serves as both the raw and the wrapped data type of this Query, so the parsed object is
   * passed through unchanged.
   */
  @Override
  public GetTaskByDateV3Query.Data wrapData(GetTaskByDateV3Query.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Holds the two date arguments in two forms: the fields that marshaller() writes into the
   * request JSON, and valueMap, the name-to-value view whose keys the Variable-kind arguments in
   * Data.FIELDS refer to by name.
   */
  public static final class Variables extends Operation.Variables {
    private final Object startDate;

    private final Object endDate;

    /**
     * LinkedHashMap keeps insertion order, so iteration yields startDate before endDate, the same
     * order marshaller() writes them in.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so instances come from the query constructor, which has already checked
     * both values for null. The keys put here must equal the variableName entries in Data.FIELDS
     * and the $ variable names in QUERY_DOCUMENT; renaming one means renaming all three.
     */
    Variables(Object startDate, Object endDate) {
      this.startDate = startDate;
      this.endDate = endDate;
      this.valueMap.put("startDate", startDate);
      this.valueMap.put("endDate", endDate);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the internal map on each call, so callers cannot add, remove
      // or replace variables. The values are the objects passed to the constructor, not copies.
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Both variables are written as the DATE custom type. Changing their Java type means the DATE
     * adapter in ScalarTypeAdapters must accept it.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // startDate is written first and endDate second, matching valueMap order.
          writer.writeCustom("startDate", DataType.DATE, startDate);
          writer.writeCustom("endDate", DataType.DATE, endDate);
        }
      };
    }
  }

  /**
   * Root of the parsed reply: the task list read from the get_tasks_by_empID_date_v3 field. The
   * list reference is final and no method here changes it, but the list object itself is whatever
   * the mapper or caller supplied.
   */
  public static class Data implements Operation.Data {
    /**
     * A single entry for the root list field. Its argument map binds each query argument to the
     * variable of the same name through kind Variable, so values come from Variables.valueMap()
     * rather than from literals. The true flag marks the list optional, so a null list is accepted
     * and passed on to Data.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forList("get_tasks_by_empID_date_v3", "get_tasks_by_empID_date_v3", new UnmodifiableMapBuilder(2)
        .put("startDate", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "startDate")
          .build())
        .put("endDate", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "endDate")
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * Null when the reply's root field is null; getTasks returns that null as is, so callers must
     * check before iterating.
     */
    final List<TaskByDateV3> tasks;

    /**
     * Caches the toString text; the volatile write makes the string visible to other threads. Two
     * threads racing on the first call may each build it, and the last write wins. The text is
     * fixed at first call, so it shows the list as it was then.
     */
    private transient volatile String toStringValue;

    /**
     * Cached hash, meaningful only after hashCodeComputed is true.
     */
    private transient volatile int hashCodeValue;

    /**
     * A separate flag is needed because 0 is a valid hash and cannot mark the value as missing.
     * hashCode writes hashCodeValue before setting this volatile flag, so a thread that sees the
     * flag true also sees the stored value.
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * No null check on tasks, in line with the optional flag in FIELDS.
     */
    public Data(List<TaskByDateV3> tasks) {
      this.tasks = tasks;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      // Writes the root field back out in reply shape, each task through its own marshaller, which
      // in turn writes its nested objects and lists. The raw List parameter is cast to
      // List<TaskByDateV3>, so any other element type fails with ClassCastException inside the
      // loop.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList(FIELDS[0], tasks, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (TaskByDateV3 $item : (List<TaskByDateV3>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    public List<TaskByDateV3> getTasks() {
      return this.tasks;
    }

    /**
     * Compares only tasks, null-safe. List.equals checks size and then each element with
     * TaskByDateV3.equals in order, so two results holding the same tasks in a different order are
     * not equal. The instanceof test lets a subclass of Data compare equal too.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.tasks == null) ? (that.tasks == null) : this.tasks.equals(that.tasks));
      }
      return false;
    }

    /**
     * Worked example: with tasks null, h = 1 * 1000003 = 1000003, and 1000003 ^ 0 leaves 1000003.
     * Otherwise the result is 1000003 XOR List.hashCode, which depends on element order just as
     * equals does, so equal Data values get equal hashes.
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (tasks == null) ? 0 : tasks.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      // Labels the list with the root field name rather than the field name tasks; each task
      // prints through its own cached toString.
      if (toStringValue == null) {
        toStringValue = "Data{"
          + "get_tasks_by_empID_date_v3=" + tasks
          + "}";
      }
      return toStringValue;
    }

    /**
     * Holds one TaskByDateV3Mapper for every list item; that mapper holds the child mappers. The
     * mappers keep no state besides these child mapper references and read into locals only, so
     * reusing them across items only saves allocations.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final TaskByDateV3.TaskByDateV3Mapper taskByDateV3FieldMapper = new TaskByDateV3.TaskByDateV3Mapper();
      @Override
      public Data map(ResponseReader reader) {
        // Each list item is read as an object through the shared TaskByDateV3Mapper. If the root
        // field is absent, the result is whatever reader.readList returns for it, and that is passed to
        // Data unchanged.
        final List<TaskByDateV3> tasks = reader.readList(FIELDS[0], new ResponseReader.ListReader<TaskByDateV3>() {
          @Override
          public TaskByDateV3 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<TaskByDateV3>() {
              @Override
              public TaskByDateV3 read(ResponseReader reader) {
                return taskByDateV3FieldMapper.map(reader);
              }
            });
          }
        });
        // tasks may be null at this point; the Data constructor stores it without a check.
        return new Data(tasks);
      }
    }
  }

  /**
   * One travel entry of a task: a required ID and employee number plus optional times,
   * coordinates, polylines, addresses, durations and distances. Every optional value uses a boxed
   * type so that a missing or null JSON value stays null instead of becoming 0.
   */
  public static class Travel {
    /**
     * Index order is the contract: TravelMapper reads and the marshaller writes by these same
     * indexes, 0 to 19. The false flags mark __typename, travelID and employeeID required.
     * travelID (ID) and both times (LONG) are custom types, so they take the CustomTypeField cast
     * when read or written.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("travelID", "travelID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forInt("employeeID", "employeeID", null, false, Collections.emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("endTime", "endTime", null, true, DataType.LONG, Collections.emptyList()),
      ResponseField.forDouble("origDestLat", "origDestLat", null, true, Collections.emptyList()),
      ResponseField.forDouble("origDestLon", "origDestLon", null, true, Collections.emptyList()),
      ResponseField.forString("origPolyline", "origPolyline", null, true, Collections.emptyList()),
      ResponseField.forDouble("srcLat", "srcLat", null, true, Collections.emptyList()),
      ResponseField.forDouble("srcLon", "srcLon", null, true, Collections.emptyList()),
      ResponseField.forDouble("destLat", "destLat", null, true, Collections.emptyList()),
      ResponseField.forDouble("destLon", "destLon", null, true, Collections.emptyList()),
      ResponseField.forString("polyline", "polyline", null, true, Collections.emptyList()),
      ResponseField.forString("origDestAddress", "origDestAddress", null, true, Collections.emptyList()),
      ResponseField.forString("srcAddress", "srcAddress", null, true, Collections.emptyList()),
      ResponseField.forString("destAddress", "destAddress", null, true, Collections.emptyList()),
      ResponseField.forDouble("origTravelTime", "origTravelTime", null, true, Collections.emptyList()),
      ResponseField.forDouble("travelTime", "travelTime", null, true, Collections.emptyList()),
      ResponseField.forDouble("origDistance", "origDistance", null, true, Collections.emptyList()),
      ResponseField.forDouble("distance", "distance", null, true, Collections.emptyList())
    };

    /**
     * Has no getter but is checked for null and included in equals, hashCode and toString, so two
     * Travel values with different __typename never compare equal.
     */
    final String typename;

    final String travelID;

    /**
     * Primitive int, so it cannot be absent once an instance exists; the mapper unboxes the
     * reader's Integer into it.
     */
    final int employeeID;

    final Long startTime;

    final Long endTime;

    final Double origDestLat;

    final Double origDestLon;

    final String origPolyline;

    final Double srcLat;

    final Double srcLon;

    final Double destLat;

    final Double destLon;

    final String polyline;

    final String origDestAddress;

    final String srcAddress;

    final String destAddress;

    final Double origTravelTime;

    final Double travelTime;

    final Double origDistance;

    final Double distance;

    private transient volatile String toStringValue;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only __typename and travelID are checked for null; every other reference argument may be
     * null. employeeID needs no check as a primitive.
     */
    public Travel(String typename, String travelID, int employeeID,
        Long startTime, Long endTime, Double origDestLat,
        Double origDestLon, String origPolyline, Double srcLat,
        Double srcLon, Double destLat, Double destLon,
        String polyline, String origDestAddress, String srcAddress,
        String destAddress, Double origTravelTime, Double travelTime,
        Double origDistance, Double distance) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.travelID = Utils.checkNotNull(travelID, "travelID == null");
      this.employeeID = employeeID;
      this.startTime = startTime;
      this.endTime = endTime;
      this.origDestLat = origDestLat;
      this.origDestLon = origDestLon;
      this.origPolyline = origPolyline;
      this.srcLat = srcLat;
      this.srcLon = srcLon;
      this.destLat = destLat;
      this.destLon = destLon;
      this.polyline = polyline;
      this.origDestAddress = origDestAddress;
      this.srcAddress = srcAddress;
      this.destAddress = destAddress;
      this.origTravelTime = origTravelTime;
      this.travelTime = travelTime;
      this.origDistance = origDistance;
      this.distance = distance;
    }

    public String getTravelID() {
      return this.travelID;
    }

    public int getEmployeeID() {
      return this.employeeID;
    }

    public Long getStartTime() {
      return this.startTime;
    }

    public Long getEndTime() {
      return this.endTime;
    }

    public Double getOrigDestLat() {
      return this.origDestLat;
    }

    public Double getOrigDestLon() {
      return this.origDestLon;
    }

    public String getOrigPolyline() {
      return this.origPolyline;
    }

    public Double getSrcLat() {
      return this.srcLat;
    }

    public Double getSrcLon() {
      return this.srcLon;
    }

    public Double getDestLat() {
      return this.destLat;
    }

    public Double getDestLon() {
      return this.destLon;
    }

    public String getPolyline() {
      return this.polyline;
    }

    public String getOrigDestAddress() {
      return this.origDestAddress;
    }

    public String getSrcAddress() {
      return this.srcAddress;
    }

    public String getDestAddress() {
      return this.destAddress;
    }

    public Double getOrigTravelTime() {
      return this.origTravelTime;
    }

    public Double getTravelTime() {
      return this.travelTime;
    }

    public Double getOrigDistance() {
      return this.origDistance;
    }

    public Double getDistance() {
      return this.distance;
    }

    /**
     * Writes the 20 fields in FIELDS order, picking the writer method that matches each entry's
     * type: writeString, writeInt, writeDouble, or writeCustom for the ID and LONG entries. The
     * same object can then be read back by TravelMapper.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // travelID is written as the ID custom type, so it needs the ResponseField.CustomTypeField cast.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], travelID);
          writer.writeInt(FIELDS[2], employeeID);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], endTime);
          writer.writeDouble(FIELDS[5], origDestLat);
          writer.writeDouble(FIELDS[6], origDestLon);
          writer.writeString(FIELDS[7], origPolyline);
          writer.writeDouble(FIELDS[8], srcLat);
          writer.writeDouble(FIELDS[9], srcLon);
          writer.writeDouble(FIELDS[10], destLat);
          writer.writeDouble(FIELDS[11], destLon);
          writer.writeString(FIELDS[12], polyline);
          writer.writeString(FIELDS[13], origDestAddress);
          writer.writeString(FIELDS[14], srcAddress);
          writer.writeString(FIELDS[15], destAddress);
          writer.writeDouble(FIELDS[16], origTravelTime);
          writer.writeDouble(FIELDS[17], travelTime);
          writer.writeDouble(FIELDS[18], origDistance);
          writer.writeDouble(FIELDS[19], distance);
        }
      };
    }

    /**
     * typename and travelID are compared without null guards because the constructor rejects null
     * for both, and employeeID is compared with ==. Double fields go through Double.equals, which
     * treats two NaN values as equal and 0.0 and -0.0 as different, unlike == on primitives.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Travel) {
        Travel that = (Travel) o;
        return this.typename.equals(that.typename)
         && this.travelID.equals(that.travelID)
         && this.employeeID == that.employeeID
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
         && ((this.origDestLat == null) ? (that.origDestLat == null) : this.origDestLat.equals(that.origDestLat))
         && ((this.origDestLon == null) ? (that.origDestLon == null) : this.origDestLon.equals(that.origDestLon))
         && ((this.origPolyline == null) ? (that.origPolyline == null) : this.origPolyline.equals(that.origPolyline))
         && ((this.srcLat == null) ? (that.srcLat == null) : this.srcLat.equals(that.srcLat))
         && ((this.srcLon == null) ? (that.srcLon == null) : this.srcLon.equals(that.srcLon))
         && ((this.destLat == null) ? (that.destLat == null) : this.destLat.equals(that.destLat))
         && ((this.destLon == null) ? (that.destLon == null) : this.destLon.equals(that.destLon))
         && ((this.polyline == null) ? (that.polyline == null) : this.polyline.equals(that.polyline))
         && ((this.origDestAddress == null) ? (that.origDestAddress == null) : this.origDestAddress.equals(that.origDestAddress))
         && ((this.srcAddress == null) ? (that.srcAddress == null) : this.srcAddress.equals(that.srcAddress))
         && ((this.destAddress == null) ? (that.destAddress == null) : this.destAddress.equals(that.destAddress))
         && ((this.origTravelTime == null) ? (that.origTravelTime == null) : this.origTravelTime.equals(that.origTravelTime))
         && ((this.travelTime == null) ? (that.travelTime == null) : this.travelTime.equals(that.travelTime))
         && ((this.origDistance == null) ? (that.origDistance == null) : this.origDistance.equals(that.origDistance))
         && ((this.distance == null) ? (that.distance == null) : this.distance.equals(that.distance));
      }
      return false;
    }

    /**
     * Same mixing as the other models: for each field in equals order, multiply by 1000003 and XOR
     * in the field's hash, using 0 for null. employeeID is XORed in as its own int value. First
     * steps: h = 1 * 1000003 = 1000003, then h ^= typename.hashCode(). The multiplications
     * overflow and wrap in int arithmetic as Java defines.
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= travelID.hashCode();
        h *= 1000003;
        h ^= employeeID;
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (endTime == null) ? 0 : endTime.hashCode();
        h *= 1000003;
        h ^= (origDestLat == null) ? 0 : origDestLat.hashCode();
        h *= 1000003;
        h ^= (origDestLon == null) ? 0 : origDestLon.hashCode();
        h *= 1000003;
        h ^= (origPolyline == null) ? 0 : origPolyline.hashCode();
        h *= 1000003;
        h ^= (srcLat == null) ? 0 : srcLat.hashCode();
        h *= 1000003;
        h ^= (srcLon == null) ? 0 : srcLon.hashCode();
        h *= 1000003;
        h ^= (destLat == null) ? 0 : destLat.hashCode();
        h *= 1000003;
        h ^= (destLon == null) ? 0 : destLon.hashCode();
        h *= 1000003;
        h ^= (polyline == null) ? 0 : polyline.hashCode();
        h *= 1000003;
        h ^= (origDestAddress == null) ? 0 : origDestAddress.hashCode();
        h *= 1000003;
        h ^= (srcAddress == null) ? 0 : srcAddress.hashCode();
        h *= 1000003;
        h ^= (destAddress == null) ? 0 : destAddress.hashCode();
        h *= 1000003;
        h ^= (origTravelTime == null) ? 0 : origTravelTime.hashCode();
        h *= 1000003;
        h ^= (travelTime == null) ? 0 : travelTime.hashCode();
        h *= 1000003;
        h ^= (origDistance == null) ? 0 : origDistance.hashCode();
        h *= 1000003;
        h ^= (distance == null) ? 0 : distance.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    /**
     * Built once from all 20 fields, addresses and polylines included, and then held for the life
     * of the object.
     */
    @Override
    public String toString() {
      if (toStringValue == null) {
        toStringValue = "Travel{"
          + "__typename=" + typename + ", "
          + "travelID=" + travelID + ", "
          + "employeeID=" + employeeID + ", "
          + "startTime=" + startTime + ", "
          + "endTime=" + endTime + ", "
          + "origDestLat=" + origDestLat + ", "
          + "origDestLon=" + origDestLon + ", "
          + "origPolyline=" + origPolyline + ", "
          + "srcLat=" + srcLat + ", "
          + "srcLon=" + srcLon + ", "
          + "destLat=" + destLat + ", "
          + "destLon=" + destLon + ", "
          + "polyline=" + polyline + ", "
          + "origDestAddress=" + origDestAddress + ", "
          + "srcAddress=" + srcAddress + ", "
          + "destAddress=" + destAddress + ", "
          + "origTravelTime=" + origTravelTime + ", "
          + "travelTime=" + travelTime + ", "
          + "origDistance=" + origDistance + ", "
          + "distance=" + distance
          + "}";
      }
      return toStringValue;
    }

    /**
     * Reads each field by its FIELDS index and passes all of them to the constructor, which throws
     * if __typename or travelID came back null.
     */
    public static final class TravelMapper implements ResponseFieldMapper<Travel> {
      @Override
      public Travel map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readCustomType is generic, so assigning its result to String inserts a cast; if the ID
        // adapter returns another type, this line throws ClassCastException.
        final String travelID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        // As in TaskByDateV3Mapper, the reader's Integer is unboxed into int, so a null employeeID
        // throws here before the constructor runs.
        final int employeeID = reader.readInt(FIELDS[2]);
        // Assigned to Long, so the LONG adapter's output must be a Long or the implicit cast
        // throws.
        final Long startTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        final Long endTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final Double origDestLat = reader.readDouble(FIELDS[5]);
        final Double origDestLon = reader.readDouble(FIELDS[6]);
        final String origPolyline = reader.readString(FIELDS[7]);
        final Double srcLat = reader.readDouble(FIELDS[8]);
        final Double srcLon = reader.readDouble(FIELDS[9]);
        final Double destLat = reader.readDouble(FIELDS[10]);
        final Double destLon = reader.readDouble(FIELDS[11]);
        final String polyline = reader.readString(FIELDS[12]);
        final String origDestAddress = reader.readString(FIELDS[13]);
        final String srcAddress = reader.readString(FIELDS[14]);
        final String destAddress = reader.readString(FIELDS[15]);
        final Double origTravelTime = reader.readDouble(FIELDS[16]);
        final Double travelTime = reader.readDouble(FIELDS[17]);
        final Double origDistance = reader.readDouble(FIELDS[18]);
        final Double distance = reader.readDouble(FIELDS[19]);
        return new Travel(typename, travelID, employeeID, startTime, endTime, origDestLat, origDestLon, origPolyline, srcLat, srcLon, destLat, destLon, polyline, origDestAddress, srcAddress, destAddress, origTravelTime, travelTime, origDistance, distance);
      }
    }
  }

  /**
   * One selected value of a custom field, made of up to three optional string parts. Only
   * __typename is required.
   */
  public static class SelectedFieldValue {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.emptyList()),
      ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.emptyList()),
      ResponseField.forString("fieldValue3", "fieldValue3", null, true, Collections.emptyList())
    };

    final String typename;

    final String fieldValue;

    final String fieldValue2;

    final String fieldValue3;

    private transient volatile String toStringValue;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * __typename is the only checked argument; any of the three values may be null.
     */
    public SelectedFieldValue(String typename, String fieldValue,
        String fieldValue2, String fieldValue3) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fieldValue = fieldValue;
      this.fieldValue2 = fieldValue2;
      this.fieldValue3 = fieldValue3;
    }

    public String getFieldValue() {
      return this.fieldValue;
    }

    public String getFieldValue2() {
      return this.fieldValue2;
    }

    public String getFieldValue3() {
      return this.fieldValue3;
    }

    /**
     * Four plain string writes in FIELDS order; no custom types are involved.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], fieldValue);
          writer.writeString(FIELDS[2], fieldValue2);
          writer.writeString(FIELDS[3], fieldValue3);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SelectedFieldValue) {
        SelectedFieldValue that = (SelectedFieldValue) o;
        return this.typename.equals(that.typename)
         && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue))
         && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2))
         && ((this.fieldValue3 == null) ? (that.fieldValue3 == null) : this.fieldValue3.equals(that.fieldValue3));
      }
      return false;
    }

    /**
     * Worked example: with all three values null, h becomes 1000003 ^ typename hash after the
     * first step, and each later step multiplies by 1000003 and XORs in 0, so the result then
     * depends on typename alone.
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (fieldValue == null) ? 0 : fieldValue.hashCode();
        h *= 1000003;
        h ^= (fieldValue2 == null) ? 0 : fieldValue2.hashCode();
        h *= 1000003;
        h ^= (fieldValue3 == null) ? 0 : fieldValue3.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringValue == null) {
        toStringValue = "SelectedFieldValue{"
          + "__typename=" + typename + ", "
          + "fieldValue=" + fieldValue + ", "
          + "fieldValue2=" + fieldValue2 + ", "
          + "fieldValue3=" + fieldValue3
          + "}";
      }
      return toStringValue;
    }

    /**
     * Reads the four strings by index; a null __typename makes the constructor throw.
     */
    public static final class SelectedFieldValueMapper implements ResponseFieldMapper<SelectedFieldValue> {
      @Override
      public SelectedFieldValue map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String fieldValue = reader.readString(FIELDS[1]);
        final String fieldValue2 = reader.readString(FIELDS[2]);
        final String fieldValue3 = reader.readString(FIELDS[3]);
        return new SelectedFieldValue(typename, fieldValue, fieldValue2, fieldValue3);
      }
    }
  }

  /**
   * A custom field attached to a task: a required field ID, three optional string values, a list
   * of selected option numbers and a list of SelectedFieldValue objects. Both lists are optional
   * and stored by reference, so either may be null.
   */
  public static class CustomFieldsComplex {
    /**
     * Indexes 5 and 6 are lists: selectedOptions holds plain integers, while selectedFieldValues
     * holds objects with their own FIELDS array. Both list entries are marked optional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("fieldID", "fieldID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.emptyList()),
      ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.emptyList()),
      ResponseField.forString("fieldValue3", "fieldValue3", null, true, Collections.emptyList()),
      ResponseField.forList("selectedOptions", "selectedOptions", null, true, Collections.emptyList()),
      ResponseField.forList("selectedFieldValues", "selectedFieldValues", null, true, Collections.emptyList())
    };

    final String typename;

    final String fieldID;

    final String fieldValue;

    final String fieldValue2;

    final String fieldValue3;

    /**
     * Integer elements, read one by one with readInt in the mapper.
     */
    final List<Integer> selectedOptions;

    final List<SelectedFieldValue> selectedFieldValues;

    private transient volatile String toStringValue;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public CustomFieldsComplex(String typename, String fieldID,
        String fieldValue, String fieldValue2, String fieldValue3,
        List<Integer> selectedOptions,
        List<SelectedFieldValue> selectedFieldValues) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fieldID = Utils.checkNotNull(fieldID, "fieldID == null");
      this.fieldValue = fieldValue;
      this.fieldValue2 = fieldValue2;
      this.fieldValue3 = fieldValue3;
      this.selectedOptions = selectedOptions;
      this.selectedFieldValues = selectedFieldValues;
    }

    public String getFieldID() {
      return this.fieldID;
    }

    public String getFieldValue() {
      return this.fieldValue;
    }

    public String getFieldValue2() {
      return this.fieldValue2;
    }

    public String getFieldValue3() {
      return this.fieldValue3;
    }

    public List<Integer> getSelectedOptions() {
      return this.selectedOptions;
    }

    public List<SelectedFieldValue> getSelectedFieldValues() {
      return this.selectedFieldValues;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], fieldID);
          writer.writeString(FIELDS[2], fieldValue);
          writer.writeString(FIELDS[3], fieldValue2);
          writer.writeString(FIELDS[4], fieldValue3);
          // The raw List is cast to List<Integer>, and each option is written as an int in list
          // order.
          writer.writeList(FIELDS[5], selectedOptions, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (Integer $item : (List<Integer>) value) {
                listItemWriter.writeInt($item);
              }
            }
          });
          // Each nested value is written through its own SelectedFieldValue marshaller, in list
          // order.
          writer.writeList(FIELDS[6], selectedFieldValues, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (SelectedFieldValue $item : (List<SelectedFieldValue>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * Lists are compared element by element in order through List.equals, so the same options in
     * another order make two values unequal. fieldID needs no null guard since the constructor
     * rejects null.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CustomFieldsComplex) {
        CustomFieldsComplex that = (CustomFieldsComplex) o;
        return this.typename.equals(that.typename)
         && this.fieldID.equals(that.fieldID)
         && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue))
         && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2))
         && ((this.fieldValue3 == null) ? (that.fieldValue3 == null) : this.fieldValue3.equals(that.fieldValue3))
         && ((this.selectedOptions == null) ? (that.selectedOptions == null) : this.selectedOptions.equals(that.selectedOptions))
         && ((this.selectedFieldValues == null) ? (that.selectedFieldValues == null) : this.selectedFieldValues.equals(that.selectedFieldValues));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fieldID.hashCode();
        h *= 1000003;
        h ^= (fieldValue == null) ? 0 : fieldValue.hashCode();
        h *= 1000003;
        h ^= (fieldValue2 == null) ? 0 : fieldValue2.hashCode();
        h *= 1000003;
        h ^= (fieldValue3 == null) ? 0 : fieldValue3.hashCode();
        h *= 1000003;
        h ^= (selectedOptions == null) ? 0 : selectedOptions.hashCode();
        h *= 1000003;
        h ^= (selectedFieldValues == null) ? 0 : selectedFieldValues.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringValue == null) {
        toStringValue = "CustomFieldsComplex{"
          + "__typename=" + typename + ", "
          + "fieldID=" + fieldID + ", "
          + "fieldValue=" + fieldValue + ", "
          + "fieldValue2=" + fieldValue2 + ", "
          + "fieldValue3=" + fieldValue3 + ", "
          + "selectedOptions=" + selectedOptions + ", "
          + "selectedFieldValues=" + selectedFieldValues
          + "}";
      }
      return toStringValue;
    }

    /**
     * Creates one SelectedFieldValueMapper per CustomFieldsComplexMapper and reuses it for every
     * nested item.
     */
    public static final class CustomFieldsComplexMapper implements ResponseFieldMapper<CustomFieldsComplex> {
      final SelectedFieldValue.SelectedFieldValueMapper selectedFieldValueFieldMapper = new SelectedFieldValue.SelectedFieldValueMapper();
      @Override
      public CustomFieldsComplex map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String fieldID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String fieldValue = reader.readString(FIELDS[2]);
        final String fieldValue2 = reader.readString(FIELDS[3]);
        final String fieldValue3 = reader.readString(FIELDS[4]);
        // The ListReader is called once per element, and each element is read as a plain Integer.
        final List<Integer> selectedOptions = reader.readList(FIELDS[5], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readInt();
          }
        });
        // Each item is read as an object. The reader passed to the nested mapper is scoped to that
        // item, so the SelectedFieldValue FIELDS indexes apply within it.
        final List<SelectedFieldValue> selectedFieldValues = reader.readList(FIELDS[6], new ResponseReader.ListReader<SelectedFieldValue>() {
          @Override
          public SelectedFieldValue read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SelectedFieldValue>() {
              @Override
              public SelectedFieldValue read(ResponseReader reader) {
                return selectedFieldValueFieldMapper.map(reader);
              }
            });
          }
        });
        return new CustomFieldsComplex(typename, fieldID, fieldValue, fieldValue2, fieldValue3, selectedOptions, selectedFieldValues);
      }
    }
  }

  /**
   * A photo reference on a task: a required ID plus __typename. Its toString output starts with
   * Photo{ and its mapper is named PhotoMapper.
   */
  public static class Photo2 {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("photoID", "photoID", null, false, DataType.ID, Collections.emptyList())
    };

    final String typename;

    final String photoID;

    private transient volatile String toStringValue;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required; null for either throws from Utils.checkNotNull.
     */
    public Photo2(String typename, String photoID) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.photoID = Utils.checkNotNull(photoID, "photoID == null");
    }

    public String getPhotoID() {
      return this.photoID;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], photoID);
        }
      };
    }

    /**
     * No null guards are needed because the constructor ensured both fields are set.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Photo2) {
        Photo2 that = (Photo2) o;
        return this.typename.equals(that.typename)
         && this.photoID.equals(that.photoID);
      }
      return false;
    }

    /**
     * Worked steps: h = 1 * 1000003 = 1000003, then h ^= typename.hashCode(), h *= 1000003, and h
     * ^= photoID.hashCode().
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= photoID.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringValue == null) {
        toStringValue = "Photo{"
          + "__typename=" + typename + ", "
          + "photoID=" + photoID
          + "}";
      }
      return toStringValue;
    }

    /**
     * Reads the two fields; a null photoID from the ID custom-type read throws in the constructor.
     */
    public static final class PhotoMapper implements ResponseFieldMapper<Photo2> {
      @Override
      public Photo2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String photoID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Photo2(typename, photoID);
      }
    }
  }

  /**
   * A completed form linked to a task, identified only by completedFormID, with the same two-field
   * shape and rules as Photo2 and CustomEntity.
   */
  public static class Formsv2 {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("completedFormID", "completedFormID", null, false, DataType.ID, Collections.emptyList())
    };

    final String typename;

    final String completedFormID;

    private transient volatile String toStringValue;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required; null for either throws.
     */
    public Formsv2(String typename, String completedFormID) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.completedFormID = Utils.checkNotNull(completedFormID, "completedFormID == null");
    }

    public String getCompletedFormID() {
      return this.completedFormID;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], completedFormID);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Formsv2) {
        Formsv2 that = (Formsv2) o;
        return this.typename.equals(that.typename)
         && this.completedFormID.equals(that.completedFormID);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= completedFormID.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringValue == null) {
        toStringValue = "Formsv2{"
          + "__typename=" + typename + ", "
          + "completedFormID=" + completedFormID
          + "}";
      }
      return toStringValue;
    }

    public static final class Formsv2Mapper implements ResponseFieldMapper<Formsv2> {
      @Override
      public Formsv2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The generic custom-type read is cast to String by this assignment.
        final String completedFormID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Formsv2(typename, completedFormID);
      }
    }
  }

  /**
   * The task's single linked custom entity, carried as one object rather than a list. TaskByDateV3
   * holds null when the reply has none.
   */
  public static class CustomEntity {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("customEntityID", "customEntityID", null, false, DataType.ID, Collections.emptyList())
    };

    final String typename;

    final String customEntityID;

    private transient volatile String toStringValue;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required; null for either throws.
     */
    public CustomEntity(String typename, String customEntityID) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.customEntityID = Utils.checkNotNull(customEntityID, "customEntityID == null");
    }

    public String getCustomEntityID() {
      return this.customEntityID;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], customEntityID);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CustomEntity) {
        CustomEntity that = (CustomEntity) o;
        return this.typename.equals(that.typename)
         && this.customEntityID.equals(that.customEntityID);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= customEntityID.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringValue == null) {
        toStringValue = "CustomEntity{"
          + "__typename=" + typename + ", "
          + "customEntityID=" + customEntityID
          + "}";
      }
      return toStringValue;
    }

    public static final class CustomEntityMapper implements ResponseFieldMapper<CustomEntity> {
      @Override
      public CustomEntity map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String customEntityID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new CustomEntity(typename, customEntityID);
      }
    }
  }

  /**
   * One task from the root list. Five values are required: __typename, taskID, employeeID, date
   * and timestamp; everything else, including the nested customEntity and the four lists, may be
   * null. date and endDate are kept as Object, the untyped result of the DATE custom-type read,
   * while time values are Long.
   */
  public static class TaskByDateV3 {
    /**
     * Indexes 0 to 30 fix the read and write order for 31 fields. Index 26 is a single object, and
     * 27 to 30 are lists of objects, each mapped by a child mapper held in TaskByDateV3Mapper. The
     * required entries (false flag) are 0, 1, 4, 5 and 21, which match the four constructor checks
     * plus the primitive employeeID.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("taskID", "taskID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forCustomType("belraRaVisitID", "belraRaVisitID", null, true, DataType.ID, Collections.emptyList()),
      ResponseField.forString("clientID", "clientID", null, true, Collections.emptyList()),
      ResponseField.forInt("employeeID", "employeeID", null, false, Collections.emptyList()),
      ResponseField.forCustomType("date", "date", null, false, DataType.DATE, Collections.emptyList()),
      ResponseField.forCustomType("endDate", "endDate", null, true, DataType.DATE, Collections.emptyList()),
      ResponseField.forInt("adminAssigned", "adminAssigned", null, true, Collections.emptyList()),
      ResponseField.forCustomType("checkinTime", "checkinTime", null, true, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("checkoutTime", "checkoutTime", null, true, DataType.LONG, Collections.emptyList()),
      ResponseField.forDouble("lat", "lat", null, true, Collections.emptyList()),
      ResponseField.forDouble("lon", "lon", null, true, Collections.emptyList()),
      ResponseField.forDouble("finishLat", "finishLat", null, true, Collections.emptyList()),
      ResponseField.forDouble("finishLon", "finishLon", null, true, Collections.emptyList()),
      ResponseField.forCustomType("exitTime", "exitTime", null, true, DataType.LONG, Collections.emptyList()),
      ResponseField.forString("taskDescription", "taskDescription", null, true, Collections.emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("endTime", "endTime", null, true, DataType.LONG, Collections.emptyList()),
      ResponseField.forString("address", "address", null, true, Collections.emptyList()),
      ResponseField.forInt("otp", "otp", null, true, Collections.emptyList()),
      ResponseField.forInt("otpVerified", "otpVerified", null, true, Collections.emptyList()),
      ResponseField.forCustomType("timestamp", "timestamp", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, true, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, true, DataType.LONG, Collections.emptyList()),
      ResponseField.forString("holdOrRescheduleComment", "holdOrRescheduleComment", null, true, Collections.emptyList()),
      ResponseField.forInt("holdOrReschedule", "holdOrReschedule", null, true, Collections.emptyList()),
      ResponseField.forObject("customEntity", "customEntity", null, true, Collections.emptyList()),
      ResponseField.forList("formsv2", "formsv2", null, true, Collections.emptyList()),
      ResponseField.forList("photos", "photos", null, true, Collections.emptyList()),
      ResponseField.forList("customFieldsComplex", "customFieldsComplex", null, true, Collections.emptyList()),
      ResponseField.forList("travels", "travels", null, true, Collections.emptyList())
    };

    final String typename;

    final String taskID;

    final String belraRaVisitID;

    final String clientID;

    final int employeeID;

    /**
     * Required; the constructor rejects null. Equality and hashing use the equals and hashCode of
     * whatever class the DATE read produced, so two tasks match on date only if that class
     * compares by value.
     */
    final Object date;

    final Object endDate;

    final Integer adminAssigned;

    final Long checkinTime;

    final Long checkoutTime;

    final Double lat;

    final Double lon;

    final Double finishLat;

    final Double finishLon;

    final Long exitTime;

    final String taskDescription;

    final Long startTime;

    final Long endTime;

    final String address;

    final Integer otp;

    final Integer otpVerified;

    /**
     * Required Long; checked in the constructor and compared without a null guard in equals.
     */
    final Long timestamp;

    final Long lastModifiedTs;

    final Long createdTs;

    final String holdOrRescheduleComment;

    final Integer holdOrReschedule;

    /**
     * A single nested object, null when the reply has none; the marshaller then writes null
     * without calling a marshaller.
     */
    final CustomEntity customEntity;

    final List<Formsv2> formsv2;

    final List<Photo2> photos;

    final List<CustomFieldsComplex> customFieldsComplex;

    final List<Travel> travels;

    private transient volatile String toStringValue;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * Four reference arguments are checked for null: __typename, taskID, date and timestamp. The
     * rest, including every list, are stored as passed, without copying.
     */
    public TaskByDateV3(String typename, String taskID,
        String belraRaVisitID, String clientID, int employeeID,
        Object date, Object endDate, Integer adminAssigned,
        Long checkinTime, Long checkoutTime, Double lat,
        Double lon, Double finishLat, Double finishLon,
        Long exitTime, String taskDescription, Long startTime,
        Long endTime, String address, Integer otp,
        Integer otpVerified, Long timestamp, Long lastModifiedTs,
        Long createdTs, String holdOrRescheduleComment,
        Integer holdOrReschedule, CustomEntity customEntity,
        List<Formsv2> formsv2, List<Photo2> photos,
        List<CustomFieldsComplex> customFieldsComplex,
        List<Travel> travels) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.taskID = Utils.checkNotNull(taskID, "taskID == null");
      this.belraRaVisitID = belraRaVisitID;
      this.clientID = clientID;
      this.employeeID = employeeID;
      this.date = Utils.checkNotNull(date, "date == null");
      this.endDate = endDate;
      this.adminAssigned = adminAssigned;
      this.checkinTime = checkinTime;
      this.checkoutTime = checkoutTime;
      this.lat = lat;
      this.lon = lon;
      this.finishLat = finishLat;
      this.finishLon = finishLon;
      this.exitTime = exitTime;
      this.taskDescription = taskDescription;
      this.startTime = startTime;
      this.endTime = endTime;
      this.address = address;
      this.otp = otp;
      this.otpVerified = otpVerified;
      this.timestamp = Utils.checkNotNull(timestamp, "timestamp == null");
      this.lastModifiedTs = lastModifiedTs;
      this.createdTs = createdTs;
      this.holdOrRescheduleComment = holdOrRescheduleComment;
      this.holdOrReschedule = holdOrReschedule;
      this.customEntity = customEntity;
      this.formsv2 = formsv2;
      this.photos = photos;
      this.customFieldsComplex = customFieldsComplex;
      this.travels = travels;
    }

    public String getTaskID() {
      return this.taskID;
    }

    public String getBelraRaVisitID() {
      return this.belraRaVisitID;
    }

    public String getClientID() {
      return this.clientID;
    }

    public Object getDate() {
      return this.date;
    }

    public Object getEndDate() {
      return this.endDate;
    }

    public Integer getAdminAssigned() {
      return this.adminAssigned;
    }

    public Long getCheckinTime() {
      return this.checkinTime;
    }

    public Long getCheckoutTime() {
      return this.checkoutTime;
    }

    public Double getLat() {
      return this.lat;
    }

    public Double getLon() {
      return this.lon;
    }

    public Double getFinishLat() {
      return this.finishLat;
    }

    public Double getFinishLon() {
      return this.finishLon;
    }

    public Long getExitTime() {
      return this.exitTime;
    }

    public String getTaskDescription() {
      return this.taskDescription;
    }

    public Long getStartTime() {
      return this.startTime;
    }

    public Long getEndTime() {
      return this.endTime;
    }

    public String getAddress() {
      return this.address;
    }

    public Integer getOtp() {
      return this.otp;
    }

    public Integer getOtpVerified() {
      return this.otpVerified;
    }

    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    public Long getCreatedTs() {
      return this.createdTs;
    }

    public String getHoldOrRescheduleComment() {
      return this.holdOrRescheduleComment;
    }

    public Integer getHoldOrReschedule() {
      return this.holdOrReschedule;
    }

    public CustomEntity getCustomEntity() {
      return this.customEntity;
    }

    public List<Formsv2> getFormsv2() {
      return this.formsv2;
    }

    public List<Photo2> getPhotos() {
      return this.photos;
    }

    public List<CustomFieldsComplex> getCustomFieldsComplex() {
      return this.customFieldsComplex;
    }

    public List<Travel> getTravels() {
      return this.travels;
    }

    /**
     * The writer calls mirror the mapper reads, index for index. Scalar IDs, dates and longs go
     * through the custom-type path, which takes the ResponseField.CustomTypeField cast.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], taskID);
          // belraRaVisitID is optional but still typed as ID, so a null value goes through the
          // custom-type writer.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], belraRaVisitID);
          writer.writeString(FIELDS[3], clientID);
          writer.writeInt(FIELDS[4], employeeID);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], date);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], endDate);
          writer.writeInt(FIELDS[7], adminAssigned);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], checkinTime);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], checkoutTime);
          writer.writeDouble(FIELDS[10], lat);
          writer.writeDouble(FIELDS[11], lon);
          writer.writeDouble(FIELDS[12], finishLat);
          writer.writeDouble(FIELDS[13], finishLon);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[14], exitTime);
          writer.writeString(FIELDS[15], taskDescription);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[16], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[17], endTime);
          writer.writeString(FIELDS[18], address);
          writer.writeInt(FIELDS[19], otp);
          writer.writeInt(FIELDS[20], otpVerified);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[21], timestamp);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[22], lastModifiedTs);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[23], createdTs);
          writer.writeString(FIELDS[24], holdOrRescheduleComment);
          writer.writeInt(FIELDS[25], holdOrReschedule);
          // The null test avoids calling marshaller() on a missing object.
          writer.writeObject(FIELDS[26], customEntity != null ? customEntity.marshaller() : null);
          // Each of the four lists is written the same way: the raw List is cast to its element
          // type, and each element goes through its own marshaller in list order.
          writer.writeList(FIELDS[27], formsv2, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (Formsv2 $item : (List<Formsv2>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList(FIELDS[28], photos, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (Photo2 $item : (List<Photo2>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList(FIELDS[29], customFieldsComplex, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (CustomFieldsComplex $item : (List<CustomFieldsComplex>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList(FIELDS[30], travels, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (Travel $item : (List<Travel>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * Compares all 31 fields in FIELDS order. The four required reference fields skip the null
     * guard because the constructor ensured they are set, and nested objects and lists recurse
     * into the child equals methods.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TaskByDateV3) {
        TaskByDateV3 that = (TaskByDateV3) o;
        return this.typename.equals(that.typename)
         && this.taskID.equals(that.taskID)
         && ((this.belraRaVisitID == null) ? (that.belraRaVisitID == null) : this.belraRaVisitID.equals(that.belraRaVisitID))
         && ((this.clientID == null) ? (that.clientID == null) : this.clientID.equals(that.clientID))
         && this.employeeID == that.employeeID
         && this.date.equals(that.date)
         && ((this.endDate == null) ? (that.endDate == null) : this.endDate.equals(that.endDate))
         && ((this.adminAssigned == null) ? (that.adminAssigned == null) : this.adminAssigned.equals(that.adminAssigned))
         && ((this.checkinTime == null) ? (that.checkinTime == null) : this.checkinTime.equals(that.checkinTime))
         && ((this.checkoutTime == null) ? (that.checkoutTime == null) : this.checkoutTime.equals(that.checkoutTime))
         && ((this.lat == null) ? (that.lat == null) : this.lat.equals(that.lat))
         && ((this.lon == null) ? (that.lon == null) : this.lon.equals(that.lon))
         && ((this.finishLat == null) ? (that.finishLat == null) : this.finishLat.equals(that.finishLat))
         && ((this.finishLon == null) ? (that.finishLon == null) : this.finishLon.equals(that.finishLon))
         && ((this.exitTime == null) ? (that.exitTime == null) : this.exitTime.equals(that.exitTime))
         && ((this.taskDescription == null) ? (that.taskDescription == null) : this.taskDescription.equals(that.taskDescription))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
         && ((this.address == null) ? (that.address == null) : this.address.equals(that.address))
         && ((this.otp == null) ? (that.otp == null) : this.otp.equals(that.otp))
         && ((this.otpVerified == null) ? (that.otpVerified == null) : this.otpVerified.equals(that.otpVerified))
         && this.timestamp.equals(that.timestamp)
         && ((this.lastModifiedTs == null) ? (that.lastModifiedTs == null) : this.lastModifiedTs.equals(that.lastModifiedTs))
         && ((this.createdTs == null) ? (that.createdTs == null) : this.createdTs.equals(that.createdTs))
         && ((this.holdOrRescheduleComment == null) ? (that.holdOrRescheduleComment == null) : this.holdOrRescheduleComment.equals(that.holdOrRescheduleComment))
         && ((this.holdOrReschedule == null) ? (that.holdOrReschedule == null) : this.holdOrReschedule.equals(that.holdOrReschedule))
         && ((this.customEntity == null) ? (that.customEntity == null) : this.customEntity.equals(that.customEntity))
         && ((this.formsv2 == null) ? (that.formsv2 == null) : this.formsv2.equals(that.formsv2))
         && ((this.photos == null) ? (that.photos == null) : this.photos.equals(that.photos))
         && ((this.customFieldsComplex == null) ? (that.customFieldsComplex == null) : this.customFieldsComplex.equals(that.customFieldsComplex))
         && ((this.travels == null) ? (that.travels == null) : this.travels.equals(that.travels));
      }
      return false;
    }

    /**
     * Folds all 31 fields in the same order as equals, so equal tasks get equal hashes. It
     * recurses into nested objects and list elements only on the first call; later calls return
     * the cached int, even if a list passed in by reference has changed since.
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= taskID.hashCode();
        h *= 1000003;
        h ^= (belraRaVisitID == null) ? 0 : belraRaVisitID.hashCode();
        h *= 1000003;
        h ^= (clientID == null) ? 0 : clientID.hashCode();
        h *= 1000003;
        h ^= employeeID;
        h *= 1000003;
        h ^= date.hashCode();
        h *= 1000003;
        h ^= (endDate == null) ? 0 : endDate.hashCode();
        h *= 1000003;
        h ^= (adminAssigned == null) ? 0 : adminAssigned.hashCode();
        h *= 1000003;
        h ^= (checkinTime == null) ? 0 : checkinTime.hashCode();
        h *= 1000003;
        h ^= (checkoutTime == null) ? 0 : checkoutTime.hashCode();
        h *= 1000003;
        h ^= (lat == null) ? 0 : lat.hashCode();
        h *= 1000003;
        h ^= (lon == null) ? 0 : lon.hashCode();
        h *= 1000003;
        h ^= (finishLat == null) ? 0 : finishLat.hashCode();
        h *= 1000003;
        h ^= (finishLon == null) ? 0 : finishLon.hashCode();
        h *= 1000003;
        h ^= (exitTime == null) ? 0 : exitTime.hashCode();
        h *= 1000003;
        h ^= (taskDescription == null) ? 0 : taskDescription.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (endTime == null) ? 0 : endTime.hashCode();
        h *= 1000003;
        h ^= (address == null) ? 0 : address.hashCode();
        h *= 1000003;
        h ^= (otp == null) ? 0 : otp.hashCode();
        h *= 1000003;
        h ^= (otpVerified == null) ? 0 : otpVerified.hashCode();
        h *= 1000003;
        h ^= timestamp.hashCode();
        h *= 1000003;
        h ^= (lastModifiedTs == null) ? 0 : lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= (createdTs == null) ? 0 : createdTs.hashCode();
        h *= 1000003;
        h ^= (holdOrRescheduleComment == null) ? 0 : holdOrRescheduleComment.hashCode();
        h *= 1000003;
        h ^= (holdOrReschedule == null) ? 0 : holdOrReschedule.hashCode();
        h *= 1000003;
        h ^= (customEntity == null) ? 0 : customEntity.hashCode();
        h *= 1000003;
        h ^= (formsv2 == null) ? 0 : formsv2.hashCode();
        h *= 1000003;
        h ^= (photos == null) ? 0 : photos.hashCode();
        h *= 1000003;
        h ^= (customFieldsComplex == null) ? 0 : customFieldsComplex.hashCode();
        h *= 1000003;
        h ^= (travels == null) ? 0 : travels.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    /**
     * Labelled with the root field name rather than the class name; nested models print through
     * their own cached toString.
     */
    @Override
    public String toString() {
      if (toStringValue == null) {
        toStringValue = "Get_tasks_by_empID_date_v3{"
          + "__typename=" + typename + ", "
          + "taskID=" + taskID + ", "
          + "belraRaVisitID=" + belraRaVisitID + ", "
          + "clientID=" + clientID + ", "
          + "employeeID=" + employeeID + ", "
          + "date=" + date + ", "
          + "endDate=" + endDate + ", "
          + "adminAssigned=" + adminAssigned + ", "
          + "checkinTime=" + checkinTime + ", "
          + "checkoutTime=" + checkoutTime + ", "
          + "lat=" + lat + ", "
          + "lon=" + lon + ", "
          + "finishLat=" + finishLat + ", "
          + "finishLon=" + finishLon + ", "
          + "exitTime=" + exitTime + ", "
          + "taskDescription=" + taskDescription + ", "
          + "startTime=" + startTime + ", "
          + "endTime=" + endTime + ", "
          + "address=" + address + ", "
          + "otp=" + otp + ", "
          + "otpVerified=" + otpVerified + ", "
          + "timestamp=" + timestamp + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "createdTs=" + createdTs + ", "
          + "holdOrRescheduleComment=" + holdOrRescheduleComment + ", "
          + "holdOrReschedule=" + holdOrReschedule + ", "
          + "customEntity=" + customEntity + ", "
          + "formsv2=" + formsv2 + ", "
          + "photos=" + photos + ", "
          + "customFieldsComplex=" + customFieldsComplex + ", "
          + "travels=" + travels
          + "}";
      }
      return toStringValue;
    }

    /**
     * Holds one instance of each child mapper, created with this mapper and reused for every task
     * it reads; Data.DataMapper holds a single TaskByDateV3Mapper in turn.
     */
    public static final class TaskByDateV3Mapper implements ResponseFieldMapper<TaskByDateV3> {
      final CustomEntity.CustomEntityMapper customEntityFieldMapper = new CustomEntity.CustomEntityMapper();

      final Formsv2.Formsv2Mapper formsv2FieldMapper = new Formsv2.Formsv2Mapper();

      final Photo2.PhotoMapper photoFieldMapper = new Photo2.PhotoMapper();

      final CustomFieldsComplex.CustomFieldsComplexMapper customFieldsComplexFieldMapper = new CustomFieldsComplex.CustomFieldsComplexMapper();

      final Travel.TravelMapper travelFieldMapper = new Travel.TravelMapper();

      @Override
      public TaskByDateV3 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Custom-type reads return whatever the registered adapter produced, cast by the
        // assignment to String, Long or Object. A mismatch between an adapter's output and these
        // declared types shows up as ClassCastException on the assignment.
        final String taskID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String belraRaVisitID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String clientID = reader.readString(FIELDS[3]);
        // reader.readInt yields an Integer, as the adminAssigned line shows. Assigning it to int unboxes
        // it, so a null here throws.
        final int employeeID = reader.readInt(FIELDS[4]);
        // Declared as Object, so any DATE adapter output is accepted here without a cast failure.
        final Object date = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final Object endDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
        final Integer adminAssigned = reader.readInt(FIELDS[7]);
        final Long checkinTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
        final Long checkoutTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
        final Double lat = reader.readDouble(FIELDS[10]);
        final Double lon = reader.readDouble(FIELDS[11]);
        final Double finishLat = reader.readDouble(FIELDS[12]);
        final Double finishLon = reader.readDouble(FIELDS[13]);
        final Long exitTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[14]);
        final String taskDescription = reader.readString(FIELDS[15]);
        final Long startTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[16]);
        final Long endTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[17]);
        final String address = reader.readString(FIELDS[18]);
        final Integer otp = reader.readInt(FIELDS[19]);
        final Integer otpVerified = reader.readInt(FIELDS[20]);
        // timestamp is required; a null read here passes through to the constructor, which throws.
        final Long timestamp = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[21]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[22]);
        final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[23]);
        final String holdOrRescheduleComment = reader.readString(FIELDS[24]);
        final Integer holdOrReschedule = reader.readInt(FIELDS[25]);
        // Null when the reply has no customEntity; otherwise the shared CustomEntityMapper builds
        // it from a reader scoped to that object.
        final CustomEntity customEntity = reader.readObject(FIELDS[26], new ResponseReader.ObjectReader<CustomEntity>() {
          @Override
          public CustomEntity read(ResponseReader reader) {
            return customEntityFieldMapper.map(reader);
          }
        });
        // The four list reads share one pattern: the ListReader runs once per element, and
        // readObject hands that element's reader to the shared child mapper.
        final List<Formsv2> formsv2 = reader.readList(FIELDS[27], new ResponseReader.ListReader<Formsv2>() {
          @Override
          public Formsv2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Formsv2>() {
              @Override
              public Formsv2 read(ResponseReader reader) {
                return formsv2FieldMapper.map(reader);
              }
            });
          }
        });
        final List<Photo2> photos = reader.readList(FIELDS[28], new ResponseReader.ListReader<Photo2>() {
          @Override
          public Photo2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Photo2>() {
              @Override
              public Photo2 read(ResponseReader reader) {
                return photoFieldMapper.map(reader);
              }
            });
          }
        });
        // Each CustomFieldsComplex item carries its own nested SelectedFieldValue list, read by
        // the child mapper's own nested mapper.
        final List<CustomFieldsComplex> customFieldsComplex = reader.readList(FIELDS[29], new ResponseReader.ListReader<CustomFieldsComplex>() {
          @Override
          public CustomFieldsComplex read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<CustomFieldsComplex>() {
              @Override
              public CustomFieldsComplex read(ResponseReader reader) {
                return customFieldsComplexFieldMapper.map(reader);
              }
            });
          }
        });
        final List<Travel> travels = reader.readList(FIELDS[30], new ResponseReader.ListReader<Travel>() {
          @Override
          public Travel read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Travel>() {
              @Override
              public Travel read(ResponseReader reader) {
                return travelFieldMapper.map(reader);
              }
            });
          }
        });
        // Arguments follow the constructor's order, which matches FIELDS order. Many neighbouring
        // parameters share a type, such as the Long times and the Double coordinates, so a swap
        // here would still compile and quietly mix values.
        return new TaskByDateV3(typename, taskID, belraRaVisitID, clientID, employeeID, date, endDate, adminAssigned, checkinTime, checkoutTime, lat, lon, finishLat, finishLon, exitTime, taskDescription, startTime, endTime, address, otp, otpVerified, timestamp, lastModifiedTs, createdTs, holdOrRescheduleComment, holdOrReschedule, customEntity, formsv2, photos, customFieldsComplex, travels);
      }
    }
  }
}
