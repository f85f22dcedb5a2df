/*
 * Fetches, for a list of employee IDs and a start and end date, a list of records that each hold
 * IDs, a list of dates, an employee ID, a date range, seven weekday flags and two timestamps, and
 * turns the JSON reply into typed objects. The caller constructs GetBelraRaMetaDataQuery with the
 * three arguments, which are kept in GetBelraRaMetaDataVariables. The Apollo runtime calls
 * composeRequestBody to serialize the document and variables, then calls parse, which hands the
 * reply to the mapper from responseFieldMapper. GetBelraRaMetaDataDataMapper reads the top-level
 * list and delegates each element to BelraRaMetaDataMapper, which reads the sixteen fields in the
 * order of BelraRaMetaData2.FIELDS. The marshallers walk the same FIELDS arrays in the other
 * direction to write the objects back out.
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

public final class GetBelraRaMetaDataQuery implements Query<GetBelraRaMetaDataQuery.GetBelraRaMetaDataData, GetBelraRaMetaDataQuery.GetBelraRaMetaDataData, GetBelraRaMetaDataQuery.GetBelraRaMetaDataVariables> {
  /**
   * Fixed identifier returned by operationId(); the request composer can use it for
   * persisted-query requests instead of, or alongside, the document text.
   */
  public static final String OPERATION_ID = "1b782302383f9c5e1c337f2b1318dc3b6244f39d002d7e317fdb856eb7653dc4";

  /**
   * Query text sent to the server. Its field names and order must stay in step with
   * BelraRaMetaData2.FIELDS, or the mapper reads keys the response does not contain.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query GetBelraRaMetaDataByEmpIDsDateRange($employeeIDs: [Int!]!, $startDate: Date!, $endDate: Date!) {\n"
          + "  get_beatMetaData_by_empIDs_date_range(employeeIDs: $employeeIDs, startDate: $startDate, endDate: $endDate) {\n"
          + "    __typename\n"
          + "    belraRaMetaDataID\n"
          + "    beatID\n"
          + "    dates\n"
          + "    employeeID\n"
          + "    startDate\n"
          + "    endDate\n"
          + "    mon\n"
          + "    tue\n"
          + "    wed\n"
          + "    thu\n"
          + "    fri\n"
          + "    sat\n"
          + "    sun\n"
          + "    createdTs\n"
          + "    lastModifiedTs\n"
          + "  }\n"
          + "}");

  /**
   * Shared instance whose name() returns the same operation name that QUERY_DOCUMENT declares, so
   * both describe one request.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetBelraRaMetaDataByEmpIDsDateRange";
    }
  };

  /**
   * Built once in the constructor and returned as-is by variables(); the query object keeps no
   * other per-request state.
   */
  private final GetBelraRaMetaDataVariables variables;

  /**
   * All three arguments are checked for null before the variables object is built, so
   * GetBelraRaMetaDataVariables can store them without checks. The dates are typed Object because
   * writeCustom converts them through the DATE scalar adapter at serialization time, so the value
   * passed has to be of a type that adapter accepts.
   */
  public GetBelraRaMetaDataQuery(List<Integer> employeeIDs, Object startDate, Object endDate) {
    Utils.checkNotNull(employeeIDs, "employeeIDs == null");
    Utils.checkNotNull(startDate, "startDate == null");
    Utils.checkNotNull(endDate, "endDate == null");
    variables = new GetBelraRaMetaDataVariables(employeeIDs, startDate, endDate);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  /**
   * Delegates to the library composer, which packs the operation name, the variables written by
   * variables().marshaller() and, depending on the two flags, the document text and operation id
   * into a JSON request body.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Fixed flags false and true: no automatic persisted query, and the full document text is
    // included.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Uses ScalarTypeAdapters.DEFAULT, so custom DATE adapters registered on a client are not
    // applied on this path.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Every parse overload ends here: the library parser reads the JSON envelope, passes the data
   * object to the mapper from responseFieldMapper() and collects any errors into the Response.
   */
  @Override
  public Response<GetBelraRaMetaDataQuery.GetBelraRaMetaDataData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetBelraRaMetaDataQuery.GetBelraRaMetaDataData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload does the actual parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetBelraRaMetaDataQuery.GetBelraRaMetaDataData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetBelraRaMetaDataQuery.GetBelraRaMetaDataData> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Returns a new mapper on each call; each mapper holds its own BelraRaMetaDataMapper for the
   * list items.
   */
  @Override
  public ResponseFieldMapper<GetBelraRaMetaDataData> responseFieldMapper() {
    return new GetBelraRaMetaDataData.GetBelraRaMetaDataDataMapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetBelraRaMetaDataVariables variables() {
    return variables;
  }

  @Override
  public GetBelraRaMetaDataData wrapData(GetBelraRaMetaDataData data) {
    return data;
  }

  /**
   * Holds the query arguments in two forms: typed fields, used by the writer in marshaller(), and a
   * name-to-value map, exposed by valueMap().
   */
  public static final class GetBelraRaMetaDataVariables extends Operation.Variables {
    private final List<Integer> employeeIDs;

    private final Object startDate;

    private final Object endDate;

    /**
     * LinkedHashMap keeps the keys in insertion order, employeeIDs, startDate, endDate; transient
     * so it stays out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private and reached only after the query constructor's null checks. The list is
     * stored by reference, so later changes the caller makes to it show up in both the typed field
     * and the map.
     */
    GetBelraRaMetaDataVariables(List<Integer> employeeIDs, Object startDate, Object endDate) {
      this.employeeIDs = employeeIDs;
      this.startDate = startDate;
      this.endDate = endDate;
      this.valueMap.put("employeeIDs", employeeIDs);
      this.valueMap.put("startDate", startDate);
      this.valueMap.put("endDate", endDate);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as a JSON array of ints, for example employeeIDs [12, 40] becomes
          // "employeeIDs":[12,40]; an empty list yields an empty array.
          writer.writeList("employeeIDs", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (Integer $item : employeeIDs) {
                listItemWriter.writeInt($item);
              }
            }
          });
          // Both dates go through the adapter registered for DataType.DATE, so their text in the
          // request depends on that adapter, not on toString.
          writer.writeCustom("startDate", DataType.DATE, startDate);
          writer.writeCustom("endDate", DataType.DATE, endDate);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the live map; callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class GetBelraRaMetaDataData implements Operation.Data {
    /**
     * The argument map refers to the variables by name, so these names must match the keys in
     * GetBelraRaMetaDataVariables. The true flag marks the list as nullable, which is why the
     * constructor below does not reject null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forList("get_beatMetaData_by_empIDs_date_range", "get_beatMetaData_by_empIDs_date_range", new UnmodifiableMapBuilder<String, Object>(3)
        .put("employeeIDs", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "employeeIDs")
        .build())
        .put("startDate", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "startDate")
        .build())
        .put("endDate", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "endDate")
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * May be null, because FIELDS[0] is declared nullable and the constructor does not check it;
     * equals, hashCode and toString each handle that case.
     */
    final List<BelraRaMetaData2> beatMetaDataList;

    /**
     * Caches for toString and hashCode; since the field is final, a cached value stays valid as
     * long as the list contents are not changed after construction.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Stores the list by reference without copying and without a null check.
     */
    public GetBelraRaMetaDataData(List<BelraRaMetaData2> beatMetaDataList) {
      this.beatMetaDataList = beatMetaDataList;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          // Writes the list under the response key from FIELDS[0]; each element is written as a
          // nested object through its own marshaller.
          writer.writeList(FIELDS[0], beatMetaDataList, new ResponseWriter.ListWriter() {
            @Override
            public void write(List beatMetaDataList, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List from the callback is cast back. Every element is assumed to be a
              // BelraRaMetaData2.
              for (BelraRaMetaData2 $item : (List<BelraRaMetaData2>) beatMetaDataList) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    public List<BelraRaMetaData2> getBeatMetaDataList() {
      return this.beatMetaDataList;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetBelraRaMetaDataData) {
        GetBelraRaMetaDataData that = (GetBelraRaMetaDataData) o;
        // Null-aware comparison: two null lists are equal, a null and a non-null list are not,
        // otherwise List.equals compares elements in order with BelraRaMetaData2.equals.
        return ((this.beatMetaDataList == null) ? (that.beatMetaDataList == null) : this.beatMetaDataList.equals(that.beatMetaDataList));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed on the first call and then cached; if two threads race here they compute the same
      // value from the same final field, so the repeated write changes nothing.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Example: a null list gives 1 * 1000003 ^ 0 = 1000003; a non-null list XORs its own hash
        // into 1000003.
        h ^= (beatMetaDataList == null) ? 0 : beatMetaDataList.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      // Built once; the label in the text is the GraphQL response field name, not the Java field
      // name.
      if ($toString == null) {
        $toString = "Data{"
          + "get_beatMetaData_by_empIDs_date_range=" + beatMetaDataList
          + "}";
      }
      return $toString;
    }

    public static final class GetBelraRaMetaDataDataMapper implements ResponseFieldMapper<GetBelraRaMetaDataData> {
      /**
       * One nested mapper, reused for every element of the list.
       */
      final BelraRaMetaData2.BelraRaMetaDataMapper belraRaMetaDataMapper = new BelraRaMetaData2.BelraRaMetaDataMapper();

      @Override
      public GetBelraRaMetaDataData map(ResponseReader reader) {
        // Reads the nullable list at FIELDS[0]; for each element readObject opens the nested JSON
        // object and hands a reader scoped to it to BelraRaMetaDataMapper.
        final List<BelraRaMetaData2> beatMetaDataList = reader.readList(FIELDS[0], new ResponseReader.ListReader<BelraRaMetaData2>() {
          @Override
          public BelraRaMetaData2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<BelraRaMetaData2>() {
              @Override
              public BelraRaMetaData2 read(ResponseReader reader) {
                  return belraRaMetaDataMapper.map(reader);
              }
            });
          }
        });
        // The list from readList goes straight to the constructor, which accepts null.
        return new GetBelraRaMetaDataData(beatMetaDataList);
      }
    }
  }

  public static class BelraRaMetaData2 {
    /**
     * Entries built with ResponseField.forCustomType carry a DataType and are the only ones cast to ResponseField.CustomTypeField below.
     * Changing a field's builder kind without updating those casts breaks the cast at runtime.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("belraRaMetaDataID", "belraRaMetaDataID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forCustomType("beatID", "beatID", null, false, DataType.ID, Collections.emptyList()),
        ResponseField.forList("dates", "dates", null, true, Collections.emptyList()),
      ResponseField.forInt("employeeID", "employeeID", null, false, Collections.emptyList()),
      ResponseField.forCustomType("startDate", "startDate", null, false, DataType.DATE, Collections.emptyList()),
      ResponseField.forCustomType("endDate", "endDate", null, false, DataType.DATE, Collections.emptyList()),
      ResponseField.forBoolean("mon", "mon", null, false, Collections.emptyList()),
      ResponseField.forBoolean("tue", "tue", null, false, Collections.emptyList()),
      ResponseField.forBoolean("wed", "wed", null, false, Collections.emptyList()),
      ResponseField.forBoolean("thu", "thu", null, false, Collections.emptyList()),
      ResponseField.forBoolean("fri", "fri", null, false, Collections.emptyList()),
      ResponseField.forBoolean("sat", "sat", null, false, Collections.emptyList()),
      ResponseField.forBoolean("sun", "sun", null, false, Collections.emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList())
    };

    /**
     * Value of __typename from the response; the constructor requires it to be non-null.
     */
    final String typename;

    final String belraRaMetaDataId;

    final String beatId;

    /**
     * The only reference field allowed to be null; each element is whatever the DATE adapter
     * produced.
     */
    final List<Object> dates;

    /**
     * Primitive int, so it cannot hold null; the mapper unboxes the value read from the response
     * into it.
     */
    final int employeeId;

    final Object startDate;

    final Object endDate;

    final boolean mon;

    final boolean tue;

    final boolean wed;

    final boolean thu;

    final boolean fri;

    final boolean sat;

    final boolean sun;

    /**
     * Both timestamps come from the LONG custom scalar as boxed Long values, and the constructor
     * requires both to be non-null.
     */
    final Long createdTs;

    final Long lastModifiedTs;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Every reference argument except dates is checked for null, which matches the FIELDS entries
     * marked non-null; primitives need no check. Parameter order follows FIELDS order and the
     * mapper's reads.
     */
    public BelraRaMetaData2(String typename, String belraRaMetaDataId, String beatId, List<Object> dates, int employeeId, Object startDate, Object endDate, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat, boolean sun, Long createdTs, Long lastModifiedTs) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.belraRaMetaDataId = Utils.checkNotNull(belraRaMetaDataId, "belraRaMetaDataID == null");
      this.beatId = Utils.checkNotNull(beatId, "beatID == null");
      // No null check: dates is the one field declared nullable in FIELDS, at index 3.
      this.dates = dates;
      this.employeeId = employeeId;
      this.startDate = Utils.checkNotNull(startDate, "startDate == null");
      this.endDate = Utils.checkNotNull(endDate, "endDate == null");
      this.mon = mon;
      this.tue = tue;
      this.wed = wed;
      this.thu = thu;
      this.fri = fri;
      this.sat = sat;
      this.sun = sun;
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
    }

    public String getBeatId() {
      return this.beatId;
    }

    public String getBelraRaMetaDataId() {
      return this.belraRaMetaDataId;
    }

    public Long getCreatedTs() {
      return this.createdTs;
    }


    public List<Object> getDates() {
      return this.dates;
    }

    public Object getEndDate() {
      return this.endDate;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BelraRaMetaData2) {
        BelraRaMetaData2 that = (BelraRaMetaData2) o;
        // Fields other than dates are compared without null guards because the constructor ensures
        // they are non-null; dates uses the same null-aware pattern as GetBelraRaMetaDataData.
        return this.typename.equals(that.typename)
         && this.belraRaMetaDataId.equals(that.belraRaMetaDataId)
         && this.beatId.equals(that.beatId)
         && ((this.dates == null) ? (that.dates == null) : this.dates.equals(that.dates))
         && this.employeeId == that.employeeId
         && this.startDate.equals(that.startDate)
         && this.endDate.equals(that.endDate)
         && this.mon == that.mon
         && this.tue == that.tue
         && this.wed == that.wed
         && this.thu == that.thu
         && this.fri == that.fri
         && this.sat == that.sat
         && this.sun == that.sun
         && this.createdTs.equals(that.createdTs)
         && this.lastModifiedTs.equals(that.lastModifiedTs);
      }
      return false;
    }

    public boolean isFri() {
      return this.fri;
    }

    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    /**
     * Writes the sixteen fields in FIELDS order; each index here must line up with FIELDS, and the
     * CustomTypeField cast appears only at indices 1, 2, 5, 6, 14 and 15, the entries built with
     * forCustomType.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], belraRaMetaDataId);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], beatId);
          writer.writeList(FIELDS[3], dates, new ResponseWriter.ListWriter() {
            @Override
            public void write(List dates, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : dates) {
                  // Each list element is written through the DATE adapter, the same one the mapper
                  // uses when reading each item.
                  listItemWriter.writeCustom(DataType.DATE, $item);
              }
            }
          });
          writer.writeInt(FIELDS[4], employeeId);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], startDate);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], endDate);
          writer.writeBoolean(FIELDS[7], mon);
          writer.writeBoolean(FIELDS[8], tue);
          writer.writeBoolean(FIELDS[9], wed);
          writer.writeBoolean(FIELDS[10], thu);
          writer.writeBoolean(FIELDS[11], fri);
          writer.writeBoolean(FIELDS[12], sat);
          writer.writeBoolean(FIELDS[13], sun);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[14], createdTs);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[15], lastModifiedTs);
        }
      };
    }

    @Override
    public int hashCode() {
      // Chain of multiply-then-XOR over all sixteen fields in declaration order; int overflow
      // wraps as Java defines. First step: 1 * 1000003 = 1000003, then XOR with
      // typename.hashCode().
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= belraRaMetaDataId.hashCode();
        h *= 1000003;
        h ^= beatId.hashCode();
        h *= 1000003;
        h ^= (dates == null) ? 0 : dates.hashCode();
        h *= 1000003;
        // The int is XORed in directly, with no boxing.
        h ^= employeeId;
        h *= 1000003;
        h ^= startDate.hashCode();
        h *= 1000003;
        h ^= endDate.hashCode();
        h *= 1000003;
        // Boolean.hashCode is 1231 for true and 1237 for false, so each weekday flag changes the
        // result.
        h ^= Boolean.valueOf(mon).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(tue).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(wed).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(thu).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(fri).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(sat).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(sun).hashCode();
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public boolean isMon() {
      return this.mon;
    }

    public boolean isSat() {
      return this.sat;
    }

    public Object getStartDate() {
      return this.startDate;
    }


    public boolean isSun() {
      return this.sun;
    }

    public boolean isThu() {
      return this.thu;
    }

    public boolean isTue() {
      return this.tue;
    }

    public boolean isWed() {
      return this.wed;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label uses the GraphQL field name get_beatMetaData_by_empIDs_date_range rather than
        // the class name.
        $toString = "Get_beatMetaData_by_empIDs_date_range{"
          + "__typename=" + typename + ", "
          + "belraRaMetaDataID=" + belraRaMetaDataId + ", "
          + "beatID=" + beatId + ", "
          + "dates=" + dates + ", "
          + "employeeID=" + employeeId + ", "
          + "startDate=" + startDate + ", "
          + "endDate=" + endDate + ", "
          + "mon=" + mon + ", "
          + "tue=" + tue + ", "
          + "wed=" + wed + ", "
          + "thu=" + thu + ", "
          + "fri=" + fri + ", "
          + "sat=" + sat + ", "
          + "sun=" + sun + ", "
          + "createdTs=" + createdTs + ", "
          + "lastModifiedTs=" + lastModifiedTs
          + "}";
      }
      return $toString;
    }

    /**
     * Holds no state, so GetBelraRaMetaDataDataMapper shares one instance across all list items.
     */
    public static final class BelraRaMetaDataMapper implements ResponseFieldMapper<BelraRaMetaData2> {
      @Override
      public BelraRaMetaData2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The result of readCustomType is assigned to String, so the adapter for DataType.ID has
        // to return a String, or a ClassCastException is thrown at this assignment; the same holds
        // for beatID below.
        final String belraRaMetaDataId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String beatId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        // Items are read one at a time through the DATE adapter; a null list for the whole field
        // is passed on and accepted by the constructor.
        final List<Object> dates = reader.readList(FIELDS[3], new ResponseReader.ListReader<Object>() {
          @Override
          public Object read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readCustomType(DataType.DATE);
          }
        });
        // readInt returns a boxed value that is unboxed into int here, so a null employeeID fails
        // at this line with a NullPointerException rather than in the constructor.
        final int employeeId = reader.readInt(FIELDS[4]);
        final Object startDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final Object endDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
        // The same unboxing applies to each weekday flag read below.
        final boolean mon = reader.readBoolean(FIELDS[7]);
        final boolean tue = reader.readBoolean(FIELDS[8]);
        final boolean wed = reader.readBoolean(FIELDS[9]);
        final boolean thu = reader.readBoolean(FIELDS[10]);
        final boolean fri = reader.readBoolean(FIELDS[11]);
        final boolean sat = reader.readBoolean(FIELDS[12]);
        final boolean sun = reader.readBoolean(FIELDS[13]);
        // Assigned to Long, so the LONG adapter must return a Long; a null value is rejected by
        // the constructor's check.
        final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[14]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
        // Argument order mirrors the reads above; swapping two arguments of the same type, such as
        // startDate and endDate or two weekday flags, would still compile but store values in the
        // wrong fields.
        return new BelraRaMetaData2(typename, belraRaMetaDataId, beatId, dates, employeeId, startDate, endDate, mon, tue, wed, thu, fri, sat, sun, createdTs, lastModifiedTs);
      }
    }
  }
}
