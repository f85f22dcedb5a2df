/*
 * Runs one GraphQL query, get_expenses_by_employeeID, over a date range with an optional list of
 * integer types, and turns the JSON reply into immutable Java objects. The outer class holds the
 * query text, its name, its id and a Variables object. The library calls composeRequestBody to
 * build the request and parse to read the reply; parse hands the reply to Data.DataMapper. Each
 * nested class pairs a FIELDS table with a Mapper that reads the fields by table index and a
 * marshaller that writes them back by the same indexes, so the three must stay aligned. The
 * mappers nest: Data reads a list of Expense2, and each Expense2 reads conveyance and expense
 * lines, an AuthorizationInfo with its History entries, and custom fields.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.field.DataType;
import com.apollographql.apollo.api.Input;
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
import okio.ByteString;

/**
 * Binds the three type parameters of Query together. Both the reply type and the value type are
 * Data, so wrapData is an identity step, and Variables carries the inputs. An instance is fixed
 * once it is built, so a different date range or type filter needs a new query object.
 */
public final class GetExpensesByEmployeeIDQuery implements Query<GetExpensesByEmployeeIDQuery.Data, GetExpensesByEmployeeIDQuery.Data, GetExpensesByEmployeeIDQuery.Variables> {
  /**
   * Minified once, when the class loads, and returned unchanged by queryDocument. Each field
   * selected here needs a matching ResponseField in some FIELDS table below, and the nesting here
   * must match the nesting of the mappers. A field added here but not to a table is never read
   * into Java objects. The $type, $fromDate and $toDate names must match the keys that Variables
   * puts in its map.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query GetExpensesByEmployeeID($type: [Int!], $fromDate: Date!, $toDate: Date!) {\n"
          + "  get_expenses_by_employeeID(filters: {types: $type}, fromDate: $fromDate, toDate : $toDate) {\n"
          + "    __typename\n"
          + "    expenseSummaryID\n"
          + "    date\n"
          + "    description\n"
          + "    status\n"
          + "    employeeID\n"
          + "    createdTs\n"
          + "    lastModifiedTs\n"
          + "    evidences\n"
          + "    fileUploads\n"
          + "    conveyanceType\n"
          + "    newApprovalModel\n"
          + "    expenseConveyanceDetails {\n"
          + "      __typename\n"
          + "      conveyanceID\n"
          + "      amountClaimed\n"
          + "      linkedOdoID\n"
          + "      mode\n"
          + "      description\n"
          + "      distanceClaimed\n"
          + "      from\n"
          + "      to\n"
          + "    }\n"
          + "    expenseExpenseDetails {\n"
          + "      __typename\n"
          + "      expenseID\n"
          + "      amountClaimed\n"
          + "      description\n"
          + "      category\n"
          + "    }\n"
          + "    authorizationInfo {\n"
          + "      __typename\n"
          + "      history {\n"
          + "        __typename\n"
          + "        expenseSummaryID\n"
          + "        actionPerformed\n"
          + "        status\n"
          + "        adminName\n"
          + "        timestamp\n"
          + "        lastModifiedTs\n"
          + "        comment\n"
          + "        rejectReason\n"
          + "        adminName\n"
          + "        reimbursementAmount\n"
          + "        itemAuthorizationInfo {\n"
          + "          __typename\n"
          + "          expenseID\n"
          + "          conveyanceID\n"
          + "          reimbursementAmount\n"
          + "          status\n"
          + "        }\n"
          + "      }\n"
          + "      lastFullOrPartiallyApprovedAuthorizationInfo {\n"
          + "        __typename\n"
          + "        expenseSummaryID\n"
          + "        status\n"
          + "        adminName\n"
          + "        timestamp\n"
          + "        lastModifiedTs\n"
          + "        comment\n"
          + "        itemAuthorizationInfo {\n"
          + "          __typename\n"
          + "          expenseID\n"
          + "          conveyanceID\n"
          + "          reimbursementAmount\n"
          + "          status\n"
          + "        }\n"
          + "      }\n"
          + "      lastFullOrPartiallyApprovedAmount\n"
          + "      totalRequestedAmount\n"
          + "      pendingAdmin {\n"
          + "        __typename\n"
          + "        adminName\n"
          + "      }\n"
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
          + "    type\n"
          + "  }\n"
          + "}");

  /**
   * Anonymous OperationName whose single string matches the name after the query keyword in
   * QUERY_DOCUMENT. The request body composer and other library code reach it through name().
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetExpensesByEmployeeID";
    }
  };

  /**
   * Built once in the constructor and returned by variables(). It supplies both the JSON variables
   * that the request sends and the by-name map the library uses to resolve variable arguments.
   */
  private final Variables variables;

  /**
   * Takes the type filter wrapped in Input so that a caller can leave it out (Input.absent()) or
   * send an explicit null (Input.fromNullable(null)), and the two reach the server differently.
   * The dates are plain Objects because they are custom Date scalars, turned into JSON by an
   * adapter when the variables are written.
   */
  public GetExpensesByEmployeeIDQuery(Input<List<Integer>> type, Object fromDate,
      Object toDate) {
    // Checks only the Input wrapper, not the list inside it. A wrapper that holds null passes here
    // and is later sent as "type": null.
    Utils.checkNotNull(type, "type == null");
    // Both dates are non-null in the query signature ($fromDate: Date! and $toDate: Date!), so a
    // null is refused here at construction rather than when the request is sent.
    Utils.checkNotNull(fromDate, "fromDate == null");
    Utils.checkNotNull(toDate, "toDate == null");
    variables = new Variables(type, fromDate, toDate);
  }

  /**
   * Returns the shared constant, so every instance reports the same operation name whatever its
   * variables.
   */
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Returned as a fixed literal. Nothing in this class derives it from QUERY_DOCUMENT, so editing
   * the document leaves this value unchanged. The library can use it to identify the operation,
   * for example when persisted queries replace the full text.
   */
  @Override
  public String operationId() {
    return "092f4ba21793e5b6afb4a947799957478749d40b4b2bbc7bf3056b4a56e8a4b5";
  }

  /**
   * Full form of the request body. autoPersistQueries asks the composer to add persisted-query
   * data, and withQueryDocument decides whether the query text goes in the body. The
   * scalarTypeAdapters convert custom scalars, such as the two dates, while Variables.marshaller
   * writes them.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Same as the full form, with persisted queries turned off and the query text included.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT instead of caller adapters, so the Date values are written
   * only as far as those default adapters can handle them.
   */
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Main parse path; the three overloads below all end here. The library's simple parser reads the
   * JSON reply and uses responseFieldMapper() to build Data from its data part. It wraps the
   * result, along with any errors, in a Response. An IOException comes from reading the source.
   */
  @Override
  public Response<GetExpensesByEmployeeIDQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into a new okio Buffer so that the BufferedSource overload can read them as a
   * stream. The ByteString passed in is not changed.
   */
  @Override
  public Response<GetExpensesByEmployeeIDQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Shortcut that uses the default adapters. A reply whose custom scalars need app-registered
   * adapters goes through the two-argument form instead.
   */
  @Override
  public Response<GetExpensesByEmployeeIDQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Combines the ByteString copy with the default adapters; the call ends in the BufferedSource
   * parse above.
   */
  @Override
  public Response<GetExpensesByEmployeeIDQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Returns a new DataMapper on each call. The mapper builds its child mappers in field
   * initializers, so each parse gets its own tree of mappers.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  /**
   * Returns the text that was minified once at class load, never a copy rebuilt per call.
   */
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Returns the same Variables object on every call, so its map and its marshaller always describe
   * the constructor's arguments.
   */
  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * The reply data is already the value type, so it is returned as is.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  /**
   * Holds the query inputs in two forms. The fields are what marshaller() writes into the request
   * JSON, and valueMap is the by-name view the library uses when it needs a variable's value. Both
   * are filled in the constructor and never changed.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order. When type is defined, the keys come out as type,
     * fromDate, toDate, which is the same order that marshaller() writes them.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<List<Integer>> typeInput;

    private final Object fromDate;

    private final Object toDate;

    /**
     * Package-private, so only the outer constructor can build one, and that constructor has
     * already refused null arguments.
     */
    Variables(Input<List<Integer>> typeInput, Object fromDate,
        Object toDate) {
      this.typeInput = typeInput;
      this.fromDate = fromDate;
      this.toDate = toDate;
      // Only a defined Input gets a map entry. For example, Input.absent() leaves the map as
      // {fromDate, toDate}. Input.fromNullable(null) gives {type=null, fromDate, toDate}.
      // Input.fromNullable with a list of 1 and 3 gives {type=[1, 3], fromDate, toDate}.
      if (typeInput.defined) {
        this.valueMap.put("type", typeInput.value);
      }
      // The dates always get map entries, whatever the type input holds.
      this.valueMap.put("fromDate", fromDate);
      this.valueMap.put("toDate", toDate);
    }

    /**
     * Returns a new marshaller on each call. It reads the final fields, not valueMap, so the two
     * views agree only because both are fixed in the constructor.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Uses the same defined test as the constructor. A filter that was left out is not
          // written at all, and the request JSON has no type key.
          if (typeInput.defined) {
            // A defined Input that holds null takes the null branch and writes an explicit JSON
            // null for type. Otherwise the ListWriter below fills the array.
            writer.writeList("type", typeInput.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                // Writes the elements in list order, reading the list at marshal time. A caller
                // who changes the list after building the query therefore changes what the next
                // request sends.
                for (Integer $item : typeInput.value) {
                  listItemWriter.writeInt($item);
                }
              }
            } : null);
          }
          // Custom scalar: the writer uses the adapter registered for DataType.DATE in the
          // request's ScalarTypeAdapters to turn the Object into JSON. The date object must be of
          // a type that adapter accepts.
          writer.writeCustom("fromDate", DataType.DATE, fromDate);
          writer.writeCustom("toDate", DataType.DATE, toDate);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Wraps the map in a read-only view on each call. Callers can look up values but cannot add
      // or remove keys. The view follows the live map, which nothing changes after construction.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Root of the reply. It holds the list found under get_expenses_by_employeeID. Like each
   * response class here, it is immutable after construction and caches its toString and hashCode.
   */
  public static class Data implements Operation.Data {
    /**
     * Single entry that describes the root field: a nullable list whose arguments map
     * filters.types, fromDate and toDate to the variables named type, fromDate and toDate. The
     * library looks up entries of kind Variable by name in Variables.valueMap, so a variable
     * rename has to be made here, in QUERY_DOCUMENT and in Variables together.
     */
    static final ResponseField[] FIELDS = {ResponseField.forList("get_expenses_by_employeeID", "get_expenses_by_employeeID", new UnmodifiableMapBuilder<String, Object>(3).put("filters", new UnmodifiableMapBuilder<String, Object>(1).put("types", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "type").build()).build()).put("fromDate", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "fromDate").build()).put("toDate", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "toDate").build()).build(), true, Collections.<ResponseField.Condition>emptyList())};

    /**
     * Null when the reply has null for this field, since FIELDS marks it nullable. An empty JSON
     * array gives an empty list, not null, and equals and hashCode treat the two as different.
     */
    final List<Expense2> expenses;

    /**
     * Built on the first toString call and kept afterwards. This holds up only because each field
     * is final and the stored list is not changed after construction.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * hashCode writes the cached value before it sets this volatile flag. A thread that sees the
     * flag set therefore also sees the stored hash. Two threads may both compute the hash, but
     * they get the same number.
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * Keeps the caller's list by reference. Changing that list afterwards leaves the cached hash
     * and string out of date.
     */
    public Data(List<Expense2> expenses) {
      this.expenses = expenses;
    }

    /**
     * Writes the data back into JSON form through a ResponseWriter. The list writer asks each
     * Expense2 for its own marshaller, so the same pattern repeats down the whole tree.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // FIELDS[0] makes the write use the same field name and arguments that DataMapper reads
          // with.
          writer.writeList(FIELDS[0], expenses, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List is cast back to Expense2; it is the expenses list passed to writeList
              // just above.
              for (Expense2 $item : (List<Expense2>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    public List<Expense2> getExpenses() {
      return this.expenses;
    }

    /**
     * Two Data objects are equal when both lists are null, or when the lists are equal element by
     * element, which in turn uses Expense2.equals down the tree. It overrides Object.equals
     * because the signature matches, even without the annotation.
     */
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.expenses == null) ? (that.expenses == null) : this.expenses.equals(that.expenses);
      }
      return false;
    }

    /**
     * Starts from 1, multiplies by 1000003 and XORs in each field's hash; the int arithmetic wraps
     * on overflow. For example, a null list gives 1 * 1000003 ^ 0 = 1000003, while an empty list,
     * whose List hash is 1, gives 1000003 ^ 1 = 1000002.
     */
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (expenses == null) ? 0 : expenses.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Labels the list with the reply field name get_expenses_by_employeeID rather than the Java
     * field name. The string is computed once and then reused.
     */
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "get_expenses_by_employeeID=" + expenses
          + "}";
      }
      return cachedToString;
    }

    /**
     * Reads the root field and builds Data. The library reaches it through responseFieldMapper()
     * once for each reply it parses.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Since the Expense2 mapper keeps no per-item state, one instance serves every element of
       * the list.
       */
      final Expense2.ExpenseMapper expenseMapper = new Expense2.ExpenseMapper();

      public Data map(ResponseReader reader) {
        // readList walks the JSON array and calls the ListReader once for each element. Each
        // element is read as a nested object and handed to expenseMapper, which drives the mappers
        // below it. A JSON null for the field gives a null list.
        final List<Expense2> expenses = reader.readList(FIELDS[0], new ResponseReader.ListReader<Expense2>() {
          @Override
          public Expense2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Expense2>() {
              @Override
              public Expense2 read(ResponseReader reader) {
                return expenseMapper.map(reader);
              }
            });
          }
        });
        return new Data(expenses);
      }
    }
  }

  /**
   * One entry of a custom field's selectedFieldValues list: two optional strings plus the required
   * __typename.
   */
  public static class SelectedFieldValue {
    /**
     * Order matters here. The marshaller writes FIELDS[0] to FIELDS[2] and the mapper reads them
     * by the same indexes, so inserting an entry means updating both to match.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.<ResponseField.Condition>emptyList())};

    final String typename;

    final String fieldValue;

    final String fieldValue2;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public SelectedFieldValue(String typename, String fieldValue,
        String fieldValue2) {
      // __typename is the only required value. If the reply lacks it, the mapper passes null here
      // and the check throws with this message, which propagates out of the mapper.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fieldValue = fieldValue;
      this.fieldValue2 = fieldValue2;
    }

    public String getFieldValue() {
      return this.fieldValue;
    }

    public String getFieldValue2() {
      return this.fieldValue2;
    }

    /**
     * Writes the three fields in FIELDS order. A null in either optional string is passed to the
     * writer as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], fieldValue);
          writer.writeString(FIELDS[2], fieldValue2);
        }
      };
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SelectedFieldValue) {
        SelectedFieldValue that = (SelectedFieldValue) o;
        // typename is compared directly because the constructor never lets it be null. The two
        // optional strings use a null-aware compare, so null equals only null.
        return this.typename.equals(that.typename)
         && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue))
         && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2));
      }
      return false;
    }

    /**
     * Uses the same 1000003 mix as the other classes, one step per field in FIELDS order. Swapping
     * the values of fieldValue and fieldValue2 gives a different hash, because a multiply happens
     * between their two steps.
     */
    public int hashCode() {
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

    /**
     * Built once and cached, like the hash. It prints null for an absent optional value.
     */
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "SelectedFieldValue{"
          + "__typename=" + typename + ", "
          + "fieldValue=" + fieldValue + ", "
          + "fieldValue2=" + fieldValue2
          + "}";
      }
      return cachedToString;
    }

    public static final class SelectedFieldValueMapper implements ResponseFieldMapper<SelectedFieldValue> {
      /**
       * Reads by the same indexes the marshaller writes. A null __typename reaches the constructor
       * and is refused there, while null optional strings are kept.
       */
      public SelectedFieldValue map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String fieldValue = reader.readString(FIELDS[1]);
        final String fieldValue2 = reader.readString(FIELDS[2]);
        return new SelectedFieldValue(typename, fieldValue, fieldValue2);
      }
    }
  }

  /**
   * One custom field on an expense record: a required ID, three optional text values, an optional
   * list of selected option numbers and an optional list of SelectedFieldValue objects.
   */
  public static class CustomFieldsComplex {
    /**
     * fieldID is a custom type (DataType.ID), so it is read and written through the scalar
     * adapters rather than as a plain string. Element handling for the two lists lives in the
     * marshaller and mapper, not in this table.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("fieldID", "fieldID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("fieldValue3", "fieldValue3", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("selectedOptions", "selectedOptions", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("selectedFieldValues", "selectedFieldValues", null, true, Collections.<ResponseField.Condition>emptyList())};

    final String typename;

    final String fieldID;

    final String fieldValue;

    final String fieldValue2;

    final String fieldValue3;

    final List<Integer> selectedOptions;

    final List<SelectedFieldValue> selectedFieldValues;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public CustomFieldsComplex(String typename, String fieldID,
        String fieldValue, String fieldValue2, String fieldValue3,
        List<Integer> selectedOptions,
        List<SelectedFieldValue> selectedFieldValues) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // fieldID is the second required value. Later, equals and hashCode compare and hash it
      // without a null check, which depends on this check.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The cast is needed because writeCustom takes a CustomTypeField, and FIELDS[1] is built
          // by forCustomType. If that entry is changed to another factory method, this cast throws
          // ClassCastException.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], fieldID);
          writer.writeString(FIELDS[2], fieldValue);
          writer.writeString(FIELDS[3], fieldValue2);
          writer.writeString(FIELDS[4], fieldValue3);
          // Writes the selected option numbers in list order, each one as an Integer.
          writer.writeList(FIELDS[5], selectedOptions, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (Integer $item : (List<Integer>) list) {
                listItemWriter.writeInt($item);
              }
            }
          });
          // Each SelectedFieldValue supplies its own marshaller, so the nested objects are written
          // by the same code that defines their field order.
          writer.writeList(FIELDS[6], selectedFieldValues, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (SelectedFieldValue $item : (List<SelectedFieldValue>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * Compares all seven fields. Lists compare element by element, so the same options in a
     * different order make two objects unequal.
     */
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

    public List<SelectedFieldValue> getSelectedFieldValues() {
      return this.selectedFieldValues;
    }

    public List<Integer> getSelectedOptions() {
      return this.selectedOptions;
    }

    /**
     * Seven mixing steps in FIELDS order. Because the result is cached, a list stored here must
     * not change after the first call.
     */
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
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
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

    public static final class CustomFieldsComplexMapper implements ResponseFieldMapper<CustomFieldsComplex> {
      /**
       * Child mapper for selectedFieldValues, shared by every list element this mapper reads.
       */
      final SelectedFieldValue.SelectedFieldValueMapper selectedFieldValueMapper = new SelectedFieldValue.SelectedFieldValueMapper();

      public CustomFieldsComplex map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readCustomType returns whatever the ID adapter produces. The result is assigned to
        // String, so the adapter must yield a String, or this line throws ClassCastException.
        final String fieldID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String fieldValue = reader.readString(FIELDS[2]);
        final String fieldValue2 = reader.readString(FIELDS[3]);
        final String fieldValue3 = reader.readString(FIELDS[4]);
        // Reads each element as an integer, and the ListItemReader's boxed value is stored in the
        // list. A JSON null for the whole field gives a null list.
        final List<Integer> selectedOptions = reader.readList(FIELDS[5], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readInt();
          }
        });
        final List<SelectedFieldValue> selectedFieldValues = reader.readList(FIELDS[6], new ResponseReader.ListReader<SelectedFieldValue>() {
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
   * Object found under pendingAdmin: an optional adminName plus the required __typename.
   * AuthorizationInfo holds at most one, and it may be null there.
   */
  public static class PendingAdmin {
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("adminName", "adminName", null, true, Collections.<ResponseField.Condition>emptyList())};

    final String typename;

    final String adminName;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only __typename is checked; a null adminName is stored as null and later prints as null.
     */
    public PendingAdmin(String typename, String adminName) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.adminName = adminName;
    }

    public String getAdminName() {
      return this.adminName;
    }

    /**
     * Writes the two fields in FIELDS order; AuthorizationInfo calls this only when its
     * pendingAdmin is non-null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], adminName);
        }
      };
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PendingAdmin) {
        PendingAdmin that = (PendingAdmin) o;
        // Null-aware on adminName only, since typename can never be null after construction.
        return this.typename.equals(that.typename)
         && ((this.adminName == null) ? (that.adminName == null) : this.adminName.equals(that.adminName));
      }
      return false;
    }

    /**
     * Two mixing steps: 1000003 ^ typename hash, then multiply and XOR in the name hash, or 0 for
     * a null name.
     */
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (adminName == null) ? 0 : adminName.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "PendingAdmin{"
          + "__typename=" + typename + ", "
          + "adminName=" + adminName
          + "}";
      }
      return cachedToString;
    }

    public static final class PendingAdminMapper implements ResponseFieldMapper<PendingAdmin> {
      /**
       * Reads the two fields in FIELDS order and builds the object; AuthorizationInfoMapper calls
       * it through readObject.
       */
      public PendingAdmin map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String adminName = reader.readString(FIELDS[1]);
        return new PendingAdmin(typename, adminName);
      }
    }
  }

  /**
   * Per-item authorization line used inside LastFullOrPartiallyApprovedAuthorizationInfo. It has
   * the same five fields, table and logic as ItemAuthorizationInfo, which History uses. The two
   * are separate types, and equals checks instanceof, so an instance of one never equals an
   * instance of the other, even with identical values.
   */
  public static class ItemAuthorizationInfo1 {
    /**
     * status is the only required entry apart from __typename. expenseID and conveyanceID are
     * plain strings here, unlike the custom ID types used for fields of the same names in other
     * classes.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("expenseID", "expenseID", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("conveyanceID", "conveyanceID", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("reimbursementAmount", "reimbursementAmount", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("status", "status", null, false, Collections.<ResponseField.Condition>emptyList())};

    final String typename;

    final String expenseID;

    final String conveyanceID;

    final Double reimbursementAmount;

    final int status;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ItemAuthorizationInfo1(String typename, String expenseID,
        String conveyanceID, Double reimbursementAmount, int status) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.expenseID = expenseID;
      this.conveyanceID = conveyanceID;
      this.reimbursementAmount = reimbursementAmount;
      this.status = status;
    }

    public String getConveyanceID() {
      return this.conveyanceID;
    }

    public String getExpenseID() {
      return this.expenseID;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], expenseID);
          writer.writeString(FIELDS[2], conveyanceID);
          // writeDouble takes the boxed value, so a null amount is passed on as null.
          writer.writeDouble(FIELDS[3], reimbursementAmount);
          // The int status is boxed for writeInt and is never null when written.
          writer.writeInt(FIELDS[4], status);
        }
      };
    }

    public Double getReimbursementAmount() {
      return this.reimbursementAmount;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ItemAuthorizationInfo1) {
        ItemAuthorizationInfo1 that = (ItemAuthorizationInfo1) o;
        // reimbursementAmount is compared with Double.equals, which treats NaN as equal to NaN and
        // 0.0 as different from -0.0. status is a plain int compare.
        return this.typename.equals(that.typename)
         && ((this.expenseID == null) ? (that.expenseID == null) : this.expenseID.equals(that.expenseID))
         && ((this.conveyanceID == null) ? (that.conveyanceID == null) : this.conveyanceID.equals(that.conveyanceID))
         && ((this.reimbursementAmount == null) ? (that.reimbursementAmount == null) : this.reimbursementAmount.equals(that.reimbursementAmount))
         && this.status == that.status;
      }
      return false;
    }

    /**
     * Five mixing steps. The int status is XORed in directly instead of through a hashCode call,
     * and for an int both give the same value.
     */
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (expenseID == null) ? 0 : expenseID.hashCode();
        h *= 1000003;
        h ^= (conveyanceID == null) ? 0 : conveyanceID.hashCode();
        h *= 1000003;
        h ^= (reimbursementAmount == null) ? 0 : reimbursementAmount.hashCode();
        h *= 1000003;
        h ^= status;
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "ItemAuthorizationInfo1{"
          + "__typename=" + typename + ", "
          + "expenseID=" + expenseID + ", "
          + "conveyanceID=" + conveyanceID + ", "
          + "reimbursementAmount=" + reimbursementAmount + ", "
          + "status=" + status
          + "}";
      }
      return cachedToString;
    }

    public static final class ItemAuthorizationInfo1Mapper implements ResponseFieldMapper<ItemAuthorizationInfo1> {
      public ItemAuthorizationInfo1 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String expenseID = reader.readString(FIELDS[1]);
        final String conveyanceID = reader.readString(FIELDS[2]);
        final Double reimbursementAmount = reader.readDouble(FIELDS[3]);
        // readInt returns an Integer that is unboxed into int here. If the reply has null for
        // status, this line throws a NullPointerException before the constructor runs.
        final int status = reader.readInt(FIELDS[4]);
        return new ItemAuthorizationInfo1(typename, expenseID, conveyanceID, reimbursementAmount, status);
      }
    }
  }

  /**
   * Object found under lastFullOrPartiallyApprovedAuthorizationInfo: who acted and when, an
   * optional status and comment, and the per-item lines. Unlike History, it has no
   * actionPerformed, rejectReason or overall reimbursementAmount.
   */
  public static class LastFullOrPartiallyApprovedAuthorizationInfo {
    /**
     * timestamp and lastModifiedTs are required custom DataType.LONG values, status is a nullable
     * int, and itemAuthorizationInfo is a nullable list of ItemAuthorizationInfo1.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("expenseSummaryID", "expenseSummaryID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("adminName", "adminName", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("timestamp", "timestamp", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("comment", "comment", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("itemAuthorizationInfo", "itemAuthorizationInfo", null, true, Collections.<ResponseField.Condition>emptyList())};

    final String typename;

    final String expenseSummaryID;

    final Integer status;

    final String adminName;

    final Long timestamp;

    final Long lastModifiedTs;

    final String comment;

    final List<ItemAuthorizationInfo1> itemAuthorizationInfo;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public LastFullOrPartiallyApprovedAuthorizationInfo(String typename,
        String expenseSummaryID, Integer status, String adminName,
        Long timestamp, Long lastModifiedTs, String comment,
        List<ItemAuthorizationInfo1> itemAuthorizationInfo) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.expenseSummaryID = Utils.checkNotNull(expenseSummaryID, "expenseSummaryID == null");
      this.status = status;
      this.adminName = adminName;
      // Both timestamps are required. A reply that lacks either one fails here, and equals and
      // hashCode later use them without null checks.
      this.timestamp = Utils.checkNotNull(timestamp, "timestamp == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.comment = comment;
      this.itemAuthorizationInfo = itemAuthorizationInfo;
    }

    public List<ItemAuthorizationInfo1> getItemAuthorizationInfo() {
      return this.itemAuthorizationInfo;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], expenseSummaryID);
          // status is a nullable Integer, so unlike the item classes a null status is passed
          // through and written as null.
          writer.writeInt(FIELDS[2], status);
          writer.writeString(FIELDS[3], adminName);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], timestamp);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], lastModifiedTs);
          writer.writeString(FIELDS[6], comment);
          writer.writeList(FIELDS[7], itemAuthorizationInfo, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (ItemAuthorizationInfo1 $item : (List<ItemAuthorizationInfo1>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * Compares eight fields, including the nested list of item lines, element by element.
     */
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LastFullOrPartiallyApprovedAuthorizationInfo) {
        LastFullOrPartiallyApprovedAuthorizationInfo that = (LastFullOrPartiallyApprovedAuthorizationInfo) o;
        return this.typename.equals(that.typename)
         && this.expenseSummaryID.equals(that.expenseSummaryID)
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.adminName == null) ? (that.adminName == null) : this.adminName.equals(that.adminName))
         && this.timestamp.equals(that.timestamp)
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && ((this.comment == null) ? (that.comment == null) : this.comment.equals(that.comment))
         && ((this.itemAuthorizationInfo == null) ? (that.itemAuthorizationInfo == null) : this.itemAuthorizationInfo.equals(that.itemAuthorizationInfo));
      }
      return false;
    }

    /**
     * Eight mixing steps. Hashing the nested list calls each ItemAuthorizationInfo1.hashCode, so
     * those item hashes are computed and cached as a side effect.
     */
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= expenseSummaryID.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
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

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "LastFullOrPartiallyApprovedAuthorizationInfo{"
          + "__typename=" + typename + ", "
          + "expenseSummaryID=" + expenseSummaryID + ", "
          + "status=" + status + ", "
          + "adminName=" + adminName + ", "
          + "timestamp=" + timestamp + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "comment=" + comment + ", "
          + "itemAuthorizationInfo=" + itemAuthorizationInfo
          + "}";
      }
      return cachedToString;
    }

    public static final class LastFullOrPartiallyApprovedAuthorizationInfoMapper implements ResponseFieldMapper<LastFullOrPartiallyApprovedAuthorizationInfo> {
      /**
       * Mapper for the item list, reused for every element of every snapshot this mapper reads.
       */
      final ItemAuthorizationInfo1.ItemAuthorizationInfo1Mapper itemAuthorizationInfo1Mapper = new ItemAuthorizationInfo1.ItemAuthorizationInfo1Mapper();

      public LastFullOrPartiallyApprovedAuthorizationInfo map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String expenseSummaryID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        // The Integer type keeps a null status as null, whereas the item mappers unbox status into
        // an int.
        final Integer status = reader.readInt(FIELDS[2]);
        final String adminName = reader.readString(FIELDS[3]);
        // The value comes from the DataType.LONG adapter and is assigned to Long, so that adapter
        // must produce a Long, or this line throws ClassCastException.
        final Long timestamp = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final String comment = reader.readString(FIELDS[6]);
        final List<ItemAuthorizationInfo1> itemAuthorizationInfo = reader.readList(FIELDS[7], new ResponseReader.ListReader<ItemAuthorizationInfo1>() {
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
        return new LastFullOrPartiallyApprovedAuthorizationInfo(typename, expenseSummaryID, status, adminName, timestamp, lastModifiedTs, comment, itemAuthorizationInfo);
      }
    }
  }

  /**
   * Per-item authorization line inside each History entry. It has the same shape as
   * ItemAuthorizationInfo1 but is read by HistoryMapper, and unlike that class it also offers
   * getStatus.
   */
  public static class ItemAuthorizationInfo {
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("expenseID", "expenseID", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("conveyanceID", "conveyanceID", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("reimbursementAmount", "reimbursementAmount", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("status", "status", null, false, Collections.<ResponseField.Condition>emptyList())};

    final String typename;

    final String expenseID;

    final String conveyanceID;

    final Double reimbursementAmount;

    final int status;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ItemAuthorizationInfo(String typename, String expenseID,
        String conveyanceID, Double reimbursementAmount, int status) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.expenseID = expenseID;
      this.conveyanceID = conveyanceID;
      this.reimbursementAmount = reimbursementAmount;
      this.status = status;
    }

    public String getConveyanceID() {
      return this.conveyanceID;
    }

    public String getExpenseID() {
      return this.expenseID;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], expenseID);
          writer.writeString(FIELDS[2], conveyanceID);
          writer.writeDouble(FIELDS[3], reimbursementAmount);
          writer.writeInt(FIELDS[4], status);
        }
      };
    }

    public Double getReimbursementAmount() {
      return this.reimbursementAmount;
    }

    public int getStatus() {
      return this.status;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ItemAuthorizationInfo) {
        ItemAuthorizationInfo that = (ItemAuthorizationInfo) o;
        // Follows the same rules as ItemAuthorizationInfo1.equals: null-aware compares for the
        // strings and the amount, and a plain int compare for status.
        return this.typename.equals(that.typename)
         && ((this.expenseID == null) ? (that.expenseID == null) : this.expenseID.equals(that.expenseID))
         && ((this.conveyanceID == null) ? (that.conveyanceID == null) : this.conveyanceID.equals(that.conveyanceID))
         && ((this.reimbursementAmount == null) ? (that.reimbursementAmount == null) : this.reimbursementAmount.equals(that.reimbursementAmount))
         && this.status == that.status;
      }
      return false;
    }

    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (expenseID == null) ? 0 : expenseID.hashCode();
        h *= 1000003;
        h ^= (conveyanceID == null) ? 0 : conveyanceID.hashCode();
        h *= 1000003;
        h ^= (reimbursementAmount == null) ? 0 : reimbursementAmount.hashCode();
        h *= 1000003;
        h ^= status;
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "ItemAuthorizationInfo{"
          + "__typename=" + typename + ", "
          + "expenseID=" + expenseID + ", "
          + "conveyanceID=" + conveyanceID + ", "
          + "reimbursementAmount=" + reimbursementAmount + ", "
          + "status=" + status
          + "}";
      }
      return cachedToString;
    }

    public static final class ItemAuthorizationInfoMapper implements ResponseFieldMapper<ItemAuthorizationInfo> {
      public ItemAuthorizationInfo map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String expenseID = reader.readString(FIELDS[1]);
        final String conveyanceID = reader.readString(FIELDS[2]);
        final Double reimbursementAmount = reader.readDouble(FIELDS[3]);
        // Unboxes status into an int, so a null status in the reply throws a NullPointerException
        // here instead of being stored.
        final int status = reader.readInt(FIELDS[4]);
        return new ItemAuthorizationInfo(typename, expenseID, conveyanceID, reimbursementAmount, status);
      }
    }
  }

  /**
   * One entry in an expense record's authorization history: who acted and when, with an optional
   * action code, status, comment, reject reason, amount and per-item lines.
   */
  public static class History {
    /**
     * Eleven entries, which the mapper and marshaller refer to as FIELDS[0] through FIELDS[10].
     * expenseSummaryID and the two timestamps go through custom adapters; the rest are plain
     * strings, ints and doubles.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("expenseSummaryID", "expenseSummaryID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("actionPerformed", "actionPerformed", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("adminName", "adminName", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("timestamp", "timestamp", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("comment", "comment", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("rejectReason", "rejectReason", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("reimbursementAmount", "reimbursementAmount", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("itemAuthorizationInfo", "itemAuthorizationInfo", null, true, Collections.<ResponseField.Condition>emptyList())};

    final String typename;

    final String expenseSummaryID;

    final Integer actionPerformed;

    final Integer status;

    final String adminName;

    final Long timestamp;

    final Long lastModifiedTs;

    final String comment;

    final String rejectReason;

    final Double reimbursementAmount;

    final List<ItemAuthorizationInfo> itemAuthorizationInfo;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Four values are required: __typename, expenseSummaryID and the two timestamps. The other
     * seven may be null.
     */
    public History(String typename, String expenseSummaryID,
        Integer actionPerformed, Integer status, String adminName,
        Long timestamp, Long lastModifiedTs, String comment,
        String rejectReason, Double reimbursementAmount,
        List<ItemAuthorizationInfo> itemAuthorizationInfo) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.expenseSummaryID = Utils.checkNotNull(expenseSummaryID, "expenseSummaryID == null");
      this.actionPerformed = actionPerformed;
      this.status = status;
      this.adminName = adminName;
      this.timestamp = Utils.checkNotNull(timestamp, "timestamp == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.comment = comment;
      this.rejectReason = rejectReason;
      this.reimbursementAmount = reimbursementAmount;
      this.itemAuthorizationInfo = itemAuthorizationInfo;
    }

    public Integer getActionPerformed() {
      return this.actionPerformed;
    }

    public String getAdminName() {
      return this.adminName;
    }

    public String getComment() {
      return this.comment;
    }

    public List<ItemAuthorizationInfo> getItemAuthorizationInfo() {
      return this.itemAuthorizationInfo;
    }

    /**
     * Writes the eleven fields in table order. The nested item list is written through each item's
     * own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], expenseSummaryID);
          writer.writeInt(FIELDS[2], actionPerformed);
          writer.writeInt(FIELDS[3], status);
          writer.writeString(FIELDS[4], adminName);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], timestamp);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], lastModifiedTs);
          writer.writeString(FIELDS[7], comment);
          writer.writeString(FIELDS[8], rejectReason);
          writer.writeDouble(FIELDS[9], reimbursementAmount);
          writer.writeList(FIELDS[10], itemAuthorizationInfo, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (ItemAuthorizationInfo $item : (List<ItemAuthorizationInfo>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    public String getRejectReason() {
      return this.rejectReason;
    }

    public Double getReimbursementAmount() {
      return this.reimbursementAmount;
    }

    /**
     * Eleven-field comparison. The required fields use a direct equals, and the rest use a
     * null-aware compare.
     */
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof History) {
        History that = (History) o;
        return this.typename.equals(that.typename)
         && this.expenseSummaryID.equals(that.expenseSummaryID)
         && ((this.actionPerformed == null) ? (that.actionPerformed == null) : this.actionPerformed.equals(that.actionPerformed))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.adminName == null) ? (that.adminName == null) : this.adminName.equals(that.adminName))
         && this.timestamp.equals(that.timestamp)
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && ((this.comment == null) ? (that.comment == null) : this.comment.equals(that.comment))
         && ((this.rejectReason == null) ? (that.rejectReason == null) : this.rejectReason.equals(that.rejectReason))
         && ((this.reimbursementAmount == null) ? (that.reimbursementAmount == null) : this.reimbursementAmount.equals(that.reimbursementAmount))
         && ((this.itemAuthorizationInfo == null) ? (that.itemAuthorizationInfo == null) : this.itemAuthorizationInfo.equals(that.itemAuthorizationInfo));
      }
      return false;
    }

    /**
     * Eleven mixing steps. When every optional field is null, each of those steps multiplies and
     * XORs in 0, so the hash then depends only on the four required values and their positions.
     */
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= expenseSummaryID.hashCode();
        h *= 1000003;
        h ^= (actionPerformed == null) ? 0 : actionPerformed.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (adminName == null) ? 0 : adminName.hashCode();
        h *= 1000003;
        h ^= timestamp.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= (comment == null) ? 0 : comment.hashCode();
        h *= 1000003;
        h ^= (rejectReason == null) ? 0 : rejectReason.hashCode();
        h *= 1000003;
        h ^= (reimbursementAmount == null) ? 0 : reimbursementAmount.hashCode();
        h *= 1000003;
        h ^= (itemAuthorizationInfo == null) ? 0 : itemAuthorizationInfo.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "History{"
          + "__typename=" + typename + ", "
          + "expenseSummaryID=" + expenseSummaryID + ", "
          + "actionPerformed=" + actionPerformed + ", "
          + "status=" + status + ", "
          + "adminName=" + adminName + ", "
          + "timestamp=" + timestamp + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "comment=" + comment + ", "
          + "rejectReason=" + rejectReason + ", "
          + "reimbursementAmount=" + reimbursementAmount + ", "
          + "itemAuthorizationInfo=" + itemAuthorizationInfo
          + "}";
      }
      return cachedToString;
    }

    public static final class HistoryMapper implements ResponseFieldMapper<History> {
      /**
       * Item mapper, reused for each history entry's itemAuthorizationInfo list.
       */
      final ItemAuthorizationInfo.ItemAuthorizationInfoMapper itemAuthorizationInfoMapper = new ItemAuthorizationInfo.ItemAuthorizationInfoMapper();

      /**
       * Reads FIELDS[0] to FIELDS[10] in order and passes them to the constructor in the same
       * order. The constructor signature and this call must keep matching positions, because
       * several neighbors share a type (Integer and Integer, Long and Long, String and String),
       * and swapping them would still compile.
       */
      public History map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String expenseSummaryID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Integer actionPerformed = reader.readInt(FIELDS[2]);
        final Integer status = reader.readInt(FIELDS[3]);
        final String adminName = reader.readString(FIELDS[4]);
        final Long timestamp = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
        final String comment = reader.readString(FIELDS[7]);
        final String rejectReason = reader.readString(FIELDS[8]);
        final Double reimbursementAmount = reader.readDouble(FIELDS[9]);
        final List<ItemAuthorizationInfo> itemAuthorizationInfo = reader.readList(FIELDS[10], new ResponseReader.ListReader<ItemAuthorizationInfo>() {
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
        return new History(typename, expenseSummaryID, actionPerformed, status, adminName, timestamp, lastModifiedTs, comment, rejectReason, reimbursementAmount, itemAuthorizationInfo);
      }
    }
  }

  /**
   * Approval state of one expense record: the history list, the last-approval snapshot, two
   * amounts and the pending admin. Only __typename is required; any other part may be null.
   */
  public static class AuthorizationInfo {
    /**
     * history is a list, and the snapshot and pendingAdmin are forObject entries, so each of the
     * three has its own nested mapper. The two amounts are plain nullable doubles.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("history", "history", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("lastFullOrPartiallyApprovedAuthorizationInfo", "lastFullOrPartiallyApprovedAuthorizationInfo", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("lastFullOrPartiallyApprovedAmount", "lastFullOrPartiallyApprovedAmount", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("totalRequestedAmount", "totalRequestedAmount", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("pendingAdmin", "pendingAdmin", null, true, Collections.<ResponseField.Condition>emptyList())};

    final String typename;

    final List<History> history;

    final LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo;

    final Double lastFullOrPartiallyApprovedAmount;

    final Double totalRequestedAmount;

    final PendingAdmin pendingAdmin;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AuthorizationInfo(String typename, List<History> history,
        LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo,
        Double lastFullOrPartiallyApprovedAmount, Double totalRequestedAmount,
        PendingAdmin pendingAdmin) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.history = history;
      this.lastFullOrPartiallyApprovedAuthorizationInfo = lastFullOrPartiallyApprovedAuthorizationInfo;
      this.lastFullOrPartiallyApprovedAmount = lastFullOrPartiallyApprovedAmount;
      this.totalRequestedAmount = totalRequestedAmount;
      this.pendingAdmin = pendingAdmin;
    }

    public List<History> getHistory() {
      return this.history;
    }

    public Double getLastFullOrPartiallyApprovedAmount() {
      return this.lastFullOrPartiallyApprovedAmount;
    }

    public LastFullOrPartiallyApprovedAuthorizationInfo getLastFullOrPartiallyApprovedAuthorizationInfo(
        ) {
      return this.lastFullOrPartiallyApprovedAuthorizationInfo;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeList(FIELDS[1], history, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (History $item : (List<History>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // Nested objects are optional. A null object is written as null; otherwise its own
          // marshaller writes its fields.
          writer.writeObject(FIELDS[2], lastFullOrPartiallyApprovedAuthorizationInfo != null ? lastFullOrPartiallyApprovedAuthorizationInfo.marshaller() : null);
          writer.writeDouble(FIELDS[3], lastFullOrPartiallyApprovedAmount);
          writer.writeDouble(FIELDS[4], totalRequestedAmount);
          writer.writeObject(FIELDS[5], pendingAdmin != null ? pendingAdmin.marshaller() : null);
        }
      };
    }

    public PendingAdmin getPendingAdmin() {
      return this.pendingAdmin;
    }

    public Double getTotalRequestedAmount() {
      return this.totalRequestedAmount;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AuthorizationInfo) {
        AuthorizationInfo that = (AuthorizationInfo) o;
        // Null-aware compare for everything except __typename. The nested objects compare with
        // their own equals, so the whole history list and snapshot tree are walked.
        return this.typename.equals(that.typename)
         && ((this.history == null) ? (that.history == null) : this.history.equals(that.history))
         && ((this.lastFullOrPartiallyApprovedAuthorizationInfo == null) ? (that.lastFullOrPartiallyApprovedAuthorizationInfo == null) : this.lastFullOrPartiallyApprovedAuthorizationInfo.equals(that.lastFullOrPartiallyApprovedAuthorizationInfo))
         && ((this.lastFullOrPartiallyApprovedAmount == null) ? (that.lastFullOrPartiallyApprovedAmount == null) : this.lastFullOrPartiallyApprovedAmount.equals(that.lastFullOrPartiallyApprovedAmount))
         && ((this.totalRequestedAmount == null) ? (that.totalRequestedAmount == null) : this.totalRequestedAmount.equals(that.totalRequestedAmount))
         && ((this.pendingAdmin == null) ? (that.pendingAdmin == null) : this.pendingAdmin.equals(that.pendingAdmin));
      }
      return false;
    }

    /**
     * Hashing walks the nested history list and objects, computing and caching their hashes on
     * first use.
     */
    public int hashCode() {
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
        h *= 1000003;
        h ^= (pendingAdmin == null) ? 0 : pendingAdmin.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AuthorizationInfo{"
          + "__typename=" + typename + ", "
          + "history=" + history + ", "
          + "lastFullOrPartiallyApprovedAuthorizationInfo=" + lastFullOrPartiallyApprovedAuthorizationInfo + ", "
          + "lastFullOrPartiallyApprovedAmount=" + lastFullOrPartiallyApprovedAmount + ", "
          + "totalRequestedAmount=" + totalRequestedAmount + ", "
          + "pendingAdmin=" + pendingAdmin
          + "}";
      }
      return cachedToString;
    }

    public static final class AuthorizationInfoMapper implements ResponseFieldMapper<AuthorizationInfo> {
      /**
       * One mapper for each nested part, each reused for every authorization object this mapper
       * reads.
       */
      final History.HistoryMapper historyMapper = new History.HistoryMapper();

      final LastFullOrPartiallyApprovedAuthorizationInfo.LastFullOrPartiallyApprovedAuthorizationInfoMapper lastFullOrPartiallyApprovedAuthorizationInfoMapper = new LastFullOrPartiallyApprovedAuthorizationInfo.LastFullOrPartiallyApprovedAuthorizationInfoMapper();

      final PendingAdmin.PendingAdminMapper pendingAdminMapper = new PendingAdmin.PendingAdminMapper();

      public AuthorizationInfo map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Each history element is read as a nested object and built by historyMapper.
        final List<History> history = reader.readList(FIELDS[1], new ResponseReader.ListReader<History>() {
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
        // readObject gives null when the snapshot is null in the reply. In that case the
        // ObjectReader is not used, and the constructor stores null.
        final LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<LastFullOrPartiallyApprovedAuthorizationInfo>() {
          @Override
          public LastFullOrPartiallyApprovedAuthorizationInfo read(ResponseReader reader) {
            return lastFullOrPartiallyApprovedAuthorizationInfoMapper.map(reader);
          }
        });
        final Double lastFullOrPartiallyApprovedAmount = reader.readDouble(FIELDS[3]);
        final Double totalRequestedAmount = reader.readDouble(FIELDS[4]);
        final PendingAdmin pendingAdmin = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<PendingAdmin>() {
          @Override
          public PendingAdmin read(ResponseReader reader) {
            return pendingAdminMapper.map(reader);
          }
        });
        return new AuthorizationInfo(typename, history, lastFullOrPartiallyApprovedAuthorizationInfo, lastFullOrPartiallyApprovedAmount, totalRequestedAmount, pendingAdmin);
      }
    }
  }

  /**
   * One claimed expense line on an expense record: a required ID, amount and category, and an
   * optional description.
   */
  public static class ExpenseExpenseDetail {
    /**
     * amountClaimed is marked non-null and stored as a primitive double. category is a required
     * plain string, while expenseID goes through the ID adapter.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("expenseID", "expenseID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("amountClaimed", "amountClaimed", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("category", "category", null, false, Collections.<ResponseField.Condition>emptyList())};

    final String typename;

    final String expenseID;

    final double amountClaimed;

    final String description;

    final String category;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ExpenseExpenseDetail(String typename, String expenseID,
        double amountClaimed, String description, String category) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.expenseID = Utils.checkNotNull(expenseID, "expenseID == null");
      this.amountClaimed = amountClaimed;
      this.description = description;
      // category is the third required reference field; description is the only optional one.
      this.category = Utils.checkNotNull(category, "category == null");
    }

    public double getAmountClaimed() {
      return this.amountClaimed;
    }

    public String getCategory() {
      return this.category;
    }

    public String getDescription() {
      return this.description;
    }

    public String getExpenseID() {
      return this.expenseID;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], expenseID);
          writer.writeDouble(FIELDS[2], amountClaimed);
          writer.writeString(FIELDS[3], description);
          writer.writeString(FIELDS[4], category);
        }
      };
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ExpenseExpenseDetail) {
        ExpenseExpenseDetail that = (ExpenseExpenseDetail) o;
        // Compares amountClaimed by its bit pattern, so NaN equals NaN and 0.0 differs from -0.0.
        // This matches the Double hashCode used below; a plain == on doubles would give the
        // opposite result in both cases.
        return this.typename.equals(that.typename)
         && this.expenseID.equals(that.expenseID)
         && Double.doubleToLongBits(this.amountClaimed) == Double.doubleToLongBits(that.amountClaimed)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && this.category.equals(that.category);
      }
      return false;
    }

    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= expenseID.hashCode();
        h *= 1000003;
        // Boxes the amount to use Double.hashCode, which folds the 64-bit pattern into 32 bits, so
        // amounts that are equal under the equals rule above give equal hashes.
        h ^= Double.valueOf(amountClaimed).hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= category.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "ExpenseExpenseDetail{"
          + "__typename=" + typename + ", "
          + "expenseID=" + expenseID + ", "
          + "amountClaimed=" + amountClaimed + ", "
          + "description=" + description + ", "
          + "category=" + category
          + "}";
      }
      return cachedToString;
    }

    public static final class ExpenseExpenseDetailMapper implements ResponseFieldMapper<ExpenseExpenseDetail> {
      public ExpenseExpenseDetail map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String expenseID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        // The reader returns a Double that is unboxed into double here, so a null amountClaimed in
        // the reply throws a NullPointerException at this line.
        final double amountClaimed = reader.readDouble(FIELDS[2]);
        final String description = reader.readString(FIELDS[3]);
        final String category = reader.readString(FIELDS[4]);
        return new ExpenseExpenseDetail(typename, expenseID, amountClaimed, description, category);
      }
    }
  }

  /**
   * One conveyance line on an expense record: a required ID, amount and mode, plus an optional
   * linked ID, description, distance, and from and to strings.
   */
  public static class ExpenseConveyanceDetail {
    /**
     * Nine entries. amountClaimed and mode are non-null and stored as primitives, while
     * distanceClaimed is a nullable double kept as a Double.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("conveyanceID", "conveyanceID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("amountClaimed", "amountClaimed", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("linkedOdoID", "linkedOdoID", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("mode", "mode", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("distanceClaimed", "distanceClaimed", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("from", "from", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("to", "to", null, true, Collections.<ResponseField.Condition>emptyList())};

    final String typename;

    final String conveyanceID;

    final double amountClaimed;

    final String linkedOdoID;

    final int mode;

    final String description;

    final Double distanceClaimed;

    final String from;

    final String to;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ExpenseConveyanceDetail(String typename, String conveyanceID,
        double amountClaimed, String linkedOdoID, int mode, String description,
        Double distanceClaimed, String from, String to) {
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

    public double getAmountClaimed() {
      return this.amountClaimed;
    }

    public String getConveyanceID() {
      return this.conveyanceID;
    }

    public Double getDistanceClaimed() {
      return this.distanceClaimed;
    }

    public String getFrom() {
      return this.from;
    }

    public String getLinkedOdoID() {
      return this.linkedOdoID;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], conveyanceID);
          writer.writeDouble(FIELDS[2], amountClaimed);
          writer.writeString(FIELDS[3], linkedOdoID);
          // mode is boxed for writeInt, so it is always written as a number and never as null.
          writer.writeInt(FIELDS[4], mode);
          writer.writeString(FIELDS[5], description);
          writer.writeDouble(FIELDS[6], distanceClaimed);
          writer.writeString(FIELDS[7], from);
          writer.writeString(FIELDS[8], to);
        }
      };
    }

    public int getMode() {
      return this.mode;
    }

    public String getTo() {
      return this.to;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ExpenseConveyanceDetail) {
        ExpenseConveyanceDetail that = (ExpenseConveyanceDetail) o;
        // amountClaimed is compared by bit pattern and distanceClaimed by Double.equals. Both
        // treat NaN as equal to itself, so the two values follow the same rule even though one is
        // primitive and the other boxed.
        return this.typename.equals(that.typename)
         && this.conveyanceID.equals(that.conveyanceID)
         && Double.doubleToLongBits(this.amountClaimed) == Double.doubleToLongBits(that.amountClaimed)
         && ((this.linkedOdoID == null) ? (that.linkedOdoID == null) : this.linkedOdoID.equals(that.linkedOdoID))
         && this.mode == that.mode
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.distanceClaimed == null) ? (that.distanceClaimed == null) : this.distanceClaimed.equals(that.distanceClaimed))
         && ((this.from == null) ? (that.from == null) : this.from.equals(that.from))
         && ((this.to == null) ? (that.to == null) : this.to.equals(that.to));
      }
      return false;
    }

    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= conveyanceID.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(amountClaimed).hashCode();
        h *= 1000003;
        h ^= (linkedOdoID == null) ? 0 : linkedOdoID.hashCode();
        h *= 1000003;
        h ^= mode;
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (distanceClaimed == null) ? 0 : distanceClaimed.hashCode();
        h *= 1000003;
        h ^= (from == null) ? 0 : from.hashCode();
        h *= 1000003;
        h ^= (to == null) ? 0 : to.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "ExpenseConveyanceDetail{"
          + "__typename=" + typename + ", "
          + "conveyanceID=" + conveyanceID + ", "
          + "amountClaimed=" + amountClaimed + ", "
          + "linkedOdoID=" + linkedOdoID + ", "
          + "mode=" + mode + ", "
          + "description=" + description + ", "
          + "distanceClaimed=" + distanceClaimed + ", "
          + "from=" + from + ", "
          + "to=" + to
          + "}";
      }
      return cachedToString;
    }

    public static final class ExpenseConveyanceDetailMapper implements ResponseFieldMapper<ExpenseConveyanceDetail> {
      public ExpenseConveyanceDetail map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String conveyanceID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final double amountClaimed = reader.readDouble(FIELDS[2]);
        final String linkedOdoID = reader.readString(FIELDS[3]);
        // The mode is unboxed into an int, so a null mode in the reply throws a
        // NullPointerException here. The same applies to amountClaimed two lines above.
        final int mode = reader.readInt(FIELDS[4]);
        final String description = reader.readString(FIELDS[5]);
        final Double distanceClaimed = reader.readDouble(FIELDS[6]);
        final String from = reader.readString(FIELDS[7]);
        final String to = reader.readString(FIELDS[8]);
        return new ExpenseConveyanceDetail(typename, conveyanceID, amountClaimed, linkedOdoID, mode, description, distanceClaimed, from, to);
      }
    }
  }

  /**
   * One expense record from the root list. It has a required identity, date, status, employee
   * number, timestamps, authorization info and type, plus optional text, codes, and three lists:
   * conveyance lines, expense lines and custom fields.
   */
  public static class Expense2 {
    /**
     * Seventeen entries, FIELDS[0] to FIELDS[16]. date uses DataType.DATE, the timestamps use
     * DataType.LONG and expenseSummaryID uses DataType.ID, and each is converted by its adapter.
     * authorizationInfo is the one required nested object.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("expenseSummaryID", "expenseSummaryID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("date", "date", null, false, DataType.DATE, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("employeeID", "employeeID", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("evidences", "evidences", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("fileUploads", "fileUploads", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("conveyanceType", "conveyanceType", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("newApprovalModel", "newApprovalModel", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("expenseConveyanceDetails", "expenseConveyanceDetails", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("expenseExpenseDetails", "expenseExpenseDetails", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("authorizationInfo", "authorizationInfo", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("customFieldsComplex", "customFieldsComplex", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("type", "type", null, false, Collections.<ResponseField.Condition>emptyList())};

    final String typename;

    final String expenseSummaryID;

    /**
     * Kept as Object because the Date adapter decides its Java type. equals and hashCode depend on
     * that type's own equals and hashCode.
     */
    final Object date;

    final String description;

    final int status;

    final int employeeID;

    final Long createdTs;

    final Long lastModifiedTs;

    final String evidences;

    final String fileUploads;

    final Integer conveyanceType;

    final Integer newApprovalModel;

    final List<ExpenseConveyanceDetail> expenseConveyanceDetails;

    final List<ExpenseExpenseDetail> expenseExpenseDetails;

    final AuthorizationInfo authorizationInfo;

    final List<CustomFieldsComplex> customFieldsComplex;

    final int type;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Seventeen positional parameters, with several same-typed neighbors (int status and int
     * employeeID, Long createdTs and Long lastModifiedTs). The call in ExpenseMapper must pass
     * them in exactly this order.
     */
    public Expense2(String typename, String expenseSummaryID, Object date,
        String description, int status, int employeeID, Long createdTs,
        Long lastModifiedTs, String evidences, String fileUploads,
        Integer conveyanceType, Integer newApprovalModel,
        List<ExpenseConveyanceDetail> expenseConveyanceDetails,
        List<ExpenseExpenseDetail> expenseExpenseDetails,
        AuthorizationInfo authorizationInfo,
        List<CustomFieldsComplex> customFieldsComplex, int type) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.expenseSummaryID = Utils.checkNotNull(expenseSummaryID, "expenseSummaryID == null");
      this.date = Utils.checkNotNull(date, "date == null");
      this.description = description;
      this.status = status;
      this.employeeID = employeeID;
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.evidences = evidences;
      this.fileUploads = fileUploads;
      this.conveyanceType = conveyanceType;
      this.newApprovalModel = newApprovalModel;
      this.expenseConveyanceDetails = expenseConveyanceDetails;
      this.expenseExpenseDetails = expenseExpenseDetails;
      // authorizationInfo must be present, so equals, hashCode and the marshaller use it without
      // null checks.
      this.authorizationInfo = Utils.checkNotNull(authorizationInfo, "authorizationInfo == null");
      this.customFieldsComplex = customFieldsComplex;
      this.type = type;
    }

    public AuthorizationInfo getAuthorizationInfo() {
      return this.authorizationInfo;
    }

    public Integer getConveyanceType() {
      return this.conveyanceType;
    }

    public Long getCreatedTs() {
      return this.createdTs;
    }

    public List<CustomFieldsComplex> getCustomFieldsComplex() {
      return this.customFieldsComplex;
    }

    public Object getDate() {
      return this.date;
    }

    public String getDescription() {
      return this.description;
    }

    public String getEvidences() {
      return this.evidences;
    }

    public List<ExpenseConveyanceDetail> getExpenseConveyanceDetails() {
      return this.expenseConveyanceDetails;
    }

    public List<ExpenseExpenseDetail> getExpenseExpenseDetails() {
      return this.expenseExpenseDetails;
    }

    public String getExpenseSummaryID() {
      return this.expenseSummaryID;
    }

    public String getFileUploads() {
      return this.fileUploads;
    }

    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    /**
     * Writes all seventeen fields in FIELDS order. The three lists and authorizationInfo are
     * written through their own marshallers, so the whole subtree is written in one pass.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], expenseSummaryID);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], date);
          writer.writeString(FIELDS[3], description);
          writer.writeInt(FIELDS[4], status);
          writer.writeInt(FIELDS[5], employeeID);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], createdTs);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], lastModifiedTs);
          writer.writeString(FIELDS[8], evidences);
          writer.writeString(FIELDS[9], fileUploads);
          writer.writeInt(FIELDS[10], conveyanceType);
          writer.writeInt(FIELDS[11], newApprovalModel);
          writer.writeList(FIELDS[12], expenseConveyanceDetails, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (ExpenseConveyanceDetail $item : (List<ExpenseConveyanceDetail>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList(FIELDS[13], expenseExpenseDetails, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (ExpenseExpenseDetail $item : (List<ExpenseExpenseDetail>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // Calls authorizationInfo.marshaller() directly, without the null branch used for nested
          // objects in AuthorizationInfo, because the constructor refuses a null.
          writer.writeObject(FIELDS[14], authorizationInfo.marshaller());
          writer.writeList(FIELDS[15], customFieldsComplex, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (CustomFieldsComplex $item : (List<CustomFieldsComplex>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeInt(FIELDS[16], type);
        }
      };
    }

    public Integer getNewApprovalModel() {
      return this.newApprovalModel;
    }

    public int getStatus() {
      return this.status;
    }

    public int getType() {
      return this.type;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Expense2) {
        Expense2 that = (Expense2) o;
        // Required fields use a direct equals or ==, and optional ones use null-aware compares.
        // The nested lists and authorizationInfo compare recursively, so two records are equal
        // only if their whole subtrees match.
        return this.typename.equals(that.typename)
         && this.expenseSummaryID.equals(that.expenseSummaryID)
         && this.date.equals(that.date)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && this.status == that.status
         && this.employeeID == that.employeeID
         && this.createdTs.equals(that.createdTs)
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && ((this.evidences == null) ? (that.evidences == null) : this.evidences.equals(that.evidences))
         && ((this.fileUploads == null) ? (that.fileUploads == null) : this.fileUploads.equals(that.fileUploads))
         && ((this.conveyanceType == null) ? (that.conveyanceType == null) : this.conveyanceType.equals(that.conveyanceType))
         && ((this.newApprovalModel == null) ? (that.newApprovalModel == null) : this.newApprovalModel.equals(that.newApprovalModel))
         && ((this.expenseConveyanceDetails == null) ? (that.expenseConveyanceDetails == null) : this.expenseConveyanceDetails.equals(that.expenseConveyanceDetails))
         && ((this.expenseExpenseDetails == null) ? (that.expenseExpenseDetails == null) : this.expenseExpenseDetails.equals(that.expenseExpenseDetails))
         && this.authorizationInfo.equals(that.authorizationInfo)
         && ((this.customFieldsComplex == null) ? (that.customFieldsComplex == null) : this.customFieldsComplex.equals(that.customFieldsComplex))
         && this.type == that.type;
      }
      return false;
    }

    /**
     * Seventeen mixing steps over the same fields as equals, so equal objects get equal hashes.
     * The ints status, employeeID and type are XORed in directly.
     */
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= expenseSummaryID.hashCode();
        h *= 1000003;
        h ^= date.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= status;
        h *= 1000003;
        h ^= employeeID;
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= (evidences == null) ? 0 : evidences.hashCode();
        h *= 1000003;
        h ^= (fileUploads == null) ? 0 : fileUploads.hashCode();
        h *= 1000003;
        h ^= (conveyanceType == null) ? 0 : conveyanceType.hashCode();
        h *= 1000003;
        h ^= (newApprovalModel == null) ? 0 : newApprovalModel.hashCode();
        h *= 1000003;
        h ^= (expenseConveyanceDetails == null) ? 0 : expenseConveyanceDetails.hashCode();
        h *= 1000003;
        h ^= (expenseExpenseDetails == null) ? 0 : expenseExpenseDetails.hashCode();
        h *= 1000003;
        h ^= authorizationInfo.hashCode();
        h *= 1000003;
        h ^= (customFieldsComplex == null) ? 0 : customFieldsComplex.hashCode();
        h *= 1000003;
        h ^= type;
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        // Labels the record with the reply field name rather than the class name, so printed
        // output shows Get_expenses_by_employeeID{...}.
        cachedToString = "Get_expenses_by_employeeID{"
          + "__typename=" + typename + ", "
          + "expenseSummaryID=" + expenseSummaryID + ", "
          + "date=" + date + ", "
          + "description=" + description + ", "
          + "status=" + status + ", "
          + "employeeID=" + employeeID + ", "
          + "createdTs=" + createdTs + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "evidences=" + evidences + ", "
          + "fileUploads=" + fileUploads + ", "
          + "conveyanceType=" + conveyanceType + ", "
          + "newApprovalModel=" + newApprovalModel + ", "
          + "expenseConveyanceDetails=" + expenseConveyanceDetails + ", "
          + "expenseExpenseDetails=" + expenseExpenseDetails + ", "
          + "authorizationInfo=" + authorizationInfo + ", "
          + "customFieldsComplex=" + customFieldsComplex + ", "
          + "type=" + type
          + "}";
      }
      return cachedToString;
    }

    /**
     * Reads one element of the root list. The four child mappers are built once for each
     * ExpenseMapper and reused for every record.
     */
    public static final class ExpenseMapper implements ResponseFieldMapper<Expense2> {
      final ExpenseConveyanceDetail.ExpenseConveyanceDetailMapper expenseConveyanceDetailMapper = new ExpenseConveyanceDetail.ExpenseConveyanceDetailMapper();

      final ExpenseExpenseDetail.ExpenseExpenseDetailMapper expenseExpenseDetailMapper = new ExpenseExpenseDetail.ExpenseExpenseDetailMapper();

      final AuthorizationInfo.AuthorizationInfoMapper authorizationInfoMapper = new AuthorizationInfo.AuthorizationInfoMapper();

      final CustomFieldsComplex.CustomFieldsComplexMapper customFieldsComplexMapper = new CustomFieldsComplex.CustomFieldsComplexMapper();

      public Expense2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String expenseSummaryID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        // The Date adapter's result is kept as a plain Object, so unlike the String and Long reads
        // there is no cast here that can fail.
        final Object date = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String description = reader.readString(FIELDS[3]);
        // status, employeeID and, later, type are unboxed into int, so a null for any of them in
        // the reply throws a NullPointerException at that line. conveyanceType and
        // newApprovalModel stay as Integer and can be null.
        final int status = reader.readInt(FIELDS[4]);
        final int employeeID = reader.readInt(FIELDS[5]);
        final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
        final String evidences = reader.readString(FIELDS[8]);
        final String fileUploads = reader.readString(FIELDS[9]);
        final Integer conveyanceType = reader.readInt(FIELDS[10]);
        final Integer newApprovalModel = reader.readInt(FIELDS[11]);
        final List<ExpenseConveyanceDetail> expenseConveyanceDetails = reader.readList(FIELDS[12], new ResponseReader.ListReader<ExpenseConveyanceDetail>() {
          @Override
          public ExpenseConveyanceDetail read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ExpenseConveyanceDetail>() {
              @Override
              public ExpenseConveyanceDetail read(ResponseReader reader) {
                return expenseConveyanceDetailMapper.map(reader);
              }
            });
          }
        });
        final List<ExpenseExpenseDetail> expenseExpenseDetails = reader.readList(FIELDS[13], new ResponseReader.ListReader<ExpenseExpenseDetail>() {
          @Override
          public ExpenseExpenseDetail read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ExpenseExpenseDetail>() {
              @Override
              public ExpenseExpenseDetail read(ResponseReader reader) {
                return expenseExpenseDetailMapper.map(reader);
              }
            });
          }
        });
        // readObject gives null for a null authorizationInfo. The constructor then refuses it, so
        // such a reply fails while building this record.
        final AuthorizationInfo authorizationInfo = reader.readObject(FIELDS[14], new ResponseReader.ObjectReader<AuthorizationInfo>() {
          @Override
          public AuthorizationInfo read(ResponseReader reader) {
            return authorizationInfoMapper.map(reader);
          }
        });
        final List<CustomFieldsComplex> customFieldsComplex = reader.readList(FIELDS[15], new ResponseReader.ListReader<CustomFieldsComplex>() {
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
        final int type = reader.readInt(FIELDS[16]);
        // The arguments follow the constructor's order exactly. A mix-up between same-typed
        // neighbors would still compile but would swap their values.
        return new Expense2(typename, expenseSummaryID, date, description, status, employeeID, createdTs, lastModifiedTs, evidences, fileUploads, conveyanceType, newApprovalModel, expenseConveyanceDetails, expenseExpenseDetails, authorizationInfo, customFieldsComplex, type);
      }
    }
  }
}
