/*
 * Builds and decodes one GraphQL query that fetches a client's tasks between a start date and an
 * end date. Each task comes with its linked entity, completed forms, photos, custom field values
 * and travel legs. A caller constructs GetTaskByClientIdQuery with the three variables, and the
 * runtime calls composeRequestBody, which serializes OPERATION_DOCUMENT together with
 * Variables.marshaller(). The runtime later calls parse, which hands the response to DataMapper;
 * DataMapper walks down through TaskMapper into one mapper per nested class, and each mapper reads
 * fields by index from its class's static FIELDS array. The marshaller methods write those same
 * fields back in the same order, and every result class caches its hashCode and toString after the
 * first call.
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

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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
import app.field.DataType;
import okio.ByteString;

/**
 * Implements Query with Data as both the parsed and the wrapped result type, so no conversion step
 * sits between parsing and the caller. An instance holds its variables from construction onward
 * and reuses them for every request body built from it.
 */
public final class GetTaskByClientIdQuery implements Query<GetTaskByClientIdQuery.Data, GetTaskByClientIdQuery.Data, GetTaskByClientIdQuery.Variables> {
    /**
     * Query text with whitespace collapsed by the minifier before it is sent. Its selection set is
     * mirrored by the FIELDS arrays below: every selected name, including the __typename requested
     * at each object level, has a matching entry. Adding or removing a field here without the same
     * change in FIELDS, the mapper and the marshaller leaves reads and writes out of step. The
     * three declared variables are non-null (ID!, Date!, Date!), and the constructor rejects null
     * arguments to match.
     */
    public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify("query GetTaskByClientId($clientID: ID!, $startDate: Date!, $endDate: Date!) {\n  get_tasks_by_clientID(clientID: $clientID, startDate: $startDate, endDate: $endDate) {\n    __typename\n    taskID\n    belraRaVisitID\n    clientID\n    employeeID\n    date\n    adminAssigned\n    checkinTime\n    checkoutTime\n    lat\n    lon\n    finishLat\n    finishLon\n    exitTime\n    taskDescription\n    startTime\n    endTime\n    address\n    otp\n    otpVerified\n    timestamp\n    lastModifiedTs\n    createdTs\n    customEntity {\n      __typename\n      customEntityID\n    }\n    formsv2 {\n      __typename\n      completedFormID\n    }\n    photos {\n      __typename\n      photoID\n    }\n    customFieldsComplex {\n      __typename\n      fieldID\n      fieldValue\n      fieldValue2\n      fieldValue3\n      selectedOptions\n      selectedFieldValues {\n        __typename\n        fieldValue\n        fieldValue2\n      }\n    }\n    travels {\n      __typename\n      travelID\n      employeeID\n      startTime\n      endTime\n      origDestLat\n      origDestLon\n      origPolyline\n      srcLat\n      srcLon\n      destLat\n      destLon\n      polyline\n      origDestAddress\n      srcAddress\n      destAddress\n      origTravelTime\n      travelTime\n      origDistance\n      distance\n    }\n  }\n}");
    /**
     * Anonymous OperationName whose name() matches the operation name written inside
     * OPERATION_DOCUMENT. name() returns this shared constant instead of building a new object per
     * call.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetTaskByClientId";
        }
    };
    /**
     * Built once in the constructor and returned as-is by variables(). The request composer reads
     * it to serialize the variables alongside the query.
     */
    private final GetTaskByClientIdQuery.Variables variables;

    /**
     * startDate and endDate are typed Object because their Java form is whatever the DATE scalar
     * adapter accepts. They are handed unchanged to that adapter when the request is serialized.
     */
    public GetTaskByClientIdQuery(String clientID, Object startDate, Object endDate) {
        // Each check throws NullPointerException with the given message. A missing argument
        // therefore fails at construction rather than later, while the request body is being
        // written.
        Utils.checkNotNull(clientID, "clientID == null");
        Utils.checkNotNull(startDate, "startDate == null");
        Utils.checkNotNull(endDate, "endDate == null");
        // Variables is created only after all three checks pass, so it never holds a null value.
        variables = new GetTaskByClientIdQuery.Variables(clientID, startDate, endDate);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // Fixed identifier that the composer can send to name this query when automatic persisted
        // queries are requested. It describes the same query as OPERATION_DOCUMENT, so changing
        // the document without changing this value would leave the two out of step.
        return "beee57cf420224c1bd49bd2903718ef1dfdee62f5cdca3af76711ec9b974889a";
    }

    /**
     * Delegates all body building to the library composer. autoPersistQueries asks it to include
     * the identifier from operationId(), withQueryDocument controls whether OPERATION_DOCUMENT
     * itself is sent, and scalarTypeAdapters converts the ID and DATE variables.
     */
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                         ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Defaults used by this overload: no persisted-query handling and the full document
        // included, with the caller's scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        // Same defaults as above, plus ScalarTypeAdapters.DEFAULT, so custom scalars such as DATE
        // are converted by whatever the default adapters provide for them.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<GetTaskByClientIdQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Every parse overload ends here. The library parser reads the JSON response from the
        // source and builds Data through responseFieldMapper(). It returns the result wrapped in a
        // Response together with any errors the server reported.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetTaskByClientIdQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Wraps the bytes in an in-memory okio Buffer, which is itself a BufferedSource, so the
        // byte form shares the stream path above.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<GetTaskByClientIdQuery.Data> parse(BufferedSource source) throws IOException {
        // Falls back to ScalarTypeAdapters.DEFAULT and otherwise behaves exactly like the
        // two-argument stream form.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<GetTaskByClientIdQuery.Data> parse(ByteString byteString) throws IOException {
        // Uses the default adapters and routes through ByteString to Buffer to the stream parser,
        // the same chain as the two-argument byte form.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ResponseFieldMapper<GetTaskByClientIdQuery.Data> responseFieldMapper() {
        // A new DataMapper on each call. That mapper creates one TaskMapper and reuses it for
        // every task in the list.
        return new GetTaskByClientIdQuery.Data.DataMapper();
    }

    /**
     * Returns the minified text built once when the class loads, which is the same string the
     * composer sends when withQueryDocument is true.
     */
    @Override
    public String queryDocument() {
        return OPERATION_DOCUMENT;
    }

    @Override
    public GetTaskByClientIdQuery.Data wrapData(GetTaskByClientIdQuery.Data data) {
        // Identity mapping: the declared wrapped type is Data itself, so parsed data reaches the
        // caller unchanged.
        return data;
    }

    @Override
    public GetTaskByClientIdQuery.Variables variables() {
        return variables;
    }

    /**
     * Holds the three query variables in two forms: typed fields for the marshaller and an ordered
     * name-to-value map for valueMap(). Both are filled only in the constructor, so they always
     * agree.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps insertion order, so valueMap() lists clientID, startDate and endDate
         * in the order the query declares them. transient keeps the map out of Java serialization
         * of Variables.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String clientID;

        private final Object startDate;

        private final Object endDate;

        /**
         * Package-private, and it stores the values without checks because the outer constructor
         * has already rejected nulls.
         */
        Variables(String clientID, Object startDate, Object endDate) {
            this.clientID = clientID;
            this.startDate = startDate;
            this.endDate = endDate;
            // Keys must match the variable names declared in OPERATION_DOCUMENT without the $
            // prefix; for example, "clientID" stands for $clientID.
            this.valueMap.put("clientID", clientID);
            this.valueMap.put("startDate", startDate);
            this.valueMap.put("endDate", endDate);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Returns a fresh marshaller that captures this instance's fields. Nothing is written
            // until the composer calls marshal with its writer.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // writeCustom looks up the adapter registered for the given scalar type, so
                    // clientID goes through the ID adapter and both dates go through the DATE
                    // adapter. The write order here sets the key order in the JSON variables
                    // object.
                    writer.writeCustom("clientID", DataType.ID, clientID);
                    writer.writeCustom("startDate", DataType.DATE, startDate);
                    writer.writeCustom("endDate", DataType.DATE, endDate);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over the backing map, so callers cannot add, replace or remove
            // variables through it.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Root result holding the single top-level field get_tasks_by_clientID as a list of Task2. The
     * class is not final and equals uses instanceof, so an instance of a subclass holding an equal
     * list also compares equal.
     */
    public static class Data implements Operation.Data {
        /**
         * Holds a single entry, so DataMapper and the marshaller both use index 0. The argument
         * map binds each server argument to an operation variable through a two-entry map with
         * kind Variable and the variable's name. This mirrors get_tasks_by_clientID(clientID:
         * $clientID, startDate: $startDate, endDate: $endDate) in the document. The true flag
         * marks the list as optional, so a null list is accepted.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forList("get_tasks_by_clientID", "get_tasks_by_clientID",
                        new UnmodifiableMapBuilder(3).put("clientID",
                                new UnmodifiableMapBuilder(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "clientID")
                                        .build()).put("startDate",
                                new UnmodifiableMapBuilder(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "startDate")
                                        .build()).put("endDate",
                                new UnmodifiableMapBuilder(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "endDate")
                                        .build()).build(), true, Collections.<Condition>emptyList())};

        /**
         * May be null because the field is optional. The list is stored exactly as given, so the
         * cached hash and text assume it is not changed after construction.
         */
        final List<GetTaskByClientIdQuery.Task2> tasks;

        /**
         * Text computed on the first toString call and kept afterwards; volatile makes a value
         * written by one thread visible to other threads.
         */
        private transient volatile String cachedToString;

        /**
         * Holds the hash once hashCodeComputed is true; its value has no meaning before that.
         */
        private transient volatile int cachedHashCode;

        /**
         * Set only after cachedHashCode is written. Because both fields are volatile, a thread
         * that sees true also sees the stored hash.
         */
        private transient volatile boolean hashCodeComputed;

        public Data(List<GetTaskByClientIdQuery.Task2> tasks) {
            // Stores the list reference as passed, with no copy and no null check.
            this.tasks = tasks;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // The list writer receives the tasks list and writes each element as a nested
                    // object through that task's own marshaller, so the output nests the same way
                    // the response did.
                    writer.writeList(FIELDS[0], tasks, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            // The raw List parameter is cast back to Task2 elements, which holds
                            // because the writer is given the tasks list above.
                            for (GetTaskByClientIdQuery.Task2 task2 : (List<GetTaskByClientIdQuery.Task2>) list) {
                                listItemWriter.writeObject(task2.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public List<GetTaskByClientIdQuery.Task2> tasks() {
            return this.tasks;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // A null list is equal only to another null list. Otherwise List.equals compares
                // element by element in order, so the same tasks in a different order are not
                // equal.
                return this.tasks == null ? that.tasks == null : this.tasks.equals(that.tasks);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Lazy hash, computed once and reused. If two threads race here, both compute the same
            // value from the same fields, so the duplicate work changes nothing.
            if (!hashCodeComputed) {
                int h = 1;
                // Uses the multiply-then-XOR scheme shared by every class here. With tasks null
                // the result is 1 × 1000003 ^ 0 = 1000003; otherwise it is 1000003 XOR the list's
                // hash.
                h *= 1000003;
                h ^= (tasks == null) ? 0 : tasks.hashCode();
                cachedHashCode = h;
                // Written after cachedHashCode so that any thread seeing the flag set reads a
                // finished value. Swapping these two lines would let a reader return 0.
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // Built once; as with the hash, later changes inside the list would not show in the
            // cached text.
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "get_tasks_by_clientID=" + tasks
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Decoding entry point. The library parser calls map with a reader positioned on the
         * response's data object.
         */
        public static final class DataMapper implements ResponseFieldMapper<GetTaskByClientIdQuery.Data> {
            /**
             * One TaskMapper is shared by every element. It keeps no per-task state, only its own
             * child mappers, so reusing it across items gives the same result as creating a new
             * one each time.
             */
            final GetTaskByClientIdQuery.Task2.TaskMapper taskMapper = new GetTaskByClientIdQuery.Task2.TaskMapper();

            @Override
            public GetTaskByClientIdQuery.Data map(ResponseReader reader) {
                // readList hands each array element to the ListReader, which opens the element as
                // an object and decodes it with TaskMapper. If the field is null in the response,
                // the list here is null.
                final List<GetTaskByClientIdQuery.Task2> tasks = reader.readList(FIELDS[0], new ResponseReader.ListReader<GetTaskByClientIdQuery.Task2>() {
                    @Override
                    public GetTaskByClientIdQuery.Task2 read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GetTaskByClientIdQuery.Task2>() {
                            @Override
                            public GetTaskByClientIdQuery.Task2 read(ResponseReader reader) {
                                return taskMapper.map(reader);
                            }
                        });
                    }
                });
                // tasks may be null at this point and is passed through unchanged.
                return new GetTaskByClientIdQuery.Data(tasks);
            }
        }
    }

    /**
     * One travel leg attached to a task, holding coordinates, polylines, addresses, times and
     * distances. Only __typename, travelID and employeeID are non-null in FIELDS; every other
     * value may be absent and is kept as a boxed null.
     */
    public static class Travel {
        /**
         * Index order is shared with marshaller() and TravelMapper, which both address entries by
         * position. Entries 1, 3 and 4 must stay custom-type fields because both sides cast them
         * to CustomTypeField. startTime and endTime use the LONG custom scalar, while the
         * coordinate, time and distance numbers use the plain double reader.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("travelID", "travelID", null, false, DataType.ID, Collections.<Condition>emptyList()),
                ResponseField.forInt("employeeID", "employeeID", null, false, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("startTime", "startTime", null, true, DataType.LONG, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("endTime", "endTime", null, true, DataType.LONG, Collections.<Condition>emptyList()),
                ResponseField.forDouble("origDestLat", "origDestLat", null, true, Collections.<Condition>emptyList()),
                ResponseField.forDouble("origDestLon", "origDestLon", null, true, Collections.<Condition>emptyList()),
                ResponseField.forString("origPolyline", "origPolyline", null, true, Collections.<Condition>emptyList()),
                ResponseField.forDouble("srcLat", "srcLat", null, true, Collections.<Condition>emptyList()),
                ResponseField.forDouble("srcLon", "srcLon", null, true, Collections.<Condition>emptyList()),
                ResponseField.forDouble("destLat", "destLat", null, true, Collections.<Condition>emptyList()),
                ResponseField.forDouble("destLon", "destLon", null, true, Collections.<Condition>emptyList()),
                ResponseField.forString("polyline", "polyline", null, true, Collections.<Condition>emptyList()),
                ResponseField.forString("origDestAddress", "origDestAddress", null, true, Collections.<Condition>emptyList()),
                ResponseField.forString("srcAddress", "srcAddress", null, true, Collections.<Condition>emptyList()),
                ResponseField.forString("destAddress", "destAddress", null, true, Collections.<Condition>emptyList()),
                ResponseField.forDouble("origTravelTime", "origTravelTime", null, true, Collections.<Condition>emptyList()),
                ResponseField.forDouble("travelTime", "travelTime", null, true, Collections.<Condition>emptyList()),
                ResponseField.forDouble("origDistance", "origDistance", null, true, Collections.<Condition>emptyList()),
                ResponseField.forDouble("distance", "distance", null, true, Collections.<Condition>emptyList())
        };

        /**
         * The __typename from the response, kept so marshalling can write it back; it is required
         * and takes part in equals and hashCode.
         */
        final String typename;

        final String travelID;

        /**
         * Primitive int because FIELDS marks the field non-null. TravelMapper unboxes the reader's
         * result into an int, so a null employeeID in a response throws NullPointerException
         * during mapping before the constructor runs.
         */
        final int employeeID;

        /**
         * Boxed Long produced by the LONG custom scalar adapter, so a missing value stays null
         * instead of turning into 0.
         */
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

        /**
         * Uses the same cached-text and cached-hash trio as Data, and the flag is likewise written
         * after the hash.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public Travel(String typename, String travelID, int employeeID, Long startTime,
                      Long endTime, Double origDestLat, Double origDestLon, String origPolyline,
                      Double srcLat, Double srcLon, Double destLat, Double destLon, String polyline,
                      String origDestAddress, String srcAddress, String destAddress,
                      Double origTravelTime, Double travelTime, Double origDistance, Double distance) {
            // Only typename and travelID are checked. employeeID cannot be null as a primitive,
            // and all remaining arguments may be null and are stored as given.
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

        public String destAddress() {
            return this.destAddress;
        }

        public Double destLat() {
            return this.destLat;
        }

        public Double destLon() {
            return this.destLon;
        }

        public Double distance() {
            return this.distance;
        }

        public int employeeID() {
            return this.employeeID;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Travel) {
                Travel that = (Travel) o;
                // Compares fields one by one in FIELDS order. The three required fields are
                // compared directly since none can be null, and each optional one is equal when
                // both are null or equals holds. Double.equals compares bit patterns, so 0.0 and
                // -0.0 differ and NaN equals NaN, unlike ==.
                return this.typename.equals(that.typename) && this.travelID.equals(that.travelID) && this.employeeID == that.employeeID && (this.startTime == null ? that.startTime == null : this.startTime.equals(that.startTime)) && (this.endTime == null ? that.endTime == null : this.endTime.equals(that.endTime)) && (this.origDestLat == null ? that.origDestLat == null : this.origDestLat.equals(that.origDestLat)) && (this.origDestLon == null ? that.origDestLon == null : this.origDestLon.equals(that.origDestLon)) && (this.origPolyline == null ? that.origPolyline == null : this.origPolyline.equals(that.origPolyline)) && (this.srcLat == null ? that.srcLat == null : this.srcLat.equals(that.srcLat)) && (this.srcLon == null ? that.srcLon == null : this.srcLon.equals(that.srcLon)) && (this.destLat == null ? that.destLat == null : this.destLat.equals(that.destLat)) && (this.destLon == null ? that.destLon == null : this.destLon.equals(that.destLon)) && (this.polyline == null ? that.polyline == null : this.polyline.equals(that.polyline)) && (this.origDestAddress == null ? that.origDestAddress == null : this.origDestAddress.equals(that.origDestAddress)) && (this.srcAddress == null ? that.srcAddress == null : this.srcAddress.equals(that.srcAddress)) && (this.destAddress == null ? that.destAddress == null : this.destAddress.equals(that.destAddress)) && (this.origTravelTime == null ? that.origTravelTime == null : this.origTravelTime.equals(that.origTravelTime)) && (this.travelTime == null ? that.travelTime == null : this.travelTime.equals(that.travelTime)) && (this.origDistance == null ? that.origDistance == null : this.origDistance.equals(that.origDistance)) && (this.distance == null ? that.distance == null : this.distance.equals(that.distance));
            }
            return false;
        }

        public Long endTime() {
            return this.endTime;
        }

        /**
         * Writes the twenty fields back in FIELDS order. Each index uses the same kind of writer
         * call (string, custom, int or double) that TravelMapper uses to read it.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // typename is never null here; the writer emits it under the __typename key
                    // taken from FIELDS[0].
                    writer.writeString(FIELDS[0], typename);
                    // The cast is valid only because FIELDS[1] was built with forCustomType, and
                    // it lets the writer pick the ID adapter.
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

        public String origDestAddress() {
            return this.origDestAddress;
        }

        public Double origDestLat() {
            return this.origDestLat;
        }

        public Double origDestLon() {
            return this.origDestLon;
        }

        public Double origDistance() {
            return this.origDistance;
        }

        public String origPolyline() {
            return this.origPolyline;
        }

        public Double origTravelTime() {
            return this.origTravelTime;
        }

        public String polyline() {
            return this.polyline;
        }

        public String srcAddress() {
            return this.srcAddress;
        }

        public Double srcLat() {
            return this.srcLat;
        }

        public Double srcLon() {
            return this.srcLon;
        }

        public Long startTime() {
            return this.startTime;
        }

        public String travelID() {
            return this.travelID;
        }

        public Double travelTime() {
            return this.travelTime;
        }

        @Override
        public int hashCode() {
            // Lazy hash over the same fields equals uses, in the same order, so equal objects get
            // equal hashes. Each step multiplies by 1000003 and XORs in the next field, with 0 for
            // a null. Products wrap silently on int overflow, for example 1000003 × 1000003 =
            // 1000006000009 becomes -721379959, which leaves the result consistent.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.travelID.hashCode();
                h *= 1000003;
                // The primitive is XORed in directly, which gives the same value Integer.hashCode
                // would.
                h ^= this.employeeID;
                h *= 1000003;
                h ^= (this.startTime == null) ? 0 : this.startTime.hashCode();
                h *= 1000003;
                h ^= (this.endTime == null) ? 0 : this.endTime.hashCode();
                h *= 1000003;
                h ^= (this.origDestLat == null) ? 0 : this.origDestLat.hashCode();
                h *= 1000003;
                h ^= (this.origDestLon == null) ? 0 : this.origDestLon.hashCode();
                h *= 1000003;
                h ^= (this.origPolyline == null) ? 0 : this.origPolyline.hashCode();
                h *= 1000003;
                h ^= (this.srcLat == null) ? 0 : this.srcLat.hashCode();
                h *= 1000003;
                h ^= (this.srcLon == null) ? 0 : this.srcLon.hashCode();
                h *= 1000003;
                h ^= (this.destLat == null) ? 0 : this.destLat.hashCode();
                h *= 1000003;
                h ^= (this.destLon == null) ? 0 : this.destLon.hashCode();
                h *= 1000003;
                h ^= (this.polyline == null) ? 0 : this.polyline.hashCode();
                h *= 1000003;
                h ^= (this.origDestAddress == null) ? 0 : this.origDestAddress.hashCode();
                h *= 1000003;
                h ^= (this.srcAddress == null) ? 0 : this.srcAddress.hashCode();
                h *= 1000003;
                h ^= (this.destAddress == null) ? 0 : this.destAddress.hashCode();
                h *= 1000003;
                h ^= (this.origTravelTime == null) ? 0 : this.origTravelTime.hashCode();
                h *= 1000003;
                h ^= (this.travelTime == null) ? 0 : this.travelTime.hashCode();
                h *= 1000003;
                h ^= (this.origDistance == null) ? 0 : this.origDistance.hashCode();
                h *= 1000003;
                h ^= (this.distance == null) ? 0 : this.distance.hashCode();
                // The hash is stored before the flag is raised, so the volatile flag publishes a
                // complete value.
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                // Cached on first use. The text labels the first entry __typename, the GraphQL
                // spelling, rather than the Java field name.
                this.cachedToString = "Travel{"
                        + "__typename=" + this.typename + ", "
                        + "travelID=" + this.travelID + ", "
                        + "employeeID=" + this.employeeID + ", "
                        + "startTime=" + this.startTime + ", "
                        + "endTime=" + this.endTime + ", "
                        + "origDestLat=" + this.origDestLat + ", "
                        + "origDestLon=" + this.origDestLon + ", "
                        + "origPolyline=" + this.origPolyline + ", "
                        + "srcLat=" + this.srcLat + ", "
                        + "srcLon=" + this.srcLon + ", "
                        + "destLat=" + this.destLat + ", "
                        + "destLon=" + this.destLon + ", "
                        + "polyline=" + this.polyline + ", "
                        + "origDestAddress=" + this.origDestAddress + ", "
                        + "srcAddress=" + this.srcAddress + ", "
                        + "destAddress=" + this.destAddress + ", "
                        + "origTravelTime=" + this.origTravelTime + ", "
                        + "travelTime=" + this.travelTime + ", "
                        + "origDistance=" + this.origDistance + ", "
                        + "distance=" + this.distance
                        + "}";
            }
            return this.cachedToString;
        }

        /**
         * Reads one travel JSON object. The reads follow FIELDS index by index, and the results go
         * to the constructor, which applies the two non-null checks.
         */
        public static final class TravelMapper implements ResponseFieldMapper<GetTaskByClientIdQuery.Travel> {
            @Override
            public GetTaskByClientIdQuery.Travel map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // Custom-type read through the ID adapter. The result is assigned to String, so
                // that adapter has to produce a String.
                final String travelID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                // readInt returns a boxed value; assigning it to int unboxes it, so a null here
                // fails with NullPointerException before construction.
                final int employeeID = reader.readInt(FIELDS[2]);
                // The LONG adapter's output is assigned to Long, so it must produce a Long or
                // null.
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
                // Argument order here must match the constructor's parameter order. Long runs of
                // neighbours share a type, such as the Doubles from origDestLat to distance, so a
                // swap would compile and place values in the wrong fields.
                return new GetTaskByClientIdQuery.Travel(typename, travelID, employeeID, startTime, endTime, origDestLat,
                        origDestLon, origPolyline, srcLat, srcLon, destLat, destLon, polyline, origDestAddress,
                        srcAddress, destAddress, origTravelTime, travelTime, origDistance, distance);
            }
        }
    }

    /**
     * One entry of a custom field's selectedFieldValues list: two optional strings plus the
     * required __typename.
     */
    public static class SelectedFieldValue {
        /**
         * Only __typename is non-null. The mapper and the marshaller address these three entries
         * by index.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
                ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.<Condition>emptyList()),
                ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.<Condition>emptyList())
        };

        /**
         * Required and checked in the constructor, so equals and hashCode use it without a null
         * test.
         */
        final String typename;

        final String fieldValue;

        final String fieldValue2;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public SelectedFieldValue(String typename, String fieldValue, String fieldValue2) {
            // The only check in this constructor; both value strings may be null.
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

        /**
         * Writes the three strings in FIELDS order, nulls included, mirroring
         * SelectedFieldValueMapper.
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

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SelectedFieldValue) {
                SelectedFieldValue that = (SelectedFieldValue) o;
                // typename is compared directly because the constructor rules out null, while the
                // two optional values use the null-safe pattern.
                return this.typename.equals(that.typename)
                        && (this.fieldValue == null ? that.fieldValue == null : this.fieldValue.equals(that.fieldValue))
                        && (this.fieldValue2 == null ? that.fieldValue2 == null : this.fieldValue2.equals(that.fieldValue2));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same lazy multiply-XOR hash: h starts as 1 × 1000003, and each of the three
            // fields is XORed in, with a multiply before the next and null contributing 0.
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
                // Computed once; the three fields are final strings, so the cached text cannot go
                // stale.
                cachedToString = "SelectedFieldValue{"
                        + "__typename=" + typename + ", "
                        + "fieldValue=" + fieldValue + ", "
                        + "fieldValue2=" + fieldValue2
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Stateless; CustomFieldsComplexMapper holds one instance and calls it for every list
         * element.
         */
        public static final class SelectedFieldValueMapper implements ResponseFieldMapper<GetTaskByClientIdQuery.SelectedFieldValue> {
            @Override
            public GetTaskByClientIdQuery.SelectedFieldValue map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String fieldValue = reader.readString(FIELDS[1]);
                final String fieldValue2 = reader.readString(FIELDS[2]);
                return new GetTaskByClientIdQuery.SelectedFieldValue(__typename, fieldValue, fieldValue2);
            }
        }
    }

    /**
     * One custom field value on a task, identified by fieldID, with up to three string values, a
     * list of integer selections and a list of SelectedFieldValue objects. typename and fieldID
     * are required; everything else may be null.
     */
    public static class CustomFieldsComplex {
        /**
         * The two list entries sit at indices 5 and 6. selectedOptions holds scalars and
         * selectedFieldValues holds objects, so the marshaller and the mapper use different item
         * writers and readers for them.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("fieldID", "fieldID", null, false, DataType.ID, Collections.<Condition>emptyList()),
                ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.<Condition>emptyList()),
                ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.<Condition>emptyList()),
                ResponseField.forString("fieldValue3", "fieldValue3", null, true, Collections.<Condition>emptyList()),
                ResponseField.forList("selectedOptions", "selectedOptions", null, true, Collections.<Condition>emptyList()),
                ResponseField.forList("selectedFieldValues", "selectedFieldValues", null, true, Collections.<Condition>emptyList())
        };

        /**
         * Required __typename, checked in the constructor and compared without a null test.
         */
        final String typename;

        final String fieldID;

        final String fieldValue;

        final String fieldValue2;

        final String fieldValue3;

        /**
         * Integers read one per array element; the list is null when the response omits the field
         * or sends null.
         */
        final List<Integer> selectedOptions;

        /**
         * Decoded by SelectedFieldValueMapper, one object per array element.
         */
        final List<GetTaskByClientIdQuery.SelectedFieldValue> selectedFieldValues;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public CustomFieldsComplex(String typename, String fieldID, String fieldValue,
                                   String fieldValue2, String fieldValue3, List<Integer> selectedOptions,
                                   List<GetTaskByClientIdQuery.SelectedFieldValue> selectedFieldValues) {
            // Two required values. A null fieldID throws here, including when the mapper read a
            // null from the response.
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

        /**
         * Writes the five scalars first, then the two lists, in FIELDS order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], fieldID);
                    writer.writeString(FIELDS[2], fieldValue);
                    writer.writeString(FIELDS[3], fieldValue2);
                    writer.writeString(FIELDS[4], fieldValue3);
                    // Scalar list: each Integer element is written as a plain JSON number through
                    // writeInt.
                    writer.writeList(FIELDS[5], selectedOptions, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Integer selectedOption : (List<Integer>) list) {
                                listItemWriter.writeInt(selectedOption);
                            }
                        }
                    });
                    // Object list: each element supplies its own marshaller, which produces a
                    // nested object carrying its __typename.
                    writer.writeList(FIELDS[6], selectedFieldValues, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            for (GetTaskByClientIdQuery.SelectedFieldValue selectedFieldValue : (List<GetTaskByClientIdQuery.SelectedFieldValue>) list) {
                                listItemWriter.writeObject(selectedFieldValue.marshaller());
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
                // List equality is order-sensitive, so the same selected options in another order
                // are not equal. SelectedFieldValue elements compare through their own equals.
                return this.typename.equals(that.typename)
                        && this.fieldID.equals(that.fieldID)
                        && (this.fieldValue == null
                        ? that.fieldValue == null : this.fieldValue.equals(that.fieldValue))
                        && (this.fieldValue2 == null
                        ? that.fieldValue2 == null : this.fieldValue2.equals(that.fieldValue2))
                        && (this.fieldValue3 == null
                        ? that.fieldValue3 == null : this.fieldValue3.equals(that.fieldValue3))
                        && (this.selectedOptions == null
                        ? that.selectedOptions == null : this.selectedOptions.equals(that.selectedOptions))
                        && (this.selectedFieldValues == null
                        ? that.selectedFieldValues == null : this.selectedFieldValues.equals(that.selectedFieldValues));
            }
            return false;
        }

        public List<GetTaskByClientIdQuery.SelectedFieldValue> selectedFieldValues() {
            return this.selectedFieldValues;
        }

        public List<Integer> selectedOptions() {
            return this.selectedOptions;
        }

        @Override
        public int hashCode() {
            // Lazy hash over all seven fields in equals order. The two lists contribute
            // List.hashCode, which in turn uses each element's hashCode, cached inside each
            // SelectedFieldValue.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fieldID.hashCode();
                h *= 1000003;
                h ^= (this.fieldValue == null) ? 0 : this.fieldValue.hashCode();
                h *= 1000003;
                h ^= (this.fieldValue2 == null) ? 0 : this.fieldValue2.hashCode();
                h *= 1000003;
                h ^= (this.fieldValue3 == null) ? 0 : this.fieldValue3.hashCode();
                h *= 1000003;
                h ^= (this.selectedOptions == null) ? 0 : this.selectedOptions.hashCode();
                h *= 1000003;
                h ^= (this.selectedFieldValues == null) ? 0 : this.selectedFieldValues.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "CustomFieldsComplex{"
                        + "__typename=" + this.typename + ", "
                        + "fieldID=" + this.fieldID + ", "
                        + "fieldValue=" + this.fieldValue + ", "
                        + "fieldValue2=" + this.fieldValue2 + ", "
                        + "fieldValue3=" + this.fieldValue3 + ", "
                        + "selectedOptions=" + this.selectedOptions + ", "
                        + "selectedFieldValues=" + this.selectedFieldValues
                        + "}";
            }
            return this.cachedToString;
        }

        public static final class CustomFieldsComplexMapper implements ResponseFieldMapper<GetTaskByClientIdQuery.CustomFieldsComplex> {
            /**
             * A single shared child mapper, reused for each element of selectedFieldValues.
             */
            final GetTaskByClientIdQuery.SelectedFieldValue.SelectedFieldValueMapper selectedFieldValueMapper = new GetTaskByClientIdQuery.SelectedFieldValue.SelectedFieldValueMapper();

            @Override
            public GetTaskByClientIdQuery.CustomFieldsComplex map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // ID custom scalar read whose result is assigned to String.
                final String fieldID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String fieldValue = reader.readString(FIELDS[2]);
                final String fieldValue2 = reader.readString(FIELDS[3]);
                final String fieldValue3 = reader.readString(FIELDS[4]);
                // Reads each array element as an int; the outer list is null when the field is
                // absent or null.
                final List<Integer> selectedOptions = reader.readList(FIELDS[5], new ResponseReader.ListReader<Integer>() {
                    @Override
                    public Integer read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readInt();
                    }
                });
                // Each element is an object, so it is opened with readObject and decoded by the
                // shared SelectedFieldValueMapper.
                final List<GetTaskByClientIdQuery.SelectedFieldValue> selectedFieldValues = reader.readList(FIELDS[6], new ResponseReader.ListReader<GetTaskByClientIdQuery.SelectedFieldValue>() {
                    @Override
                    public GetTaskByClientIdQuery.SelectedFieldValue read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GetTaskByClientIdQuery.SelectedFieldValue>() {
                            @Override
                            public GetTaskByClientIdQuery.SelectedFieldValue read(ResponseReader reader) {
                                return selectedFieldValueMapper.map(reader);
                            }
                        });
                    }
                });
                // The constructor enforces the non-null typename and fieldID only after all reads
                // have completed.
                return new GetTaskByClientIdQuery.CustomFieldsComplex(__typename, fieldID, fieldValue, fieldValue2,
                        fieldValue3, selectedOptions, selectedFieldValues);
            }
        }
    }

    /**
     * Reference to a photo attached to a task, carrying only its required photoID and __typename.
     */
    public static class Photo2 {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("photoID", "photoID", null, false, DataType.ID, Collections.<Condition>emptyList())
        };

        final String typename;

        final String photoID;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Both fields are required, so every Photo2 holds non-null values and equals and hashCode
         * need no null handling.
         */
        public Photo2(String typename, String photoID) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.photoID = Utils.checkNotNull(photoID, "photoID == null");
        }

        /**
         * Writes __typename, then photoID through the ID adapter, the same two indices PhotoMapper
         * reads.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], photoID);
                }
            };
        }

        public String photoID() {
            return this.photoID;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Photo2) {
                // Both fields are non-null by construction, so equals is called on each directly.
                Photo2 that = (Photo2) o;
                return this.typename.equals(that.typename)
                        && this.photoID.equals(that.photoID);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Two-step hash: ((1000003 ^ typename hash) × 1000003) ^ photoID hash, with int
            // overflow wrapping.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= photoID.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Log output reads Photo{__typename=..., photoID=...}.
                cachedToString = "Photo{"
                        + "__typename=" + typename + ", "
                        + "photoID=" + photoID
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Stateless; TaskMapper holds one instance and shares it across all photos of all the
         * tasks it maps.
         */
        public static final class PhotoMapper implements ResponseFieldMapper<GetTaskByClientIdQuery.Photo2> {
            @Override
            public GetTaskByClientIdQuery.Photo2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String photoID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new GetTaskByClientIdQuery.Photo2(typename, photoID);
            }
        }
    }

    /**
     * Reference to a completed form attached to a task, made up of the required __typename and
     * completedFormID.
     */
    public static class Formsv2 {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("completedFormID", "completedFormID", null, false, DataType.ID, Collections.<Condition>emptyList())
        };

        final String typename;

        final String completedFormID;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Both values are required, so a null from either the caller or the mapper throws
         * NullPointerException.
         */
        public Formsv2(String typename, String completedFormID) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.completedFormID = Utils.checkNotNull(completedFormID, "completedFormID == null");
        }

        public String completedFormID() {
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
            // The non-null fields are compared directly, and only another Formsv2 can be equal.
            if (o instanceof Formsv2) {
                Formsv2 that = (Formsv2) o;
                return this.typename.equals(that.typename)
                        && this.completedFormID.equals(that.completedFormID);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same two-step hash as Photo2, with completedFormID in place of photoID. A Photo2 and
            // a Formsv2 with matching strings therefore hash alike, while equals still tells them
            // apart by type.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= completedFormID.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Formsv2{"
                        + "__typename=" + typename + ", "
                        + "completedFormID=" + completedFormID
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Reads __typename and the ID-typed completedFormID, then lets the constructor check both.
         */
        public static final class Formsv2Mapper implements ResponseFieldMapper<GetTaskByClientIdQuery.Formsv2> {
            @Override
            public GetTaskByClientIdQuery.Formsv2 map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String completedFormID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new GetTaskByClientIdQuery.Formsv2(__typename, completedFormID);
            }
        }
    }

    /**
     * A single optional object linked to a task and identified by customEntityID; unlike the other
     * children of Task2, it is not a list.
     */
    public static class CustomEntity {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("customEntityID", "customEntityID", null, false, DataType.ID, Collections.<Condition>emptyList())
        };

        final String typename;

        final String customEntityID;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Both values are required, and each check throws NullPointerException with its own
         * message.
         */
        public CustomEntity(String typename, String customEntityID) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.customEntityID = Utils.checkNotNull(customEntityID, "customEntityID == null");
        }

        public String customEntityID() {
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
            // Uses the fully qualified nested name, which is the same check as a plain instanceof
            // CustomEntity.
            if (o instanceof GetTaskByClientIdQuery.CustomEntity) {
                GetTaskByClientIdQuery.CustomEntity that = (GetTaskByClientIdQuery.CustomEntity) o;
                return this.typename.equals(that.typename)
                        && this.customEntityID.equals(that.customEntityID);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same two-field hash scheme as Photo2 and Formsv2.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= customEntityID.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "CustomEntity{"
                        + "__typename=" + typename + ", "
                        + "customEntityID=" + customEntityID
                        + "}";
            }
            return cachedToString;
        }

        /**
         * TaskMapper calls this through readObject to build the nested customEntity object.
         */
        public static final class CustomEntityMapper implements ResponseFieldMapper<GetTaskByClientIdQuery.CustomEntity> {
            @Override
            public GetTaskByClientIdQuery.CustomEntity map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String customEntityID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new GetTaskByClientIdQuery.CustomEntity(__typename, customEntityID);
            }
        }
    }

    /**
     * One task in the result list: 23 scalar values followed by one nested object and four nested
     * lists. TaskMapper builds it from a response object, and marshaller() writes it back. Both
     * walk FIELDS by index from 0 to 27, so that array, the constructor parameters, the mapper
     * reads and the marshaller writes must all keep the same order.
     */
    public static class Task2 {
        /**
         * The non-null entries are __typename, taskID, employeeID, date and timestamp. The
         * constructor enforces all of them except employeeID, which is a primitive and fails on
         * unboxing instead. belraRaVisitID uses the ID adapter, but clientID is a plain string.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("taskID", "taskID", null, false, DataType.ID, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("belraRaVisitID", "belraRaVisitID", null, true, DataType.ID, Collections.<Condition>emptyList()),
                ResponseField.forString("clientID", "clientID", null, true, Collections.<Condition>emptyList()),
                ResponseField.forInt("employeeID", "employeeID", null, false, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("date", "date", null, false, DataType.DATE, Collections.<Condition>emptyList()),
                ResponseField.forInt("adminAssigned", "adminAssigned", null, true, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("checkinTime", "checkinTime", null, true, DataType.LONG, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("checkoutTime", "checkoutTime", null, true, DataType.LONG, Collections.<Condition>emptyList()),
                ResponseField.forDouble("lat", "lat", null, true, Collections.<Condition>emptyList()),
                ResponseField.forDouble("lon", "lon", null, true, Collections.<Condition>emptyList()),
                ResponseField.forDouble("finishLat", "finishLat", null, true, Collections.<Condition>emptyList()),
                ResponseField.forDouble("finishLon", "finishLon", null, true, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("exitTime", "exitTime", null, true, DataType.LONG, Collections.<Condition>emptyList()),
                ResponseField.forString("taskDescription", "taskDescription", null, true, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("startTime", "startTime", null, true, DataType.LONG, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("endTime", "endTime", null, true, DataType.LONG, Collections.<Condition>emptyList()),
                ResponseField.forString("address", "address", null, true, Collections.<Condition>emptyList()),
                ResponseField.forInt("otp", "otp", null, true, Collections.<Condition>emptyList()),
                ResponseField.forInt("otpVerified", "otpVerified", null, true, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("timestamp", "timestamp", null, false, DataType.LONG, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, true, DataType.LONG, Collections.<Condition>emptyList()),
                ResponseField.forCustomType("createdTs", "createdTs", null, true, DataType.LONG, Collections.<Condition>emptyList()),
                ResponseField.forObject("customEntity", "customEntity", null, true, Collections.<Condition>emptyList()),
                ResponseField.forList("formsv2", "formsv2", null, true, Collections.<Condition>emptyList()),
                ResponseField.forList("photos", "photos", null, true, Collections.<Condition>emptyList()),
                ResponseField.forList("customFieldsComplex", "customFieldsComplex", null, true, Collections.<Condition>emptyList()),
                ResponseField.forList("travels", "travels", null, true, Collections.<Condition>emptyList())
        };

        /**
         * Required __typename, checked in the constructor and written first by the marshaller.
         */
        final String typename;

        final String taskID;

        final String belraRaVisitID;

        final String clientID;

        final int employeeID;

        /**
         * Typed Object because the DATE adapter decides its class. equals and hashCode call
         * date.equals and date.hashCode directly, so whatever the adapter returns must implement
         * both by value for task comparison to work.
         */
        final Object date;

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
         * Required Long; equals and hashCode dereference it without a null check and rely on the
         * constructor's check.
         */
        final Long timestamp;

        final Long lastModifiedTs;

        final Long createdTs;

        /**
         * A single optional object, null when the response has none; the marshaller then writes a
         * null object.
         */
        final GetTaskByClientIdQuery.CustomEntity customEntity;

        /**
         * Each of the four child lists is optional and may be null. They are stored as given, so
         * the cached hash and text assume they are not changed afterwards.
         */
        final List<GetTaskByClientIdQuery.Formsv2> formsv2;

        final List<GetTaskByClientIdQuery.Photo2> photos;

        final List<GetTaskByClientIdQuery.CustomFieldsComplex> customFieldsComplex;

        final List<GetTaskByClientIdQuery.Travel> travels;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public Task2(String typename, String taskID, String belraRaVisitID, String clientID, int employeeID,
                     Object date, Integer adminAssigned, Long checkinTime, Long checkoutTime, Double lat,
                     Double lon, Double finishLat, Double finishLon, Long exitTime, String taskDescription,
                     Long startTime, Long endTime, String address, Integer otp, Integer otpVerified,
                     Long timestamp, Long lastModifiedTs, Long createdTs, GetTaskByClientIdQuery.CustomEntity customEntity,
                     List<GetTaskByClientIdQuery.Formsv2> formsv2, List<GetTaskByClientIdQuery.Photo2> photos,
                     List<GetTaskByClientIdQuery.CustomFieldsComplex> customFieldsComplex, List<GetTaskByClientIdQuery.Travel> travels) {
            // Four checks cover typename, taskID, date and timestamp. Everything else is stored as
            // passed, including null lists and a null customEntity.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.taskID = Utils.checkNotNull(taskID, "taskID == null");
            this.belraRaVisitID = belraRaVisitID;
            this.clientID = clientID;
            this.employeeID = employeeID;
            this.date = Utils.checkNotNull(date, "date == null");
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
            this.customEntity = customEntity;
            this.formsv2 = formsv2;
            this.photos = photos;
            this.customFieldsComplex = customFieldsComplex;
            this.travels = travels;
        }

        public String address() {
            return this.address;
        }

        public Integer adminAssigned() {
            return this.adminAssigned;
        }

        public String belraRaVisitID() {
            return this.belraRaVisitID;
        }

        public Long checkinTime() {
            return this.checkinTime;
        }

        public Long checkoutTime() {
            return this.checkoutTime;
        }

        public String clientID() {
            return this.clientID;
        }

        public Long createdTs() {
            return this.createdTs;
        }

        public GetTaskByClientIdQuery.CustomEntity customEntity() {
            return this.customEntity;
        }

        public List<GetTaskByClientIdQuery.CustomFieldsComplex> customFieldsComplex() {
            return this.customFieldsComplex;
        }

        public Object date() {
            return this.date;
        }

        public Long endTime() {
            return this.endTime;
        }

        public Long exitTime() {
            return this.exitTime;
        }

        public Double finishLat() {
            return this.finishLat;
        }

        public Double finishLon() {
            return this.finishLon;
        }

        public List<GetTaskByClientIdQuery.Formsv2> formsv2() {
            return this.formsv2;
        }

        public Long lastModifiedTs() {
            return this.lastModifiedTs;
        }

        public Double lat() {
            return this.lat;
        }

        public Double lon() {
            return this.lon;
        }

        /**
         * Writes all 28 fields in FIELDS order. Custom scalars go through their adapters, the
         * optional object becomes a nested object or null, and each list is written element by
         * element with the element's own marshaller. This one call therefore emits the whole tree
         * below a task.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], taskID);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], belraRaVisitID);
                    writer.writeString(FIELDS[3], clientID);
                    // employeeID is boxed into the writer call and can never be null here.
                    writer.writeInt(FIELDS[4], employeeID);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], date);
                    // adminAssigned, otp and otpVerified are boxed Integers that may be null, and
                    // they are passed on as they are.
                    writer.writeInt(FIELDS[6], adminAssigned);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], checkinTime);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], checkoutTime);
                    writer.writeDouble(FIELDS[9], lat);
                    writer.writeDouble(FIELDS[10], lon);
                    writer.writeDouble(FIELDS[11], finishLat);
                    writer.writeDouble(FIELDS[12], finishLon);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[13], exitTime);
                    writer.writeString(FIELDS[14], taskDescription);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[15], startTime);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[16], endTime);
                    writer.writeString(FIELDS[17], address);
                    writer.writeInt(FIELDS[18], otp);
                    writer.writeInt(FIELDS[19], otpVerified);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[20], timestamp);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[21], lastModifiedTs);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[22], createdTs);
                    // customEntity is optional, so its marshaller is requested only when the
                    // object exists; calling marshaller() on null would throw.
                    writer.writeObject(FIELDS[23], customEntity != null ? customEntity.marshaller() : null);
                    // Each list writer casts the raw list back to its element type and delegates
                    // to the element's marshaller, and the writer calls it with the list given as
                    // the second argument.
                    writer.writeList(FIELDS[24], formsv2, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            for (GetTaskByClientIdQuery.Formsv2 formsv2 : (List<GetTaskByClientIdQuery.Formsv2>) list) {
                                listItemWriter.writeObject(formsv2.marshaller());
                            }
                        }
                    });
                    writer.writeList(FIELDS[25], photos, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            for (GetTaskByClientIdQuery.Photo2 photo : (List<GetTaskByClientIdQuery.Photo2>) list) {
                                listItemWriter.writeObject(photo.marshaller());
                            }
                        }
                    });
                    writer.writeList(FIELDS[26], customFieldsComplex, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            for (GetTaskByClientIdQuery.CustomFieldsComplex customFieldsComplex : (List<GetTaskByClientIdQuery.CustomFieldsComplex>) list) {
                                listItemWriter.writeObject(customFieldsComplex.marshaller());
                            }
                        }
                    });
                    writer.writeList(FIELDS[27], travels, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            for (GetTaskByClientIdQuery.Travel travel : (List<GetTaskByClientIdQuery.Travel>) list) {
                                listItemWriter.writeObject(travel.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public Integer otp() {
            return this.otp;
        }

        public Integer otpVerified() {
            return this.otpVerified;
        }

        public String taskDescription() {
            return this.taskDescription;
        }

        public String taskID() {
            return this.taskID;
        }

        public Long startTime() {
            return this.startTime;
        }

        public List<GetTaskByClientIdQuery.Photo2> photos() {
            return this.photos;
        }

        public List<GetTaskByClientIdQuery.Travel> travels() {
            return this.travels;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Task2) {
                Task2 that = (Task2) o;
                // Compares all 28 fields in FIELDS order. typename, taskID, date and timestamp are
                // dereferenced directly because the constructor guarantees them, employeeID uses
                // ==, and every other field uses the null-safe pattern. Child objects and lists
                // compare through their own equals, so two tasks are equal only when their whole
                // nested trees match, list order included.
                return this.typename.equals(that.typename)
                        && this.taskID.equals(that.taskID)
                        && (this.belraRaVisitID == null
                        ? that.belraRaVisitID == null
                        : this.belraRaVisitID.equals(that.belraRaVisitID))
                        && (this.clientID == null
                        ? that.clientID == null
                        : this.clientID.equals(that.clientID))
                        && this.employeeID == that.employeeID
                        && this.date.equals(that.date)
                        && (this.adminAssigned == null
                        ? that.adminAssigned == null : this.adminAssigned.equals(that.adminAssigned))
                        && (this.checkinTime == null
                        ? that.checkinTime == null : this.checkinTime.equals(that.checkinTime))
                        && (this.checkoutTime == null
                        ? that.checkoutTime == null : this.checkoutTime.equals(that.checkoutTime))
                        && (this.lat == null ? that.lat == null : this.lat.equals(that.lat))
                        && (this.lon == null ? that.lon == null : this.lon.equals(that.lon))
                        && (this.finishLat == null
                        ? that.finishLat == null : this.finishLat.equals(that.finishLat))
                        && (this.finishLon == null
                        ? that.finishLon == null : this.finishLon.equals(that.finishLon))
                        && (this.exitTime == null
                        ? that.exitTime == null : this.exitTime.equals(that.exitTime))
                        && (this.taskDescription == null
                        ? that.taskDescription == null
                        : this.taskDescription.equals(that.taskDescription))
                        && (this.startTime == null
                        ? that.startTime == null : this.startTime.equals(that.startTime))
                        && (this.endTime == null
                        ? that.endTime == null : this.endTime.equals(that.endTime))
                        && (this.address == null
                        ? that.address == null : this.address.equals(that.address))
                        && (this.otp == null ? that.otp == null : this.otp.equals(that.otp))
                        && (this.otpVerified == null
                        ? that.otpVerified == null : this.otpVerified.equals(that.otpVerified))
                        && this.timestamp.equals(that.timestamp)
                        && (this.lastModifiedTs == null
                        ? that.lastModifiedTs == null
                        : this.lastModifiedTs.equals(that.lastModifiedTs))
                        && (this.createdTs == null
                        ? that.createdTs == null : this.createdTs.equals(that.createdTs))
                        && (this.customEntity == null
                        ? that.customEntity == null : this.customEntity.equals(that.customEntity))
                        && (this.formsv2 == null
                        ? that.formsv2 == null : this.formsv2.equals(that.formsv2))
                        && (this.photos == null
                        ? that.photos == null : this.photos.equals(that.photos))
                        && (this.customFieldsComplex == null
                        ? that.customFieldsComplex == null
                        : this.customFieldsComplex.equals(that.customFieldsComplex))
                        && (this.travels == null
                        ? that.travels == null : this.travels.equals(that.travels));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Lazy hash across the same 28 fields. Nested objects and lists contribute their own
            // hashes, and each child object caches its hash after the first call.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.taskID.hashCode();
                h *= 1000003;
                h ^= (this.belraRaVisitID == null) ? 0 : this.belraRaVisitID.hashCode();
                h *= 1000003;
                h ^= (this.clientID == null) ? 0 : this.clientID.hashCode();
                h *= 1000003;
                // The primitive employeeID is XORed in as its raw value.
                h ^= this.employeeID;
                h *= 1000003;
                // date and timestamp are hashed without a null check, matching their constructor
                // checks.
                h ^= this.date.hashCode();
                h *= 1000003;
                h ^= (this.adminAssigned == null) ? 0 : this.adminAssigned.hashCode();
                h *= 1000003;
                h ^= (this.checkinTime == null) ? 0 : this.checkinTime.hashCode();
                h *= 1000003;
                h ^= (this.checkoutTime == null) ? 0 : this.checkoutTime.hashCode();
                h *= 1000003;
                h ^= (this.lat == null) ? 0 : this.lat.hashCode();
                h *= 1000003;
                h ^= (this.lon == null) ? 0 : this.lon.hashCode();
                h *= 1000003;
                h ^= (this.finishLat == null) ? 0 : this.finishLat.hashCode();
                h *= 1000003;
                h ^= (this.finishLon == null) ? 0 : this.finishLon.hashCode();
                h *= 1000003;
                h ^= (this.exitTime == null) ? 0 : this.exitTime.hashCode();
                h *= 1000003;
                h ^= (this.taskDescription == null) ? 0 : this.taskDescription.hashCode();
                h *= 1000003;
                h ^= (this.startTime == null) ? 0 : this.startTime.hashCode();
                h *= 1000003;
                h ^= (this.endTime == null) ? 0 : this.endTime.hashCode();
                h *= 1000003;
                h ^= (this.address == null) ? 0 : this.address.hashCode();
                h *= 1000003;
                h ^= (this.otp == null) ? 0 : this.otp.hashCode();
                h *= 1000003;
                h ^= (this.otpVerified == null) ? 0 : this.otpVerified.hashCode();
                h *= 1000003;
                h ^= this.timestamp.hashCode();
                h *= 1000003;
                h ^= (this.lastModifiedTs == null) ? 0 : this.lastModifiedTs.hashCode();
                h *= 1000003;
                h ^= (this.createdTs == null) ? 0 : this.createdTs.hashCode();
                h *= 1000003;
                h ^= (this.customEntity == null) ? 0 : this.customEntity.hashCode();
                h *= 1000003;
                h ^= (this.formsv2 == null) ? 0 : this.formsv2.hashCode();
                h *= 1000003;
                h ^= (this.photos == null) ? 0 : this.photos.hashCode();
                h *= 1000003;
                h ^= (this.customFieldsComplex == null) ? 0 : this.customFieldsComplex.hashCode();
                h *= 1000003;
                h ^= (this.travels == null) ? 0 : this.travels.hashCode();
                // The hash is written before the flag, so a thread that reads the flag as true
                // sees the finished value.
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                // Cached on the first call. The prefix is the response field name
                // Get_tasks_by_clientID, and every nested child is rendered through its own cached
                // toString, so the first call on a large task can build a long string.
                this.cachedToString = "Get_tasks_by_clientID{"
                        + "__typename=" + this.typename + ", "
                        + "taskID=" + this.taskID + ", "
                        + "belraRaVisitID=" + this.belraRaVisitID + ", "
                        + "clientID=" + this.clientID + ", "
                        + "employeeID=" + this.employeeID + ", "
                        + "date=" + this.date + ", "
                        + "adminAssigned=" + this.adminAssigned + ", "
                        + "checkinTime=" + this.checkinTime + ", "
                        + "checkoutTime=" + this.checkoutTime + ", "
                        + "lat=" + this.lat + ", "
                        + "lon=" + this.lon + ", "
                        + "finishLat=" + this.finishLat + ", "
                        + "finishLon=" + this.finishLon + ", "
                        + "exitTime=" + this.exitTime + ", "
                        + "taskDescription=" + this.taskDescription + ", "
                        + "startTime=" + this.startTime + ", "
                        + "endTime=" + this.endTime + ", "
                        + "address=" + this.address + ", "
                        + "otp=" + this.otp + ", "
                        + "otpVerified=" + this.otpVerified + ", "
                        + "timestamp=" + this.timestamp + ", "
                        + "lastModifiedTs=" + this.lastModifiedTs + ", "
                        + "createdTs=" + this.createdTs + ", "
                        + "customEntity=" + this.customEntity + ", "
                        + "formsv2=" + this.formsv2 + ", "
                        + "photos=" + this.photos + ", "
                        + "customFieldsComplex=" + this.customFieldsComplex + ", "
                        + "travels=" + this.travels
                        + "}";
            }
            return this.cachedToString;
        }

        /**
         * Decodes one task object. It owns one instance of each child mapper, created along with
         * the TaskMapper and reused for every task and every list element it reads.
         */
        public static final class TaskMapper implements ResponseFieldMapper<GetTaskByClientIdQuery.Task2> {
            /**
             * Used once per task, because customEntity is a single object rather than a list.
             */
            final GetTaskByClientIdQuery.CustomEntity.CustomEntityMapper customEntityMapper = new GetTaskByClientIdQuery.CustomEntity.CustomEntityMapper();

            final GetTaskByClientIdQuery.Formsv2.Formsv2Mapper formsv2Mapper = new GetTaskByClientIdQuery.Formsv2.Formsv2Mapper();

            final GetTaskByClientIdQuery.Photo2.PhotoMapper photoMapper = new GetTaskByClientIdQuery.Photo2.PhotoMapper();

            final GetTaskByClientIdQuery.CustomFieldsComplex.CustomFieldsComplexMapper customFieldsComplexMapper = new GetTaskByClientIdQuery.CustomFieldsComplex.CustomFieldsComplexMapper();

            final GetTaskByClientIdQuery.Travel.TravelMapper travelMapper = new GetTaskByClientIdQuery.Travel.TravelMapper();

            @Override
            public GetTaskByClientIdQuery.Task2 map(ResponseReader reader) {
                // Reads proceed in FIELDS order. Only after every field is read does the
                // constructor apply its non-null checks, so a missing taskID, date or timestamp
                // surfaces there as NullPointerException with the field's message.
                final String __typename = reader.readString(FIELDS[0]);
                final String taskID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String belraRaVisitID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                final String clientID = reader.readString(FIELDS[3]);
                final int employeeID = reader.readInt(FIELDS[4]);
                // DATE adapter output is kept as Object, matching the field's type, and no cast to
                // a specific date class happens here.
                final Object date = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
                // Optional int, kept boxed so that a null survives.
                final Integer adminAssigned = reader.readInt(FIELDS[6]);
                final Long checkinTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
                final Long checkoutTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
                final Double lat = reader.readDouble(FIELDS[9]);
                final Double lon = reader.readDouble(FIELDS[10]);
                final Double finishLat = reader.readDouble(FIELDS[11]);
                final Double finishLon = reader.readDouble(FIELDS[12]);
                final Long exitTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[13]);
                final String taskDescription = reader.readString(FIELDS[14]);
                final Long startTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
                final Long endTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[16]);
                final String address = reader.readString(FIELDS[17]);
                final Integer otp = reader.readInt(FIELDS[18]);
                final Integer otpVerified = reader.readInt(FIELDS[19]);
                // timestamp is required; a null read here is passed on and rejected by the
                // constructor.
                final Long timestamp = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[20]);
                final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[21]);
                final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[22]);
                // readObject hands the nested object to CustomEntityMapper, and the result is null
                // when the response has no customEntity.
                final GetTaskByClientIdQuery.CustomEntity customEntity = reader.readObject(FIELDS[23], new ResponseReader.ObjectReader<GetTaskByClientIdQuery.CustomEntity>() {
                    @Override
                    public GetTaskByClientIdQuery.CustomEntity read(ResponseReader reader) {
                        return customEntityMapper.map(reader);
                    }
                });
                // The four list reads share a pattern: readList iterates the array, readObject
                // opens each element, and the matching shared child mapper decodes it.
                final List<GetTaskByClientIdQuery.Formsv2> formsv2 = reader.readList(FIELDS[24], new ResponseReader.ListReader<GetTaskByClientIdQuery.Formsv2>() {
                    @Override
                    public GetTaskByClientIdQuery.Formsv2 read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GetTaskByClientIdQuery.Formsv2>() {
                            @Override
                            public GetTaskByClientIdQuery.Formsv2 read(ResponseReader reader) {
                                return formsv2Mapper.map(reader);
                            }
                        });
                    }
                });
                final List<GetTaskByClientIdQuery.Photo2> photos = reader.readList(FIELDS[25], new ResponseReader.ListReader<GetTaskByClientIdQuery.Photo2>() {
                    @Override
                    public GetTaskByClientIdQuery.Photo2 read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GetTaskByClientIdQuery.Photo2>() {
                            @Override
                            public GetTaskByClientIdQuery.Photo2 read(ResponseReader reader) {
                                return photoMapper.map(reader);
                            }
                        });
                    }
                });
                final List<GetTaskByClientIdQuery.CustomFieldsComplex> customFieldsComplex = reader.readList(FIELDS[26], new ResponseReader.ListReader<GetTaskByClientIdQuery.CustomFieldsComplex>() {
                    @Override
                    public GetTaskByClientIdQuery.CustomFieldsComplex read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GetTaskByClientIdQuery.CustomFieldsComplex>() {
                            @Override
                            public GetTaskByClientIdQuery.CustomFieldsComplex read(ResponseReader reader) {
                                return customFieldsComplexMapper.map(reader);
                            }
                        });
                    }
                });
                // travels elements are decoded by TravelMapper, which throws NullPointerException
                // on an element whose employeeID is null. That exception propagates out of this
                // map call, so the whole task fails to map.
                final List<GetTaskByClientIdQuery.Travel> travels = reader.readList(FIELDS[27], new ResponseReader.ListReader<GetTaskByClientIdQuery.Travel>() {
                    @Override
                    public GetTaskByClientIdQuery.Travel read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GetTaskByClientIdQuery.Travel>() {
                            @Override
                            public GetTaskByClientIdQuery.Travel read(ResponseReader reader) {
                                return travelMapper.map(reader);
                            }
                        });
                    }
                });
                // Argument order must match the Task2 constructor. Many neighbours share a type,
                // such as the runs of Long and Double values, so misordered arguments would
                // compile and swap values without any error.
                return new GetTaskByClientIdQuery.Task2(__typename, taskID, belraRaVisitID, clientID, employeeID, date,
                        adminAssigned, checkinTime, checkoutTime, lat, lon, finishLat, finishLon, exitTime,
                        taskDescription, startTime, endTime, address, otp, otpVerified, timestamp, lastModifiedTs,
                        createdTs, customEntity, formsv2, photos, customFieldsComplex, travels);
            }
        }
    }
}
