/*
 * Defines one GraphQL mutation for the Apollo runtime. It holds the request variables, writes the
 * request body, and turns the JSON reply into a tree of value objects with final fields. A caller
 * builds the operation through Builder or the constructor. The library then asks it for
 * QUERY_DOCUMENT, operationId and Variables when writing the request, and for responseFieldMapper
 * when reading the reply. Reading starts at Data.Mapper and descends through one Mapper per nested
 * type, each reading the entries of that type's static $fields array by index. Each value type can
 * write itself back out through marshaller() using the same $fields, and caches its hashCode and
 * toString after the first call.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import okio.Buffer;
import okio.BufferedSource;
import static com.apollographql.apollo.api.ResponseField.forCustomType;
import static com.apollographql.apollo.api.ResponseField.forDouble;
import static com.apollographql.apollo.api.ResponseField.forInt;
import static com.apollographql.apollo.api.ResponseField.forList;
import static com.apollographql.apollo.api.ResponseField.forObject;
import static com.apollographql.apollo.api.ResponseField.forString;
import static com.apollographql.apollo.api.internal.Utils.checkNotNull;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.field.AdvanceSummary;
import app.field.DataType;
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
import okio.ByteString;

/**
 * Implements the Apollo Mutation contract with Data as both the parsed and the wrapped result
 * type, since wrapData returns its input unchanged. The only per-instance state is the Variables
 * object; everything else is static and shared by all instances.
 */
public final class SyncAdvancesMutation implements Mutation<SyncAdvancesMutation.Data, SyncAdvancesMutation.Data, SyncAdvancesMutation.Variables> {
  /**
   * Created once in the constructor and handed out by variables(). The library reads both valueMap
   * and marshaller from it when composing the request.
   */
  private final Variables variables;

  /**
   * Both arguments must be non-null. An omitted list is passed as Input.absent() rather than null,
   * which is what Builder does by default.
   */
  public SyncAdvancesMutation(
      @NotNull Long lastModified,
      @NotNull Input<List<AdvanceSummary>> incomingAdvances) {
    // Fails with the given message before any state is assigned, so a half-built operation never
    // exists. Builder.build runs the same check earlier with the same message.
    checkNotNull(lastModified, "lastModified == null");
    checkNotNull(incomingAdvances, "incomingAdvances == null");
    // Variables captures both values here. The field is final and Variables exposes no setters, so
    // the operation's arguments cannot change afterwards.
    variables = new Variables(lastModified, incomingAdvances);
  }

  @Override
  public String operationId() {
    // Constant identifier handed to the library. Nothing in this class derives it from
    // QUERY_DOCUMENT, so editing the document text leaves this value as it is.
    return "61bad2d8e4f8b2ccdc2424b035d7242972d6b54efd7d958bfaadc732233c9fa3";
  }

  @Override
  @NotNull
  public String queryDocument() {
    // Returns the minified text built once when the class is initialized, not on each call.
    return QUERY_DOCUMENT;
  }

  @Override
  @NotNull
  public Variables variables() {
    return variables;
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Leaves the JSON body layout to the library. The two flags choose whether the operationId is
    // sent for automatic persisted queries and whether the full document text is included.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Fixed defaults: no automatic persisted queries and the document always included. The
    // caller's adapters handle custom scalars such as the DataType.LONG and DataType.ID values
    // used here.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same as the overload above but with ScalarTypeAdapters.DEFAULT, so custom scalars fall back
    // to the library's default adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SyncAdvancesMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends in this call. The library reads the JSON and hands the data object
    // to the Mapper returned by responseFieldMapper.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SyncAdvancesMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Writes the bytes into a fresh okio Buffer so the ByteString form can reuse the
    // BufferedSource path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<SyncAdvancesMutation.Data> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters, so any custom adapter for DataType.DATE or DataType.LONG
    // is not applied on this path.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SyncAdvancesMutation.Data> parse(ByteString byteString) throws IOException {
    // Chains two overloads: it fills in the default adapters first, then wraps the ByteString in a
    // Buffer.
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a new mapper on each call. Each Data.Mapper builds its own chain of child mappers
    // through field initializers, so no mapper instance is shared between separate calls.
    return new Data.Mapper();
  }

  @Override
  @Nullable
  public Data wrapData(@Nullable Data data) {
    // Identity: the wrapped type is the data type, so no conversion happens and a null payload
    // stays null.
    return data;
  }

  @Override
  @NotNull
  public OperationName name() {
    // Shared constant whose name() returns the same operation name that QUERY_DOCUMENT declares.
    return OPERATION_NAME;
  }

  public static Builder builder() {
    // Fresh Builder with lastModified unset and incomingAdvances absent; build requires the
    // former.
    return new Builder();
  }

  /**
   * Holds the two mutation arguments in two forms. The typed fields feed marshaller, which writes
   * the JSON variables, and valueMap gives the library the same values by name.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so lastModified always comes before incomingAdvances
     * when the map is iterated. Marked transient, so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    private final Long lastModified;

    private final Input<List<AdvanceSummary>> incomingAdvances;

    /**
     * Package-private, so callers go through the outer constructor or Builder, which perform the
     * null checks this constructor relies on.
     */
    Variables(@NotNull Long lastModified, @NotNull Input<List<AdvanceSummary>> incomingAdvances) {
      this.lastModified = lastModified;
      this.incomingAdvances = incomingAdvances;
      // Always present, because the outer constructor rejects a null lastModified before reaching
      // here.
      this.valueMap.put("lastModified", lastModified);
      // Input separates absent from an explicit null. An absent input leaves the key out entirely.
      // Input.fromNullable(null) from Builder counts as defined, so the key is stored with a null
      // value.
      if (incomingAdvances.defined) {
        this.valueMap.put("incomingAdvances", incomingAdvances.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Builds a new anonymous marshaller on each call. It reads only the final fields, so every
      // call writes the same variables.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The Long goes through the custom-scalar path keyed by DataType.LONG, so the adapter
          // registered for that type decides its JSON form.
          writer.writeCustom("lastModified", DataType.LONG, lastModified);
          // Mirrors the valueMap rule. An absent input writes no key at all, while a defined one
          // writes either a list or a JSON null.
          if (incomingAdvances.defined) {
            // A null list value passes a null ListWriter, which the writer emits as a null for the
            // key rather than as an empty array.
            writer.writeList("incomingAdvances", incomingAdvances.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (AdvanceSummary $item : incomingAdvances.value) {
                  // Each AdvanceSummary writes itself through its own marshaller. A null element
                  // is written as a null entry, so list positions are kept.
                  listItemWriter.writeObject($item != null ? $item.marshaller() : null);
                }
              }
            } : null);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the live map. The map is filled only in the constructor, so the view
      // does not change after creation.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Root of the parsed reply. It wraps the single sync_advances result object, which the schema
   * entry marks optional and the constructor accepts as null.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds each field argument to a variable by name ('kind' Variable plus
     * 'variableName'). These names must match the keys Variables puts in valueMap and the
     * variables declared in QUERY_DOCUMENT. The true flag marks the field optional.
     */
    static final ResponseField[] $fields = {
        forObject("sync_advances", "sync_advances", new UnmodifiableMapBuilder<String, Object>(2)
            .put("lastModified", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "lastModified")
            .build())
            .put("incomingAdvances", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "incomingAdvances")
            .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply carries null for sync_advances, so callers must check before descending.
     */
    final SyncAdvancesMutation.SyncAdvances syncAdvances;

    /**
     * Built on the first toString call and reused. Being volatile, a value written by one thread
     * is visible to others. Two threads may both build it, with identical results.
     */
    private transient volatile String $toString;

    /**
     * Valid only once $hashCodeMemoized is true. The flag is written after this field, and both
     * are volatile, so a thread that sees the flag also sees the hash.
     */
    private transient volatile int $hashCode;

    /**
     * A separate flag rather than a test of $hashCode against zero, because zero is a legitimate
     * hash value.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * No null check here, unlike the nested types' __typename, because a null sync_advances is a
     * valid reply.
     */
    public Data(@Nullable SyncAdvancesMutation.SyncAdvances syncAdvances) {
      this.syncAdvances = syncAdvances;
    }

    public SyncAdvancesMutation.SyncAdvances getSyncAdvances() {
      return this.syncAdvances;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Index 0 is the only entry in $fields. The null branch writes a JSON null instead of
          // calling marshaller() on a missing object.
          writer.writeObject($fields[0], syncAdvances != null ? syncAdvances.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      // Identity shortcut before any field comparison.
      if (o == this) {
        return true;
      }
      // Uses instanceof rather than getClass(); Data is not final, so a subclass instance can pass
      // this test.
      if (o instanceof SyncAdvancesMutation.Data) {
        SyncAdvancesMutation.Data that = (SyncAdvancesMutation.Data) o;
        // Null-safe comparison: two Data objects with null syncAdvances are equal, but one null
        // and one non-null are not.
        return ((this.syncAdvances == null) ? (that.syncAdvances == null) : this.syncAdvances.equals(that.syncAdvances));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Concurrent first calls may each compute the hash, but each computation reads the same
      // final field and stores the same value.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Mixing step: multiply by 1000003, then XOR in each field's hash, with int overflow
        // wrapping silently. With syncAdvances null: h = 1, then 1 × 1000003 = 1000003, then
        // 1000003 ^ 0 = 1000003, which is cached and returned.
        h *= 1000003;
        h ^= (syncAdvances == null) ? 0 : syncAdvances.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      // The cached string embeds syncAdvances.toString() as it was on the first call.
      if ($toString == null) {
        $toString = "Data{"
          + "sync_advances=" + syncAdvances
          + "}";
      }
      return $toString;
    }

    /**
     * Holds no state besides its child mapper, which it reuses for every read.
     */
    public static final class Mapper implements ResponseFieldMapper<SyncAdvancesMutation.Data> {
      final SyncAdvancesMutation.SyncAdvances.Mapper syncAdvancesFieldMapper = new SyncAdvancesMutation.SyncAdvances.Mapper();

      @Override
      public SyncAdvancesMutation.Data map(ResponseReader reader) {
        // readObject hands the ObjectReader a nested reader scoped to the sync_advances object.
        // For a null value the library returns null without calling the ObjectReader.
        final SyncAdvancesMutation.SyncAdvances syncAdvances = reader.readObject($fields[0], new ResponseReader.ObjectReader<SyncAdvancesMutation.SyncAdvances>() {
          @Override
          public SyncAdvancesMutation.SyncAdvances read(ResponseReader reader) {
            return syncAdvancesFieldMapper.map(reader);
          }
        });
        // The result may wrap null, matching the optional schema entry.
        return new SyncAdvancesMutation.Data(syncAdvances);
      }
    }
  }

  /**
   * Top-level result of the mutation: a list of ids in deletedIds and a list of full records in
   * insertedOrUpdated, either of which may be null.
   */
  public static class SyncAdvances {
    /**
     * The index order here is shared by marshaller, which writes $fields[0] to [2], and Mapper,
     * which reads the same indices. Inserting or reordering an entry without updating both shifts
     * every later field.
     */
    static final ResponseField[] $fields = {
        forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        forList("deletedIds", "deletedIds", null, true, Collections.<ResponseField.Condition>emptyList()),
        forList("insertedOrUpdated", "insertedOrUpdated", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final List<String> deletedIds;

    final List<SyncAdvancesMutation.InsertedOrUpdated> insertedOrUpdated;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename is the only required value; a null one throws NullPointerException carrying the
     * given message.
     */
    public SyncAdvances(@NotNull String __typename, @Nullable List<String> deletedIds,
        @Nullable List<SyncAdvancesMutation.InsertedOrUpdated> insertedOrUpdated) {
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.deletedIds = deletedIds;
      this.insertedOrUpdated = insertedOrUpdated;
    }

    public List<SyncAdvancesMutation.InsertedOrUpdated> getInsertedOrUpdated() {
      return this.insertedOrUpdated;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // Ids go through the DataType.ID custom-scalar adapter, one list entry per item, in list
          // order.
          writer.writeList($fields[1], deletedIds, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeCustom(DataType.ID, $item);
              }
            }
          });
          // Items are cast to InsertedOrUpdated because ListWriter receives a raw List, and each
          // record then writes itself through its own marshaller.
          writer.writeList($fields[2], insertedOrUpdated, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SyncAdvancesMutation.InsertedOrUpdated $item : (List<SyncAdvancesMutation.InsertedOrUpdated>) items) {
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
      if (o instanceof SyncAdvancesMutation.SyncAdvances) {
        SyncAdvancesMutation.SyncAdvances that = (SyncAdvancesMutation.SyncAdvances) o;
        // __typename is compared directly because the constructor made it non-null. Both lists use
        // null-safe equals, and List.equals compares elements in order.
        return this.__typename.equals(that.__typename)
         && ((this.deletedIds == null) ? (that.deletedIds == null) : this.deletedIds.equals(that.deletedIds))
         && ((this.insertedOrUpdated == null) ? (that.insertedOrUpdated == null) : this.insertedOrUpdated.equals(that.insertedOrUpdated));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-by-1000003-then-XOR scheme as Data, folded over the three fields in
      // declaration order. A null list contributes 0.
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

    @Override
    public String toString() {
      if ($toString == null) {
        // The label is Sync_advances, not the class name, so a text search for 'SyncAdvances{' in
        // output will not match it.
        $toString = "Sync_advances{"
          + "__typename=" + __typename + ", "
          + "deletedIds=" + deletedIds + ", "
          + "insertedOrUpdated=" + insertedOrUpdated
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<SyncAdvancesMutation.SyncAdvances> {
      /**
       * Created once per SyncAdvances.Mapper and reused for every list element.
       */
      final SyncAdvancesMutation.InsertedOrUpdated.Mapper insertedOrUpdatedFieldMapper = new SyncAdvancesMutation.InsertedOrUpdated.Mapper();

      @Override
      public SyncAdvancesMutation.SyncAdvances map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // readList returns null when the JSON value is null. Otherwise it builds a list by calling
        // the ListReader once per element.
        final List<String> deletedIds = reader.readList($fields[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            // Unchecked cast: the ID adapter's result is taken to be a String.
            return (String) listItemReader.readCustomType(DataType.ID);
          }
        });
        // Two-level callback: the ListReader handles each element, and readObject opens a nested
        // reader scoped to that element's JSON object for the child mapper.
        final List<SyncAdvancesMutation.InsertedOrUpdated> insertedOrUpdated = reader.readList($fields[2], new ResponseReader.ListReader<SyncAdvancesMutation.InsertedOrUpdated>() {
          @Override
          public SyncAdvancesMutation.InsertedOrUpdated read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SyncAdvancesMutation.InsertedOrUpdated>() {
              @Override
              public SyncAdvancesMutation.InsertedOrUpdated read(ResponseReader reader) {
                return insertedOrUpdatedFieldMapper.map(reader);
              }
            });
          }
        });
        // Throws if __typename was missing, since the constructor requires it.
        return new SyncAdvancesMutation.SyncAdvances(__typename, deletedIds, insertedOrUpdated);
      }
    }
  }

  /**
   * One inserted or updated advance record: identity, dates, type and status, timestamps,
   * authorization details, and three optional item lists.
   */
  public static class InsertedOrUpdated {
    /**
     * Fifteen entries, read and written by fixed index 0 to 14. Entries flagged false are
     * required; they map either to primitives or to constructor parameters checked for null.
     */
    static final ResponseField[] $fields = {
        forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        forCustomType("advanceSummaryID", "advanceSummaryID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
        forCustomType("fromDate", "fromDate", null, false, DataType.DATE, Collections.<ResponseField.Condition>emptyList()),
        forCustomType("toDate", "toDate", null, false, DataType.DATE, Collections.<ResponseField.Condition>emptyList()),
        forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
        forInt("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
        forInt("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
        forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
        forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
        forInt("newApprovalModel", "newApprovalModel", null, true, Collections.<ResponseField.Condition>emptyList()),
        forDouble("lastApprovedAmount", "lastApprovedAmount", null, true, Collections.<ResponseField.Condition>emptyList()),
        forObject("authorizationInfo", "authorizationInfo", null, false, Collections.<ResponseField.Condition>emptyList()),
        forList("advanceConveyanceDetails", "advanceConveyanceDetails", null, true, Collections.<ResponseField.Condition>emptyList()),
        forList("advanceExpenseDetails", "advanceExpenseDetails", null, true, Collections.<ResponseField.Condition>emptyList()),
        forList("customFieldsComplex", "customFieldsComplex", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Kept in every type and compared in equals, so two otherwise equal objects with different
     * type names are unequal.
     */
    final String __typename;

    /**
     * Required DataType.ID scalar, taken as a String when read.
     */
    final String advanceSummaryID;

    /**
     * Typed Object because the Java type of a DATE custom scalar depends on the adapter supplied
     * at parse time.
     */
    final Object fromDate;

    final Object toDate;

    /**
     * Optional; null means the reply had no description.
     */
    final String description;

    /**
     * Primitive int: this required field cannot hold null, so equals and hashCode use it directly.
     */
    final int type;

    final int status;

    /**
     * Boxed Long produced by the DataType.LONG adapter. It is required, so the constructor checks
     * it.
     */
    final Long createdTs;

    final Long lastModifiedTs;

    /**
     * Boxed and optional, so null marks a missing value and comparisons use the null-safe form.
     */
    final Integer newApprovalModel;

    /**
     * Boxed so that a missing amount stays null instead of reading as 0.0.
     */
    final Double lastApprovedAmount;

    /**
     * Required nested object; the constructor rejects null, so marshaller, equals and hashCode use
     * it without null checks.
     */
    final SyncAdvancesMutation.AuthorizationInfo authorizationInfo;

    /**
     * Contains details of conveyance items requested for advance
     */
    final List<SyncAdvancesMutation.AdvanceConveyanceDetail> advanceConveyanceDetails;

    /**
     * Contains details of expense items requested for advance
     */
    final List<SyncAdvancesMutation.AdvanceExpenseDetail> advanceExpenseDetails;

    /**
     * list of elements that contains complex custom fields values
     */
    final List<SyncAdvancesMutation.CustomFieldsComplex> customFieldsComplex;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Nine parameters are required, and each is either a primitive or checked with checkNotNull.
     * The nullable ones are stored as given.
     */
    public InsertedOrUpdated(@NotNull String __typename, @NotNull String advanceSummaryID,
        @NotNull Object fromDate, @NotNull Object toDate, @Nullable String description, int type,
        int status, @NotNull Long createdTs, @NotNull Long lastModifiedTs,
        @Nullable Integer newApprovalModel, @Nullable Double lastApprovedAmount,
        @NotNull SyncAdvancesMutation.AuthorizationInfo authorizationInfo,
        @Nullable List<SyncAdvancesMutation.AdvanceConveyanceDetail> advanceConveyanceDetails,
        @Nullable List<SyncAdvancesMutation.AdvanceExpenseDetail> advanceExpenseDetails,
        @Nullable List<SyncAdvancesMutation.CustomFieldsComplex> customFieldsComplex) {
      // Checks run in parameter order, so when several required values are missing the message
      // names the first one.
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.advanceSummaryID = checkNotNull(advanceSummaryID, "advanceSummaryID == null");
      this.fromDate = checkNotNull(fromDate, "fromDate == null");
      this.toDate = checkNotNull(toDate, "toDate == null");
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

    @NotNull
    public String getAdvanceSummaryID() {
      return this.advanceSummaryID;
    }

    @NotNull
    public Object getFromDate() {
      return this.fromDate;
    }

    @NotNull
    public Object getToDate() {
      return this.toDate;
    }

    @Nullable
    public String getDescription() {
      return this.description;
    }

    public int getType() {
      return this.type;
    }

    public int getStatus() {
      return this.status;
    }

    @NotNull
    public Long getCreatedTs() {
      return this.createdTs;
    }

    @NotNull
    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    @Nullable
    public Integer getNewApprovalModel() {
      return this.newApprovalModel;
    }

    @Nullable
    public Double getLastApprovedAmount() {
      return this.lastApprovedAmount;
    }

    @NotNull
    public SyncAdvancesMutation.AuthorizationInfo getAuthorizationInfo() {
      return this.authorizationInfo;
    }

    /**
     * Contains details of conveyance items requested for advance
     */
    @Nullable
    public List<SyncAdvancesMutation.AdvanceConveyanceDetail> getAdvanceConveyanceDetails() {
      return this.advanceConveyanceDetails;
    }

    /**
     * Contains details of expense items requested for advance
     */
    @Nullable
    public List<SyncAdvancesMutation.AdvanceExpenseDetail> getAdvanceExpenseDetails() {
      return this.advanceExpenseDetails;
    }

    /**
     * list of elements that contains complex custom fields values
     */
    @Nullable
    public List<SyncAdvancesMutation.CustomFieldsComplex> getCustomFieldsComplex() {
      return this.customFieldsComplex;
    }

    /**
     * Writes all fifteen fields in $fields order. Each custom-scalar entry is cast to
     * CustomTypeField so the writer can pick the adapter for that field's scalar type.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], advanceSummaryID);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[2], fromDate);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[3], toDate);
          writer.writeString($fields[4], description);
          writer.writeInt($fields[5], type);
          writer.writeInt($fields[6], status);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[7], createdTs);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[8], lastModifiedTs);
          // writeInt takes the boxed value here, so a null newApprovalModel is written as a JSON
          // null.
          writer.writeInt($fields[9], newApprovalModel);
          writer.writeDouble($fields[10], lastApprovedAmount);
          // authorizationInfo is required, so its marshaller is called without a null branch.
          writer.writeObject($fields[11], authorizationInfo.marshaller());
          // The three item lists share one pattern: a null list goes to writeList unchanged, and
          // each element writes itself through its own marshaller.
          writer.writeList($fields[12], advanceConveyanceDetails, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SyncAdvancesMutation.AdvanceConveyanceDetail $item : (List<SyncAdvancesMutation.AdvanceConveyanceDetail>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($fields[13], advanceExpenseDetails, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SyncAdvancesMutation.AdvanceExpenseDetail $item : (List<SyncAdvancesMutation.AdvanceExpenseDetail>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($fields[14], customFieldsComplex, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SyncAdvancesMutation.CustomFieldsComplex $item : (List<SyncAdvancesMutation.CustomFieldsComplex>) items) {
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
      // The instanceof check is against this exact nested type, so an object of another nested
      // type is never equal, even with matching values.
      if (o instanceof SyncAdvancesMutation.InsertedOrUpdated) {
        SyncAdvancesMutation.InsertedOrUpdated that = (SyncAdvancesMutation.InsertedOrUpdated) o;
        // Required fields use plain equals, and optional ones use the null-safe form. fromDate and
        // toDate rely on the equals of whatever objects the DATE adapter produced.
        return this.__typename.equals(that.__typename)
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
      // Folds all fifteen fields in declaration order with the multiply-then-XOR step. Every field
      // that equals compares also feeds the hash, so equal objects hash alike.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= advanceSummaryID.hashCode();
        h *= 1000003;
        h ^= fromDate.hashCode();
        h *= 1000003;
        h ^= toDate.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        // Primitive ints are XORed in directly. Integer.hashCode of an int is the value itself, so
        // this matches hashing the boxed form.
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The string is built once. The nested lists and authorizationInfo print through their own
        // cached toString methods.
        $toString = "InsertedOrUpdated{"
          + "__typename=" + __typename + ", "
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
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<SyncAdvancesMutation.InsertedOrUpdated> {
      /**
       * Four child mappers are built along with this mapper and reused for every record it reads.
       */
      final SyncAdvancesMutation.AuthorizationInfo.Mapper authorizationInfoFieldMapper = new SyncAdvancesMutation.AuthorizationInfo.Mapper();

      final SyncAdvancesMutation.AdvanceConveyanceDetail.Mapper advanceConveyanceDetailFieldMapper = new SyncAdvancesMutation.AdvanceConveyanceDetail.Mapper();

      final SyncAdvancesMutation.AdvanceExpenseDetail.Mapper advanceExpenseDetailFieldMapper = new SyncAdvancesMutation.AdvanceExpenseDetail.Mapper();

      final SyncAdvancesMutation.CustomFieldsComplex.Mapper customFieldsComplexFieldMapper = new SyncAdvancesMutation.CustomFieldsComplex.Mapper();

      @Override
      public SyncAdvancesMutation.InsertedOrUpdated map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // Unchecked generic: the ID adapter's result is taken as a String by inference from the
        // assignment target.
        final String advanceSummaryID = reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        // Kept as Object because the DATE adapter may return any type.
        final Object fromDate = reader.readCustomType((ResponseField.CustomTypeField) $fields[2]);
        final Object toDate = reader.readCustomType((ResponseField.CustomTypeField) $fields[3]);
        final String description = reader.readString($fields[4]);
        // readInt returns a boxed Integer that is unboxed into int here, so a missing value throws
        // NullPointerException during mapping.
        final int type = reader.readInt($fields[5]);
        final int status = reader.readInt($fields[6]);
        final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) $fields[7]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) $fields[8]);
        // Kept boxed, so a null from this optional field is kept in the record.
        final Integer newApprovalModel = reader.readInt($fields[9]);
        final Double lastApprovedAmount = reader.readDouble($fields[10]);
        // authorizationInfo is required. A null reply value comes back from readObject as null and
        // then fails the constructor's checkNotNull.
        final SyncAdvancesMutation.AuthorizationInfo authorizationInfo = reader.readObject($fields[11], new ResponseReader.ObjectReader<SyncAdvancesMutation.AuthorizationInfo>() {
          @Override
          public SyncAdvancesMutation.AuthorizationInfo read(ResponseReader reader) {
            return authorizationInfoFieldMapper.map(reader);
          }
        });
        final List<SyncAdvancesMutation.AdvanceConveyanceDetail> advanceConveyanceDetails = reader.readList($fields[12], new ResponseReader.ListReader<SyncAdvancesMutation.AdvanceConveyanceDetail>() {
          @Override
          public SyncAdvancesMutation.AdvanceConveyanceDetail read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SyncAdvancesMutation.AdvanceConveyanceDetail>() {
              @Override
              public SyncAdvancesMutation.AdvanceConveyanceDetail read(ResponseReader reader) {
                return advanceConveyanceDetailFieldMapper.map(reader);
              }
            });
          }
        });
        final List<SyncAdvancesMutation.AdvanceExpenseDetail> advanceExpenseDetails = reader.readList($fields[13], new ResponseReader.ListReader<SyncAdvancesMutation.AdvanceExpenseDetail>() {
          @Override
          public SyncAdvancesMutation.AdvanceExpenseDetail read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SyncAdvancesMutation.AdvanceExpenseDetail>() {
              @Override
              public SyncAdvancesMutation.AdvanceExpenseDetail read(ResponseReader reader) {
                return advanceExpenseDetailFieldMapper.map(reader);
              }
            });
          }
        });
        final List<SyncAdvancesMutation.CustomFieldsComplex> customFieldsComplex = reader.readList($fields[14], new ResponseReader.ListReader<SyncAdvancesMutation.CustomFieldsComplex>() {
          @Override
          public SyncAdvancesMutation.CustomFieldsComplex read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SyncAdvancesMutation.CustomFieldsComplex>() {
              @Override
              public SyncAdvancesMutation.CustomFieldsComplex read(ResponseReader reader) {
                return customFieldsComplexFieldMapper.map(reader);
              }
            });
          }
        });
        // Every required reference is validated in the constructor, so a reply missing any of them
        // fails no later than here rather than producing a partial record.
        return new SyncAdvancesMutation.InsertedOrUpdated(__typename, advanceSummaryID, fromDate, toDate, description, type, status, createdTs, lastModifiedTs, newApprovalModel, lastApprovedAmount, authorizationInfo, advanceConveyanceDetails, advanceExpenseDetails, customFieldsComplex);
      }
    }
  }

  /**
   * Approval state for one advance: an optional history list, the latest full or partial approval,
   * and two optional amounts.
   */
  public static class AuthorizationInfo {
    /**
     * Five entries read and written by index. Only __typename is required, so every other field
     * may be null.
     */
    static final ResponseField[] $fields = {
        forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        forList("history", "history", null, true, Collections.<ResponseField.Condition>emptyList()),
        forObject("lastFullOrPartiallyApprovedAuthorizationInfo", "lastFullOrPartiallyApprovedAuthorizationInfo", null, true, Collections.<ResponseField.Condition>emptyList()),
        forDouble("lastFullOrPartiallyApprovedAmount", "lastFullOrPartiallyApprovedAmount", null, true, Collections.<ResponseField.Condition>emptyList()),
        forDouble("totalRequestedAmount", "totalRequestedAmount", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final List<SyncAdvancesMutation.History> history;

    /**
     * Last full or partially approval details
     */
    final SyncAdvancesMutation.LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo;

    final Double lastFullOrPartiallyApprovedAmount;

    final Double totalRequestedAmount;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; the four remaining parameters are stored as given, null
     * included.
     */
    public AuthorizationInfo(@NotNull String __typename,
        @Nullable List<SyncAdvancesMutation.History> history,
        @Nullable SyncAdvancesMutation.LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo,
        @Nullable Double lastFullOrPartiallyApprovedAmount,
        @Nullable Double totalRequestedAmount) {
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.history = history;
      this.lastFullOrPartiallyApprovedAuthorizationInfo = lastFullOrPartiallyApprovedAuthorizationInfo;
      this.lastFullOrPartiallyApprovedAmount = lastFullOrPartiallyApprovedAmount;
      this.totalRequestedAmount = totalRequestedAmount;
    }

    public List<SyncAdvancesMutation.History> getHistory() {
      return this.history;
    }

    /**
     * Last full or partially approval details
     */
    public SyncAdvancesMutation.LastFullOrPartiallyApprovedAuthorizationInfo getLastFullOrPartiallyApprovedAuthorizationInfo() {
      return this.lastFullOrPartiallyApprovedAuthorizationInfo;
    }

    public Double getLastFullOrPartiallyApprovedAmount() {
      return this.lastFullOrPartiallyApprovedAmount;
    }

    public Double getTotalRequestedAmount() {
      return this.totalRequestedAmount;
    }

    /**
     * Writes history first, then the nested approval object behind a null branch, then both
     * amounts. writeDouble takes the boxed values, so nulls become JSON nulls.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeList($fields[1], history, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SyncAdvancesMutation.History $item : (List<SyncAdvancesMutation.History>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // The null branch is needed because this optional object may be absent; writing null
          // avoids calling marshaller() on it.
          writer.writeObject($fields[2], lastFullOrPartiallyApprovedAuthorizationInfo != null ? lastFullOrPartiallyApprovedAuthorizationInfo.marshaller() : null);
          writer.writeDouble($fields[3], lastFullOrPartiallyApprovedAmount);
          writer.writeDouble($fields[4], totalRequestedAmount);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SyncAdvancesMutation.AuthorizationInfo) {
        SyncAdvancesMutation.AuthorizationInfo that = (SyncAdvancesMutation.AuthorizationInfo) o;
        // Null-safe equals on all four optional fields, plain equals on __typename.
        return this.__typename.equals(that.__typename)
         && ((this.history == null) ? (that.history == null) : this.history.equals(that.history))
         && ((this.lastFullOrPartiallyApprovedAuthorizationInfo == null) ? (that.lastFullOrPartiallyApprovedAuthorizationInfo == null) : this.lastFullOrPartiallyApprovedAuthorizationInfo.equals(that.lastFullOrPartiallyApprovedAuthorizationInfo))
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
        h ^= (lastFullOrPartiallyApprovedAmount == null) ? 0 : lastFullOrPartiallyApprovedAmount.hashCode();
        h *= 1000003;
        h ^= (totalRequestedAmount == null) ? 0 : totalRequestedAmount.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AuthorizationInfo{"
          + "__typename=" + __typename + ", "
          + "history=" + history + ", "
          + "lastFullOrPartiallyApprovedAuthorizationInfo=" + lastFullOrPartiallyApprovedAuthorizationInfo + ", "
          + "lastFullOrPartiallyApprovedAmount=" + lastFullOrPartiallyApprovedAmount + ", "
          + "totalRequestedAmount=" + totalRequestedAmount
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<SyncAdvancesMutation.AuthorizationInfo> {
      /**
       * Child mappers for the two nested types, both reused across reads.
       */
      final SyncAdvancesMutation.History.Mapper historyFieldMapper = new SyncAdvancesMutation.History.Mapper();

      final SyncAdvancesMutation.LastFullOrPartiallyApprovedAuthorizationInfo.Mapper lastFullOrPartiallyApprovedAuthorizationInfoFieldMapper = new SyncAdvancesMutation.LastFullOrPartiallyApprovedAuthorizationInfo.Mapper();

      @Override
      public SyncAdvancesMutation.AuthorizationInfo map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final List<SyncAdvancesMutation.History> history = reader.readList($fields[1], new ResponseReader.ListReader<SyncAdvancesMutation.History>() {
          @Override
          public SyncAdvancesMutation.History read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SyncAdvancesMutation.History>() {
              @Override
              public SyncAdvancesMutation.History read(ResponseReader reader) {
                return historyFieldMapper.map(reader);
              }
            });
          }
        });
        // Same null handling as the root field: a null JSON object yields null without invoking
        // the child mapper.
        final SyncAdvancesMutation.LastFullOrPartiallyApprovedAuthorizationInfo lastFullOrPartiallyApprovedAuthorizationInfo = reader.readObject($fields[2], new ResponseReader.ObjectReader<SyncAdvancesMutation.LastFullOrPartiallyApprovedAuthorizationInfo>() {
          @Override
          public SyncAdvancesMutation.LastFullOrPartiallyApprovedAuthorizationInfo read(
              ResponseReader reader) {
            return lastFullOrPartiallyApprovedAuthorizationInfoFieldMapper.map(reader);
          }
        });
        // Both amounts stay boxed, so an absent value stays null rather than becoming 0.0.
        final Double lastFullOrPartiallyApprovedAmount = reader.readDouble($fields[3]);
        final Double totalRequestedAmount = reader.readDouble($fields[4]);
        return new SyncAdvancesMutation.AuthorizationInfo(__typename, history, lastFullOrPartiallyApprovedAuthorizationInfo, lastFullOrPartiallyApprovedAmount, totalRequestedAmount);
      }
    }
  }

  /**
   * One entry in the approval history: optional comment, reject reason and admin name, plus the
   * per-item authorization list.
   */
  public static class History {
    /**
     * Only __typename is required. Indices 0 to 4 are shared by marshaller and Mapper.
     */
    static final ResponseField[] $fields = {
        forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        forString("comment", "comment", null, true, Collections.<ResponseField.Condition>emptyList()),
        forString("rejectReason", "rejectReason", null, true, Collections.<ResponseField.Condition>emptyList()),
        forString("adminName", "adminName", null, true, Collections.<ResponseField.Condition>emptyList()),
        forList("itemAuthorizationInfo", "itemAuthorizationInfo", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String comment;

    final String rejectReason;

    final String adminName;

    /**
     * list of amount approved/rejected for advanceExpense or advance conveyance items
     */
    final List<SyncAdvancesMutation.ItemAuthorizationInfo> itemAuthorizationInfo;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public History(@NotNull String __typename, @Nullable String comment,
        @Nullable String rejectReason, @Nullable String adminName,
        @Nullable List<SyncAdvancesMutation.ItemAuthorizationInfo> itemAuthorizationInfo) {
      this.__typename = checkNotNull(__typename, "__typename == null");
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

    /**
     * list of amount approved/rejected for advanceExpense or advance conveyance items
     */
    public List<SyncAdvancesMutation.ItemAuthorizationInfo> getItemAuthorizationInfo() {
      return this.itemAuthorizationInfo;
    }

    /**
     * Writes the four strings by index, then the item list, with each ItemAuthorizationInfo
     * writing itself.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeString($fields[1], comment);
          writer.writeString($fields[2], rejectReason);
          writer.writeString($fields[3], adminName);
          writer.writeList($fields[4], itemAuthorizationInfo, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SyncAdvancesMutation.ItemAuthorizationInfo $item : (List<SyncAdvancesMutation.ItemAuthorizationInfo>) items) {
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
      if (o instanceof SyncAdvancesMutation.History) {
        SyncAdvancesMutation.History that = (SyncAdvancesMutation.History) o;
        // Every field except __typename is optional, so each of them uses the null-safe
        // comparison.
        return this.__typename.equals(that.__typename)
         && ((this.comment == null) ? (that.comment == null) : this.comment.equals(that.comment))
         && ((this.rejectReason == null) ? (that.rejectReason == null) : this.rejectReason.equals(that.rejectReason))
         && ((this.adminName == null) ? (that.adminName == null) : this.adminName.equals(that.adminName))
         && ((this.itemAuthorizationInfo == null) ? (that.itemAuthorizationInfo == null) : this.itemAuthorizationInfo.equals(that.itemAuthorizationInfo));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Five rounds. The three nullable strings and the list each contribute 0 when null, so two
      // entries with all of them null are told apart only by __typename.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (comment == null) ? 0 : comment.hashCode();
        h *= 1000003;
        h ^= (rejectReason == null) ? 0 : rejectReason.hashCode();
        h *= 1000003;
        h ^= (adminName == null) ? 0 : adminName.hashCode();
        h *= 1000003;
        h ^= (itemAuthorizationInfo == null) ? 0 : itemAuthorizationInfo.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "History{"
          + "__typename=" + __typename + ", "
          + "comment=" + comment + ", "
          + "rejectReason=" + rejectReason + ", "
          + "adminName=" + adminName + ", "
          + "itemAuthorizationInfo=" + itemAuthorizationInfo
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<SyncAdvancesMutation.History> {
      /**
       * Reused for every element of itemAuthorizationInfo across all History records this mapper
       * reads.
       */
      final SyncAdvancesMutation.ItemAuthorizationInfo.Mapper itemAuthorizationInfoFieldMapper = new SyncAdvancesMutation.ItemAuthorizationInfo.Mapper();

      @Override
      public SyncAdvancesMutation.History map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String comment = reader.readString($fields[1]);
        final String rejectReason = reader.readString($fields[2]);
        final String adminName = reader.readString($fields[3]);
        final List<SyncAdvancesMutation.ItemAuthorizationInfo> itemAuthorizationInfo = reader.readList($fields[4], new ResponseReader.ListReader<SyncAdvancesMutation.ItemAuthorizationInfo>() {
          @Override
          public SyncAdvancesMutation.ItemAuthorizationInfo read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SyncAdvancesMutation.ItemAuthorizationInfo>() {
              @Override
              public SyncAdvancesMutation.ItemAuthorizationInfo read(ResponseReader reader) {
                return itemAuthorizationInfoFieldMapper.map(reader);
              }
            });
          }
        });
        // Only a missing __typename can make this constructor throw.
        return new SyncAdvancesMutation.History(__typename, comment, rejectReason, adminName, itemAuthorizationInfo);
      }
    }
  }

  /**
   * Per-item approval result used inside History. It has the same fields as ItemAuthorizationInfo1
   * but is a separate type, so values of the two never compare equal.
   */
  public static class ItemAuthorizationInfo {
    /**
     * Besides __typename, status is the only required field, and it maps to a primitive int.
     */
    static final ResponseField[] $fields = {
        forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        forString("advanceExpenseID", "advanceExpenseID", null, true, Collections.<ResponseField.Condition>emptyList()),
        forString("advanceConveyanceID", "advanceConveyanceID", null, true, Collections.<ResponseField.Condition>emptyList()),
        forDouble("allottedAmount", "allottedAmount", null, true, Collections.<ResponseField.Condition>emptyList()),
        forInt("status", "status", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Id of expense item
     */
    final String advanceExpenseID;

    /**
     * Id of conveyance item
     */
    final String advanceConveyanceID;

    /**
     * amount approved for given advance item
     */
    final Double allottedAmount;

    /**
     * approval status of expense or conveyance item
     */
    final int status;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ItemAuthorizationInfo(@NotNull String __typename, @Nullable String advanceExpenseID,
        @Nullable String advanceConveyanceID, @Nullable Double allottedAmount, int status) {
      // Only __typename is checked; status is a primitive and cannot be null.
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.advanceExpenseID = advanceExpenseID;
      this.advanceConveyanceID = advanceConveyanceID;
      this.allottedAmount = allottedAmount;
      this.status = status;
    }

    /**
     * Id of expense item
     */
    public String getAdvanceExpenseID() {
      return this.advanceExpenseID;
    }

    /**
     * Id of conveyance item
     */
    public String getAdvanceConveyanceID() {
      return this.advanceConveyanceID;
    }

    /**
     * amount approved for given advance item
     */
    public Double getAllottedAmount() {
      return this.allottedAmount;
    }

    /**
     * approval status of expense or conveyance item
     */
    public int getStatus() {
      return this.status;
    }

    /**
     * Five writes in $fields order. allottedAmount is written from its boxed form, so null is
     * kept.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeString($fields[1], advanceExpenseID);
          writer.writeString($fields[2], advanceConveyanceID);
          writer.writeDouble($fields[3], allottedAmount);
          writer.writeInt($fields[4], status);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SyncAdvancesMutation.ItemAuthorizationInfo) {
        SyncAdvancesMutation.ItemAuthorizationInfo that = (SyncAdvancesMutation.ItemAuthorizationInfo) o;
        // status compares with ==, and the optional fields compare null-safely.
        return this.__typename.equals(that.__typename)
         && ((this.advanceExpenseID == null) ? (that.advanceExpenseID == null) : this.advanceExpenseID.equals(that.advanceExpenseID))
         && ((this.advanceConveyanceID == null) ? (that.advanceConveyanceID == null) : this.advanceConveyanceID.equals(that.advanceConveyanceID))
         && ((this.allottedAmount == null) ? (that.allottedAmount == null) : this.allottedAmount.equals(that.allottedAmount))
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
        h ^= (advanceExpenseID == null) ? 0 : advanceExpenseID.hashCode();
        h *= 1000003;
        h ^= (advanceConveyanceID == null) ? 0 : advanceConveyanceID.hashCode();
        h *= 1000003;
        h ^= (allottedAmount == null) ? 0 : allottedAmount.hashCode();
        h *= 1000003;
        // status is XORed in as its own int value, after the same multiply step as the other
        // fields.
        h ^= status;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ItemAuthorizationInfo{"
          + "__typename=" + __typename + ", "
          + "advanceExpenseID=" + advanceExpenseID + ", "
          + "advanceConveyanceID=" + advanceConveyanceID + ", "
          + "allottedAmount=" + allottedAmount + ", "
          + "status=" + status
          + "}";
      }
      return $toString;
    }

    /**
     * No child mappers, because every field here is a scalar.
     */
    public static final class Mapper implements ResponseFieldMapper<SyncAdvancesMutation.ItemAuthorizationInfo> {
      @Override
      public SyncAdvancesMutation.ItemAuthorizationInfo map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String advanceExpenseID = reader.readString($fields[1]);
        final String advanceConveyanceID = reader.readString($fields[2]);
        final Double allottedAmount = reader.readDouble($fields[3]);
        // status is required and unboxed into int, so a missing status throws NullPointerException
        // during mapping.
        final int status = reader.readInt($fields[4]);
        return new SyncAdvancesMutation.ItemAuthorizationInfo(__typename, advanceExpenseID, advanceConveyanceID, allottedAmount, status);
      }
    }
  }

  /**
   * Snapshot of the latest full or partial approval: who and when, an optional comment, and
   * per-item results typed as ItemAuthorizationInfo1.
   */
  public static class LastFullOrPartiallyApprovedAuthorizationInfo {
    /**
     * timestamp and lastModifiedTs are required DataType.LONG custom scalars. Besides __typename,
     * the rest are optional.
     */
    static final ResponseField[] $fields = {
        forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        forString("adminName", "adminName", null, true, Collections.<ResponseField.Condition>emptyList()),
        forCustomType("timestamp", "timestamp", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
        forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
        forString("comment", "comment", null, true, Collections.<ResponseField.Condition>emptyList()),
        forList("itemAuthorizationInfo", "itemAuthorizationInfo", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String adminName;

    /**
     * Boxed Long from the LONG adapter. It is required, so the constructor checks it.
     */
    final Long timestamp;

    final Long lastModifiedTs;

    /**
     * Optional; null when the approval carries no comment.
     */
    final String comment;

    final List<SyncAdvancesMutation.ItemAuthorizationInfo1> itemAuthorizationInfo;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public LastFullOrPartiallyApprovedAuthorizationInfo(@NotNull String __typename,
        @Nullable String adminName, @NotNull Long timestamp, @NotNull Long lastModifiedTs,
        @Nullable String comment,
        @Nullable List<SyncAdvancesMutation.ItemAuthorizationInfo1> itemAuthorizationInfo) {
      // Three checks: __typename, timestamp and lastModifiedTs. adminName, comment and the item
      // list may be null.
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.adminName = adminName;
      this.timestamp = checkNotNull(timestamp, "timestamp == null");
      this.lastModifiedTs = checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.comment = comment;
      this.itemAuthorizationInfo = itemAuthorizationInfo;
    }

    public List<SyncAdvancesMutation.ItemAuthorizationInfo1> getItemAuthorizationInfo() {
      return this.itemAuthorizationInfo;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeString($fields[1], adminName);
          // Both timestamps go through the custom-scalar path, so the LONG adapter decides their
          // JSON form.
          writer.writeCustom((ResponseField.CustomTypeField) $fields[2], timestamp);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[3], lastModifiedTs);
          writer.writeString($fields[4], comment);
          writer.writeList($fields[5], itemAuthorizationInfo, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SyncAdvancesMutation.ItemAuthorizationInfo1 $item : (List<SyncAdvancesMutation.ItemAuthorizationInfo1>) items) {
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
      if (o instanceof SyncAdvancesMutation.LastFullOrPartiallyApprovedAuthorizationInfo) {
        SyncAdvancesMutation.LastFullOrPartiallyApprovedAuthorizationInfo that = (SyncAdvancesMutation.LastFullOrPartiallyApprovedAuthorizationInfo) o;
        // timestamp and lastModifiedTs compare with plain equals because the constructor made them
        // non-null.
        return this.__typename.equals(that.__typename)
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
      // Timestamps are hashed through Long.hashCode on the boxed values, which the constructor
      // guarantees are present.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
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

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LastFullOrPartiallyApprovedAuthorizationInfo{"
          + "__typename=" + __typename + ", "
          + "adminName=" + adminName + ", "
          + "timestamp=" + timestamp + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "comment=" + comment + ", "
          + "itemAuthorizationInfo=" + itemAuthorizationInfo
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<SyncAdvancesMutation.LastFullOrPartiallyApprovedAuthorizationInfo> {
      /**
       * Maps into ItemAuthorizationInfo1, not ItemAuthorizationInfo, so this list's element type
       * differs from History's even though the JSON shape is the same.
       */
      final SyncAdvancesMutation.ItemAuthorizationInfo1.Mapper itemAuthorizationInfoFieldMapper = new SyncAdvancesMutation.ItemAuthorizationInfo1.Mapper();

      @Override
      public SyncAdvancesMutation.LastFullOrPartiallyApprovedAuthorizationInfo map(
          ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String adminName = reader.readString($fields[1]);
        // Unchecked: the LONG adapter's result is taken as a Long by inference.
        final Long timestamp = reader.readCustomType((ResponseField.CustomTypeField) $fields[2]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) $fields[3]);
        final String comment = reader.readString($fields[4]);
        final List<SyncAdvancesMutation.ItemAuthorizationInfo1> itemAuthorizationInfo = reader.readList($fields[5], new ResponseReader.ListReader<SyncAdvancesMutation.ItemAuthorizationInfo1>() {
          @Override
          public SyncAdvancesMutation.ItemAuthorizationInfo1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SyncAdvancesMutation.ItemAuthorizationInfo1>() {
              @Override
              public SyncAdvancesMutation.ItemAuthorizationInfo1 read(ResponseReader reader) {
                return itemAuthorizationInfoFieldMapper.map(reader);
              }
            });
          }
        });
        return new SyncAdvancesMutation.LastFullOrPartiallyApprovedAuthorizationInfo(__typename, adminName, timestamp, lastModifiedTs, comment, itemAuthorizationInfo);
      }
    }
  }

  /**
   * Per-item approval result inside LastFullOrPartiallyApprovedAuthorizationInfo. Field for field
   * it matches ItemAuthorizationInfo, but its equals accepts only this type.
   */
  public static class ItemAuthorizationInfo1 {
    static final ResponseField[] $fields = {
        forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        forString("advanceExpenseID", "advanceExpenseID", null, true, Collections.<ResponseField.Condition>emptyList()),
        forString("advanceConveyanceID", "advanceConveyanceID", null, true, Collections.<ResponseField.Condition>emptyList()),
        forDouble("allottedAmount", "allottedAmount", null, true, Collections.<ResponseField.Condition>emptyList()),
        forInt("status", "status", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Id of expense item
     */
    final String advanceExpenseID;

    /**
     * Id of conveyance item
     */
    final String advanceConveyanceID;

    /**
     * amount approved for given advance item
     */
    final Double allottedAmount;

    /**
     * approval status of expense or conveyance item
     */
    final int status;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ItemAuthorizationInfo1(@NotNull String __typename, @Nullable String advanceExpenseID,
        @Nullable String advanceConveyanceID, @Nullable Double allottedAmount, int status) {
      // Same validation as ItemAuthorizationInfo: only __typename is checked.
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.advanceExpenseID = advanceExpenseID;
      this.advanceConveyanceID = advanceConveyanceID;
      this.allottedAmount = allottedAmount;
      this.status = status;
    }

    /**
     * Id of expense item
     */
    public String getAdvanceExpenseID() {
      return this.advanceExpenseID;
    }

    /**
     * Id of conveyance item
     */
    public String getAdvanceConveyanceID() {
      return this.advanceConveyanceID;
    }

    /**
     * amount approved for given advance item
     */
    public Double getAllottedAmount() {
      return this.allottedAmount;
    }

    /**
     * Writes the five fields in $fields order: a boxed amount and a primitive status.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeString($fields[1], advanceExpenseID);
          writer.writeString($fields[2], advanceConveyanceID);
          writer.writeDouble($fields[3], allottedAmount);
          writer.writeInt($fields[4], status);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // An ItemAuthorizationInfo with identical values fails this instanceof check and is not
      // equal.
      if (o instanceof SyncAdvancesMutation.ItemAuthorizationInfo1) {
        SyncAdvancesMutation.ItemAuthorizationInfo1 that = (SyncAdvancesMutation.ItemAuthorizationInfo1) o;
        return this.__typename.equals(that.__typename)
         && ((this.advanceExpenseID == null) ? (that.advanceExpenseID == null) : this.advanceExpenseID.equals(that.advanceExpenseID))
         && ((this.advanceConveyanceID == null) ? (that.advanceConveyanceID == null) : this.advanceConveyanceID.equals(that.advanceConveyanceID))
         && ((this.allottedAmount == null) ? (that.allottedAmount == null) : this.allottedAmount.equals(that.allottedAmount))
         && this.status == that.status;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same formula as ItemAuthorizationInfo, so instances of both types with the same values
      // share a hash code while still comparing unequal.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (advanceExpenseID == null) ? 0 : advanceExpenseID.hashCode();
        h *= 1000003;
        h ^= (advanceConveyanceID == null) ? 0 : advanceConveyanceID.hashCode();
        h *= 1000003;
        h ^= (allottedAmount == null) ? 0 : allottedAmount.hashCode();
        h *= 1000003;
        h ^= status;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ItemAuthorizationInfo1{"
          + "__typename=" + __typename + ", "
          + "advanceExpenseID=" + advanceExpenseID + ", "
          + "advanceConveyanceID=" + advanceConveyanceID + ", "
          + "allottedAmount=" + allottedAmount + ", "
          + "status=" + status
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<SyncAdvancesMutation.ItemAuthorizationInfo1> {
      @Override
      public SyncAdvancesMutation.ItemAuthorizationInfo1 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String advanceExpenseID = reader.readString($fields[1]);
        final String advanceConveyanceID = reader.readString($fields[2]);
        final Double allottedAmount = reader.readDouble($fields[3]);
        // Unboxed into int, so a missing required status throws NullPointerException during
        // mapping.
        final int status = reader.readInt($fields[4]);
        return new SyncAdvancesMutation.ItemAuthorizationInfo1(__typename, advanceExpenseID, advanceConveyanceID, allottedAmount, status);
      }
    }
  }

  /**
   * One conveyance line proposed for an advance: id, proposed amount, mode, and optional distance
   * and description.
   */
  public static class AdvanceConveyanceDetail {
    /**
     * advanceConveyanceID, amountProposed and mode are required. amountProposed and mode map to
     * primitives, and the constructor checks the id.
     */
    static final ResponseField[] $fields = {
        forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        forCustomType("advanceConveyanceID", "advanceConveyanceID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
        forDouble("amountProposed", "amountProposed", null, false, Collections.<ResponseField.Condition>emptyList()),
        forInt("mode", "mode", null, false, Collections.<ResponseField.Condition>emptyList()),
        forDouble("distanceClaimed", "distanceClaimed", null, true, Collections.<ResponseField.Condition>emptyList()),
        forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Id of conveyance item
     */
    final String advanceConveyanceID;

    /**
     * Primitive double: required, and compared by bit pattern in equals.
     */
    final double amountProposed;

    final int mode;

    /**
     * distance for which conveyance reimbursement is claimed
     */
    final Double distanceClaimed;

    final String description;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AdvanceConveyanceDetail(@NotNull String __typename,
        @NotNull String advanceConveyanceID, double amountProposed, int mode,
        @Nullable Double distanceClaimed, @Nullable String description) {
      // Two checks. The primitives cannot be null, and the optional Double and String are stored
      // as given.
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.advanceConveyanceID = checkNotNull(advanceConveyanceID, "advanceConveyanceID == null");
      this.amountProposed = amountProposed;
      this.mode = mode;
      this.distanceClaimed = distanceClaimed;
      this.description = description;
    }

    /**
     * Id of conveyance item
     */
    @NotNull
    public String getAdvanceConveyanceID() {
      return this.advanceConveyanceID;
    }

    public double getAmountProposed() {
      return this.amountProposed;
    }

    public int getMode() {
      return this.mode;
    }

    /**
     * distance for which conveyance reimbursement is claimed
     */
    public Double getDistanceClaimed() {
      return this.distanceClaimed;
    }

    public String getDescription() {
      return this.description;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], advanceConveyanceID);
          // writeDouble takes a Double, so the primitive is boxed on the way out.
          writer.writeDouble($fields[2], amountProposed);
          writer.writeInt($fields[3], mode);
          writer.writeDouble($fields[4], distanceClaimed);
          writer.writeString($fields[5], description);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SyncAdvancesMutation.AdvanceConveyanceDetail) {
        SyncAdvancesMutation.AdvanceConveyanceDetail that = (SyncAdvancesMutation.AdvanceConveyanceDetail) o;
        // doubleToLongBits compares exact bit patterns, so NaN equals NaN and 0.0 differs from
        // -0.0, which keeps equals consistent with Double.hashCode below. For example, amounts of
        // 0.0 and -0.0 make two otherwise identical details unequal.
        return this.__typename.equals(that.__typename)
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
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= advanceConveyanceID.hashCode();
        h *= 1000003;
        // Boxes the primitive to use Double.hashCode, which folds the high and low 32 bits of the
        // bit pattern together. This matches the bitwise equality test in equals.
        h ^= Double.valueOf(amountProposed).hashCode();
        h *= 1000003;
        h ^= mode;
        h *= 1000003;
        h ^= (distanceClaimed == null) ? 0 : distanceClaimed.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AdvanceConveyanceDetail{"
          + "__typename=" + __typename + ", "
          + "advanceConveyanceID=" + advanceConveyanceID + ", "
          + "amountProposed=" + amountProposed + ", "
          + "mode=" + mode + ", "
          + "distanceClaimed=" + distanceClaimed + ", "
          + "description=" + description
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<SyncAdvancesMutation.AdvanceConveyanceDetail> {
      @Override
      public SyncAdvancesMutation.AdvanceConveyanceDetail map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String advanceConveyanceID = reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        // Unboxed into double, so a missing required amount throws NullPointerException during
        // mapping. distanceClaimed below stays boxed and may be null.
        final double amountProposed = reader.readDouble($fields[2]);
        final int mode = reader.readInt($fields[3]);
        final Double distanceClaimed = reader.readDouble($fields[4]);
        final String description = reader.readString($fields[5]);
        return new SyncAdvancesMutation.AdvanceConveyanceDetail(__typename, advanceConveyanceID, amountProposed, mode, distanceClaimed, description);
      }
    }
  }

  /**
   * One expense line proposed for an advance: id, proposed amount, a required category and an
   * optional description.
   */
  public static class AdvanceExpenseDetail {
    /**
     * category is a required plain String here, unlike the id, which is a DataType.ID custom
     * scalar.
     */
    static final ResponseField[] $fields = {
        forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        forCustomType("advanceExpenseID", "advanceExpenseID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
        forDouble("amountProposed", "amountProposed", null, false, Collections.<ResponseField.Condition>emptyList()),
        forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
        forString("category", "category", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Id of expense item
     */
    final String advanceExpenseID;

    final double amountProposed;

    final String description;

    /**
     * advance expense category
     */
    final String category;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AdvanceExpenseDetail(@NotNull String __typename, @NotNull String advanceExpenseID,
        double amountProposed, @Nullable String description, @NotNull String category) {
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.advanceExpenseID = checkNotNull(advanceExpenseID, "advanceExpenseID == null");
      this.amountProposed = amountProposed;
      this.description = description;
      // category is checked last, after the primitive and optional fields are assigned. A missing
      // category still prevents the object from being returned.
      this.category = checkNotNull(category, "category == null");
    }

    /**
     * Id of expense item
     */
    @NotNull
    public String getAdvanceExpenseID() {
      return this.advanceExpenseID;
    }

    public double getAmountProposed() {
      return this.amountProposed;
    }

    @Nullable
    public String getDescription() {
      return this.description;
    }

    /**
     * advance expense category
     */
    @NotNull
    public String getCategory() {
      return this.category;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], advanceExpenseID);
          writer.writeDouble($fields[2], amountProposed);
          writer.writeString($fields[3], description);
          writer.writeString($fields[4], category);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SyncAdvancesMutation.AdvanceExpenseDetail) {
        SyncAdvancesMutation.AdvanceExpenseDetail that = (SyncAdvancesMutation.AdvanceExpenseDetail) o;
        // Same bitwise double comparison as AdvanceConveyanceDetail. category is compared directly
        // because it cannot be null.
        return this.__typename.equals(that.__typename)
         && this.advanceExpenseID.equals(that.advanceExpenseID)
         && Double.doubleToLongBits(this.amountProposed) == Double.doubleToLongBits(that.amountProposed)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && this.category.equals(that.category);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Five rounds, including the bit-pattern hash of amountProposed and the plain hash of the
        // required category.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= advanceExpenseID.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(amountProposed).hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= category.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AdvanceExpenseDetail{"
          + "__typename=" + __typename + ", "
          + "advanceExpenseID=" + advanceExpenseID + ", "
          + "amountProposed=" + amountProposed + ", "
          + "description=" + description + ", "
          + "category=" + category
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<SyncAdvancesMutation.AdvanceExpenseDetail> {
      @Override
      public SyncAdvancesMutation.AdvanceExpenseDetail map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String advanceExpenseID = reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        final double amountProposed = reader.readDouble($fields[2]);
        final String description = reader.readString($fields[3]);
        // readString for the required category can still return null, and the constructor's check
        // then throws.
        final String category = reader.readString($fields[4]);
        return new SyncAdvancesMutation.AdvanceExpenseDetail(__typename, advanceExpenseID, amountProposed, description, category);
      }
    }
  }

  /**
   * One custom field value for a record: the field id, up to three string values, a list of
   * selected integer options and a list of selected value objects.
   */
  public static class CustomFieldsComplex {
    /**
     * Seven entries. Only __typename and fieldID are required, and fieldID is a DataType.ID custom
     * scalar.
     */
    static final ResponseField[] $fields = {
        forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        forCustomType("fieldID", "fieldID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
        forString("fieldValue", "fieldValue", null, true, Collections.<ResponseField.Condition>emptyList()),
        forString("fieldValue2", "fieldValue2", null, true, Collections.<ResponseField.Condition>emptyList()),
        forString("fieldValue3", "fieldValue3", null, true, Collections.<ResponseField.Condition>emptyList()),
        forList("selectedOptions", "selectedOptions", null, true, Collections.<ResponseField.Condition>emptyList()),
        forList("selectedFieldValues", "selectedFieldValues", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Required id read through the ID adapter and checked in the constructor.
     */
    final String fieldID;

    final String fieldValue;

    final String fieldValue2;

    final String fieldValue3;

    /**
     * Plain integers, written and read with the int list methods rather than a custom scalar.
     */
    final List<Integer> selectedOptions;

    final List<SyncAdvancesMutation.SelectedFieldValue> selectedFieldValues;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CustomFieldsComplex(@NotNull String __typename, @NotNull String fieldID,
        @Nullable String fieldValue, @Nullable String fieldValue2, @Nullable String fieldValue3,
        @Nullable List<Integer> selectedOptions,
        @Nullable List<SyncAdvancesMutation.SelectedFieldValue> selectedFieldValues) {
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.fieldID = checkNotNull(fieldID, "fieldID == null");
      this.fieldValue = fieldValue;
      this.fieldValue2 = fieldValue2;
      this.fieldValue3 = fieldValue3;
      this.selectedOptions = selectedOptions;
      this.selectedFieldValues = selectedFieldValues;
    }

    @NotNull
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

    public List<SyncAdvancesMutation.SelectedFieldValue> getSelectedFieldValues() {
      return this.selectedFieldValues;
    }

    public List<Integer> getSelectedOptions() {
      return this.selectedOptions;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], fieldID);
          writer.writeString($fields[2], fieldValue);
          writer.writeString($fields[3], fieldValue2);
          writer.writeString($fields[4], fieldValue3);
          writer.writeList($fields[5], selectedOptions, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Each Integer goes to writeInt in boxed form, so a null element is passed on as
              // null.
              for (Integer $item : (List<Integer>) items) {
                listItemWriter.writeInt($item);
              }
            }
          });
          writer.writeList($fields[6], selectedFieldValues, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SyncAdvancesMutation.SelectedFieldValue $item : (List<SyncAdvancesMutation.SelectedFieldValue>) items) {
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
      if (o instanceof SyncAdvancesMutation.CustomFieldsComplex) {
        SyncAdvancesMutation.CustomFieldsComplex that = (SyncAdvancesMutation.CustomFieldsComplex) o;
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
      // Seven rounds of multiply-by-1000003 then XOR, one per field in declaration order. List
      // hashes come from List.hashCode, which depends on element order.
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

    @Override
    public String toString() {
      if ($toString == null) {
        // Lists print through their own toString, so selectedOptions appears as bracketed integers
        // and selectedFieldValues as nested SelectedFieldValue strings.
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

    public static final class Mapper implements ResponseFieldMapper<SyncAdvancesMutation.CustomFieldsComplex> {
      /**
       * Reused for every element of selectedFieldValues.
       */
      final SyncAdvancesMutation.SelectedFieldValue.Mapper selectedFieldValueFieldMapper = new SyncAdvancesMutation.SelectedFieldValue.Mapper();

      @Override
      public SyncAdvancesMutation.CustomFieldsComplex map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String fieldID = reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        final String fieldValue = reader.readString($fields[2]);
        final String fieldValue2 = reader.readString($fields[3]);
        final String fieldValue3 = reader.readString($fields[4]);
        final List<Integer> selectedOptions = reader.readList($fields[5], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            // Each element is read as an int scalar and boxed into the list.
            return listItemReader.readInt();
          }
        });
        final List<SyncAdvancesMutation.SelectedFieldValue> selectedFieldValues = reader.readList($fields[6], new ResponseReader.ListReader<SyncAdvancesMutation.SelectedFieldValue>() {
          @Override
          public SyncAdvancesMutation.SelectedFieldValue read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SyncAdvancesMutation.SelectedFieldValue>() {
              @Override
              public SyncAdvancesMutation.SelectedFieldValue read(ResponseReader reader) {
                return selectedFieldValueFieldMapper.map(reader);
              }
            });
          }
        });
        return new SyncAdvancesMutation.CustomFieldsComplex(__typename, fieldID, fieldValue, fieldValue2, fieldValue3, selectedOptions, selectedFieldValues);
      }
    }
  }

  /**
   * Leaf type holding up to two optional string values for a selected option. It has no nested
   * objects and so no child mappers.
   */
  public static class SelectedFieldValue {
    static final ResponseField[] $fields = {
        forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        forString("fieldValue", "fieldValue", null, true, Collections.<ResponseField.Condition>emptyList()),
        forString("fieldValue2", "fieldValue2", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String fieldValue;

    final String fieldValue2;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SelectedFieldValue(@NotNull String __typename, @Nullable String fieldValue,
        @Nullable String fieldValue2) {
      // Only __typename is checked; both values may be null.
      this.__typename = checkNotNull(__typename, "__typename == null");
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
        public void marshal(ResponseWriter writer) {
          // Three string writes in $fields order; null values are written as JSON nulls.
          writer.writeString($fields[0], __typename);
          writer.writeString($fields[1], fieldValue);
          writer.writeString($fields[2], fieldValue2);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SyncAdvancesMutation.SelectedFieldValue) {
        SyncAdvancesMutation.SelectedFieldValue that = (SyncAdvancesMutation.SelectedFieldValue) o;
        return this.__typename.equals(that.__typename)
         && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue))
         && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three-field fold: h starts at 1 and becomes 1000003, is XORed with the __typename hash,
      // then goes through two more multiply-XOR rounds for the optional values, where null
      // contributes 0.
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

    public static final class Mapper implements ResponseFieldMapper<SyncAdvancesMutation.SelectedFieldValue> {
      @Override
      public SyncAdvancesMutation.SelectedFieldValue map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String fieldValue = reader.readString($fields[1]);
        final String fieldValue2 = reader.readString($fields[2]);
        return new SyncAdvancesMutation.SelectedFieldValue(__typename, fieldValue, fieldValue2);
      }
    }
  }

  /**
   * Fluent builder for the outer operation. Each setter returns this, and build validates before
   * calling the constructor.
   */
  public static final class Builder {
    /**
     * Starts null despite the annotation, and build rejects it if lastModified was never set.
     */
    private @NotNull Long lastModified;

    /**
     * Defaults to absent, so an unset list is left out of the variables entirely rather than sent
     * as null.
     */
    private @NotNull Input<List<AdvanceSummary>> incomingAdvances = Input.absent();

    Builder() {
    }

    public Builder lastModified(@NotNull Long lastModified) {
      this.lastModified = lastModified;
      return this;
    }

    public Builder incomingAdvances(@Nullable List<AdvanceSummary> incomingAdvances) {
      // fromNullable marks the input as defined even for null. Calling this with null therefore
      // sends an explicit null, which differs from never calling it.
      this.incomingAdvances = Input.fromNullable(incomingAdvances);
      return this;
    }

    public SyncAdvancesMutation build() {
      // Checked here so an unset lastModified fails in build, before the constructor's own check.
      checkNotNull(lastModified, "lastModified == null");
      return new SyncAdvancesMutation(lastModified, incomingAdvances);
    }
  }

  /**
   * Anonymous singleton whose name matches the operation name declared in QUERY_DOCUMENT; name()
   * returns the same constant on every call.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "syncAdvances";
    }
  };

  /**
   * Minified once at class load. Each selection set lists the fields that the matching $fields
   * array reads and writes, so a field added to a Mapper also has to be requested here. The
   * variable types Long! and [AdvanceInput] fit the required lastModified and the optional
   * incomingAdvances.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation syncAdvances($lastModified: Long!, $incomingAdvances: [AdvanceInput]) {\n"
      + "  sync_advances(lastModified:$lastModified, incomingAdvances:$incomingAdvances) {\n"
      + "    __typename\n"
      + "    deletedIds\n"
      + "    insertedOrUpdated {\n"
      + "      __typename\n"
      + "      advanceSummaryID\n"
      + "      fromDate\n"
      + "      toDate\n"
      + "      description\n"
      + "      type\n"
      + "      status\n"
      + "      createdTs\n"
      + "      lastModifiedTs\n"
      + "      newApprovalModel\n"
      + "      lastApprovedAmount\n"
      + "      authorizationInfo {\n"
      + "        __typename\n"
      + "        history {\n"
      + "          __typename\n"
      + "          comment\n"
      + "          rejectReason\n"
      + "          adminName\n"
      + "          itemAuthorizationInfo {\n"
      + "            __typename\n"
      + "            advanceExpenseID\n"
      + "            advanceConveyanceID\n"
      + "            allottedAmount\n"
      + "            status\n"
      + "          }\n"
      + "        }\n"
      + "        lastFullOrPartiallyApprovedAuthorizationInfo {\n"
      + "          __typename\n"
      + "          adminName\n"
      + "          timestamp\n"
      + "          lastModifiedTs\n"
      + "          comment\n"
      + "          itemAuthorizationInfo {\n"
      + "            __typename\n"
      + "            advanceExpenseID\n"
      + "            advanceConveyanceID\n"
      + "            allottedAmount\n"
      + "            status\n"
      + "          }\n"
      + "        }\n"
      + "        lastFullOrPartiallyApprovedAmount\n"
      + "        totalRequestedAmount\n"
      + "      }\n"
      + "      advanceConveyanceDetails {\n"
      + "        __typename\n"
      + "        advanceConveyanceID\n"
      + "        amountProposed\n"
      + "        mode\n"
      + "        distanceClaimed\n"
      + "        description\n"
      + "      }\n"
      + "      advanceExpenseDetails {\n"
      + "        __typename\n"
      + "        advanceExpenseID\n"
      + "        amountProposed\n"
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
}
