/*
 * Defines one GraphQL query that fetches a single advance summary by its string ID, and the
 * immutable Java types that hold the response. A caller builds the query with an ID, which is
 * stored in Variables and written into the request body next to the QUERY_DOCUMENT text. Parsing
 * goes through SimpleOperationResponseParser, which calls responseFieldMapper(); the mappers then
 * descend from Data through AdvanceBySummary into authorization, conveyance, expense and
 * custom-field types, each reading the fields listed in its own selections array. Each response
 * type can also write itself back out through a marshaller that walks the same selections array.
 * Every response type caches its hash code and string form after the first call.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import static com.apollographql.apollo.api.internal.Utils.checkNotNull;
import static java.util.Collections.emptyList;
import static java.util.Collections.unmodifiableMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
import app.field.DataType;
import okio.ByteString;

/**
 * Data is used both as the raw parsed type and as the wrapped result type, so wrapData below can
 * return its argument unchanged. An instance holds only its Variables, so a query object can be
 * reused for repeated requests with the same ID.
 */
public final class GetAdvanceBySummaryQuery implements Query<GetAdvanceBySummaryQuery.Data, GetAdvanceBySummaryQuery.Data, GetAdvanceBySummaryQuery.Variables> {
  /**
   * The text is minified once, when the class is loaded, and the same string is returned by
   * queryDocument(). Every field named here must have a matching entry in some selections array
   * below, and the reverse, because the mappers only read what the selections list and the server
   * only returns what the document asks for. The single variable is declared as a non-null String,
   * which matches the null check in the constructor.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetAdvanceBySummaryID($advanceSummaryID: String!) {\n"
        + "  get_advance_by_summaryID(advanceSummaryID :$advanceSummaryID) {\n"
        + "    __typename\n"
        + "    advanceSummaryID\n"
        + "    fromDate\n"
        + "    toDate\n"
        + "    description\n"
        + "    type\n"
        + "    status\n"
        + "    createdTs\n"
        + "    lastModifiedTs\n"
        + "    newApprovalModel\n"
        + "    lastApprovedAmount\n"
        + "    authorizationInfo {\n"
        + "      __typename\n"
        + "      history {\n"
        + "        __typename\n"
        + "        comment\n"
        + "        rejectReason\n"
        + "        adminName\n"
        + "        itemAuthorizationInfo {\n"
        + "          __typename\n"
        + "          advanceExpenseID\n"
        + "          advanceConveyanceID\n"
        + "          allottedAmount\n"
        + "          status\n"
        + "        }\n"
        + "      }\n"
        + "      lastFullOrPartiallyApprovedAuthorizationInfo {\n"
        + "        __typename\n"
        + "        adminName\n"
        + "        timestamp\n"
        + "        lastModifiedTs\n"
        + "        comment\n"
        + "        itemAuthorizationInfo {\n"
        + "          __typename\n"
        + "          advanceExpenseID\n"
        + "          advanceConveyanceID\n"
        + "          allottedAmount\n"
        + "          status\n"
        + "        }\n"
        + "      }\n"
        + "      lastFullOrPartiallyApprovedAmount\n"
        + "      totalRequestedAmount\n"
        + "    }\n"
        + "    advanceConveyanceDetails {\n"
        + "      __typename\n"
        + "      advanceConveyanceID\n"
        + "      amountProposed\n"
        + "      mode\n"
        + "      distanceClaimed\n"
        + "      description\n"
        + "    }\n"
        + "    advanceExpenseDetails {\n"
        + "      __typename\n"
        + "      advanceExpenseID\n"
        + "      amountProposed\n"
        + "      description\n"
        + "      category\n"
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
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Shared by every instance; the name returned must stay equal to the operation name written in
   * QUERY_DOCUMENT.
   */
  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "GetAdvanceBySummaryID";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() always returns the same object
   * for a given query.
   */
  private final Variables variables;

  /**
   * Rejects a null ID here, before Variables is built, because the Variables constructor does no
   * check of its own and the query text declares the variable non-null.
   */
  public GetAdvanceBySummaryQuery(String advanceSummaryID) {
    checkNotNull(advanceSummaryID, "advanceSummaryID == null");
    this.variables = new Variables(advanceSummaryID);
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  /**
   * Returns a fixed identifier string that does not depend on the instance or its variables.
   */
  @Override
  public String operationId() {
    return "8b8b906b6fa69a58077dd67b4e580cd22e3cfddb14f1769592294e9c9adf71e4";
  }

  /**
   * All request-body overloads end in OperationRequestBodyComposer.compose with this query; the
   * two flags control whether the body is set up for persisted queries and whether the full query
   * text is included.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Uses the default flags of the other overloads: no automatic persisting, and the query text
   * always included.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same as the overload above but with ScalarTypeAdapters.DEFAULT, so any custom scalar in the
    // variables is written with the default adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The parser reads the JSON response and hands the data part to the mapper returned by
   * responseFieldMapper(); the adapters decide how the custom-type fields such as the dates and
   * long timestamps are turned into Java objects.
   */
  @Override
  public Response<GetAdvanceBySummaryQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetAdvanceBySummaryQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh okio Buffer so that ByteString input follows the same
    // BufferedSource path as streamed input.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetAdvanceBySummaryQuery.Data> parse(BufferedSource source) throws IOException {
    // Both no-adapter parse overloads fall back to ScalarTypeAdapters.DEFAULT; a response whose
    // custom scalars need other adapters must use the overloads that take them.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetAdvanceBySummaryQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * A new DataMapper is made on each call, and with it a fresh tree of nested mappers, so no
   * mapper state is shared between two parses.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * No conversion is needed because the parsed type and the result type are the same Data class.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  /**
   * Holds the single query variable in two forms: a map for code that wants named values, and a
   * marshaller that writes the same value into the request body.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered so that a map with several variables would keep the declared order; marked
     * transient so it is not part of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String advanceSummaryID;

    /**
     * Package-private and unchecked; within this file it is only reached through the query
     * constructor, which has already rejected a null ID.
     */
    Variables(String advanceSummaryID) {
      this.advanceSummaryID = advanceSummaryID;
      this.valueMap.put("advanceSummaryID", advanceSummaryID);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the ID as a plain string under the name "advanceSummaryID", which must match the
      // variable name used in QUERY_DOCUMENT and in the Data selections.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("advanceSummaryID", advanceSummaryID);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view each time, so callers cannot add or change variables through it.
      return unmodifiableMap(valueMap);
    }
  }

  /**
   * Root of the response: a single nullable AdvanceBySummary found under the
   * "get_advance_by_summaryID" key of the data object.
   */
  public static class Data implements Operation.Data {
    /**
     * The only selection passes the query variable as the field argument: the map says the
     * argument advanceSummaryID takes its value from the variable of the same name. The boolean
     * after the arguments marks the field as optional, which is why the result may be null.
     */
    static final ResponseField[] selections = new ResponseField[]{
      ResponseField.forObject("get_advance_by_summaryID", "get_advance_by_summaryID",
        new UnmodifiableMapBuilder(1)
          .put("advanceSummaryID", new UnmodifiableMapBuilder(2)
            .put("kind", "Variable")
            .put("variableName", "advanceSummaryID")
            .build()
          )
          .build(), true, emptyList()
      )
    };


    /**
     * May be null when the server returns no advance for the ID; the getter passes that null
     * through.
     */
    final AdvanceBySummary advanceBySummary;

    /**
     * Lazily built text from toString(); transient and volatile so it is skipped by serialization
     * and a value written by one thread is seen by others.
     */
    private transient volatile String stringCache;

    /**
     * Holds the hash once hashCodeComputed is true; read only after that flag has been checked.
     */
    private transient volatile int hashCodeCache;

    /**
     * Guards the cached hash; needed as a separate flag because any int, including 0, is a valid
     * hash and cannot mark "not yet computed".
     */
    private transient volatile boolean hashCodeComputed;

    public Data(AdvanceBySummary advanceBySummary) {
      this.advanceBySummary = advanceBySummary;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter $writer) {
          // Writes an explicit null for the field when there is no advance, rather than calling
          // marshaller() on a null reference.
          $writer.writeObject(selections[0], advanceBySummary != null ? advanceBySummary.marshaller() : null);
        }
      };
    }

    public AdvanceBySummary getAdvanceBySummaryID() {
      return this.advanceBySummary;
    }

    /**
     * Two Data objects are equal when both wrap null or when their advances are equal, which in
     * turn compares the whole nested tree.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.advanceBySummary == null) ? (that.advanceBySummary == null) : this.advanceBySummary.equals(that.advanceBySummary));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed on first use and then reused. With a null advance: h = 1 * 1000003 =
      // 1000003, then 1000003 XOR 0 stays 1000003, which is cached. Two threads may both compute
      // it at once; they get the same value, so the race does no harm.
      if (!hashCodeComputed) {
        int h = 1;
        h = h * 1000003;
        h ^= (advanceBySummary == null) ? 0 : advanceBySummary.hashCode();
        hashCodeCache = h;
        // The flag is written after the cached value, so with volatile fields a thread that sees
        // the flag as true also sees the finished hash.
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      // Built once and reused; the nested advance's own toString() is called here, and that one is
      // cached too.
      if (stringCache == null) {
        stringCache = "Data{"
          + "get_advance_by_summaryID=" + advanceBySummary
          + "}";
      }
      return stringCache;
    }

    /**
     * Turns the top-level response into Data by handing the nested object to
     * AdvanceBySummaryMapper.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created together with this DataMapper and reused for the one nested read per parse.
       */
      final AdvanceBySummary.AdvanceBySummaryMapper advanceBySummaryMapper = new AdvanceBySummary.AdvanceBySummaryMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The reader calls the inner ObjectReader only when the field holds an object; the result
        // is then passed to the Data constructor, null or not.
        final AdvanceBySummary advanceBySummary = reader.readObject(selections[0], new ResponseReader.ObjectReader<AdvanceBySummary>() {
          @Override
          public AdvanceBySummary read(ResponseReader reader) {
            return advanceBySummaryMapper.map(reader);
          }
        });
        return new Data(advanceBySummary);
      }
    }
  }

  /**
   * The advance summary itself. The constructor requires typename, ID, both dates, both timestamps
   * and authorizationInfo; description, the approval fields and the three detail lists may be
   * null, matching the optional flags in selections.
   */
  public static class AdvanceBySummary {
    /**
     * The order here is fixed: the marshaller and the mapper both address fields by index 0 to 14,
     * and entries made with forCustomType are later cast to CustomTypeField, so moving or
     * inserting an entry would shift every index after it.
     */
    static final ResponseField[] selections = new ResponseField[]{
      ResponseField.forString("__typename", "__typename", null, false, emptyList()),
      ResponseField.forCustomType("advanceSummaryID", "advanceSummaryID", null, false, DataType.ID, emptyList()),
      ResponseField.forCustomType("fromDate", "fromDate", null, false, DataType.DATE, emptyList()),
      ResponseField.forCustomType("toDate", "toDate", null, false, DataType.DATE, emptyList()),
      ResponseField.forString("description", "description", null, true, emptyList()),
      ResponseField.forInt("type", "type", null, false, emptyList()),
      ResponseField.forInt("status", "status", null, false, emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, emptyList()),
      ResponseField.forInt("newApprovalModel", "newApprovalModel", null, true, emptyList()),
      ResponseField.forDouble("lastApprovedAmount", "lastApprovedAmount", null, true, emptyList()),
      ResponseField.forObject("authorizationInfo", "authorizationInfo", null, false, emptyList()),
      ResponseField.forList("advanceConveyanceDetails", "advanceConveyanceDetails", null, true, emptyList()),
      ResponseField.forList("advanceExpenseDetails", "advanceExpenseDetails", null, true, emptyList()),
      ResponseField.forList("customFieldsComplex", "customFieldsComplex", null, true, emptyList())
    };

    final String typename;

    final String advanceSummaryID;

    /**
     * Typed as Object because the value is whatever the adapter for DataType.DATE yields; callers
     * must know that adapter to cast it.
     */
    final Object fromDate;

    final Object toDate;

    final String description;

    /**
     * Declared non-optional in selections, so the mapper unboxes the read value straight into this
     * primitive; a null from the server would fail there with a NullPointerException.
     */
    final int type;

    final int status;

    /**
     * Boxed even though required; the constructor's null check enforces the requirement that the
     * primitive type does not.
     */
    final Long createdTs;

    final Long lastModifiedTs;

    /**
     * Optional in selections, so it stays a boxed Integer to allow null.
     */
    final Integer newApprovalModel;

    final Double lastApprovedAmount;

    final AuthorizationInfo authorizationInfo;

    final List<AdvanceConveyanceDetail> advanceConveyanceDetails;

    final List<AdvanceExpenseDetail> advanceExpenseDetails;

    final List<CustomFieldsComplex> customFieldsComplex;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public AdvanceBySummary(String typename, String advanceSummaryID,
        Object fromDate, Object toDate, String description,
        int type, int status, Long createdTs, Long lastModifiedTs,
        Integer newApprovalModel, Double lastApprovedAmount,
        AuthorizationInfo authorizationInfo,
        List<AdvanceConveyanceDetail> advanceConveyanceDetails,
        List<AdvanceExpenseDetail> advanceExpenseDetails,
        List<CustomFieldsComplex> customFieldsComplex) {
      // The null checks follow the optional flags of selections: every field marked non-optional
      // and held as an object is checked here, so a response that omits one fails during mapping
      // rather than later.
      this.typename = checkNotNull(typename, "__typename == null");
      this.advanceSummaryID = checkNotNull(advanceSummaryID, "advanceSummaryID == null");
      this.fromDate = checkNotNull(fromDate, "fromDate == null");
      this.toDate = checkNotNull(toDate, "toDate == null");
      // Nullable fields are stored without checks, and the lists are kept as the same references
      // the caller passed in, so the cached hash and string assume they are not changed after
      // construction.
      this.description = description;
      this.type = type;
      this.status = status;
      this.createdTs = checkNotNull(createdTs, "createdTs == null");
      this.lastModifiedTs = checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.newApprovalModel = newApprovalModel;
      this.lastApprovedAmount = lastApprovedAmount;
      this.authorizationInfo = checkNotNull(authorizationInfo, "authorizationInfo == null");
      this.advanceConveyanceDetails = advanceConveyanceDetails;
      this.advanceExpenseDetails = advanceExpenseDetails;
      this.customFieldsComplex = customFieldsComplex;
    }

    public String getAdvanceSummaryID() {
      return this.advanceSummaryID;
    }

    public Object getFromDate() {
      return this.fromDate;
    }

    public Object getToDate() {
      return this.toDate;
    }

    public String getDescription() {
      return this.description;
    }

    public int getType() {
      return this.type;
    }

    public int getStatus() {
      return this.status;
    }

    public Long getCreatedTs() {
      return this.createdTs;
    }

    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    public Integer getNewApprovalModel() {
      return this.newApprovalModel;
    }

    public Double getLastApprovedAmount() {
      return this.lastApprovedAmount;
    }

    public AuthorizationInfo getAuthorizationInfo() {
      return this.authorizationInfo;
    }

    public List<AdvanceConveyanceDetail> getAdvanceConveyanceDetails() {
      return this.advanceConveyanceDetails;
    }

    public List<AdvanceExpenseDetail> getAdvanceExpenseDetails() {
      return this.advanceExpenseDetails;
    }

    public List<CustomFieldsComplex> getCustomFieldsComplex() {
      return this.customFieldsComplex;
    }

    /**
     * Writes the fields in selections order using the same indexes as the mapper, so a marshalled
     * object can be read back by AdvanceBySummaryMapper into an equal one.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter $writer) {
          $writer.writeString(selections[0], typename);
          // The cast holds because index 1 was made with forCustomType; the writer then uses the
          // scalar adapter for DataType.ID.
          $writer.writeCustom((ResponseField.CustomTypeField) selections[1], advanceSummaryID);
          $writer.writeCustom((ResponseField.CustomTypeField) selections[2], fromDate);
          $writer.writeCustom((ResponseField.CustomTypeField) selections[3], toDate);
          $writer.writeString(selections[4], description);
          $writer.writeInt(selections[5], type);
          $writer.writeInt(selections[6], status);
          $writer.writeCustom((ResponseField.CustomTypeField) selections[7], createdTs);
          $writer.writeCustom((ResponseField.CustomTypeField) selections[8], lastModifiedTs);
          $writer.writeInt(selections[9], newApprovalModel);
          $writer.writeDouble(selections[10], lastApprovedAmount);
          // No null guard is needed here because the constructor already rejected a null
          // authorizationInfo.
          $writer.writeObject(selections[11], authorizationInfo.marshaller());
          // Each list item is written through its own marshaller; the ListWriter receives the raw
          // list, which is why each item is cast back to its element type.
          $writer.writeList(selections[12], advanceConveyanceDetails, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((AdvanceConveyanceDetail) item).marshaller());
              }
            }
          });
          $writer.writeList(selections[13], advanceExpenseDetails, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((AdvanceExpenseDetail) item).marshaller());
              }
            }
          });
          $writer.writeList(selections[14], customFieldsComplex, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((CustomFieldsComplex) item).marshaller());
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
      if (o instanceof AdvanceBySummary) {
        AdvanceBySummary that = (AdvanceBySummary) o;
        // Required fields are compared with equals directly since the constructor made them
        // non-null; nullable ones use the null-safe form, and the two ints are compared with ==.
        // Lists compare element by element, so order matters.
        return this.typename.equals(that.typename)
         && this.advanceSummaryID.equals(that.advanceSummaryID)
         && this.fromDate.equals(that.fromDate)
         && this.toDate.equals(that.toDate)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && this.type == that.type
         && this.status == that.status
         && this.createdTs.equals(that.createdTs)
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && ((this.newApprovalModel == null) ? (that.newApprovalModel == null) : this.newApprovalModel.equals(that.newApprovalModel))
         && ((this.lastApprovedAmount == null) ? (that.lastApprovedAmount == null) : this.lastApprovedAmount.equals(that.lastApprovedAmount))
         && this.authorizationInfo.equals(that.authorizationInfo)
         && ((this.advanceConveyanceDetails == null) ? (that.advanceConveyanceDetails == null) : this.advanceConveyanceDetails.equals(that.advanceConveyanceDetails))
         && ((this.advanceExpenseDetails == null) ? (that.advanceExpenseDetails == null) : this.advanceExpenseDetails.equals(that.advanceExpenseDetails))
         && ((this.customFieldsComplex == null) ? (that.customFieldsComplex == null) : this.customFieldsComplex.equals(that.customFieldsComplex));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field in turn multiplies the running value by 1000003 and XORs in the field hash,
      // null counting as 0; it uses the same fields as equals, so equal objects always get equal
      // hashes.
      if (!hashCodeComputed) {
        int h = 1;
        h = h * 1000003;
        h ^= typename.hashCode();
        h = h * 1000003;
        h ^= advanceSummaryID.hashCode();
        h = h * 1000003;
        h ^= fromDate.hashCode();
        h = h * 1000003;
        h ^= toDate.hashCode();
        h = h * 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h = h * 1000003;
        // An int field is XORed in as its own value, for example type 3 flips the low two bits of
        // the running hash.
        h ^= type;
        h = h * 1000003;
        h ^= status;
        h = h * 1000003;
        h ^= createdTs.hashCode();
        h = h * 1000003;
        h ^= lastModifiedTs.hashCode();
        h = h * 1000003;
        h ^= (newApprovalModel == null) ? 0 : newApprovalModel.hashCode();
        h = h * 1000003;
        h ^= (lastApprovedAmount == null) ? 0 : lastApprovedAmount.hashCode();
        h = h * 1000003;
        h ^= authorizationInfo.hashCode();
        h = h * 1000003;
        h ^= (advanceConveyanceDetails == null) ? 0 : advanceConveyanceDetails.hashCode();
        h = h * 1000003;
        h ^= (advanceExpenseDetails == null) ? 0 : advanceExpenseDetails.hashCode();
        h = h * 1000003;
        h ^= (customFieldsComplex == null) ? 0 : customFieldsComplex.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        // Labelled with the response field name rather than the class name, so log output matches
        // the GraphQL field.
        stringCache = "Get_advance_by_summaryID{"
          + "__typename=" + typename + ", "
          + "advanceSummaryID=" + advanceSummaryID + ", "
          + "fromDate=" + fromDate + ", "
          + "toDate=" + toDate + ", "
          + "description=" + description + ", "
          + "type=" + type + ", "
          + "status=" + status + ", "
          + "createdTs=" + createdTs + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "newApprovalModel=" + newApprovalModel + ", "
          + "lastApprovedAmount=" + lastApprovedAmount + ", "
          + "authorizationInfo=" + authorizationInfo + ", "
          + "advanceConveyanceDetails=" + advanceConveyanceDetails + ", "
          + "advanceExpenseDetails=" + advanceExpenseDetails + ", "
          + "customFieldsComplex=" + customFieldsComplex
          + "}";
      }
      return stringCache;
    }

    /**
     * Holds one mapper per nested type, built once per AdvanceBySummaryMapper and reused for every
     * item of the nested lists.
     */
    public static final class AdvanceBySummaryMapper implements ResponseFieldMapper<AdvanceBySummary> {
      final AuthorizationInfo.AuthorizationInfoMapper authorizationInfoMapper = new AuthorizationInfo.AuthorizationInfoMapper();

      final AdvanceConveyanceDetail.AdvanceConveyanceDetailMapper advanceConveyanceDetailMapper = new AdvanceConveyanceDetail.AdvanceConveyanceDetailMapper();

      final AdvanceExpenseDetail.AdvanceExpenseDetailMapper advanceExpenseDetailMapper = new AdvanceExpenseDetail.AdvanceExpenseDetailMapper();

      final CustomFieldsComplex.CustomFieldsComplexMapper customFieldsComplexMapper = new CustomFieldsComplex.CustomFieldsComplexMapper();

      @Override
      public AdvanceBySummary map(ResponseReader reader) {
        final String typename = reader.readString(selections[0]);
        // readCustomType is generic, so the String type comes only from this assignment; it
        // matches because the adapter used for DataType.ID gives back a String.
        final String advanceSummaryID = reader.readCustomType((ResponseField.CustomTypeField) selections[1]);
        final Object fromDate = reader.readCustomType((ResponseField.CustomTypeField) selections[2]);
        final Object toDate = reader.readCustomType((ResponseField.CustomTypeField) selections[3]);
        final String description = reader.readString(selections[4]);
        // readInt returns a boxed Integer; assigning it to an int unboxes it, which is only safe
        // because the field is required.
        final int type = reader.readInt(selections[5]);
        final int status = reader.readInt(selections[6]);
        final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) selections[7]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) selections[8]);
        // Kept boxed so that a missing optional value stays null.
        final Integer newApprovalModel = reader.readInt(selections[9]);
        final Double lastApprovedAmount = reader.readDouble(selections[10]);
        // The authorization object is required, so a null result here makes the constructor below
        // reject the whole advance.
        final AuthorizationInfo authorizationInfo = reader.readObject(selections[11], new ResponseReader.ObjectReader<AuthorizationInfo>() {
          @Override
          public AuthorizationInfo read(ResponseReader reader) {
            return authorizationInfoMapper.map(reader);
          }
        });
        // For each element of the JSON array the list reader calls the item reader, which passes
        // the nested object to the shared conveyance mapper; a null array gives a null list.
        final List<AdvanceConveyanceDetail> advanceConveyanceDetails = reader.readList(selections[12], new ResponseReader.ListReader<AdvanceConveyanceDetail>() {
          @Override
          public AdvanceConveyanceDetail read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<AdvanceConveyanceDetail>() {
              @Override
              public AdvanceConveyanceDetail read(ResponseReader reader) {
                return advanceConveyanceDetailMapper.map(reader);
              }
            });
          }
        });
        // Works like the conveyance list above, but uses the expense mapper and the selection at
        // index 13.
        final List<AdvanceExpenseDetail> advanceExpenseDetails = reader.readList(selections[13], new ResponseReader.ListReader<AdvanceExpenseDetail>() {
          @Override
          public AdvanceExpenseDetail read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<AdvanceExpenseDetail>() {
              @Override
              public AdvanceExpenseDetail read(ResponseReader reader) {
                return advanceExpenseDetailMapper.map(reader);
              }
            });
          }
        });
        // The third list uses index 14 and the custom-field mapper.
        final List<CustomFieldsComplex> customFieldsComplex = reader.readList(selections[14], new ResponseReader.ListReader<CustomFieldsComplex>() {
          @Override
          public CustomFieldsComplex read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<CustomFieldsComplex>() {
              @Override
              public CustomFieldsComplex read(ResponseReader reader) {
                return customFieldsComplexMapper.map(reader);
              }
            });
          }
        });
        // Construction is the last step, so every required-field check in the constructor runs on
        // the fully read values.
        return new AdvanceBySummary(typename, advanceSummaryID, fromDate, toDate, description, type, status, createdTs, lastModifiedTs, newApprovalModel, lastApprovedAmount, authorizationInfo, advanceConveyanceDetails, advanceExpenseDetails, customFieldsComplex);
      }
    }
  }

  /**
   * Approval state of an advance: the past decisions, the latest full or partial approval with its
   * amount, and the total requested. Only typename is required; the other four may be null.
   */
  public static class AuthorizationInfo {
    /**
     * Indexes 0 to 4 are shared by the marshaller and the mapper; index 2 is an object and index 1
     * a list.
     */
    static final ResponseField[] selections = new ResponseField[]{
      ResponseField.forString("__typename", "__typename", null, false, emptyList()),
      ResponseField.forList("history", "history", null, true, emptyList()),
      ResponseField.forObject("lastFullOrPartiallyApprovedAuthorizationInfo", "lastFullOrPartiallyApprovedAuthorizationInfo", null, true, emptyList()),
      ResponseField.forDouble("lastFullOrPartiallyApprovedAmount", "lastFullOrPartiallyApprovedAmount", null, true, emptyList()),
      ResponseField.forDouble("totalRequestedAmount", "totalRequestedAmount", null, true, emptyList())
    };

    final String typename;

    final List<History> history;

    final LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo;

    final Double lastFullOrPartiallyApprovedAmount;

    final Double totalRequestedAmount;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public AuthorizationInfo(String typename, List<History> history,
        LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo,
        Double lastFullOrPartiallyApprovedAmount,
        Double totalRequestedAmount) {
      // Only typename is checked; an authorization with no history and no approval yet is valid.
      this.typename = checkNotNull(typename, "__typename == null");
      this.history = history;
      this.lastFullOrPartiallyApprovedAuthorizationInfo = lastFullOrPartiallyApprovedAuthorizationInfo;
      this.lastFullOrPartiallyApprovedAmount = lastFullOrPartiallyApprovedAmount;
      this.totalRequestedAmount = totalRequestedAmount;
    }

    public List<History> getHistory() {
      return this.history;
    }

    public LastFullOrPartiallyApprovedAuthorizationInfo getLastFullOrPartiallyApprovedAuthorizationInfo(
        ) {
      return this.lastFullOrPartiallyApprovedAuthorizationInfo;
    }

    public Double getLastFullOrPartiallyApprovedAmount() {
      return this.lastFullOrPartiallyApprovedAmount;
    }

    public Double getTotalRequestedAmount() {
      return this.totalRequestedAmount;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter $writer) {
          $writer.writeString(selections[0], typename);
          $writer.writeList(selections[1], history, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((History) item).marshaller());
              }
            }
          });
          // Writes null for the nested approval when none exists, since that field is optional.
          $writer.writeObject(selections[2], lastFullOrPartiallyApprovedAuthorizationInfo != null ? lastFullOrPartiallyApprovedAuthorizationInfo.marshaller() : null);
          $writer.writeDouble(selections[3], lastFullOrPartiallyApprovedAmount);
          $writer.writeDouble(selections[4], totalRequestedAmount);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AuthorizationInfo) {
        AuthorizationInfo that = (AuthorizationInfo) o;
        // Every field but typename can be null, so each uses the null-safe comparison; the history
        // lists must match in order.
        return this.typename.equals(that.typename)
         && ((this.history == null) ? (that.history == null) : this.history.equals(that.history))
         && ((this.lastFullOrPartiallyApprovedAuthorizationInfo == null) ? (that.lastFullOrPartiallyApprovedAuthorizationInfo == null) : this.lastFullOrPartiallyApprovedAuthorizationInfo.equals(that.lastFullOrPartiallyApprovedAuthorizationInfo))
         && ((this.lastFullOrPartiallyApprovedAmount == null) ? (that.lastFullOrPartiallyApprovedAmount == null) : this.lastFullOrPartiallyApprovedAmount.equals(that.lastFullOrPartiallyApprovedAmount))
         && ((this.totalRequestedAmount == null) ? (that.totalRequestedAmount == null) : this.totalRequestedAmount.equals(that.totalRequestedAmount));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h = h * 1000003;
        h ^= typename.hashCode();
        h = h * 1000003;
        h ^= (history == null) ? 0 : history.hashCode();
        h = h * 1000003;
        h ^= (lastFullOrPartiallyApprovedAuthorizationInfo == null) ? 0 : lastFullOrPartiallyApprovedAuthorizationInfo.hashCode();
        h = h * 1000003;
        h ^= (lastFullOrPartiallyApprovedAmount == null) ? 0 : lastFullOrPartiallyApprovedAmount.hashCode();
        h = h * 1000003;
        h ^= (totalRequestedAmount == null) ? 0 : totalRequestedAmount.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "AuthorizationInfo{"
          + "__typename=" + typename + ", "
          + "history=" + history + ", "
          + "lastFullOrPartiallyApprovedAuthorizationInfo=" + lastFullOrPartiallyApprovedAuthorizationInfo + ", "
          + "lastFullOrPartiallyApprovedAmount=" + lastFullOrPartiallyApprovedAmount + ", "
          + "totalRequestedAmount=" + totalRequestedAmount
          + "}";
      }
      return stringCache;
    }

    /**
     * Holds the History and LastFull mappers for the nested reads.
     */
    public static final class AuthorizationInfoMapper implements ResponseFieldMapper<AuthorizationInfo> {
      final History.HistoryMapper historyMapper = new History.HistoryMapper();

      final LastFullOrPartiallyApprovedAuthorizationInfo.LastFullOrPartiallyApprovedAuthorizationInfoMapper lastFullOrPartiallyApprovedAuthorizationInfoMapper = new LastFullOrPartiallyApprovedAuthorizationInfo.LastFullOrPartiallyApprovedAuthorizationInfoMapper();

      @Override
      public AuthorizationInfo map(ResponseReader reader) {
        final String typename = reader.readString(selections[0]);
        // Each element of the history array becomes a History through historyMapper; the list
        // keeps the server's order.
        final List<History> history = reader.readList(selections[1], new ResponseReader.ListReader<History>() {
          @Override
          public History read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<History>() {
              @Override
              public History read(ResponseReader reader) {
                return historyMapper.map(reader);
              }
            });
          }
        });
        // Reads the optional nested approval; a missing object stays null.
        final LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo = reader.readObject(selections[2], new ResponseReader.ObjectReader<LastFullOrPartiallyApprovedAuthorizationInfo>() {
          @Override
          public LastFullOrPartiallyApprovedAuthorizationInfo read(ResponseReader reader) {
            return lastFullOrPartiallyApprovedAuthorizationInfoMapper.map(reader);
          }
        });
        final Double lastFullOrPartiallyApprovedAmount = reader.readDouble(selections[3]);
        final Double totalRequestedAmount = reader.readDouble(selections[4]);
        return new AuthorizationInfo(typename, history, lastFullOrPartiallyApprovedAuthorizationInfo, lastFullOrPartiallyApprovedAmount, totalRequestedAmount);
      }
    }
  }

  /**
   * One recorded decision on an advance: an optional comment, reject reason, admin name and a list
   * of per-item outcomes.
   */
  public static class History {
    /**
     * Index 4 is a list of ItemAuthorizationInfo, not of ItemAuthorizationInfo1.
     */
    static final ResponseField[] selections = new ResponseField[]{
      ResponseField.forString("__typename", "__typename", null, false, emptyList()),
      ResponseField.forString("comment", "comment", null, true, emptyList()),
      ResponseField.forString("rejectReason", "rejectReason", null, true, emptyList()),
      ResponseField.forString("adminName", "adminName", null, true, emptyList()),
      ResponseField.forList("itemAuthorizationInfo", "itemAuthorizationInfo", null, true, emptyList())
    };

    final String typename;

    final String comment;

    final String rejectReason;

    final String adminName;

    final List<ItemAuthorizationInfo> itemAuthorizationInfo;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public History(String typename, String comment,
        String rejectReason, String adminName,
        List<ItemAuthorizationInfo> itemAuthorizationInfo) {
      // Only typename is required; all other values of a history entry may be null.
      this.typename = checkNotNull(typename, "__typename == null");
      this.comment = comment;
      this.rejectReason = rejectReason;
      this.adminName = adminName;
      this.itemAuthorizationInfo = itemAuthorizationInfo;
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

    public List<ItemAuthorizationInfo> getItemAuthorizationInfo() {
      return this.itemAuthorizationInfo;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter $writer) {
          $writer.writeString(selections[0], typename);
          $writer.writeString(selections[1], comment);
          $writer.writeString(selections[2], rejectReason);
          $writer.writeString(selections[3], adminName);
          // Each per-item outcome writes itself through its own marshaller.
          $writer.writeList(selections[4], itemAuthorizationInfo, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((ItemAuthorizationInfo) item).marshaller());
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
      if (o instanceof History) {
        History that = (History) o;
        // Entries with the same values are equal regardless of identity; the item lists compare in
        // order.
        return this.typename.equals(that.typename)
         && ((this.comment == null) ? (that.comment == null) : this.comment.equals(that.comment))
         && ((this.rejectReason == null) ? (that.rejectReason == null) : this.rejectReason.equals(that.rejectReason))
         && ((this.adminName == null) ? (that.adminName == null) : this.adminName.equals(that.adminName))
         && ((this.itemAuthorizationInfo == null) ? (that.itemAuthorizationInfo == null) : this.itemAuthorizationInfo.equals(that.itemAuthorizationInfo));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h = h * 1000003;
        h ^= typename.hashCode();
        h = h * 1000003;
        h ^= (comment == null) ? 0 : comment.hashCode();
        h = h * 1000003;
        h ^= (rejectReason == null) ? 0 : rejectReason.hashCode();
        h = h * 1000003;
        h ^= (adminName == null) ? 0 : adminName.hashCode();
        h = h * 1000003;
        h ^= (itemAuthorizationInfo == null) ? 0 : itemAuthorizationInfo.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "History{"
          + "__typename=" + typename + ", "
          + "comment=" + comment + ", "
          + "rejectReason=" + rejectReason + ", "
          + "adminName=" + adminName + ", "
          + "itemAuthorizationInfo=" + itemAuthorizationInfo
          + "}";
      }
      return stringCache;
    }

    /**
     * Builds one History per array element with a shared ItemAuthorizationInfoMapper.
     */
    public static final class HistoryMapper implements ResponseFieldMapper<History> {
      final ItemAuthorizationInfo.ItemAuthorizationInfoMapper itemAuthorizationInfoMapper = new ItemAuthorizationInfo.ItemAuthorizationInfoMapper();

      @Override
      public History map(ResponseReader reader) {
        final String typename = reader.readString(selections[0]);
        final String comment = reader.readString(selections[1]);
        final String rejectReason = reader.readString(selections[2]);
        final String adminName = reader.readString(selections[3]);
        // Reads the per-item outcomes in array order, each through itemAuthorizationInfoMapper.
        final List<ItemAuthorizationInfo> itemAuthorizationInfo = reader.readList(selections[4], new ResponseReader.ListReader<ItemAuthorizationInfo>() {
          @Override
          public ItemAuthorizationInfo read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ItemAuthorizationInfo>() {
              @Override
              public ItemAuthorizationInfo read(ResponseReader reader) {
                return itemAuthorizationInfoMapper.map(reader);
              }
            });
          }
        });
        return new History(typename, comment, rejectReason, adminName, itemAuthorizationInfo);
      }
    }
  }

  /**
   * Outcome for one item inside a history entry: the expense ID or the conveyance ID, the amount
   * allotted and a required int status.
   */
  public static class ItemAuthorizationInfo {
    /**
     * Both IDs are optional; judging only by the fields, an entry may name an expense, a
     * conveyance, or neither.
     */
    static final ResponseField[] selections = new ResponseField[]{
      ResponseField.forString("__typename", "__typename", null, false, emptyList()),
      ResponseField.forString("advanceExpenseID", "advanceExpenseID", null, true, emptyList()),
      ResponseField.forString("advanceConveyanceID", "advanceConveyanceID", null, true, emptyList()),
      ResponseField.forDouble("allottedAmount", "allottedAmount", null, true, emptyList()),
      ResponseField.forInt("status", "status", null, false, emptyList())
    };

    final String typename;

    final String advanceExpenseID;

    final String advanceConveyanceID;

    final Double allottedAmount;

    final int status;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public ItemAuthorizationInfo(String typename, String advanceExpenseID,
        String advanceConveyanceID, Double allottedAmount, int status) {
      // Only typename is checked; the int status cannot be null in Java.
      this.typename = checkNotNull(typename, "__typename == null");
      this.advanceExpenseID = advanceExpenseID;
      this.advanceConveyanceID = advanceConveyanceID;
      this.allottedAmount = allottedAmount;
      this.status = status;
    }

    public String getAdvanceExpenseID() {
      return this.advanceExpenseID;
    }

    public String getAdvanceConveyanceID() {
      return this.advanceConveyanceID;
    }

    public Double getAllottedAmount() {
      return this.allottedAmount;
    }

    public int getStatus() {
      return this.status;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter $writer) {
          $writer.writeString(selections[0], typename);
          $writer.writeString(selections[1], advanceExpenseID);
          $writer.writeString(selections[2], advanceConveyanceID);
          $writer.writeDouble(selections[3], allottedAmount);
          $writer.writeInt(selections[4], status);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Uses instanceof on this exact class, so an ItemAuthorizationInfo1 with the same values is
      // never equal to an ItemAuthorizationInfo.
      if (o instanceof ItemAuthorizationInfo) {
        ItemAuthorizationInfo that = (ItemAuthorizationInfo) o;
        return this.typename.equals(that.typename)
         && ((this.advanceExpenseID == null) ? (that.advanceExpenseID == null) : this.advanceExpenseID.equals(that.advanceExpenseID))
         && ((this.advanceConveyanceID == null) ? (that.advanceConveyanceID == null) : this.advanceConveyanceID.equals(that.advanceConveyanceID))
         && ((this.allottedAmount == null) ? (that.allottedAmount == null) : this.allottedAmount.equals(that.allottedAmount))
         && this.status == that.status;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h = h * 1000003;
        h ^= typename.hashCode();
        h = h * 1000003;
        h ^= (advanceExpenseID == null) ? 0 : advanceExpenseID.hashCode();
        h = h * 1000003;
        h ^= (advanceConveyanceID == null) ? 0 : advanceConveyanceID.hashCode();
        h = h * 1000003;
        h ^= (allottedAmount == null) ? 0 : allottedAmount.hashCode();
        h = h * 1000003;
        // Status goes in last, XORed as its raw int value.
        h ^= status;
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "ItemAuthorizationInfo{"
          + "__typename=" + typename + ", "
          + "advanceExpenseID=" + advanceExpenseID + ", "
          + "advanceConveyanceID=" + advanceConveyanceID + ", "
          + "allottedAmount=" + allottedAmount + ", "
          + "status=" + status
          + "}";
      }
      return stringCache;
    }

    public static final class ItemAuthorizationInfoMapper implements ResponseFieldMapper<ItemAuthorizationInfo> {
      @Override
      public ItemAuthorizationInfo map(ResponseReader reader) {
        final String typename = reader.readString(selections[0]);
        final String advanceExpenseID = reader.readString(selections[1]);
        final String advanceConveyanceID = reader.readString(selections[2]);
        final Double allottedAmount = reader.readDouble(selections[3]);
        // Unboxed into an int because status is required; a null would throw while unboxing.
        final int status = reader.readInt(selections[4]);
        return new ItemAuthorizationInfo(typename, advanceExpenseID, advanceConveyanceID, allottedAmount, status);
      }
    }
  }

  /**
   * The latest full or partial approval, when there is one: admin name, comment, two required long
   * timestamps and per-item outcomes of the ItemAuthorizationInfo1 type.
   */
  public static class LastFullOrPartiallyApprovedAuthorizationInfo {
    /**
     * Indexes 2 and 3 are custom types for DataType.LONG and are cast to CustomTypeField in the
     * marshaller and the mapper.
     */
    static final ResponseField[] selections = new ResponseField[]{
      ResponseField.forString("__typename", "__typename", null, false, emptyList()),
      ResponseField.forString("adminName", "adminName", null, true, emptyList()),
      ResponseField.forCustomType("timestamp", "timestamp", null, false, DataType.LONG, emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, emptyList()),
      ResponseField.forString("comment", "comment", null, true, emptyList()),
      ResponseField.forList("itemAuthorizationInfo", "itemAuthorizationInfo", null, true, emptyList())
    };

    final String typename;

    final String adminName;

    final Long timestamp;

    final Long lastModifiedTs;

    final String comment;

    final List<ItemAuthorizationInfo1> itemAuthorizationInfo;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public LastFullOrPartiallyApprovedAuthorizationInfo(String typename,
        String adminName, Long timestamp, Long lastModifiedTs,
        String comment,
        List<ItemAuthorizationInfo1> itemAuthorizationInfo) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.adminName = adminName;
      // Both timestamps are required and checked here, which also makes the direct equals and
      // hashCode calls on them safe.
      this.timestamp = checkNotNull(timestamp, "timestamp == null");
      this.lastModifiedTs = checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.comment = comment;
      this.itemAuthorizationInfo = itemAuthorizationInfo;
    }

    public List<ItemAuthorizationInfo1> getItemAuthorizationInfo() {
      return this.itemAuthorizationInfo;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter $writer) {
          $writer.writeString(selections[0], typename);
          $writer.writeString(selections[1], adminName);
          // Written through the custom-type adapter, the same path the mapper uses to read them.
          $writer.writeCustom((ResponseField.CustomTypeField) selections[2], timestamp);
          $writer.writeCustom((ResponseField.CustomTypeField) selections[3], lastModifiedTs);
          $writer.writeString(selections[4], comment);
          $writer.writeList(selections[5], itemAuthorizationInfo, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((ItemAuthorizationInfo1) item).marshaller());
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
      if (o instanceof LastFullOrPartiallyApprovedAuthorizationInfo) {
        LastFullOrPartiallyApprovedAuthorizationInfo that = (LastFullOrPartiallyApprovedAuthorizationInfo) o;
        // The two timestamps are compared directly because they can never be null.
        return this.typename.equals(that.typename)
         && ((this.adminName == null) ? (that.adminName == null) : this.adminName.equals(that.adminName))
         && this.timestamp.equals(that.timestamp)
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && ((this.comment == null) ? (that.comment == null) : this.comment.equals(that.comment))
         && ((this.itemAuthorizationInfo == null) ? (that.itemAuthorizationInfo == null) : this.itemAuthorizationInfo.equals(that.itemAuthorizationInfo));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h = h * 1000003;
        h ^= typename.hashCode();
        h = h * 1000003;
        h ^= (adminName == null) ? 0 : adminName.hashCode();
        h = h * 1000003;
        h ^= timestamp.hashCode();
        h = h * 1000003;
        h ^= lastModifiedTs.hashCode();
        h = h * 1000003;
        h ^= (comment == null) ? 0 : comment.hashCode();
        h = h * 1000003;
        h ^= (itemAuthorizationInfo == null) ? 0 : itemAuthorizationInfo.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "LastFullOrPartiallyApprovedAuthorizationInfo{"
          + "__typename=" + typename + ", "
          + "adminName=" + adminName + ", "
          + "timestamp=" + timestamp + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "comment=" + comment + ", "
          + "itemAuthorizationInfo=" + itemAuthorizationInfo
          + "}";
      }
      return stringCache;
    }

    public static final class LastFullOrPartiallyApprovedAuthorizationInfoMapper implements ResponseFieldMapper<LastFullOrPartiallyApprovedAuthorizationInfo> {
      /**
       * Holds the mapper for the ItemAuthorizationInfo1 list.
       */
      final ItemAuthorizationInfo1.ItemAuthorizationInfo1Mapper itemAuthorizationInfo1Mapper = new ItemAuthorizationInfo1.ItemAuthorizationInfo1Mapper();

      @Override
      public LastFullOrPartiallyApprovedAuthorizationInfo map(ResponseReader reader) {
        final String typename = reader.readString(selections[0]);
        final String adminName = reader.readString(selections[1]);
        // The Long type comes from the assignment, so the adapter for DataType.LONG must yield a
        // Long.
        final Long timestamp = reader.readCustomType((ResponseField.CustomTypeField) selections[2]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) selections[3]);
        final String comment = reader.readString(selections[4]);
        // Reads the per-item outcomes into ItemAuthorizationInfo1 objects, in array order.
        final List<ItemAuthorizationInfo1> itemAuthorizationInfo = reader.readList(selections[5], new ResponseReader.ListReader<ItemAuthorizationInfo1>() {
          @Override
          public ItemAuthorizationInfo1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ItemAuthorizationInfo1>() {
              @Override
              public ItemAuthorizationInfo1 read(ResponseReader reader) {
                return itemAuthorizationInfo1Mapper.map(reader);
              }
            });
          }
        });
        return new LastFullOrPartiallyApprovedAuthorizationInfo(typename, adminName, timestamp, lastModifiedTs, comment, itemAuthorizationInfo);
      }
    }
  }

  /**
   * Same fields and rules as ItemAuthorizationInfo, but used inside the latest-approval object;
   * being a separate class, the two never compare equal to each other.
   */
  public static class ItemAuthorizationInfo1 {
    static final ResponseField[] selections = new ResponseField[]{
      ResponseField.forString("__typename", "__typename", null, false, emptyList()),
      ResponseField.forString("advanceExpenseID", "advanceExpenseID", null, true, emptyList()),
      ResponseField.forString("advanceConveyanceID", "advanceConveyanceID", null, true, emptyList()),
      ResponseField.forDouble("allottedAmount", "allottedAmount", null, true, emptyList()),
      ResponseField.forInt("status", "status", null, false, emptyList())
    };

    final String typename;

    final String advanceExpenseID;

    final String advanceConveyanceID;

    final Double allottedAmount;

    final int status;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public ItemAuthorizationInfo1(String typename, String advanceExpenseID,
        String advanceConveyanceID, Double allottedAmount, int status) {
      // Only typename is checked; the IDs and the amount may be null.
      this.typename = checkNotNull(typename, "__typename == null");
      this.advanceExpenseID = advanceExpenseID;
      this.advanceConveyanceID = advanceConveyanceID;
      this.allottedAmount = allottedAmount;
      this.status = status;
    }

    public String getAdvanceExpenseID() {
      return this.advanceExpenseID;
    }

    public String getAdvanceConveyanceID() {
      return this.advanceConveyanceID;
    }

    public Double getAllottedAmount() {
      return this.allottedAmount;
    }

    /**
     * Writes the fields in index order, matching ItemAuthorizationInfo1Mapper.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter $writer) {
          $writer.writeString(selections[0], typename);
          $writer.writeString(selections[1], advanceExpenseID);
          $writer.writeString(selections[2], advanceConveyanceID);
          $writer.writeDouble(selections[3], allottedAmount);
          $writer.writeInt(selections[4], status);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Compares the nullable IDs and amount null-safely and the int status with ==.
      if (o instanceof ItemAuthorizationInfo1) {
        ItemAuthorizationInfo1 that = (ItemAuthorizationInfo1) o;
        return this.typename.equals(that.typename)
         && ((this.advanceExpenseID == null) ? (that.advanceExpenseID == null) : this.advanceExpenseID.equals(that.advanceExpenseID))
         && ((this.advanceConveyanceID == null) ? (that.advanceConveyanceID == null) : this.advanceConveyanceID.equals(that.advanceConveyanceID))
         && ((this.allottedAmount == null) ? (that.allottedAmount == null) : this.allottedAmount.equals(that.allottedAmount))
         && this.status == that.status;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same hash scheme as the other types: start at 1, multiply by 1000003 for each field, XOR
      // in its hash.
      if (!hashCodeComputed) {
        int h = 1;
        h = h * 1000003;
        h ^= typename.hashCode();
        h = h * 1000003;
        h ^= (advanceExpenseID == null) ? 0 : advanceExpenseID.hashCode();
        h = h * 1000003;
        h ^= (advanceConveyanceID == null) ? 0 : advanceConveyanceID.hashCode();
        h = h * 1000003;
        h ^= (allottedAmount == null) ? 0 : allottedAmount.hashCode();
        h = h * 1000003;
        h ^= status;
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "ItemAuthorizationInfo1{"
          + "__typename=" + typename + ", "
          + "advanceExpenseID=" + advanceExpenseID + ", "
          + "advanceConveyanceID=" + advanceConveyanceID + ", "
          + "allottedAmount=" + allottedAmount + ", "
          + "status=" + status
          + "}";
      }
      return stringCache;
    }

    public static final class ItemAuthorizationInfo1Mapper implements ResponseFieldMapper<ItemAuthorizationInfo1> {
      @Override
      public ItemAuthorizationInfo1 map(ResponseReader reader) {
        final String typename = reader.readString(selections[0]);
        final String advanceExpenseID = reader.readString(selections[1]);
        final String advanceConveyanceID = reader.readString(selections[2]);
        final Double allottedAmount = reader.readDouble(selections[3]);
        // Unboxed into an int because status is required.
        final int status = reader.readInt(selections[4]);
        return new ItemAuthorizationInfo1(typename, advanceExpenseID, advanceConveyanceID, allottedAmount, status);
      }
    }
  }

  /**
   * One custom field of the advance: a required ID, up to three string values, a list of selected
   * option ints and a list of selected value pairs.
   */
  public static class CustomFieldsComplex {
    /**
     * Index 1 is a DataType.ID custom type; indexes 5 and 6 are lists, one of ints and one of
     * objects.
     */
    static final ResponseField[] selections = new ResponseField[]{
      ResponseField.forString("__typename", "__typename", null, false, emptyList()),
      ResponseField.forCustomType("fieldID", "fieldID", null, false, DataType.ID, emptyList()),
      ResponseField.forString("fieldValue", "fieldValue", null, true, emptyList()),
      ResponseField.forString("fieldValue2", "fieldValue2", null, true, emptyList()),
      ResponseField.forString("fieldValue3", "fieldValue3", null, true, emptyList()),
      ResponseField.forList("selectedOptions", "selectedOptions", null, true, emptyList()),
      ResponseField.forList("selectedFieldValues", "selectedFieldValues", null, true, emptyList())
    };

    final String typename;

    final String fieldID;

    final String fieldValue;

    final String fieldValue2;

    final String fieldValue3;

    /**
     * May be null, and when present holds boxed Integers, read one by one with readInt.
     */
    final List<Integer> selectedOptions;

    final List<SelectedFieldValue> selectedFieldValues;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public CustomFieldsComplex(String typename, String fieldID,
        String fieldValue, String fieldValue2, String fieldValue3,
        List<Integer> selectedOptions,
        List<SelectedFieldValue> selectedFieldValues) {
      this.typename = checkNotNull(typename, "__typename == null");
      // Both typename and fieldID are required; every value field may be null.
      this.fieldID = checkNotNull(fieldID, "fieldID == null");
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
        public void marshal(ResponseWriter $writer) {
          $writer.writeString(selections[0], typename);
          $writer.writeCustom((ResponseField.CustomTypeField) selections[1], fieldID);
          $writer.writeString(selections[2], fieldValue);
          $writer.writeString(selections[3], fieldValue2);
          $writer.writeString(selections[4], fieldValue3);
          // Each option is written as a scalar int, not as an object, so no nested marshaller is
          // involved.
          $writer.writeList(selections[5], selectedOptions, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // The cast assumes every item is an Integer; a list holding another type would
                // fail with a ClassCastException here.
                listItemWriter.writeInt(((Integer) item));
              }
            }
          });
          $writer.writeList(selections[6], selectedFieldValues, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((SelectedFieldValue) item).marshaller());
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
      if (o instanceof CustomFieldsComplex) {
        CustomFieldsComplex that = (CustomFieldsComplex) o;
        // Options and value pairs must match in order, since List.equals compares position by
        // position.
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
        h = h * 1000003;
        h ^= typename.hashCode();
        h = h * 1000003;
        h ^= fieldID.hashCode();
        h = h * 1000003;
        h ^= (fieldValue == null) ? 0 : fieldValue.hashCode();
        h = h * 1000003;
        h ^= (fieldValue2 == null) ? 0 : fieldValue2.hashCode();
        h = h * 1000003;
        h ^= (fieldValue3 == null) ? 0 : fieldValue3.hashCode();
        h = h * 1000003;
        h ^= (selectedOptions == null) ? 0 : selectedOptions.hashCode();
        h = h * 1000003;
        h ^= (selectedFieldValues == null) ? 0 : selectedFieldValues.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "CustomFieldsComplex{"
          + "__typename=" + typename + ", "
          + "fieldID=" + fieldID + ", "
          + "fieldValue=" + fieldValue + ", "
          + "fieldValue2=" + fieldValue2 + ", "
          + "fieldValue3=" + fieldValue3 + ", "
          + "selectedOptions=" + selectedOptions + ", "
          + "selectedFieldValues=" + selectedFieldValues
          + "}";
      }
      return stringCache;
    }

    /**
     * Holds the mapper for the nested value pairs.
     */
    public static final class CustomFieldsComplexMapper implements ResponseFieldMapper<CustomFieldsComplex> {
      final SelectedFieldValue.SelectedFieldValueMapper selectedFieldValueMapper = new SelectedFieldValue.SelectedFieldValueMapper();

      @Override
      public CustomFieldsComplex map(ResponseReader reader) {
        final String typename = reader.readString(selections[0]);
        final String fieldID = reader.readCustomType((ResponseField.CustomTypeField) selections[1]);
        final String fieldValue = reader.readString(selections[2]);
        final String fieldValue2 = reader.readString(selections[3]);
        final String fieldValue3 = reader.readString(selections[4]);
        // Scalar list: each element is read directly as an Integer without an object reader.
        final List<Integer> selectedOptions = reader.readList(selections[5], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readInt();
          }
        });
        // Each element of the value-pair array is mapped through the shared SelectedFieldValue
        // mapper.
        final List<SelectedFieldValue> selectedFieldValues = reader.readList(selections[6], new ResponseReader.ListReader<SelectedFieldValue>() {
          @Override
          public SelectedFieldValue read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SelectedFieldValue>() {
              @Override
              public SelectedFieldValue read(ResponseReader reader) {
                return selectedFieldValueMapper.map(reader);
              }
            });
          }
        });
        return new CustomFieldsComplex(typename, fieldID, fieldValue, fieldValue2, fieldValue3, selectedOptions, selectedFieldValues);
      }
    }
  }

  /**
   * One chosen value of a custom field, holding up to two strings.
   */
  public static class SelectedFieldValue {
    static final ResponseField[] selections = new ResponseField[]{
      ResponseField.forString("__typename", "__typename", null, false, emptyList()),
      ResponseField.forString("fieldValue", "fieldValue", null, true, emptyList()),
      ResponseField.forString("fieldValue2", "fieldValue2", null, true, emptyList())
    };

    final String typename;

    final String fieldValue;

    final String fieldValue2;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public SelectedFieldValue(String typename, String fieldValue,
        String fieldValue2) {
      // Only typename is required; both values may be null.
      this.typename = checkNotNull(typename, "__typename == null");
      this.fieldValue = fieldValue;
      this.fieldValue2 = fieldValue2;
    }

    public String getFieldValue() {
      return this.fieldValue;
    }

    public String getFieldValue2() {
      return this.fieldValue2;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter $writer) {
          $writer.writeString(selections[0], typename);
          $writer.writeString(selections[1], fieldValue);
          $writer.writeString(selections[2], fieldValue2);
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
        // Two pairs are equal when typename matches and both values match, null matching null.
        return this.typename.equals(that.typename)
         && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue))
         && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // For typename "A" (hash 65) the running value is 1000003 XOR 65 = 999938 before the next
        // multiply; later steps overflow and wrap, as int arithmetic does.
        int h = 1;
        h = h * 1000003;
        h ^= typename.hashCode();
        h = h * 1000003;
        h ^= (fieldValue == null) ? 0 : fieldValue.hashCode();
        h = h * 1000003;
        h ^= (fieldValue2 == null) ? 0 : fieldValue2.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "SelectedFieldValue{"
          + "__typename=" + typename + ", "
          + "fieldValue=" + fieldValue + ", "
          + "fieldValue2=" + fieldValue2
          + "}";
      }
      return stringCache;
    }

    /**
     * Reads the three strings in index order and builds the pair.
     */
    public static final class SelectedFieldValueMapper implements ResponseFieldMapper<SelectedFieldValue> {
      @Override
      public SelectedFieldValue map(ResponseReader reader) {
        final String typename = reader.readString(selections[0]);
        final String fieldValue = reader.readString(selections[1]);
        final String fieldValue2 = reader.readString(selections[2]);
        return new SelectedFieldValue(typename, fieldValue, fieldValue2);
      }
    }
  }

  /**
   * One conveyance item of the advance: required ID, proposed amount and int mode, optional
   * distance and description.
   */
  public static class AdvanceConveyanceDetail {
    /**
     * amountProposed and mode are marked non-optional, which is why they are held as primitives.
     */
    static final ResponseField[] selections = new ResponseField[]{
      ResponseField.forString("__typename", "__typename", null, false, emptyList()),
      ResponseField.forCustomType("advanceConveyanceID", "advanceConveyanceID", null, false, DataType.ID, emptyList()),
      ResponseField.forDouble("amountProposed", "amountProposed", null, false, emptyList()),
      ResponseField.forInt("mode", "mode", null, false, emptyList()),
      ResponseField.forDouble("distanceClaimed", "distanceClaimed", null, true, emptyList()),
      ResponseField.forString("description", "description", null, true, emptyList())
    };

    final String typename;

    final String advanceConveyanceID;

    /**
     * A primitive double, so it can never be null; the mapper unboxes the read value into it.
     */
    final double amountProposed;

    final int mode;

    final Double distanceClaimed;

    final String description;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public AdvanceConveyanceDetail(String typename,
        String advanceConveyanceID, double amountProposed, int mode,
        Double distanceClaimed, String description) {
      this.typename = checkNotNull(typename, "__typename == null");
      // The ID is required and checked; the primitives need no check.
      this.advanceConveyanceID = checkNotNull(advanceConveyanceID, "advanceConveyanceID == null");
      this.amountProposed = amountProposed;
      this.mode = mode;
      this.distanceClaimed = distanceClaimed;
      this.description = description;
    }

    public String getAdvanceConveyanceID() {
      return this.advanceConveyanceID;
    }

    public double getAmountProposed() {
      return this.amountProposed;
    }

    public int getMode() {
      return this.mode;
    }

    public Double getDistanceClaimed() {
      return this.distanceClaimed;
    }

    public String getDescription() {
      return this.description;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter $writer) {
          $writer.writeString(selections[0], typename);
          $writer.writeCustom((ResponseField.CustomTypeField) selections[1], advanceConveyanceID);
          // The primitive is boxed for the writer; distanceClaimed on the line after may be null
          // and is passed as is.
          $writer.writeDouble(selections[2], amountProposed);
          $writer.writeInt(selections[3], mode);
          $writer.writeDouble(selections[4], distanceClaimed);
          $writer.writeString(selections[5], description);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AdvanceConveyanceDetail) {
        AdvanceConveyanceDetail that = (AdvanceConveyanceDetail) o;
        // The amount is compared by its bit pattern, so NaN equals NaN while 0.0 and -0.0 are not
        // equal, which keeps equals in line with the Double hash used below.
        return this.typename.equals(that.typename)
         && this.advanceConveyanceID.equals(that.advanceConveyanceID)
         && Double.doubleToLongBits(this.amountProposed) == Double.doubleToLongBits(that.amountProposed)
         && this.mode == that.mode
         && ((this.distanceClaimed == null) ? (that.distanceClaimed == null) : this.distanceClaimed.equals(that.distanceClaimed))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h = h * 1000003;
        h ^= typename.hashCode();
        h = h * 1000003;
        h ^= advanceConveyanceID.hashCode();
        h = h * 1000003;
        // Double.hashCode is built from the same bits as the equals check, so two amounts that are
        // equal there always hash alike.
        h ^= Double.valueOf(amountProposed).hashCode();
        h = h * 1000003;
        h ^= mode;
        h = h * 1000003;
        h ^= (distanceClaimed == null) ? 0 : distanceClaimed.hashCode();
        h = h * 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "AdvanceConveyanceDetail{"
          + "__typename=" + typename + ", "
          + "advanceConveyanceID=" + advanceConveyanceID + ", "
          + "amountProposed=" + amountProposed + ", "
          + "mode=" + mode + ", "
          + "distanceClaimed=" + distanceClaimed + ", "
          + "description=" + description
          + "}";
      }
      return stringCache;
    }

    public static final class AdvanceConveyanceDetailMapper implements ResponseFieldMapper<AdvanceConveyanceDetail> {
      @Override
      public AdvanceConveyanceDetail map(ResponseReader reader) {
        final String typename = reader.readString(selections[0]);
        final String advanceConveyanceID = reader.readCustomType((ResponseField.CustomTypeField) selections[1]);
        // readDouble returns a Double; assigning it to a double unboxes it, relying on the field
        // being required.
        final double amountProposed = reader.readDouble(selections[2]);
        final int mode = reader.readInt(selections[3]);
        final Double distanceClaimed = reader.readDouble(selections[4]);
        final String description = reader.readString(selections[5]);
        return new AdvanceConveyanceDetail(typename, advanceConveyanceID, amountProposed, mode, distanceClaimed, description);
      }
    }
  }

  /**
   * One expense item of the advance: required ID, proposed amount and category, with an optional
   * description.
   */
  public static class AdvanceExpenseDetail {
    /**
     * category is a plain string but marked non-optional, which the constructor enforces.
     */
    static final ResponseField[] selections = new ResponseField[]{
      ResponseField.forString("__typename", "__typename", null, false, emptyList()),
      ResponseField.forCustomType("advanceExpenseID", "advanceExpenseID", null, false, DataType.ID, emptyList()),
      ResponseField.forDouble("amountProposed", "amountProposed", null, false, emptyList()),
      ResponseField.forString("description", "description", null, true, emptyList()),
      ResponseField.forString("category", "category", null, false, emptyList())
    };

    final String typename;

    final String advanceExpenseID;

    final double amountProposed;

    final String description;

    final String category;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public AdvanceExpenseDetail(String typename, String advanceExpenseID,
        double amountProposed, String description, String category) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.advanceExpenseID = checkNotNull(advanceExpenseID, "advanceExpenseID == null");
      this.amountProposed = amountProposed;
      this.description = description;
      // The checks here follow the optional flags of selections: ID and category are required,
      // description is not.
      this.category = checkNotNull(category, "category == null");
    }

    public String getAdvanceExpenseID() {
      return this.advanceExpenseID;
    }

    public double getAmountProposed() {
      return this.amountProposed;
    }

    public String getDescription() {
      return this.description;
    }

    public String getCategory() {
      return this.category;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter $writer) {
          $writer.writeString(selections[0], typename);
          $writer.writeCustom((ResponseField.CustomTypeField) selections[1], advanceExpenseID);
          $writer.writeDouble(selections[2], amountProposed);
          $writer.writeString(selections[3], description);
          $writer.writeString(selections[4], category);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AdvanceExpenseDetail) {
        AdvanceExpenseDetail that = (AdvanceExpenseDetail) o;
        // Same rules as the conveyance item: the amount compared by its bits, category compared
        // directly since it is never null.
        return this.typename.equals(that.typename)
         && this.advanceExpenseID.equals(that.advanceExpenseID)
         && Double.doubleToLongBits(this.amountProposed) == Double.doubleToLongBits(that.amountProposed)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && this.category.equals(that.category);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h = h * 1000003;
        h ^= typename.hashCode();
        h = h * 1000003;
        h ^= advanceExpenseID.hashCode();
        h = h * 1000003;
        // Boxes the primitive amount to reuse Double.hashCode, matching the bitwise compare in
        // equals.
        h ^= Double.valueOf(amountProposed).hashCode();
        h = h * 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h = h * 1000003;
        h ^= category.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "AdvanceExpenseDetail{"
          + "__typename=" + typename + ", "
          + "advanceExpenseID=" + advanceExpenseID + ", "
          + "amountProposed=" + amountProposed + ", "
          + "description=" + description + ", "
          + "category=" + category
          + "}";
      }
      return stringCache;
    }

    public static final class AdvanceExpenseDetailMapper implements ResponseFieldMapper<AdvanceExpenseDetail> {
      @Override
      public AdvanceExpenseDetail map(ResponseReader reader) {
        final String typename = reader.readString(selections[0]);
        final String advanceExpenseID = reader.readCustomType((ResponseField.CustomTypeField) selections[1]);
        // Unboxed straight into a double; the field is required, so the server must always send
        // it.
        final double amountProposed = reader.readDouble(selections[2]);
        final String description = reader.readString(selections[3]);
        // A missing category reads as null here and is then rejected by the constructor's check.
        final String category = reader.readString(selections[4]);
        return new AdvanceExpenseDetail(typename, advanceExpenseID, amountProposed, description, category);
      }
    }
  }
}
