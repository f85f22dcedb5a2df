/*
 * Defines one GraphQL mutation for the Apollo client runtime: the minified operation text, the
 * variables sent with it, and a tree of immutable response types that can read and write
 * themselves. Requests start in Builder or the constructor, which create Variables. The Variables
 * marshaller writes lastModified, and the order list when defined, into the body built by
 * OperationRequestBodyComposer. Replies go through SimpleOperationResponseParser into Data.Mapper,
 * and each mapper reads its fields by position from its own RESPONSE_FIELDS array. Nested objects
 * are handed to the child type's mapper, down through SyncOrders and InsertedOrUpdated to the four
 * list element types. Each response type writes itself back through marshaller() using the same
 * array, and caches its hash code and string form after first use.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import okio.Buffer;
import okio.BufferedSource;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseField.Condition;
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
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.field.DataType;
import app.field.OrderRequest;
import okio.ByteString;

/** A mutation request wrapper */
public final class SyncOrdersMutation implements Mutation<SyncOrdersMutation.Data, SyncOrdersMutation.Data, SyncOrdersMutation.Variables> {
  /**
   * Operation text, minified once when the class loads by stripping newlines and indentation.
   * Every selection here must line up with a RESPONSE_FIELDS entry of the matching nested class,
   * because the mappers read only the fields those arrays name. Each object level selects
   * __typename because every response constructor requires it as non-null. The $lastModified
   * variable is declared required (Long!), while $outgoingOrders is a nullable list of OrderInput.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation syncOrders($lastModified: Long!, $outgoingOrders: [OrderInput]) {\n  sync_orders(lastModified:$lastModified, incomingOrders:$outgoingOrders) {\n    __typename\n    deletedIds\n    insertedOrUpdated {\n      __typename\n      orderID\n      taskID\n      clientID\n      processingDate\n      lat\n      lon\n      orderValue\n      taxValue\n      paymentCollected\n      createdTs\n      lastModifiedTs\n      otpVerified\n      recipients {\n        __typename\n        email\n      }\n      payments {\n        __typename\n        amount\n        paymentType\n        orderPaymentID\n      }\n      orderItems {\n        __typename\n        skuID\n        productDescription\n        quantity\n        price\n        discAmt\n        amount\n        totalTaxAmount\n      }\n      customFieldsComplex {\n        __typename\n        fieldID\n        fieldValue\n        fieldValue2\n        fieldValue3\n        selectedOptions\n        selectedFieldValues {\n          __typename\n          fieldValue\n          fieldValue2\n        }\n      }\n    }\n  }\n}");

  /**
   * Name reported by name(); it is the same name that follows the mutation keyword in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "syncOrders";
    }
  };

  /**
   * Set once in the constructor and returned by variables(); the request composer reads it to
   * write the variables object of the body.
   */
  private final Variables variables;

  /**
   * Both arguments must be non-null. An omitted order list is passed as an absent Input rather
   * than as null, which is what Builder does by default. A null here fails at the matching
   * checkNotNull call, before any Variables is built.
   */
  public SyncOrdersMutation(@NotNull Long lastModified, @NotNull Input<List<OrderRequest>> outgoingOrders) {
    Utils.checkNotNull(lastModified, "lastModified == null");
    Utils.checkNotNull(outgoingOrders, "outgoingOrders == null");
    variables = new Variables(lastModified, outgoingOrders);
  }

  /**
   * Returns a builder whose order list starts absent; lastModified must be set before build() or
   * that call fails.
   */
  public static Builder builder() {
    return new Builder();
  }

  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Fixed identifier for this operation, returned unchanged on every call; the request composer
   * can include it in the body when automatic persisted queries are requested.
   */
  public String operationId() {
    return "b77bc9ed9a8a2929cfa2425825e49fc5ed93375681703f4f40085c5c65712c5c";
  }

  /**
   * Full form of body composition. The two overloads below call the composer with
   * autoPersistQueries false and withQueryDocument true, so by default the body carries the full
   * query text.
   */
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Same defaults as the no-argument form, but custom scalars such as LONG and ID are encoded
    // with the adapters the caller supplies.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Uses ScalarTypeAdapters.DEFAULT, so custom scalars are encoded by whatever that default set
    // provides rather than by any adapters the caller registered elsewhere.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SyncOrdersMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Main parse path; the other three overloads all end here. The parser reads the JSON reply,
    // maps its data object through responseFieldMapper() and wraps the result in a Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SyncOrdersMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer, which is itself a BufferedSource, so the byte form reuses
    // the stream parser above.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<SyncOrdersMutation.Data> parse(BufferedSource source) throws IOException {
    // Falls back to the default scalar adapters, matching the adapter choice of the no-argument
    // composeRequestBody.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SyncOrdersMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A fresh Data.Mapper on each call; each mapper builds its own chain of nested mappers, so no
    // mapper state is shared between parses.
    return new Data.Mapper();
  }

  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  public Data wrapData(Data data) {
    // Data is both the raw and the wrapped data type of this operation, so the value passes
    // through unchanged.
    return data;
  }

  public Variables variables() {
    return variables;
  }

  /**
   * Root of the reply. It holds the single sync_orders object, which may be null because its
   * response field is declared optional (the true flag in RESPONSE_FIELDS).
   */
  public static class Data implements Operation.Data {
    // The incomingOrders argument is bound to the outgoingOrders variable
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("sync_orders", "sync_orders", new UnmodifiableMapBuilder<String, Object>(2)
          .put("lastModified", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "lastModified")
                .build())
          .put("incomingOrders", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "outgoingOrders")
                .build())
          .build(),  true, Collections.<Condition>emptyList())
    };

    /**
     * Null when the server returned null for sync_orders; marshaller, equals, hashCode and
     * toString each handle that case explicitly.
     */
    final @Nullable SyncOrders syncOrders;

    /**
     * Cached toString text, built on the first call. It is volatile so a value written by one
     * thread is seen by others, and transient so it is left out of serialization.
     */
    private transient volatile String $toString;

    /**
     * Cached hash value; it is meaningful only once $hashCodeMemoized is true.
     */
    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash of 0 is a legitimate result, so the hash
     * field alone could not mark the cache as empty.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * No null check: a null syncOrders is a valid reply.
     */
    public Data(@Nullable SyncOrders syncOrders) {
      this.syncOrders = syncOrders;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          // A null syncOrders is written as a null object through RESPONSE_FIELDS[0], not skipped,
          // so the written output still contains the sync_orders key.
          writer.writeObject(RESPONSE_FIELDS[0], syncOrders != null ? syncOrders.marshaller() : null);
        }
      };
    }

    public @Nullable SyncOrders syncOrders() {
      return this.syncOrders;
    }

    /**
     * Equality depends only on syncOrders, compared by value; two Data objects that both hold null
     * are equal.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.syncOrders == null ? that.syncOrders == null : this.syncOrders.equals(that.syncOrders);
      }
      return false;
    }

    /**
     * Uses the hash scheme shared by every type in this file: start at 1, then for each field
     * multiply by 1000003 and XOR in that field's hash, using 0 for null. For a null syncOrders, h
     * = 1 × 1000003 ^ 0 = 1000003. The int product can overflow and wrap, which only scrambles the
     * bits further.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (syncOrders == null) ? 0 : syncOrders.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override public String toString() {
      if ($toString == null) {
        // The label uses the wire name sync_orders rather than the Java field name.
        $toString = "Data{"
          + "sync_orders=" + syncOrders
          + "}";
      }
      return $toString;
    }

    /**
     * Reads the root object. The nested SyncOrders.Mapper is created once per Data.Mapper and
     * reused on every call to map.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final SyncOrders.Mapper syncOrdersMapper = new SyncOrders.Mapper();

      public @NotNull Data map(ResponseReader reader) {
        // readObject hands a reader positioned on the nested object to this ObjectReader, which
        // delegates field reading to SyncOrders.Mapper.
        final SyncOrders syncOrders = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<SyncOrders>() {
          public SyncOrders read(ResponseReader reader) {
            return syncOrdersMapper.map(reader);
          }
        });
        return new Data(syncOrders);
      }
    }
  }

  /**
   * Variables sent with the request, in two forms: a name-to-value map and a marshaller that
   * writes into the request body. An absent order list is left out of both forms, while a defined
   * list that is null appears in both as an explicit null.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull Long lastModified;

    private final @NotNull Input<List<OrderRequest>> outgoingOrders;

    /**
     * Insertion-ordered, so lastModified always iterates before outgoingOrders. It is transient,
     * so serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Long lastModified, @NotNull Input<List<OrderRequest>> outgoingOrders) {
      this.lastModified = lastModified;
      this.outgoingOrders = outgoingOrders;
      this.valueMap.put("lastModified", lastModified);
      // Only a defined Input adds the key; with Input.absent() the map holds the single
      // lastModified entry.
      if (outgoingOrders.defined) {
        this.valueMap.put("outgoingOrders", outgoingOrders.value);
      }
    }

    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the LONG custom scalar, so its JSON form comes from the adapter registered
          // for that type.
          writer.writeCustom("lastModified", DataType.LONG, lastModified);
          // Follows the same rule as the value map: absent orders produce no outgoingOrders key in
          // the body at all.
          if (outgoingOrders.defined) {
            // A null list value is written as an explicit null list. Otherwise each OrderRequest
            // writes itself through its own marshaller, and a null element becomes a null object;
            // for example, the list [a, null] produces two entries, the second null.
            writer.writeList("outgoingOrders", outgoingOrders.value != null ? new InputFieldWriter.ListWriter() {
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (OrderRequest $item : outgoingOrders.value) {
                  listItemWriter.writeObject($item != null ? $item.marshaller() : null);
                }
              }
            } : null);
          }
        }
      };
    }

    public @NotNull Map<String, Object> valueMap() {
      // Read-only view over the live map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Collects the two variables before building. Setter calls may come in any order, and a later
   * call to the same setter replaces the earlier value.
   */
  public static final class Builder {
    private Long lastModified;

    /**
     * Starts absent, so a mutation built without calling outgoingOrders(...) sends no
     * outgoingOrders key.
     */
    private Input<List<OrderRequest>> outgoingOrders = Input.absent();

    Builder() {
    }

    public SyncOrdersMutation build() {
      // Only lastModified needs checking here: outgoingOrders starts absent and is only ever
      // replaced by an Input, so it cannot be null.
      Utils.checkNotNull(lastModified, "lastModified == null");
      return new SyncOrdersMutation(lastModified, outgoingOrders);
    }

    public Builder lastModified(@NotNull Long lastModified) {
      this.lastModified = lastModified;
      return this;
    }

    public Builder outgoingOrders(@Nullable List<OrderRequest> outgoingOrders) {
      // Input.fromNullable marks the value as defined even when it is null. Calling
      // outgoingOrders(null) therefore sends an explicit null, which differs from never calling
      // this method.
      this.outgoingOrders = Input.fromNullable(outgoingOrders);
      return this;
    }
  }

  /**
   * Result of sync_orders: the IDs the server reports as deleted, and the orders it reports as
   * inserted or updated. Either list may be null.
   */
  public static class SyncOrders {
    /**
     * Position matters here: marshaller and Mapper address these entries by index 0 to 2, so any
     * reordering must be matched in both.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forList("deletedIds", "deletedIds", null, true, Collections.<Condition>emptyList()),
      ResponseField.forList("insertedOrUpdated", "insertedOrUpdated", null, true, Collections.<Condition>emptyList())
    };

    final @NotNull String typename;

    /**
     * Elements come from the ID custom scalar and are held as String.
     */
    final @Nullable List<String> deletedIds;

    final @Nullable List<InsertedOrUpdated> insertedOrUpdated;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only typename is checked. Both lists may be null, and both are stored by reference as passed
     * in.
     */
    public SyncOrders(@NotNull String typename, @Nullable List<String> deletedIds,
        @Nullable List<InsertedOrUpdated> insertedOrUpdated) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.deletedIds = deletedIds;
      this.insertedOrUpdated = insertedOrUpdated;
    }

    public @Nullable List<String> deletedIds() {
      return this.deletedIds;
    }

    public @Nullable List<InsertedOrUpdated> insertedOrUpdated() {
      return this.insertedOrUpdated;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // The ListWriter receives the items of deletedIds and writes each one through the ID
          // custom scalar, the same type the Mapper reads them with.
          writer.writeList(RESPONSE_FIELDS[1], deletedIds, new ResponseWriter.ListWriter() {
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeCustom(DataType.ID, $item);
              }
            }
          });
          // Each inserted or updated order writes itself through its own marshaller, so the nested
          // lists inside it are written recursively.
          writer.writeList(RESPONSE_FIELDS[2], insertedOrUpdated, new ResponseWriter.ListWriter() {
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeObject(((InsertedOrUpdated) $item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SyncOrders) {
        SyncOrders that = (SyncOrders) o;
        // Lists are compared with List.equals, so both element order and element equality count; a
        // null list equals only another null list.
        return this.typename.equals(that.typename)
         && (this.deletedIds == null ? that.deletedIds == null : this.deletedIds.equals(that.deletedIds))
         && (this.insertedOrUpdated == null ? that.insertedOrUpdated == null : this.insertedOrUpdated.equals(that.insertedOrUpdated));
      }
      return false;
    }

    @Override public int hashCode() {
      // Three rounds of the shared multiply-and-XOR step, in field order. Changing the order of
      // the rounds changes the resulting value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (deletedIds == null) ? 0 : deletedIds.hashCode();
        h *= 1000003;
        h ^= (insertedOrUpdated == null) ? 0 : insertedOrUpdated.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Sync_orders{"
          + "__typename=" + typename + ", "
          + "deletedIds=" + deletedIds + ", "
          + "insertedOrUpdated=" + insertedOrUpdated
          + "}";
      }
      return $toString;
    }

    /**
     * Builds one SyncOrders per call, reading the fields in the same index order that the
     * marshaller writes them.
     */
    public static final class Mapper implements ResponseFieldMapper<SyncOrders> {
      final InsertedOrUpdated.Mapper insertedOrUpdatedMapper = new InsertedOrUpdated.Mapper();

      public @NotNull SyncOrders map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // Each element is read as the ID custom scalar; the cast relies on the ID adapter
        // returning a String.
        final List<String> deletedIds = reader.readList(RESPONSE_FIELDS[1], new ResponseReader.ListReader<String>() {
          public String read(ResponseReader.ListItemReader listItemReader) {
            return (String) listItemReader.readCustomType(DataType.ID);
          }
        });
        // Each element is an object whose reader is passed to the InsertedOrUpdated.Mapper held by
        // this mapper.
        final List<InsertedOrUpdated> insertedOrUpdated = reader.readList(RESPONSE_FIELDS[2], new ResponseReader.ListReader<InsertedOrUpdated>() {
          public InsertedOrUpdated read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InsertedOrUpdated>() {
              public InsertedOrUpdated read(ResponseReader reader) {
                return insertedOrUpdatedMapper.map(reader);
              }
            });
          }
        });
        // The constructor rejects a null typename, so a reply missing __typename fails here rather
        // than later.
        return new SyncOrders(typename, deletedIds, insertedOrUpdated);
      }
    }
  }

  /**
   * One order as returned by the server: identifiers, processing date, coordinates, money totals,
   * timestamps and four nested lists.
   */
  public static class InsertedOrUpdated {
    /**
     * Seventeen entries, indexed 0 to 16 by both marshaller and Mapper. Fields whose nullable flag
     * is false (orderID, processingDate, lat, lon, orderValue, createdTs, lastModifiedTs) are held
     * as checked objects or primitives, and the others allow null.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("orderID", "orderID", null, false, DataType.ID, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("taskID", "taskID", null, true, DataType.ID, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("clientID", "clientID", null, true, DataType.ID, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("processingDate", "processingDate", null, false, DataType.DATE, Collections.<Condition>emptyList()),
      ResponseField.forDouble("lat", "lat", null, false, Collections.<Condition>emptyList()),
      ResponseField.forDouble("lon", "lon", null, false, Collections.<Condition>emptyList()),
      ResponseField.forDouble("orderValue", "orderValue", null, false, Collections.<Condition>emptyList()),
      ResponseField.forDouble("taxValue", "taxValue", null, true, Collections.<Condition>emptyList()),
      ResponseField.forDouble("paymentCollected", "paymentCollected", null, true, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.<Condition>emptyList()),
      ResponseField.forInt("otpVerified", "otpVerified", null, true, Collections.<Condition>emptyList()),
      ResponseField.forList("recipients", "recipients", null, true, Collections.<Condition>emptyList()),
      ResponseField.forList("payments", "payments", null, true, Collections.<Condition>emptyList()),
      ResponseField.forList("orderItems", "orderItems", null, true, Collections.<Condition>emptyList()),
      ResponseField.forList("customFieldsComplex", "customFieldsComplex", null, true, Collections.<Condition>emptyList())
    };

    final @NotNull String typename;

    final @NotNull String orderID;

    final @Nullable String taskID;

    final @Nullable String clientID;

    /**
     * Typed Object because its value comes from the DATE custom scalar adapter, whose Java type
     * this class does not fix.
     */
    final @NotNull Object processingDate;

    /**
     * Primitive because lat is non-nullable in RESPONSE_FIELDS; the nullable numbers below use
     * boxed Double so they can hold null.
     */
    final double lat;

    final double lon;

    final double orderValue;

    final @Nullable Double taxValue;

    final @Nullable Double paymentCollected;

    final @NotNull Long createdTs;

    final @NotNull Long lastModifiedTs;

    /**
     * Boxed Integer so a missing value can stay null.
     */
    final @Nullable Integer otpVerified;

    final @Nullable List<Recipient> recipients;

    final @Nullable List<Payment> payments;

    final @Nullable List<OrderItem> orderItems;

    final @Nullable List<CustomFieldsComplex> customFieldsComplex;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Non-null fields are checked in the order typename, orderID, processingDate, createdTs,
     * lastModifiedTs, and the first null fails with that field's message. The four lists are
     * stored by reference.
     */
    public InsertedOrUpdated(@NotNull String typename, @NotNull String orderID,
        @Nullable String taskID, @Nullable String clientID, @NotNull Object processingDate,
        double lat, double lon, double orderValue,
        @Nullable Double taxValue, @Nullable Double paymentCollected, @NotNull Long createdTs,
        @NotNull Long lastModifiedTs, @Nullable Integer otpVerified,
        @Nullable List<Recipient> recipients, @Nullable List<Payment> payments,
        @Nullable List<OrderItem> orderItems,
        @Nullable List<CustomFieldsComplex> customFieldsComplex) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.orderID = Utils.checkNotNull(orderID, "orderID == null");
      this.taskID = taskID;
      this.clientID = clientID;
      this.processingDate = Utils.checkNotNull(processingDate, "processingDate == null");
      this.lat = lat;
      this.lon = lon;
      this.orderValue = orderValue;
      this.taxValue = taxValue;
      this.paymentCollected = paymentCollected;
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.otpVerified = otpVerified;
      this.recipients = recipients;
      this.payments = payments;
      this.orderItems = orderItems;
      this.customFieldsComplex = customFieldsComplex;
    }

    public @NotNull String orderID() {
      return this.orderID;
    }

    public @Nullable String taskID() {
      return this.taskID;
    }

    public @Nullable String clientID() {
      return this.clientID;
    }

    public @NotNull Object processingDate() {
      return this.processingDate;
    }

    public double lat() {
      return this.lat;
    }

    public double lon() {
      return this.lon;
    }

    public double orderValue() {
      return this.orderValue;
    }

    public @Nullable Double taxValue() {
      return this.taxValue;
    }

    public @Nullable Double paymentCollected() {
      return this.paymentCollected;
    }

    public @NotNull Long createdTs() {
      return this.createdTs;
    }

    public @NotNull Long lastModifiedTs() {
      return this.lastModifiedTs;
    }

    public @Nullable List<Recipient> recipients() {
      return this.recipients;
    }

    public @Nullable List<Payment> payments() {
      return this.payments;
    }

    public @Nullable List<OrderItem> orderItems() {
      return this.orderItems;
    }

    public @Nullable List<CustomFieldsComplex> customFieldsComplex() {
      return this.customFieldsComplex;
    }

    /**
     * Writes all seventeen fields in index order. Custom-scalar fields are cast to CustomTypeField
     * so that writeCustom can use their scalar type, and nullable numbers are passed boxed so that
     * null can be written.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], orderID);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[2], taskID);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[3], clientID);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[4], processingDate);
          writer.writeDouble(RESPONSE_FIELDS[5], lat);
          writer.writeDouble(RESPONSE_FIELDS[6], lon);
          writer.writeDouble(RESPONSE_FIELDS[7], orderValue);
          writer.writeDouble(RESPONSE_FIELDS[8], taxValue);
          writer.writeDouble(RESPONSE_FIELDS[9], paymentCollected);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[10], createdTs);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[11], lastModifiedTs);
          writer.writeInt(RESPONSE_FIELDS[12], otpVerified);
          // Each of the four list writers casts the element to its nested type and writes it
          // through that element's own marshaller.
          writer.writeList(RESPONSE_FIELDS[13], recipients, new ResponseWriter.ListWriter() {
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeObject(((Recipient) $item).marshaller());
              }
            }
          });
          writer.writeList(RESPONSE_FIELDS[14], payments, new ResponseWriter.ListWriter() {
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeObject(((Payment) $item).marshaller());
              }
            }
          });
          writer.writeList(RESPONSE_FIELDS[15], orderItems, new ResponseWriter.ListWriter() {
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeObject(((OrderItem) $item).marshaller());
              }
            }
          });
          writer.writeList(RESPONSE_FIELDS[16], customFieldsComplex, new ResponseWriter.ListWriter() {
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeObject(((CustomFieldsComplex) $item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InsertedOrUpdated) {
        InsertedOrUpdated that = (InsertedOrUpdated) o;
        // Primitive doubles are compared by their bit patterns, so NaN equals NaN but 0.0 does not
        // equal -0.0. Boxed Double.equals follows the same rule, so nullable and non-nullable
        // numbers behave alike.
        return this.typename.equals(that.typename)
         && this.orderID.equals(that.orderID)
         && (this.taskID == null ? that.taskID == null : this.taskID.equals(that.taskID))
         && (this.clientID == null ? that.clientID == null : this.clientID.equals(that.clientID))
         && this.processingDate.equals(that.processingDate)
         && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat)
         && Double.doubleToLongBits(this.lon) == Double.doubleToLongBits(that.lon)
         && Double.doubleToLongBits(this.orderValue) == Double.doubleToLongBits(that.orderValue)
         && (this.taxValue == null ? that.taxValue == null : this.taxValue.equals(that.taxValue))
         && (this.paymentCollected == null ? that.paymentCollected == null : this.paymentCollected.equals(that.paymentCollected))
         && this.createdTs.equals(that.createdTs)
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && (this.otpVerified == null ? that.otpVerified == null : this.otpVerified.equals(that.otpVerified))
         && (this.recipients == null ? that.recipients == null : this.recipients.equals(that.recipients))
         && (this.payments == null ? that.payments == null : this.payments.equals(that.payments))
         && (this.orderItems == null ? that.orderItems == null : this.orderItems.equals(that.orderItems))
         && (this.customFieldsComplex == null ? that.customFieldsComplex == null : this.customFieldsComplex.equals(that.customFieldsComplex));
      }
      return false;
    }

    /**
     * Primitive doubles are boxed to use Double.hashCode, which agrees with the bit-pattern test
     * in equals, so equal objects always hash equally.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= orderID.hashCode();
        h *= 1000003;
        h ^= (taskID == null) ? 0 : taskID.hashCode();
        h *= 1000003;
        h ^= (clientID == null) ? 0 : clientID.hashCode();
        h *= 1000003;
        h ^= processingDate.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(lat).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(lon).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(orderValue).hashCode();
        h *= 1000003;
        h ^= (taxValue == null) ? 0 : taxValue.hashCode();
        h *= 1000003;
        h ^= (paymentCollected == null) ? 0 : paymentCollected.hashCode();
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= (otpVerified == null) ? 0 : otpVerified.hashCode();
        h *= 1000003;
        h ^= (recipients == null) ? 0 : recipients.hashCode();
        h *= 1000003;
        h ^= (payments == null) ? 0 : payments.hashCode();
        h *= 1000003;
        h ^= (orderItems == null) ? 0 : orderItems.hashCode();
        h *= 1000003;
        h ^= (customFieldsComplex == null) ? 0 : customFieldsComplex.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override public String toString() {
      if ($toString == null) {
        // Built on the first call and returned from the cache afterwards.
        $toString = "InsertedOrUpdated{"
          + "__typename=" + typename + ", "
          + "orderID=" + orderID + ", "
          + "taskID=" + taskID + ", "
          + "clientID=" + clientID + ", "
          + "processingDate=" + processingDate + ", "
          + "lat=" + lat + ", "
          + "lon=" + lon + ", "
          + "orderValue=" + orderValue + ", "
          + "taxValue=" + taxValue + ", "
          + "paymentCollected=" + paymentCollected + ", "
          + "createdTs=" + createdTs + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "otpVerified=" + otpVerified + ", "
          + "recipients=" + recipients + ", "
          + "payments=" + payments + ", "
          + "orderItems=" + orderItems + ", "
          + "customFieldsComplex=" + customFieldsComplex
          + "}";
      }
      return $toString;
    }

    /**
     * Holds one mapper per nested list type. Each is created once and reused for every element of
     * every order this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<InsertedOrUpdated> {
      final Recipient.Mapper recipientMapper = new Recipient.Mapper();

      final Payment.Mapper paymentMapper = new Payment.Mapper();

      final OrderItem.Mapper orderItemMapper = new OrderItem.Mapper();

      final CustomFieldsComplex.Mapper customFieldsComplexMapper = new CustomFieldsComplex.Mapper();

      public @NotNull InsertedOrUpdated map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // orderID, taskID and clientID are ID scalars cast to String; createdTs and lastModifiedTs
        // are LONG scalars cast to Long; processingDate stays as Object.
        final String orderID = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        final String taskID = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[2]);
        final String clientID = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[3]);
        final Object processingDate = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[4]);
        // readDouble returns a boxed Double; assigning it to a primitive unboxes it, which is how
        // the three non-null doubles are held.
        final double lat = reader.readDouble(RESPONSE_FIELDS[5]);
        final double lon = reader.readDouble(RESPONSE_FIELDS[6]);
        final double orderValue = reader.readDouble(RESPONSE_FIELDS[7]);
        final Double taxValue = reader.readDouble(RESPONSE_FIELDS[8]);
        final Double paymentCollected = reader.readDouble(RESPONSE_FIELDS[9]);
        final Long createdTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[10]);
        final Long lastModifiedTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[11]);
        final Integer otpVerified = reader.readInt(RESPONSE_FIELDS[12]);
        // All four list reads follow one pattern: the ListReader reads each element as an object
        // and hands that reader to the matching nested mapper.
        final List<Recipient> recipients = reader.readList(RESPONSE_FIELDS[13], new ResponseReader.ListReader<Recipient>() {
          public Recipient read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Recipient>() {
              public Recipient read(ResponseReader reader) {
                return recipientMapper.map(reader);
              }
            });
          }
        });
        final List<Payment> payments = reader.readList(RESPONSE_FIELDS[14], new ResponseReader.ListReader<Payment>() {
          public Payment read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Payment>() {
              public Payment read(ResponseReader reader) {
                return paymentMapper.map(reader);
              }
            });
          }
        });
        final List<OrderItem> orderItems = reader.readList(RESPONSE_FIELDS[15], new ResponseReader.ListReader<OrderItem>() {
          public OrderItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<OrderItem>() {
              public OrderItem read(ResponseReader reader) {
                return orderItemMapper.map(reader);
              }
            });
          }
        });
        final List<CustomFieldsComplex> customFieldsComplex = reader.readList(RESPONSE_FIELDS[16], new ResponseReader.ListReader<CustomFieldsComplex>() {
          public CustomFieldsComplex read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<CustomFieldsComplex>() {
              public CustomFieldsComplex read(ResponseReader reader) {
                return customFieldsComplexMapper.map(reader);
              }
            });
          }
        });
        // Arguments must follow the constructor's parameter order. Neighbouring parameters share
        // types (lat, lon and orderValue are all double), so a swap would still compile.
        return new InsertedOrUpdated(typename, orderID, taskID, clientID, processingDate, lat, lon, orderValue, taxValue, paymentCollected, createdTs, lastModifiedTs, otpVerified, recipients, payments, orderItems, customFieldsComplex);
      }
    }
  }

  /**
   * A custom field on an order: a required field ID, up to three optional string values, a list of
   * integer selections and a list of nested value pairs.
   */
  public static class CustomFieldsComplex {
    /**
     * Seven entries indexed 0 to 6. Only __typename and fieldID are non-nullable.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("fieldID", "fieldID", null, false, DataType.ID, Collections.<Condition>emptyList()),
      ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("fieldValue3", "fieldValue3", null, true, Collections.<Condition>emptyList()),
      ResponseField.forList("selectedOptions", "selectedOptions", null, true, Collections.<Condition>emptyList()),
      ResponseField.forList("selectedFieldValues", "selectedFieldValues", null, true, Collections.<Condition>emptyList())
    };

    final @NotNull String typename;

    final @NotNull String fieldID;

    final @Nullable String fieldValue;

    final @Nullable String fieldValue2;

    final @Nullable String fieldValue3;

    final @Nullable List<Integer> selectedOptions;

    final @Nullable List<SelectedFieldValue> selectedFieldValues;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only typename and fieldID are checked; the three strings and both lists may be null.
     */
    public CustomFieldsComplex(@NotNull String typename, @NotNull String fieldID,
        @Nullable String fieldValue, @Nullable String fieldValue2, @Nullable String fieldValue3,
        @Nullable List<Integer> selectedOptions,
        @Nullable List<SelectedFieldValue> selectedFieldValues) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], fieldID);
          writer.writeString(RESPONSE_FIELDS[2], fieldValue);
          writer.writeString(RESPONSE_FIELDS[3], fieldValue2);
          writer.writeString(RESPONSE_FIELDS[4], fieldValue3);
          // Elements of selectedOptions are cast to Integer and written as plain ints, with no
          // object wrapper.
          writer.writeList(RESPONSE_FIELDS[5], selectedOptions, new ResponseWriter.ListWriter() {
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeInt((Integer) $item);
              }
            }
          });
          // Each nested value pair writes itself through its own marshaller.
          writer.writeList(RESPONSE_FIELDS[6], selectedFieldValues, new ResponseWriter.ListWriter() {
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeObject(((SelectedFieldValue) $item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CustomFieldsComplex) {
        CustomFieldsComplex that = (CustomFieldsComplex) o;
        // Lists are compared with List.equals, so two selections holding the same options in a
        // different order are not equal.
        return this.typename.equals(that.typename)
         && this.fieldID.equals(that.fieldID)
         && (this.fieldValue == null ? that.fieldValue == null : this.fieldValue.equals(that.fieldValue))
         && (this.fieldValue2 == null ? that.fieldValue2 == null : this.fieldValue2.equals(that.fieldValue2))
         && (this.fieldValue3 == null ? that.fieldValue3 == null : this.fieldValue3.equals(that.fieldValue3))
         && (this.selectedOptions == null ? that.selectedOptions == null : this.selectedOptions.equals(that.selectedOptions))
         && (this.selectedFieldValues == null ? that.selectedFieldValues == null : this.selectedFieldValues.equals(that.selectedFieldValues));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "CustomFieldsComplex{"
          + "__typename=" + typename + ", "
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

    /**
     * One SelectedFieldValue.Mapper serves every element of selectedFieldValues.
     */
    public static final class Mapper implements ResponseFieldMapper<CustomFieldsComplex> {
      final SelectedFieldValue.Mapper selectedFieldValueMapper = new SelectedFieldValue.Mapper();

      public @NotNull CustomFieldsComplex map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final String fieldID = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        final String fieldValue = reader.readString(RESPONSE_FIELDS[2]);
        final String fieldValue2 = reader.readString(RESPONSE_FIELDS[3]);
        final String fieldValue3 = reader.readString(RESPONSE_FIELDS[4]);
        // Integer elements are read directly with readInt, without an object reader.
        final List<Integer> selectedOptions = reader.readList(RESPONSE_FIELDS[5], new ResponseReader.ListReader<Integer>() {
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readInt();
          }
        });
        final List<SelectedFieldValue> selectedFieldValues = reader.readList(RESPONSE_FIELDS[6], new ResponseReader.ListReader<SelectedFieldValue>() {
          public SelectedFieldValue read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SelectedFieldValue>() {
              public SelectedFieldValue read(ResponseReader reader) {
                return selectedFieldValueMapper.map(reader);
              }
            });
          }
        });
        // A null fieldID fails in the constructor, even though every other value may be missing.
        return new CustomFieldsComplex(typename, fieldID, fieldValue, fieldValue2, fieldValue3, selectedOptions, selectedFieldValues);
      }
    }
  }

  /**
   * Innermost type in the tree: two optional strings under a custom field. It has no nested
   * objects, so its Mapper holds no child mappers.
   */
  public static class SelectedFieldValue {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.<Condition>emptyList())
    };

    final @NotNull String typename;

    final @Nullable String fieldValue;

    final @Nullable String fieldValue2;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only typename is required; either value string may be null.
     */
    public SelectedFieldValue(@NotNull String typename, @Nullable String fieldValue,
        @Nullable String fieldValue2) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fieldValue = fieldValue;
      this.fieldValue2 = fieldValue2;
    }

    public @Nullable String fieldValue() {
      return this.fieldValue;
    }

    public @Nullable String fieldValue2() {
      return this.fieldValue2;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeString(RESPONSE_FIELDS[1], fieldValue);
          writer.writeString(RESPONSE_FIELDS[2], fieldValue2);
        }
      };
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SelectedFieldValue) {
        SelectedFieldValue that = (SelectedFieldValue) o;
        return this.typename.equals(that.typename)
         && (this.fieldValue == null ? that.fieldValue == null : this.fieldValue.equals(that.fieldValue))
         && (this.fieldValue2 == null ? that.fieldValue2 == null : this.fieldValue2.equals(that.fieldValue2));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (fieldValue == null) ? 0 : fieldValue.hashCode();
        h *= 1000003;
        h ^= (fieldValue2 == null) ? 0 : fieldValue2.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "SelectedFieldValue{"
          + "__typename=" + typename + ", "
          + "fieldValue=" + fieldValue + ", "
          + "fieldValue2=" + fieldValue2
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<SelectedFieldValue> {
      /**
       * Reads the three fields in index order; a null typename fails in the constructor.
       */
      public @NotNull SelectedFieldValue map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final String fieldValue = reader.readString(RESPONSE_FIELDS[1]);
        final String fieldValue2 = reader.readString(RESPONSE_FIELDS[2]);
        return new SelectedFieldValue(typename, fieldValue, fieldValue2);
      }
    }
  }

  /**
   * One line of an order: product identifier and description, quantity, unit price, optional
   * discount, line amount and optional total tax.
   */
  public static class OrderItem {
    /**
     * Eight entries indexed 0 to 7. discAmt and totalTaxAmount are the only nullable ones, which
     * is why they are boxed Double while quantity, price and amount are primitive.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("skuID", "skuID", null, false, DataType.ID, Collections.<Condition>emptyList()),
      ResponseField.forString("productDescription", "productDescription", null, false, Collections.<Condition>emptyList()),
      ResponseField.forDouble("quantity", "quantity", null, false, Collections.<Condition>emptyList()),
      ResponseField.forDouble("price", "price", null, false, Collections.<Condition>emptyList()),
      ResponseField.forDouble("discAmt", "discAmt", null, true, Collections.<Condition>emptyList()),
      ResponseField.forDouble("amount", "amount", null, false, Collections.<Condition>emptyList()),
      ResponseField.forDouble("totalTaxAmount", "totalTaxAmount", null, true, Collections.<Condition>emptyList())
    };

    final @NotNull String typename;

    final @NotNull String skuID;

    final @NotNull String productDescription;

    final double quantity;

    final double price;

    final @Nullable Double discAmt;

    final double amount;

    final @Nullable Double totalTaxAmount;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Values are stored as given; amount is taken from the reply, not computed from quantity,
     * price or discount.
     */
    public OrderItem(@NotNull String typename, @NotNull String skuID,
        @NotNull String productDescription, double quantity, double price,
        @Nullable Double discAmt, double amount, @Nullable Double totalTaxAmount) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.skuID = Utils.checkNotNull(skuID, "skuID == null");
      this.productDescription = Utils.checkNotNull(productDescription, "productDescription == null");
      this.quantity = quantity;
      this.price = price;
      this.discAmt = discAmt;
      this.amount = amount;
      this.totalTaxAmount = totalTaxAmount;
    }

    public @NotNull String skuID() {
      return this.skuID;
    }

    public @NotNull String productDescription() {
      return this.productDescription;
    }

    public double quantity() {
      return this.quantity;
    }

    public double price() {
      return this.price;
    }

    public @Nullable Double discAmt() {
      return this.discAmt;
    }

    public double amount() {
      return this.amount;
    }

    public @Nullable Double totalTaxAmount() {
      return this.totalTaxAmount;
    }

    /**
     * Writes the eight fields in index order; skuID goes through the ID custom scalar, and the two
     * nullable numbers pass as boxed Double.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], skuID);
          writer.writeString(RESPONSE_FIELDS[2], productDescription);
          writer.writeDouble(RESPONSE_FIELDS[3], quantity);
          writer.writeDouble(RESPONSE_FIELDS[4], price);
          writer.writeDouble(RESPONSE_FIELDS[5], discAmt);
          writer.writeDouble(RESPONSE_FIELDS[6], amount);
          writer.writeDouble(RESPONSE_FIELDS[7], totalTaxAmount);
        }
      };
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OrderItem) {
        OrderItem that = (OrderItem) o;
        // The three primitive doubles use the same bit-pattern comparison as elsewhere, and the
        // two boxed ones use Double.equals, which follows the same rule.
        return this.typename.equals(that.typename)
         && this.skuID.equals(that.skuID)
         && this.productDescription.equals(that.productDescription)
         && Double.doubleToLongBits(this.quantity) == Double.doubleToLongBits(that.quantity)
         && Double.doubleToLongBits(this.price) == Double.doubleToLongBits(that.price)
         && (this.discAmt == null ? that.discAmt == null : this.discAmt.equals(that.discAmt))
         && Double.doubleToLongBits(this.amount) == Double.doubleToLongBits(that.amount)
         && (this.totalTaxAmount == null ? that.totalTaxAmount == null : this.totalTaxAmount.equals(that.totalTaxAmount));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= skuID.hashCode();
        h *= 1000003;
        h ^= productDescription.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(quantity).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(price).hashCode();
        h *= 1000003;
        h ^= (discAmt == null) ? 0 : discAmt.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(amount).hashCode();
        h *= 1000003;
        h ^= (totalTaxAmount == null) ? 0 : totalTaxAmount.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override public String toString() {
      if ($toString == null) {
        // Doubles print through string concatenation, so 2.0 appears as 2.0 and a missing discAmt
        // appears as null.
        $toString = "OrderItem{"
          + "__typename=" + typename + ", "
          + "skuID=" + skuID + ", "
          + "productDescription=" + productDescription + ", "
          + "quantity=" + quantity + ", "
          + "price=" + price + ", "
          + "discAmt=" + discAmt + ", "
          + "amount=" + amount + ", "
          + "totalTaxAmount=" + totalTaxAmount
          + "}";
      }
      return $toString;
    }

    /**
     * Each call reads one item; skuID comes from the ID scalar and is cast to String.
     */
    public static final class Mapper implements ResponseFieldMapper<OrderItem> {
      public @NotNull OrderItem map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final String skuID = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        final String productDescription = reader.readString(RESPONSE_FIELDS[2]);
        final double quantity = reader.readDouble(RESPONSE_FIELDS[3]);
        final double price = reader.readDouble(RESPONSE_FIELDS[4]);
        final Double discAmt = reader.readDouble(RESPONSE_FIELDS[5]);
        final double amount = reader.readDouble(RESPONSE_FIELDS[6]);
        final Double totalTaxAmount = reader.readDouble(RESPONSE_FIELDS[7]);
        return new OrderItem(typename, skuID, productDescription, quantity, price, discAmt, amount, totalTaxAmount);
      }
    }
  }

  /**
   * A recipient of an order, holding one required email string.
   */
  public static class Recipient {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("email", "email", null, false, Collections.<Condition>emptyList())
    };

    final @NotNull String typename;

    final @NotNull String email;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both fields are required, and each null is reported with its own message.
     */
    public Recipient(@NotNull String typename, @NotNull String email) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.email = Utils.checkNotNull(email, "email == null");
    }

    public @NotNull String email() {
      return this.email;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeString(RESPONSE_FIELDS[1], email);
        }
      };
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Recipient) {
        Recipient that = (Recipient) o;
        // Both fields are guaranteed non-null by the constructor, so they are compared without
        // null guards.
        return this.typename.equals(that.typename)
         && this.email.equals(that.email);
      }
      return false;
    }

    @Override public int hashCode() {
      // The shared scheme in full: h = ((1 × 1000003) ^ typename.hashCode()) × 1000003 ^
      // email.hashCode(), in 32-bit wrapping arithmetic.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= email.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Recipient{"
          + "__typename=" + typename + ", "
          + "email=" + email
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<Recipient> {
      public @NotNull Recipient map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final String email = reader.readString(RESPONSE_FIELDS[1]);
        return new Recipient(typename, email);
      }
    }
  }

  /**
   * A payment on an order: an amount, an integer payment type and a payment ID, all four fields
   * non-null.
   */
  public static class Payment {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forDouble("amount", "amount", null, false, Collections.<Condition>emptyList()),
      ResponseField.forInt("paymentType", "paymentType", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("orderPaymentID", "orderPaymentID", null, false, DataType.ID, Collections.<Condition>emptyList())
    };

    final @NotNull String typename;

    final double amount;

    /**
     * Primitive int, read with readInt and unboxed in the Mapper.
     */
    final int paymentType;

    final @NotNull String orderPaymentID;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only the two object fields need checks; amount and paymentType are primitives and cannot be
     * null.
     */
    public Payment(@NotNull String typename, double amount, int paymentType,
        @NotNull String orderPaymentID) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.amount = amount;
      this.paymentType = paymentType;
      this.orderPaymentID = Utils.checkNotNull(orderPaymentID, "orderPaymentID == null");
    }

    public double amount() {
      return this.amount;
    }

    public int paymentType() {
      return this.paymentType;
    }

    public @NotNull String orderPaymentID() {
      return this.orderPaymentID;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeDouble(RESPONSE_FIELDS[1], amount);
          writer.writeInt(RESPONSE_FIELDS[2], paymentType);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[3], orderPaymentID);
        }
      };
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Payment) {
        Payment that = (Payment) o;
        // paymentType is compared with == because it is a primitive int.
        return this.typename.equals(that.typename)
         && Double.doubleToLongBits(this.amount) == Double.doubleToLongBits(that.amount)
         && this.paymentType == that.paymentType
         && this.orderPaymentID.equals(that.orderPaymentID);
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(amount).hashCode();
        h *= 1000003;
        // The int is XORed in directly, giving the same value Integer.hashCode would return. For
        // example, if h is 5 before this step, a paymentType of 2 gives 5 ^ 2 = 7.
        h ^= paymentType;
        h *= 1000003;
        h ^= orderPaymentID.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Payment{"
          + "__typename=" + typename + ", "
          + "amount=" + amount + ", "
          + "paymentType=" + paymentType + ", "
          + "orderPaymentID=" + orderPaymentID
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<Payment> {
      public @NotNull Payment map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final double amount = reader.readDouble(RESPONSE_FIELDS[1]);
        final int paymentType = reader.readInt(RESPONSE_FIELDS[2]);
        // orderPaymentID is the ID custom scalar, cast to String like every other ID in this file.
        final String orderPaymentID = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[3]);
        return new Payment(typename, amount, paymentType, orderPaymentID);
      }
    }
  }
}
