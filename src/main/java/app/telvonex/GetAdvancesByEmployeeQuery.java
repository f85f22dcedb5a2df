/*
 * Defines one GraphQL query that fetches an employee's advance records for a date range, along
 * with immutable value classes for each object level of the reply. The outer class holds the query
 * text, the operation name, a fixed operation id and a Variables holder. It passes request
 * building to OperationRequestBodyComposer and reply parsing to SimpleOperationResponseParser.
 * Parsing runs top down: Data.Mapper reads the root list and gives each element to
 * Get_advances_by_employeeID.Mapper, which in turn calls the mappers of the nested classes down to
 * SelectedFieldValue and the two item classes. Each value class pairs a FIELD_DEFINITIONS array
 * with a mapper that reads by index and a marshaller that writes by the same index, and it caches
 * its hash and string form after first use.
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.field.DataType;
import okio.ByteString;

/**
 * Query for the employee's advances between {@code fromDate} and {@code toDate}.
 */
public final class GetAdvancesByEmployeeQuery implements Query<GetAdvancesByEmployeeQuery.Data, GetAdvancesByEmployeeQuery.Data, GetAdvancesByEmployeeQuery.Variables> {
  /**
   * The selection set here decides what the server sends back. Each field name must match a
   * response name in a FIELD_DEFINITIONS array below, and the nesting must match the nested
   * classes, or the mappers have nothing to read for that field. __typename is asked for at each
   * object level because each value class rejects a null typename. minify runs once, when the
   * class loads, and strips the layout whitespace, so queryDocument() returns the compact form.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetAdvancesByEmployeeID($fromDate: Date!, $toDate: Date!) {\n"
        + "  get_advances_by_employeeID(fromDate: $fromDate, toDate : $toDate) {\n"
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
   * Returns GetAdvancesByEmployeeID, the same name as the operation declared in QUERY_DOCUMENT, so
   * the two have to change together. One anonymous instance is shared by all query objects through
   * name().
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetAdvancesByEmployeeID";
    }
  };

  /**
   * Built once in the constructor and returned as it is by variables(), so each request made from
   * one query object carries the same two dates.
   */
  private final Variables variables;

  /**
   * Takes the dates as plain Object values and checks only that they are not null. The value is
   * converted later, when Variables.marshaller() writes it, by whatever adapter the
   * ScalarTypeAdapters in use holds for DataType.DATE. A null date therefore fails here, at
   * construction, and never reaches a request as an empty required variable.
   */
  public GetAdvancesByEmployeeQuery(Object fromDate, Object toDate) {
    Utils.checkNotNull(fromDate, "fromDate == null");
    Utils.checkNotNull(toDate, "toDate == null");
    variables = new Variables(fromDate, toDate);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // A fixed identifier returned unchanged on each call. It is a literal, not computed from
    // QUERY_DOCUMENT at run time, so editing the query text leaves this value as it is.
    return "46eedc19dbac2ba69fff0ddd25788dc359c0ad20bb1ad67434baed221dd000cb";
  }

  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries,
                            final boolean withQueryDocument,
                            ScalarTypeAdapters scalarTypeAdapters) {
    // Both flags are passed straight to OperationRequestBodyComposer together with this operation,
    // so the composer reads the name, variables and query text through the methods of this class.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Fills in the two flags as no automatic persisting and query text included, and keeps the
    // caller's adapters.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same flags as the overload above, with the default adapter set in place of project-specific
    // adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetAdvancesByEmployeeQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every other parse overload ends up here. The parser reads the reply from the source and
    // builds Data with the mapper that responseFieldMapper() supplies.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetAdvancesByEmployeeQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh okio Buffer so that the BufferedSource overload can read them;
    // the buffer lives only for this call.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Both single-argument parse overloads fall back to ScalarTypeAdapters.DEFAULT and then follow
   * the same path as the two-argument ones.
   */
  @Override
  public Response<GetAdvancesByEmployeeQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetAdvancesByEmployeeQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a new Data.Mapper on each call. Each one creates its own chain of nested mappers in
    // its field initializers, so no mapper object is shared between two calls.
    return new Data.Mapper();
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetAdvancesByEmployeeQuery.Variables variables() {
      // Returns the same Variables instance on each call, as built by the constructor.
      return variables;
  }

  // The response data is returned unchanged.
  @Override
  public GetAdvancesByEmployeeQuery.Data wrapData(final GetAdvancesByEmployeeQuery.Data data) {
    return data;
  }

  /**
   * Holds the two date arguments. The valueMap keys and the names written in marshaller() must match the
   * $fromDate and $toDate variables in QUERY_DOCUMENT.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * marshaller() writes from these two fields rather than from valueMap, so request writing does
     * not depend on the transient map.
     */
    private final Object fromDate;
    private final Object toDate;

    /**
     * A LinkedHashMap keeps fromDate before toDate, so valueMap() lists them in declaration order. The
     * map is transient, so it is not carried through Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Puts fromDate in valueMap before toDate. The fields and the map hold the same two objects,
     * so valueMap() and marshaller() report identical values.
     */
    Variables(Object fromDate, Object toDate) {
      this.fromDate = fromDate;
      this.toDate = toDate;
      this.valueMap.put("fromDate", fromDate);
      this.valueMap.put("toDate", toDate);
    }

    @Override
    public  Map<String, Object> valueMap() {
      // Callers get a read-only view of the live map, so they cannot add, remove or replace
      // entries. The map is written only in the constructor, so the view stays the same
      // afterwards.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Each call returns a new marshaller bound to this Variables object. It writes both dates as
      // DataType.DATE custom scalars under the variable names used in QUERY_DOCUMENT, fromDate
      // first. The adapter registered for that type decides how the stored Object becomes JSON.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(final InputFieldWriter writer) throws IOException {
              writer.writeCustom("fromDate", DataType.DATE, fromDate);
              writer.writeCustom("toDate", DataType.DATE, toDate);
        }
      };
    }
  }

  /**
   * Root of the reply: the single list found under get_advances_by_employeeID. Unlike the nested
   * classes it has no typename field. Its list may be null, and equals, hashCode and toString each
   * allow for that.
   */
  public static class Data implements Operation.Data {
    /**
     * Has one entry: a list field whose arguments refer to the query variables by name, as maps
     * with kind Variable and a variableName, instead of carrying the date values themselves. The
     * true argument marks the list optional, which agrees with the nullable field below.
     */
    static final ResponseField[] FIELD_DEFINITIONS = new ResponseField[] {
      ResponseField.forList("get_advances_by_employeeID", "get_advances_by_employeeID", new UnmodifiableMapBuilder<String, Object>(2)
        .put("fromDate", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "fromDate")
          .build())
        .put("toDate", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "toDate")
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * Stored as the reader or caller passed it, and null when the reply holds no list. It is
     * package-visible and final.
     */
    final List<Get_advances_by_employeeID> getAdvancesByEmployeeID;

    /**
     * These three fields cache the results of toString and hashCode. They are transient, so Java
     * serialization skips them. They are volatile, so a value stored by one thread is visible to
     * others. All data fields are final, so two threads racing to fill the cache compute the same
     * value, and the worst case is repeated work.
     */
    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    /**
     * A separate flag is needed because 0 is a valid hash. Testing cachedHashCode == 0 instead
     * would recompute on each call whenever the real hash happens to be 0.
     */
    private transient volatile boolean hashCodeComputed;

    public Data( List<Get_advances_by_employeeID> getAdvancesByEmployeeID) {
      this.getAdvancesByEmployeeID = getAdvancesByEmployeeID;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the root list through FIELD_DEFINITIONS[0]. The callback receives the list and
          // writes each element as a nested object, using that element's own marshaller.
          writer.writeList(FIELD_DEFINITIONS[0], getAdvancesByEmployeeID, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List is cast back to its element type; it holds only what this Data was
              // constructed with.
              for (Get_advances_by_employeeID item : (List<Get_advances_by_employeeID>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    public  List<Get_advances_by_employeeID> getAdvancesByEmployeeID() {
      return this.getAdvancesByEmployeeID;
    }

    @Override
    public boolean equals(Object o) {
      // Returns early when both references point to the same object. Otherwise two Data objects
      // are equal when both lists are null, or when the lists are equal element by element, which
      // in turn uses Get_advances_by_employeeID.equals.
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.getAdvancesByEmployeeID == null) ? (that.getAdvancesByEmployeeID == null) : this.getAdvancesByEmployeeID.equals(that.getAdvancesByEmployeeID));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked value: with a null list, h = 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003, so
      // each Data with a null list hashes to 1000003. hashCodeComputed is set after
      // cachedHashCode, so a thread that sees the flag true also sees the stored hash.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (getAdvancesByEmployeeID == null) ? 0 : getAdvancesByEmployeeID.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards. The list contributes through its own
      // toString, which prints each element's cached string.
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "get_advances_by_employeeID=" + getAdvancesByEmployeeID
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created along with this Mapper and reused for each element of the list. That mapper keeps
       * only final mapper fields and uses local variables in map(), so one instance serves all
       * elements.
       */
      final Get_advances_by_employeeID.Mapper getAdvancesByEmployeeIDMapper = new Get_advances_by_employeeID.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls the ListReader once per element, and each element is read as an object
        // and handed to the nested mapper. Whatever the reader returns for the whole list,
        // including null, is passed to the constructor unchanged.
        final List<Get_advances_by_employeeID> getAdvancesByEmployeeID = reader.readList(FIELD_DEFINITIONS[0], new ResponseReader.ListReader<Get_advances_by_employeeID>() {
          @Override
          public Get_advances_by_employeeID read(ResponseReader.ListItemReader listItemReader) {
              return listItemReader.readObject(new ResponseReader.ObjectReader<Get_advances_by_employeeID>() {
                @Override
                public Get_advances_by_employeeID read(ResponseReader reader) {
                    return getAdvancesByEmployeeIDMapper.map(reader);
                }
              });
          }
        });
        return new Data(getAdvancesByEmployeeID);
      }
    }
  }

  /**
   * One advance record. The constructor rejects null for the typename, the id, both dates, both
   * timestamps and authorizationInfo. description, newApprovalModel, lastApprovedAmount and the
   * three detail lists may be null, and type and status are primitives that always hold a number.
   */
  public static class Get_advances_by_employeeID {
    /**
     * Order matters: marshaller() and Mapper.map() address these fifteen entries by index, 0 to
     * 14, so adding or moving an entry means renumbering both. The boolean after the null
     * arguments slot marks a field optional and agrees with which constructor arguments may be
     * null. The ID, DATE and LONG fields pass through custom scalar adapters.
     */
    static final ResponseField[] FIELD_DEFINITIONS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("advanceSummaryID", "advanceSummaryID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forCustomType("fromDate", "fromDate", null, false, DataType.DATE, Collections.emptyList()),
      ResponseField.forCustomType("toDate", "toDate", null, false, DataType.DATE, Collections.emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.emptyList()),
      ResponseField.forInt("type", "type", null, false, Collections.emptyList()),
      ResponseField.forInt("status", "status", null, false, Collections.emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forInt("newApprovalModel", "newApprovalModel", null, true, Collections.emptyList()),
      ResponseField.forDouble("lastApprovedAmount", "lastApprovedAmount", null, true, Collections.emptyList()),
      ResponseField.forObject("authorizationInfo", "authorizationInfo", null, false, Collections.emptyList()),
      ResponseField.forList("advanceConveyanceDetails", "advanceConveyanceDetails", null, true, Collections.emptyList()),
      ResponseField.forList("advanceExpenseDetails", "advanceExpenseDetails", null, true, Collections.emptyList()),
      ResponseField.forList("customFieldsComplex", "customFieldsComplex", null, true, Collections.emptyList())
    };

    /**
     * Holds the response __typename; the constructor check keeps it non-null.
     */
    final String typename;

    /**
     * Read through the DataType.ID adapter and cast to String by the mapper.
     */
    final String advanceSummaryID;

    /**
     * Both dates stay as Object, in whatever form the DataType.DATE adapter produces. equals and
     * hashCode rely on that object's own equals and hashCode.
     */
    final Object fromDate;

    final Object toDate;

    final String description;

    /**
     * type and status are primitive ints, so they cannot hold "absent". They are read through
     * reader.readInt, and the result is unboxed into these fields.
     */
    final int type;

    final int status;

    /**
     * Boxed, but the constructor still rejects null for both timestamps, so equals and hashCode
     * call their methods without a null test.
     */
    final Long createdTs;

    final Long lastModifiedTs;

    /**
     * Nullable. equals treats two nulls as equal, and hashCode counts null as 0.
     */
    final Integer newApprovalModel;

    final Double lastApprovedAmount;

    /**
     * A required nested object. equals, hashCode and marshaller() use it without a null test,
     * which the constructor check allows.
     */
    final AuthorizationInfo authorizationInfo;

    /**
     * This list and the two below may be null. marshaller() writes each one through a callback
     * that emits one nested object per element.
     */
    final List<AdvanceConveyanceDetail> advanceConveyanceDetails;

    final List<AdvanceExpenseDetail> advanceExpenseDetails;

    final List<CustomFieldsComplex> customFieldsComplex;

    /**
     * Same lazy caching of hash and string as in Data, with the same reasoning about the separate
     * flag and about races.
     */
    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * Each required argument goes through Utils.checkNotNull, which fails with the quoted message
     * when given null. Optional arguments are stored without checks. The two int parameters take
     * whatever values the caller passes.
     */
    public Get_advances_by_employeeID(String typename, String advanceSummaryID, Object fromDate, Object toDate, String description, int type, int status, Long createdTs, Long lastModifiedTs, Integer newApprovalModel, Double lastApprovedAmount, AuthorizationInfo authorizationInfo, List<AdvanceConveyanceDetail> advanceConveyanceDetails, List<AdvanceExpenseDetail> advanceExpenseDetails, List<CustomFieldsComplex> customFieldsComplex) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.advanceSummaryID = Utils.checkNotNull(advanceSummaryID, "advanceSummaryID == null");
      this.fromDate = Utils.checkNotNull(fromDate, "fromDate == null");
      this.toDate = Utils.checkNotNull(toDate, "toDate == null");
      this.description = description;
      this.type = type;
      this.status = status;
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.newApprovalModel = newApprovalModel;
      this.lastApprovedAmount = lastApprovedAmount;
      this.authorizationInfo = Utils.checkNotNull(authorizationInfo, "authorizationInfo == null");
      this.advanceConveyanceDetails = advanceConveyanceDetails;
      this.advanceExpenseDetails = advanceExpenseDetails;
      this.customFieldsComplex = customFieldsComplex;
    }

    public String advanceSummaryID() {
      return this.advanceSummaryID;
    }

    public Object fromDate() {
      return this.fromDate;
    }

    public Object toDate() {
      return this.toDate;
    }

    public String description() {
      return this.description;
    }

    public int type() {
      return this.type;
    }

    public int status() {
      return this.status;
    }

    public Long createdTs() {
      return this.createdTs;
    }

    public Long lastModifiedTs() {
      return this.lastModifiedTs;
    }

    public Integer newApprovalModel() {
      return this.newApprovalModel;
    }

    public Double lastApprovedAmount() {
      return this.lastApprovedAmount;
    }

    public AuthorizationInfo authorizationInfo() {
      return this.authorizationInfo;
    }

    public List<AdvanceConveyanceDetail> advanceConveyanceDetails() {
      return this.advanceConveyanceDetails;
    }

    public List<AdvanceExpenseDetail> advanceExpenseDetails() {
      return this.advanceExpenseDetails;
    }

    public List<CustomFieldsComplex> customFieldsComplex() {
      return this.customFieldsComplex;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Get_advances_by_employeeID) {
        Get_advances_by_employeeID that = (Get_advances_by_employeeID) o;
        // Compares every field. Required fields call equals directly because the constructor keeps
        // them non-null. Optional fields count two nulls as equal and a null against a value as
        // unequal. type and status compare with ==.
        return (this.typename.equals(that.typename) && this.advanceSummaryID.equals(that.advanceSummaryID) && this.fromDate.equals(that.fromDate) && this.toDate.equals(that.toDate) && ((this.description == null) ? (that.description == null) : this.description.equals(that.description)) && this.type == that.type && this.status == that.status && this.createdTs.equals(that.createdTs) && this.lastModifiedTs.equals(that.lastModifiedTs) && ((this.newApprovalModel == null) ? (that.newApprovalModel == null) : this.newApprovalModel.equals(that.newApprovalModel)) && ((this.lastApprovedAmount == null) ? (that.lastApprovedAmount == null) : this.lastApprovedAmount.equals(that.lastApprovedAmount)) && this.authorizationInfo.equals(that.authorizationInfo) && ((this.advanceConveyanceDetails == null) ? (that.advanceConveyanceDetails == null) : this.advanceConveyanceDetails.equals(that.advanceConveyanceDetails)) && ((this.advanceExpenseDetails == null) ? (that.advanceExpenseDetails == null) : this.advanceExpenseDetails.equals(that.advanceExpenseDetails)) && ((this.customFieldsComplex == null) ? (that.customFieldsComplex == null) : this.customFieldsComplex.equals(that.customFieldsComplex)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked start: h = 1 * 1000003 = 1000003, which is then XORed with typename.hashCode().
      // Each later field first multiplies the running value by 1000003, with int overflow
      // wrapping, and then XORs its own hash in, so the same values placed in a different field
      // order give a different hash. Null optional fields add 0, and the two ints are XORed in as
      // their own values.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= advanceSummaryID.hashCode();
        h *= 1000003;
        h ^= fromDate.hashCode();
        h *= 1000003;
        h ^= toDate.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= type;
        h *= 1000003;
        h ^= status;
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= (newApprovalModel == null) ? 0 : newApprovalModel.hashCode();
        h *= 1000003;
        h ^= (lastApprovedAmount == null) ? 0 : lastApprovedAmount.hashCode();
        h *= 1000003;
        h ^= authorizationInfo.hashCode();
        h *= 1000003;
        h ^= (advanceConveyanceDetails == null) ? 0 : advanceConveyanceDetails.hashCode();
        h *= 1000003;
        h ^= (advanceExpenseDetails == null) ? 0 : advanceExpenseDetails.hashCode();
        h *= 1000003;
        h ^= (customFieldsComplex == null) ? 0 : customFieldsComplex.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Lists all fifteen fields in declaration order. Nested objects and lists print through
        // their own toString, so a record with many items yields a long string.
        cachedToString = "Get_advances_by_employeeID{"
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
      return cachedToString;
    }

    /**
     * Writes the fields in FIELD_DEFINITIONS order, using the writer call that matches each index:
     * strings, custom scalars for the id, dates and timestamps, ints, doubles, the required nested
     * object and three lists.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELD_DEFINITIONS[0], typename);
          // The cast is needed because writeCustom takes a CustomTypeField. It holds because
          // entries 1, 2, 3, 7 and 8 were built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[1], advanceSummaryID);
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[2], fromDate);
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[3], toDate);
          writer.writeString(FIELD_DEFINITIONS[4], description);
          writer.writeInt(FIELD_DEFINITIONS[5], type);
          writer.writeInt(FIELD_DEFINITIONS[6], status);
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[7], createdTs);
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[8], lastModifiedTs);
          // newApprovalModel and lastApprovedAmount are boxed and may be null; they go to the
          // writer as they are.
          writer.writeInt(FIELD_DEFINITIONS[9], newApprovalModel);
          writer.writeDouble(FIELD_DEFINITIONS[10], lastApprovedAmount);
          writer.writeObject(FIELD_DEFINITIONS[11], authorizationInfo.marshaller());
          // The three list writes share one shape: cast the raw list to its element type and write
          // each element through its own marshaller, in list order.
          writer.writeList(FIELD_DEFINITIONS[12], advanceConveyanceDetails, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (AdvanceConveyanceDetail item : (List<AdvanceConveyanceDetail>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeList(FIELD_DEFINITIONS[13], advanceExpenseDetails, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (AdvanceExpenseDetail item : (List<AdvanceExpenseDetail>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeList(FIELD_DEFINITIONS[14], customFieldsComplex, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (CustomFieldsComplex item : (List<CustomFieldsComplex>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper< Get_advances_by_employeeID> {
      /**
       * One mapper per nested type, created with this Mapper and reused for each record and each
       * list element it reads.
       */
      final AuthorizationInfo.Mapper authorizationInfoMapper = new AuthorizationInfo.Mapper();

      final AdvanceConveyanceDetail.Mapper advanceConveyanceDetailMapper = new AdvanceConveyanceDetail.Mapper();

      final AdvanceExpenseDetail.Mapper advanceExpenseDetailMapper = new AdvanceExpenseDetail.Mapper();

      final CustomFieldsComplex.Mapper customFieldsComplexMapper = new CustomFieldsComplex.Mapper();

      @Override
      public  Get_advances_by_employeeID map(ResponseReader reader) {
        // Reads the fields in FIELD_DEFINITIONS order and then hands all of them to the
        // constructor. A required value that comes back null stops construction with that field's
        // checkNotNull message.
        final String typename = reader.readString(FIELD_DEFINITIONS[0]);
        // The String and Long casts here and below assume that the adapters registered for
        // DataType.ID and DataType.LONG return those types. Any other type fails at the cast with
        // ClassCastException.
        final String advanceSummaryID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[1]);
        final Object fromDate = reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[2]);
        final Object toDate = reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[3]);
        final String description = reader.readString(FIELD_DEFINITIONS[4]);
        final int type = reader.readInt(FIELD_DEFINITIONS[5]);
        final int status = reader.readInt(FIELD_DEFINITIONS[6]);
        final Long createdTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[7]);
        final Long lastModifiedTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[8]);
        // Kept boxed so that a missing value stays null instead of becoming 0.
        final Integer newApprovalModel = reader.readInt(FIELD_DEFINITIONS[9]);
        final Double lastApprovedAmount = reader.readDouble(FIELD_DEFINITIONS[10]);
        // Reads the nested object and maps it with the shared AuthorizationInfo mapper; a null
        // result is then rejected by the constructor.
        final AuthorizationInfo authorizationInfo = reader.readObject(FIELD_DEFINITIONS[11], new ResponseReader.ObjectReader<AuthorizationInfo>() {
          @Override
          public AuthorizationInfo read(ResponseReader reader) {
            return authorizationInfoMapper.map(reader);
          }
        });
        // Each of the three lists is read the same way: one callback per element, each element
        // read as an object and mapped by the matching nested mapper.
        final List<AdvanceConveyanceDetail> advanceConveyanceDetails = reader.readList(FIELD_DEFINITIONS[12], new ResponseReader.ListReader<AdvanceConveyanceDetail>() {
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
        final List<AdvanceExpenseDetail> advanceExpenseDetails = reader.readList(FIELD_DEFINITIONS[13], new ResponseReader.ListReader<AdvanceExpenseDetail>() {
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
        final List<CustomFieldsComplex> customFieldsComplex = reader.readList(FIELD_DEFINITIONS[14], new ResponseReader.ListReader<CustomFieldsComplex>() {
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
        // The argument order must match the constructor's parameter order. Several neighbouring
        // parameters share a type, so swapping two of them would still compile.
        return new  Get_advances_by_employeeID(typename, advanceSummaryID, fromDate, toDate, description, type, status, createdTs, lastModifiedTs, newApprovalModel, lastApprovedAmount, authorizationInfo, advanceConveyanceDetails, advanceExpenseDetails, customFieldsComplex);
      }
    }
  }

  /**
   * Approval details for one record: the history list, the last fully or partly approved decision,
   * and two amounts. Only typename is required; each other field may be null.
   */
  public static class AuthorizationInfo {
    /**
     * Indexes 0 to 4 are used by both marshaller() and Mapper.map(). Entry 2 is the only single
     * nested object here, and it is optional, unlike authorizationInfo in the parent record.
     */
    static final ResponseField[] FIELD_DEFINITIONS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("history", "history", null, true, Collections.emptyList()),
      ResponseField.forObject("lastFullOrPartiallyApprovedAuthorizationInfo", "lastFullOrPartiallyApprovedAuthorizationInfo", null, true, Collections.emptyList()),
      ResponseField.forDouble("lastFullOrPartiallyApprovedAmount", "lastFullOrPartiallyApprovedAmount", null, true, Collections.emptyList()),
      ResponseField.forDouble("totalRequestedAmount", "totalRequestedAmount", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * Kept in reply order; each entry is built by History.Mapper.
     */
    final List<History> history;

    /**
     * Nullable, so marshaller() tests it before asking for its marshaller.
     */
    final LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo;

    final Double lastFullOrPartiallyApprovedAmount;

    final Double totalRequestedAmount;

    /**
     * Same caching scheme as the other value classes: transient, volatile, and a separate flag for
     * the hash.
     */
    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is checked. The other four arguments are stored as given, including a null
     * list or null amounts.
     */
    public AuthorizationInfo(String typename, List<History> history, LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo, Double lastFullOrPartiallyApprovedAmount, Double totalRequestedAmount) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.history = history;
      this.lastFullOrPartiallyApprovedAuthorizationInfo = lastFullOrPartiallyApprovedAuthorizationInfo;
      this.lastFullOrPartiallyApprovedAmount = lastFullOrPartiallyApprovedAmount;
      this.totalRequestedAmount = totalRequestedAmount;
    }

    public List<History> history() {
      return this.history;
    }

    public LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo() {
      return this.lastFullOrPartiallyApprovedAuthorizationInfo;
    }

    public Double lastFullOrPartiallyApprovedAmount() {
      return this.lastFullOrPartiallyApprovedAmount;
    }

    public Double totalRequestedAmount() {
      return this.totalRequestedAmount;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AuthorizationInfo) {
        AuthorizationInfo that = (AuthorizationInfo) o;
        // typename compares directly. The four optional fields use the null-safe pattern, so two
        // objects with null history and equal remaining fields are equal.
        return (this.typename.equals(that.typename) && ((this.history == null) ? (that.history == null) : this.history.equals(that.history)) && ((this.lastFullOrPartiallyApprovedAuthorizationInfo == null) ? (that.lastFullOrPartiallyApprovedAuthorizationInfo == null) : this.lastFullOrPartiallyApprovedAuthorizationInfo.equals(that.lastFullOrPartiallyApprovedAuthorizationInfo)) && ((this.lastFullOrPartiallyApprovedAmount == null) ? (that.lastFullOrPartiallyApprovedAmount == null) : this.lastFullOrPartiallyApprovedAmount.equals(that.lastFullOrPartiallyApprovedAmount)) && ((this.totalRequestedAmount == null) ? (that.totalRequestedAmount == null) : this.totalRequestedAmount.equals(that.totalRequestedAmount)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked value with typename hash t and all optional fields null: h = (1000003 ^ t) *
      // 1000003 * 1000003 * 1000003 * 1000003 in wrapping int arithmetic, because each XOR with 0
      // leaves h unchanged.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (history == null) ? 0 : history.hashCode();
        h *= 1000003;
        h ^= (lastFullOrPartiallyApprovedAuthorizationInfo == null) ? 0 : lastFullOrPartiallyApprovedAuthorizationInfo.hashCode();
        h *= 1000003;
        h ^= (lastFullOrPartiallyApprovedAmount == null) ? 0 : lastFullOrPartiallyApprovedAmount.hashCode();
        h *= 1000003;
        h ^= (totalRequestedAmount == null) ? 0 : totalRequestedAmount.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Prints nested history entries and the approved decision through their own cached
        // strings.
        cachedToString = "AuthorizationInfo{"
          + "__typename=" + typename + ", "
          + "history=" + history + ", "
          + "lastFullOrPartiallyApprovedAuthorizationInfo=" + lastFullOrPartiallyApprovedAuthorizationInfo + ", "
          + "lastFullOrPartiallyApprovedAmount=" + lastFullOrPartiallyApprovedAmount + ", "
          + "totalRequestedAmount=" + totalRequestedAmount
          + "}";
      }
      return cachedToString;
    }

    public ResponseFieldMarshaller marshaller() {
      // Writes in index order. The history list goes element by element, and the single nested
      // object is written with a null marshaller when it is absent.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELD_DEFINITIONS[0], typename);
          writer.writeList(FIELD_DEFINITIONS[1], history, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (History item : (List<History>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          // The null test avoids calling marshaller() on a missing object; null is handed to the
          // writer instead.
          writer.writeObject(FIELD_DEFINITIONS[2], lastFullOrPartiallyApprovedAuthorizationInfo != null ? lastFullOrPartiallyApprovedAuthorizationInfo.marshaller() : null);
          writer.writeDouble(FIELD_DEFINITIONS[3], lastFullOrPartiallyApprovedAmount);
          writer.writeDouble(FIELD_DEFINITIONS[4], totalRequestedAmount);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<AuthorizationInfo> {
      /**
       * Both nested mappers are created once per AuthorizationInfo.Mapper and reused for each
       * history entry and each decision object it reads.
       */
      final History.Mapper historyMapper = new History.Mapper();

      final LastFullOrPartiallyApprovedAuthorizationInfo.Mapper lastFullOrPartiallyApprovedAuthorizationInfoMapper = new LastFullOrPartiallyApprovedAuthorizationInfo.Mapper();

      @Override
      public AuthorizationInfo map(ResponseReader reader) {
        // Reads in index order. Only a null typename makes the constructor throw.
        final String typename = reader.readString(FIELD_DEFINITIONS[0]);
        final List<History> history = reader.readList(FIELD_DEFINITIONS[1], new ResponseReader.ListReader<History>() {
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
        final LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo = reader.readObject(FIELD_DEFINITIONS[2], new ResponseReader.ObjectReader<LastFullOrPartiallyApprovedAuthorizationInfo>() {
          @Override
          public LastFullOrPartiallyApprovedAuthorizationInfo read(ResponseReader reader) {
            return lastFullOrPartiallyApprovedAuthorizationInfoMapper.map(reader);
          }
        });
        // Both amounts stay boxed, so an absent amount remains null rather than 0.0.
        final Double lastFullOrPartiallyApprovedAmount = reader.readDouble(FIELD_DEFINITIONS[3]);
        final Double totalRequestedAmount = reader.readDouble(FIELD_DEFINITIONS[4]);
        return new AuthorizationInfo(typename, history, lastFullOrPartiallyApprovedAuthorizationInfo, lastFullOrPartiallyApprovedAmount, totalRequestedAmount);
      }
    }
  }

  /**
   * One entry of the approval history, with an optional comment, reject reason, admin name and
   * per-item decisions. typename is its only required field.
   */
  public static class History {
    /**
     * Index order 0 to 4 is shared with marshaller() and Mapper.map(); the item list is the last
     * entry.
     */
    static final ResponseField[] FIELD_DEFINITIONS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("comment", "comment", null, true, Collections.emptyList()),
      ResponseField.forString("rejectReason", "rejectReason", null, true, Collections.emptyList()),
      ResponseField.forString("adminName", "adminName", null, true, Collections.emptyList()),
      ResponseField.forList("itemAuthorizationInfo", "itemAuthorizationInfo", null, true, Collections.emptyList())
    };

    final String typename;

    final String comment;

    final String rejectReason;

    final String adminName;

    /**
     * Entries are ItemAuthorizationInfo, the item class used in history, not
     * ItemAuthorizationInfo1.
     */
    final List<ItemAuthorizationInfo> itemAuthorizationInfo;

    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * Checks only typename; the three strings and the list may be null.
     */
    public History(String typename, String comment, String rejectReason, String adminName, List<ItemAuthorizationInfo> itemAuthorizationInfo) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.comment = comment;
      this.rejectReason = rejectReason;
      this.adminName = adminName;
      this.itemAuthorizationInfo = itemAuthorizationInfo;
    }

    public String comment() {
      return this.comment;
    }

    public String rejectReason() {
      return this.rejectReason;
    }

    public String adminName() {
      return this.adminName;
    }

    public List<ItemAuthorizationInfo> itemAuthorizationInfo() {
      return this.itemAuthorizationInfo;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof History) {
        History that = (History) o;
        // Each optional field counts two nulls as equal. Two entries with the same typename and
        // all four optional fields null are therefore equal.
        return (this.typename.equals(that.typename) && ((this.comment == null) ? (that.comment == null) : this.comment.equals(that.comment)) && ((this.rejectReason == null) ? (that.rejectReason == null) : this.rejectReason.equals(that.rejectReason)) && ((this.adminName == null) ? (that.adminName == null) : this.adminName.equals(that.adminName)) && ((this.itemAuthorizationInfo == null) ? (that.itemAuthorizationInfo == null) : this.itemAuthorizationInfo.equals(that.itemAuthorizationInfo)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked step: with typename hash 5, h = 1000003 ^ 5 = 1000006 before the next
      // multiplication by 1000003. Null optional fields then only multiply.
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
        h ^= (itemAuthorizationInfo == null) ? 0 : itemAuthorizationInfo.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Prints the item list through each item's cached string.
        cachedToString = "History{"
          + "__typename=" + typename + ", "
          + "comment=" + comment + ", "
          + "rejectReason=" + rejectReason + ", "
          + "adminName=" + adminName + ", "
          + "itemAuthorizationInfo=" + itemAuthorizationInfo
          + "}";
      }
      return cachedToString;
    }

    public ResponseFieldMarshaller marshaller() {
      // Writes four strings and then the item list, in index order. The three optional strings are
      // passed to the writer even when they are null.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELD_DEFINITIONS[0], typename);
          writer.writeString(FIELD_DEFINITIONS[1], comment);
          writer.writeString(FIELD_DEFINITIONS[2], rejectReason);
          writer.writeString(FIELD_DEFINITIONS[3], adminName);
          writer.writeList(FIELD_DEFINITIONS[4], itemAuthorizationInfo, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ItemAuthorizationInfo item : (List<ItemAuthorizationInfo>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<History> {
      /**
       * Created once per History.Mapper and reused for each item in each history entry that this
       * mapper reads.
       */
      final ItemAuthorizationInfo.Mapper itemAuthorizationInfoMapper = new ItemAuthorizationInfo.Mapper();

      @Override
      public History map(ResponseReader reader) {
        // Reads in index order and builds History. A null typename is the only case the
        // constructor rejects.
        final String typename = reader.readString(FIELD_DEFINITIONS[0]);
        final String comment = reader.readString(FIELD_DEFINITIONS[1]);
        final String rejectReason = reader.readString(FIELD_DEFINITIONS[2]);
        final String adminName = reader.readString(FIELD_DEFINITIONS[3]);
        final List<ItemAuthorizationInfo> itemAuthorizationInfo = reader.readList(FIELD_DEFINITIONS[4], new ResponseReader.ListReader<ItemAuthorizationInfo>() {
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
   * The most recent fully or partly approved decision. Besides typename, both timestamps are
   * required, so a reply entry that lacks either one fails construction. adminName, comment and
   * the item list may be null.
   */
  public static class LastFullOrPartiallyApprovedAuthorizationInfo {
    /**
     * Entries 2 and 3 are LONG custom scalars and are cast to CustomTypeField in marshaller(). The
     * index order has to stay in step with the mapper.
     */
    static final ResponseField[] FIELD_DEFINITIONS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("adminName", "adminName", null, true, Collections.emptyList()),
      ResponseField.forCustomType("timestamp", "timestamp", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forString("comment", "comment", null, true, Collections.emptyList()),
      ResponseField.forList("itemAuthorizationInfo", "itemAuthorizationInfo", null, true, Collections.emptyList())
    };

    final String typename;

    final String adminName;

    final Long timestamp;

    final Long lastModifiedTs;

    final String comment;

    /**
     * Holds ItemAuthorizationInfo1 entries. The two item classes share a field layout but are
     * separate types, and each equals tests instanceof of its own class, so an
     * ItemAuthorizationInfo never equals an ItemAuthorizationInfo1.
     */
    final List<ItemAuthorizationInfo1> itemAuthorizationInfo;

    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * typename and both timestamps are checked; the other three arguments may be null.
     */
    public LastFullOrPartiallyApprovedAuthorizationInfo(String typename, String adminName, Long timestamp, Long lastModifiedTs, String comment, List<ItemAuthorizationInfo1> itemAuthorizationInfo) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.adminName = adminName;
      this.timestamp = Utils.checkNotNull(timestamp, "timestamp == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.comment = comment;
      this.itemAuthorizationInfo = itemAuthorizationInfo;
    }

    public List<ItemAuthorizationInfo1> itemAuthorizationInfo() {
      return this.itemAuthorizationInfo;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LastFullOrPartiallyApprovedAuthorizationInfo) {
        LastFullOrPartiallyApprovedAuthorizationInfo that = (LastFullOrPartiallyApprovedAuthorizationInfo) o;
        // Timestamps compare with Long.equals, not ==, so two separately boxed equal values still
        // match.
        return (this.typename.equals(that.typename) && ((this.adminName == null) ? (that.adminName == null) : this.adminName.equals(that.adminName)) && this.timestamp.equals(that.timestamp) && this.lastModifiedTs.equals(that.lastModifiedTs) && ((this.comment == null) ? (that.comment == null) : this.comment.equals(that.comment)) && ((this.itemAuthorizationInfo == null) ? (that.itemAuthorizationInfo == null) : this.itemAuthorizationInfo.equals(that.itemAuthorizationInfo)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Long.hashCode XORs the high and low 32 bits, so a timestamp of 1 contributes 1 and one of
      // 4294967296 also contributes 1.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (adminName == null) ? 0 : adminName.hashCode();
        h *= 1000003;
        h ^= timestamp.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= (comment == null) ? 0 : comment.hashCode();
        h *= 1000003;
        h ^= (itemAuthorizationInfo == null) ? 0 : itemAuthorizationInfo.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Built once per object and reused; the item list prints through the items' own strings.
        cachedToString = "LastFullOrPartiallyApprovedAuthorizationInfo{"
          + "__typename=" + typename + ", "
          + "adminName=" + adminName + ", "
          + "timestamp=" + timestamp + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "comment=" + comment + ", "
          + "itemAuthorizationInfo=" + itemAuthorizationInfo
          + "}";
      }
      return cachedToString;
    }

    public ResponseFieldMarshaller marshaller() {
      // Writes in index order: two strings, the two LONG custom values, a string, then the item
      // list element by element.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELD_DEFINITIONS[0], typename);
          writer.writeString(FIELD_DEFINITIONS[1], adminName);
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[2], timestamp);
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[3], lastModifiedTs);
          writer.writeString(FIELD_DEFINITIONS[4], comment);
          writer.writeList(FIELD_DEFINITIONS[5], itemAuthorizationInfo, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ItemAuthorizationInfo1 item : (List<ItemAuthorizationInfo1>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<LastFullOrPartiallyApprovedAuthorizationInfo> {
      /**
       * Has the same field name as the one in History.Mapper, but this one builds
       * ItemAuthorizationInfo1 objects.
       */
      final ItemAuthorizationInfo1.Mapper itemAuthorizationInfoMapper = new ItemAuthorizationInfo1.Mapper();

      @Override
      public LastFullOrPartiallyApprovedAuthorizationInfo map(ResponseReader reader) {
        // Casts the two LONG custom values to Long. Required values that come back null fail in
        // the constructor.
        final String typename = reader.readString(FIELD_DEFINITIONS[0]);
        final String adminName = reader.readString(FIELD_DEFINITIONS[1]);
        final Long timestamp = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[2]);
        final Long lastModifiedTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[3]);
        final String comment = reader.readString(FIELD_DEFINITIONS[4]);
        final List<ItemAuthorizationInfo1> itemAuthorizationInfo = reader.readList(FIELD_DEFINITIONS[5], new ResponseReader.ListReader<ItemAuthorizationInfo1>() {
          @Override
          public ItemAuthorizationInfo1 read(ResponseReader.ListItemReader listItemReader) {
              return listItemReader.readObject(new ResponseReader.ObjectReader<ItemAuthorizationInfo1>() {
                @Override
                public ItemAuthorizationInfo1 read(ResponseReader reader) {
                    return itemAuthorizationInfoMapper.map(reader);
                }
              });
          }
        });
        return new LastFullOrPartiallyApprovedAuthorizationInfo(typename, adminName, timestamp, lastModifiedTs, comment, itemAuthorizationInfo);
      }
    }
  }

  /**
   * A pair of optional strings listed under CustomFieldsComplex.selectedFieldValues. typename is
   * its only required field, and it holds no nested objects.
   */
  public static class SelectedFieldValue {
    /**
     * Three entries, read and written by index 0 to 2.
     */
    static final ResponseField[] FIELD_DEFINITIONS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.emptyList()),
      ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.emptyList())
    };

    final String typename;

    final String fieldValue;

    final String fieldValue2;

    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is checked; both values may be null.
     */
    public SelectedFieldValue(String typename, String fieldValue, String fieldValue2) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fieldValue = fieldValue;
      this.fieldValue2 = fieldValue2;
    }

    public String fieldValue() {
      return this.fieldValue;
    }

    public String fieldValue2() {
      return this.fieldValue2;
    }

    public ResponseFieldMarshaller marshaller() {
      // Writes the three strings in index order, null values included.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELD_DEFINITIONS[0], typename);
          writer.writeString(FIELD_DEFINITIONS[1], fieldValue);
          writer.writeString(FIELD_DEFINITIONS[2], fieldValue2);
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
        // Two values with the same typename and both strings null are equal.
        return (this.typename.equals(that.typename) && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue)) && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked value for typename hash t with both strings null: h = (1000003 ^ t) * 1000003 *
      // 1000003 under int overflow, since each XOR with 0 changes nothing.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (fieldValue == null) ? 0 : fieldValue.hashCode();
        h *= 1000003;
        h ^= (fieldValue2 == null) ? 0 : fieldValue2.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Cached after the first call like the hash.
        cachedToString = "SelectedFieldValue{"
          + "__typename=" + typename + ", "
          + "fieldValue=" + fieldValue + ", "
          + "fieldValue2=" + fieldValue2
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements ResponseFieldMapper<SelectedFieldValue> {
      /**
       * Has no fields, so one instance can serve each list element that CustomFieldsComplex.Mapper
       * hands to it.
       */
      @Override
      public SelectedFieldValue map(ResponseReader reader) {
        final String typename = reader.readString(FIELD_DEFINITIONS[0]);
        final String fieldValue = reader.readString(FIELD_DEFINITIONS[1]);
        final String fieldValue2 = reader.readString(FIELD_DEFINITIONS[2]);
        return new SelectedFieldValue(typename, fieldValue, fieldValue2);
      }
    }
  }

  /**
   * One custom field entry on a record: a required id, up to three optional text values, an
   * optional list of integer options and an optional list of SelectedFieldValue pairs.
   */
  public static class CustomFieldsComplex {
    /**
     * Index 5 is a list of scalars and index 6 a list of objects. Both are read and written by
     * index, so moving either entry means updating the mapper and the marshaller as well.
     */
    static final ResponseField[] FIELD_DEFINITIONS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("fieldID", "fieldID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.emptyList()),
      ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.emptyList()),
      ResponseField.forString("fieldValue3", "fieldValue3", null, true, Collections.emptyList()),
      ResponseField.forList("selectedOptions", "selectedOptions", null, true, Collections.emptyList()),
      ResponseField.forList("selectedFieldValues", "selectedFieldValues", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * Read through the DataType.ID adapter and cast to String; the constructor keeps it non-null.
     */
    final String fieldID;

    final String fieldValue;

    final String fieldValue2;

    final String fieldValue3;

    /**
     * Each option is written with listItemWriter.writeInt and read with readInt, so the elements are
     * plain integers, not nested objects.
     */
    final List<Integer> selectedOptions;

    final List<SelectedFieldValue> selectedFieldValues;

    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * typename and fieldID are checked; the five other arguments may be null.
     */
    public CustomFieldsComplex(String typename, String fieldID, String fieldValue, String fieldValue2, String fieldValue3, List<Integer> selectedOptions, List<SelectedFieldValue> selectedFieldValues) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fieldID = Utils.checkNotNull(fieldID, "fieldID == null");
      this.fieldValue = fieldValue;
      this.fieldValue2 = fieldValue2;
      this.fieldValue3 = fieldValue3;
      this.selectedOptions = selectedOptions;
      this.selectedFieldValues = selectedFieldValues;
    }

    public String fieldID() {
      return this.fieldID;
    }

    public String fieldValue() {
      return this.fieldValue;
    }

    public String fieldValue2() {
      return this.fieldValue2;
    }

    public String fieldValue3() {
      return this.fieldValue3;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELD_DEFINITIONS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[1], fieldID);
          writer.writeString(FIELD_DEFINITIONS[2], fieldValue);
          writer.writeString(FIELD_DEFINITIONS[3], fieldValue2);
          writer.writeString(FIELD_DEFINITIONS[4], fieldValue3);
          // The loop variable is a boxed Integer, so each element reaches writeInt without being
          // unboxed.
          writer.writeList(FIELD_DEFINITIONS[5], selectedOptions, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Integer item : (List<Integer>) items) {
                listItemWriter.writeInt(item);
              }
            }
          });
          // Each selected value is written as a nested object through its own marshaller, in list
          // order.
          writer.writeList(FIELD_DEFINITIONS[6], selectedFieldValues, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SelectedFieldValue item : (List<SelectedFieldValue>) items) {
                listItemWriter.writeObject(item.marshaller());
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
        // List equality is element by element and depends on order, so selectedOptions of [1, 2]
        // and [2, 1] make two otherwise identical entries unequal.
        return (this.typename.equals(that.typename) && this.fieldID.equals(that.fieldID) && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue)) && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2)) && ((this.fieldValue3 == null) ? (that.fieldValue3 == null) : this.fieldValue3.equals(that.fieldValue3)) && ((this.selectedOptions == null) ? (that.selectedOptions == null) : this.selectedOptions.equals(that.selectedOptions)) && ((this.selectedFieldValues == null) ? (that.selectedFieldValues == null) : this.selectedFieldValues.equals(that.selectedFieldValues)));
      }
      return false;
    }

    public List<SelectedFieldValue> selectedFieldValues() {
      return this.selectedFieldValues;
    }

    public List<Integer> selectedOptions() {
      return this.selectedOptions;
    }

    @Override
    public int hashCode() {
      // List.hashCode also depends on order: for [1, 2] it is 31 * (31 * 1 + 1) + 2 = 994, and for
      // [2, 1] it is 31 * (31 + 2) + 1 = 1024, so the two lists feed different values into h.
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
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Prints the option list as the list's own string and each selected value through its
        // cached string.
        cachedToString = "CustomFieldsComplex{"
          + "__typename=" + typename + ", "
          + "fieldID=" + fieldID + ", "
          + "fieldValue=" + fieldValue + ", "
          + "fieldValue2=" + fieldValue2 + ", "
          + "fieldValue3=" + fieldValue3 + ", "
          + "selectedOptions=" + selectedOptions + ", "
          + "selectedFieldValues=" + selectedFieldValues
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements ResponseFieldMapper<CustomFieldsComplex> {
      /**
       * Created once per CustomFieldsComplex.Mapper and reused for each selected value that it
       * reads.
       */
      final SelectedFieldValue.Mapper selectedFieldValueMapper = new SelectedFieldValue.Mapper();

      @Override
      public CustomFieldsComplex map(ResponseReader reader) {
        final String typename = reader.readString(FIELD_DEFINITIONS[0]);
        // The String cast assumes the DataType.ID adapter returns a String, as in the other ID
        // reads.
        final String fieldID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[1]);
        final String fieldValue = reader.readString(FIELD_DEFINITIONS[2]);
        final String fieldValue2 = reader.readString(FIELD_DEFINITIONS[3]);
        final String fieldValue3 = reader.readString(FIELD_DEFINITIONS[4]);
        // Each list element is read as a bare Integer through readInt; no nested mapper is
        // involved.
        final List<Integer> selectedOptions = reader.readList(FIELD_DEFINITIONS[5], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
              return listItemReader.readInt();
          }
        });
        // Each selected value is read as an object and mapped by the shared SelectedFieldValue
        // mapper.
        final List<SelectedFieldValue> selectedFieldValues = reader.readList(FIELD_DEFINITIONS[6], new ResponseReader.ListReader<SelectedFieldValue>() {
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
   * One requested expense item. The id and category are required, amountProposed is a primitive
   * double and so always holds a number, and only description may be null.
   */
  public static class AdvanceExpenseDetail {
    /**
     * amountProposed and category are marked non-optional here, which matches the fields that the
     * constructor either checks or stores as primitives.
     */
    static final ResponseField[] FIELD_DEFINITIONS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("advanceExpenseID", "advanceExpenseID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forDouble("amountProposed", "amountProposed", null, false, Collections.emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.emptyList()),
      ResponseField.forString("category", "category", null, false, Collections.emptyList())
    };

    final String typename;

    final String advanceExpenseID;

    /**
     * A primitive double; the mapper unboxes the Double from readDouble into it.
     */
    final double amountProposed;

    final String description;

    final String category;

    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * typename, advanceExpenseID and category are checked; description may be null.
     */
    public AdvanceExpenseDetail(String typename, String advanceExpenseID, double amountProposed, String description, String category) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.advanceExpenseID = Utils.checkNotNull(advanceExpenseID, "advanceExpenseID == null");
      this.amountProposed = amountProposed;
      this.description = description;
      this.category = Utils.checkNotNull(category, "category == null");
    }

    public String advanceExpenseID() {
      return this.advanceExpenseID;
    }

    public double amountProposed() {
      return this.amountProposed;
    }

    public String category() {
      return this.category;
    }

    public String description() {
      return this.description;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELD_DEFINITIONS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[1], advanceExpenseID);
          // The primitive is boxed on its way into writeDouble.
          writer.writeDouble(FIELD_DEFINITIONS[2], amountProposed);
          writer.writeString(FIELD_DEFINITIONS[3], description);
          writer.writeString(FIELD_DEFINITIONS[4], category);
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
        // amountProposed compares through doubleToLongBits, so NaN equals NaN while 0.0 and -0.0
        // are unequal. That keeps equals in line with Double.hashCode.
        return (this.typename.equals(that.typename) && this.advanceExpenseID.equals(that.advanceExpenseID) && Double.doubleToLongBits(this.amountProposed) == Double.doubleToLongBits(that.amountProposed) && ((this.description == null) ? (that.description == null) : this.description.equals(that.description)) && this.category.equals(that.category));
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
        h ^= advanceExpenseID.hashCode();
        h *= 1000003;
        // Double.hashCode XORs the high and low halves of the same bits that equals compares. 0.0
        // therefore gives 0, while -0.0 gives -2147483648.
        h ^= Double.valueOf(amountProposed).hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= category.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Cached after the first call; the amount prints in Java's default double form.
        cachedToString = "AdvanceExpenseDetail{"
          + "__typename=" + typename + ", "
          + "advanceExpenseID=" + advanceExpenseID + ", "
          + "amountProposed=" + amountProposed + ", "
          + "description=" + description + ", "
          + "category=" + category
          + "}";
      }
      return cachedToString;
    }

    /**
     * Has no fields, so one instance serves each expense element in a record's list.
     */
    public static final class Mapper implements ResponseFieldMapper<AdvanceExpenseDetail> {
      @Override
      public AdvanceExpenseDetail map(ResponseReader reader) {
        final String typename = reader.readString(FIELD_DEFINITIONS[0]);
        final String advanceExpenseID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[1]);
        // readDouble returns a Double that is unboxed into the local; the field is marked
        // non-optional.
        final double amountProposed = reader.readDouble(FIELD_DEFINITIONS[2]);
        final String description = reader.readString(FIELD_DEFINITIONS[3]);
        final String category = reader.readString(FIELD_DEFINITIONS[4]);
        return new AdvanceExpenseDetail(typename, advanceExpenseID, amountProposed, description, category);
      }
    }
  }

  /**
   * One requested travel item: a required id, a primitive amount and mode, an optional distance
   * and an optional description.
   */
  public static class AdvanceConveyanceDetail {
    /**
     * Indexes 0 to 5 are shared with marshaller() and Mapper.map(); entry 1 is the only custom
     * scalar.
     */
    static final ResponseField[] FIELD_DEFINITIONS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("advanceConveyanceID", "advanceConveyanceID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forDouble("amountProposed", "amountProposed", null, false, Collections.emptyList()),
      ResponseField.forInt("mode", "mode", null, false, Collections.emptyList()),
      ResponseField.forDouble("distanceClaimed", "distanceClaimed", null, true, Collections.emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.emptyList())
    };

    final String typename;

    final String advanceConveyanceID;

    final double amountProposed;

    /**
     * A primitive int, compared with == and XORed into the hash as its own value.
     */
    final int mode;

    /**
     * Stays boxed so that it can be absent, unlike amountProposed.
     */
    final Double distanceClaimed;

    final String description;

    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * typename and advanceConveyanceID are checked; distanceClaimed and description may be null.
     */
    public AdvanceConveyanceDetail(String typename, String advanceConveyanceID, double amountProposed, int mode, Double distanceClaimed, String description) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.advanceConveyanceID = Utils.checkNotNull(advanceConveyanceID, "advanceConveyanceID == null");
      this.amountProposed = amountProposed;
      this.mode = mode;
      this.distanceClaimed = distanceClaimed;
      this.description = description;
    }

    public String advanceConveyanceID() {
      return this.advanceConveyanceID;
    }

    public double amountProposed() {
      return this.amountProposed;
    }

    public String description() {
      return this.description;
    }

    public Double distanceClaimed() {
      return this.distanceClaimed;
    }

    public ResponseFieldMarshaller marshaller() {
      // Writes in index order. Both doubles go through writeDouble, the primitive one boxed on the
      // way.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELD_DEFINITIONS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELD_DEFINITIONS[1], advanceConveyanceID);
          writer.writeDouble(FIELD_DEFINITIONS[2], amountProposed);
          writer.writeInt(FIELD_DEFINITIONS[3], mode);
          writer.writeDouble(FIELD_DEFINITIONS[4], distanceClaimed);
          writer.writeString(FIELD_DEFINITIONS[5], description);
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
        // The primitive amount compares by bits and mode with ==. The boxed distance uses
        // Double.equals, which follows the same bit rule.
        return (this.typename.equals(that.typename) && this.advanceConveyanceID.equals(that.advanceConveyanceID) && Double.doubleToLongBits(this.amountProposed) == Double.doubleToLongBits(that.amountProposed) && this.mode == that.mode && ((this.distanceClaimed == null) ? (that.distanceClaimed == null) : this.distanceClaimed.equals(that.distanceClaimed)) && ((this.description == null) ? (that.description == null) : this.description.equals(that.description)));
      }
      return false;
    }

    public int mode() {
      return this.mode;
    }

    @Override
    public int hashCode() {
      // mode enters the hash as its own value: for a running value of 1000003 and mode 2, that
      // step gives 1000003 ^ 2 = 1000001.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= advanceConveyanceID.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(amountProposed).hashCode();
        h *= 1000003;
        h ^= mode;
        h *= 1000003;
        h ^= (distanceClaimed == null) ? 0 : distanceClaimed.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Prints all six fields in declaration order and is built once per object.
        cachedToString = "AdvanceConveyanceDetail{"
          + "__typename=" + typename + ", "
          + "advanceConveyanceID=" + advanceConveyanceID + ", "
          + "amountProposed=" + amountProposed + ", "
          + "mode=" + mode + ", "
          + "distanceClaimed=" + distanceClaimed + ", "
          + "description=" + description
          + "}";
      }
      return cachedToString;
    }

    /**
     * Has no fields, so one instance serves each conveyance element in a record's list.
     */
    public static final class Mapper implements ResponseFieldMapper<AdvanceConveyanceDetail> {
      @Override
      public AdvanceConveyanceDetail map(ResponseReader reader) {
        final String typename = reader.readString(FIELD_DEFINITIONS[0]);
        final String advanceConveyanceID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELD_DEFINITIONS[1]);
        final double amountProposed = reader.readDouble(FIELD_DEFINITIONS[2]);
        // readInt returns an Integer that is unboxed into the local int.
        final int mode = reader.readInt(FIELD_DEFINITIONS[3]);
        final Double distanceClaimed = reader.readDouble(FIELD_DEFINITIONS[4]);
        final String description = reader.readString(FIELD_DEFINITIONS[5]);
        return new AdvanceConveyanceDetail(typename, advanceConveyanceID, amountProposed, mode, distanceClaimed, description);
      }
    }
  }

  // Item entry inside LastFullOrPartiallyApprovedAuthorizationInfo.
  public static class ItemAuthorizationInfo1 {
    /**
     * Both ids are read as plain strings here, not as DataType.ID custom scalars as in the detail
     * classes. status is the only required value besides typename.
     */
    static final ResponseField[] FIELD_DEFINITIONS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("advanceExpenseID", "advanceExpenseID", null, true, Collections.emptyList()),
      ResponseField.forString("advanceConveyanceID", "advanceConveyanceID", null, true, Collections.emptyList()),
      ResponseField.forDouble("allottedAmount", "allottedAmount", null, true, Collections.emptyList()),
      ResponseField.forInt("status", "status", null, false, Collections.emptyList())
    };

    final String typename;

    final String advanceExpenseID;

    final String advanceConveyanceID;

    final Double allottedAmount;

    /**
     * A primitive, compared with == and XORed into the hash directly.
     */
    final int status;

    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is checked; both ids and the amount may be null.
     */
    public ItemAuthorizationInfo1(String typename, String advanceExpenseID, String advanceConveyanceID, Double allottedAmount, int status) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.advanceExpenseID = advanceExpenseID;
      this.advanceConveyanceID = advanceConveyanceID;
      this.allottedAmount = allottedAmount;
      this.status = status;
    }

    public String advanceConveyanceID() {
      return this.advanceConveyanceID;
    }

    public String advanceExpenseID() {
      return this.advanceExpenseID;
    }

    public Double allottedAmount() {
      return this.allottedAmount;
    }

    public ResponseFieldMarshaller marshaller() {
      // Writes the five fields in index order, with status passed to writeInt.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELD_DEFINITIONS[0], typename);
          writer.writeString(FIELD_DEFINITIONS[1], advanceExpenseID);
          writer.writeString(FIELD_DEFINITIONS[2], advanceConveyanceID);
          writer.writeDouble(FIELD_DEFINITIONS[3], allottedAmount);
          writer.writeInt(FIELD_DEFINITIONS[4], status);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ItemAuthorizationInfo1) {
        ItemAuthorizationInfo1 that = (ItemAuthorizationInfo1) o;
        // The ids and the amount use the null-safe pattern, and status compares with ==.
        return (this.typename.equals(that.typename) && ((this.advanceExpenseID == null) ? (that.advanceExpenseID == null) : this.advanceExpenseID.equals(that.advanceExpenseID)) && ((this.advanceConveyanceID == null) ? (that.advanceConveyanceID == null) : this.advanceConveyanceID.equals(that.advanceConveyanceID)) && ((this.allottedAmount == null) ? (that.allottedAmount == null) : this.allottedAmount.equals(that.allottedAmount)) && this.status == that.status);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR steps as the other classes, ending with status as its own int
      // value.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (advanceExpenseID == null) ? 0 : advanceExpenseID.hashCode();
        h *= 1000003;
        h ^= (advanceConveyanceID == null) ? 0 : advanceConveyanceID.hashCode();
        h *= 1000003;
        h ^= (allottedAmount == null) ? 0 : allottedAmount.hashCode();
        h *= 1000003;
        h ^= status;
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Cached after the first call, like the hash.
        cachedToString = "ItemAuthorizationInfo1{"
          + "__typename=" + typename + ", "
          + "advanceExpenseID=" + advanceExpenseID + ", "
          + "advanceConveyanceID=" + advanceConveyanceID + ", "
          + "allottedAmount=" + allottedAmount + ", "
          + "status=" + status
          + "}";
      }
      return cachedToString;
    }

    /**
     * Has no fields, so one instance serves each item that a decision holds.
     */
    public static final class Mapper implements ResponseFieldMapper<ItemAuthorizationInfo1> {
      @Override
      public ItemAuthorizationInfo1 map(ResponseReader reader) {
        final String typename = reader.readString(FIELD_DEFINITIONS[0]);
        final String advanceExpenseID = reader.readString(FIELD_DEFINITIONS[1]);
        final String advanceConveyanceID = reader.readString(FIELD_DEFINITIONS[2]);
        final Double allottedAmount = reader.readDouble(FIELD_DEFINITIONS[3]);
        final int status = reader.readInt(FIELD_DEFINITIONS[4]);
        return new ItemAuthorizationInfo1(typename, advanceExpenseID, advanceConveyanceID, allottedAmount, status);
      }
    }
  }

  // Item entry inside History.
  public static class ItemAuthorizationInfo {
    /**
     * Same layout as ItemAuthorizationInfo1: string ids, an optional amount and a required status.
     * Keep the two in step only where the query selects the same fields for both.
     */
    static final ResponseField[] FIELD_DEFINITIONS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("advanceExpenseID", "advanceExpenseID", null, true, Collections.emptyList()),
      ResponseField.forString("advanceConveyanceID", "advanceConveyanceID", null, true, Collections.emptyList()),
      ResponseField.forDouble("allottedAmount", "allottedAmount", null, true, Collections.emptyList()),
      ResponseField.forInt("status", "status", null, false, Collections.emptyList())
    };

    final String typename;

    final String advanceExpenseID;

    final String advanceConveyanceID;

    final Double allottedAmount;

    /**
     * A primitive int read through readInt and exposed through status().
     */
    final int status;

    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is checked; both ids and the amount may be null.
     */
    public ItemAuthorizationInfo(String typename, String advanceExpenseID, String advanceConveyanceID, Double allottedAmount, int status) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.advanceExpenseID = advanceExpenseID;
      this.advanceConveyanceID = advanceConveyanceID;
      this.allottedAmount = allottedAmount;
      this.status = status;
    }

    public String advanceConveyanceID() {
      return this.advanceConveyanceID;
    }

    public String advanceExpenseID() {
      return this.advanceExpenseID;
    }

    public Double allottedAmount() {
      return this.allottedAmount;
    }

    public ResponseFieldMarshaller marshaller() {
      // Writes the five fields in index order, the same sequence that Mapper.map() reads.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELD_DEFINITIONS[0], typename);
          writer.writeString(FIELD_DEFINITIONS[1], advanceExpenseID);
          writer.writeString(FIELD_DEFINITIONS[2], advanceConveyanceID);
          writer.writeDouble(FIELD_DEFINITIONS[3], allottedAmount);
          writer.writeInt(FIELD_DEFINITIONS[4], status);
        }
      };
    }

    public int status() {
      return this.status;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ItemAuthorizationInfo) {
        ItemAuthorizationInfo that = (ItemAuthorizationInfo) o;
        // Compares all five fields; a null id on one side matches only a null id on the other.
        return (this.typename.equals(that.typename) && ((this.advanceExpenseID == null) ? (that.advanceExpenseID == null) : this.advanceExpenseID.equals(that.advanceExpenseID)) && ((this.advanceConveyanceID == null) ? (that.advanceConveyanceID == null) : this.advanceConveyanceID.equals(that.advanceConveyanceID)) && ((this.allottedAmount == null) ? (that.allottedAmount == null) : this.allottedAmount.equals(that.allottedAmount)) && this.status == that.status);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For typename hash t and all optional fields null, h = (1000003 ^ t) * 1000003 * 1000003 *
      // 1000003 * 1000003 ^ status, all in wrapping int arithmetic.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (advanceExpenseID == null) ? 0 : advanceExpenseID.hashCode();
        h *= 1000003;
        h ^= (advanceConveyanceID == null) ? 0 : advanceConveyanceID.hashCode();
        h *= 1000003;
        h ^= (allottedAmount == null) ? 0 : allottedAmount.hashCode();
        h *= 1000003;
        h ^= status;
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Built once per object and reused.
        cachedToString = "ItemAuthorizationInfo{"
          + "__typename=" + typename + ", "
          + "advanceExpenseID=" + advanceExpenseID + ", "
          + "advanceConveyanceID=" + advanceConveyanceID + ", "
          + "allottedAmount=" + allottedAmount + ", "
          + "status=" + status
          + "}";
      }
      return cachedToString;
    }

    /**
     * Has no fields, so one instance serves each item in each history entry.
     */
    public static final class Mapper implements ResponseFieldMapper<ItemAuthorizationInfo> {
      @Override
      public ItemAuthorizationInfo map(ResponseReader reader) {
        final String typename = reader.readString(FIELD_DEFINITIONS[0]);
        final String advanceExpenseID = reader.readString(FIELD_DEFINITIONS[1]);
        final String advanceConveyanceID = reader.readString(FIELD_DEFINITIONS[2]);
        final Double allottedAmount = reader.readDouble(FIELD_DEFINITIONS[3]);
        final int status = reader.readInt(FIELD_DEFINITIONS[4]);
        return new ItemAuthorizationInfo(typename, advanceExpenseID, advanceConveyanceID, allottedAmount, status);
      }
    }
  }
}
