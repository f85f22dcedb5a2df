/*
 * Builds one GraphQL mutation for the Apollo runtime. The mutation sends a change timestamp and an
 * optional list of task records, and reads back deleted ids plus the task records the server
 * inserted or updated. A caller makes an instance through Builder or the constructor. Variables
 * then feeds both valueMap() and the streaming marshaller that composeRequestBody uses alongside
 * OPERATION_DOCUMENT. On the way back, parse hands the bytes to SimpleOperationResponseParser with
 * this operation, and a fresh Data.DataMapper reads each FIELDS array in index order, delegating
 * nested objects to the child mappers it holds. Each response type mirrors its mapper with a
 * marshaller over the same FIELDS indexes, and every type below Data rejects a null __typename in
 * its constructor and caches toString and hashCode after the first call.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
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
import app.field.DataType;
import app.field.TaskRecord;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Data is both the parsed type and the wrapped type, so wrapData has nothing to convert. Variables
 * is the only per-instance state, and it is fixed at construction.
 */
public final class SyncTasksMutation implements Mutation<SyncTasksMutation.Data, SyncTasksMutation.Data, SyncTasksMutation.Variables>{
    /**
     * The GraphQL argument incomingTasks is bound to the variable $outgoingTasks, so the request
     * carries the list under the name outgoingTasks while the server field receives it as
     * incomingTasks; Data.FIELDS records the same binding. Every selected object asks for
     * __typename, which is why each response type's FIELDS array starts with it. The variable
     * types here ($lastModified non-null Long, $outgoingTasks nullable list) match the checks in
     * the constructor and the defined-flag logic in Variables. minify runs once at class load, and
     * queryDocument hands back that same string.
     */
    public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify("mutation syncTasks($lastModified: Long!, $outgoingTasks: [TaskInput]) {\n"
            + "  sync_tasks(lastModified:$lastModified, incomingTasks:$outgoingTasks) {\n"
            + "    __typename\n"
            + "    deletedIds\n"
            + "    insertedOrUpdated {\n"
            + "      __typename\n"
            + "      taskID\n"
            + "      belraRaVisitID\n"
            + "      clientID\n"
            + "      date\n"
            + "      endDate\n"
            + "      adminAssigned\n"
            + "      checkinTime\n"
            + "      checkoutTime\n"
            + "      lat\n"
            + "      lon\n"
            + "      finishLat\n"
            + "      finishLon\n"
            + "      exitTime\n"
            + "      taskDescription\n"
            + "      startTime\n"
            + "      endTime\n"
            + "      address\n"
            + "      otp\n"
            + "      otpVerified\n"
            + "      timestamp\n"
            + "      lastModifiedTs\n"
            + "      createdTs\n"
            + "      holdOrRescheduleComment\n"
            + "      holdOrReschedule\n"
            + "      customEntity {\n"
            + "        __typename\n"
            + "        customEntityID\n"
            + "      }\n"
            + "      forms {\n"
            + "        __typename\n"
            + "        completedFormID\n"
            + "      }\n"
            + "      photos {\n"
            + "        __typename\n"
            + "        photoID\n"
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
            + "          fieldValue3\n"
            + "        }\n"
            + "      }\n"
            + "      travels {\n"
            + "        __typename\n"
            + "        travelID\n"
            + "        employeeID\n"
            + "        startTime\n"
            + "        endTime\n"
            + "        origDestLat\n"
            + "        origDestLon\n"
            + "        origPolyline\n"
            + "        srcLat\n"
            + "        srcLon\n"
            + "        destLat\n"
            + "        destLon\n"
            + "        polyline\n"
            + "        origDestAddress\n"
            + "        srcAddress\n"
            + "        destAddress\n"
            + "        origTravelTime\n"
            + "        travelTime\n"
            + "        origDistance\n"
            + "        distance\n"
            + "      }\n"
            + "    }\n"
            + "  }\n"
            + "}");

    /**
     * This is a single shared instance, and name() returns it for every mutation.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            // Matches the name declared after the mutation keyword in OPERATION_DOCUMENT, so the
            // two must change together.
            return "syncTasks";
        }
    };

    /**
     * Built once in the constructor and returned unchanged by variables(), so an instance sends
     * the same values on every request.
     */
    private final Variables variables;

    public SyncTasksMutation(final Long lastModified,
                             final Input<List<TaskRecord>> outgoingTasks) {
        // lastModified is declared non-null in the document, so a null is rejected here before any
        // Variables exist. outgoingTasks must be a non-null wrapper even when the list is absent
        // or null; Input.absent() covers the case where nothing is sent.
        Utils.checkNotNull(lastModified, "lastModified == null");
        Utils.checkNotNull(outgoingTasks, "outgoingTasks == null");
        variables = new Variables(lastModified, outgoingTasks);
    }

    // operation id
    @Override public String operationId() {
        // A fixed string that is returned for every instance, whatever the variables hold. Nothing
        // here computes it from OPERATION_DOCUMENT at run time, so changing the document text
        // leaves this value unchanged.
        return "de29dcc31f8656cf1553123e323ab0980ea7f730110a92e22897be2a72aab1dd";
    }

    // operation name
    @Override public OperationName name() {
        return OPERATION_NAME;
    }

    // query document
    @Override public String queryDocument() {
        return OPERATION_DOCUMENT;
    }

    // wraps the parsed data
    @Override public SyncTasksMutation.Data wrapData(SyncTasksMutation.Data data) {
        // Identity, because the response data type and the wrapped type are both Data; the parsed
        // object comes back exactly as the mapper built it.
        return data;
    }

    // operation variables
    @Override public SyncTasksMutation.Variables variables() {
        return variables;
    }

    // response mapper
    @Override public ResponseFieldMapper<SyncTasksMutation.Data> responseFieldMapper() {
        // Returns a new DataMapper on each call. Its constructor chain builds a SyncTasksMapper,
        // which builds an InsertedOrUpdatedMapper, which builds the custom entity, form, photo,
        // custom field and travel mappers; CustomFieldsComplexMapper adds a
        // SelectedFieldValueMapper. None of them keeps per-response state.
        return new Data.DataMapper();
    }

    // request body
    @Override public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                  ScalarTypeAdapters scalarAdapters) {
        // All three overloads end in this composer call. Here the two flags pass through from the
        // caller unchanged, so the caller decides whether persisted-query data and the full
        // document text are put in the body.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarAdapters);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Fixes the flags to no automatic persisted query and document included, using the
        // caller's adapters, so this body always carries OPERATION_DOCUMENT as text.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        // Uses the same fixed flags as the overload above, but with ScalarTypeAdapters.DEFAULT in
        // place of caller-supplied adapters. The LONG variable is therefore written with whatever
        // DEFAULT provides for that type, and a caller with its own adapters needs the
        // one-argument overload.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<SyncTasksMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Every other parse overload funnels into this one. The parser receives this operation
        // itself, so the data part is mapped through responseFieldMapper() and the adapters given
        // here.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<SyncTasksMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Wraps the bytes in a new okio Buffer, which is itself a BufferedSource, so the
        // source-based overload can read them. For example, parse(bytes) goes to parse(bytes,
        // DEFAULT), then here, then to the two-argument source overload.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<SyncTasksMutation.Data> parse(BufferedSource source) throws IOException {
        // Uses default adapters, so custom scalars such as ID, LONG and DATE decode only as far as
        // DEFAULT handles them.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<SyncTasksMutation.Data> parse(ByteString byteString) throws IOException {
        // Chains through the ByteString and source overloads, both with
        // ScalarTypeAdapters.DEFAULT.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    public static Builder builder() {
        // Each call returns a fresh Builder with lastModified unset and outgoingTasks absent; only
        // lastModified has to be set before build().
        return new Builder();
    }

    /**
     * Variables hold the values sent with the request. They are exposed as a read-only map through
     * valueMap() and as a streaming writer through marshaller().
     */
    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps insertion order, so lastModified always comes before outgoingTasks
         * when the map is iterated. The field is transient, so it is left out of Java
         * serialization of Variables.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Non-null whenever Variables is created through SyncTasksMutation's constructor, which
         * checks it first. The marshaller writes it on every call, with no defined flag of its
         * own.
         */
        private final Long lastModified;

        /**
         * Holds a wrapper, not the list. Its defined flag separates leaving the variable out from
         * sending it, and when the flag is set the wrapped list may still be null.
         */
        private final Input<List<TaskRecord>> outgoingTasks;

        Variables(final Long lastModified, final Input<List<TaskRecord>> outgoingTasks) {
            this.lastModified = lastModified;
            this.outgoingTasks = outgoingTasks;
            // lastModified is put unconditionally and first, whatever the state of the wrapper.
            valueMap.put("lastModified", lastModified);
            // The outgoingTasks key is added only when the wrapper's defined flag is set. If the flag is
            // clear, the key is absent from the map rather than mapped to null. If the flag is set
            // while the wrapped list is null, the key is present with a null value.
            if (outgoingTasks.defined) {
                valueMap.put("outgoingTasks", outgoingTasks.value);
            }
        }

        // value map
        @Override public Map<String, Object> valueMap() {
            // Returns a read-only view over the map, so a put on the result throws
            // UnsupportedOperationException. The underlying map is filled only in the constructor.
            return Collections.unmodifiableMap(valueMap);
        }

        // marshaller
        @Override
        public InputFieldMarshaller marshaller() {
            // Returns a new marshaller on each call. It writes the same two variables as
            // valueMap(), in the same order and under the same defined-flag rule, but streams them
            // through the writer instead of building a map.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written as the LONG custom scalar, so the adapter the writer holds for
                    // DataType.LONG decides how the number appears in the body.
                    writer.writeCustom("lastModified", DataType.LONG, lastModified);
                    if (outgoingTasks.defined) {
                        // A set but null list is written as an explicit null. That differs from
                        // leaving the variable out, which is what happens when the defined flag is
                        // clear.
                        writer.writeList("outgoingTasks", outgoingTasks.value != null ? new InputFieldWriter.ListWriter() {
                            @Override
                            public void write(final InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                                // The raw List cast only satisfies the generic type and converts
                                // nothing. The loop keeps list order, with one element written per
                                // record.
                                for (TaskRecord $item : (List<TaskRecord>) (List) outgoingTasks.value) {
                                    // A null record becomes a null element in the written array
                                    // rather than being skipped, so the array has the same length
                                    // as the list. A non-null record writes itself as an object
                                    // through its own marshaller.
                                    listItemWriter.writeObject($item != null ? $item.marshaller() : null);
                                }
                            }
                        } : null);
                    }
                }
            };
        }
    }

    /**
     * Root of the parsed result. It holds one sync_tasks object, which is null when the response
     * carries null for that field.
     */
    public static class Data implements Operation.Data {
        /**
         * The single entry carries the argument map: lastModified is bound to the variable
         * lastModified, and incomingTasks to the variable outgoingTasks, as in OPERATION_DOCUMENT.
         * The true flag marks the field optional, which is why syncTasks may be null.
         * UnmodifiableMapBuilder sizes each map for its two entries.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("sync_tasks", "sync_tasks", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("lastModified", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "lastModified")
                                .build())
                        .put("incomingTasks", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "outgoingTasks")
                                .build())
                        .build(), true,
                        Collections.emptyList())
        };

        /**
         * May be null; equals and hashCode both treat null as a value of its own.
         */
        final SyncTasks syncTasks;

        /**
         * Built on the first toString call and then reused. Because the field is volatile, a
         * string stored by one thread is seen by the others.
         */
        private transient volatile String $toString;

        /**
         * Read only after $hashCodeMemoized is true, so its initial 0 is never returned as a real
         * hash.
         */
        private transient volatile int $hashCode;

        /**
         * The cache is marked filled by this flag, not by a zero check on $hashCode, so a hash
         * that happens to be 0 is still computed only once.
         */
        private transient volatile boolean $hashCodeMemoized;

        public Data(final SyncTasks syncTasks) {
            this.syncTasks = syncTasks;
        }

        public SyncTasks syncTasks() {
            return this.syncTasks;
        }

        // marshaller
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null syncTasks is written as a null object under sync_tasks rather than
                    // being left out.
                    writer.writeObject(FIELDS[0], syncTasks != null ? syncTasks.marshaller() : null);
                }
            };
        }

        @Override public String toString() {
            // Two threads can both see null and both build the string. The fields are final, so
            // they build equal strings and either one may be the one kept.
            if ($toString == null) {
                $toString = "Data{"
                        + "sync_tasks=" + syncTasks
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Null-aware, so two Data objects whose syncTasks are both null compare equal.
                return ((this.syncTasks == null) ? (that.syncTasks == null) : this.syncTasks.equals(that.syncTasks));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                // Worked case: with syncTasks null, h becomes 1 × 1000003 = 1000003, then 1000003
                // ^ 0 stays 1000003, so every Data with null syncTasks hashes to 1000003.
                int h = 1;
                h *= 1000003;
                h ^= (syncTasks == null) ? 0 : syncTasks.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper and reused for each map call; the mapper itself holds
             * nothing per response.
             */
            final SyncTasks.SyncTasksMapper syncTasksMapper = new SyncTasks.SyncTasksMapper();

            @Override
            public Data map(ResponseReader reader) {
                // Reads FIELDS[0] as an object and lets syncTasksMapper build its contents; when
                // the response holds null there, syncTasks stays null and Data is built with null.
                final SyncTasks syncTasks = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SyncTasks>() {
                    @Override
                    public SyncTasks read(ResponseReader reader) {
                        return syncTasksMapper.map(reader);
                    }
                });
                return new Data(syncTasks);
            }
        }
    }

    /**
     * Holds the result of sync_tasks: ids removed on the server and the records it inserted or
     * updated. Both lists are optional.
     */
    public static class SyncTasks {
        /**
         * Both the marshaller and SyncTasksMapper address these entries by index, 0 to 2, so
         * reordering the array changes what each index reads and writes. Only __typename is marked
         * required, through its false optional flag.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.emptyList()),
                ResponseField.forList("deletedIds", "deletedIds", null, true,
                        Collections.emptyList()),
                ResponseField.forList("insertedOrUpdated", "insertedOrUpdated", null, true,
                        Collections.emptyList())
        };

        final String typename;

        /**
         * Elements are ID scalars, held as String because the mapper casts each decoded item to
         * String.
         */
        final List<String> deletedIds;

        /**
         * Each element is built by InsertedOrUpdatedMapper and keeps the server's order.
         */
        final List<InsertedOrUpdated> insertedOrUpdated;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public SyncTasks(final String typename, final List<String> deletedIds,
                         final List<InsertedOrUpdated> insertedOrUpdated) {
            // __typename is the only required value; either list may be null, and the constructor
            // passes both through without copying them.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.deletedIds = deletedIds;
            this.insertedOrUpdated = insertedOrUpdated;
        }

        public List<String> deletedIds() {
            return this.deletedIds;
        }

        public List<InsertedOrUpdated> insertedOrUpdated() {
            return this.insertedOrUpdated;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Each id goes through the ID custom scalar, mirroring how SyncTasksMapper
                    // reads them, so one adapter serves both directions.
                    writer.writeList(FIELDS[1], deletedIds, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(final List items, final ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object $item : (List<Object>) items) {
                                listItemWriter.writeCustom(DataType.ID, $item);
                            }
                        }
                    });
                    writer.writeList(FIELDS[2], insertedOrUpdated, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(final List items, final ResponseWriter.ListItemWriter listItemWriter) {
                            for (InsertedOrUpdated $item : (List<InsertedOrUpdated>) items) {
                                // Each record writes itself through its own marshaller, in list
                                // order.
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                // Labels the output with the response name Sync_tasks, not the class name, which
                // matters to anyone searching logs for it.
                $toString = "Sync_tasks{"
                        + "__typename=" + typename + ", "
                        + "deletedIds=" + deletedIds + ", "
                        + "insertedOrUpdated=" + insertedOrUpdated
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SyncTasks) {
                SyncTasks that = (SyncTasks) o;
                // typename is compared without a null check because the constructor never lets it
                // be null; the two lists use the null-aware form.
                return this.typename.equals(that.typename)
                        && ((this.deletedIds == null) ? (that.deletedIds == null) : this.deletedIds.equals(that.deletedIds))
                        && ((this.insertedOrUpdated == null) ? (that.insertedOrUpdated == null) : this.insertedOrUpdated.equals(that.insertedOrUpdated));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                // Each step multiplies by 1000003 before xoring in the next field, so the same
                // values in a different field order give a different hash. A null list contributes
                // 0.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (deletedIds == null) ? 0 : deletedIds.hashCode();
                h *= 1000003;
                h ^= (insertedOrUpdated == null) ? 0 : insertedOrUpdated.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class SyncTasksMapper implements ResponseFieldMapper<SyncTasks> {
            /**
             * Created with the SyncTasksMapper and reused for every element of every
             * insertedOrUpdated list it reads.
             */
            final InsertedOrUpdated.InsertedOrUpdatedMapper insertedOrUpdatedMapper = new InsertedOrUpdated.InsertedOrUpdatedMapper();

            @Override
            public SyncTasks map(ResponseReader reader) {
                // Reads follow FIELDS order: __typename first, then deletedIds, then
                // insertedOrUpdated.
                final String __typename = reader.readString(FIELDS[0]);
                final List<String> deletedIds = reader.readList(FIELDS[1], new ResponseReader.ListReader<String>() {
                    @Override
                    public String read(final ResponseReader.ListItemReader listItemReader) {
                        // The cast to String holds only when the ID adapter in use yields a
                        // String; any other type fails here with ClassCastException.
                        return (String) listItemReader.readCustomType(DataType.ID);
                    }
                });
                final List<InsertedOrUpdated> insertedOrUpdated = reader
                        .readList(FIELDS[2], new ResponseReader.ListReader<InsertedOrUpdated>() {
                            @Override
                            public InsertedOrUpdated read(final ResponseReader.ListItemReader listItemReader) {
                                // The list reader calls this once per element, and each element is
                                // read as an object through the shared insertedOrUpdatedMapper.
                                InsertedOrUpdated itemEntity = listItemReader.readObject(new ResponseReader.ObjectReader<InsertedOrUpdated>() {
                                    @Override
                                    public InsertedOrUpdated read(ResponseReader reader) {
                                        return insertedOrUpdatedMapper.map(reader);
                                    }
                                });
                                return itemEntity;
                            }
                        });
                // A null __typename from the reader is rejected by the constructor's check, so a
                // response without it fails here rather than producing a partial SyncTasks.
                return new SyncTasks(__typename,deletedIds,insertedOrUpdated);
            }
        }
    }

    /**
     * One task record from the server. It holds identity fields, dates and times, coordinates,
     * free-text fields, one optional nested object and four optional nested lists.
     */
    public static class InsertedOrUpdated {
        /**
         * Thirty entries, indexes 0 to 29, that the marshaller and mapper both read by position.
         * The custom-type entries are cast to ResponseField.CustomTypeField at their index, so
         * putting a forString, forInt or forDouble entry at one of those indexes would fail the
         * cast at run time. The entries marked required (optional false) are __typename, taskID,
         * date and timestamp, which are the same four the constructor checks.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.emptyList()),
                ResponseField.forCustomType("taskID", "taskID", null, false, DataType.ID,
                        Collections.emptyList()),
                ResponseField.forCustomType("belraRaVisitID", "belraRaVisitID", null, true, DataType.ID,
                        Collections.emptyList()),
                ResponseField.forString("clientID", "clientID", null, true,
                        Collections.emptyList()),
                ResponseField.forCustomType("date", "date", null, false, DataType.DATE,
                        Collections.emptyList()),
                ResponseField.forCustomType("endDate", "endDate", null, true, DataType.DATE,
                        Collections.emptyList()),
                ResponseField.forInt("adminAssigned", "adminAssigned", null, true,
                        Collections.emptyList()),
                ResponseField.forCustomType("checkinTime", "checkinTime", null, true, DataType.LONG,
                        Collections.emptyList()),
                ResponseField.forCustomType("checkoutTime", "checkoutTime", null, true, DataType.LONG,
                        Collections.emptyList()),
                ResponseField.forDouble("lat", "lat", null, true,
                        Collections.emptyList()),
                ResponseField.forDouble("lon", "lon", null, true,
                        Collections.emptyList()),
                ResponseField.forDouble("finishLat", "finishLat", null, true,
                        Collections.emptyList()),
                ResponseField.forDouble("finishLon", "finishLon", null, true,
                        Collections.emptyList()),
                ResponseField.forCustomType("exitTime", "exitTime", null, true, DataType.LONG,
                        Collections.emptyList()),
                ResponseField.forString("taskDescription", "taskDescription", null, true,
                        Collections.emptyList()),
                ResponseField.forCustomType("startTime", "startTime", null, true, DataType.LONG,
                        Collections.emptyList()),
                ResponseField.forCustomType("endTime", "endTime", null, true, DataType.LONG,
                        Collections.emptyList()),
                ResponseField.forString("address", "address", null, true,
                        Collections.emptyList()),
                ResponseField.forInt("otp", "otp", null, true,
                        Collections.emptyList()),
                ResponseField.forInt("otpVerified", "otpVerified", null, true,
                        Collections.emptyList()),
                ResponseField.forCustomType("timestamp", "timestamp", null, false, DataType.LONG,
                        Collections.emptyList()),
                ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, true, DataType.LONG,
                        Collections.emptyList()),
                ResponseField.forCustomType("createdTs", "createdTs", null, true, DataType.LONG,
                        Collections.emptyList()),
                ResponseField.forString("holdOrRescheduleComment", "holdOrRescheduleComment", null, true,
                        Collections.emptyList()),
                ResponseField.forInt("holdOrReschedule", "holdOrReschedule", null, true,
                        Collections.emptyList()),
                ResponseField.forObject("customEntity", "customEntity", null, true,
                        Collections.emptyList()),
                ResponseField.forList("forms", "forms", null, true,
                        Collections.emptyList()),
                ResponseField.forList("photos", "photos", null, true,
                        Collections.emptyList()),
                ResponseField.forList("customFieldsComplex", "customFieldsComplex", null, true,
                        Collections.emptyList()),
                ResponseField.forList("travels", "travels", null, true,
                        Collections.emptyList())
        };

        final String typename;

        /**
         * Required ID, decoded as String by the mapper's cast and compared without a null check in
         * equals.
         */
        final String taskID;

        final String belraRaVisitID;

        final String clientID;

        /**
         * date and endDate use the DATE scalar and are kept as Object, so their run-time type is
         * whatever the DATE adapter produces; equals and hashCode rely on that type's own equals
         * and hashCode.
         */
        final Object date;

        final Object endDate;

        final Integer adminAssigned;

        /**
         * The LONG custom scalar fields (checkinTime, checkoutTime, exitTime, startTime, endTime,
         * timestamp, lastModifiedTs, createdTs) are cast to Long by the mapper, which holds only
         * when the LONG adapter yields a Long.
         */
        final Long checkinTime;

        final Long checkoutTime;

        /**
         * The four coordinate fields are plain GraphQL floats, read with readDouble and not
         * through a custom adapter.
         */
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
         * Required LONG value: checked non-null in the constructor and hashed without a null
         * guard.
         */
        final Long timestamp;

        final Long lastModifiedTs;

        final Long createdTs;

        final String holdOrRescheduleComment;

        final Integer holdOrReschedule;

        final CustomEntity customEntity;

        final List<Form> forms;

        final List<Photo> photos;

        final List<CustomFieldsComplex> customFieldsComplex;

        final List<Travel> travels;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public InsertedOrUpdated(final String __typename,final String taskID,final String belraRaVisitID,final String clientID,
                                 final Object date,final Object endDate,final Integer adminAssigned,final Long checkinTime,final Long checkoutTime,
                                 final Double lat,final Double lon,final Double finishLat,final Double finishLon,final Long exitTime,
                                 final String taskDescription,final Long startTime,final Long endTime,final String address,
                                 final Integer otp,final Integer otpVerified,final Long timestamp,final Long lastModifiedTs,final Long createdTs,
                                 final String holdOrRescheduleComment,final Integer holdOrReschedule,final CustomEntity customEntity,
                                 final List<Form> forms,final List<Photo> photos,final List<CustomFieldsComplex> customFieldsComplex,final List<Travel> travels) {
            // The four required fields are checked in field order. The first null among them
            // throws NullPointerException with the message shown, and no instance is made.
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            this.taskID = Utils.checkNotNull(taskID, "taskID == null");
            this.belraRaVisitID = belraRaVisitID;
            this.clientID = clientID;
            this.date = Utils.checkNotNull(date, "date == null");
            this.endDate = endDate;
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
            this.holdOrRescheduleComment = holdOrRescheduleComment;
            this.holdOrReschedule = holdOrReschedule;
            this.customEntity = customEntity;
            this.forms = forms;
            this.photos = photos;
            this.customFieldsComplex = customFieldsComplex;
            this.travels = travels;
        }

        public String taskID() {
            return this.taskID;
        }

        public String belraRaVisitID() {
            return this.belraRaVisitID;
        }

        public String clientID() {
            return this.clientID;
        }

        public Object date() {
            // Returns whatever object the DATE adapter produced during mapping; no conversion
            // happens here.
            return this.date;
        }

        public Object endDate() {
            return this.endDate;
        }

        public Integer adminAssigned() {
            return this.adminAssigned;
        }

        public Long checkinTime() {
            return this.checkinTime;
        }

        public Long checkoutTime() {
            return this.checkoutTime;
        }

        public Double lat() {
            return this.lat;
        }

        public Double lon() {
            return this.lon;
        }

        public Double finishLat() {
            return this.finishLat;
        }

        public Double finishLon() {
            return this.finishLon;
        }

        public Long exitTime() {
            return this.exitTime;
        }

        public String taskDescription() {
            return this.taskDescription;
        }

        public Long startTime() {
            return this.startTime;
        }

        public Long endTime() {
            return this.endTime;
        }

        public String address() {
            return this.address;
        }

        public Integer otp() {
            return this.otp;
        }

        public Integer otpVerified() {
            return this.otpVerified;
        }

        public Long lastModifiedTs() {
            return this.lastModifiedTs;
        }

        public Long createdTs() {
            return this.createdTs;
        }

        public String holdOrRescheduleComment() {
            return this.holdOrRescheduleComment;
        }

        public Integer holdOrReschedule() {
            return this.holdOrReschedule;
        }

        public CustomEntity customEntity() {
            return this.customEntity;
        }

        public List<Form> forms() {
            return this.forms;
        }

        public List<Photo> photos() {
            return this.photos;
        }

        public List<CustomFieldsComplex> customFieldsComplex() {
            return this.customFieldsComplex;
        }

        public List<Travel> travels() {
            return this.travels;
        }

        /**
         * Writes all thirty fields in FIELDS order, each with the writer method that matches its
         * entry's kind: string, custom scalar, int, double, object or list.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Each custom-type write casts its entry, so the index and the entry kind must
                    // agree; the value goes through the adapter for that entry's DataType.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], taskID);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], belraRaVisitID);
                    writer.writeString(FIELDS[3], clientID);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], date);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], endDate);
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
                    writer.writeString(FIELDS[23], holdOrRescheduleComment);
                    writer.writeInt(FIELDS[24], holdOrReschedule);
                    // customEntity may be null, and is then written as a null object under its key
                    // rather than being left out.
                    writer.writeObject(FIELDS[25], customEntity != null ? customEntity.marshaller() : null);
                    // Each of the four lists is written with a writer that gives every element its
                    // own marshaller, keeping the list order.
                    writer.writeList(FIELDS[26], forms, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(final List items, final ResponseWriter.ListItemWriter listItemWriter) {
                            for (Form $item : (List<Form>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList(FIELDS[27], photos, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(final List items, final ResponseWriter.ListItemWriter listItemWriter) {
                            for (Photo $item : (List<Photo>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList(FIELDS[28], customFieldsComplex, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(final List items, final ResponseWriter.ListItemWriter listItemWriter) {
                            for (CustomFieldsComplex $item : (List<CustomFieldsComplex>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList(FIELDS[29], travels, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(final List items, final ResponseWriter.ListItemWriter listItemWriter) {
                            for (Travel $item : (List<Travel>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                // Built once. Nested objects and lists contribute their own toString output, and
                // each nested type caches that output too.
                $toString = "InsertedOrUpdated{"
                        + "__typename=" + typename + ", "
                        + "taskID=" + taskID + ", "
                        + "belraRaVisitID=" + belraRaVisitID + ", "
                        + "clientID=" + clientID + ", "
                        + "date=" + date + ", "
                        + "endDate=" + endDate + ", "
                        + "adminAssigned=" + adminAssigned + ", "
                        + "checkinTime=" + checkinTime + ", "
                        + "checkoutTime=" + checkoutTime + ", "
                        + "lat=" + lat + ", "
                        + "lon=" + lon + ", "
                        + "finishLat=" + finishLat + ", "
                        + "finishLon=" + finishLon + ", "
                        + "exitTime=" + exitTime + ", "
                        + "taskDescription=" + taskDescription + ", "
                        + "startTime=" + startTime + ", "
                        + "endTime=" + endTime + ", "
                        + "address=" + address + ", "
                        + "otp=" + otp + ", "
                        + "otpVerified=" + otpVerified + ", "
                        + "timestamp=" + timestamp + ", "
                        + "lastModifiedTs=" + lastModifiedTs + ", "
                        + "createdTs=" + createdTs + ", "
                        + "holdOrRescheduleComment=" + holdOrRescheduleComment + ", "
                        + "holdOrReschedule=" + holdOrReschedule + ", "
                        + "customEntity=" + customEntity + ", "
                        + "forms=" + forms + ", "
                        + "photos=" + photos + ", "
                        + "customFieldsComplex=" + customFieldsComplex + ", "
                        + "travels=" + travels
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof InsertedOrUpdated) {
                InsertedOrUpdated that = (InsertedOrUpdated) o;
                // The four required fields are compared without null checks, since the constructor
                // guarantees them; every other field treats two nulls as equal and one null as
                // unequal.
                return this.typename.equals(that.typename)
                        && this.taskID.equals(that.taskID)
                        && ((this.belraRaVisitID == null) ? (that.belraRaVisitID == null) : this.belraRaVisitID.equals(that.belraRaVisitID))
                        && ((this.clientID == null) ? (that.clientID == null) : this.clientID.equals(that.clientID))
                        && this.date.equals(that.date)
                        && ((this.endDate == null) ? (that.endDate == null) : this.endDate.equals(that.endDate))
                        && ((this.adminAssigned == null) ? (that.adminAssigned == null) : this.adminAssigned.equals(that.adminAssigned))
                        && ((this.checkinTime == null) ? (that.checkinTime == null) : this.checkinTime.equals(that.checkinTime))
                        && ((this.checkoutTime == null) ? (that.checkoutTime == null) : this.checkoutTime.equals(that.checkoutTime))
                        && ((this.lat == null) ? (that.lat == null) : this.lat.equals(that.lat))
                        && ((this.lon == null) ? (that.lon == null) : this.lon.equals(that.lon))
                        && ((this.finishLat == null) ? (that.finishLat == null) : this.finishLat.equals(that.finishLat))
                        && ((this.finishLon == null) ? (that.finishLon == null) : this.finishLon.equals(that.finishLon))
                        && ((this.exitTime == null) ? (that.exitTime == null) : this.exitTime.equals(that.exitTime))
                        && ((this.taskDescription == null) ? (that.taskDescription == null) : this.taskDescription.equals(that.taskDescription))
                        && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
                        && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
                        && ((this.address == null) ? (that.address == null) : this.address.equals(that.address))
                        && ((this.otp == null) ? (that.otp == null) : this.otp.equals(that.otp))
                        && ((this.otpVerified == null) ? (that.otpVerified == null) : this.otpVerified.equals(that.otpVerified))
                        && this.timestamp.equals(that.timestamp)
                        && ((this.lastModifiedTs == null) ? (that.lastModifiedTs == null) : this.lastModifiedTs.equals(that.lastModifiedTs))
                        && ((this.createdTs == null) ? (that.createdTs == null) : this.createdTs.equals(that.createdTs))
                        && ((this.holdOrRescheduleComment == null) ? (that.holdOrRescheduleComment == null) : this.holdOrRescheduleComment.equals(that.holdOrRescheduleComment))
                        && ((this.holdOrReschedule == null) ? (that.holdOrReschedule == null) : this.holdOrReschedule.equals(that.holdOrReschedule))
                        && ((this.customEntity == null) ? (that.customEntity == null) : this.customEntity.equals(that.customEntity))
                        && ((this.forms == null) ? (that.forms == null) : this.forms.equals(that.forms))
                        && ((this.photos == null) ? (that.photos == null) : this.photos.equals(that.photos))
                        && ((this.customFieldsComplex == null) ? (that.customFieldsComplex == null) : this.customFieldsComplex.equals(that.customFieldsComplex))
                        && ((this.travels == null) ? (that.travels == null) : this.travels.equals(that.travels));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                // Thirty multiply-and-xor rounds, one per field, in FIELDS order. Required fields
                // are hashed directly, and optional ones contribute 0 when null, so a record with
                // only the required fields set still mixes in 26 zero rounds.
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.taskID.hashCode();
                h *= 1000003;
                h ^= (belraRaVisitID == null) ? 0 : belraRaVisitID.hashCode();
                h *= 1000003;
                h ^= (clientID == null) ? 0 : clientID.hashCode();
                h *= 1000003;
                h ^= this.date.hashCode();
                h *= 1000003;
                h ^= (endDate == null) ? 0 : endDate.hashCode();
                h *= 1000003;
                h ^= (adminAssigned == null) ? 0 : adminAssigned.hashCode();
                h *= 1000003;
                h ^= (checkinTime == null) ? 0 : checkinTime.hashCode();
                h *= 1000003;
                h ^= (checkoutTime == null) ? 0 : checkoutTime.hashCode();
                h *= 1000003;
                h ^= (lat == null) ? 0 : lat.hashCode();
                h *= 1000003;
                h ^= (lon == null) ? 0 : lon.hashCode();
                h *= 1000003;
                h ^= (finishLat == null) ? 0 : finishLat.hashCode();
                h *= 1000003;
                h ^= (finishLon == null) ? 0 : finishLon.hashCode();
                h *= 1000003;
                h ^= (exitTime == null) ? 0 : exitTime.hashCode();
                h *= 1000003;
                h ^= (taskDescription == null) ? 0 : taskDescription.hashCode();
                h *= 1000003;
                h ^= (startTime == null) ? 0 : startTime.hashCode();
                h *= 1000003;
                h ^= (endTime == null) ? 0 : endTime.hashCode();
                h *= 1000003;
                h ^= (address == null) ? 0 : address.hashCode();
                h *= 1000003;
                h ^= (otp == null) ? 0 : otp.hashCode();
                h *= 1000003;
                h ^= (otpVerified == null) ? 0 : otpVerified.hashCode();
                h *= 1000003;
                h ^= this.timestamp.hashCode();
                h *= 1000003;
                h ^= (lastModifiedTs == null) ? 0 : lastModifiedTs.hashCode();
                h *= 1000003;
                h ^= (createdTs == null) ? 0 : createdTs.hashCode();
                h *= 1000003;
                h ^= (holdOrRescheduleComment == null) ? 0 : holdOrRescheduleComment.hashCode();
                h *= 1000003;
                h ^= (holdOrReschedule == null) ? 0 : holdOrReschedule.hashCode();
                h *= 1000003;
                h ^= (customEntity == null) ? 0 : customEntity.hashCode();
                h *= 1000003;
                h ^= (forms == null) ? 0 : forms.hashCode();
                h *= 1000003;
                h ^= (photos == null) ? 0 : photos.hashCode();
                h *= 1000003;
                h ^= (customFieldsComplex == null) ? 0 : customFieldsComplex.hashCode();
                h *= 1000003;
                h ^= (travels == null) ? 0 : travels.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one child mapper per nested type, created with this mapper and reused for every
         * record it maps.
         */
        public static final class InsertedOrUpdatedMapper implements ResponseFieldMapper<InsertedOrUpdated> {
            final CustomEntity.CustomEntityMapper customEntityMapper = new CustomEntity.CustomEntityMapper();

            final Form.FormMapper formMapper = new Form.FormMapper();

            final Photo.PhotoMapper photoMapper = new Photo.PhotoMapper();


            final CustomFieldsComplex.CustomFieldsComplexMapper customFieldsComplexMapper = new CustomFieldsComplex.CustomFieldsComplexMapper();

            final Travel.TravelMapper travelMapper = new Travel.TravelMapper();

            @Override
            public InsertedOrUpdated map(ResponseReader reader) {
                // Reads follow FIELDS order from index 0 to 29, one local per field, before
                // anything is constructed.
                final String __typename = reader.readString(FIELDS[0]);
                // ID values are cast to String and LONG values to Long, so these casts depend on
                // the scalar adapters passed to parse.
                final String taskID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String belraRaVisitID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                final String clientID = reader.readString(FIELDS[3]);
                // DATE values are kept as Object with no cast, so any type the DATE adapter yields
                // is accepted.
                final Object date = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
                final Object endDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
                final Integer adminAssigned = reader.readInt(FIELDS[6]);
                final Long checkinTime = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
                final Long checkoutTime = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
                final Double lat = reader.readDouble(FIELDS[9]);
                final Double lon = reader.readDouble(FIELDS[10]);
                final Double finishLat = reader.readDouble(FIELDS[11]);
                final Double finishLon = reader.readDouble(FIELDS[12]);
                final Long exitTime = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[13]);
                final String taskDescription = reader.readString(FIELDS[14]);
                final Long startTime = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
                final Long endTime = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[16]);
                final String address = reader.readString(FIELDS[17]);
                final Integer otp = reader.readInt(FIELDS[18]);
                final Integer otpVerified = reader.readInt(FIELDS[19]);
                final Long timestamp = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[20]);
                final Long lastModifiedTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[21]);
                final Long createdTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[22]);
                final String holdOrRescheduleComment = reader.readString(FIELDS[23]);
                final Integer holdOrReschedule = reader.readInt(FIELDS[24]);
                // A null customEntity in the response leaves this null; otherwise
                // customEntityMapper builds it from the nested reader.
                final CustomEntity customEntity = reader.readObject(FIELDS[25], new ResponseReader.ObjectReader<CustomEntity>() {
                    @Override
                    public CustomEntity read(ResponseReader reader) {
                        return customEntityMapper.map(reader);
                    }
                });
                // The four list reads work the same way: for each element, one object read through
                // the matching child mapper, with the elements kept in order.
                final List<Form> forms = reader.readList(FIELDS[26], new ResponseReader.ListReader<Form>() {
                    @Override
                    public Form read(final ResponseReader.ListItemReader listItemReader) {
                        Form itemEntity = listItemReader.readObject(new ResponseReader.ObjectReader<Form>() {
                            @Override
                            public Form read(ResponseReader reader) {
                                return formMapper.map(reader);
                            }
                        });
                        return itemEntity;
                    }
                });
                final List<Photo> photos = reader.readList(FIELDS[27], new ResponseReader.ListReader<Photo>() {
                    @Override
                    public Photo read(final ResponseReader.ListItemReader listItemReader) {
                        Photo itemEntity = listItemReader.readObject(new ResponseReader.ObjectReader<Photo>() {
                            @Override
                            public Photo read(ResponseReader reader) {
                                return photoMapper.map(reader);
                            }
                        });
                        return itemEntity;
                    }
                });
                final List<CustomFieldsComplex> customFieldsComplex = reader.readList(FIELDS[28], new ResponseReader.ListReader<CustomFieldsComplex>() {
                    @Override
                    public CustomFieldsComplex read(final ResponseReader.ListItemReader listItemReader) {
                        CustomFieldsComplex itemEntity = listItemReader.readObject(new ResponseReader.ObjectReader<CustomFieldsComplex>() {
                            @Override
                            public CustomFieldsComplex read(ResponseReader reader) {
                                return customFieldsComplexMapper.map(reader);
                            }
                        });
                        return itemEntity;
                    }
                });
                final List<Travel> travels = reader.readList(FIELDS[29], new ResponseReader.ListReader<Travel>() {
                    @Override
                    public Travel read(final ResponseReader.ListItemReader listItemReader) {
                        Travel itemEntity = listItemReader.readObject(new ResponseReader.ObjectReader<Travel>() {
                            @Override
                            public Travel read(ResponseReader reader) {
                                return travelMapper.map(reader);
                            }
                        });
                        return itemEntity;
                    }
                });
                // The argument order must match the constructor's parameter order exactly. Several
                // neighbours share a type (Long, Double, String, Integer), so swapping two of them
                // would compile and move values between fields without any error.
                return new InsertedOrUpdated(__typename,taskID,belraRaVisitID,clientID,
                        date,endDate,adminAssigned,checkinTime,checkoutTime,
                        lat,lon,finishLat,finishLon,exitTime,
                        taskDescription,startTime,endTime,address,
                        otp,otpVerified,timestamp,lastModifiedTs,
                        createdTs,holdOrRescheduleComment,holdOrReschedule,customEntity,
                        forms,photos,customFieldsComplex,travels);
            }
        }
    }

    /**
     * Nested reference holding only a required ID; both of its fields are checked non-null on
     * construction.
     */
    public static class CustomEntity {
        /**
         * Two entries, both marked required by their false optional flag; index 1 is the ID
         * custom-type entry.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.emptyList()),
                ResponseField.forCustomType("customEntityID", "customEntityID", null, false, DataType.ID,
                        Collections.emptyList())
        };

        final String typename;

        final String customEntityID;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public CustomEntity(final String __typename, final String customEntityID) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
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
                    // Written through the ID custom scalar, matching the String cast in
                    // CustomEntityMapper.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], customEntityID);
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "CustomEntity{"
                        + "__typename=" + typename + ", "
                        + "customEntityID=" + customEntityID
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CustomEntity) {
                CustomEntity that = (CustomEntity) o;
                // No null checks are needed, because the constructor guarantees both fields.
                return this.typename.equals(that.typename) && this.customEntityID.equals(that.customEntityID);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Starting from h = 1, the first round gives 1000003 ^ typename.hashCode(), which
                // is then multiplied by 1000003 before customEntityID is xored in.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= customEntityID.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class CustomEntityMapper implements ResponseFieldMapper<CustomEntity> {
            @Override
            public CustomEntity map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // A null or non-String ID fails either here at the cast or at the constructor's
                // check, so a CustomEntity is never built without an id.
                final String customEntityID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new CustomEntity(__typename, customEntityID);
            }
        }
    }

    /**
     * Same shape as CustomEntity, with completedFormID as its one required ID.
     */
    public static class Form {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.emptyList()),
                ResponseField.forCustomType("completedFormID", "completedFormID", null, false, DataType.ID,
                        Collections.emptyList())
        };

        final String typename;

        final String completedFormID;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Form(final String __typename, final String completedFormID) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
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
                    // The ID goes out through the same custom scalar that FormMapper reads it
                    // with.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], completedFormID);
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "Form{"
                        + "__typename=" + typename + ", "
                        + "completedFormID=" + completedFormID
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Form) {
                Form that = (Form) o;
                // Both fields are non-null by construction, so a plain equals chain is enough.
                return this.typename.equals(that.typename) && this.completedFormID.equals(that.completedFormID);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= completedFormID.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class FormMapper implements ResponseFieldMapper<Form> {
            @Override
            public Form map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The cast relies on the ID adapter yielding a String; the constructor then
                // rejects null.
                final String completedFormID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new Form(__typename, completedFormID);
            }
        }
    }

    /**
     * Same shape as Form, with photoID as its one required ID.
     */
    public static class Photo {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.emptyList()),
                ResponseField.forCustomType("photoID", "photoID", null, false, DataType.ID,
                        Collections.emptyList())
        };

        final String typename;

        final String photoID;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Photo(final String __typename, final String photoID) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            this.photoID = Utils.checkNotNull(photoID, "photoID == null");
        }

        public String photoID() {
            return this.photoID;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Written as the ID custom scalar, symmetric with PhotoMapper.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], photoID);
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "Photo{"
                        + "__typename=" + typename + ", "
                        + "photoID=" + photoID
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Photo) {
                Photo that = (Photo) o;
                // Equality needs both __typename and photoID to match; neither can be null.
                return this.typename.equals(that.typename) && this.photoID.equals(that.photoID);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= photoID.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class PhotoMapper implements ResponseFieldMapper<Photo> {
            @Override
            public Photo map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The String cast and the constructor check together mean a Photo always has a
                // non-null photoID.
                final String photoID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new Photo(__typename, photoID);
            }
        }
    }

    /**
     * One custom field value on a record: a required fieldID, up to three optional string values,
     * a list of selected option numbers and a list of selected value objects.
     */
    public static class CustomFieldsComplex {
        /**
         * Indexes 0 and 1 are required and the rest optional. FIELDS[1] is the only custom-type
         * entry and is cast as one in both the marshaller and the mapper.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.emptyList()),
                ResponseField.forCustomType("fieldID", "fieldID", null, false, DataType.ID,
                        Collections.emptyList()),
                ResponseField.forString("fieldValue", "fieldValue", null, true,
                        Collections.emptyList()),
                ResponseField.forString("fieldValue2", "fieldValue2", null, true,
                        Collections.emptyList()),
                ResponseField.forString("fieldValue3", "fieldValue3", null, true,
                        Collections.emptyList()),
                ResponseField.forList("selectedOptions", "selectedOptions", null, true,
                        Collections.emptyList()),
                ResponseField.forList("selectedFieldValues", "selectedFieldValues", null, true,
                        Collections.emptyList())
        };

        final String typename;

        final String fieldID;

        final String fieldValue;

        final String fieldValue2;

        final String fieldValue3;

        /**
         * Plain GraphQL ints, written with writeInt and read with readInt rather than through a
         * custom adapter.
         */
        final List<Integer> selectedOptions;

        final List<SelectedFieldValue> selectedFieldValues;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public CustomFieldsComplex(final String __typename, final String fieldID, final String fieldValue,
                                   final String fieldValue2, final String fieldValue3, final List<Integer> selectedOptions,
                                   final List<SelectedFieldValue> selectedFieldValues) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            // fieldID is the only required value besides __typename; the three strings and both
            // lists may be null.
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
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], fieldID);
                    writer.writeString(FIELDS[2], fieldValue);
                    writer.writeString(FIELDS[3], fieldValue2);
                    writer.writeString(FIELDS[4], fieldValue3);
                    writer.writeList(FIELDS[5], selectedOptions, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(final List items, final ResponseWriter.ListItemWriter listItemWriter) {
                            for (Integer $item : (List<Integer>) items) {
                                // One writeInt per element, in list order.
                                listItemWriter.writeInt($item);
                            }
                        }
                    });
                    writer.writeList(FIELDS[6], selectedFieldValues, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(final List items, final ResponseWriter.ListItemWriter listItemWriter) {
                            for (SelectedFieldValue $item : (List<SelectedFieldValue>) items) {
                                // Each selected value writes itself through its own marshaller.
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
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

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CustomFieldsComplex) {
                CustomFieldsComplex that = (CustomFieldsComplex) o;
                // Required fields are compared directly; the five optional ones use the null-aware
                // form.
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
            if (!$hashCodeMemoized) {
                // Seven rounds in FIELDS order; a null string or list contributes 0 at its step.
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

        public static final class CustomFieldsComplexMapper implements ResponseFieldMapper<CustomFieldsComplex> {

            /**
             * Created once per CustomFieldsComplexMapper and shared across every
             * selectedFieldValues list it reads.
             */
            final SelectedFieldValue.SelectedFieldValueMapper selectedFieldValueMapper = new SelectedFieldValue.SelectedFieldValueMapper();

            @Override
            public CustomFieldsComplex map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String fieldID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String fieldValue = reader.readString(FIELDS[2]);
                final String fieldValue2 = reader.readString(FIELDS[3]);
                final String fieldValue3 = reader.readString(FIELDS[4]);
                final List<Integer> selectedOptions = reader.readList(FIELDS[5], new ResponseReader.ListReader<Integer>() {
                    @Override
                    public Integer read(final ResponseReader.ListItemReader listItemReader) {
                        // Each element is read as a plain Int, in the order the response lists
                        // them.
                        return listItemReader.readInt();
                    }
                });
                final List<SelectedFieldValue> selectedFieldValues = reader.readList(FIELDS[6], new ResponseReader.ListReader<SelectedFieldValue>() {
                    @Override
                    public SelectedFieldValue read(final ResponseReader.ListItemReader listItemReader) {
                        // Each element becomes one object read through selectedFieldValueMapper.
                        SelectedFieldValue itemEntity = listItemReader.readObject(new ResponseReader.ObjectReader<SelectedFieldValue>() {
                            @Override
                            public SelectedFieldValue read(ResponseReader reader) {
                                return selectedFieldValueMapper.map(reader);
                            }
                        });
                        return itemEntity;
                    }
                });
                // Argument order follows the constructor, and the three adjacent String values are
                // easy to swap by mistake.
                return new CustomFieldsComplex(__typename, fieldID, fieldValue, fieldValue2, fieldValue3, selectedOptions, selectedFieldValues);
            }
        }
    }

    /**
     * Leaf object in which only __typename is required; the three value strings may each be null.
     */
    public static class SelectedFieldValue {
        /**
         * Four string entries; only index 0 is marked required, and none of them is a custom type.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.emptyList()),
                ResponseField.forString("fieldValue", "fieldValue", null, true,
                        Collections.emptyList()),
                ResponseField.forString("fieldValue2", "fieldValue2", null, true,
                        Collections.emptyList()),
                ResponseField.forString("fieldValue3", "fieldValue3", null, true,
                        Collections.emptyList())
        };

        final String typename;

        final String fieldValue;

        final String fieldValue2;

        final String fieldValue3;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public SelectedFieldValue(final String __typename, final String fieldValue, final String fieldValue2,
                                  final String fieldValue3) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fieldValue = fieldValue;
            this.fieldValue2 = fieldValue2;
            this.fieldValue3 = fieldValue3;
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
                    // All four values are written as plain strings, with nulls passed through to
                    // the writer.
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], fieldValue);
                    writer.writeString(FIELDS[2], fieldValue2);
                    writer.writeString(FIELDS[3], fieldValue3);
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "SelectedFieldValue{"
                        + "__typename=" + typename + ", "
                        + "fieldValue=" + fieldValue + ", "
                        + "fieldValue2=" + fieldValue2 + ", "
                        + "fieldValue3=" + fieldValue3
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
                // Only typename skips the null check; each value string treats two nulls as equal.
                return this.typename.equals(that.typename)
                        && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue))
                        && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2))
                        && ((this.fieldValue3 == null) ? (that.fieldValue3 == null) : this.fieldValue3.equals(that.fieldValue3));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Worked case with all three values null: h = 1000003 ^ t, where t is
                // typename.hashCode(), then three more rounds that each multiply by 1000003 and
                // xor in 0.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (fieldValue == null) ? 0 : fieldValue.hashCode();
                h *= 1000003;
                h ^= (fieldValue2 == null) ? 0 : fieldValue2.hashCode();
                h *= 1000003;
                h ^= (fieldValue3 == null) ? 0 : fieldValue3.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class SelectedFieldValueMapper implements ResponseFieldMapper<SelectedFieldValue> {
            @Override
            public SelectedFieldValue map(ResponseReader reader) {
                // Reads follow FIELDS order; only a null __typename causes the constructor to
                // throw.
                final String __typename = reader.readString(FIELDS[0]);
                final String fieldValue = reader.readString(FIELDS[1]);
                final String fieldValue2 = reader.readString(FIELDS[2]);
                final String fieldValue3 = reader.readString(FIELDS[3]);
                return new SelectedFieldValue(__typename, fieldValue, fieldValue2, fieldValue3);
            }
        }
    }

    /**
     * One travel leg on a record: a required id and employee number, plus optional times,
     * coordinates, polylines, addresses, durations and distances.
     */
    public static class Travel {
        /**
         * Twenty entries. Only __typename, travelID and employeeID are marked required, and only
         * FIELDS[1], FIELDS[3] and FIELDS[4] are custom types, which the marshaller and mapper
         * cast at those indexes.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.emptyList()),
                ResponseField.forCustomType("travelID", "travelID", null, false, DataType.ID,
                        Collections.emptyList()),
                ResponseField.forInt("employeeID", "employeeID", null, false,
                        Collections.emptyList()),
                ResponseField.forCustomType("startTime", "startTime", null, true, DataType.LONG,
                        Collections.emptyList()),
                ResponseField.forCustomType("endTime", "endTime", null, true, DataType.LONG,
                        Collections.emptyList()),
                ResponseField.forDouble("origDestLat", "origDestLat", null, true,
                        Collections.emptyList()),
                ResponseField.forDouble("origDestLon", "origDestLon", null, true,
                        Collections.emptyList()),
                ResponseField.forString("origPolyline", "origPolyline", null, true,
                        Collections.emptyList()),
                ResponseField.forDouble("srcLat", "srcLat", null, true,
                        Collections.emptyList()),
                ResponseField.forDouble("srcLon", "srcLon", null, true,
                        Collections.emptyList()),
                ResponseField.forDouble("destLat", "destLat", null, true,
                        Collections.emptyList()),
                ResponseField.forDouble("destLon", "destLon", null, true,
                        Collections.emptyList()),
                ResponseField.forString("polyline", "polyline", null, true,
                        Collections.emptyList()),
                ResponseField.forString("origDestAddress", "origDestAddress", null, true,
                        Collections.emptyList()),
                ResponseField.forString("srcAddress", "srcAddress", null, true,
                        Collections.emptyList()),
                ResponseField.forString("destAddress", "destAddress", null, true,
                        Collections.emptyList()),
                ResponseField.forDouble("origTravelTime", "origTravelTime", null, true,
                        Collections.emptyList()),
                ResponseField.forDouble("travelTime", "travelTime", null, true,
                        Collections.emptyList()),
                ResponseField.forDouble("origDistance", "origDistance", null, true,
                        Collections.emptyList()),
                ResponseField.forDouble("distance", "distance", null, true,
                        Collections.emptyList())
        };

        final String typename;

        final String travelID;

        /**
         * A primitive int, so a Travel always holds an employee number; equals compares it with ==
         * and hashCode mixes it in directly.
         */
        final int employeeID;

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

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Travel(final String __typename, final String travelID, final int employeeID, final Long startTime,
                      final Long endTime, final Double origDestLat, final Double origDestLon, final String origPolyline,
                      final Double srcLat, final Double srcLon, final Double destLat, final Double destLon,
                      final String polyline, final String origDestAddress, final String srcAddress,
                      final String destAddress, final Double origTravelTime, final Double travelTime,
                      final Double origDistance, final Double distance) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            this.travelID = Utils.checkNotNull(travelID, "travelID == null");
            // The primitive needs no null check; the two reference fields that are required are
            // checked just above.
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

        public String travelID() {
            return this.travelID;
        }

        public int employeeID() {
            return this.employeeID;
        }

        public Long startTime() {
            return this.startTime;
        }

        public Long endTime() {
            return this.endTime;
        }

        public Double origDestLat() {
            return this.origDestLat;
        }

        public Double origDestLon() {
            return this.origDestLon;
        }

        public String origPolyline() {
            return this.origPolyline;
        }

        public Double srcLat() {
            return this.srcLat;
        }

        public Double srcLon() {
            return this.srcLon;
        }

        public Double destLat() {
            return this.destLat;
        }

        public Double destLon() {
            return this.destLon;
        }

        public String polyline() {
            return this.polyline;
        }

        public String origDestAddress() {
            return this.origDestAddress;
        }

        public String srcAddress() {
            return this.srcAddress;
        }

        public String destAddress() {
            return this.destAddress;
        }

        public Double origTravelTime() {
            return this.origTravelTime;
        }

        public Double travelTime() {
            return this.travelTime;
        }

        public Double origDistance() {
            return this.origDistance;
        }

        public Double distance() {
            return this.distance;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], travelID);
                    // The int is boxed to Integer for writeInt.
                    writer.writeInt(FIELDS[2], employeeID);
                    // startTime and endTime are the only LONG scalars in Travel; the durations and
                    // distances further down are plain doubles.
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

        @Override public String toString() {
            if ($toString == null) {
                $toString = "Travel{"
                        + "__typename=" + typename + ", "
                        + "travelID=" + travelID + ", "
                        + "employeeID=" + employeeID + ", "
                        + "startTime=" + startTime + ", "
                        + "endTime=" + endTime + ", "
                        + "origDestLat=" + origDestLat + ", "
                        + "origDestLon=" + origDestLon + ", "
                        + "origPolyline=" + origPolyline + ", "
                        + "srcLat=" + srcLat + ", "
                        + "srcLon=" + srcLon + ", "
                        + "destLat=" + destLat + ", "
                        + "destLon=" + destLon + ", "
                        + "polyline=" + polyline + ", "
                        + "origDestAddress=" + origDestAddress + ", "
                        + "srcAddress=" + srcAddress + ", "
                        + "destAddress=" + destAddress + ", "
                        + "origTravelTime=" + origTravelTime + ", "
                        + "travelTime=" + travelTime + ", "
                        + "origDistance=" + origDistance + ", "
                        + "distance=" + distance
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Travel) {
                Travel that = (Travel) o;
                return this.typename.equals(that.typename)
                        && this.travelID.equals(that.travelID)
                        && this.employeeID == that.employeeID
                        && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
                        && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
                        && ((this.origDestLat == null) ? (that.origDestLat == null) : this.origDestLat.equals(that.origDestLat))
                        && ((this.origDestLon == null) ? (that.origDestLon == null) : this.origDestLon.equals(that.origDestLon))
                        && ((this.origPolyline == null) ? (that.origPolyline == null) : this.origPolyline.equals(that.origPolyline))
                        && ((this.srcLat == null) ? (that.srcLat == null) : this.srcLat.equals(that.srcLat))
                        && ((this.srcLon == null) ? (that.srcLon == null) : this.srcLon.equals(that.srcLon))
                        && ((this.destLat == null) ? (that.destLat == null) : this.destLat.equals(that.destLat))
                        && ((this.destLon == null) ? (that.destLon == null) : this.destLon.equals(that.destLon))
                        && ((this.polyline == null) ? (that.polyline == null) : this.polyline.equals(that.polyline))
                        && ((this.origDestAddress == null) ? (that.origDestAddress == null) : this.origDestAddress.equals(that.origDestAddress))
                        && ((this.srcAddress == null) ? (that.srcAddress == null) : this.srcAddress.equals(that.srcAddress))
                        && ((this.destAddress == null) ? (that.destAddress == null) : this.destAddress.equals(that.destAddress))
                        && ((this.origTravelTime == null) ? (that.origTravelTime == null) : this.origTravelTime.equals(that.origTravelTime))
                        && ((this.travelTime == null) ? (that.travelTime == null) : this.travelTime.equals(that.travelTime))
                        && ((this.origDistance == null) ? (that.origDistance == null) : this.origDistance.equals(that.origDistance))
                        && ((this.distance == null) ? (that.distance == null) : this.distance.equals(that.distance));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= travelID.hashCode();
                h *= 1000003;
                // The int is xored in as is; for example, employeeID 7 xors 7 into the running
                // hash after the multiply.
                h ^= employeeID;
                h *= 1000003;
                h ^= (startTime == null) ? 0 : startTime.hashCode();
                h *= 1000003;
                h ^= (endTime == null) ? 0 : endTime.hashCode();
                h *= 1000003;
                h ^= (origDestLat == null) ? 0 : origDestLat.hashCode();
                h *= 1000003;
                h ^= (origDestLon == null) ? 0 : origDestLon.hashCode();
                h *= 1000003;
                h ^= (origPolyline == null) ? 0 : origPolyline.hashCode();
                h *= 1000003;
                h ^= (srcLat == null) ? 0 : srcLat.hashCode();
                h *= 1000003;
                h ^= (srcLon == null) ? 0 : srcLon.hashCode();
                h *= 1000003;
                h ^= (destLat == null) ? 0 : destLat.hashCode();
                h *= 1000003;
                h ^= (destLon == null) ? 0 : destLon.hashCode();
                h *= 1000003;
                h ^= (polyline == null) ? 0 : polyline.hashCode();
                h *= 1000003;
                h ^= (origDestAddress == null) ? 0 : origDestAddress.hashCode();
                h *= 1000003;
                h ^= (srcAddress == null) ? 0 : srcAddress.hashCode();
                h *= 1000003;
                h ^= (destAddress == null) ? 0 : destAddress.hashCode();
                h *= 1000003;
                h ^= (origTravelTime == null) ? 0 : origTravelTime.hashCode();
                h *= 1000003;
                h ^= (travelTime == null) ? 0 : travelTime.hashCode();
                h *= 1000003;
                h ^= (origDistance == null) ? 0 : origDistance.hashCode();
                h *= 1000003;
                h ^= (distance == null) ? 0 : distance.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class TravelMapper implements ResponseFieldMapper<Travel> {
            @Override
            public Travel map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String travelID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                // readInt returns an Integer that is unboxed here, so a null from the reader would
                // throw NullPointerException on this line, before the constructor runs.
                final int employeeID = reader.readInt(FIELDS[2]);
                // startTime and endTime are cast to Long, so they rely on the LONG adapter
                // yielding a Long.
                final Long startTime = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
                final Long endTime = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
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
                // Twenty arguments in constructor order. Runs of Double and String values sit side
                // by side, so a swap would compile and misplace coordinates or addresses without
                // any error.
                return new Travel(__typename, travelID, employeeID, startTime, endTime,
                        origDestLat, origDestLon, origPolyline, srcLat, srcLon,
                        destLat, destLon, polyline, origDestAddress,
                        srcAddress, destAddress, origTravelTime, travelTime,
                        origDistance, distance);
            }
        }
    }

    /**
     * Accumulates parameters (that should be passed to the service when operation executed) as it's being built.
     */
    public static final class Builder {
        /**
         * Null until lastModified() is called; build() rejects that state.
         */
        private Long lastModified;

        /**
         * The default is the wrapper produced by Input.absent(). If outgoingTasks() is never called,
         * build() passes that wrapper unchanged, and the Variables constructor and marshaller add
         * or write outgoingTasks only when its defined flag is set.
         */
        private Input<List<TaskRecord>> outgoingTasks = Input.absent();

        Builder() {
        }

        public Builder lastModified(final Long lastModified) {
            // A null is accepted here, because the check only happens in build(); the last value
            // set wins.
            this.lastModified = lastModified;
            return this;
        }

        /**
         * A null list is passed through Input.fromNullable unchanged and then reaches the Variables
         * constructor inside that wrapper.
         */
        public Builder outgoingTasks(final List<TaskRecord> outgoingTasks) {
            // Input.fromNullable gives a defined wrapper even for null, so after this call the
            // variable is always sent, as an explicit null when the list is null. A later call
            // replaces the earlier wrapper.
            this.outgoingTasks = Input.fromNullable(outgoingTasks);
            return this;
        }

        /**
         * Builds an instance of {@link SyncTasksMutation} as specified by this builder.
         */
        public SyncTasksMutation build() {
            // Checked here as well as in the constructor, so a missing lastModified fails at
            // build() with the same message before any object is made.
            Utils.checkNotNull(lastModified, "lastModified == null");
            // outgoingTasks is never null at this point, since it starts as Input.absent() and
            // outgoingTasks() always stores a wrapper; this satisfies the constructor's own check.
            return new SyncTasksMutation(lastModified, outgoingTasks);
        }
    }
}
