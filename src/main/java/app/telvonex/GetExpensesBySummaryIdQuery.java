/*
 * Defines a GraphQL query that fetches one expense summary by id, with its conveyance and expense
 * line items, approval history, pending approver and custom fields, and turns the JSON reply into
 * immutable nested value objects. The caller supplies the id, which goes into a Variables object;
 * the request body is built from QUERY_DOCUMENT, the operation name and those variables. On the
 * way back, parse hands the reply to a reader that starts at Data.DataMapper and descends through
 * one mapper per nested class. Each nested class keeps a static FIELDS array whose index order is
 * shared by its mapper, its constructor arguments and its marshaller, which writes the object back
 * out. Value classes compute hashCode and toString once and cache them.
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

import app.field.DataType;

/**
 * queryDocument: "query GetExpensesBySummaryID($expenseSummaryID: String!) {\n  get_expenses_by_summaryID(expenseSummaryID :$expenseSummaryID) {\n    __typename\n    expenseSummaryID\n    date\n    description\n    status\n    employeeID\n    createdTs\n    lastModifiedTs\n    evidences\n    fileUploads\n    conveyanceType\n    newApprovalModel\n    expenseConveyanceDetails {\n      __typename\n      conveyanceID\n      amountClaimed\n      linkedOdoID\n      mode\n      description\n      distanceClaimed\n      from\n      to\n    }\n    expenseExpenseDetails {\n      __typename\n      expenseID\n      amountClaimed\n      description\n      category\n    }\n    authorizationInfo {\n      __typename\n      history {\n        __typename\n        expenseSummaryID\n        actionPerformed\n        adminName\n        timestamp\n        lastModifiedTs\n        comment\n        rejectReason\n        adminName\n        reimbursementAmount\n        itemAuthorizationInfo {\n          __typename\n          expenseID\n          conveyanceID\n          reimbursementAmount\n          status\n        }\n      }\n      lastFullOrPartiallyApprovedAuthorizationInfo {\n        __typename\n        expenseSummaryID\n        status\n        adminName\n        timestamp\n        lastModifiedTs\n        comment\n        itemAuthorizationInfo {\n          __typename\n          expenseID\n          conveyanceID\n          reimbursementAmount\n          status\n        }\n      }\n      lastFullOrPartiallyApprovedAmount\n      totalRequestedAmount\n      pendingAdmin {\n        __typename\n        adminName\n      }\n    }\n    customFieldsComplex {\n      __typename\n      fieldID\n      fieldValue\n      fieldValue2\n      fieldValue3\n      selectedOptions\n      selectedFieldValues {\n        __typename\n        fieldValue\n        fieldValue2\n      }\n    }\n    type\n  }\n}"
 */
public final class GetExpensesBySummaryIdQuery implements Query<GetExpensesBySummaryIdQuery.Data, GetExpensesBySummaryIdQuery.Data, GetExpensesBySummaryIdQuery.Variables> {
  /**
   * The minifier compacts the multi-line text into the form that is sent. Every selection name
   * here has to appear, spelled the same way, in the FIELDS arrays below, because the readers look
   * values up by those names; a field added here but not to FIELDS is fetched and then ignored.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query GetExpensesBySummaryID($expenseSummaryID: String!) {\n" +
          "  get_expenses_by_summaryID(expenseSummaryID :$expenseSummaryID) {\n" +
          "    __typename\n" +
          "    expenseSummaryID\n" +
          "    date\n" +
          "    description\n" +
          "    status\n" +
          "    employeeID\n" +
          "    createdTs\n" +
          "    lastModifiedTs\n" +
          "    evidences\n" +
          "    fileUploads\n" +
          "    conveyanceType\n" +
          "    newApprovalModel\n" +
          "    expenseConveyanceDetails {\n" +
          "      __typename\n" +
          "      conveyanceID\n" +
          "      amountClaimed\n" +
          "      linkedOdoID\n" +
          "      mode\n" +
          "      description\n" +
          "      distanceClaimed\n" +
          "      from\n" +
          "      to\n" +
          "    }\n" +
          "    expenseExpenseDetails {\n" +
          "      __typename\n" +
          "      expenseID\n" +
          "      amountClaimed\n" +
          "      description\n" +
          "      category\n" +
          "    }\n" +
          "    authorizationInfo {\n" +
          "      __typename\n" +
          "      history {\n" +
          "        __typename\n" +
          "        expenseSummaryID\n" +
          "        actionPerformed\n" +
          "        adminName\n" +
          "        timestamp\n" +
          "        lastModifiedTs\n" +
          "        comment\n" +
          "        rejectReason\n" +
          "        adminName\n" +
          "        reimbursementAmount\n" +
          "        itemAuthorizationInfo {\n" +
          "          __typename\n" +
          "          expenseID\n" +
          "          conveyanceID\n" +
          "          reimbursementAmount\n" +
          "          status\n" +
          "        }\n" +
          "      }\n" +
          "      lastFullOrPartiallyApprovedAuthorizationInfo {\n" +
          "        __typename\n" +
          "        expenseSummaryID\n" +
          "        status\n" +
          "        adminName\n" +
          "        timestamp\n" +
          "        lastModifiedTs\n" +
          "        comment\n" +
          "        itemAuthorizationInfo {\n" +
          "          __typename\n" +
          "          expenseID\n" +
          "          conveyanceID\n" +
          "          reimbursementAmount\n" +
          "          status\n" +
          "        }\n" +
          "      }\n" +
          "      lastFullOrPartiallyApprovedAmount\n" +
          "      totalRequestedAmount\n" +
          "      pendingAdmin {\n" +
          "        __typename\n" +
          "        adminName\n" +
          "      }\n" +
          "    }\n" +
          "    customFieldsComplex {\n" +
          "      __typename\n" +
          "      fieldID\n" +
          "      fieldValue\n" +
          "      fieldValue2\n" +
          "      fieldValue3\n" +
          "      selectedOptions\n" +
          "      selectedFieldValues {\n" +
          "        __typename\n" +
          "        fieldValue\n" +
          "        fieldValue2\n" +
          "      }\n" +
          "    }\n" +
          "    type\n" +
          "  }\n" +
          "}"
  );

  /**
   * Shared operation name, returned by name(). Keep it equal to the name after "query" in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_DEFINITION = new OperationName() {
    @Override
    public String name() {
      return "GetExpensesBySummaryID";
    }
  };

  /**
   * Built once in the constructor and never replaced, so the variables returned by variables() are
   * fixed for the life of the query object.
   */
  private final Variables variables;

  /**
   * Takes the summary id as a plain String; the query declares it as a required String, so an
   * empty id still passes this constructor and is sent as is.
   */
  public GetExpensesBySummaryIdQuery(String expenseSummaryID) {
    // Checks for null before Variables is built, so a null id fails here with the given message
    // instead of later while the request body is written.
    Utils.checkNotNull(expenseSummaryID, "expenseSummaryID == null");
    // Variables holds the id in two forms: a field for the input writer and a map for valueMap(). Both
    // are set once in its constructor, so they always agree.
    this.variables = new Variables(expenseSummaryID);
  }

  @Override
  public OperationName name() {
    return OPERATION_DEFINITION;
  }

  @Override
  public String operationId() {
    // Fixed string returned for every instance, whatever the variables are; it identifies the
    // operation, not one request.
    return "1643b7a391f54a651826c023b5b5f60b610078df39334cc1e60c0a487c6945e6";
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Full form: both flags and the scalar adapters are passed straight through to the shared
    // composer, which reads the document, name and variables from this object.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Fixes autoPersistQueries to false and withQueryDocument to true, keeping the caller's scalar
    // adapters.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same flags as the overload above, but with ScalarTypeAdapters.DEFAULT, so custom scalar
    // values in the variables use the default adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetExpensesBySummaryIdQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The other parse overloads all end up here; the shared parser drives responseFieldMapper()
    // over the reply, using the given adapters for custom-typed fields.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetExpensesBySummaryIdQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // A ByteString is not a stream, so it is copied into a fresh okio Buffer, which is a
    // BufferedSource, and then parsed by the source overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetExpensesBySummaryIdQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses the default adapters; the ID, DATE and LONG custom fields are then converted with
    // whatever those defaults provide.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetExpensesBySummaryIdQuery.Data> parse(ByteString byteString) throws IOException {
    // Chains to the ByteString overload, which wraps the bytes in a Buffer, so this call also ends
    // in the source-based parser.
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new DataMapper on each call; its constructor builds the whole tree of child mappers as
    // final fields, so no mapper instance is shared between calls.
    return new Data.DataMapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    // Data is both the raw and the wrapped type in this query's type parameters, so the parsed
    // object is returned unchanged.
    return data;
  }

  @Override
  public Variables variables() {
    return this.variables;
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Read by the input marshaller when the request variables are written.
     */
    private final String expenseSummaryID;
    /**
     * Holds the same id under the key "expenseSummaryID"; marked transient, and unlike the plain
     * field it is only exposed through the read-only view in valueMap().
     */
    private final transient Map<String, Object> valueMap;

    /**
     * A LinkedHashMap keeps insertion order, so valueMap() lists variables in the order they are put.
     * With one key the order only matters if more are added.
     */
    Variables(String expenseSummaryID) {
      LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
      this.valueMap = linkedHashMap;
      this.expenseSummaryID = expenseSummaryID;
      // The key has to equal the variable name declared in QUERY_DOCUMENT and the "variableName"
      // used in Data's argument map, or the server and the argument lookup would not find the
      // value.
      linkedHashMap.put("expenseSummaryID", expenseSummaryID);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Returns a new marshaller each time; it reads the outer Variables instance when marshal
      // runs, not when it is created.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter inputFieldWriter) throws IOException {
          // Writes the id under the query's variable name; this is the path used for the request
          // body, separate from valueMap().
          inputFieldWriter.writeString("expenseSummaryID", Variables.this.expenseSummaryID);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Wraps the backing map in a read-only view, so callers get UnsupportedOperationException on
      // put or remove, and the map stays equal to the field.
      return Collections.unmodifiableMap(this.valueMap);
    }
  }

  /**
   * Root of the response: it holds only the get_expenses_by_summaryID object, which may be absent.
   * Equality, hash and text are derived from that one field.
   */
  public static class Data implements Operation.Data {
    /**
     * One entry, shared by the mapper and the marshaller; index 0 is the top-level query field.
     */
    static final ResponseField[] FIELDS;
    /**
     * Built on the first toString() call and reused; a race between threads can build it twice,
     * but both strings are equal because the field it prints is final.
     */
    private volatile transient String $toString;
    /**
     * Valid only once $hashCodeMemoized is true; it is written before the flag, so a thread that
     * sees the flag set also sees the stored value.
     */
    private volatile transient int $hashCode;
    /**
     * A separate flag, rather than testing $hashCode for zero, lets a hash that really is zero be
     * cached too.
     */
    private volatile transient boolean $hashCodeMemoized;
    /**
     * May be null: the field is declared nullable (true) in FIELDS and the constructor does not
     * check it.
     */
    final Expense2 expense;

    /**
     * Reads the single top-level field and hands the nested object to the Expense2 mapper.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created with this DataMapper and reused for every read it performs.
       */
      final Expense2.ExpenseMapper expenseMapper = new Expense2.ExpenseMapper();

      @Override
      public Data map(ResponseReader responseReader) {
        // readObject calls the inner reader only when the response carries an object for this
        // field; the result, or null, goes straight into the Data constructor.
        return new Data(responseReader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<Expense2>() {
          @Override
          public Expense2 read(ResponseReader responseReader) {
            return DataMapper.this.expenseMapper.map(responseReader);
          }
        }));
      }
    }

    static {
      // Describes the field's argument as a reference to the operation variable "expenseSummaryID"
      // (kind "Variable"), not a literal, matching the $expenseSummaryID argument in
      // QUERY_DOCUMENT.
      Map<String, Object> arguments = new UnmodifiableMapBuilder<String, Object>(1)
          .put("expenseSummaryID", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "expenseSummaryID").build())
          .build();
      // The response name and field name are both "get_expenses_by_summaryID"; true marks the
      // object as nullable, which the null-tolerant constructor and marshaller rely on.
      FIELDS = new ResponseField[]{ResponseField.forObject("get_expenses_by_summaryID", "get_expenses_by_summaryID", arguments, true, Collections.emptyList())};
    }

    /**
     * Accepts null, mirroring the nullable flag in FIELDS.
     */
    public Data(Expense2 expense) {
      this.expense = expense;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          // The field and the value are read when marshal runs; the value is final, so repeated
          // marshalling writes the same output.
          ResponseField responseField = Data.FIELDS[0];
          Expense2 expense2 = Data.this.expense;
          // A null expense is written as a null object instead of calling marshaller() on it,
          // which would throw.
          responseWriter.writeObject(responseField, expense2 != null ? expense2.marshaller() : null);
        }
      };
    }

    public Expense2 getExpense() {
      return this.expense;
    }

    /**
     * Equal when both hold equal Expense2 objects or both hold null; any non-Data argument,
     * including null, gives false.
     */
    public boolean equals(Object obj) {
      boolean equal = true;
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof Data)) {
        return false;
      }
      Expense2 expense = this.expense;
      Expense2 otherExpense = ((Data) obj).expense;
      // Null-safe: if this side is null, the other must be null too; otherwise Expense2.equals
      // decides.
      if (expense != null ? !expense.equals(otherExpense) : otherExpense != null) {
        equal = false;
      }
      return equal;
    }

    /**
     * Computed on first call, then cached; the result is stable because the only input field is
     * final.
     */
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        Expense2 expense = this.expense;
        // A null expense contributes 0, so 0 ^ 1000003 gives 1000003; any Data with no expense
        // hashes to 1000003.
        this.$hashCode = (expense == null ? 0 : expense.hashCode()) ^ 1000003;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * Output looks like "Data{get_expenses_by_summaryID=null}" when there is no expense, since
     * string concatenation prints null as "null".
     */
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Data{get_expenses_by_summaryID=" + this.expense + "}";
      }
      return this.$toString;
    }
  }

  /**
   * The top-level expense summary. FIELDS has seventeen entries, matched in the same order by the
   * mapper, the constructor and the marshaller; equals and hashCode cover all seventeen values.
   */
  public static class Expense2 {
    static final ResponseField[] FIELDS;
    private volatile transient String $toString;
    private volatile transient int $hashCode;
    private volatile transient boolean $hashCodeMemoized;
    final AuthorizationInfo authorizationInfo;
    /**
     * Boxed Integer because the field is nullable in FIELDS; status, employeeID and type are
     * primitives because theirs are not.
     */
    final Integer conveyanceType;
    final Long createdTs;
    final List<CustomFieldsComplex> customFieldsComplex;
    /**
     * Typed Object because the value comes from the DATE custom type and is stored without a cast;
     * its class is whatever that type's adapter returns.
     */
    final Object date;
    final String description;
    /**
     * Primitive, so a missing value cannot be stored; the mapper unboxes the reader's Integer and
     * would throw NullPointerException on null.
     */
    final int employeeID;
    final String evidences;
    final String expenseSummaryID;
    final List<ExpenseConveyanceDetail> expenseConveyanceDetails;
    final List<ExpenseExpenseDetail> expenseExpenseDetails;
    final String fileUploads;
    final Long lastModifiedTs;
    final Integer newApprovalModel;
    final int status;
    final int type;
    /**
     * Declared non-null in every class here and checked in each constructor; equals and hashCode
     * use it without a null test.
     */
    final String typename;

    /**
     * Holds one child mapper for each nested object or list type, each created once with this
     * mapper and reused for every item read.
     */
    public static final class ExpenseMapper implements ResponseFieldMapper<Expense2> {
      final ExpenseConveyanceDetail.ExpenseConveyanceDetailMapper expenseConveyanceDetailMapper = new ExpenseConveyanceDetail.ExpenseConveyanceDetailMapper();
      final ExpenseExpenseDetail.ExpenseExpenseDetailMapper expenseExpenseDetailMapper = new ExpenseExpenseDetail.ExpenseExpenseDetailMapper();
      final AuthorizationInfo.AuthorizationInfoMapper authorizationInfoMapper = new AuthorizationInfo.AuthorizationInfoMapper();
      final CustomFieldsComplex.CustomFieldsComplexMapper customFieldsComplexMapper = new CustomFieldsComplex.CustomFieldsComplexMapper();

      @Override
      public Expense2 map(ResponseReader responseReader) {
        // Java evaluates arguments left to right, so fields are read in FIELDS order from 0 to 16;
        // each index has to match the constructor parameter in the same position. The .intValue()
        // calls on indexes 4, 5 and 16 unbox non-null ints, while 10 and 11 stay boxed because
        // they may be null.
        return new Expense2(responseReader.readString(Expense2.FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) Expense2.FIELDS[1]), responseReader.readCustomType((ResponseField.CustomTypeField) Expense2.FIELDS[2]), responseReader.readString(Expense2.FIELDS[3]), responseReader.readInt(Expense2.FIELDS[4]).intValue(), responseReader.readInt(Expense2.FIELDS[5]).intValue(), (Long) responseReader.readCustomType((ResponseField.CustomTypeField) Expense2.FIELDS[6]), (Long) responseReader.readCustomType((ResponseField.CustomTypeField) Expense2.FIELDS[7]), responseReader.readString(Expense2.FIELDS[8]), responseReader.readString(Expense2.FIELDS[9]), responseReader.readInt(Expense2.FIELDS[10]), responseReader.readInt(Expense2.FIELDS[11]), responseReader.readList(Expense2.FIELDS[12], new ResponseReader.ListReader<ExpenseConveyanceDetail>() {
          @Override
          public ExpenseConveyanceDetail read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ExpenseConveyanceDetail>() {
              @Override
              public ExpenseConveyanceDetail read(ResponseReader responseReader) {
                return ExpenseMapper.this.expenseConveyanceDetailMapper.map(responseReader);
              }
            });
          }
        }), responseReader.readList(Expense2.FIELDS[13], new ResponseReader.ListReader<ExpenseExpenseDetail>() {
          @Override
          public ExpenseExpenseDetail read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ExpenseExpenseDetail>() {
              @Override
              public ExpenseExpenseDetail read(ResponseReader responseReader) {
                return ExpenseMapper.this.expenseExpenseDetailMapper.map(responseReader);
              }
            });
          }
        }), responseReader.readObject(Expense2.FIELDS[14], new ResponseReader.ObjectReader<AuthorizationInfo>() {
          @Override
          public AuthorizationInfo read(ResponseReader responseReader) {
            return ExpenseMapper.this.authorizationInfoMapper.map(responseReader);
          }
        }), responseReader.readList(Expense2.FIELDS[15], new ResponseReader.ListReader<CustomFieldsComplex>() {
          @Override
          public CustomFieldsComplex read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<CustomFieldsComplex>() {
              @Override
              public CustomFieldsComplex read(ResponseReader responseReader) {
                return ExpenseMapper.this.customFieldsComplexMapper.map(responseReader);
              }
            });
          }
        }), responseReader.readInt(Expense2.FIELDS[16]).intValue());
      }
    }

    static {
      // Order here defines every index used in the mapper, marshaller and constructor.
      // Custom-typed entries (ID, DATE, LONG) are the ones read and written through the cast to
      // ResponseField.CustomTypeField. The fourth argument is the nullability flag and must agree with the null
      // handling in the constructor.
      FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("expenseSummaryID", "expenseSummaryID", null, false, DataType.ID, Collections.emptyList()), ResponseField.forCustomType("date", "date", null, false, DataType.DATE, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forInt("status", "status", null, false, Collections.emptyList()), ResponseField.forInt("employeeID", "employeeID", null, false, Collections.emptyList()), ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()), ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()), ResponseField.forString("evidences", "evidences", null, true, Collections.emptyList()), ResponseField.forString("fileUploads", "fileUploads", null, true, Collections.emptyList()), ResponseField.forInt("conveyanceType", "conveyanceType", null, true, Collections.emptyList()), ResponseField.forInt("newApprovalModel", "newApprovalModel", null, true, Collections.emptyList()), ResponseField.forList("expenseConveyanceDetails", "expenseConveyanceDetails", null, true, Collections.emptyList()), ResponseField.forList("expenseExpenseDetails", "expenseExpenseDetails", null, true, Collections.emptyList()), ResponseField.forObject("authorizationInfo", "authorizationInfo", null, false, Collections.emptyList()), ResponseField.forList("customFieldsComplex", "customFieldsComplex", null, true, Collections.emptyList()), ResponseField.forInt("type", "type", null, false, Collections.emptyList())};
    }

    /**
     * Parameter order is the FIELDS order. Non-null fields are checked with checkNotNull, which
     * fails with the named message; nullable fields and primitives are stored as given.
     */
    public Expense2(String typename, String expenseSummaryID, Object date, String description, int status, int employeeID, Long createdTs, Long lastModifiedTs, String evidences, String fileUploads, Integer conveyanceType, Integer newApprovalModel, List<ExpenseConveyanceDetail> expenseConveyanceDetails, List<ExpenseExpenseDetail> expenseExpenseDetails, AuthorizationInfo authorizationInfo, List<CustomFieldsComplex> customFieldsComplex, int type) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.expenseSummaryID = Utils.checkNotNull(expenseSummaryID, "expenseSummaryID == null");
      // date must be present even though its type is Object; the later equals and hashCode call
      // date.equals and date.hashCode without a null test.
      this.date = Utils.checkNotNull(date, "date == null");
      this.description = description;
      this.status = status;
      this.employeeID = employeeID;
      // Both timestamps are required Longs; a null reaching here fails with the named message
      // instead of being stored.
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.evidences = evidences;
      this.fileUploads = fileUploads;
      this.conveyanceType = conveyanceType;
      this.newApprovalModel = newApprovalModel;
      // Lists are stored by reference, not copied; a list changed later by its owner would change
      // this object's equality and printed form, but not its cached hash.
      this.expenseConveyanceDetails = expenseConveyanceDetails;
      this.expenseExpenseDetails = expenseExpenseDetails;
      // The only required object field. The marshaller and equals rely on this check, since both
      // call through authorizationInfo without testing for null.
      this.authorizationInfo = Utils.checkNotNull(authorizationInfo, "authorizationInfo == null");
      this.customFieldsComplex = customFieldsComplex;
      this.type = type;
    }

    public String expenseSummaryID() {
      return this.expenseSummaryID;
    }

    public Object date() {
      return this.date;
    }

    public String description() {
      return this.description;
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

    public String evidences() {
      return this.evidences;
    }

    public String fileUploads() {
      return this.fileUploads;
    }

    public Integer conveyanceType() {
      return this.conveyanceType;
    }

    public Integer newApprovalModel() {
      return this.newApprovalModel;
    }

    public List<ExpenseConveyanceDetail> expenseConveyanceDetails() {
      return this.expenseConveyanceDetails;
    }

    public List<ExpenseExpenseDetail> expenseExpenseDetails() {
      return this.expenseExpenseDetails;
    }

    public AuthorizationInfo authorizationInfo() {
      return this.authorizationInfo;
    }

    public List<CustomFieldsComplex> customFieldsComplex() {
      return this.customFieldsComplex;
    }

    public int type() {
      return this.type;
    }

    /**
     * Writes the fields back in FIELDS order with the write method matching each declared type; a
     * new marshaller is returned on each call.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(Expense2.FIELDS[0], Expense2.this.typename);
          // Custom-typed fields go through writeCustom with the CustomTypeField cast, so the
          // writer uses that type's adapter; indexes 1, 2, 6 and 7 are the custom ones.
          responseWriter.writeCustom((ResponseField.CustomTypeField) Expense2.FIELDS[1], Expense2.this.expenseSummaryID);
          responseWriter.writeCustom((ResponseField.CustomTypeField) Expense2.FIELDS[2], Expense2.this.date);
          responseWriter.writeString(Expense2.FIELDS[3], Expense2.this.description);
          // Primitive ints are boxed for writeInt; nullable Integers at indexes 10 and 11 are
          // passed boxed and may be null.
          responseWriter.writeInt(Expense2.FIELDS[4], Integer.valueOf(Expense2.this.status));
          responseWriter.writeInt(Expense2.FIELDS[5], Integer.valueOf(Expense2.this.employeeID));
          responseWriter.writeCustom((ResponseField.CustomTypeField) Expense2.FIELDS[6], Expense2.this.createdTs);
          responseWriter.writeCustom((ResponseField.CustomTypeField) Expense2.FIELDS[7], Expense2.this.lastModifiedTs);
          responseWriter.writeString(Expense2.FIELDS[8], Expense2.this.evidences);
          responseWriter.writeString(Expense2.FIELDS[9], Expense2.this.fileUploads);
          responseWriter.writeInt(Expense2.FIELDS[10], Expense2.this.conveyanceType);
          responseWriter.writeInt(Expense2.FIELDS[11], Expense2.this.newApprovalModel);
          // Each element is written as a nested object through its own marshaller; an element left
          // null would throw when its marshaller() is called.
          responseWriter.writeList(Expense2.FIELDS[12], Expense2.this.expenseConveyanceDetails, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              Iterator it = list.iterator();
              while (it.hasNext()) {
                ExpenseConveyanceDetail expenseConveyanceDetail = (ExpenseConveyanceDetail) it.next();
                listItemWriter.writeObject(expenseConveyanceDetail.marshaller());
              }
            }
          });
          responseWriter.writeList(Expense2.FIELDS[13], Expense2.this.expenseExpenseDetails, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              Iterator it = list.iterator();
              while (it.hasNext()) {
                ExpenseExpenseDetail expenseExpenseDetail = (ExpenseExpenseDetail) it.next();
                listItemWriter.writeObject(expenseExpenseDetail.marshaller());
              }
            }
          });
          // Called without a null test because the constructor rejects a null authorizationInfo.
          responseWriter.writeObject(Expense2.FIELDS[14], Expense2.this.authorizationInfo.marshaller());
          responseWriter.writeList(Expense2.FIELDS[15], Expense2.this.customFieldsComplex, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              Iterator it = list.iterator();
              while (it.hasNext()) {
                CustomFieldsComplex customFieldsComplex = (CustomFieldsComplex) it.next();
                listItemWriter.writeObject(customFieldsComplex.marshaller());
              }
            }
          });
          responseWriter.writeInt(Expense2.FIELDS[16], Integer.valueOf(Expense2.this.type));
        }
      };
    }

    /**
     * Compares all seventeen fields, cheapest and required ones first, and returns false on the
     * first difference; nullable fields use a null-safe comparison.
     */
    public boolean equals(Object obj) {
      String description;
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof Expense2)) {
        return false;
      }
      Expense2 expense2 = (Expense2) obj;
      // The required fields use equals directly because the constructor rules out null for them;
      // description is nullable, so both sides must be null or equal.
      if (!this.typename.equals(expense2.typename) || !this.expenseSummaryID.equals(expense2.expenseSummaryID) || !this.date.equals(expense2.date) || ((description = this.description) != null ? !description.equals(expense2.description) : expense2.description != null) || this.status != expense2.status || this.employeeID != expense2.employeeID || !this.createdTs.equals(expense2.createdTs) || !this.lastModifiedTs.equals(expense2.lastModifiedTs)) {
        return false;
      }
      String evidences = this.evidences;
      if (evidences != null ? !evidences.equals(expense2.evidences) : expense2.evidences != null) {
        return false;
      }
      String fileUploads = this.fileUploads;
      if (fileUploads != null ? !fileUploads.equals(expense2.fileUploads) : expense2.fileUploads != null) {
        return false;
      }
      Integer conveyanceType = this.conveyanceType;
      if (conveyanceType != null ? !conveyanceType.equals(expense2.conveyanceType) : expense2.conveyanceType != null) {
        return false;
      }
      Integer newApprovalModel = this.newApprovalModel;
      if (newApprovalModel != null ? !newApprovalModel.equals(expense2.newApprovalModel) : expense2.newApprovalModel != null) {
        return false;
      }
      List<ExpenseConveyanceDetail> expenseConveyanceDetails = this.expenseConveyanceDetails;
      // List.equals compares element by element in order, so the same items in another order are
      // unequal, and a null list is not equal to an empty one.
      if (expenseConveyanceDetails != null ? !expenseConveyanceDetails.equals(expense2.expenseConveyanceDetails) : expense2.expenseConveyanceDetails != null) {
        return false;
      }
      List<ExpenseExpenseDetail> expenseExpenseDetails = this.expenseExpenseDetails;
      if (expenseExpenseDetails != null ? !expenseExpenseDetails.equals(expense2.expenseExpenseDetails) : expense2.expenseExpenseDetails != null) {
        return false;
      }
      if (!this.authorizationInfo.equals(expense2.authorizationInfo)) {
        return false;
      }
      List<CustomFieldsComplex> customFieldsComplex = this.customFieldsComplex;
      if (customFieldsComplex != null ? !customFieldsComplex.equals(expense2.customFieldsComplex) : expense2.customFieldsComplex != null) {
        return false;
      }
      // Primitive type compared with ==; it is the last field checked.
      if (this.type == expense2.type) {
        return true;
      }
      return false;
    }

    /**
     * Mixes the fields in the same order as equals, so equal objects give equal hashes; int
     * overflow in the multiplications wraps around silently, which is part of the mixing.
     */
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        // Each step XORs the next field in and multiplies by 1000003; the first field starts from
        // typename.hashCode() ^ 1000003.
        int hashCode = (((this.typename.hashCode() ^ 1000003) * 1000003 ^ this.expenseSummaryID.hashCode()) * 1000003 ^ this.date.hashCode()) * 1000003;
        String description = this.description;
        int hashCode2 = (((((hashCode ^ (description == null ? 0 : description.hashCode())) * 1000003 ^ this.status) * 1000003 ^ this.employeeID) * 1000003 ^ this.createdTs.hashCode()) * 1000003 ^ this.lastModifiedTs.hashCode()) * 1000003;
        String evidences = this.evidences;
        int hashCode3 = (hashCode2 ^ (evidences == null ? 0 : evidences.hashCode())) * 1000003;
        String fileUploads = this.fileUploads;
        int hashCode4 = (hashCode3 ^ (fileUploads == null ? 0 : fileUploads.hashCode())) * 1000003;
        Integer conveyanceType = this.conveyanceType;
        int hashCode5 = (hashCode4 ^ (conveyanceType == null ? 0 : conveyanceType.hashCode())) * 1000003;
        Integer newApprovalModel = this.newApprovalModel;
        int hashCode6 = (hashCode5 ^ (newApprovalModel == null ? 0 : newApprovalModel.hashCode())) * 1000003;
        List<ExpenseConveyanceDetail> expenseConveyanceDetails = this.expenseConveyanceDetails;
        int hashCode7 = (hashCode6 ^ (expenseConveyanceDetails == null ? 0 : expenseConveyanceDetails.hashCode())) * 1000003;
        List<ExpenseExpenseDetail> expenseExpenseDetails = this.expenseExpenseDetails;
        // authorizationInfo is folded in with no null branch, since the constructor guarantees it;
        // the list before it uses 0 when null.
        int hashCode8 = ((hashCode7 ^ (expenseExpenseDetails == null ? 0 : expenseExpenseDetails.hashCode())) * 1000003 ^ this.authorizationInfo.hashCode()) * 1000003;
        List<CustomFieldsComplex> customFieldsComplex = this.customFieldsComplex;
        // type is XORed in last with no multiply after it; two objects that differ only in type,
        // say 3 and 5, get hashes that differ by 3 ^ 5 = 6.
        this.$hashCode = (hashCode8 ^ (customFieldsComplex == null ? 0 : customFieldsComplex.hashCode())) * 1000003 ^ this.type;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * The label names the response field, Get_expenses_by_summaryID, not the class; nested objects
     * print through their own toString.
     */
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Get_expenses_by_summaryID{__typename=" + this.typename + ", expenseSummaryID=" + this.expenseSummaryID + ", date=" + this.date + ", description=" + this.description + ", status=" + this.status + ", employeeID=" + this.employeeID + ", createdTs=" + this.createdTs + ", lastModifiedTs=" + this.lastModifiedTs + ", evidences=" + this.evidences + ", fileUploads=" + this.fileUploads + ", conveyanceType=" + this.conveyanceType + ", newApprovalModel=" + this.newApprovalModel + ", expenseConveyanceDetails=" + this.expenseConveyanceDetails + ", expenseExpenseDetails=" + this.expenseExpenseDetails + ", authorizationInfo=" + this.authorizationInfo + ", customFieldsComplex=" + this.customFieldsComplex + ", type=" + this.type + "}";
      }
      return this.$toString;
    }
  }

  /**
   * One conveyance line item; nine FIELDS entries in the order shared by mapper, constructor and
   * marshaller. Only __typename and conveyanceID are required among the references.
   */
  public static class ExpenseConveyanceDetail {
    static final ResponseField[] FIELDS;
    private volatile transient String $toString;
    private volatile transient int $hashCode;
    private volatile transient boolean $hashCodeMemoized;
    /**
     * Primitive double: amountClaimed is declared non-null, so the mapper unboxes it, while
     * distanceClaimed stays a nullable Double.
     */
    final double amountClaimed;
    final String conveyanceID;
    final String description;
    final Double distanceClaimed;
    final String from;
    final String linkedOdoID;
    /**
     * mode is a required int; the mapper unboxes it with intValue().
     */
    final int mode;
    final String to;
    final String typename;

    public static final class ExpenseConveyanceDetailMapper implements ResponseFieldMapper<ExpenseConveyanceDetail> {
      @Override
      public ExpenseConveyanceDetail map(ResponseReader responseReader) {
        // Argument i comes from FIELDS[i]; the conveyanceID cast to String holds only if the ID
        // custom type's adapter yields a String.
        return new ExpenseConveyanceDetail(responseReader.readString(ExpenseConveyanceDetail.FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) ExpenseConveyanceDetail.FIELDS[1]), responseReader.readDouble(ExpenseConveyanceDetail.FIELDS[2]).doubleValue(), responseReader.readString(ExpenseConveyanceDetail.FIELDS[3]), responseReader.readInt(ExpenseConveyanceDetail.FIELDS[4]).intValue(), responseReader.readString(ExpenseConveyanceDetail.FIELDS[5]), responseReader.readDouble(ExpenseConveyanceDetail.FIELDS[6]), responseReader.readString(ExpenseConveyanceDetail.FIELDS[7]), responseReader.readString(ExpenseConveyanceDetail.FIELDS[8]));
      }
    }

    static {
      // Index 1 is the only custom-typed entry (ID); from and to are plain nullable strings.
      FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("conveyanceID", "conveyanceID", null, false, DataType.ID, Collections.emptyList()), ResponseField.forDouble("amountClaimed", "amountClaimed", null, false, Collections.emptyList()), ResponseField.forString("linkedOdoID", "linkedOdoID", null, true, Collections.emptyList()), ResponseField.forInt("mode", "mode", null, false, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forDouble("distanceClaimed", "distanceClaimed", null, true, Collections.emptyList()), ResponseField.forString("from", "from", null, true, Collections.emptyList()), ResponseField.forString("to", "to", null, true, Collections.emptyList())};
    }

    /**
     * Only typename and conveyanceID are null-checked; the doubles and int cannot be null, and the
     * rest may be.
     */
    public ExpenseConveyanceDetail(String typename, String conveyanceID, double amountClaimed, String linkedOdoID, int mode, String description, Double distanceClaimed, String from, String to) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.conveyanceID = Utils.checkNotNull(conveyanceID, "conveyanceID == null");
      this.amountClaimed = amountClaimed;
      this.linkedOdoID = linkedOdoID;
      this.mode = mode;
      this.description = description;
      this.distanceClaimed = distanceClaimed;
      this.from = from;
      this.to = to;
    }

    public String conveyanceID() {
      return this.conveyanceID;
    }

    public double amountClaimed() {
      return this.amountClaimed;
    }

    public String linkedOdoID() {
      return this.linkedOdoID;
    }

    public int mode() {
      return this.mode;
    }

    public Double distanceClaimed() {
      return this.distanceClaimed;
    }

    public String from() {
      return this.from;
    }

    public String to() {
      return this.to;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(ExpenseConveyanceDetail.FIELDS[0], ExpenseConveyanceDetail.this.typename);
          responseWriter.writeCustom((ResponseField.CustomTypeField) ExpenseConveyanceDetail.FIELDS[1], ExpenseConveyanceDetail.this.conveyanceID);
          // The primitive is boxed with Double.valueOf because writeDouble takes a Double;
          // distanceClaimed at index 6 is already boxed and may be null.
          responseWriter.writeDouble(ExpenseConveyanceDetail.FIELDS[2], Double.valueOf(ExpenseConveyanceDetail.this.amountClaimed));
          responseWriter.writeString(ExpenseConveyanceDetail.FIELDS[3], ExpenseConveyanceDetail.this.linkedOdoID);
          responseWriter.writeInt(ExpenseConveyanceDetail.FIELDS[4], Integer.valueOf(ExpenseConveyanceDetail.this.mode));
          responseWriter.writeString(ExpenseConveyanceDetail.FIELDS[5], ExpenseConveyanceDetail.this.description);
          responseWriter.writeDouble(ExpenseConveyanceDetail.FIELDS[6], ExpenseConveyanceDetail.this.distanceClaimed);
          responseWriter.writeString(ExpenseConveyanceDetail.FIELDS[7], ExpenseConveyanceDetail.this.from);
          responseWriter.writeString(ExpenseConveyanceDetail.FIELDS[8], ExpenseConveyanceDetail.this.to);
        }
      };
    }

    /**
     * Returns true only if all nine fields match; the chained && stops at the first mismatch.
     */
    public boolean equals(Object obj) {
      String linkedOdoID;
      String description;
      Double distanceClaimed;
      String from;
      if (obj == this) {
        return true;
      }
      boolean equal = false;
      if (!(obj instanceof ExpenseConveyanceDetail)) {
        return false;
      }
      ExpenseConveyanceDetail expenseConveyanceDetail = (ExpenseConveyanceDetail) obj;
      // doubleToLongBits compares bit patterns, so NaN equals NaN and 0.0 differs from -0.0,
      // matching Double.hashCode below and keeping equals consistent with hashCode.
      if (this.typename.equals(expenseConveyanceDetail.typename) && this.conveyanceID.equals(expenseConveyanceDetail.conveyanceID) && Double.doubleToLongBits(this.amountClaimed) == Double.doubleToLongBits(expenseConveyanceDetail.amountClaimed) && ((linkedOdoID = this.linkedOdoID) != null ? linkedOdoID.equals(expenseConveyanceDetail.linkedOdoID) : expenseConveyanceDetail.linkedOdoID == null) && this.mode == expenseConveyanceDetail.mode && ((description = this.description) != null ? description.equals(expenseConveyanceDetail.description) : expenseConveyanceDetail.description == null) && ((distanceClaimed = this.distanceClaimed) != null ? distanceClaimed.equals(expenseConveyanceDetail.distanceClaimed) : expenseConveyanceDetail.distanceClaimed == null) && ((from = this.from) != null ? from.equals(expenseConveyanceDetail.from) : expenseConveyanceDetail.from == null)) {
        String to = this.to;
        String otherTo = expenseConveyanceDetail.to;
        if (to != null ? to.equals(otherTo) : otherTo == null) {
          equal = true;
        }
      }
      return equal;
    }

    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        // Double.valueOf(amountClaimed).hashCode() hashes the same bits as the comparison in
        // equals; for example 0.0 and -0.0 give different hashes just as they compare unequal.
        int hashCode = (((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.conveyanceID.hashCode()) * 1000003) ^ Double.valueOf(this.amountClaimed).hashCode()) * 1000003;
        String linkedOdoID = this.linkedOdoID;
        int toHash = 0;
        int hashCode2 = (((hashCode ^ (linkedOdoID == null ? 0 : linkedOdoID.hashCode())) * 1000003) ^ this.mode) * 1000003;
        String description = this.description;
        int hashCode3 = (hashCode2 ^ (description == null ? 0 : description.hashCode())) * 1000003;
        Double distanceClaimed = this.distanceClaimed;
        int hashCode4 = (hashCode3 ^ (distanceClaimed == null ? 0 : distanceClaimed.hashCode())) * 1000003;
        String from = this.from;
        int hashCode5 = (hashCode4 ^ (from == null ? 0 : from.hashCode())) * 1000003;
        String to = this.to;
        if (to != null) {
          toHash = to.hashCode();
        }
        // to is folded in last with no final multiply; a null to contributes the initial 0.
        this.$hashCode = hashCode5 ^ toHash;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * Doubles print through string concatenation, so 12.5 appears as "12.5" and a null
     * distanceClaimed as "null".
     */
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "ExpenseConveyanceDetail{__typename=" + this.typename + ", conveyanceID=" + this.conveyanceID + ", amountClaimed=" + this.amountClaimed + ", linkedOdoID=" + this.linkedOdoID + ", mode=" + this.mode + ", description=" + this.description + ", distanceClaimed=" + this.distanceClaimed + ", from=" + this.from + ", to=" + this.to + "}";
      }
      return this.$toString;
    }
  }

  /**
   * One non-conveyance expense line; five FIELDS entries. typename, expenseID and category are
   * required, and description may be null.
   */
  public static class ExpenseExpenseDetail {
    static final ResponseField[] FIELDS;
    private volatile transient String $toString;
    private volatile transient int $hashCode;
    private volatile transient boolean $hashCodeMemoized;
    final double amountClaimed;
    final String category;
    final String description;
    final String expenseID;
    final String typename;

    public static final class ExpenseExpenseDetailMapper implements ResponseFieldMapper<ExpenseExpenseDetail> {
      @Override
      public ExpenseExpenseDetail map(ResponseReader responseReader) {
        // amountClaimed is unboxed with doubleValue(), so a null value in the reply throws
        // NullPointerException before the constructor runs.
        return new ExpenseExpenseDetail(responseReader.readString(ExpenseExpenseDetail.FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) ExpenseExpenseDetail.FIELDS[1]), responseReader.readDouble(ExpenseExpenseDetail.FIELDS[2]).doubleValue(), responseReader.readString(ExpenseExpenseDetail.FIELDS[3]), responseReader.readString(ExpenseExpenseDetail.FIELDS[4]));
      }
    }

    static {
      // category is declared non-null (false) and the constructor enforces it, unlike description
      // at index 3.
      FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("expenseID", "expenseID", null, false, DataType.ID, Collections.emptyList()), ResponseField.forDouble("amountClaimed", "amountClaimed", null, false, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forString("category", "category", null, false, Collections.emptyList())};
    }

    public ExpenseExpenseDetail(String typename, String expenseID, double amountClaimed, String description, String category) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.expenseID = Utils.checkNotNull(expenseID, "expenseID == null");
      this.amountClaimed = amountClaimed;
      this.description = description;
      // category is checked last; the object is not built if any required field is null.
      this.category = Utils.checkNotNull(category, "category == null");
    }

    public String expenseID() {
      return this.expenseID;
    }

    public double amountClaimed() {
      return this.amountClaimed;
    }

    public String description() {
      return this.description;
    }

    public String category() {
      return this.category;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(ExpenseExpenseDetail.FIELDS[0], ExpenseExpenseDetail.this.typename);
          responseWriter.writeCustom((ResponseField.CustomTypeField) ExpenseExpenseDetail.FIELDS[1], ExpenseExpenseDetail.this.expenseID);
          responseWriter.writeDouble(ExpenseExpenseDetail.FIELDS[2], Double.valueOf(ExpenseExpenseDetail.this.amountClaimed));
          responseWriter.writeString(ExpenseExpenseDetail.FIELDS[3], ExpenseExpenseDetail.this.description);
          responseWriter.writeString(ExpenseExpenseDetail.FIELDS[4], ExpenseExpenseDetail.this.category);
        }
      };
    }

    public boolean equals(Object obj) {
      String description;
      if (obj == this) {
        return true;
      }
      boolean equal = false;
      if (!(obj instanceof ExpenseExpenseDetail)) {
        return false;
      }
      ExpenseExpenseDetail expenseExpenseDetail = (ExpenseExpenseDetail) obj;
      // category is compared without a null test, which holds because the constructor rejects a
      // null category.
      if (this.typename.equals(expenseExpenseDetail.typename) && this.expenseID.equals(expenseExpenseDetail.expenseID) && Double.doubleToLongBits(this.amountClaimed) == Double.doubleToLongBits(expenseExpenseDetail.amountClaimed) && ((description = this.description) != null ? description.equals(expenseExpenseDetail.description) : expenseExpenseDetail.description == null) && this.category.equals(expenseExpenseDetail.category)) {
        equal = true;
      }
      return equal;
    }

    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int hashCode = (((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.expenseID.hashCode()) * 1000003) ^ Double.valueOf(this.amountClaimed).hashCode()) * 1000003;
        String description = this.description;
        // category is folded in last with no final multiply; description contributes 0 when null.
        this.$hashCode = ((hashCode ^ (description == null ? 0 : description.hashCode())) * 1000003) ^ this.category.hashCode();
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public String toString() {
      if (this.$toString == null) {
        this.$toString = "ExpenseExpenseDetail{__typename=" + this.typename + ", expenseID=" + this.expenseID + ", amountClaimed=" + this.amountClaimed + ", description=" + this.description + ", category=" + this.category + "}";
      }
      return this.$toString;
    }
  }

  /**
   * Approval data for the summary: a list of history entries, the last full or partial approval,
   * two amounts and the pending approver. Only __typename is required; every other field may be
   * null.
   */
  public static class AuthorizationInfo {
    static final ResponseField[] FIELDS;
    private volatile transient String $toString;
    private volatile transient int $hashCode;
    private volatile transient boolean $hashCodeMemoized;
    /**
     * Nullable list of History entries, kept in the order they were read.
     */
    final List<History> history;
    final Double lastFullOrPartiallyApprovedAmount;
    /**
     * Separate class from History, with its own item type, ItemAuthorizationInfo1.
     */
    final LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo;
    final PendingAdmin pendingAdmin;
    final Double totalRequestedAmount;
    final String typename;

    public static final class AuthorizationInfoMapper implements ResponseFieldMapper<AuthorizationInfo> {
      final History.HistoryMapper historyMapper = new History.HistoryMapper();
      final LastFullOrPartiallyApprovedAuthorizationInfo.LastFullOrPartiallyApprovedAuthorizationInfoMapper lastFullOrPartiallyApprovedAuthorizationInfoMapper = new LastFullOrPartiallyApprovedAuthorizationInfo.LastFullOrPartiallyApprovedAuthorizationInfoMapper();
      final PendingAdmin.PendingAdminMapper pendingAdminMapper = new PendingAdmin.PendingAdminMapper();

      @Override
      public AuthorizationInfo map(ResponseReader responseReader) {
        // Arguments are read in FIELDS order: a list, an object, two doubles and another object;
        // the two Doubles are passed boxed, so null values carry through.
        return new AuthorizationInfo(responseReader.readString(AuthorizationInfo.FIELDS[0]), responseReader.readList(AuthorizationInfo.FIELDS[1], new ResponseReader.ListReader<History>() {
          @Override
          public History read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<History>() {
              @Override
              public History read(ResponseReader responseReader) {
                return AuthorizationInfoMapper.this.historyMapper.map(responseReader);
              }
            });
          }
        }), responseReader.readObject(AuthorizationInfo.FIELDS[2], new ResponseReader.ObjectReader<LastFullOrPartiallyApprovedAuthorizationInfo>() {
          @Override
          public LastFullOrPartiallyApprovedAuthorizationInfo read(ResponseReader responseReader) {
            return AuthorizationInfoMapper.this.lastFullOrPartiallyApprovedAuthorizationInfoMapper.map(responseReader);
          }
        }), responseReader.readDouble(AuthorizationInfo.FIELDS[3]), responseReader.readDouble(AuthorizationInfo.FIELDS[4]), responseReader.readObject(AuthorizationInfo.FIELDS[5], new ResponseReader.ObjectReader<PendingAdmin>() {
          @Override
          public PendingAdmin read(ResponseReader responseReader) {
            return AuthorizationInfoMapper.this.pendingAdminMapper.map(responseReader);
          }
        }));
      }
    }

    static {
      // Both nested objects (indexes 2 and 5) and the list (index 1) are nullable here, which is
      // why the marshaller null-checks the objects.
      FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("history", "history", null, true, Collections.emptyList()), ResponseField.forObject("lastFullOrPartiallyApprovedAuthorizationInfo", "lastFullOrPartiallyApprovedAuthorizationInfo", null, true, Collections.emptyList()), ResponseField.forDouble("lastFullOrPartiallyApprovedAmount", "lastFullOrPartiallyApprovedAmount", null, true, Collections.emptyList()), ResponseField.forDouble("totalRequestedAmount", "totalRequestedAmount", null, true, Collections.emptyList()), ResponseField.forObject("pendingAdmin", "pendingAdmin", null, true, Collections.emptyList())};
    }

    /**
     * Only typename is checked; the other five values may each be null and are stored as given.
     */
    public AuthorizationInfo(String typename, List<History> history, LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo, Double lastFullOrPartiallyApprovedAmount, Double totalRequestedAmount, PendingAdmin pendingAdmin) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.history = history;
      this.lastFullOrPartiallyApprovedAuthorizationInfo = lastFullOrPartiallyApprovedAuthorizationInfo;
      this.lastFullOrPartiallyApprovedAmount = lastFullOrPartiallyApprovedAmount;
      this.totalRequestedAmount = totalRequestedAmount;
      this.pendingAdmin = pendingAdmin;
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

    public PendingAdmin pendingAdmin() {
      return this.pendingAdmin;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(AuthorizationInfo.FIELDS[0], AuthorizationInfo.this.typename);
          responseWriter.writeList(AuthorizationInfo.FIELDS[1], AuthorizationInfo.this.history, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              Iterator it = list.iterator();
              while (it.hasNext()) {
                History history = (History) it.next();
                listItemWriter.writeObject(history.marshaller());
              }
            }
          });
          ResponseField responseField = AuthorizationInfo.FIELDS[2];
          LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo = AuthorizationInfo.this.lastFullOrPartiallyApprovedAuthorizationInfo;
          // A null approval info is written as a null object instead of calling marshaller() on
          // it.
          responseWriter.writeObject(responseField, lastFullOrPartiallyApprovedAuthorizationInfo != null ? lastFullOrPartiallyApprovedAuthorizationInfo.marshaller() : null);
          responseWriter.writeDouble(AuthorizationInfo.FIELDS[3], AuthorizationInfo.this.lastFullOrPartiallyApprovedAmount);
          responseWriter.writeDouble(AuthorizationInfo.FIELDS[4], AuthorizationInfo.this.totalRequestedAmount);
          ResponseField responseField2 = AuthorizationInfo.FIELDS[5];
          PendingAdmin pendingAdmin = AuthorizationInfo.this.pendingAdmin;
          // Same null handling for pendingAdmin: the marshaller is only requested when the object
          // exists.
          responseWriter.writeObject(responseField2, pendingAdmin != null ? pendingAdmin.marshaller() : null);
        }
      };
    }

    public boolean equals(Object obj) {
      List<History> history;
      if (obj == this) {
        return true;
      }
      boolean equal = false;
      if (!(obj instanceof AuthorizationInfo)) {
        return false;
      }
      AuthorizationInfo authorizationInfo = (AuthorizationInfo) obj;
      // Nested ifs: each later field is compared only after all earlier ones matched; equal stays
      // false otherwise.
      if (this.typename.equals(authorizationInfo.typename) && ((history = this.history) != null ? history.equals(authorizationInfo.history) : authorizationInfo.history == null)) {
        LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo = this.lastFullOrPartiallyApprovedAuthorizationInfo;
        if (lastFullOrPartiallyApprovedAuthorizationInfo != null ? lastFullOrPartiallyApprovedAuthorizationInfo.equals(authorizationInfo.lastFullOrPartiallyApprovedAuthorizationInfo) : authorizationInfo.lastFullOrPartiallyApprovedAuthorizationInfo == null) {
          Double lastFullOrPartiallyApprovedAmount = this.lastFullOrPartiallyApprovedAmount;
          // Boxed Double.equals uses bit comparison, so two NaN amounts are equal and 0.0 and -0.0
          // are not.
          if (lastFullOrPartiallyApprovedAmount != null ? lastFullOrPartiallyApprovedAmount.equals(authorizationInfo.lastFullOrPartiallyApprovedAmount) : authorizationInfo.lastFullOrPartiallyApprovedAmount == null) {
            Double totalRequestedAmount = this.totalRequestedAmount;
            if (totalRequestedAmount != null ? totalRequestedAmount.equals(authorizationInfo.totalRequestedAmount) : authorizationInfo.totalRequestedAmount == null) {
              PendingAdmin pendingAdmin = this.pendingAdmin;
              PendingAdmin otherPendingAdmin = authorizationInfo.pendingAdmin;
              if (pendingAdmin != null ? pendingAdmin.equals(otherPendingAdmin) : otherPendingAdmin == null) {
                equal = true;
              }
            }
          }
        }
      }
      return equal;
    }

    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        // Starts from the required typename; each nullable field after it contributes 0 when
        // absent.
        int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
        List<History> history = this.history;
        int hashCode2 = (hashCode ^ (history == null ? 0 : history.hashCode())) * 1000003;
        LastFullOrPartiallyApprovedAuthorizationInfo info = this.lastFullOrPartiallyApprovedAuthorizationInfo;
        int hashCode3 = (hashCode2 ^ (info == null ? 0 : info.hashCode())) * 1000003;
        Double lastFullOrPartiallyApprovedAmount = this.lastFullOrPartiallyApprovedAmount;
        int hashCode4 = (hashCode3 ^ (lastFullOrPartiallyApprovedAmount == null ? 0 : lastFullOrPartiallyApprovedAmount.hashCode())) * 1000003;
        Double totalRequestedAmount = this.totalRequestedAmount;
        int hashCode5 = (hashCode4 ^ (totalRequestedAmount == null ? 0 : totalRequestedAmount.hashCode())) * 1000003;
        PendingAdmin pendingAdmin = this.pendingAdmin;
        // pendingAdmin is XORed in last; a null pending approver leaves hashCode5 unchanged.
        this.$hashCode = hashCode5 ^ (pendingAdmin == null ? 0 : pendingAdmin.hashCode());
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public String toString() {
      if (this.$toString == null) {
        this.$toString = "AuthorizationInfo{__typename=" + this.typename + ", history=" + this.history + ", lastFullOrPartiallyApprovedAuthorizationInfo=" + this.lastFullOrPartiallyApprovedAuthorizationInfo + ", lastFullOrPartiallyApprovedAmount=" + this.lastFullOrPartiallyApprovedAmount + ", totalRequestedAmount=" + this.totalRequestedAmount + ", pendingAdmin=" + this.pendingAdmin + "}";
      }
      return this.$toString;
    }
  }

  /**
   * One entry in the approval history. Ten FIELDS entries; typename, expenseSummaryID, timestamp
   * and lastModifiedTs are required, and the rest are nullable.
   */
  public static class History {
    static final ResponseField[] FIELDS;
    private volatile transient String $toString;
    private volatile transient int $hashCode;
    private volatile transient boolean $hashCodeMemoized;
    /**
     * Boxed because nullable; the mapper passes the reader's Integer through without unboxing.
     */
    final Integer actionPerformed;
    final String adminName;
    final String comment;
    /**
     * Holds ItemAuthorizationInfo elements, not ItemAuthorizationInfo1, even though both have the
     * same fields.
     */
    final List<ItemAuthorizationInfo> itemAuthorizationInfo;
    final Long lastModifiedTs;
    final String rejectReason;
    final Double reimbursementAmount;
    final String expenseSummaryID;
    final Long timestamp;
    final String typename;

    public static final class HistoryMapper implements ResponseFieldMapper<History> {
      final ItemAuthorizationInfo.ItemAuthorizationInfoMapper itemAuthorizationInfoMapper = new ItemAuthorizationInfo.ItemAuthorizationInfoMapper();

      @Override
      public History map(ResponseReader responseReader) {
        // Indexes 1, 4 and 5 go through readCustomType with casts to String, Long and Long; those
        // casts hold only if the ID and LONG adapters produce those types.
        return new History(responseReader.readString(History.FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) History.FIELDS[1]), responseReader.readInt(History.FIELDS[2]), responseReader.readString(History.FIELDS[3]), (Long) responseReader.readCustomType((ResponseField.CustomTypeField) History.FIELDS[4]), (Long) responseReader.readCustomType((ResponseField.CustomTypeField) History.FIELDS[5]), responseReader.readString(History.FIELDS[6]), responseReader.readString(History.FIELDS[7]), responseReader.readDouble(History.FIELDS[8]), responseReader.readList(History.FIELDS[9], new ResponseReader.ListReader<ItemAuthorizationInfo>() {
          @Override
          public ItemAuthorizationInfo read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ItemAuthorizationInfo>() {
              @Override
              public ItemAuthorizationInfo read(ResponseReader responseReader) {
                return HistoryMapper.this.itemAuthorizationInfoMapper.map(responseReader);
              }
            });
          }
        }));
      }
    }

    static {
      // Constructor parameters line up with these indices. Timestamps use the LONG custom type and
      // go through the CustomTypeField cast when read and written.
      FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("expenseSummaryID", "expenseSummaryID", null, false, DataType.ID, Collections.emptyList()), ResponseField.forInt("actionPerformed", "actionPerformed", null, true, Collections.emptyList()), ResponseField.forString("adminName", "adminName", null, true, Collections.emptyList()), ResponseField.forCustomType("timestamp", "timestamp", null, false, DataType.LONG, Collections.emptyList()), ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()), ResponseField.forString("comment", "comment", null, true, Collections.emptyList()), ResponseField.forString("rejectReason", "rejectReason", null, true, Collections.emptyList()), ResponseField.forDouble("reimbursementAmount", "reimbursementAmount", null, true, Collections.emptyList()), ResponseField.forList("itemAuthorizationInfo", "itemAuthorizationInfo", null, true, Collections.emptyList())};
    }

    /**
     * Four checkNotNull calls cover the four fields declared non-null in FIELDS; the six nullable
     * values are stored unchecked.
     */
    public History(String typename, String expenseSummaryID, Integer actionPerformed, String adminName, Long timestamp, Long lastModifiedTs, String comment, String rejectReason, Double reimbursementAmount, List<ItemAuthorizationInfo> itemAuthorizationInfo) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.expenseSummaryID = Utils.checkNotNull(expenseSummaryID, "expenseSummaryID == null");
      this.actionPerformed = actionPerformed;
      this.adminName = adminName;
      this.timestamp = Utils.checkNotNull(timestamp, "timestamp == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.comment = comment;
      this.rejectReason = rejectReason;
      this.reimbursementAmount = reimbursementAmount;
      this.itemAuthorizationInfo = itemAuthorizationInfo;
    }

    public Integer actionPerformed() {
      return this.actionPerformed;
    }

    public String adminName() {
      return this.adminName;
    }

    public String comment() {
      return this.comment;
    }

    public String rejectReason() {
      return this.rejectReason;
    }

    public Double reimbursementAmount() {
      return this.reimbursementAmount;
    }

    public List<ItemAuthorizationInfo> itemAuthorizationInfo() {
      return this.itemAuthorizationInfo;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(History.FIELDS[0], History.this.typename);
          responseWriter.writeCustom((ResponseField.CustomTypeField) History.FIELDS[1], History.this.expenseSummaryID);
          // writeInt takes the boxed actionPerformed directly, so a null is written as null
          // instead of being unboxed.
          responseWriter.writeInt(History.FIELDS[2], History.this.actionPerformed);
          responseWriter.writeString(History.FIELDS[3], History.this.adminName);
          responseWriter.writeCustom((ResponseField.CustomTypeField) History.FIELDS[4], History.this.timestamp);
          responseWriter.writeCustom((ResponseField.CustomTypeField) History.FIELDS[5], History.this.lastModifiedTs);
          responseWriter.writeString(History.FIELDS[6], History.this.comment);
          responseWriter.writeString(History.FIELDS[7], History.this.rejectReason);
          responseWriter.writeDouble(History.FIELDS[8], History.this.reimbursementAmount);
          responseWriter.writeList(History.FIELDS[9], History.this.itemAuthorizationInfo, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              Iterator it = list.iterator();
              while (it.hasNext()) {
                ItemAuthorizationInfo itemAuthorizationInfo = (ItemAuthorizationInfo) it.next();
                listItemWriter.writeObject(itemAuthorizationInfo.marshaller());
              }
            }
          });
        }
      };
    }

    public boolean equals(Object obj) {
      Integer actionPerformed;
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof History)) {
        return false;
      }
      History history = (History) obj;
      // Early-return style: the first mismatch among typename, expenseSummaryID or actionPerformed
      // ends the comparison.
      if (!this.typename.equals(history.typename) || !this.expenseSummaryID.equals(history.expenseSummaryID) || !((actionPerformed = this.actionPerformed) != null ? actionPerformed.equals(history.actionPerformed) : history.actionPerformed == null)) {
        return false;
      }
      String adminName = this.adminName;
      if (adminName != null ? !adminName.equals(history.adminName) : history.adminName != null) {
        return false;
      }
      // Timestamps are required, so Long.equals is called without a null test.
      if (!this.timestamp.equals(history.timestamp) || !this.lastModifiedTs.equals(history.lastModifiedTs)) {
        return false;
      }
      String comment = this.comment;
      if (comment != null ? !comment.equals(history.comment) : history.comment != null) {
        return false;
      }
      String rejectReason = this.rejectReason;
      if (rejectReason != null ? !rejectReason.equals(history.rejectReason) : history.rejectReason != null) {
        return false;
      }
      Double reimbursementAmount = this.reimbursementAmount;
      if (reimbursementAmount != null ? !reimbursementAmount.equals(history.reimbursementAmount) : history.reimbursementAmount != null) {
        return false;
      }
      List<ItemAuthorizationInfo> itemAuthorizationInfo = this.itemAuthorizationInfo;
      List<ItemAuthorizationInfo> otherItemAuthorizationInfo = history.itemAuthorizationInfo;
      // The list comparison is the last step; true comes back only if every earlier field matched.
      if (itemAuthorizationInfo != null ? itemAuthorizationInfo.equals(otherItemAuthorizationInfo) : otherItemAuthorizationInfo == null) {
        return true;
      }
      return false;
    }

    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int hashCode = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.expenseSummaryID.hashCode()) * 1000003;
        Integer actionPerformed = this.actionPerformed;
        int itemAuthorizationInfoHash = 0;
        int hashCode2 = (hashCode ^ (actionPerformed == null ? 0 : actionPerformed.hashCode())) * 1000003;
        String adminName = this.adminName;
        // The two required timestamps are folded in between adminName and comment, the same order
        // equals uses.
        int hashCode3 = (((((hashCode2 ^ (adminName == null ? 0 : adminName.hashCode())) * 1000003) ^ this.timestamp.hashCode()) * 1000003) ^ this.lastModifiedTs.hashCode()) * 1000003;
        String comment = this.comment;
        int hashCode4 = (hashCode3 ^ (comment == null ? 0 : comment.hashCode())) * 1000003;
        String rejectReason = this.rejectReason;
        int hashCode5 = (hashCode4 ^ (rejectReason == null ? 0 : rejectReason.hashCode())) * 1000003;
        Double reimbursementAmount = this.reimbursementAmount;
        int hashCode6 = (hashCode5 ^ (reimbursementAmount == null ? 0 : reimbursementAmount.hashCode())) * 1000003;
        List<ItemAuthorizationInfo> itemAuthorizationInfo = this.itemAuthorizationInfo;
        if (itemAuthorizationInfo != null) {
          itemAuthorizationInfoHash = itemAuthorizationInfo.hashCode();
        }
        // itemAuthorizationInfoHash stays 0 when the list is null, so a null list and an empty
        // list hash differently; an empty list's hashCode is 1.
        this.$hashCode = hashCode6 ^ itemAuthorizationInfoHash;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public String toString() {
      if (this.$toString == null) {
        this.$toString = "History{__typename=" + this.typename + ", expenseSummaryID=" + this.expenseSummaryID + ", actionPerformed=" + this.actionPerformed + ", adminName=" + this.adminName + ", timestamp=" + this.timestamp + ", lastModifiedTs=" + this.lastModifiedTs + ", comment=" + this.comment + ", rejectReason=" + this.rejectReason + ", reimbursementAmount=" + this.reimbursementAmount + ", itemAuthorizationInfo=" + this.itemAuthorizationInfo + "}";
      }
      return this.$toString;
    }
  }

  /**
   * The most recent full or partial approval, with eight FIELDS entries. Like History it requires
   * the id and both timestamps, but it has a nullable Integer status and no reject reason or
   * amount.
   */
  public static class LastFullOrPartiallyApprovedAuthorizationInfo {
    static final ResponseField[] FIELDS;
    private volatile transient String $toString;
    private volatile transient int $hashCode;
    private volatile transient boolean $hashCodeMemoized;
    final String adminName;
    final String comment;
    final List<ItemAuthorizationInfo1> itemAuthorizationInfo;
    final Long lastModifiedTs;
    /**
     * Boxed and nullable here, while the status inside ItemAuthorizationInfo1 is a required int.
     */
    final Integer status;
    final String expenseSummaryID;
    final Long timestamp;
    final String typename;

    public static final class LastFullOrPartiallyApprovedAuthorizationInfoMapper implements ResponseFieldMapper<LastFullOrPartiallyApprovedAuthorizationInfo> {
      final ItemAuthorizationInfo1.ItemAuthorizationInfo1Mapper itemAuthorizationInfo1Mapper = new ItemAuthorizationInfo1.ItemAuthorizationInfo1Mapper();

      @Override
      public LastFullOrPartiallyApprovedAuthorizationInfo map(ResponseReader responseReader) {
        // Index 2 is passed as the reader's Integer without unboxing, so a null status reaches the
        // constructor and is stored.
        return new LastFullOrPartiallyApprovedAuthorizationInfo(responseReader.readString(LastFullOrPartiallyApprovedAuthorizationInfo.FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) LastFullOrPartiallyApprovedAuthorizationInfo.FIELDS[1]), responseReader.readInt(LastFullOrPartiallyApprovedAuthorizationInfo.FIELDS[2]), responseReader.readString(LastFullOrPartiallyApprovedAuthorizationInfo.FIELDS[3]), (Long) responseReader.readCustomType((ResponseField.CustomTypeField) LastFullOrPartiallyApprovedAuthorizationInfo.FIELDS[4]), (Long) responseReader.readCustomType((ResponseField.CustomTypeField) LastFullOrPartiallyApprovedAuthorizationInfo.FIELDS[5]), responseReader.readString(LastFullOrPartiallyApprovedAuthorizationInfo.FIELDS[6]), responseReader.readList(LastFullOrPartiallyApprovedAuthorizationInfo.FIELDS[7], new ResponseReader.ListReader<ItemAuthorizationInfo1>() {
          @Override
          public ItemAuthorizationInfo1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ItemAuthorizationInfo1>() {
              @Override
              public ItemAuthorizationInfo1 read(ResponseReader responseReader) {
                return LastFullOrPartiallyApprovedAuthorizationInfoMapper.this.itemAuthorizationInfo1Mapper.map(responseReader);
              }
            });
          }
        }));
      }
    }

    static {
      FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("expenseSummaryID", "expenseSummaryID", null, false, DataType.ID, Collections.emptyList()), ResponseField.forInt("status", "status", null, true, Collections.emptyList()), ResponseField.forString("adminName", "adminName", null, true, Collections.emptyList()), ResponseField.forCustomType("timestamp", "timestamp", null, false, DataType.LONG, Collections.emptyList()), ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()), ResponseField.forString("comment", "comment", null, true, Collections.emptyList()), ResponseField.forList("itemAuthorizationInfo", "itemAuthorizationInfo", null, true, Collections.emptyList())};
    }

    /**
     * Parameter order follows FIELDS: typename, id, status, adminName, timestamp, lastModifiedTs,
     * comment, items.
     */
    public LastFullOrPartiallyApprovedAuthorizationInfo(String typename, String expenseSummaryID, Integer status, String adminName, Long timestamp, Long lastModifiedTs, String comment, List<ItemAuthorizationInfo1> itemAuthorizationInfo) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.expenseSummaryID = Utils.checkNotNull(expenseSummaryID, "expenseSummaryID == null");
      this.status = status;
      this.adminName = adminName;
      this.timestamp = Utils.checkNotNull(timestamp, "timestamp == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.comment = comment;
      this.itemAuthorizationInfo = itemAuthorizationInfo;
    }

    public List<ItemAuthorizationInfo1> itemAuthorizationInfo() {
      return this.itemAuthorizationInfo;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(LastFullOrPartiallyApprovedAuthorizationInfo.FIELDS[0], LastFullOrPartiallyApprovedAuthorizationInfo.this.typename);
          responseWriter.writeCustom((ResponseField.CustomTypeField) LastFullOrPartiallyApprovedAuthorizationInfo.FIELDS[1], LastFullOrPartiallyApprovedAuthorizationInfo.this.expenseSummaryID);
          responseWriter.writeInt(LastFullOrPartiallyApprovedAuthorizationInfo.FIELDS[2], LastFullOrPartiallyApprovedAuthorizationInfo.this.status);
          responseWriter.writeString(LastFullOrPartiallyApprovedAuthorizationInfo.FIELDS[3], LastFullOrPartiallyApprovedAuthorizationInfo.this.adminName);
          responseWriter.writeCustom((ResponseField.CustomTypeField) LastFullOrPartiallyApprovedAuthorizationInfo.FIELDS[4], LastFullOrPartiallyApprovedAuthorizationInfo.this.timestamp);
          responseWriter.writeCustom((ResponseField.CustomTypeField) LastFullOrPartiallyApprovedAuthorizationInfo.FIELDS[5], LastFullOrPartiallyApprovedAuthorizationInfo.this.lastModifiedTs);
          responseWriter.writeString(LastFullOrPartiallyApprovedAuthorizationInfo.FIELDS[6], LastFullOrPartiallyApprovedAuthorizationInfo.this.comment);
          responseWriter.writeList(LastFullOrPartiallyApprovedAuthorizationInfo.FIELDS[7], LastFullOrPartiallyApprovedAuthorizationInfo.this.itemAuthorizationInfo, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              Iterator it = list.iterator();
              while (it.hasNext()) {
                ItemAuthorizationInfo1 itemAuthorizationInfo1 = (ItemAuthorizationInfo1) it.next();
                listItemWriter.writeObject(itemAuthorizationInfo1.marshaller());
              }
            }
          });
        }
      };
    }

    public boolean equals(Object obj) {
      Integer status;
      if (obj == this) {
        return true;
      }
      boolean equal = false;
      if (!(obj instanceof LastFullOrPartiallyApprovedAuthorizationInfo)) {
        return false;
      }
      LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo = (LastFullOrPartiallyApprovedAuthorizationInfo) obj;
      // typename, id and status are checked first; adminName and the two timestamps only if these
      // match.
      if (this.typename.equals(lastFullOrPartiallyApprovedAuthorizationInfo.typename) && this.expenseSummaryID.equals(lastFullOrPartiallyApprovedAuthorizationInfo.expenseSummaryID) && ((status = this.status) != null ? status.equals(lastFullOrPartiallyApprovedAuthorizationInfo.status) : lastFullOrPartiallyApprovedAuthorizationInfo.status == null)) {
        String adminName = this.adminName;
        if ((adminName != null ? adminName.equals(lastFullOrPartiallyApprovedAuthorizationInfo.adminName) : lastFullOrPartiallyApprovedAuthorizationInfo.adminName == null) && this.timestamp.equals(lastFullOrPartiallyApprovedAuthorizationInfo.timestamp) && this.lastModifiedTs.equals(lastFullOrPartiallyApprovedAuthorizationInfo.lastModifiedTs)) {
          String comment = this.comment;
          if (comment != null ? comment.equals(lastFullOrPartiallyApprovedAuthorizationInfo.comment) : lastFullOrPartiallyApprovedAuthorizationInfo.comment == null) {
            List<ItemAuthorizationInfo1> itemAuthorizationInfo = this.itemAuthorizationInfo;
            List<ItemAuthorizationInfo1> otherItemAuthorizationInfo = lastFullOrPartiallyApprovedAuthorizationInfo.itemAuthorizationInfo;
            if (itemAuthorizationInfo != null ? itemAuthorizationInfo.equals(otherItemAuthorizationInfo) : otherItemAuthorizationInfo == null) {
              equal = true;
            }
          }
        }
      }
      return equal;
    }

    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int hashCode = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.expenseSummaryID.hashCode()) * 1000003;
        Integer status = this.status;
        int itemAuthorizationInfoHash = 0;
        int hashCode2 = (hashCode ^ (status == null ? 0 : status.hashCode())) * 1000003;
        String adminName = this.adminName;
        int hashCode3 = (((((hashCode2 ^ (adminName == null ? 0 : adminName.hashCode())) * 1000003) ^ this.timestamp.hashCode()) * 1000003) ^ this.lastModifiedTs.hashCode()) * 1000003;
        String comment = this.comment;
        int hashCode4 = (hashCode3 ^ (comment == null ? 0 : comment.hashCode())) * 1000003;
        List<ItemAuthorizationInfo1> itemAuthorizationInfo = this.itemAuthorizationInfo;
        if (itemAuthorizationInfo != null) {
          itemAuthorizationInfoHash = itemAuthorizationInfo.hashCode();
        }
        // The items list is the last input; a null list adds 0.
        this.$hashCode = hashCode4 ^ itemAuthorizationInfoHash;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public String toString() {
      if (this.$toString == null) {
        this.$toString = "LastFullOrPartiallyApprovedAuthorizationInfo{__typename=" + this.typename + ", expenseSummaryID=" + this.expenseSummaryID + ", status=" + this.status + ", adminName=" + this.adminName + ", timestamp=" + this.timestamp + ", lastModifiedTs=" + this.lastModifiedTs + ", comment=" + this.comment + ", itemAuthorizationInfo=" + this.itemAuthorizationInfo + "}";
      }
      return this.$toString;
    }
  }

  /**
   * A per-item approval entry held in LastFullOrPartiallyApprovedAuthorizationInfo. Its fields
   * match ItemAuthorizationInfo, but the two classes never compare equal to each other, since each
   * equals requires its own class.
   */
  public static class ItemAuthorizationInfo1 {
    static final ResponseField[] FIELDS;
    private volatile transient String $toString;
    private volatile transient int $hashCode;
    private volatile transient boolean $hashCodeMemoized;
    final String conveyanceID;
    final String expenseID;
    final Double reimbursementAmount;
    final int status;
    final String typename;

    public static final class ItemAuthorizationInfo1Mapper implements ResponseFieldMapper<ItemAuthorizationInfo1> {
      @Override
      public ItemAuthorizationInfo1 map(ResponseReader responseReader) {
        // Reads two nullable strings, a nullable Double and a required int; .intValue() throws
        // NullPointerException if status is missing.
        return new ItemAuthorizationInfo1(responseReader.readString(ItemAuthorizationInfo1.FIELDS[0]), responseReader.readString(ItemAuthorizationInfo1.FIELDS[1]), responseReader.readString(ItemAuthorizationInfo1.FIELDS[2]), responseReader.readDouble(ItemAuthorizationInfo1.FIELDS[3]), responseReader.readInt(ItemAuthorizationInfo1.FIELDS[4]).intValue());
      }
    }

    static {
      // The ids are plain nullable strings, not ID custom types, so they are read with readString() and
      // have no cast.
      FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("expenseID", "expenseID", null, true, Collections.emptyList()), ResponseField.forString("conveyanceID", "conveyanceID", null, true, Collections.emptyList()), ResponseField.forDouble("reimbursementAmount", "reimbursementAmount", null, true, Collections.emptyList()), ResponseField.forInt("status", "status", null, false, Collections.emptyList())};
    }

    /**
     * Only typename is checked; either id may be null, so an item can carry an expenseID, a
     * conveyanceID or neither.
     */
    public ItemAuthorizationInfo1(String typename, String expenseID, String conveyanceID, Double reimbursementAmount, int status) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.expenseID = expenseID;
      this.conveyanceID = conveyanceID;
      this.reimbursementAmount = reimbursementAmount;
      this.status = status;
    }

    public String expenseID() {
      return this.expenseID;
    }

    public String conveyanceID() {
      return this.conveyanceID;
    }

    public Double reimbursementAmount() {
      return this.reimbursementAmount;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(ItemAuthorizationInfo1.FIELDS[0], ItemAuthorizationInfo1.this.typename);
          responseWriter.writeString(ItemAuthorizationInfo1.FIELDS[1], ItemAuthorizationInfo1.this.expenseID);
          responseWriter.writeString(ItemAuthorizationInfo1.FIELDS[2], ItemAuthorizationInfo1.this.conveyanceID);
          responseWriter.writeDouble(ItemAuthorizationInfo1.FIELDS[3], ItemAuthorizationInfo1.this.reimbursementAmount);
          responseWriter.writeInt(ItemAuthorizationInfo1.FIELDS[4], Integer.valueOf(ItemAuthorizationInfo1.this.status));
        }
      };
    }

    public boolean equals(Object obj) {
      String expenseID;
      String conveyanceID;
      Double reimbursementAmount;
      if (obj == this) {
        return true;
      }
      boolean equal = false;
      if (!(obj instanceof ItemAuthorizationInfo1)) {
        return false;
      }
      ItemAuthorizationInfo1 itemAuthorizationInfo1 = (ItemAuthorizationInfo1) obj;
      // Each nullable field is compared null-safely; status is compared only after the others
      // match.
      if (this.typename.equals(itemAuthorizationInfo1.typename) && ((expenseID = this.expenseID) != null ? expenseID.equals(itemAuthorizationInfo1.expenseID) : itemAuthorizationInfo1.expenseID == null) && ((conveyanceID = this.conveyanceID) != null ? conveyanceID.equals(itemAuthorizationInfo1.conveyanceID) : itemAuthorizationInfo1.conveyanceID == null) && ((reimbursementAmount = this.reimbursementAmount) != null ? reimbursementAmount.equals(itemAuthorizationInfo1.reimbursementAmount) : itemAuthorizationInfo1.reimbursementAmount == null)) {
        if (this.status == itemAuthorizationInfo1.status) {
          equal = true;
        }
      }
      return equal;
    }

    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
        String expenseID = this.expenseID;
        int reimbursementAmountHash = 0;
        int hashCode2 = (hashCode ^ (expenseID == null ? 0 : expenseID.hashCode())) * 1000003;
        String conveyanceID = this.conveyanceID;
        int hashCode3 = (hashCode2 ^ (conveyanceID == null ? 0 : conveyanceID.hashCode())) * 1000003;
        Double reimbursementAmount = this.reimbursementAmount;
        if (reimbursementAmount != null) {
          reimbursementAmountHash = reimbursementAmount.hashCode();
        }
        // status is XORed in last: two items that differ only in status, 1 and 2, get hashes that
        // differ by 1 ^ 2 = 3.
        this.$hashCode = ((hashCode3 ^ reimbursementAmountHash) * 1000003) ^ this.status;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public String toString() {
      if (this.$toString == null) {
        this.$toString = "ItemAuthorizationInfo1{__typename=" + this.typename + ", expenseID=" + this.expenseID + ", conveyanceID=" + this.conveyanceID + ", reimbursementAmount=" + this.reimbursementAmount + ", status=" + this.status + "}";
      }
      return this.$toString;
    }
  }

  /**
   * A per-item approval entry inside History; same five fields and rules as
   * ItemAuthorizationInfo1, and it is the only one of the two that exposes status through an
   * accessor.
   */
  public static class ItemAuthorizationInfo {
    static final ResponseField[] FIELDS;
    private volatile transient String $toString;
    private volatile transient int $hashCode;
    private volatile transient boolean $hashCodeMemoized;
    final String conveyanceID;
    final String expenseID;
    final Double reimbursementAmount;
    final int status;
    final String typename;

    public static final class ItemAuthorizationInfoMapper implements ResponseFieldMapper<ItemAuthorizationInfo> {
      @Override
      public ItemAuthorizationInfo map(ResponseReader responseReader) {
        // Argument i is read from FIELDS[i]; the status unboxing requires a value in the reply.
        return new ItemAuthorizationInfo(responseReader.readString(ItemAuthorizationInfo.FIELDS[0]), responseReader.readString(ItemAuthorizationInfo.FIELDS[1]), responseReader.readString(ItemAuthorizationInfo.FIELDS[2]), responseReader.readDouble(ItemAuthorizationInfo.FIELDS[3]), responseReader.readInt(ItemAuthorizationInfo.FIELDS[4]).intValue());
      }
    }

    static {
      // Both ids are nullable plain strings here, not the ID custom type used for the ids of the
      // line items.
      FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("expenseID", "expenseID", null, true, Collections.emptyList()), ResponseField.forString("conveyanceID", "conveyanceID", null, true, Collections.emptyList()), ResponseField.forDouble("reimbursementAmount", "reimbursementAmount", null, true, Collections.emptyList()), ResponseField.forInt("status", "status", null, false, Collections.emptyList())};
    }

    public ItemAuthorizationInfo(String typename, String expenseID, String conveyanceID, Double reimbursementAmount, int status) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.expenseID = expenseID;
      this.conveyanceID = conveyanceID;
      this.reimbursementAmount = reimbursementAmount;
      this.status = status;
    }

    public String expenseID() {
      return this.expenseID;
    }

    public String conveyanceID() {
      return this.conveyanceID;
    }

    public Double reimbursementAmount() {
      return this.reimbursementAmount;
    }

    public int status() {
      return this.status;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(ItemAuthorizationInfo.FIELDS[0], ItemAuthorizationInfo.this.typename);
          responseWriter.writeString(ItemAuthorizationInfo.FIELDS[1], ItemAuthorizationInfo.this.expenseID);
          responseWriter.writeString(ItemAuthorizationInfo.FIELDS[2], ItemAuthorizationInfo.this.conveyanceID);
          responseWriter.writeDouble(ItemAuthorizationInfo.FIELDS[3], ItemAuthorizationInfo.this.reimbursementAmount);
          responseWriter.writeInt(ItemAuthorizationInfo.FIELDS[4], Integer.valueOf(ItemAuthorizationInfo.this.status));
        }
      };
    }

    public boolean equals(Object obj) {
      String expenseID;
      String conveyanceID;
      Double reimbursementAmount;
      if (obj == this) {
        return true;
      }
      boolean equal = false;
      if (!(obj instanceof ItemAuthorizationInfo)) {
        return false;
      }
      ItemAuthorizationInfo itemAuthorizationInfo = (ItemAuthorizationInfo) obj;
      // Same chain as in ItemAuthorizationInfo1: typename, then each nullable id, then the Double
      // amount, then status.
      if (this.typename.equals(itemAuthorizationInfo.typename) && ((expenseID = this.expenseID) != null ? expenseID.equals(itemAuthorizationInfo.expenseID) : itemAuthorizationInfo.expenseID == null) && ((conveyanceID = this.conveyanceID) != null ? conveyanceID.equals(itemAuthorizationInfo.conveyanceID) : itemAuthorizationInfo.conveyanceID == null) && ((reimbursementAmount = this.reimbursementAmount) != null ? reimbursementAmount.equals(itemAuthorizationInfo.reimbursementAmount) : itemAuthorizationInfo.reimbursementAmount == null)) {
        if (this.status == itemAuthorizationInfo.status) {
          equal = true;
        }
      }
      return equal;
    }

    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
        String expenseID = this.expenseID;
        int reimbursementAmountHash = 0;
        int hashCode2 = (hashCode ^ (expenseID == null ? 0 : expenseID.hashCode())) * 1000003;
        String conveyanceID = this.conveyanceID;
        int hashCode3 = (hashCode2 ^ (conveyanceID == null ? 0 : conveyanceID.hashCode())) * 1000003;
        Double reimbursementAmount = this.reimbursementAmount;
        if (reimbursementAmount != null) {
          reimbursementAmountHash = reimbursementAmount.hashCode();
        }
        // Same formula as ItemAuthorizationInfo1, so an item of each class with the same values
        // gets the same hash while equals still returns false between them.
        this.$hashCode = ((hashCode3 ^ reimbursementAmountHash) * 1000003) ^ this.status;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public String toString() {
      if (this.$toString == null) {
        this.$toString = "ItemAuthorizationInfo{__typename=" + this.typename + ", expenseID=" + this.expenseID + ", conveyanceID=" + this.conveyanceID + ", reimbursementAmount=" + this.reimbursementAmount + ", status=" + this.status + "}";
      }
      return this.$toString;
    }
  }

  /**
   * The approver the summary is waiting on: a required __typename and a nullable adminName.
   */
  public static class PendingAdmin {
    static final ResponseField[] FIELDS;
    private volatile transient String $toString;
    private volatile transient int $hashCode;
    private volatile transient boolean $hashCodeMemoized;
    final String adminName;
    final String typename;

    public static final class PendingAdminMapper implements ResponseFieldMapper<PendingAdmin> {
      @Override
      public PendingAdmin map(ResponseReader responseReader) {
        // Both values are plain strings read in FIELDS order; a missing adminName yields null.
        return new PendingAdmin(responseReader.readString(PendingAdmin.FIELDS[0]), responseReader.readString(PendingAdmin.FIELDS[1]));
      }
    }

    static {
      // Two entries; adminName is nullable (true), which the constructor and equals both allow
      // for.
      FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("adminName", "adminName", null, true, Collections.emptyList())};
    }

    /**
     * Only typename is checked, so a PendingAdmin with no name is valid.
     */
    public PendingAdmin(String typename, String adminName) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.adminName = adminName;
    }

    public String adminName() {
      return this.adminName;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(PendingAdmin.FIELDS[0], PendingAdmin.this.typename);
          responseWriter.writeString(PendingAdmin.FIELDS[1], PendingAdmin.this.adminName);
        }
      };
    }

    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      boolean equal = false;
      if (!(obj instanceof PendingAdmin)) {
        return false;
      }
      PendingAdmin pendingAdmin = (PendingAdmin) obj;
      // typename is compared first, then adminName null-safely; both must match.
      if (this.typename.equals(pendingAdmin.typename)) {
        String adminName = this.adminName;
        String otherAdminName = pendingAdmin.adminName;
        if (adminName != null ? adminName.equals(otherAdminName) : otherAdminName == null) {
          equal = true;
        }
      }
      return equal;
    }

    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
        String adminName = this.adminName;
        // With a null adminName the hash is (typename.hashCode() ^ 1000003) * 1000003, since XOR
        // with 0 leaves it unchanged.
        this.$hashCode = hashCode ^ (adminName == null ? 0 : adminName.hashCode());
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public String toString() {
      if (this.$toString == null) {
        this.$toString = "PendingAdmin{__typename=" + this.typename + ", adminName=" + this.adminName + "}";
      }
      return this.$toString;
    }
  }

  /**
   * One custom field value on the summary; seven FIELDS entries. fieldID is a required ID custom
   * type; the three value strings and both lists are nullable.
   */
  public static class CustomFieldsComplex {
    static final ResponseField[] FIELDS;
    private volatile transient String $toString;
    private volatile transient int $hashCode;
    private volatile transient boolean $hashCodeMemoized;
    final String fieldID;
    final String fieldValue;
    final String fieldValue2;
    final String fieldValue3;
    final List<SelectedFieldValue> selectedFieldValues;
    /**
     * Integer elements read one by one by the list reader; an element may itself be null.
     */
    final List<Integer> selectedOptions;
    final String typename;

    public static final class CustomFieldsComplexMapper implements ResponseFieldMapper<CustomFieldsComplex> {
      final SelectedFieldValue.SelectedFieldValueMapper selectedFieldValueMapper = new SelectedFieldValue.SelectedFieldValueMapper();

      @Override
      public CustomFieldsComplex map(ResponseReader responseReader) {
        // Index 1 is the only custom-typed field; selectedOptions is read as a list of scalars and
        // selectedFieldValues as a list of objects.
        return new CustomFieldsComplex(responseReader.readString(CustomFieldsComplex.FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) CustomFieldsComplex.FIELDS[1]), responseReader.readString(CustomFieldsComplex.FIELDS[2]), responseReader.readString(CustomFieldsComplex.FIELDS[3]), responseReader.readString(CustomFieldsComplex.FIELDS[4]), responseReader.readList(CustomFieldsComplex.FIELDS[5], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            // Reads each option as an Integer without unboxing, so null elements are kept in the
            // list.
            return listItemReader.readInt();
          }
        }), responseReader.readList(CustomFieldsComplex.FIELDS[6], new ResponseReader.ListReader<SelectedFieldValue>() {
          @Override
          public SelectedFieldValue read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SelectedFieldValue>() {
              @Override
              public SelectedFieldValue read(ResponseReader responseReader) {
                return CustomFieldsComplexMapper.this.selectedFieldValueMapper.map(responseReader);
              }
            });
          }
        }));
      }
    }

    static {
      // Both lists (indexes 5 and 6) are nullable; the other entries follow the getters' order.
      FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("fieldID", "fieldID", null, false, DataType.ID, Collections.emptyList()), ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.emptyList()), ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.emptyList()), ResponseField.forString("fieldValue3", "fieldValue3", null, true, Collections.emptyList()), ResponseField.forList("selectedOptions", "selectedOptions", null, true, Collections.emptyList()), ResponseField.forList("selectedFieldValues", "selectedFieldValues", null, true, Collections.emptyList())};
    }

    /**
     * typename and fieldID are checked; the lists are stored by reference like the other list
     * fields in this file.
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

    public List<Integer> selectedOptions() {
      return this.selectedOptions;
    }

    public List<SelectedFieldValue> selectedFieldValues() {
      return this.selectedFieldValues;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(CustomFieldsComplex.FIELDS[0], CustomFieldsComplex.this.typename);
          responseWriter.writeCustom((ResponseField.CustomTypeField) CustomFieldsComplex.FIELDS[1], CustomFieldsComplex.this.fieldID);
          responseWriter.writeString(CustomFieldsComplex.FIELDS[2], CustomFieldsComplex.this.fieldValue);
          responseWriter.writeString(CustomFieldsComplex.FIELDS[3], CustomFieldsComplex.this.fieldValue2);
          responseWriter.writeString(CustomFieldsComplex.FIELDS[4], CustomFieldsComplex.this.fieldValue3);
          responseWriter.writeList(CustomFieldsComplex.FIELDS[5], CustomFieldsComplex.this.selectedOptions, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              Iterator it = list.iterator();
              while (it.hasNext()) {
                // The raw list is cast element by element; a non-Integer element would throw
                // ClassCastException here.
                listItemWriter.writeInt((Integer) it.next());
              }
            }
          });
          responseWriter.writeList(CustomFieldsComplex.FIELDS[6], CustomFieldsComplex.this.selectedFieldValues, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              Iterator it = list.iterator();
              while (it.hasNext()) {
                SelectedFieldValue selectedFieldValue = (SelectedFieldValue) it.next();
                listItemWriter.writeObject(selectedFieldValue.marshaller());
              }
            }
          });
        }
      };
    }

    public boolean equals(Object obj) {
      String fieldValue;
      String fieldValue2;
      String fieldValue3;
      List<Integer> selectedOptions;
      if (obj == this) {
        return true;
      }
      boolean equal = false;
      if (!(obj instanceof CustomFieldsComplex)) {
        return false;
      }
      CustomFieldsComplex customFieldsComplex = (CustomFieldsComplex) obj;
      // The three value strings and selectedOptions are compared in order; selectedFieldValues is
      // checked only after all of them match.
      if (this.typename.equals(customFieldsComplex.typename) && this.fieldID.equals(customFieldsComplex.fieldID) && ((fieldValue = this.fieldValue) != null ? fieldValue.equals(customFieldsComplex.fieldValue) : customFieldsComplex.fieldValue == null) && ((fieldValue2 = this.fieldValue2) != null ? fieldValue2.equals(customFieldsComplex.fieldValue2) : customFieldsComplex.fieldValue2 == null) && ((fieldValue3 = this.fieldValue3) != null ? fieldValue3.equals(customFieldsComplex.fieldValue3) : customFieldsComplex.fieldValue3 == null) && ((selectedOptions = this.selectedOptions) != null ? selectedOptions.equals(customFieldsComplex.selectedOptions) : customFieldsComplex.selectedOptions == null)) {
        List<SelectedFieldValue> selectedFieldValues = this.selectedFieldValues;
        List<SelectedFieldValue> otherSelectedFieldValues = customFieldsComplex.selectedFieldValues;
        if (selectedFieldValues != null ? selectedFieldValues.equals(otherSelectedFieldValues) : otherSelectedFieldValues == null) {
          equal = true;
        }
      }
      return equal;
    }

    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int hashCode = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fieldID.hashCode()) * 1000003;
        String fieldValue = this.fieldValue;
        int selectedFieldValuesHash = 0;
        int hashCode2 = (hashCode ^ (fieldValue == null ? 0 : fieldValue.hashCode())) * 1000003;
        String fieldValue2 = this.fieldValue2;
        int hashCode3 = (hashCode2 ^ (fieldValue2 == null ? 0 : fieldValue2.hashCode())) * 1000003;
        String fieldValue3 = this.fieldValue3;
        int hashCode4 = (hashCode3 ^ (fieldValue3 == null ? 0 : fieldValue3.hashCode())) * 1000003;
        List<Integer> selectedOptions = this.selectedOptions;
        int hashCode5 = (hashCode4 ^ (selectedOptions == null ? 0 : selectedOptions.hashCode())) * 1000003;
        List<SelectedFieldValue> selectedFieldValues = this.selectedFieldValues;
        if (selectedFieldValues != null) {
          selectedFieldValuesHash = selectedFieldValues.hashCode();
        }
        // selectedFieldValues is folded in last; it adds 0 when null, so it leaves hashCode5
        // unchanged.
        this.$hashCode = hashCode5 ^ selectedFieldValuesHash;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public String toString() {
      if (this.$toString == null) {
        this.$toString = "CustomFieldsComplex{__typename=" + this.typename + ", fieldID=" + this.fieldID + ", fieldValue=" + this.fieldValue + ", fieldValue2=" + this.fieldValue2 + ", fieldValue3=" + this.fieldValue3 + ", selectedOptions=" + this.selectedOptions + ", selectedFieldValues=" + this.selectedFieldValues + "}";
      }
      return this.$toString;
    }
  }

  /**
   * A selected value pair within a custom field: a required __typename and two nullable strings.
   */
  public static class SelectedFieldValue {
    static final ResponseField[] FIELDS;
    private volatile transient String $toString;
    private volatile transient int $hashCode;
    private volatile transient boolean $hashCodeMemoized;
    final String fieldValue;
    final String fieldValue2;
    final String typename;

    public static final class SelectedFieldValueMapper implements ResponseFieldMapper<SelectedFieldValue> {
      @Override
      public SelectedFieldValue map(ResponseReader responseReader) {
        // Three plain string reads in FIELDS order; there are no custom types or unboxing, so only
        // a null typename can fail here.
        return new SelectedFieldValue(responseReader.readString(SelectedFieldValue.FIELDS[0]), responseReader.readString(SelectedFieldValue.FIELDS[1]), responseReader.readString(SelectedFieldValue.FIELDS[2]));
      }
    }

    static {
      // Both value strings are nullable here, as they are in CustomFieldsComplex.
      FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.emptyList()), ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.emptyList())};
    }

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
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(SelectedFieldValue.FIELDS[0], SelectedFieldValue.this.typename);
          responseWriter.writeString(SelectedFieldValue.FIELDS[1], SelectedFieldValue.this.fieldValue);
          responseWriter.writeString(SelectedFieldValue.FIELDS[2], SelectedFieldValue.this.fieldValue2);
        }
      };
    }

    public boolean equals(Object obj) {
      String fieldValue;
      if (obj == this) {
        return true;
      }
      boolean equal = false;
      if (!(obj instanceof SelectedFieldValue)) {
        return false;
      }
      SelectedFieldValue selectedFieldValue = (SelectedFieldValue) obj;
      // fieldValue is compared null-safely before fieldValue2; both must match.
      if (this.typename.equals(selectedFieldValue.typename) && ((fieldValue = this.fieldValue) != null ? fieldValue.equals(selectedFieldValue.fieldValue) : selectedFieldValue.fieldValue == null)) {
        String fieldValue2 = this.fieldValue2;
        String otherFieldValue2 = selectedFieldValue.fieldValue2;
        if (fieldValue2 != null ? fieldValue2.equals(otherFieldValue2) : otherFieldValue2 == null) {
          equal = true;
        }
      }
      return equal;
    }

    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        String fieldValue = this.fieldValue;
        int fieldValue2Hash = 0;
        // typename and fieldValue are mixed in one expression; fieldValue2 is added after, with no
        // multiply.
        int hashCode = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ (fieldValue == null ? 0 : fieldValue.hashCode())) * 1000003;
        String fieldValue2 = this.fieldValue2;
        if (fieldValue2 != null) {
          fieldValue2Hash = fieldValue2.hashCode();
        }
        this.$hashCode = hashCode ^ fieldValue2Hash;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public String toString() {
      if (this.$toString == null) {
        // Null values print as "null", so an object with both values missing still has a readable
        // string.
        this.$toString = "SelectedFieldValue{__typename=" + this.typename + ", fieldValue=" + this.fieldValue + ", fieldValue2=" + this.fieldValue2 + "}";
      }
      return this.$toString;
    }
  }
}
