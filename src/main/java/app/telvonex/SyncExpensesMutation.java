/*
 * Defines a GraphQL mutation for the Apollo client runtime that sends a last-modified timestamp
 * plus an optional list of expense reports and decodes the sync result that comes back. Callers
 * build the operation through the constructor or the Builder; Variables turns the two arguments
 * into a value map and an input marshaller, and OperationRequestBodyComposer joins those with the
 * query document and operation id to form the request body. A response is parsed by
 * SimpleOperationResponseParser, which drives Data.Mapper down a tree of nested mappers that each
 * read their own $responseFields array by index. Every response class is immutable, caches its
 * toString and hashCode in volatile fields, and can write itself back out through a marshaller
 * that visits the same field array in the same order.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import okio.Buffer;
import okio.BufferedSource;
import app.field.DataType;
import app.field.ExpenseReport;
import com.apollographql.apollo.api.Input;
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SyncExpensesMutation implements Mutation<SyncExpensesMutation.Data, SyncExpensesMutation.Data, SyncExpensesMutation.Variables> {
  /**
   * Identifier returned by operationId(); OperationRequestBodyComposer reads it through that
   * method when composing a request body, so it has to stay paired with QUERY_DOCUMENT below and
   * must change whenever the document text changes.
   */
  public static final String OPERATION_ID = "19ae104ea453b47c14c0f515f86d61f804f37012e2bd21bff146cb710617239d";

  /**
   * Built once at class load; QueryDocumentMinifier.minify strips the layout whitespace so the
   * text sent over the wire is compact. Every selection here must line up with a $responseFields
   * entry in the matching nested class: a field selected here but absent from an array is never
   * read, and a field in an array but not selected here comes back missing when the mapper reads
   * it.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation syncExpenses($lastModified: Long!, $incomingExpenses: [ExpenseInput]) {\n"
      + "  sync_expenses(lastModified : $lastModified, incomingExpenses: $incomingExpenses) {\n"
      + "    __typename\n"
      + "    deletedIds\n"
      + "    insertedOrUpdated {\n"
      + "      __typename\n"
      + "      expenseSummaryID\n"
      + "      date\n"
      + "      description\n"
      + "      type\n"
      + "      status\n"
      + "      createdTs\n"
      + "      conveyanceType\n"
      + "      lastModifiedTs\n"
      + "      evidences\n"
      + "      fileUploads\n"
      + "      newApprovalModel\n"
      + "      authorizationInfo {\n"
      + "        __typename\n"
      + "        history {\n"
      + "          __typename\n"
      + "          expenseSummaryID\n"
      + "          actionPerformed\n"
      + "          adminName\n"
      + "          timestamp\n"
      + "          lastModifiedTs\n"
      + "          comment\n"
      + "          rejectReason\n"
      + "          adminName\n"
      + "          reimbursementAmount\n"
      + "          itemAuthorizationInfo {\n"
      + "            __typename\n"
      + "            expenseID\n"
      + "            conveyanceID\n"
      + "            reimbursementAmount\n"
      + "            status\n"
      + "          }\n"
      + "        }\n"
      + "        lastFullOrPartiallyApprovedAuthorizationInfo {\n"
      + "          __typename\n"
      + "          expenseSummaryID\n"
      + "          status\n"
      + "          adminName\n"
      + "          timestamp\n"
      + "          lastModifiedTs\n"
      + "          comment\n"
      + "          itemAuthorizationInfo {\n"
      + "            __typename\n"
      + "            expenseID\n"
      + "            conveyanceID\n"
      + "            reimbursementAmount\n"
      + "            status\n"
      + "          }\n"
      + "        }\n"
      + "        pendingAdmin {\n"
      + "          __typename\n"
      + "          adminName\n"
      + "        }\n"
      + "        lastFullOrPartiallyApprovedAmount\n"
      + "        totalRequestedAmount\n"
      + "      }\n"
      + "      expenseConveyanceDetails {\n"
      + "        __typename\n"
      + "        conveyanceID\n"
      + "        amountClaimed\n"
      + "        mode\n"
      + "        distanceClaimed\n"
      + "        description\n"
      + "        from\n"
      + "        to\n"
      + "        linkedOdoID\n"
      + "      }\n"
      + "      expenseExpenseDetails {\n"
      + "        __typename\n"
      + "        expenseID\n"
      + "        amountClaimed\n"
      + "        description\n"
      + "        category\n"
      + "      }\n"
      + "      customFieldsComplex {\n"
      + "        __typename\n"
      + "        fieldID\n"
      + "        fieldValue\n"
      + "        fieldValue2\n"
      + "        fieldValue3\n"
      + "        selectedOptions\n"
      + "        selectedFieldValues {\n"
      + "          __typename\n"
      + "          fieldValue\n"
      + "          fieldValue2\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * Single shared anonymous instance, so name() hands out the same object on every call; its name
   * string must match the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "syncExpenses";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() and every request body composed
   * from this operation see the same two arguments.
   */
  private final SyncExpensesMutation.Variables variables;

  /**
   * Both arguments are checked before Variables is built, so a null timestamp or a null Input
   * wrapper fails here with a NullPointerException carrying the given message instead of later
   * during marshalling. An absent list still passes, because Input.absent() is a non-null wrapper.
   */
  public SyncExpensesMutation(@NotNull Long lastModified, @NotNull Input<List<ExpenseReport>> incomingExpenses) {
    Utils.checkNotNull(lastModified, "lastModified == null");
    Utils.checkNotNull(incomingExpenses, "incomingExpenses == null");
    variables = new SyncExpensesMutation.Variables(lastModified, incomingExpenses);
  }

  /**
   * Returns a fresh Builder each time, whose list starts out absent; see Builder.build for the one
   * check made before construction.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public SyncExpensesMutation.Data wrapData(SyncExpensesMutation.Data data) {
    return data;
  }

  @Override
  public SyncExpensesMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SyncExpensesMutation.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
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
  public Response<SyncExpensesMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SyncExpensesMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<SyncExpensesMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SyncExpensesMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Holds the two mutation arguments in two shapes: valueMap for callers that want plain
   * name-to-value pairs, and marshaller() for the request writer. Both shapes apply the same rule,
   * so the list appears in either only when its Input was defined.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so lastModified is listed before incomingExpenses;
     * transient leaves the map out of Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull Long lastModified;

    private final @NotNull Input<List<ExpenseReport>> incomingExpenses;

    /**
     * Package-private, so outside this package the variables are created only by the enclosing
     * mutation's constructor, which has already rejected null arguments.
     */
    Variables(@NotNull Long lastModified, @NotNull Input<List<ExpenseReport>> incomingExpenses) {
      this.lastModified = lastModified;
      this.incomingExpenses = incomingExpenses;
      this.valueMap.put("lastModified", lastModified);
      // An Input made by Input.absent() is not defined, so the key is left out entirely; an Input
      // made from a null list is defined, so the key is stored with a null value. The server
      // therefore sees "not sent" and "sent as null" as two different requests.
      if (incomingExpenses.defined) {
        this.valueMap.put("incomingExpenses", incomingExpenses.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(final InputFieldWriter writer) throws IOException {
          // The timestamp goes through the custom-scalar path with DataType.LONG, so its wire form
          // depends on the scalar adapter the writer was given rather than on a plain number
          // write.
          writer.writeCustom("lastModified", DataType.LONG, lastModified);
          // Mirrors the valueMap rule: when the Input is absent nothing is written, and when it is
          // defined but holds a null list, writeList is passed a null list writer so an explicit
          // null is written.
          if (incomingExpenses.defined) {
            /* incomingExpenses [ExpenseInput] */
            writer.writeList("incomingExpenses", incomingExpenses.value != null ? new InputFieldWriter.ListWriter() {
              // Called by the writer with an item writer for the array body; elements are written
              // in list order, so the server receives them in the order the caller supplied.
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                // Iterates the list held inside the Input; the null check one level up guarantees
                // this loop only runs when that list is non-null.
                for (final ExpenseReport incomingExpenses$item : incomingExpenses.value) {
                  // A null element is written as a null array entry instead of calling
                  // marshaller() on it, so a list such as [report, null] becomes a two-entry array
                  // whose second entry is null.
                  listItemWriter.writeObject(incomingExpenses$item != null ? incomingExpenses$item.marshaller() : null);
                }
              }
            } : null);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Root of the parsed response, holding the single top-level sync_expenses result; instances come
   * from Data.Mapper during parsing or from direct construction, and are never changed afterwards.
   */
  public static class Data implements Operation.Data {
    /**
     * One entry for the top-level selection, marked optional by the true flag. Its argument map
     * records that lastModified and incomingExpenses take their values from the operation
     * variables of the same names, matching the arguments in QUERY_DOCUMENT. Index 0 is used by
     * both the marshaller and the Mapper below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("sync_expenses", "sync_expenses", new UnmodifiableMapBuilder<String, Object>(2)
        .put("lastModified", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "lastModified")
        .build())
        .put("incomingExpenses", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "incomingExpenses")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carries no sync_expenses object, which the optional flag in
     * $responseFields permits.
     */
    final @Nullable SyncExpensesResult syncExpenses;

    /**
     * Lazily built string cache; volatile makes a string built on one thread visible to others.
     * Two threads may both build it, but the fields are final, so both build the same text.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Separate flag, so a computed hash that happens to be 0 is still treated as cached instead of
     * being recomputed on every call.
     */
    private volatile boolean $hashCodeMemoized;

    /**
     * Accepts null, since the top-level result is optional; no other check is made.
     */
    public Data(@Nullable SyncExpensesResult syncExpenses) {
      this.syncExpenses = syncExpenses;
    }

    public @Nullable SyncExpensesResult syncExpenses() {
      return this.syncExpenses;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], syncExpenses != null ? syncExpenses.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "sync_expenses=" + syncExpenses
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.syncExpenses == null) ? (that.syncExpenses == null) : this.syncExpenses.equals(that.syncExpenses));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (syncExpenses == null) ? 0 : syncExpenses.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry point for parsing; one instance is created per responseFieldMapper() call and holds
     * the child mapper it delegates to.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once with this mapper and reused for every read, so the nested mapper tree is
       * built once per parse instead of once per object.
       */
      final SyncExpensesResult.Mapper syncExpensesFieldMapper = new SyncExpensesResult.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The inner reader parameter is scoped to the sync_expenses object, not the outer data
        // object, which is why the child mapper reads its own field array from it.
        final SyncExpensesResult syncExpenses = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SyncExpensesResult>() {
          @Override
          public SyncExpensesResult read(ResponseReader reader) {
            return syncExpensesFieldMapper.map(reader);
          }
        });
        // The constructor does no checking, so the result is wrapped as read, including null.
        return new Data(syncExpenses);
      }
    }
  }

  /**
   * The sync outcome: ids the server reports as deleted and full records reported as inserted or
   * updated. Its mapper is called once per parse from Data.Mapper, and its marshaller is invoked
   * from Data's marshaller.
   */
  public static class SyncExpensesResult {
    /**
     * Index order here is the contract: 0 __typename, 1 deletedIds, 2 insertedOrUpdated. The
     * marshaller and the Mapper address these by position, so reordering the array without
     * updating both would mix up the fields. Only __typename is marked non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("deletedIds", "deletedIds", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("insertedOrUpdated", "insertedOrUpdated", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * The GraphQL type name of the returned object; it is required, and the constructor rejects
     * null.
     */
    final @NotNull String __typename;

    /**
     * Elements are ID custom scalars held as Strings; null when the server omits the list, which
     * is distinct from an empty list.
     */
    final @Nullable List<String> deletedIds;

    final @Nullable List<InsertedOrUpdated> insertedOrUpdated;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; both lists are stored by reference exactly as given, so a caller
     * that keeps and later changes a list also changes what this object reports.
     */
    public SyncExpensesResult(@NotNull String __typename, @Nullable List<String> deletedIds, @Nullable List<InsertedOrUpdated> insertedOrUpdated) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.deletedIds = deletedIds;
      this.insertedOrUpdated = insertedOrUpdated;
    }

    public @Nullable List<String> deletedIds() {
      return this.deletedIds;
    }

    public @Nullable List<InsertedOrUpdated> insertedOrUpdated() {
      return this.insertedOrUpdated;
    }

    /**
     * Writes fields in $responseFields order. Each list writer calls methods on its elements
     * directly, so the lists must not contain null entries when this marshaller runs.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each id is written as a custom scalar of type ID, matching how the Mapper reads it
          // back, so a round trip keeps the same scalar handling on both sides.
          writer.writeList($responseFields[1], deletedIds, new ResponseWriter.ListWriter<String>() {
            @Override
            public void write(List<? extends String> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String item : items) {
                listItemWriter.writeCustom(DataType.ID, item);
              }
            }
          });
          // Each element supplies its own marshaller, so writing one result recursively writes the
          // whole nested record tree beneath it.
          writer.writeList($responseFields[2], insertedOrUpdated, new ResponseWriter.ListWriter<InsertedOrUpdated>() {
            @Override
            public void write(List<? extends InsertedOrUpdated> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (InsertedOrUpdated item : items) {
                // Calls marshaller() on the element itself, so a null element here would raise a
                // NullPointerException.
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Sync_expenses{"
          + "__typename=" + __typename + ", "
          + "deletedIds=" + deletedIds + ", "
          + "insertedOrUpdated=" + insertedOrUpdated
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SyncExpensesResult) {
        SyncExpensesResult that = (SyncExpensesResult) o;
        return this.__typename.equals(that.__typename)
         && ((this.deletedIds == null) ? (that.deletedIds == null) : this.deletedIds.equals(that.deletedIds))
         && ((this.insertedOrUpdated == null) ? (that.insertedOrUpdated == null) : this.insertedOrUpdated.equals(that.insertedOrUpdated));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (deletedIds == null) ? 0 : deletedIds.hashCode();
        h *= 1000003;
        h ^= (insertedOrUpdated == null) ? 0 : insertedOrUpdated.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds a single InsertedOrUpdated mapper that is reused for every element of the list during
     * one parse.
     */
    public static final class Mapper implements ResponseFieldMapper<SyncExpensesResult> {
      final InsertedOrUpdated.Mapper insertedOrUpdatedFieldMapper = new InsertedOrUpdated.Mapper();

      @Override
      public SyncExpensesResult map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The list reader is invoked once per array entry; each entry is read as an ID custom
        // scalar, and the assignment to String means the registered ID adapter must produce
        // Strings or a ClassCastException follows.
        final List<String> deletedIds = reader.readList($responseFields[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readCustomType(DataType.ID);
          }
        });
        // Two reader layers: the list reader receives an item reader per array entry, and
        // readObject then opens that entry as an object so the child mapper can read fields from
        // it by name.
        final List<InsertedOrUpdated> insertedOrUpdated = reader.readList($responseFields[2], new ResponseReader.ListReader<InsertedOrUpdated>() {
          @Override
          public InsertedOrUpdated read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InsertedOrUpdated>() {
              @Override
              public InsertedOrUpdated read(ResponseReader reader) {
                return insertedOrUpdatedFieldMapper.map(reader);
              }
            });
          }
        });
        // Passes the lists on as produced by the reader without copying them.
        return new SyncExpensesResult(__typename, deletedIds, insertedOrUpdated);
      }
    }
  }

  /**
   * One synced expense report: scalar header fields, one required authorization block, and three
   * optional child lists. It is built by its Mapper from a response entry and written back by its
   * marshaller; nothing changes it after construction.
   */
  public static class InsertedOrUpdated {
    /**
     * Sixteen descriptors; the index of each is used directly by the marshaller and the Mapper,
     * and indices 1, 2, 6 and 8 are custom-scalar fields that those methods cast to
     * CustomTypeField. Moving any entry means updating the numbers in both places, or a cast fails
     * or values land in the wrong fields.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("expenseSummaryID", "expenseSummaryID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("date", "date", null, false, DataType.DATE, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("conveyanceType", "conveyanceType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("evidences", "evidences", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("fileUploads", "fileUploads", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("newApprovalModel", "newApprovalModel", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("authorizationInfo", "authorizationInfo", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("expenseConveyanceDetails", "expenseConveyanceDetails", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("expenseExpenseDetails", "expenseExpenseDetails", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("customFieldsComplex", "customFieldsComplex", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String expenseSummaryID;

    /**
     * Typed as Object because the DATE custom scalar is decoded by whatever adapter the caller
     * registered, so readers must cast it to the type that adapter produces.
     */
    final @NotNull Object date;

    final @Nullable String description;

    /**
     * A primitive, so this field cannot represent null; it matches the non-optional flag on its
     * descriptor.
     */
    final int type;

    final int status;

    final @NotNull Long createdTs;

    /**
     * Boxed, unlike type and status, because its descriptor is optional and the response may carry
     * null.
     */
    final @Nullable Integer conveyanceType;

    final @NotNull Long lastModifiedTs;

    final @Nullable String evidences;

    final @Nullable String fileUploads;

    final @Nullable Integer newApprovalModel;

    /**
     * Required nested block; unlike the optional lists below, it is never null once construction
     * succeeds.
     */
    final @NotNull AuthorizationInfo authorizationInfo;

    final @Nullable List<ExpenseConveyanceDetail> expenseConveyanceDetails;

    final @Nullable List<ExpenseExpenseDetail> expenseExpenseDetails;

    final @Nullable List<CustomFieldsComplex> customFieldsComplex;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Enforces the non-null contract on the six required reference fields through checkNotNull,
     * which throws a NullPointerException with the field name; the primitives cannot be null, and
     * the optional fields and lists are stored as given.
     */
    public InsertedOrUpdated(@NotNull String __typename, @NotNull String expenseSummaryID,
        @NotNull Object date, @Nullable String description, int type, int status, @NotNull Long createdTs,
        @Nullable Integer conveyanceType, @NotNull Long lastModifiedTs,
        @Nullable String evidences, @Nullable String fileUploads, @Nullable Integer newApprovalModel,
        @NotNull AuthorizationInfo authorizationInfo,
        @Nullable List<ExpenseConveyanceDetail> expenseConveyanceDetails,
        @Nullable List<ExpenseExpenseDetail> expenseExpenseDetails,
        @Nullable List<CustomFieldsComplex> customFieldsComplex) {
      // The checks run top to bottom, so when several required values are null the exception names
      // the first one in this order.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.expenseSummaryID = Utils.checkNotNull(expenseSummaryID, "expenseSummaryID == null");
      this.date = Utils.checkNotNull(date, "date == null");
      this.description = description;
      this.type = type;
      this.status = status;
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.conveyanceType = conveyanceType;
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.evidences = evidences;
      this.fileUploads = fileUploads;
      this.newApprovalModel = newApprovalModel;
      this.authorizationInfo = Utils.checkNotNull(authorizationInfo, "authorizationInfo == null");
      this.expenseConveyanceDetails = expenseConveyanceDetails;
      this.expenseExpenseDetails = expenseExpenseDetails;
      this.customFieldsComplex = customFieldsComplex;
    }

    public @NotNull String expenseSummaryID() {
      return this.expenseSummaryID;
    }

    public @NotNull Object date() {
      return this.date;
    }

    public @Nullable String description() {
      return this.description;
    }

    public int type() {
      return this.type;
    }

    public int status() {
      return this.status;
    }

    public @NotNull Long createdTs() {
      return this.createdTs;
    }

    public @Nullable Integer conveyanceType() {
      return this.conveyanceType;
    }

    public @NotNull Long lastModifiedTs() {
      return this.lastModifiedTs;
    }

    public @Nullable String evidences() {
      return this.evidences;
    }

    public @Nullable String fileUploads() {
      return this.fileUploads;
    }

    public @Nullable Integer newApprovalModel() {
      return this.newApprovalModel;
    }

    public @NotNull AuthorizationInfo authorizationInfo() {
      return this.authorizationInfo;
    }

    public @Nullable List<ExpenseConveyanceDetail> expenseConveyanceDetails() {
      return this.expenseConveyanceDetails;
    }

    public @Nullable List<ExpenseExpenseDetail> expenseExpenseDetails() {
      return this.expenseExpenseDetails;
    }

    public @Nullable List<CustomFieldsComplex> customFieldsComplex() {
      return this.customFieldsComplex;
    }

    public ResponseFieldMarshaller marshaller() {
      // Writes the sixteen fields in the same index order the Mapper reads them. authorizationInfo
      // is written without a null check, which the constructor makes safe; the three list writers
      // need non-null elements.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is valid only because index 1 was built with forCustomType; the ID value goes
          // through the writer's scalar adapters, just as it was read.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], expenseSummaryID);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], date);
          writer.writeString($responseFields[3], description);
          writer.writeInt($responseFields[4], type);
          writer.writeInt($responseFields[5], status);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], createdTs);
          writer.writeInt($responseFields[7], conveyanceType);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], lastModifiedTs);
          writer.writeString($responseFields[9], evidences);
          writer.writeString($responseFields[10], fileUploads);
          writer.writeInt($responseFields[11], newApprovalModel);
          // Called unconditionally, relying on the constructor's guarantee that authorizationInfo
          // is never null.
          writer.writeObject($responseFields[12], authorizationInfo.marshaller());
          // Each element contributes its own marshaller, so conveyance details are written as
          // nested objects in list order.
          writer.writeList($responseFields[13], expenseConveyanceDetails, new ResponseWriter.ListWriter<ExpenseConveyanceDetail>() {
            @Override
            public void write(List<? extends ExpenseConveyanceDetail> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ExpenseConveyanceDetail item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[14], expenseExpenseDetails, new ResponseWriter.ListWriter<ExpenseExpenseDetail>() {
            @Override
            public void write(List<? extends ExpenseExpenseDetail> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ExpenseExpenseDetail item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[15], customFieldsComplex, new ResponseWriter.ListWriter<CustomFieldsComplex>() {
            @Override
            public void write(List<? extends CustomFieldsComplex> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (CustomFieldsComplex item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InsertedOrUpdated{"
          + "__typename=" + __typename + ", "
          + "expenseSummaryID=" + expenseSummaryID + ", "
          + "date=" + date + ", "
          + "description=" + description + ", "
          + "type=" + type + ", "
          + "status=" + status + ", "
          + "createdTs=" + createdTs + ", "
          + "conveyanceType=" + conveyanceType + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "evidences=" + evidences + ", "
          + "fileUploads=" + fileUploads + ", "
          + "newApprovalModel=" + newApprovalModel + ", "
          + "authorizationInfo=" + authorizationInfo + ", "
          + "expenseConveyanceDetails=" + expenseConveyanceDetails + ", "
          + "expenseExpenseDetails=" + expenseExpenseDetails + ", "
          + "customFieldsComplex=" + customFieldsComplex
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InsertedOrUpdated) {
        InsertedOrUpdated that = (InsertedOrUpdated) o;
        return this.__typename.equals(that.__typename)
         && this.expenseSummaryID.equals(that.expenseSummaryID)
         && this.date.equals(that.date)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && this.type == that.type
         && this.status == that.status
         && this.createdTs.equals(that.createdTs)
         && ((this.conveyanceType == null) ? (that.conveyanceType == null) : this.conveyanceType.equals(that.conveyanceType))
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && ((this.evidences == null) ? (that.evidences == null) : this.evidences.equals(that.evidences))
         && ((this.fileUploads == null) ? (that.fileUploads == null) : this.fileUploads.equals(that.fileUploads))
         && ((this.newApprovalModel == null) ? (that.newApprovalModel == null) : this.newApprovalModel.equals(that.newApprovalModel))
         && this.authorizationInfo.equals(that.authorizationInfo)
         && ((this.expenseConveyanceDetails == null) ? (that.expenseConveyanceDetails == null) : this.expenseConveyanceDetails.equals(that.expenseConveyanceDetails))
         && ((this.expenseExpenseDetails == null) ? (that.expenseExpenseDetails == null) : this.expenseExpenseDetails.equals(that.expenseExpenseDetails))
         && ((this.customFieldsComplex == null) ? (that.customFieldsComplex == null) : this.customFieldsComplex.equals(that.customFieldsComplex));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= expenseSummaryID.hashCode();
        h *= 1000003;
        h ^= date.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= type;
        h *= 1000003;
        h ^= status;
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= (conveyanceType == null) ? 0 : conveyanceType.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= (evidences == null) ? 0 : evidences.hashCode();
        h *= 1000003;
        h ^= (fileUploads == null) ? 0 : fileUploads.hashCode();
        h *= 1000003;
        h ^= (newApprovalModel == null) ? 0 : newApprovalModel.hashCode();
        h *= 1000003;
        h ^= authorizationInfo.hashCode();
        h *= 1000003;
        h ^= (expenseConveyanceDetails == null) ? 0 : expenseConveyanceDetails.hashCode();
        h *= 1000003;
        h ^= (expenseExpenseDetails == null) ? 0 : expenseExpenseDetails.hashCode();
        h *= 1000003;
        h ^= (customFieldsComplex == null) ? 0 : customFieldsComplex.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one child mapper for the authorization block and one per detail list, created with
     * this mapper and reused for every record it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<InsertedOrUpdated> {
      final AuthorizationInfo.Mapper authorizationInfoFieldMapper = new AuthorizationInfo.Mapper();

      final ExpenseConveyanceDetail.Mapper expenseConveyanceDetailFieldMapper = new ExpenseConveyanceDetail.Mapper();

      final ExpenseExpenseDetail.Mapper expenseExpenseDetailFieldMapper = new ExpenseExpenseDetail.Mapper();

      final CustomFieldsComplex.Mapper customFieldsComplexFieldMapper = new CustomFieldsComplex.Mapper();

      @Override
      public InsertedOrUpdated map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The generic readCustomType result is assigned to String, so the ID adapter's output must
        // be a String at run time.
        final String expenseSummaryID = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // Read as a plain Object, so any type the DATE adapter produces is accepted here without a
        // cast.
        final Object date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        // readInt yields an Integer that is unboxed into a primitive here, so a null in the
        // response would throw a NullPointerException at this line instead of reaching the
        // constructor's checks.
        final int type = reader.readInt($responseFields[4]);
        final int status = reader.readInt($responseFields[5]);
        final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        // Kept boxed, so a null from the response survives as null.
        final Integer conveyanceType = reader.readInt($responseFields[7]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        final String evidences = reader.readString($responseFields[9]);
        final String fileUploads = reader.readString($responseFields[10]);
        final Integer newApprovalModel = reader.readInt($responseFields[11]);
        // The child mapper is reached only through readObject, which hands it a reader scoped to
        // the authorizationInfo object.
        final AuthorizationInfo authorizationInfo = reader.readObject($responseFields[12], new ResponseReader.ObjectReader<AuthorizationInfo>() {
          @Override
          public AuthorizationInfo read(ResponseReader reader) {
            return authorizationInfoFieldMapper.map(reader);
          }
        });
        // The same two-layer pattern as the other list fields: one ListReader call per array
        // entry, each opened as an object and handed to the shared conveyance mapper.
        final List<ExpenseConveyanceDetail> expenseConveyanceDetails = reader.readList($responseFields[13], new ResponseReader.ListReader<ExpenseConveyanceDetail>() {
          @Override
          public ExpenseConveyanceDetail read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ExpenseConveyanceDetail>() {
              @Override
              public ExpenseConveyanceDetail read(ResponseReader reader) {
                return expenseConveyanceDetailFieldMapper.map(reader);
              }
            });
          }
        });
        final List<ExpenseExpenseDetail> expenseExpenseDetails = reader.readList($responseFields[14], new ResponseReader.ListReader<ExpenseExpenseDetail>() {
          @Override
          public ExpenseExpenseDetail read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ExpenseExpenseDetail>() {
              @Override
              public ExpenseExpenseDetail read(ResponseReader reader) {
                return expenseExpenseDetailFieldMapper.map(reader);
              }
            });
          }
        });
        final List<CustomFieldsComplex> customFieldsComplex = reader.readList($responseFields[15], new ResponseReader.ListReader<CustomFieldsComplex>() {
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
        // Argument order must match the constructor's parameter order exactly; several
        // neighbouring parameters share a type, so a swap would still compile and silently mix up
        // values.
        return new InsertedOrUpdated(__typename, expenseSummaryID, date, description, type,
                status, createdTs, conveyanceType, lastModifiedTs, evidences, fileUploads,
                newApprovalModel, authorizationInfo, expenseConveyanceDetails, expenseExpenseDetails,
                customFieldsComplex);
      }
    }
  }

  /**
   * Approval state attached to one expense report: a history list, the last full or partial
   * approval, the pending admin, and two amounts. Every member except __typename is optional.
   */
  public static class AuthorizationInfo {
    /**
     * Index 0 __typename, 1 history, 2 last approval, 3 pending admin, 4 and 5 the two amounts;
     * the marshaller and the Mapper rely on these positions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("history", "history", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("lastFullOrPartiallyApprovedAuthorizationInfo", "lastFullOrPartiallyApprovedAuthorizationInfo", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("pendingAdmin", "pendingAdmin", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lastFullOrPartiallyApprovedAmount", "lastFullOrPartiallyApprovedAmount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("totalRequestedAmount", "totalRequestedAmount", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable List<History> history;

    final @Nullable LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo;

    final @Nullable PendingAdmin pendingAdmin;

    /**
     * Boxed Double so that a missing amount stays null rather than turning into 0.0.
     */
    final @Nullable Double lastFullOrPartiallyApprovedAmount;

    final @Nullable Double totalRequestedAmount;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks only __typename; the five optional members and the history list are stored as given.
     */
    public AuthorizationInfo(@NotNull String __typename, @Nullable List<History> history, @Nullable LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo, @Nullable PendingAdmin pendingAdmin, @Nullable Double lastFullOrPartiallyApprovedAmount, @Nullable Double totalRequestedAmount) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.history = history;
      this.lastFullOrPartiallyApprovedAuthorizationInfo = lastFullOrPartiallyApprovedAuthorizationInfo;
      this.pendingAdmin = pendingAdmin;
      this.lastFullOrPartiallyApprovedAmount = lastFullOrPartiallyApprovedAmount;
      this.totalRequestedAmount = totalRequestedAmount;
    }

    public @Nullable List<History> history() {
      return this.history;
    }

    public @Nullable LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo() {
      return this.lastFullOrPartiallyApprovedAuthorizationInfo;
    }

    public @Nullable PendingAdmin pendingAdmin() {
      return this.pendingAdmin;
    }

    public @Nullable Double lastFullOrPartiallyApprovedAmount() {
      return this.lastFullOrPartiallyApprovedAmount;
    }

    public @Nullable Double totalRequestedAmount() {
      return this.totalRequestedAmount;
    }

    /**
     * Writes the six fields in index order; nested objects are written as null when absent, while
     * the history list writer needs non-null elements.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeList($responseFields[1], history, new ResponseWriter.ListWriter<History>() {
            @Override
            public void write(List<? extends History> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (History item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          // Writes an explicit null for a missing last-approval object instead of calling
          // marshaller() on null.
          writer.writeObject($responseFields[2], lastFullOrPartiallyApprovedAuthorizationInfo != null ? lastFullOrPartiallyApprovedAuthorizationInfo.marshaller() : null);
          writer.writeObject($responseFields[3], pendingAdmin != null ? pendingAdmin.marshaller() : null);
          // The boxed amount is handed over as is, so a null amount stays null in the written
          // output.
          writer.writeDouble($responseFields[4], lastFullOrPartiallyApprovedAmount);
          writer.writeDouble($responseFields[5], totalRequestedAmount);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AuthorizationInfo{"
          + "__typename=" + __typename + ", "
          + "history=" + history + ", "
          + "lastFullOrPartiallyApprovedAuthorizationInfo=" + lastFullOrPartiallyApprovedAuthorizationInfo + ", "
          + "pendingAdmin=" + pendingAdmin + ", "
          + "lastFullOrPartiallyApprovedAmount=" + lastFullOrPartiallyApprovedAmount + ", "
          + "totalRequestedAmount=" + totalRequestedAmount
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AuthorizationInfo) {
        AuthorizationInfo that = (AuthorizationInfo) o;
        return this.__typename.equals(that.__typename)
         && ((this.history == null) ? (that.history == null) : this.history.equals(that.history))
         && ((this.lastFullOrPartiallyApprovedAuthorizationInfo == null) ? (that.lastFullOrPartiallyApprovedAuthorizationInfo == null) : this.lastFullOrPartiallyApprovedAuthorizationInfo.equals(that.lastFullOrPartiallyApprovedAuthorizationInfo))
         && ((this.pendingAdmin == null) ? (that.pendingAdmin == null) : this.pendingAdmin.equals(that.pendingAdmin))
         && ((this.lastFullOrPartiallyApprovedAmount == null) ? (that.lastFullOrPartiallyApprovedAmount == null) : this.lastFullOrPartiallyApprovedAmount.equals(that.lastFullOrPartiallyApprovedAmount))
         && ((this.totalRequestedAmount == null) ? (that.totalRequestedAmount == null) : this.totalRequestedAmount.equals(that.totalRequestedAmount));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (history == null) ? 0 : history.hashCode();
        h *= 1000003;
        h ^= (lastFullOrPartiallyApprovedAuthorizationInfo == null) ? 0 : lastFullOrPartiallyApprovedAuthorizationInfo.hashCode();
        h *= 1000003;
        h ^= (pendingAdmin == null) ? 0 : pendingAdmin.hashCode();
        h *= 1000003;
        h ^= (lastFullOrPartiallyApprovedAmount == null) ? 0 : lastFullOrPartiallyApprovedAmount.hashCode();
        h *= 1000003;
        h ^= (totalRequestedAmount == null) ? 0 : totalRequestedAmount.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Owns three child mappers, one for each nested object or list type, shared across all
     * authorization blocks mapped during one parse.
     */
    public static final class Mapper implements ResponseFieldMapper<AuthorizationInfo> {
      final History.Mapper historyFieldMapper = new History.Mapper();

      final LastFullOrPartiallyApprovedAuthorizationInfo.Mapper lastFullOrPartiallyApprovedAuthorizationInfoFieldMapper = new LastFullOrPartiallyApprovedAuthorizationInfo.Mapper();

      final PendingAdmin.Mapper pendingAdminFieldMapper = new PendingAdmin.Mapper();

      @Override
      public AuthorizationInfo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final List<History> history = reader.readList($responseFields[1], new ResponseReader.ListReader<History>() {
          @Override
          public History read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<History>() {
              @Override
              public History read(ResponseReader reader) {
                return historyFieldMapper.map(reader);
              }
            });
          }
        });
        final LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<LastFullOrPartiallyApprovedAuthorizationInfo>() {
          @Override
          public LastFullOrPartiallyApprovedAuthorizationInfo read(ResponseReader reader) {
            return lastFullOrPartiallyApprovedAuthorizationInfoFieldMapper.map(reader);
          }
        });
        final PendingAdmin pendingAdmin = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<PendingAdmin>() {
          @Override
          public PendingAdmin read(ResponseReader reader) {
            return pendingAdminFieldMapper.map(reader);
          }
        });
        // Read as boxed values, so null amounts in the response are kept as null.
        final Double lastFullOrPartiallyApprovedAmount = reader.readDouble($responseFields[4]);
        final Double totalRequestedAmount = reader.readDouble($responseFields[5]);
        return new AuthorizationInfo(__typename, history, lastFullOrPartiallyApprovedAuthorizationInfo, pendingAdmin, lastFullOrPartiallyApprovedAmount, totalRequestedAmount);
      }
    }
  }

  /**
   * One entry in an expense's approval history. It is read by History.Mapper inside
   * AuthorizationInfo.Mapper and carries its own list of per-item authorization rows.
   */
  public static class History {
    /**
     * Ten descriptors; indices 1, 4 and 5 are custom scalars (ID, LONG, LONG) and are cast to
     * CustomTypeField by both the marshaller and the Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("expenseSummaryID", "expenseSummaryID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("actionPerformed", "actionPerformed", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("adminName", "adminName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("timestamp", "timestamp", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("comment", "comment", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("rejectReason", "rejectReason", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("reimbursementAmount", "reimbursementAmount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("itemAuthorizationInfo", "itemAuthorizationInfo", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String expenseSummaryID;

    final @Nullable Integer actionPerformed;

    final @Nullable String adminName;

    /**
     * A LONG custom scalar that is required; it is decoded by the LONG adapter, and the
     * constructor rejects null.
     */
    final @NotNull Long timestamp;

    final @NotNull Long lastModifiedTs;

    final @Nullable String comment;

    final @Nullable String rejectReason;

    final @Nullable Double reimbursementAmount;

    final @Nullable List<ItemAuthorizationInfo> itemAuthorizationInfo;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Four required fields are checked with checkNotNull; the rest are optional and stored as
     * received.
     */
    public History(@NotNull String __typename, @NotNull String expenseSummaryID,
        @Nullable Integer actionPerformed, @Nullable String adminName, @NotNull Long timestamp, @NotNull Long lastModifiedTs,
        @Nullable String comment, @Nullable String rejectReason, @Nullable Double reimbursementAmount,
        @Nullable List<ItemAuthorizationInfo> itemAuthorizationInfo) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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

    public @Nullable Integer actionPerformed() {
      return this.actionPerformed;
    }

    public @Nullable String adminName() {
      return this.adminName;
    }

    public @Nullable String comment() {
      return this.comment;
    }

    public @Nullable String rejectReason() {
      return this.rejectReason;
    }

    public @Nullable Double reimbursementAmount() {
      return this.reimbursementAmount;
    }

    public @Nullable List<ItemAuthorizationInfo> itemAuthorizationInfo() {
      return this.itemAuthorizationInfo;
    }

    /**
     * Writes ten fields in index order. The itemAuthorizationInfo list writer calls marshaller()
     * on every element, so elements must be non-null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], expenseSummaryID);
          // Passes the boxed Integer through, so a null actionPerformed is written as null.
          writer.writeInt($responseFields[2], actionPerformed);
          writer.writeString($responseFields[3], adminName);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], timestamp);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], lastModifiedTs);
          writer.writeString($responseFields[6], comment);
          writer.writeString($responseFields[7], rejectReason);
          writer.writeDouble($responseFields[8], reimbursementAmount);
          writer.writeList($responseFields[9], itemAuthorizationInfo, new ResponseWriter.ListWriter<ItemAuthorizationInfo>() {
            @Override
            public void write(List<? extends ItemAuthorizationInfo> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ItemAuthorizationInfo item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "History{"
          + "__typename=" + __typename + ", "
          + "expenseSummaryID=" + expenseSummaryID + ", "
          + "actionPerformed=" + actionPerformed + ", "
          + "adminName=" + adminName + ", "
          + "timestamp=" + timestamp + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "comment=" + comment + ", "
          + "rejectReason=" + rejectReason + ", "
          + "reimbursementAmount=" + reimbursementAmount + ", "
          + "itemAuthorizationInfo=" + itemAuthorizationInfo
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof History) {
        History that = (History) o;
        return this.__typename.equals(that.__typename)
         && this.expenseSummaryID.equals(that.expenseSummaryID)
         && ((this.actionPerformed == null) ? (that.actionPerformed == null) : this.actionPerformed.equals(that.actionPerformed))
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

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= expenseSummaryID.hashCode();
        h *= 1000003;
        h ^= (actionPerformed == null) ? 0 : actionPerformed.hashCode();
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the ItemAuthorizationInfo mapper reused for every row of every history entry read by
     * this mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<History> {
      final ItemAuthorizationInfo.Mapper itemAuthorizationInfoFieldMapper = new ItemAuthorizationInfo.Mapper();

      @Override
      public History map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String expenseSummaryID = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Integer actionPerformed = reader.readInt($responseFields[2]);
        final String adminName = reader.readString($responseFields[3]);
        final Long timestamp = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String comment = reader.readString($responseFields[6]);
        final String rejectReason = reader.readString($responseFields[7]);
        final Double reimbursementAmount = reader.readDouble($responseFields[8]);
        final List<ItemAuthorizationInfo> itemAuthorizationInfo = reader.readList($responseFields[9], new ResponseReader.ListReader<ItemAuthorizationInfo>() {
          @Override
          public ItemAuthorizationInfo read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ItemAuthorizationInfo>() {
              @Override
              public ItemAuthorizationInfo read(ResponseReader reader) {
                return itemAuthorizationInfoFieldMapper.map(reader);
              }
            });
          }
        });
        return new History(__typename, expenseSummaryID, actionPerformed, adminName, timestamp,
                lastModifiedTs, comment, rejectReason, reimbursementAmount, itemAuthorizationInfo);
      }
    }
  }

  /**
   * The most recent full or partial approval on an expense. Its shape overlaps History but it has
   * no action, reject reason or amount, and its item rows use ItemAuthorizationInfo1.
   */
  public static class LastFullOrPartiallyApprovedAuthorizationInfo {
    /**
     * Eight descriptors; indices 1, 4 and 5 are custom scalars cast to CustomTypeField on both the
     * read and the write side.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("expenseSummaryID", "expenseSummaryID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("adminName", "adminName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("timestamp", "timestamp", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("comment", "comment", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("itemAuthorizationInfo", "itemAuthorizationInfo", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String expenseSummaryID;

    final @Nullable Integer status;

    final @Nullable String adminName;

    final @NotNull Long timestamp;

    final @NotNull Long lastModifiedTs;

    final @Nullable String comment;

    /**
     * Element type is ItemAuthorizationInfo1, the row class paired with this block, rather than
     * the ItemAuthorizationInfo used by History.
     */
    final @Nullable List<ItemAuthorizationInfo1> itemAuthorizationInfo;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Same null contract as History: __typename, expenseSummaryID, timestamp and lastModifiedTs
     * are required, the others optional.
     */
    public LastFullOrPartiallyApprovedAuthorizationInfo(@NotNull String __typename, @NotNull String expenseSummaryID,
        @Nullable Integer status, @Nullable String adminName, @NotNull Long timestamp,
        @NotNull Long lastModifiedTs, @Nullable String comment,
        @Nullable List<ItemAuthorizationInfo1> itemAuthorizationInfo) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.expenseSummaryID = Utils.checkNotNull(expenseSummaryID, "expenseSummaryID == null");
      this.status = status;
      this.adminName = adminName;
      this.timestamp = Utils.checkNotNull(timestamp, "timestamp == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.comment = comment;
      this.itemAuthorizationInfo = itemAuthorizationInfo;
    }

    public @Nullable List<ItemAuthorizationInfo1> itemAuthorizationInfo() {
      return this.itemAuthorizationInfo;
    }

    /**
     * Writes eight fields in index order, ending with the item rows, whose elements must be
     * non-null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], expenseSummaryID);
          writer.writeInt($responseFields[2], status);
          writer.writeString($responseFields[3], adminName);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], timestamp);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], lastModifiedTs);
          writer.writeString($responseFields[6], comment);
          writer.writeList($responseFields[7], itemAuthorizationInfo, new ResponseWriter.ListWriter<ItemAuthorizationInfo1>() {
            @Override
            public void write(List<? extends ItemAuthorizationInfo1> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ItemAuthorizationInfo1 item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LastFullOrPartiallyApprovedAuthorizationInfo{"
          + "__typename=" + __typename + ", "
          + "expenseSummaryID=" + expenseSummaryID + ", "
          + "status=" + status + ", "
          + "adminName=" + adminName + ", "
          + "timestamp=" + timestamp + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "comment=" + comment + ", "
          + "itemAuthorizationInfo=" + itemAuthorizationInfo
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LastFullOrPartiallyApprovedAuthorizationInfo) {
        LastFullOrPartiallyApprovedAuthorizationInfo that = (LastFullOrPartiallyApprovedAuthorizationInfo) o;
        return this.__typename.equals(that.__typename)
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

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the ItemAuthorizationInfo1 mapper for this block's rows, kept separate from History's
     * row mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<LastFullOrPartiallyApprovedAuthorizationInfo> {
      final ItemAuthorizationInfo1.Mapper itemAuthorizationInfoFieldMapper = new ItemAuthorizationInfo1.Mapper();

      @Override
      public LastFullOrPartiallyApprovedAuthorizationInfo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String expenseSummaryID = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Integer status = reader.readInt($responseFields[2]);
        final String adminName = reader.readString($responseFields[3]);
        final Long timestamp = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String comment = reader.readString($responseFields[6]);
        final List<ItemAuthorizationInfo1> itemAuthorizationInfo = reader.readList($responseFields[7], new ResponseReader.ListReader<ItemAuthorizationInfo1>() {
          @Override
          public ItemAuthorizationInfo1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ItemAuthorizationInfo1>() {
              @Override
              public ItemAuthorizationInfo1 read(ResponseReader reader) {
                return itemAuthorizationInfoFieldMapper.map(reader);
              }
            });
          }
        });
        return new LastFullOrPartiallyApprovedAuthorizationInfo(__typename, expenseSummaryID,
                status, adminName, timestamp, lastModifiedTs, comment, itemAuthorizationInfo);
      }
    }
  }

  /**
   * Wraps the admin name of the current pending approver; the wrapper itself is optional within
   * AuthorizationInfo.
   */
  public static class PendingAdmin {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("adminName", "adminName", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String adminName;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only the type name is checked; a null adminName is allowed.
     */
    public PendingAdmin(@NotNull String __typename, @Nullable String adminName) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.adminName = adminName;
    }

    public @Nullable String adminName() {
      return this.adminName;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], adminName);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PendingAdmin{"
          + "__typename=" + __typename + ", "
          + "adminName=" + adminName
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PendingAdmin) {
        PendingAdmin that = (PendingAdmin) o;
        return this.__typename.equals(that.__typename)
         && ((this.adminName == null) ? (that.adminName == null) : this.adminName.equals(that.adminName));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (adminName == null) ? 0 : adminName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Has no child mappers; it reads two strings in index order.
     */
    public static final class Mapper implements ResponseFieldMapper<PendingAdmin> {
      @Override
      public PendingAdmin map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String adminName = reader.readString($responseFields[1]);
        return new PendingAdmin(__typename, adminName);
      }
    }
  }

  /**
   * One conveyance line item on an expense report. It is read from the expenseConveyanceDetails
   * list, and its two required numeric fields are held as primitives.
   */
  public static class ExpenseConveyanceDetail {
    /**
     * Nine descriptors; only index 1 is a custom scalar, and amountClaimed and mode are
     * non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("conveyanceID", "conveyanceID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("amountClaimed", "amountClaimed", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("mode", "mode", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("distanceClaimed", "distanceClaimed", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("from", "from", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("to", "to", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("linkedOdoID", "linkedOdoID", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String conveyanceID;

    /**
     * A primitive double, so a claimed amount is always present on a constructed object; compare
     * the boxed, optional distanceClaimed.
     */
    final double amountClaimed;

    final int mode;

    final @Nullable Double distanceClaimed;

    final @Nullable String description;

    final @Nullable String from;

    final @Nullable String to;

    final @Nullable String linkedOdoID;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks the two required strings; the primitives need no check, and the five optional fields
     * are stored as given.
     */
    public ExpenseConveyanceDetail(@NotNull String __typename, @NotNull String conveyanceID,
        double amountClaimed, int mode, @Nullable Double distanceClaimed, @Nullable String description,
        @Nullable String from, @Nullable String to, @Nullable String linkedOdoID) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.conveyanceID = Utils.checkNotNull(conveyanceID, "conveyanceID == null");
      this.amountClaimed = amountClaimed;
      this.mode = mode;
      this.distanceClaimed = distanceClaimed;
      this.description = description;
      this.from = from;
      this.to = to;
      this.linkedOdoID = linkedOdoID;
    }

    public @NotNull String conveyanceID() {
      return this.conveyanceID;
    }

    public double amountClaimed() {
      return this.amountClaimed;
    }

    public int mode() {
      return this.mode;
    }

    public @Nullable Double distanceClaimed() {
      return this.distanceClaimed;
    }

    public @Nullable String from() {
      return this.from;
    }

    public @Nullable String to() {
      return this.to;
    }

    public @Nullable String linkedOdoID() {
      return this.linkedOdoID;
    }

    /**
     * Writes nine fields in index order; amountClaimed is boxed automatically when passed to
     * writeDouble.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], conveyanceID);
          writer.writeDouble($responseFields[2], amountClaimed);
          writer.writeInt($responseFields[3], mode);
          writer.writeDouble($responseFields[4], distanceClaimed);
          writer.writeString($responseFields[5], description);
          writer.writeString($responseFields[6], from);
          writer.writeString($responseFields[7], to);
          writer.writeString($responseFields[8], linkedOdoID);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ExpenseConveyanceDetail{"
          + "__typename=" + __typename + ", "
          + "conveyanceID=" + conveyanceID + ", "
          + "amountClaimed=" + amountClaimed + ", "
          + "mode=" + mode + ", "
          + "distanceClaimed=" + distanceClaimed + ", "
          + "description=" + description + ", "
          + "from=" + from + ", "
          + "to=" + to + ", "
          + "linkedOdoID=" + linkedOdoID
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ExpenseConveyanceDetail) {
        ExpenseConveyanceDetail that = (ExpenseConveyanceDetail) o;
        return this.__typename.equals(that.__typename)
         && this.conveyanceID.equals(that.conveyanceID)
         && Double.doubleToLongBits(this.amountClaimed) == Double.doubleToLongBits(that.amountClaimed)
         && this.mode == that.mode
         && ((this.distanceClaimed == null) ? (that.distanceClaimed == null) : this.distanceClaimed.equals(that.distanceClaimed))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.from == null) ? (that.from == null) : this.from.equals(that.from))
         && ((this.to == null) ? (that.to == null) : this.to.equals(that.to))
         && ((this.linkedOdoID == null) ? (that.linkedOdoID == null) : this.linkedOdoID.equals(that.linkedOdoID));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= conveyanceID.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(amountClaimed).hashCode();
        h *= 1000003;
        h ^= mode;
        h *= 1000003;
        h ^= (distanceClaimed == null) ? 0 : distanceClaimed.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (from == null) ? 0 : from.hashCode();
        h *= 1000003;
        h ^= (to == null) ? 0 : to.hashCode();
        h *= 1000003;
        h ^= (linkedOdoID == null) ? 0 : linkedOdoID.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ExpenseConveyanceDetail> {
      @Override
      public ExpenseConveyanceDetail map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String conveyanceID = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // readDouble returns a boxed value that is unboxed here, so a null amount in the response
        // would throw a NullPointerException at this line.
        final double amountClaimed = reader.readDouble($responseFields[2]);
        final int mode = reader.readInt($responseFields[3]);
        final Double distanceClaimed = reader.readDouble($responseFields[4]);
        final String description = reader.readString($responseFields[5]);
        final String from = reader.readString($responseFields[6]);
        final String to = reader.readString($responseFields[7]);
        final String linkedOdoID = reader.readString($responseFields[8]);
        return new ExpenseConveyanceDetail(__typename, conveyanceID, amountClaimed, mode,
                distanceClaimed, description, from, to, linkedOdoID);
      }
    }
  }

  /**
   * One general expense line item with a required id, amount and category and an optional
   * description.
   */
  public static class ExpenseExpenseDetail {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("expenseID", "expenseID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("amountClaimed", "amountClaimed", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("category", "category", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String expenseID;

    final double amountClaimed;

    final @Nullable String description;

    /**
     * Required; a null category from the response makes the constructor throw.
     */
    final @NotNull String category;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks the three required strings; the amount is primitive and only description may be null.
     */
    public ExpenseExpenseDetail(@NotNull String __typename, @NotNull String expenseID,
        double amountClaimed, @Nullable String description, @NotNull String category) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.expenseID = Utils.checkNotNull(expenseID, "expenseID == null");
      this.amountClaimed = amountClaimed;
      this.description = description;
      this.category = Utils.checkNotNull(category, "category == null");
    }

    public @NotNull String expenseID() {
      return this.expenseID;
    }

    public double amountClaimed() {
      return this.amountClaimed;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @NotNull String category() {
      return this.category;
    }

    /**
     * Writes five fields in index order, with expenseID going through the custom ID scalar path.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], expenseID);
          writer.writeDouble($responseFields[2], amountClaimed);
          writer.writeString($responseFields[3], description);
          writer.writeString($responseFields[4], category);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ExpenseExpenseDetail{"
          + "__typename=" + __typename + ", "
          + "expenseID=" + expenseID + ", "
          + "amountClaimed=" + amountClaimed + ", "
          + "description=" + description + ", "
          + "category=" + category
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ExpenseExpenseDetail) {
        ExpenseExpenseDetail that = (ExpenseExpenseDetail) o;
        return this.__typename.equals(that.__typename)
         && this.expenseID.equals(that.expenseID)
         && Double.doubleToLongBits(this.amountClaimed) == Double.doubleToLongBits(that.amountClaimed)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && this.category.equals(that.category);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= expenseID.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(amountClaimed).hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= category.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ExpenseExpenseDetail> {
      @Override
      public ExpenseExpenseDetail map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String expenseID = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final double amountClaimed = reader.readDouble($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        final String category = reader.readString($responseFields[4]);
        return new ExpenseExpenseDetail(__typename, expenseID, amountClaimed, description, category);
      }
    }
  }

  /**
   * One custom field attached to an expense report: its id, up to three string values, chosen
   * option numbers and a list of chosen value pairs.
   */
  public static class CustomFieldsComplex {
    /**
     * Seven descriptors; only index 1 is a custom scalar, and everything after it is optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fieldID", "fieldID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("fieldValue3", "fieldValue3", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("selectedOptions", "selectedOptions", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("selectedFieldValues", "selectedFieldValues", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String fieldID;

    final @Nullable String fieldValue;

    final @Nullable String fieldValue2;

    final @Nullable String fieldValue3;

    /**
     * Plain Integer elements written and read with the int list methods, not objects.
     */
    final @Nullable List<Integer> selectedOptions;

    final @Nullable List<SelectedFieldValue> selectedFieldValues;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename and fieldID; the three values and both lists may be null.
     */
    public CustomFieldsComplex(@NotNull String __typename, @NotNull String fieldID,
        @Nullable String fieldValue, @Nullable String fieldValue2, @Nullable String fieldValue3,
        @Nullable List<Integer> selectedOptions,
        @Nullable List<SelectedFieldValue> selectedFieldValues) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fieldID = Utils.checkNotNull(fieldID, "fieldID == null");
      this.fieldValue = fieldValue;
      this.fieldValue2 = fieldValue2;
      this.fieldValue3 = fieldValue3;
      this.selectedOptions = selectedOptions;
      this.selectedFieldValues = selectedFieldValues;
    }

    public @NotNull String fieldID() {
      return this.fieldID;
    }

    public @Nullable String fieldValue() {
      return this.fieldValue;
    }

    public @Nullable String fieldValue2() {
      return this.fieldValue2;
    }

    public @Nullable String fieldValue3() {
      return this.fieldValue3;
    }

    public @Nullable List<Integer> selectedOptions() {
      return this.selectedOptions;
    }

    public @Nullable List<SelectedFieldValue> selectedFieldValues() {
      return this.selectedFieldValues;
    }

    /**
     * Writes seven fields in index order; the two lists use different item writers, ints for
     * options and nested objects for value pairs.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], fieldID);
          writer.writeString($responseFields[2], fieldValue);
          writer.writeString($responseFields[3], fieldValue2);
          writer.writeString($responseFields[4], fieldValue3);
          writer.writeList($responseFields[5], selectedOptions, new ResponseWriter.ListWriter<Integer>() {
            @Override
            public void write(List<? extends Integer> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Integer item : items) {
                // Each item is passed as an Integer, so a null option is handed to the writer as
                // null rather than unboxed.
                listItemWriter.writeInt(item);
              }
            }
          });
          writer.writeList($responseFields[6], selectedFieldValues, new ResponseWriter.ListWriter<SelectedFieldValue>() {
            @Override
            public void write(List<? extends SelectedFieldValue> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SelectedFieldValue item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CustomFieldsComplex{"
          + "__typename=" + __typename + ", "
          + "fieldID=" + fieldID + ", "
          + "fieldValue=" + fieldValue + ", "
          + "fieldValue2=" + fieldValue2 + ", "
          + "fieldValue3=" + fieldValue3 + ", "
          + "selectedOptions=" + selectedOptions + ", "
          + "selectedFieldValues=" + selectedFieldValues
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CustomFieldsComplex) {
        CustomFieldsComplex that = (CustomFieldsComplex) o;
        return this.__typename.equals(that.__typename)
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
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the SelectedFieldValue mapper reused for every pair in every custom field mapped here.
     */
    public static final class Mapper implements ResponseFieldMapper<CustomFieldsComplex> {
      final SelectedFieldValue.Mapper selectedFieldValueFieldMapper = new SelectedFieldValue.Mapper();

      @Override
      public CustomFieldsComplex map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String fieldID = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String fieldValue = reader.readString($responseFields[2]);
        final String fieldValue2 = reader.readString($responseFields[3]);
        final String fieldValue3 = reader.readString($responseFields[4]);
        // Option entries are read as plain ints through the item reader, with no nested object
        // mapping.
        final List<Integer> selectedOptions = reader.readList($responseFields[5], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readInt();
          }
        });
        final List<SelectedFieldValue> selectedFieldValues = reader.readList($responseFields[6], new ResponseReader.ListReader<SelectedFieldValue>() {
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
        return new CustomFieldsComplex(__typename, fieldID, fieldValue, fieldValue2, fieldValue3,
                selectedOptions, selectedFieldValues);
      }
    }
  }

  /**
   * One per-item authorization row inside a history entry, tying a status and an optional
   * reimbursement to either an expense or a conveyance id.
   */
  public static class ItemAuthorizationInfo {
    /**
     * Unlike the detail classes, expenseID and conveyanceID are plain optional strings here, not
     * ID custom scalars, so they skip the scalar adapters on both read and write.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("expenseID", "expenseID", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("conveyanceID", "conveyanceID", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("reimbursementAmount", "reimbursementAmount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("status", "status", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String expenseID;

    final @Nullable String conveyanceID;

    final @Nullable Double reimbursementAmount;

    /**
     * A primitive that matches the non-optional flag on index 4.
     */
    final int status;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; both ids may be null, so a row may carry either id or neither.
     */
    public ItemAuthorizationInfo(@NotNull String __typename, @Nullable String expenseID,
        @Nullable String conveyanceID, @Nullable Double reimbursementAmount, int status) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.expenseID = expenseID;
      this.conveyanceID = conveyanceID;
      this.reimbursementAmount = reimbursementAmount;
      this.status = status;
    }

    public @Nullable String expenseID() {
      return this.expenseID;
    }

    public @Nullable String conveyanceID() {
      return this.conveyanceID;
    }

    public @Nullable Double reimbursementAmount() {
      return this.reimbursementAmount;
    }

    public int status() {
      return this.status;
    }

    /**
     * Writes five fields in index order; the ids are plain strings, and status is boxed when
     * passed to writeInt.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], expenseID);
          writer.writeString($responseFields[2], conveyanceID);
          writer.writeDouble($responseFields[3], reimbursementAmount);
          writer.writeInt($responseFields[4], status);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ItemAuthorizationInfo{"
          + "__typename=" + __typename + ", "
          + "expenseID=" + expenseID + ", "
          + "conveyanceID=" + conveyanceID + ", "
          + "reimbursementAmount=" + reimbursementAmount + ", "
          + "status=" + status
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ItemAuthorizationInfo) {
        ItemAuthorizationInfo that = (ItemAuthorizationInfo) o;
        return this.__typename.equals(that.__typename)
         && ((this.expenseID == null) ? (that.expenseID == null) : this.expenseID.equals(that.expenseID))
         && ((this.conveyanceID == null) ? (that.conveyanceID == null) : this.conveyanceID.equals(that.conveyanceID))
         && ((this.reimbursementAmount == null) ? (that.reimbursementAmount == null) : this.reimbursementAmount.equals(that.reimbursementAmount))
         && this.status == that.status;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (expenseID == null) ? 0 : expenseID.hashCode();
        h *= 1000003;
        h ^= (conveyanceID == null) ? 0 : conveyanceID.hashCode();
        h *= 1000003;
        h ^= (reimbursementAmount == null) ? 0 : reimbursementAmount.hashCode();
        h *= 1000003;
        h ^= status;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ItemAuthorizationInfo> {
      @Override
      public ItemAuthorizationInfo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String expenseID = reader.readString($responseFields[1]);
        final String conveyanceID = reader.readString($responseFields[2]);
        final Double reimbursementAmount = reader.readDouble($responseFields[3]);
        // Unboxes the read value, so a null status in the response throws here.
        final int status = reader.readInt($responseFields[4]);
        return new ItemAuthorizationInfo(__typename, expenseID, conveyanceID, reimbursementAmount,
                status);
      }
    }
  }

  /**
   * Row type for the last-approval block; it has the same five fields, descriptors and rules as
   * ItemAuthorizationInfo but is a separate type, so instances of the two never compare equal.
   */
  public static class ItemAuthorizationInfo1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("expenseID", "expenseID", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("conveyanceID", "conveyanceID", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("reimbursementAmount", "reimbursementAmount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("status", "status", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String expenseID;

    final @Nullable String conveyanceID;

    final @Nullable Double reimbursementAmount;

    final int status;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Same checks as ItemAuthorizationInfo: only __typename is required among the reference
     * fields.
     */
    public ItemAuthorizationInfo1(@NotNull String __typename, @Nullable String expenseID,
        @Nullable String conveyanceID, @Nullable Double reimbursementAmount, int status) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.expenseID = expenseID;
      this.conveyanceID = conveyanceID;
      this.reimbursementAmount = reimbursementAmount;
      this.status = status;
    }

    public @Nullable String expenseID() {
      return this.expenseID;
    }

    public @Nullable String conveyanceID() {
      return this.conveyanceID;
    }

    public @Nullable Double reimbursementAmount() {
      return this.reimbursementAmount;
    }

    /**
     * Writes five fields in index order, the ids as plain strings.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], expenseID);
          writer.writeString($responseFields[2], conveyanceID);
          writer.writeDouble($responseFields[3], reimbursementAmount);
          writer.writeInt($responseFields[4], status);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ItemAuthorizationInfo1{"
          + "__typename=" + __typename + ", "
          + "expenseID=" + expenseID + ", "
          + "conveyanceID=" + conveyanceID + ", "
          + "reimbursementAmount=" + reimbursementAmount + ", "
          + "status=" + status
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ItemAuthorizationInfo1) {
        ItemAuthorizationInfo1 that = (ItemAuthorizationInfo1) o;
        return this.__typename.equals(that.__typename)
         && ((this.expenseID == null) ? (that.expenseID == null) : this.expenseID.equals(that.expenseID))
         && ((this.conveyanceID == null) ? (that.conveyanceID == null) : this.conveyanceID.equals(that.conveyanceID))
         && ((this.reimbursementAmount == null) ? (that.reimbursementAmount == null) : this.reimbursementAmount.equals(that.reimbursementAmount))
         && this.status == that.status;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (expenseID == null) ? 0 : expenseID.hashCode();
        h *= 1000003;
        h ^= (conveyanceID == null) ? 0 : conveyanceID.hashCode();
        h *= 1000003;
        h ^= (reimbursementAmount == null) ? 0 : reimbursementAmount.hashCode();
        h *= 1000003;
        h ^= status;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ItemAuthorizationInfo1> {
      @Override
      public ItemAuthorizationInfo1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String expenseID = reader.readString($responseFields[1]);
        final String conveyanceID = reader.readString($responseFields[2]);
        final Double reimbursementAmount = reader.readDouble($responseFields[3]);
        final int status = reader.readInt($responseFields[4]);
        return new ItemAuthorizationInfo1(__typename, expenseID, conveyanceID, reimbursementAmount,
                status);
      }
    }
  }

  /**
   * One chosen value pair inside a custom field, holding two optional strings.
   */
  public static class SelectedFieldValue {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String fieldValue;

    final @Nullable String fieldValue2;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks only __typename; both values may be null.
     */
    public SelectedFieldValue(@NotNull String __typename, @Nullable String fieldValue,
        @Nullable String fieldValue2) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fieldValue = fieldValue;
      this.fieldValue2 = fieldValue2;
    }

    public @Nullable String fieldValue() {
      return this.fieldValue;
    }

    public @Nullable String fieldValue2() {
      return this.fieldValue2;
    }

    /**
     * Writes the three strings in index order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], fieldValue);
          writer.writeString($responseFields[2], fieldValue2);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SelectedFieldValue{"
          + "__typename=" + __typename + ", "
          + "fieldValue=" + fieldValue + ", "
          + "fieldValue2=" + fieldValue2
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SelectedFieldValue) {
        SelectedFieldValue that = (SelectedFieldValue) o;
        return this.__typename.equals(that.__typename)
         && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue))
         && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (fieldValue == null) ? 0 : fieldValue.hashCode();
        h *= 1000003;
        h ^= (fieldValue2 == null) ? 0 : fieldValue2.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SelectedFieldValue> {
      @Override
      public SelectedFieldValue map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String fieldValue = reader.readString($responseFields[1]);
        final String fieldValue2 = reader.readString($responseFields[2]);
        return new SelectedFieldValue(__typename, fieldValue, fieldValue2);
      }
    }
  }

  /**
   * Builder for {@link SyncExpensesMutation} operation.
   */
  public static final class Builder {
    /**
     * Stays null until lastModified(...) is called; build() checks it so a forgotten timestamp
     * fails there.
     */
    private @NotNull Long lastModified;

    /**
     * Starts absent, so a builder that never calls incomingExpenses(...) sends no list argument at
     * all.
     */
    private @NotNull Input<List<ExpenseReport>> incomingExpenses = Input.absent();

    /**
     * Package-private; callers obtain builders through SyncExpensesMutation.builder().
     */
    Builder() {
    }

    /**
     * Returns this so calls can be chained; the value is not checked until build().
     */
    public Builder lastModified(@NotNull Long lastModified) {
      this.lastModified = lastModified;
      return this;
    }

    /**
     * Input.fromNullable marks the Input as defined even for null, so calling this with null sends
     * an explicit null list, while never calling it leaves the argument out.
     */
    public Builder incomingExpenses(@Nullable List<ExpenseReport> incomingExpenses) {
      this.incomingExpenses = Input.fromNullable(incomingExpenses);
      return this;
    }

    /**
     * Can be called more than once; each call builds a new mutation from the builder's current
     * values.
     */
    public SyncExpensesMutation build() {
      // The early check gives a clear failure message for a missing timestamp; the constructor
      // then checks both arguments again.
      Utils.checkNotNull(lastModified, "lastModified == null");
      return new SyncExpensesMutation(lastModified, incomingExpenses);
    }
  }
}
