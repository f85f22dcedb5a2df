/*
 * Describes the GetOrdersByClientId query to the Apollo runtime and turns its JSON reply into
 * immutable Java objects. A caller builds the query with a client id and a date range. Apollo
 * composes the request body from queryDocument, operationId and Variables, and on reply calls
 * responseFieldMapper. The DataMapper it returns walks the order list and hands each nested object
 * to that type's own mapper. Every value type pairs a FIELDS array with a marshaller that writes
 * the object back in the same shape, so a mapped Data can be written out and read again to an
 * equal object.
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
 * Typed query wrapper for GetOrdersByClientId. It carries the query text, a fixed operation name,
 * the three bound variables and the mappers that turn a response into Data, Order2 and the nested
 * types. Every nested type follows one pattern. FIELDS lists the response fields in a fixed order.
 * marshaller() and the Mapper both address fields by index into that array. So adding, removing or
 * reordering a field means editing FIELDS, the writer, the mapper, equals, hashCode and toString
 * together.
 */
public final class GetOrdersByClientIdQuery
        implements Query<GetOrdersByClientIdQuery.Data, GetOrdersByClientIdQuery.Data,
        GetOrdersByClientIdQuery.Variables> {
    /**
     * The selection set here has to agree with the FIELDS arrays of the nested types. Each object
     * level asks for __typename because every nested constructor rejects a null typename. A field
     * removed from this text but still listed in FIELDS would be read as absent. For a required
     * field that makes the constructor throw.
     */
    public static final String queryDocument =
            QueryDocumentMinifier.minify("query GetOrdersByClientId($clientID: ID!, $startDate: Date!, $endDate: Date!) {\n" +
                    "  get_orders_by_clientID(clientID: $clientID, startDate: $startDate, endDate: $endDate) {\n" +
                    "    __typename\n" +
                    "    orderID\n" +
                    "    taskID\n" +
                    "    clientID\n" +
                    "    processingDate\n" +
                    "    lat\n" +
                    "    lon\n" +
                    "    orderValue\n" +
                    "    taxValue\n" +
                    "    paymentCollected\n" +
                    "    createdTs\n" +
                    "    lastModifiedTs\n" +
                    "    otpVerified\n" +
                    "    recipients {\n" +
                    "      __typename\n" +
                    "      email\n" +
                    "    }\n" +
                    "    payments {\n" +
                    "      __typename\n" +
                    "      amount\n" +
                    "      paymentType\n" +
                    "      orderPaymentID\n" +
                    "    }\n" +
                    "    orderItems {\n" +
                    "      __typename\n" +
                    "      skuID\n" +
                    "      productDescription\n" +
                    "      quantity\n" +
                    "      price\n" +
                    "      discAmt\n" +
                    "      amount\n" +
                    "      totalTaxAmount\n" +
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
                    "  }\n" +
                    "}");
    /**
     * Shared single instance. name() returns the same name for every query built by this class.
     */
    public static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            // Must match the operation name declared in queryDocument.
            return "GetOrdersByClientId";
        }
    };
    /**
     * Set once in the constructor and never replaced, so variables() hands out the same object on
     * every call.
     */
    private final GetOrdersByClientIdQuery.Variables variables;

    /**
     * All three variables are required. A null argument fails here with a message naming it,
     * before any Variables object exists. startDate and endDate are typed Object because they are
     * passed through unchanged and written as DataType.DATE.
     */
    public GetOrdersByClientIdQuery(String clientID, Object startDate, Object endDate) {
        // The checks run in argument order. When several arguments are null, the message names the
        // first, so clientID is reported before startDate.
        Utils.checkNotNull(clientID, "clientID == null");
        Utils.checkNotNull(startDate, "startDate == null");
        Utils.checkNotNull(endDate, "endDate == null");
        // The order of the arguments to Variables is clientID, startDate, endDate, the same order
        // the constructor receives them.
        variables = new GetOrdersByClientIdQuery.Variables(clientID, startDate, endDate);
    }

    @Override
    public OperationName name() {
        // Returns the shared static operationName, so two queries with different variables report
        // the same name.
        return operationName;
    }

    /**
     * Apollo can send this id in place of queryDocument when persisted queries are in use.
     */
    @Override
    public String operationId() {
        // Fixed value, independent of the variables. It is returned unchanged for every instance.
        return "166ead467785b45fab653be308f17fa84554da7ba12715d15bbe550cbd6207a9";
    }

    /**
     * The compose step reads queryDocument, operationId and variables() from this object, so all
     * three must describe the same query.
     */
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                        ScalarTypeAdapters scalarTypeAdapters) {
        // Builds the request body from this operation. The two flags and the scalar adapters are
        // passed straight through; nothing is decided here.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // The same as the three-argument form with autoPersistQueries false and withQueryDocument
        // true, so the body always carries the full query text.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        // The same defaults again, with ScalarTypeAdapters.DEFAULT in place of caller-supplied
        // adapters for the custom scalars.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<GetOrdersByClientIdQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // All parse overloads end here. SimpleOperationResponseParser reads the JSON reply, builds
        // Data through responseFieldMapper and returns any GraphQL errors in the same Response.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetOrdersByClientIdQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Wraps the bytes in an okio Buffer so the BufferedSource overload does the work.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<GetOrdersByClientIdQuery.Data> parse(BufferedSource source) throws IOException {
        // Falls back to the default scalar adapters.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<GetOrdersByClientIdQuery.Data> parse(ByteString byteString) throws IOException {
        // Chains through the ByteString overload above, which in turn reaches the BufferedSource
        // one.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // A new mapper on every call, so no parsing state is shared between responses.
        return new GetOrdersByClientIdQuery.Data.DataMapper();
    }

    @Override
    public String queryDocument() {
        // Returns the static minified text, identical for every instance. Only the variables
        // differ between requests.
        return queryDocument;
    }

    @Override
    public GetOrdersByClientIdQuery.Variables variables() {
        return variables;
    }

    /**
     * Identity mapping: the parsed Data is returned as the result with no wrapping.
     */
    @Override
    public GetOrdersByClientIdQuery.Data wrapData(GetOrdersByClientIdQuery.Data data) {
        return data;
    }

    /**
     * Holds the bound variables in two forms. The fields feed the typed writer in marshaller(), and
     * valueMap backs the map view in valueMap(). Both are filled once in the constructor and never
     * changed afterwards, so the two views always agree.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps insertion order. valueMap() therefore always lists clientID, startDate,
         * endDate in that order. transient keeps the map out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        /**
         * clientID is kept as a String and written as the ID custom type. startDate and endDate
         * keep whatever objects the caller passed.
         */
        private final String clientID;
        private final Object startDate;
        private final Object endDate;

        /**
         * Package-private, so only the outer constructor creates Variables, after its null checks.
         * The three fields here are therefore never null.
         */
        Variables(String clientID, Object startDate, Object endDate) {
            this.clientID = clientID;
            this.startDate = startDate;
            this.endDate = endDate;
            // Keys must match the $-variable names in queryDocument and the variableName entries
            // in Data.FIELDS. A misspelt key leaves that variable unbound in the request.
            this.valueMap.put("clientID", clientID);
            this.valueMap.put("startDate", startDate);
            this.valueMap.put("endDate", endDate);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Builds a new marshaller per call. It captures the final fields, so writing it twice
            // writes the same values.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Each variable is written with its declared type: ID for clientID and DATE
                    // for both dates, matching ID! and Date! in the query signature.
                    writer.writeCustom("clientID", DataType.ID, clientID);
                    // The date objects go to writeCustom untouched. The scalar adapters chosen
                    // when the body is composed decide their JSON form.
                    writer.writeCustom("startDate", DataType.DATE, startDate);
                    writer.writeCustom("endDate", DataType.DATE, endDate);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over the live map. Callers cannot add or remove variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Root of the response. It holds the list returned by get_orders_by_clientID, which may be
     * null because FIELDS marks it with true.
     */
    public static class Data implements Operation.Data {
        /**
         * One entry, the root field. Its three arguments are variable references, each a two-entry
         * map of kind "Variable" and the variable name. The names have to equal the Variables
         * keys.
         */
        static final ResponseField[] FIELDS =
                new ResponseField[]{
                        ResponseField.forList("get_orders_by_clientID", "get_orders_by_clientID",
                                new UnmodifiableMapBuilder<String, Object>(3)
                                        .put("clientID",
                                                new UnmodifiableMapBuilder<String, Object>(2)
                                                        .put("kind", "Variable")
                                                        .put("variableName", "clientID").build())
                                        .put("startDate",
                                                new UnmodifiableMapBuilder<String, Object>(2)
                                                        .put("kind", "Variable")
                                                        .put("variableName", "startDate").build())
                                        .put("endDate",
                                                new UnmodifiableMapBuilder<String, Object>(2)
                                                        .put("kind", "Variable")
                                                        .put("variableName", "endDate").build())
                                        .build()
                        ,
                                true, Collections.emptyList())
                        ,
        };
        /**
         * Stored as given, with no copy. The cached hash and string assume the list is not changed
         * after first use.
         */
        final List<GetOrdersByClientIdQuery.Order2> orders;
        /**
         * The cached toString and hashCode are computed lazily and never reset. They stay correct
         * only because every field is final and the lists are not mutated afterwards.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * The list may be null, which is how a null get_orders_by_clientID arrives from
         * DataMapper.
         */
        public Data(List<GetOrdersByClientIdQuery.Order2> orders) {
            this.orders = orders;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            // Writes the root list under FIELDS[0]. Each Order2 contributes its own marshaller, so
            // the output mirrors the response shape level by level.
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Each order is written through its own marshaller, in list order.
                    writer.writeList(FIELDS[0], orders, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // The raw List is cast back to Order2 elements. The list handed in is
                            // the orders field, so the cast holds.
                            for (GetOrdersByClientIdQuery.Order2 $item : (List<GetOrdersByClientIdQuery.Order2>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * May return null; callers must check before iterating.
         */
        public List<Order2> getOrders() {
            return this.orders;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // instanceof also accepts a subclass of Data, since the class is not final, and
            // rejects null without a separate check.
            if (o instanceof GetOrdersByClientIdQuery.Data) {
                GetOrdersByClientIdQuery.Data that = (GetOrdersByClientIdQuery.Data) o;
                // Equality depends only on the order list. Two null lists are equal; a null list
                // never equals an empty one.
                return (this.orders == null) ? (that.orders == null) : this.orders.equals(that.orders);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Volatile flag written after the volatile value. A thread that sees hashCodeComputed
            // true also sees cachedHashCode. Two threads racing here both compute the same number,
            // so the duplicate work is harmless.
            if (!hashCodeComputed) {
                int h = 1;
                // Worked example: h starts at 1 and becomes 1000003. With a null list it stays
                // 1000003 (XOR with 0). Otherwise it is 1000003 XOR the list's hash. The int
                // overflow in the multiplications of the nested types is intended wrap-around.
                h *= 1000003;
                h ^= (orders == null) ? 0 : orders.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // A benign race. Concurrent first calls may each build the string, but they build the
            // same text.
            if (cachedToString == null) {
                // A null list prints as "null" and an empty one as "[]", so the text tells the two
                // apart.
                cachedToString = "Data{"
                        + "get_orders_by_clientID=" + orders
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Mapper for the root object. It keeps one Order2 mapper and reuses it for every list
         * element of one response.
         */
        public static final class DataMapper implements ResponseFieldMapper<GetOrdersByClientIdQuery.Data> {
            final GetOrdersByClientIdQuery.Order2.OrderMapper orderMapper = new GetOrdersByClientIdQuery.Order2.OrderMapper();

            @Override
            public GetOrdersByClientIdQuery.Data map(ResponseReader reader) {
                // Reads the root list. Each element is read as a nested object and passed to
                // orderMapper.
                final List<GetOrdersByClientIdQuery.Order2> orders = reader.readList(FIELDS[0], new ResponseReader.ListReader<GetOrdersByClientIdQuery.Order2>() {
                    @Override
                    public GetOrdersByClientIdQuery.Order2 read(ResponseReader.ListItemReader listItemReader) {
                        // readObject gives a reader positioned on one array element, so
                        // orderMapper sees only that order's fields.
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GetOrdersByClientIdQuery.Order2>() {
                            @Override
                            public GetOrdersByClientIdQuery.Order2 read(ResponseReader reader) {
                                return orderMapper.map(reader);
                            }
                        });
                    }
                });
                // Data keeps the list exactly as read, null included when the response field is
                // null.
                return new GetOrdersByClientIdQuery.Data(orders);
            }
        }
    }

    /**
     * One order from the response. FIELDS entries marked false are required: the constructor
     * rejects a null for the object-typed ones, and the double fields cannot hold null at all.
     * Entries marked true may be null: taskID, clientID, taxValue, paymentCollected, otpVerified
     * and the four lists.
     */
    public static class Order2 {
        /**
         * The index order here is fixed. marshaller() and OrderMapper both address these entries
         * as FIELDS[0] to FIELDS[16].
         */
        static final ResponseField[] FIELDS =
                new ResponseField[]{
                        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
                        , ResponseField.forCustomType("orderID", "orderID", null, false, DataType.ID, Collections.emptyList())
                        , ResponseField.forCustomType("taskID", "taskID", null, true, DataType.ID, Collections.emptyList())
                        , ResponseField.forCustomType("clientID", "clientID", null, true, DataType.ID, Collections.emptyList())
                        , ResponseField.forCustomType("processingDate", "processingDate", null, false, DataType.DATE, Collections.emptyList())
                        , ResponseField.forDouble("lat", "lat", null, false, Collections.emptyList())
                        , ResponseField.forDouble("lon", "lon", null, false, Collections.emptyList())
                        , ResponseField.forDouble("orderValue", "orderValue", null, false, Collections.emptyList())
                        , ResponseField.forDouble("taxValue", "taxValue", null, true, Collections.emptyList())
                        , ResponseField.forDouble("paymentCollected", "paymentCollected", null, true, Collections.emptyList())
                        , ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList())
                        , ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList())
                        , ResponseField.forInt("otpVerified", "otpVerified", null, true, Collections.emptyList())
                        , ResponseField.forList("recipients", "recipients", null, true, Collections.emptyList())
                        , ResponseField.forList("payments", "payments", null, true, Collections.emptyList())
                        , ResponseField.forList("orderItems", "orderItems", null, true, Collections.emptyList())
                        , ResponseField.forList("customFieldsComplex", "customFieldsComplex", null, true, Collections.emptyList())
                        ,
                };
        /**
         * Never null. It is the first value marshaller writes back.
         */
        final String typename;
        final String orderID;
        /**
         * taskID and clientID are optional IDs kept as String, and either may be null.
         */
        final String taskID;
        final String clientID;
        /**
         * Typed Object because the DATE scalar is not converted here. Its class is whatever the
         * scalar adapter returned.
         */
        final Object processingDate;
        /**
         * lat, lon and orderValue are primitives. A missing value cannot be represented and would
         * fail when unboxed in OrderMapper.
         */
        final double lat;
        final double lon;
        final double orderValue;
        /**
         * Boxed so that a missing tax or payment amount can stay null, unlike the primitive lat,
         * lon and orderValue.
         */
        final Double taxValue;
        final Double paymentCollected;
        /**
         * Boxed Long, but required: the constructor rejects null for both timestamps.
         */
        final Long createdTs;
        final Long lastModifiedTs;
        /**
         * Kept as Integer from the int field. It is null when the server sends no value.
         */
        final Integer otpVerified;
        /**
         * Each of the four nested lists may be null as a whole.
         */
        final List<GetOrdersByClientIdQuery.Recipient> recipients;
        final List<GetOrdersByClientIdQuery.Payment> payments;
        final List<GetOrdersByClientIdQuery.OrderItem2> orderItems;
        final List<GetOrdersByClientIdQuery.CustomFieldsComplex> customFieldsComplex;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public Order2(String typename, String orderID, String taskID, String clientID, Object processingDate,
                      double lat, double lon, double orderValue, Double taxValue, Double paymentCollected,
                      Long createdTs, Long lastModifiedTs, Integer otpVerified,
                      List<GetOrdersByClientIdQuery.Recipient> recipients, List<GetOrdersByClientIdQuery.Payment> payments,
                      List<GetOrdersByClientIdQuery.OrderItem2> orderItems,
                      List<GetOrdersByClientIdQuery.CustomFieldsComplex> customFieldsComplex) {
            // Required fields fail at construction with a message naming the field. Optional
            // fields are stored as given, null included.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // orderID, processingDate and the two timestamps are checked like typename. A reply
            // lacking any of them fails the whole parse at this constructor.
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
            // Lists are stored by reference, not copied.
            this.recipients = recipients;
            this.payments = payments;
            this.orderItems = orderItems;
            this.customFieldsComplex = customFieldsComplex;
        }

        public String getClientID() {
            return this.clientID;
        }

        /**
         * Never null, since the constructor rejects a null createdTs.
         */
        public Long getCreatedTs() {
            return this.createdTs;
        }

        public List<GetOrdersByClientIdQuery.CustomFieldsComplex> getCustomFieldsComplex() {
            return this.customFieldsComplex;
        }

        /**
         * Never null, for the same reason as createdTs.
         */
        public Long getLastModifiedTs() {
            return this.lastModifiedTs;
        }

        public double getLat() {
            return this.lat;
        }

        public double getLon() {
            return this.lon;
        }

        public String getOrderID() {
            return this.orderID;
        }

        public List<GetOrdersByClientIdQuery.OrderItem2> getOrderItems() {
            return this.orderItems;
        }

        public double getOrderValue() {
            return this.orderValue;
        }

        /**
         * May be null, so unboxing it straight into a double would throw NullPointerException.
         */
        public Double getPaymentCollected() {
            return paymentCollected;
        }

        public List<GetOrdersByClientIdQuery.Payment> getPayments() {
            return this.payments;
        }

        /**
         * Returns the raw DATE scalar object, unconverted.
         */
        public Object getProcessingDate() {
            return this.processingDate;
        }

        public List<GetOrdersByClientIdQuery.Recipient> getRecipients() {
            return this.recipients;
        }

        /**
         * May be null, as may getClientID.
         */
        public String getTaskID() {
            return this.taskID;
        }

        public Double getTaxValue() {
            return this.taxValue;
        }

        /**
         * Writes fields in FIELDS order. The cast to ResponseField.CustomTypeField is used exactly for the entries
         * built with ResponseField.forCustomType and a DataType: IDs, the date and the LONG timestamps.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // These casts succeed because FIELDS[1] to FIELDS[4] were built with
                    // forCustomType. Moving a plain string or double field into one of these slots
                    // would throw ClassCastException when written.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], orderID);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], taskID);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], clientID);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], processingDate);
                    // lat, lon and orderValue are boxed from primitives on the way in, so they are
                    // never written as null.
                    writer.writeDouble(FIELDS[5], lat);
                    writer.writeDouble(FIELDS[6], lon);
                    writer.writeDouble(FIELDS[7], orderValue);
                    // taxValue and paymentCollected go to writeDouble as boxed values, so a null
                    // is written as null.
                    writer.writeDouble(FIELDS[8], taxValue);
                    writer.writeDouble(FIELDS[9], paymentCollected);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], createdTs);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[11], lastModifiedTs);
                    // otpVerified also passes through as a nullable Integer.
                    writer.writeInt(FIELDS[12], otpVerified);
                    // Each nested list is written element by element through that element's own
                    // marshaller.
                    writer.writeList(FIELDS[13], recipients, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (GetOrdersByClientIdQuery.Recipient $item : (List<GetOrdersByClientIdQuery.Recipient>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList(FIELDS[14], payments, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (GetOrdersByClientIdQuery.Payment $item : (List<GetOrdersByClientIdQuery.Payment>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList(FIELDS[15], orderItems, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (GetOrdersByClientIdQuery.OrderItem2 $item : (List<GetOrdersByClientIdQuery.OrderItem2>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList(FIELDS[16], customFieldsComplex, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (GetOrdersByClientIdQuery.CustomFieldsComplex $item : (List<GetOrdersByClientIdQuery.CustomFieldsComplex>) items) {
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
            // An object of any other class is unequal without any field being compared.
            if (o instanceof GetOrdersByClientIdQuery.Order2) {
                GetOrdersByClientIdQuery.Order2 that = (GetOrdersByClientIdQuery.Order2) o;
                // Required fields are compared directly because they are never null. Optional
                // fields use the null-safe form. Doubles are compared by their bit patterns, so
                // NaN equals NaN while 0.0 and -0.0 differ. The boxed Double.equals on taxValue
                // and paymentCollected behaves the same way.
                return this.typename.equals(that.typename)
                        && this.orderID.equals(that.orderID)
                        && ((this.taskID == null) ? (that.taskID == null) : this.taskID.equals(that.taskID))
                        && ((this.clientID == null) ? (that.clientID == null) : this.clientID.equals(that.clientID))
                        && this.processingDate.equals(that.processingDate)
                        && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat)
                        && Double.doubleToLongBits(this.lon) == Double.doubleToLongBits(that.lon)
                        && Double.doubleToLongBits(this.orderValue) == Double.doubleToLongBits(that.orderValue)
                        && ((this.taxValue == null) ? (that.taxValue == null) : this.taxValue.equals(that.taxValue))
                        && ((this.paymentCollected == null) ? (that.paymentCollected == null) : this.paymentCollected.equals(that.paymentCollected))
                        && this.createdTs.equals(that.createdTs)
                        && this.lastModifiedTs.equals(that.lastModifiedTs)
                        && ((this.otpVerified == null) ? (that.otpVerified == null) : this.otpVerified.equals(that.otpVerified))
                        && ((this.recipients == null) ? (that.recipients == null) : this.recipients.equals(that.recipients))
                        && ((this.payments == null) ? (that.payments == null) : this.payments.equals(that.payments))
                        && ((this.orderItems == null) ? (that.orderItems == null) : this.orderItems.equals(that.orderItems))
                        && ((this.customFieldsComplex == null) ? (that.customFieldsComplex == null) : this.customFieldsComplex.equals(that.customFieldsComplex));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same lazy-cache pattern as Data: 17 rounds of multiplying by 1000003 and XOR-ing in
            // each field, in FIELDS order, with 0 for a null optional.
            // Double.valueOf(x).hashCode() matches the bit-pattern equality used in equals.
            if (!hashCodeComputed) {
                // Worked example: h starts as 1 and becomes 1000003 before typename is mixed in.
                // Each null optional adds 0, so that round only multiplies h by 1000003 and wraps
                // it to 32 bits.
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
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // The label is Get_orders_by_clientID, not the class name, so logs show the
                // response field name.
                cachedToString = "Get_orders_by_clientID{"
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
            return cachedToString;
        }

        /**
         * One child mapper per nested type. All are created once and reused across every order
         * this mapper reads.
         */
        public static final class OrderMapper implements ResponseFieldMapper<GetOrdersByClientIdQuery.Order2> {
            final GetOrdersByClientIdQuery.Recipient.RecipientMapper recipientMapper = new GetOrdersByClientIdQuery.Recipient.RecipientMapper();
            final GetOrdersByClientIdQuery.Payment.PaymentMapper paymentMapper = new GetOrdersByClientIdQuery.Payment.PaymentMapper();
            final GetOrdersByClientIdQuery.OrderItem2.OrderItemMapper orderItemMapper = new GetOrdersByClientIdQuery.OrderItem2.OrderItemMapper();
            final GetOrdersByClientIdQuery.CustomFieldsComplex.CustomFieldsComplexMapper customFieldsComplexMapper = new GetOrdersByClientIdQuery.CustomFieldsComplex.CustomFieldsComplexMapper();

            @Override
            public GetOrdersByClientIdQuery.Order2 map(ResponseReader reader) {
                // Fields are read in FIELDS order, one call per entry, and each call finds its
                // value by the entry's response name.
                final String typename = reader.readString(FIELDS[0]);
                // The casts rely on custom scalars of type ID decoding to String and those of type
                // LONG decoding to Long. A different adapter result would throw ClassCastException
                // here.
                final String orderID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String taskID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                final String clientID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
                // Kept as Object; whatever the DATE adapter produced is passed on without
                // conversion.
                final Object processingDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
                // Assigning to a primitive double unboxes the value. A missing lat, lon or
                // orderValue throws NullPointerException here instead of reaching the constructor.
                final double lat = reader.readDouble(FIELDS[5]);
                final double lon = reader.readDouble(FIELDS[6]);
                final double orderValue = reader.readDouble(FIELDS[7]);
                // The optional doubles stay boxed, so a null passes through to the constructor.
                final Double taxValue = reader.readDouble(FIELDS[8]);
                final Double paymentCollected = reader.readDouble(FIELDS[9]);
                // The casts let a null through, and the constructor then rejects it with
                // "createdTs == null" or "lastModifiedTs == null".
                final Long createdTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
                final Long lastModifiedTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[11]);
                // Integer keeps otpVerified nullable, matching its true flag in FIELDS.
                final Integer otpVerified = reader.readInt(FIELDS[12]);
                // A null list field gives a null list. Otherwise each element is read as an object
                // through the shared recipientMapper.
                final List<GetOrdersByClientIdQuery.Recipient> recipients = reader.readList(FIELDS[13], new ResponseReader.ListReader<GetOrdersByClientIdQuery.Recipient>() {
                    @Override
                    public GetOrdersByClientIdQuery.Recipient read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GetOrdersByClientIdQuery.Recipient>() {
                            @Override
                            public GetOrdersByClientIdQuery.Recipient read(ResponseReader reader) {
                                return recipientMapper.map(reader);
                            }
                        });
                    }
                });
                // The same pattern for payments, through paymentMapper.
                final List<GetOrdersByClientIdQuery.Payment> payments = reader.readList(FIELDS[14], new ResponseReader.ListReader<GetOrdersByClientIdQuery.Payment>() {
                    @Override
                    public GetOrdersByClientIdQuery.Payment read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GetOrdersByClientIdQuery.Payment>() {
                            @Override
                            public GetOrdersByClientIdQuery.Payment read(ResponseReader reader) {
                                return paymentMapper.map(reader);
                            }
                        });
                    }
                });
                // The same pattern for line items, through orderItemMapper.
                final List<GetOrdersByClientIdQuery.OrderItem2> orderItems = reader.readList(FIELDS[15], new ResponseReader.ListReader<GetOrdersByClientIdQuery.OrderItem2>() {
                    @Override
                    public GetOrdersByClientIdQuery.OrderItem2 read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GetOrdersByClientIdQuery.OrderItem2>() {
                            @Override
                            public GetOrdersByClientIdQuery.OrderItem2 read(ResponseReader reader) {
                                return orderItemMapper.map(reader);
                            }
                        });
                    }
                });
                // The same pattern for custom fields, through customFieldsComplexMapper.
                final List<GetOrdersByClientIdQuery.CustomFieldsComplex> customFieldsComplex = reader.readList(FIELDS[16], new ResponseReader.ListReader<GetOrdersByClientIdQuery.CustomFieldsComplex>() {
                    @Override
                    public GetOrdersByClientIdQuery.CustomFieldsComplex read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GetOrdersByClientIdQuery.CustomFieldsComplex>() {
                            @Override
                            public GetOrdersByClientIdQuery.CustomFieldsComplex read(ResponseReader reader) {
                                return customFieldsComplexMapper.map(reader);
                            }
                        });
                    }
                });
                // Argument order must match the Order2 constructor signature exactly. Several
                // neighbours share a type, such as the three Strings, the two Doubles and the two
                // Longs, so a swap would still compile.
                return new GetOrdersByClientIdQuery.Order2(typename, orderID, taskID, clientID, processingDate, lat, lon, orderValue,
                        taxValue, paymentCollected, createdTs, lastModifiedTs, otpVerified, recipients, payments, orderItems, customFieldsComplex);
            }
        }
    }

    /**
     * Recipient carries only an email, and the email is required.
     */
    public static class Recipient {
        /**
         * Two entries, both required. Index 0 is __typename, as in every nested type.
         */
        static final ResponseField[] FIELDS =
                new ResponseField[]{
                        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
                        , ResponseField.forString("email", "email", null, false, Collections.emptyList())
                        ,
                };
        final String typename;
        final String email;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public Recipient(String typename, String email) {
            // A null email fails construction, so one recipient without an email fails the whole
            // reply's parse.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.email = Utils.checkNotNull(email, "email == null");
        }

        /**
         * Never null.
         */
        public String getEmail() {
            return this.email;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes in FIELDS order, the same order RecipientMapper reads.
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], email);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetOrdersByClientIdQuery.Recipient) {
                GetOrdersByClientIdQuery.Recipient that = (GetOrdersByClientIdQuery.Recipient) o;
                // Both fields are non-null, so plain equals is enough with no null guards.
                return this.typename.equals(that.typename)
                        && this.email.equals(that.email);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Worked example: h becomes 1000003 XOR the typename hash, is multiplied by
                // 1000003 with int wrap-around, then is XOR-ed with the email hash.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= email.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Built once. Both parts are final, so the cached text never goes out of date.
                cachedToString = "Recipient{"
                        + "__typename=" + typename + ", "
                        + "email=" + email
                        + "}";
            }
            return cachedToString;
        }

        public static final class RecipientMapper implements ResponseFieldMapper<GetOrdersByClientIdQuery.Recipient> {
            @Override
            public GetOrdersByClientIdQuery.Recipient map(ResponseReader reader) {
                // readString returns null for an absent value, and the constructor then throws.
                final String typename = reader.readString(FIELDS[0]);
                final String email = reader.readString(FIELDS[1]);
                return new GetOrdersByClientIdQuery.Recipient(typename, email);
            }
        }
    }

    /**
     * One payment. All four fields are required. amount and paymentType are primitives, so they
     * can never hold null.
     */
    public static class Payment {
        /**
         * The index order is typename, amount, paymentType, orderPaymentID. marshaller and
         * PaymentMapper address the entries by these numbers.
         */
        static final ResponseField[] FIELDS =
                new ResponseField[]{
                        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
                        , ResponseField.forDouble("amount", "amount", null, false, Collections.emptyList())
                        , ResponseField.forInt("paymentType", "paymentType", null, false, Collections.emptyList())
                        , ResponseField.forCustomType("orderPaymentID", "orderPaymentID", null, false, DataType.ID, Collections.emptyList())
                        ,
                };
        final String typename;
        /**
         * Held as a double with no rounding. An amount such as 12.5 is kept exactly as read.
         */
        final double amount;
        /**
         * A plain int; this class gives the code no meaning.
         */
        final int paymentType;
        final String orderPaymentID;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public Payment(String typename, double amount, int paymentType, String orderPaymentID) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.amount = amount;
            this.paymentType = paymentType;
            // Only the two object-typed fields need a null check, since the two primitives cannot
            // hold null.
            this.orderPaymentID = Utils.checkNotNull(orderPaymentID, "orderPaymentID == null");
        }

        public double getAmount() {
            return this.amount;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeDouble(FIELDS[1], amount);
                    writer.writeInt(FIELDS[2], paymentType);
                    // The cast holds because FIELDS[3] was built with forCustomType and the ID
                    // type.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], orderPaymentID);
                }
            };
        }

        /**
         * Never null.
         */
        public String getOrderPaymentID() {
            return this.orderPaymentID;
        }

        public int getPaymentType() {
            return this.paymentType;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetOrdersByClientIdQuery.Payment) {
                GetOrdersByClientIdQuery.Payment that = (GetOrdersByClientIdQuery.Payment) o;
                // amount is compared by bit pattern and paymentType with ==, which agrees with how
                // hashCode mixes them in.
                return this.typename.equals(that.typename)
                        && Double.doubleToLongBits(this.amount) == Double.doubleToLongBits(that.amount)
                        && this.paymentType == that.paymentType
                        && this.orderPaymentID.equals(that.orderPaymentID);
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
                h ^= Double.valueOf(amount).hashCode();
                h *= 1000003;
                // paymentType is XOR-ed in directly because an int is its own hash.
                h ^= paymentType;
                h *= 1000003;
                h ^= orderPaymentID.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Payment{"
                        + "__typename=" + typename + ", "
                        + "amount=" + amount + ", "
                        + "paymentType=" + paymentType + ", "
                        + "orderPaymentID=" + orderPaymentID
                        + "}";
            }
            return cachedToString;
        }

        public static final class PaymentMapper implements ResponseFieldMapper<GetOrdersByClientIdQuery.Payment> {
            @Override
            public GetOrdersByClientIdQuery.Payment map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // Unboxes into a double, so a missing amount fails here with NullPointerException,
                // as paymentType does below.
                final double amount = reader.readDouble(FIELDS[1]);
                // Unboxes into an int, so a missing paymentType fails here with
                // NullPointerException.
                final int paymentType = reader.readInt(FIELDS[2]);
                // The decoded ID scalar is cast to String. A null gets through the cast and is
                // rejected by the constructor.
                final String orderPaymentID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
                return new GetOrdersByClientIdQuery.Payment(typename, amount,
                        paymentType, orderPaymentID);
            }
        }
    }

    /**
     * One line item. quantity, price and amount are required primitives. discAmt and
     * totalTaxAmount are nullable Doubles.
     */
    public static class OrderItem2 {
        /**
         * The index order fixes what the marshaller writes and OrderItemMapper reads. Swapping the
         * discAmt and amount entries would read each value into the other's variable.
         */
        static final ResponseField[] FIELDS =
                new ResponseField[]{
                        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
                        , ResponseField.forCustomType("skuID", "skuID", null, false, DataType.ID, Collections.emptyList())
                        , ResponseField.forString("productDescription", "productDescription", null, false, Collections.emptyList())
                        , ResponseField.forDouble("quantity", "quantity", null, false, Collections.emptyList())
                        , ResponseField.forDouble("price", "price", null, false, Collections.emptyList())
                        , ResponseField.forDouble("discAmt", "discAmt", null, true, Collections.emptyList())
                        , ResponseField.forDouble("amount", "amount", null, false, Collections.emptyList())
                        , ResponseField.forDouble("totalTaxAmount", "totalTaxAmount", null, true, Collections.emptyList())
                        ,
                };
        final String typename;
        /**
         * A required ID kept as String.
         */
        final String skuID;
        final String productDescription;
        /**
         * A double, so a fractional quantity such as 1.5 is kept as read.
         */
        final double quantity;
        final double price;
        final Double discAmt;
        final double amount;
        final Double totalTaxAmount;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public OrderItem2(String typename, String skuID, String productDescription, double quantity, double price,
                         Double discAmt, double amount, Double totalTaxAmount) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.skuID = Utils.checkNotNull(skuID, "skuID == null");
            this.productDescription = Utils.checkNotNull(productDescription, "productDescription == null");
            this.quantity = quantity;
            this.price = price;
            // discAmt and totalTaxAmount are stored as given, null included.
            this.discAmt = discAmt;
            this.amount = amount;
            this.totalTaxAmount = totalTaxAmount;
        }

        public double getAmount() {
            return this.amount;
        }

        /**
         * May be null, as may getTotalTaxAmount.
         */
        public Double getDiscAmt() {
            return discAmt;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The cast holds because FIELDS[1] was built with forCustomType.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], skuID);
                    writer.writeString(FIELDS[2], productDescription);
                    writer.writeDouble(FIELDS[3], quantity);
                    writer.writeDouble(FIELDS[4], price);
                    // discAmt and totalTaxAmount go out as nullable Doubles. The other three
                    // doubles are boxed from primitives and are never null.
                    writer.writeDouble(FIELDS[5], discAmt);
                    writer.writeDouble(FIELDS[6], amount);
                    writer.writeDouble(FIELDS[7], totalTaxAmount);
                }
            };
        }

        public double getPrice() {
            return this.price;
        }

        public String getProductDescription() {
            return this.productDescription;
        }

        public double getQuantity() {
            return this.quantity;
        }

        public String getSkuID() {
            return this.skuID;
        }

        public Double getTotalTaxAmount() {
            return this.totalTaxAmount;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetOrdersByClientIdQuery.OrderItem2) {
                GetOrdersByClientIdQuery.OrderItem2 that = (GetOrdersByClientIdQuery.OrderItem2) o;
                // The three required strings are compared directly, the primitive doubles by bit
                // pattern, and the two optional Doubles with a null-safe check.
                return this.typename.equals(that.typename)
                        && this.skuID.equals(that.skuID)
                        && this.productDescription.equals(that.productDescription)
                        && Double.doubleToLongBits(this.quantity) == Double.doubleToLongBits(that.quantity)
                        && Double.doubleToLongBits(this.price) == Double.doubleToLongBits(that.price)
                        && ((this.discAmt == null) ? (that.discAmt == null) : this.discAmt.equals(that.discAmt))
                        && Double.doubleToLongBits(this.amount) == Double.doubleToLongBits(that.amount)
                        && ((this.totalTaxAmount == null) ? (that.totalTaxAmount == null) : this.totalTaxAmount.equals(that.totalTaxAmount));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Eight rounds, one per FIELDS entry. A null discAmt adds 0, so that round only
                // multiplies h by 1000003.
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
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // The label is OrderItem, not the class name OrderItem2.
                cachedToString = "OrderItem{"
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
            return cachedToString;
        }

        public static final class OrderItemMapper implements ResponseFieldMapper<GetOrdersByClientIdQuery.OrderItem2> {
            @Override
            public GetOrdersByClientIdQuery.OrderItem2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // A missing skuID reads as null here and fails in the constructor.
                final String skuID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String productDescription = reader.readString(FIELDS[2]);
                // The primitive targets unbox, so a missing quantity, price or amount fails here.
                // discAmt and totalTaxAmount stay boxed and may be null.
                final double quantity = reader.readDouble(FIELDS[3]);
                final double price = reader.readDouble(FIELDS[4]);
                final Double discAmt = reader.readDouble(FIELDS[5]);
                final double amount = reader.readDouble(FIELDS[6]);
                final Double totalTaxAmount = reader.readDouble(FIELDS[7]);
                // The argument order matches the constructor. Both quantity/price and
                // discAmt/totalTaxAmount are same-typed neighbours, so a swap would not be caught
                // by the compiler.
                return new OrderItem2(typename, skuID,
                        productDescription, quantity, price, discAmt, amount, totalTaxAmount);
            }
        }
    }

    /**
     * One custom field on an order. Only typename and fieldID are required. All three values and
     * both lists may be null, so callers must check before use.
     */
    public static class CustomFieldsComplex {
        /**
         * The index order is typename, fieldID, the three string values, selectedOptions, then
         * selectedFieldValues. The marshaller and CustomFieldsComplexMapper depend on it.
         */
        static final ResponseField[] FIELDS =
                new ResponseField[]{
                        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
                        , ResponseField.forCustomType("fieldID", "fieldID", null, false, DataType.ID, Collections.emptyList())
                        , ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.emptyList())
                        , ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.emptyList())
                        , ResponseField.forString("fieldValue3", "fieldValue3", null, true, Collections.emptyList())
                        , ResponseField.forList("selectedOptions", "selectedOptions", null, true, Collections.emptyList())
                        , ResponseField.forList("selectedFieldValues", "selectedFieldValues", null, true, Collections.emptyList())
                        ,
                };
        final String typename;
        final String fieldID;
        /**
         * Three optional string slots, stored and written with no interpretation.
         */
        final String fieldValue;
        final String fieldValue2;
        final String fieldValue3;
        /**
         * Plain integers with no per-item typename. They are written as raw ints rather than
         * through a nested marshaller.
         */
        final List<Integer> selectedOptions;
        /**
         * Nested objects, each with its own typename, FIELDS and mapper.
         */
        final List<GetOrdersByClientIdQuery.SelectedFieldValue> selectedFieldValues;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public CustomFieldsComplex(String typename, String fieldID, String fieldValue, String fieldValue2,
                                  String fieldValue3, List<Integer> selectedOptions,
                                  List<GetOrdersByClientIdQuery.SelectedFieldValue> selectedFieldValues) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fieldID = Utils.checkNotNull(fieldID, "fieldID == null");
            this.fieldValue = fieldValue;
            this.fieldValue2 = fieldValue2;
            this.fieldValue3 = fieldValue3;
            // Both lists are stored by reference, as in Order2, and either may be null.
            this.selectedOptions = selectedOptions;
            this.selectedFieldValues = selectedFieldValues;
        }

        public String getFieldID() {
            return this.fieldID;
        }

        /**
         * May be null, as may the other two value getters.
         */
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
                    // The cast holds because FIELDS[1] was built with forCustomType and the ID
                    // type.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], fieldID);
                    writer.writeString(FIELDS[2], fieldValue);
                    writer.writeString(FIELDS[3], fieldValue2);
                    writer.writeString(FIELDS[4], fieldValue3);
                    // Each Integer is written directly as a list item. A null element in the list
                    // would be passed on as is.
                    writer.writeList(FIELDS[5], selectedOptions, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Integer $item : (List<Integer>) items) {
                                listItemWriter.writeInt($item);
                            }
                        }
                    });
                    // Each nested value is written through its own marshaller, as for Order2's
                    // lists.
                    writer.writeList(FIELDS[6], selectedFieldValues, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (GetOrdersByClientIdQuery.SelectedFieldValue $item : (List<GetOrdersByClientIdQuery.SelectedFieldValue>) items) {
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
            if (o instanceof GetOrdersByClientIdQuery.CustomFieldsComplex) {
                GetOrdersByClientIdQuery.CustomFieldsComplex that = (GetOrdersByClientIdQuery.CustomFieldsComplex) o;
                // Null-safe comparison for every optional field. List equality here is
                // element-wise and order-sensitive.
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

        /**
         * May be null, and so may getSelectedOptions.
         */
        public List<SelectedFieldValue> getSelectedFieldValues() {
            return this.selectedFieldValues;
        }

        public List<Integer> getSelectedOptions() {
            return this.selectedOptions;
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
                // List hashCode depends on order, consistent with equals. Options [1, 2] hash to
                // 994 while [2, 1] hash to 1024.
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
                // Lists print through their own toString, so a null list shows as "null".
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

        public static final class CustomFieldsComplexMapper implements ResponseFieldMapper<GetOrdersByClientIdQuery.CustomFieldsComplex> {
            /**
             * One SelectedFieldValue mapper per CustomFieldsComplexMapper, reused for every
             * element. The mapper itself belongs to OrderMapper, so one instance serves all orders
             * of a response.
             */
            final GetOrdersByClientIdQuery.SelectedFieldValue.SelectedFieldValueMapper selectedFieldValueMapper = new GetOrdersByClientIdQuery.SelectedFieldValue.SelectedFieldValueMapper();

            @Override
            public GetOrdersByClientIdQuery.CustomFieldsComplex map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String fieldID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String fieldValue = reader.readString(FIELDS[2]);
                final String fieldValue2 = reader.readString(FIELDS[3]);
                final String fieldValue3 = reader.readString(FIELDS[4]);
                // Reads each element as an int. The list keeps the order the response gave.
                final List<Integer> selectedOptions = reader.readList(FIELDS[5], new ResponseReader.ListReader<Integer>() {
                    @Override
                    public Integer read(ResponseReader.ListItemReader listItemReader) {
                        // Each element is read as an Integer, so a null element passes through as
                        // null.
                        return listItemReader.readInt();
                    }
                });
                final List<GetOrdersByClientIdQuery.SelectedFieldValue> selectedFieldValues = reader.readList(FIELDS[6], new ResponseReader.ListReader<GetOrdersByClientIdQuery.SelectedFieldValue>() {
                    @Override
                    public GetOrdersByClientIdQuery.SelectedFieldValue read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GetOrdersByClientIdQuery.SelectedFieldValue>() {
                            @Override
                            public GetOrdersByClientIdQuery.SelectedFieldValue read(ResponseReader reader) {
                                return selectedFieldValueMapper.map(reader);
                            }
                        });
                    }
                });
                // The arguments follow the constructor. The three String values sit side by side,
                // so swapping them would still compile.
                return new GetOrdersByClientIdQuery.CustomFieldsComplex(typename, fieldID,
                        fieldValue, fieldValue2, fieldValue3, selectedOptions, selectedFieldValues);
            }
        }
    }

    /**
     * One selected value inside a custom field. Only typename is required; both values may be
     * null.
     */
    public static class SelectedFieldValue {
        /**
         * Three entries, and only __typename is required.
         */
        static final ResponseField[] FIELDS =
                new ResponseField[]{
                        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
                        , ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.emptyList())
                        , ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.emptyList())
                        ,
                };
        final String typename;
        final String fieldValue;
        final String fieldValue2;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public SelectedFieldValue(String typename, String fieldValue, String fieldValue2) {
            // Only typename is checked; null or empty values are kept as given.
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes in FIELDS order, the same order SelectedFieldValueMapper reads.
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], fieldValue);
                    writer.writeString(FIELDS[2], fieldValue2);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetOrdersByClientIdQuery.SelectedFieldValue) {
                GetOrdersByClientIdQuery.SelectedFieldValue that = (GetOrdersByClientIdQuery.SelectedFieldValue) o;
                // typename is compared directly and the two optional strings with a null-safe
                // check.
                return this.typename.equals(that.typename)
                        && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue))
                        && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Worked example: with both values null, h is 1000003 XOR the typename hash, then
                // multiplied by 1000003 twice with wrap-around.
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
                // Cached once, since all three fields are final.
                cachedToString = "SelectedFieldValue{"
                        + "__typename=" + typename + ", "
                        + "fieldValue=" + fieldValue + ", "
                        + "fieldValue2=" + fieldValue2
                        + "}";
            }
            return cachedToString;
        }

        public static final class SelectedFieldValueMapper implements ResponseFieldMapper<GetOrdersByClientIdQuery.SelectedFieldValue> {
            @Override
            public GetOrdersByClientIdQuery.SelectedFieldValue map(ResponseReader reader) {
                // A missing __typename reads as null and the constructor throws.
                final String typename = reader.readString(FIELDS[0]);
                final String fieldValue = reader.readString(FIELDS[1]);
                final String fieldValue2 = reader.readString(FIELDS[2]);
                // Arguments follow FIELDS order: typename, fieldValue, fieldValue2.
                return new GetOrdersByClientIdQuery.SelectedFieldValue(typename, fieldValue, fieldValue2);
            }
        }
    }
}
