/*
 * Defines one GraphQL mutation for the Apollo Android runtime. It sends a lastModified value and a
 * list of BelraRa2 inputs to sync_beat_plans, then turns the reply into immutable Java objects. On
 * the way out, the constructor or Builder fills Variables, whose marshaller writes both arguments
 * into the body built by OperationRequestBodyComposer. On the way in, every parse overload ends in
 * SimpleOperationResponseParser, which calls DataMapper, and each mapper hands nested objects and
 * list items to the mapper of the child class. Each response class keeps a static fields array
 * that its mapper and marshaller both index by position, and caches toString and hashCode after
 * first use.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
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
import app.field.ApprovalStatus;
import app.field.BelraRa2;
import app.field.DataType;
import app.field.VisitType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * This is the operation handle the Apollo client works with. Data is used both as the parsed data
 * type and as the wrapped result type, which is why wrapData can return its argument unchanged. An
 * instance holds only its Variables object, so one instance stands for one fixed set of argument
 * values.
 */
public final class SyncBeatPlansMutation implements Mutation<SyncBeatPlansMutation.Data, SyncBeatPlansMutation.Data, SyncBeatPlansMutation.Variables> {
    /**
     * The query text is minified once, when the class loads, and shared by all instances. Mappers
     * look values up by the names in their fields arrays, so a field added to this text stays
     * unread until a matching fields entry and a mapper read are added for it.
     */
    public static final String document = QueryDocumentMinifier.minify(
            "mutation SyncBeatPlans($lastModified: Long!, $incomingBeatPlans: [BelraRaInput!]!) {\n" +
                    "  sync_beat_plans(lastModified: $lastModified, incomingBeatPlans: $incomingBeatPlans) {\n" +
                    "    __typename\n" +
                    "    insertedOrUpdated {\n" +
                    "      __typename\n" +
                    "      belraRaID\n" +
                    "      belraRaMetaDataID\n" +
                    "      employeeID\n" +
                    "      beatID\n" +
                    "      date\n" +
                    "      status\n" +
                    "      authorizationInfo {\n" +
                    "        __typename\n" +
                    "        history {\n" +
                    "          __typename\n" +
                    "          comment\n" +
                    "          rejectReason\n" +
                    "          adminName\n" +
                    "          actionPerformed\n" +
                    "        }\n" +
                    "      }\n" +
                    "      belraRaVisitDetailsList {\n" +
                    "        __typename\n" +
                    "        belraRaVisitID\n" +
                    "        belraRaID\n" +
                    "        visitID\n" +
                    "        taskID\n" +
                    "        comment\n" +
                    "        sequence\n" +
                    "        visitCompletionDetails {\n" +
                    "          __typename\n" +
                    "          isCompleted\n" +
                    "        }\n" +
                    "      }\n" +
                    "      belraRaAdhocVisitDetailsList {\n" +
                    "        __typename\n" +
                    "        visitID\n" +
                    "        belraRaID\n" +
                    "        taskID\n" +
                    "        visitType\n" +
                    "        visitAddress\n" +
                    "        visitName\n" +
                    "        lat\n" +
                    "        lon\n" +
                    "        radius\n" +
                    "        clientID\n" +
                    "        startTime\n" +
                    "        endTime\n" +
                    "        taskType\n" +
                    "        sequence\n" +
                    "        createdTs\n" +
                    "        lastModifiedTs\n" +
                    "        visitCompletionDetails {\n" +
                    "          __typename\n" +
                    "          isCompleted\n" +
                    "        }\n" +
                    "      }\n" +
                    "      optimizedRoute\n" +
                    "      optimizedDistance\n" +
                    "      actualDistance\n" +
                    "      actualRoute\n" +
                    "      expectedVisitCount\n" +
                    "      actualVisitCount\n" +
                    "      didEmpOptimized\n" +
                    "      createdByAdminID\n" +
                    "      createdByEmpID\n" +
                    "      lastModifiedByEmpID\n" +
                    "      createdTs\n" +
                    "      lastModifiedTs\n" +
                    "    }\n" +
                    "    deletedIds\n" +
                    "  }\n" +
                    "}"
    );

    /**
     * A single anonymous object returns the operation name, and the same instance serves every
     * call to name().
     */
    public static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "SyncBeatPlans";
        }
    };

    /**
     * Set once in the constructor and never replaced, so variables() hands out the same object for
     * the life of this mutation.
     */
    private final SyncBeatPlansMutation.Variables variables;

    /**
     * Both arguments are required: a null for either fails in checkNotNull before Variables is
     * built, so a half-filled Variables is never created here. The list itself may still contain
     * null items, which the marshaller writes as null entries.
     */
    public SyncBeatPlansMutation(Long lastModified, List<BelraRa2> incomingBeatPlans) {
        Utils.checkNotNull(lastModified, "lastModified == null");
        Utils.checkNotNull(incomingBeatPlans, "incomingBeatPlans == null");
        // Variables keeps the references it is given. Marshalling happens later, when the body is
        // composed, so a list the caller changes after this point is written in its changed state.
        variables = new Variables(lastModified, incomingBeatPlans);
    }

    /**
     * An alternative to the constructor for callers that set the arguments one at a time. The null
     * checks then run in Builder.build.
     */
    public static SyncBeatPlansMutation.Builder builder() {
        return new SyncBeatPlansMutation.Builder();
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    @Override
    public String operationId() {
        // Returned unchanged on every call; nothing in this class derives it from document.
        return "aff04309bea98f4787638e23d498912b11ed78b63db79f839e97a095cc82c813";
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // The full-control overload: the caller chooses whether automatic persisted queries are
        // used, whether the query text goes into the body, and which scalar adapters encode custom
        // types such as the LONG lastModified.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Same as the three-argument form with persisted queries off and the query text included,
        // so the body always carries document.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        // As above, but with ScalarTypeAdapters.DEFAULT, so custom scalars are encoded only by the
        // default adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<SyncBeatPlansMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // All parse overloads end here. SimpleOperationResponseParser reads the JSON from source
        // and builds Data through responseFieldMapper(), which means DataMapper and the chain of
        // nested mappers below it.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<SyncBeatPlansMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Wraps the bytes in an okio Buffer, so the ByteString path shares the BufferedSource
        // implementation instead of parsing on its own.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<SyncBeatPlansMutation.Data> parse(BufferedSource source) throws IOException {
        // Fills in the default adapters, then takes the same route as the two-argument source
        // overload.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<SyncBeatPlansMutation.Data> parse(ByteString byteString) throws IOException {
        // Goes from ByteString to Buffer to the source overload, each step filling in a default.
        // All four overloads therefore parse the same way apart from the adapters passed.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ResponseFieldMapper<SyncBeatPlansMutation.Data> responseFieldMapper() {
        // Returns a new DataMapper on each call, and that mapper builds its own tree of child
        // mappers. A mapper keeps no per-response data, only references to its child mappers.
        return new SyncBeatPlansMutation.Data.DataMapper();
    }

    @Override
    public String queryDocument() {
        return document;
    }

    @Override
    public SyncBeatPlansMutation.Variables variables() {
        return variables;
    }

    @Override
    public Data wrapData(SyncBeatPlansMutation.Data data) {
        // Data is both the operation data type and the wrapped result type, so nothing needs
        // converting.
        return data;
    }

    /**
     * Holds the two mutation arguments. The same values are kept both as fields, which the writer
     * uses, and in valueMap, which valueMap() exposes.
     */
    public static final class Variables extends Operation.Variables {
        private final Long lastModified;
        private final List<BelraRa2> incomingBeatPlans;
        /**
         * LinkedHashMap keeps insertion order, so valueMap() lists lastModified before incomingBeatPlans.
         * It is transient, so it is not serialized with the object.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Package-private, so code outside the package gets a Variables only through the
         * mutation's constructor or Builder, and both reject null arguments first.
         */
        Variables(Long lastModified, List<BelraRa2> incomingBeatPlans) {
            this.lastModified = lastModified;
            this.incomingBeatPlans = incomingBeatPlans;
            valueMap.put("lastModified", lastModified);
            valueMap.put("incomingBeatPlans", incomingBeatPlans);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Writes lastModified first, then incomingBeatPlans. The names passed to the writer
            // must match the variable names declared in document, $lastModified and
            // $incomingBeatPlans.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // lastModified is a custom scalar, so its JSON form is decided by the adapter
                    // registered for DataType.LONG.
                    writer.writeCustom("lastModified", DataType.LONG, SyncBeatPlansMutation.Variables.this.lastModified);
                    // writeList takes a ListWriter callback, so the list items are written only
                    // when the writer calls it, at marshal time.
                    writer.writeList("incomingBeatPlans", new InputFieldWriter.ListWriter() {

                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            // Iterates in list order, so the plans are written in the order the
                            // caller supplied them. When built through the mutation's constructor
                            // or Builder, the list reference was already checked for null.
                            for (BelraRa2 $item : SyncBeatPlansMutation.Variables.this.incomingBeatPlans) {
                                // Each non-null BelraRa2 supplies its own marshaller for its input
                                // fields, and a null item is written as a null entry. For example,
                                // [a, null, b] gives a written array of three entries with a null
                                // in the middle.
                                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
                            }
                        }
                    });
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view: a put on the returned map throws
            // UnsupportedOperationException. The backing LinkedHashMap keeps its two entries.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * The root of the parsed response. It holds the single sync_beat_plans object, never changes
     * after construction and compares by value.
     */
    public static class Data implements Operation.Data {
        /**
         * Has one entry, sync_beat_plans. Each of its two arguments points at a variable by name
         * instead of carrying a literal value, so the values are resolved from this operation's
         * Variables when needed. The false flag marks the field as non-null, which matches the
         * null check in the constructor.
         */
        static final ResponseField[] fields = {
                ResponseField.forObject("sync_beat_plans", "sync_beat_plans",
                        new UnmodifiableMapBuilder(2)
                                .put("lastModified",
                                        new UnmodifiableMapBuilder(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "lastModified")
                                                .build()
                                )
                                .put("incomingBeatPlans",
                                        new UnmodifiableMapBuilder(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "incomingBeatPlans")
                                                .build()
                                )
                                .build(),
                        false,
                        Collections.emptyList()
                )
        };

        /**
         * Never null, because the constructor rejects null.
         */
        final SyncBeatPlansMutation.SyncBeatPlans syncBeatPlans;

        /**
         * The three cache fields are transient, so they are not serialized, and volatile, so a
         * write by one thread is seen by others. Two threads racing may both compute the same
         * value, which does no harm because the result is identical.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * The null message names the response field sync_beat_plans rather than the Java field, so
         * a failure points at the JSON key.
         */
        public Data(SyncBeatPlansMutation.SyncBeatPlans syncBeatPlans) {
            this.syncBeatPlans = Utils.checkNotNull(syncBeatPlans, "sync_beat_plans == null");
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // fields[0] gives the writer the response name and arguments of the entry, and
                    // the child's marshaller writes its contents. Together they rebuild the JSON
                    // shape the mapper read.
                    writer.writeObject(fields[0], syncBeatPlans.marshaller());
                }
            };
        }

        public SyncBeatPlansMutation.SyncBeatPlans getSyncBeatPlans() {
            return syncBeatPlans;
        }

        @Override
        public String toString() {
            // Built on the first call and reused afterwards. The cached text shows the fields as
            // they were at that first call.
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "sync_beat_plans=" + syncBeatPlans
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            // Checks identity first as a shortcut before comparing contents.
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // instanceof also accepts subclasses, since Data is not final. Equality then rests
                // only on the nested SyncBeatPlans.
                return this.syncBeatPlans.equals(that.syncBeatPlans);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Every class in this file uses the same hash pattern: start at 1, then for each
                // field multiply by 1000003 and XOR in that field's hash, with int overflow
                // wrapping silently. For Data, h becomes 1000003 and then 1000003 ^ s. If s were
                // 5, the result would be 1000006, because the low bits 011 XOR 101 give 110.
                int h = 1;
                h *= 1000003;
                h ^= syncBeatPlans.hashCode();
                cachedHashCode = h;
                // cachedHashCode is written before the volatile flag is set, so any thread that
                // reads hashCodeComputed as true also sees the stored hash. If the two lines were
                // swapped, a thread could return the initial 0.
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }


        /**
         * The entry point of the parse tree, reached through responseFieldMapper(). It reads the
         * one root object and delegates its contents.
         */
        public static final class DataMapper implements ResponseFieldMapper<SyncBeatPlansMutation.Data> {
            /**
             * Created once per DataMapper and reused on every map call; this works because the
             * mappers keep nothing between calls.
             */
            final SyncBeatPlansMutation.SyncBeatPlans.SyncBeatPlansMapper syncBeatPlansMapper = new SyncBeatPlansMutation.SyncBeatPlans.SyncBeatPlansMapper();

            @Override
            public SyncBeatPlansMutation.Data map(ResponseReader reader) {
                // readObject finds sync_beat_plans through fields[0] and gives the callback a
                // reader for that object's contents, so the child mapper deals only with its own
                // fields.
                final SyncBeatPlansMutation.SyncBeatPlans syncBeatPlans = reader.readObject(SyncBeatPlansMutation.Data.fields[0], new ResponseReader.ObjectReader<SyncBeatPlansMutation.SyncBeatPlans>() {

                    @Override
                    public SyncBeatPlansMutation.SyncBeatPlans read(ResponseReader reader) {
                        return syncBeatPlansMapper.map(reader);
                    }
                });
                // If readObject yields null, the constructor fails with "sync_beat_plans == null",
                // so a reply without this object never produces a Data.
                return new SyncBeatPlansMutation.Data(syncBeatPlans);
            }
        }
    }


    /**
     * The payload of sync_beat_plans: the records returned as inserted or updated, and the ids
     * reported as deleted. Both lists may be null; only __typename is required.
     */
    public static class SyncBeatPlans {
        /**
         * The index order here is the order in which the marshaller writes and the mapper reads.
         * The true flags on the two lists allow null, while __typename is required.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forList("insertedOrUpdated", "insertedOrUpdated", null, true, Collections.emptyList()),
                ResponseField.forList("deletedIds", "deletedIds", null, true, Collections.emptyList())
        };

        final String typename;

        final List<InsertedOrUpdated> insertedOrUpdated;

        final List<String> deletedIds;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename is checked. A null list is stored as given, and equals and hashCode treat
         * it as different from an empty list.
         */
        public SyncBeatPlans(String typename, List<InsertedOrUpdated> insertedOrUpdated, List<String> deletedIds) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.insertedOrUpdated = insertedOrUpdated;
            this.deletedIds = deletedIds;
        }

        public List<InsertedOrUpdated> getInsertedOrUpdated() {
            return this.insertedOrUpdated;
        }

        public List<String> getDeletedIds() {
            return this.deletedIds;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Written in the same order as fields, so the output keys follow the query
                    // selection.
                    writer.writeString(fields[0], typename);
                    // The raw List from the writer is cast back to InsertedOrUpdated items, and
                    // each item writes itself through its own marshaller. Because
                    // $item.marshaller() is called directly, each item is expected to be non-null.
                    writer.writeList(fields[1], insertedOrUpdated, new ResponseWriter.ListWriter() {

                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (InsertedOrUpdated $item : (List<InsertedOrUpdated>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    // deletedIds items go through the ID scalar adapter one at a time, the reverse
                    // of the readCustomType call in the mapper.
                    writer.writeList(fields[2], deletedIds, new ResponseWriter.ListWriter() {

                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object $item : items) {
                                listItemWriter.writeCustom(DataType.ID, $item);
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            // The label uses the response name Sync_beat_plans rather than the class name
            // SyncBeatPlans.
            if (cachedToString == null) {
                cachedToString = "Sync_beat_plans{"
                        + "__typename=" + typename + ", "
                        + "insertedOrUpdated=" + insertedOrUpdated + ", "
                        + "deletedIds=" + deletedIds
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SyncBeatPlans) {
                SyncBeatPlans that = (SyncBeatPlans) o;
                // typename is compared directly because the constructor guarantees it is non-null,
                // while the two lists use the null-safe form. List.equals compares element by
                // element in order, so the same records in another order are not equal.
                return this.typename.equals(that.typename)
                        && (this.insertedOrUpdated == null ? that.insertedOrUpdated == null : this.insertedOrUpdated.equals(that.insertedOrUpdated))
                        && (this.deletedIds == null ? that.deletedIds == null : this.deletedIds.equals(that.deletedIds));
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
                // A null list adds 0, while an empty list adds its List hash of 1. The two cases
                // therefore hash differently, just as equals tells them apart.
                h ^= (insertedOrUpdated == null) ? 0 : insertedOrUpdated.hashCode();
                h *= 1000003;
                h ^= (deletedIds == null) ? 0 : deletedIds.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Reads the three entries of fields in index order and builds one SyncBeatPlans from them.
         */
        public static final class SyncBeatPlansMapper implements ResponseFieldMapper<SyncBeatPlansMutation.SyncBeatPlans> {
            /**
             * One InsertedOrUpdated mapper is shared by all list items in a reply.
             */
            final SyncBeatPlansMutation.InsertedOrUpdated.InsertedOrUpdatedMapper insertedOrUpdatedMapper = new SyncBeatPlansMutation.InsertedOrUpdated.InsertedOrUpdatedMapper();

            @Override
            public SyncBeatPlansMutation.SyncBeatPlans map(ResponseReader reader) {
                String typename = reader.readString(SyncBeatPlansMutation.SyncBeatPlans.fields[0]);
                // readList calls the callback once per array element, reads each element as an
                // object and passes it to the shared insertedOrUpdatedMapper. For an array of
                // three records, the callback runs three times and the list holds three items in
                // reply order.
                List<SyncBeatPlansMutation.InsertedOrUpdated> insertedOrUpdated = reader.readList(SyncBeatPlansMutation.SyncBeatPlans.fields[1], new ResponseReader.ListReader<SyncBeatPlansMutation.InsertedOrUpdated>() {

                    @Override
                    public SyncBeatPlansMutation.InsertedOrUpdated read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<SyncBeatPlansMutation.InsertedOrUpdated>() {
                            @Override
                            public SyncBeatPlansMutation.InsertedOrUpdated read(ResponseReader reader) {
                                return insertedOrUpdatedMapper.map(reader);
                            }
                        });
                    }
                });
                // The deleted ids are read one element at a time, in reply order.
                List<String> deletedIds = reader.readList(SyncBeatPlansMutation.SyncBeatPlans.fields[2], new ResponseReader.ListReader<String>() {

                    @Override
                    public String read(ResponseReader.ListItemReader listItemReader) {
                        // Each id passes through the adapter for DataType.ID and is cast to
                        // String. This requires the registered ID adapter to yield a String; any
                        // other type throws ClassCastException here.
                        return (String) listItemReader.readCustomType(DataType.ID);
                    }
                });
                // A null for either list is passed straight through; only a null typename fails in
                // the constructor.
                return new SyncBeatPlansMutation.SyncBeatPlans(typename, insertedOrUpdated, deletedIds);
            }
        }
    }


    /**
     * One record in insertedOrUpdated. The constructor checks the required fields, those marked
     * false in the fields array. Two of them, employeeID and expectedVisitCount, are held as
     * primitive int. The nullable scalars use boxed types so that null can be kept.
     */
    public static class InsertedOrUpdated {
        /**
         * Each entry pairs a response name with a reading and writing kind. ID, DATE and LONG
         * scalars go through custom type adapters, while status is read as a plain string and
         * mapped to ApprovalStatus afterwards. The mapper and marshaller use these positions by
         * number, so inserting an entry shifts every later index in both places.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("belraRaID", "belraRaID", null, false, DataType.ID, Collections.emptyList()),
                ResponseField.forCustomType("belraRaMetaDataID", "belraRaMetaDataID", null, true, DataType.ID, Collections.emptyList()),
                ResponseField.forInt("employeeID", "employeeID", null, false, Collections.emptyList()),
                ResponseField.forCustomType("beatID", "beatID", null, false, DataType.ID, Collections.emptyList()),
                ResponseField.forCustomType("date", "date", null, false, DataType.DATE, Collections.emptyList()),
                ResponseField.forString("status", "status", null, false, Collections.emptyList()),
                ResponseField.forObject("authorizationInfo", "authorizationInfo", null, true, Collections.emptyList()),
                ResponseField.forList("belraRaVisitDetailsList", "belraRaVisitDetailsList", null, true, Collections.emptyList()),
                ResponseField.forList("belraRaAdhocVisitDetailsList", "belraRaAdhocVisitDetailsList", null, true, Collections.emptyList()),
                ResponseField.forString("optimizedRoute", "optimizedRoute", null, true, Collections.emptyList()),
                ResponseField.forDouble("optimizedDistance", "optimizedDistance", null, true, Collections.emptyList()),
                ResponseField.forDouble("actualDistance", "actualDistance", null, true, Collections.emptyList()),
                ResponseField.forString("actualRoute", "actualRoute", null, true, Collections.emptyList()),
                ResponseField.forInt("expectedVisitCount", "expectedVisitCount", null, false, Collections.emptyList()),
                ResponseField.forInt("actualVisitCount", "actualVisitCount", null, true, Collections.emptyList()),
                ResponseField.forBoolean("didEmpOptimized", "didEmpOptimized", null, true, Collections.emptyList()),
                ResponseField.forInt("createdByAdminID", "createdByAdminID", null, true, Collections.emptyList()),
                ResponseField.forInt("createdByEmpID", "createdByEmpID", null, true, Collections.emptyList()),
                ResponseField.forInt("lastModifiedByEmpID", "lastModifiedByEmpID", null, true, Collections.emptyList()),
                ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
                ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList())
        };

        final String typename;

        final String belraRaID;

        final String belraRaMetaDataID;

        final int employeeID;

        final String beatID;

        /**
         * Held as Object because the DATE scalar's Java type is whatever the registered adapter
         * returns; no cast is applied.
         */
        final Object date;

        /**
         * Kept as the enum. The reply carries its string form, which ApprovalStatus.fromValue
         * converts when reading and getValue converts back when writing.
         */
        final ApprovalStatus status;

        final AuthorizationInfo authorizationInfo;

        final List<BelraRaVisitDetails> belraRaVisitDetailsList;

        final List<BelraRaAdhocVisitDetails> belraRaAdhocVisitDetailsList;

        final String optimizedRoute;

        final Double optimizedDistance;

        final Double actualDistance;

        final String actualRoute;

        final int expectedVisitCount;

        final Integer actualVisitCount;

        final Boolean didEmpOptimized;

        final Integer createdByAdminID;

        final Integer createdByEmpID;

        final Integer lastModifiedByEmpID;

        final Long createdTs;

        final Long lastModifiedTs;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * The argument order must match the mapper's constructor call exactly. Several
         * neighbouring parameters share a type (String ids, Integer ids, Long timestamps), so
         * swapping two of them still compiles.
         */
        public InsertedOrUpdated(String typename, String belraRaID, String belraRaMetaDataID, int employeeID, String beatID, Object date, ApprovalStatus status, AuthorizationInfo authorizationInfo, List<BelraRaVisitDetails> belraRaVisitDetailsList, List<BelraRaAdhocVisitDetails> belraRaAdhocVisitDetailsList, String optimizedRoute, Double optimizedDistance, Double actualDistance, String actualRoute, int expectedVisitCount, Integer actualVisitCount, Boolean didEmpOptimized, Integer createdByAdminID, Integer createdByEmpID, Integer lastModifiedByEmpID, Long createdTs, Long lastModifiedTs) {
            // The checkNotNull calls mirror the false flags in fields; the nullable fields are
            // stored as given.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.belraRaID = Utils.checkNotNull(belraRaID, "belraRaID == null");
            this.belraRaMetaDataID = belraRaMetaDataID;
            this.employeeID = employeeID;
            this.beatID = Utils.checkNotNull(beatID, "beatID == null");
            this.date = Utils.checkNotNull(date, "date == null");
            // If the status string is missing from the reply, it arrives here as null, because the
            // mapper converts only non-null strings, and the constructor rejects it with "status
            // == null".
            this.status = Utils.checkNotNull(status, "status == null");
            this.authorizationInfo = authorizationInfo;
            this.belraRaVisitDetailsList = belraRaVisitDetailsList;
            this.belraRaAdhocVisitDetailsList = belraRaAdhocVisitDetailsList;
            this.optimizedRoute = optimizedRoute;
            this.optimizedDistance = optimizedDistance;
            this.actualDistance = actualDistance;
            this.actualRoute = actualRoute;
            this.expectedVisitCount = expectedVisitCount;
            this.actualVisitCount = actualVisitCount;
            this.didEmpOptimized = didEmpOptimized;
            this.createdByAdminID = createdByAdminID;
            this.createdByEmpID = createdByEmpID;
            this.lastModifiedByEmpID = lastModifiedByEmpID;
            this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
            this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
        }

        public String getBelraRaID() {
            return this.belraRaID;
        }

        public String getBelraRaMetaDataID() {
            return this.belraRaMetaDataID;
        }

        public int getEmployeeID() {
            return this.employeeID;
        }

        public String getBeatID() {
            return this.beatID;
        }

        public Object getDate() {
            return this.date;
        }

        public ApprovalStatus getStatus() {
            return this.status;
        }

        public AuthorizationInfo getAuthorizationInfo() {
            return this.authorizationInfo;
        }

        public List<BelraRaVisitDetails> getBelraRaVisitDetailsList() {
            return this.belraRaVisitDetailsList;
        }

        public List<BelraRaAdhocVisitDetails> getBelraRaAdhocVisitDetailsList() {
            return this.belraRaAdhocVisitDetailsList;
        }

        public String getOptimizedRoute() {
            return this.optimizedRoute;
        }

        public Double getOptimizedDistance() {
            return this.optimizedDistance;
        }

        public Boolean getDidEmpOptimized() {
            return this.didEmpOptimized;
        }

        public Long getCreatedTs() {
            return this.createdTs;
        }

        public Long getLastModifiedTs() {
            return this.lastModifiedTs;
        }

        /**
         * Writes the record back into the response shape in fields order, with nested objects and
         * lists delegating to their own marshallers.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // Custom-type entries must be cast to CustomTypeField for writeCustom, which
                    // then encodes the value with the matching scalar adapter.
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], belraRaID);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[2], belraRaMetaDataID);
                    writer.writeInt(fields[3], employeeID);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[4], beatID);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[5], date);
                    // status is non-null by construction, so getValue() can be called directly to
                    // write the enum's string form.
                    writer.writeString(fields[6], status.getValue());
                    // authorizationInfo may be null, so in that case a null marshaller is passed
                    // instead of calling through the field.
                    writer.writeObject(fields[7], authorizationInfo != null ? authorizationInfo.marshaller() : null);
                    // The list items are written with $item.marshaller(), so each element is
                    // expected to be non-null even though the list itself is optional.
                    writer.writeList(fields[8], belraRaVisitDetailsList, new ResponseWriter.ListWriter() {

                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (BelraRaVisitDetails $item : (List<BelraRaVisitDetails>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList(fields[9], belraRaAdhocVisitDetailsList, new ResponseWriter.ListWriter() {

                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (BelraRaAdhocVisitDetails $item : (List<BelraRaAdhocVisitDetails>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeString(fields[10], optimizedRoute);
                    // Nullable Double, Integer and Boolean values are passed boxed, so a null
                    // value reaches the writer as null.
                    writer.writeDouble(fields[11], optimizedDistance);
                    writer.writeDouble(fields[12], actualDistance);
                    writer.writeString(fields[13], actualRoute);
                    // expectedVisitCount is a primitive int that is boxed here, so it is always
                    // written as a number.
                    writer.writeInt(fields[14], expectedVisitCount);
                    writer.writeInt(fields[15], actualVisitCount);
                    writer.writeBoolean(fields[16], didEmpOptimized);
                    writer.writeInt(fields[17], createdByAdminID);
                    writer.writeInt(fields[18], createdByEmpID);
                    writer.writeInt(fields[19], lastModifiedByEmpID);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[20], createdTs);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[21], lastModifiedTs);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "InsertedOrUpdated{"
                        + "__typename=" + typename + ", "
                        + "belraRaID=" + belraRaID + ", "
                        + "belraRaMetaDataID=" + belraRaMetaDataID + ", "
                        + "employeeID=" + employeeID + ", "
                        + "beatID=" + beatID + ", "
                        + "date=" + date + ", "
                        + "status=" + status + ", "
                        + "authorizationInfo=" + authorizationInfo + ", "
                        + "belraRaVisitDetailsList=" + belraRaVisitDetailsList + ", "
                        + "belraRaAdhocVisitDetailsList=" + belraRaAdhocVisitDetailsList + ", "
                        + "optimizedRoute=" + optimizedRoute + ", "
                        + "optimizedDistance=" + optimizedDistance + ", "
                        + "actualDistance=" + actualDistance + ", "
                        + "actualRoute=" + actualRoute + ", "
                        + "expectedVisitCount=" + expectedVisitCount + ", "
                        + "actualVisitCount=" + actualVisitCount + ", "
                        + "didEmpOptimized=" + didEmpOptimized + ", "
                        + "createdByAdminID=" + createdByAdminID + ", "
                        + "createdByEmpID=" + createdByEmpID + ", "
                        + "lastModifiedByEmpID=" + lastModifiedByEmpID + ", "
                        + "createdTs=" + createdTs + ", "
                        + "lastModifiedTs=" + lastModifiedTs
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof InsertedOrUpdated) {
                InsertedOrUpdated that = (InsertedOrUpdated) o;
                // Compares every field in fields order: required fields with direct equals,
                // nullable ones with the null-safe form. Both lists are compared element by
                // element in order.
                return this.typename.equals(that.typename)
                        && this.belraRaID.equals(that.belraRaID)
                        && (this.belraRaMetaDataID == null ? that.belraRaMetaDataID == null : this.belraRaMetaDataID.equals(that.belraRaMetaDataID))
                        && this.employeeID == that.employeeID
                        && this.beatID.equals(that.beatID)
                        && this.date.equals(that.date)
                        && this.status.equals(that.status)
                        && (this.authorizationInfo == null ? that.authorizationInfo == null : this.authorizationInfo.equals(that.authorizationInfo))
                        && (this.belraRaVisitDetailsList == null ? that.belraRaVisitDetailsList == null : this.belraRaVisitDetailsList.equals(that.belraRaVisitDetailsList))
                        && (this.belraRaAdhocVisitDetailsList == null ? that.belraRaAdhocVisitDetailsList == null : this.belraRaAdhocVisitDetailsList.equals(that.belraRaAdhocVisitDetailsList))
                        && (this.optimizedRoute == null ? that.optimizedRoute == null : this.optimizedRoute.equals(that.optimizedRoute))
                        && (this.optimizedDistance == null ? that.optimizedDistance == null : this.optimizedDistance.equals(that.optimizedDistance))
                        && (this.actualDistance == null ? that.actualDistance == null : this.actualDistance.equals(that.actualDistance))
                        && (this.actualRoute == null ? that.actualRoute == null : this.actualRoute.equals(that.actualRoute))
                        && this.expectedVisitCount == that.expectedVisitCount
                        && (this.actualVisitCount == null ? that.actualVisitCount == null : this.actualVisitCount.equals(that.actualVisitCount))
                        && (this.didEmpOptimized == null ? that.didEmpOptimized == null : this.didEmpOptimized.equals(that.didEmpOptimized))
                        && (this.createdByAdminID == null ? that.createdByAdminID == null : this.createdByAdminID.equals(that.createdByAdminID))
                        && (this.createdByEmpID == null ? that.createdByEmpID == null : this.createdByEmpID.equals(that.createdByEmpID))
                        && (this.lastModifiedByEmpID == null ? that.lastModifiedByEmpID == null : this.lastModifiedByEmpID.equals(that.lastModifiedByEmpID))
                        && this.createdTs.equals(that.createdTs)
                        && this.lastModifiedTs.equals(that.lastModifiedTs);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Uses the same multiply-then-XOR chain as Data, here over 22 fields. A null field
                // still takes its multiply step and XORs in 0, so each field's position affects
                // the result. After the first step h is 1000003. The second multiply, 1000003 *
                // 1000003, wraps in int arithmetic to -721379959 before the next XOR.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= belraRaID.hashCode();
                h *= 1000003;
                h ^= (belraRaMetaDataID == null) ? 0 : belraRaMetaDataID.hashCode();
                h *= 1000003;
                // Primitive int fields are XORed in directly, acting as their own hash value.
                h ^= employeeID;
                h *= 1000003;
                h ^= beatID.hashCode();
                h *= 1000003;
                h ^= date.hashCode();
                h *= 1000003;
                h ^= status.hashCode();
                h *= 1000003;
                h ^= (authorizationInfo == null) ? 0 : authorizationInfo.hashCode();
                h *= 1000003;
                h ^= (belraRaVisitDetailsList == null) ? 0 : belraRaVisitDetailsList.hashCode();
                h *= 1000003;
                h ^= (belraRaAdhocVisitDetailsList == null) ? 0 : belraRaAdhocVisitDetailsList.hashCode();
                h *= 1000003;
                h ^= (optimizedRoute == null) ? 0 : optimizedRoute.hashCode();
                h *= 1000003;
                h ^= (optimizedDistance == null) ? 0 : optimizedDistance.hashCode();
                h *= 1000003;
                h ^= (actualDistance == null) ? 0 : actualDistance.hashCode();
                h *= 1000003;
                h ^= (actualRoute == null) ? 0 : actualRoute.hashCode();
                h *= 1000003;
                h ^= expectedVisitCount;
                h *= 1000003;
                h ^= (actualVisitCount == null) ? 0 : actualVisitCount.hashCode();
                h *= 1000003;
                h ^= (didEmpOptimized == null) ? 0 : didEmpOptimized.hashCode();
                h *= 1000003;
                h ^= (createdByAdminID == null) ? 0 : createdByAdminID.hashCode();
                h *= 1000003;
                h ^= (createdByEmpID == null) ? 0 : createdByEmpID.hashCode();
                h *= 1000003;
                h ^= (lastModifiedByEmpID == null) ? 0 : lastModifiedByEmpID.hashCode();
                h *= 1000003;
                h ^= createdTs.hashCode();
                h *= 1000003;
                h ^= lastModifiedTs.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Builds one InsertedOrUpdated by reading all 22 entries in fields order. It converts the
         * enum string and delegates nested objects and list items to the three child mappers
         * below.
         */
        public static final class InsertedOrUpdatedMapper implements ResponseFieldMapper<SyncBeatPlansMutation.InsertedOrUpdated> {
            /**
             * The child mappers are created once per InsertedOrUpdatedMapper and reused for every
             * record in the insertedOrUpdated list.
             */
            final SyncBeatPlansMutation.AuthorizationInfo.AuthorizationInfoMapper authorizationInfoMapper = new SyncBeatPlansMutation.AuthorizationInfo.AuthorizationInfoMapper();

            final SyncBeatPlansMutation.BelraRaVisitDetails.BelraRaVisitDetailsMapper belraRaVisitDetailsMapper = new SyncBeatPlansMutation.BelraRaVisitDetails.BelraRaVisitDetailsMapper();

            final SyncBeatPlansMutation.BelraRaAdhocVisitDetails.BelraRaAdhocVisitDetailsMapper belraRaAdhocVisitDetailsMapper = new SyncBeatPlansMutation.BelraRaAdhocVisitDetails.BelraRaAdhocVisitDetailsMapper();

            @Override
            public SyncBeatPlansMutation.InsertedOrUpdated map(ResponseReader reader) {
                String typename = reader.readString(SyncBeatPlansMutation.InsertedOrUpdated.fields[0]);
                // ID values pass through the ID adapter and are cast to String; if the adapter
                // returns another Java type, the cast throws ClassCastException.
                String belraRaID = (String) reader.readCustomType((ResponseField.CustomTypeField) SyncBeatPlansMutation.InsertedOrUpdated.fields[1]);
                String belraRaMetaDataID = (String) reader.readCustomType((ResponseField.CustomTypeField) SyncBeatPlansMutation.InsertedOrUpdated.fields[2]);
                // readInt returns an Integer that is unboxed into the int. employeeID is declared
                // non-null, so the reply must carry a number here.
                int employeeID = reader.readInt(SyncBeatPlansMutation.InsertedOrUpdated.fields[3]);
                String beatID = (String) reader.readCustomType((ResponseField.CustomTypeField) SyncBeatPlansMutation.InsertedOrUpdated.fields[4]);
                // date is not cast, which matches the Object field type.
                Object date = reader.readCustomType((ResponseField.CustomTypeField) SyncBeatPlansMutation.InsertedOrUpdated.fields[5]);
                String statusStr = reader.readString(SyncBeatPlansMutation.InsertedOrUpdated.fields[6]);
                // fromValue runs only for a non-null string. A null string stays null, and the
                // constructor then rejects it. How unknown strings are mapped is up to
                // ApprovalStatus.fromValue.
                ApprovalStatus status = statusStr != null ? ApprovalStatus.fromValue(statusStr) : null;
                // authorizationInfo is optional, so the constructor accepts a null here. A present
                // object is passed to the shared authorizationInfoMapper.
                AuthorizationInfo authorizationInfo = reader.readObject(SyncBeatPlansMutation.InsertedOrUpdated.fields[7], new ResponseReader.ObjectReader<SyncBeatPlansMutation.AuthorizationInfo>() {
                    @Override
                    public SyncBeatPlansMutation.AuthorizationInfo read(ResponseReader reader) {
                        return authorizationInfoMapper.map(reader);
                    }
                });
                // Produces one BelraRaVisitDetails per array element, in reply order, through the
                // shared belraRaVisitDetailsMapper.
                List<BelraRaVisitDetails> belraRaVisitDetailsList = reader.readList(SyncBeatPlansMutation.InsertedOrUpdated.fields[8], new ResponseReader.ListReader<SyncBeatPlansMutation.BelraRaVisitDetails>() {

                    @Override
                    public SyncBeatPlansMutation.BelraRaVisitDetails read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<SyncBeatPlansMutation.BelraRaVisitDetails>() {
                            @Override
                            public SyncBeatPlansMutation.BelraRaVisitDetails read(ResponseReader reader) {
                                return belraRaVisitDetailsMapper.map(reader);
                            }
                        });
                    }
                });
                // The same pattern for the second visit list, with each element mapped by
                // belraRaAdhocVisitDetailsMapper.
                List<BelraRaAdhocVisitDetails> belraRaAdhocVisitDetailsList = reader.readList(SyncBeatPlansMutation.InsertedOrUpdated.fields[9], new ResponseReader.ListReader<SyncBeatPlansMutation.BelraRaAdhocVisitDetails>() {

                    @Override
                    public SyncBeatPlansMutation.BelraRaAdhocVisitDetails read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<SyncBeatPlansMutation.BelraRaAdhocVisitDetails>() {
                            @Override
                            public SyncBeatPlansMutation.BelraRaAdhocVisitDetails read(ResponseReader reader) {
                                return belraRaAdhocVisitDetailsMapper.map(reader);
                            }
                        });
                    }
                });
                String optimizedRoute = reader.readString(SyncBeatPlansMutation.InsertedOrUpdated.fields[10]);
                Double optimizedDistance = reader.readDouble(SyncBeatPlansMutation.InsertedOrUpdated.fields[11]);
                Double actualDistance = reader.readDouble(SyncBeatPlansMutation.InsertedOrUpdated.fields[12]);
                String actualRoute = reader.readString(SyncBeatPlansMutation.InsertedOrUpdated.fields[13]);
                // Like employeeID, expectedVisitCount is a required int and is unboxed on
                // assignment, so the reply must carry a number.
                int expectedVisitCount = reader.readInt(SyncBeatPlansMutation.InsertedOrUpdated.fields[14]);
                // actualVisitCount and the three Integer ids below stay boxed, so a JSON null is
                // kept as null.
                Integer actualVisitCount = reader.readInt(SyncBeatPlansMutation.InsertedOrUpdated.fields[15]);
                Boolean didEmpOptimized = reader.readBoolean(SyncBeatPlansMutation.InsertedOrUpdated.fields[16]);
                Integer createdByAdminID = reader.readInt(SyncBeatPlansMutation.InsertedOrUpdated.fields[17]);
                Integer createdByEmpID = reader.readInt(SyncBeatPlansMutation.InsertedOrUpdated.fields[18]);
                Integer lastModifiedByEmpID = reader.readInt(SyncBeatPlansMutation.InsertedOrUpdated.fields[19]);
                // The timestamps go through the LONG adapter and are cast to Long. Both are
                // required and are checked in the constructor.
                Long createdTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) SyncBeatPlansMutation.InsertedOrUpdated.fields[20]);
                Long lastModifiedTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) SyncBeatPlansMutation.InsertedOrUpdated.fields[21]);
                // Passes all 22 values in the constructor's parameter order, which is also the
                // fields index order.
                return new SyncBeatPlansMutation.InsertedOrUpdated(typename, belraRaID, belraRaMetaDataID, employeeID, beatID, date, status, authorizationInfo, belraRaVisitDetailsList, belraRaAdhocVisitDetailsList, optimizedRoute, optimizedDistance, actualDistance, actualRoute, expectedVisitCount, actualVisitCount, didEmpOptimized, createdByAdminID, createdByEmpID, lastModifiedByEmpID, createdTs, lastModifiedTs);
            }
        }
    }


    /**
     * The optional approval block of a record, holding a list of History entries. Only __typename
     * is required.
     */
    public static class AuthorizationInfo {
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forList("history", "history", null, true, Collections.emptyList())
        };

        final String typename;

        final List<History> history;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * history may be null, and equals and hashCode keep a null history apart from an empty
         * one.
         */
        public AuthorizationInfo(String typename, List<History> history) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.history = history;
        }

        public List<History> getHistory() {
            return this.history;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // Each History item writes itself. Because marshaller() is called on each item
                    // directly, items are expected to be non-null.
                    writer.writeList(fields[1], history, new ResponseWriter.ListWriter() {

                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (History $item : (List<History>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AuthorizationInfo{"
                        + "__typename=" + typename + ", "
                        + "history=" + history
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AuthorizationInfo) {
                AuthorizationInfo that = (AuthorizationInfo) o;
                return this.typename.equals(that.typename)
                        && (this.history == null ? that.history == null : this.history.equals(that.history));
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
                h ^= (history == null) ? 0 : history.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Reads __typename and the history array, mapping every element with one shared
         * HistoryMapper.
         */
        public static final class AuthorizationInfoMapper implements ResponseFieldMapper<SyncBeatPlansMutation.AuthorizationInfo> {
            final SyncBeatPlansMutation.History.HistoryMapper historyMapper = new SyncBeatPlansMutation.History.HistoryMapper();

            @Override
            public SyncBeatPlansMutation.AuthorizationInfo map(ResponseReader reader) {
                String typename = reader.readString(SyncBeatPlansMutation.AuthorizationInfo.fields[0]);
                List<SyncBeatPlansMutation.History> history = reader.readList(SyncBeatPlansMutation.AuthorizationInfo.fields[1], new ResponseReader.ListReader<SyncBeatPlansMutation.History>() {

                    @Override
                    public SyncBeatPlansMutation.History read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<SyncBeatPlansMutation.History>() {
                            @Override
                            public SyncBeatPlansMutation.History read(ResponseReader reader) {
                                return historyMapper.map(reader);
                            }
                        });
                    }
                });
                return new SyncBeatPlansMutation.AuthorizationInfo(typename, history);
            }
        }
    }


    /**
     * One entry in an approval history: three optional strings and a required int,
     * actionPerformed.
     */
    public static class History {
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("comment", "comment", null, true, Collections.emptyList()),
                ResponseField.forString("rejectReason", "rejectReason", null, true, Collections.emptyList()),
                ResponseField.forString("adminName", "adminName", null, true, Collections.emptyList()),
                ResponseField.forInt("actionPerformed", "actionPerformed", null, false, Collections.emptyList())
        };

        final String typename;

        final String comment;

        final String rejectReason;

        final String adminName;

        /**
         * A primitive int because actionPerformed is declared non-null in fields. The value is
         * stored as read; this class maps it to nothing else.
         */
        final int actionPerformed;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public History(String typename, String comment, String rejectReason, String adminName, int actionPerformed) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.comment = comment;
            this.rejectReason = rejectReason;
            this.adminName = adminName;
            this.actionPerformed = actionPerformed;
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

        public int getActionPerformed() {
            return this.actionPerformed;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeString(fields[1], comment);
                    writer.writeString(fields[2], rejectReason);
                    writer.writeString(fields[3], adminName);
                    // actionPerformed is boxed for writeInt, so it is always written as a number.
                    writer.writeInt(fields[4], actionPerformed);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "History{"
                        + "__typename=" + typename + ", "
                        + "comment=" + comment + ", "
                        + "rejectReason=" + rejectReason + ", "
                        + "adminName=" + adminName + ", "
                        + "actionPerformed=" + actionPerformed
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof History) {
                History that = (History) o;
                // The strings are compared with String.equals, so a difference in case in comment
                // or adminName makes two entries unequal.
                return this.typename.equals(that.typename)
                        && (this.comment == null ? that.comment == null : this.comment.equals(that.comment))
                        && (this.rejectReason == null ? that.rejectReason == null : this.rejectReason.equals(that.rejectReason))
                        && (this.adminName == null ? that.adminName == null : this.adminName.equals(that.adminName))
                        && this.actionPerformed == that.actionPerformed;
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
                h ^= (comment == null) ? 0 : comment.hashCode();
                h *= 1000003;
                h ^= (rejectReason == null) ? 0 : rejectReason.hashCode();
                h *= 1000003;
                h ^= (adminName == null) ? 0 : adminName.hashCode();
                h *= 1000003;
                h ^= actionPerformed;
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Has no child mappers, because History holds only scalars. It reads the five entries in
         * fields order.
         */
        public static final class HistoryMapper implements ResponseFieldMapper<SyncBeatPlansMutation.History> {
            @Override
            public SyncBeatPlansMutation.History map(ResponseReader reader) {
                String typename = reader.readString(SyncBeatPlansMutation.History.fields[0]);
                String comment = reader.readString(SyncBeatPlansMutation.History.fields[1]);
                String rejectReason = reader.readString(SyncBeatPlansMutation.History.fields[2]);
                String adminName = reader.readString(SyncBeatPlansMutation.History.fields[3]);
                // Unboxed into int, so this entry must be present as a number in the reply.
                int actionPerformed = reader.readInt(SyncBeatPlansMutation.History.fields[4]);
                return new SyncBeatPlansMutation.History(typename, comment, rejectReason, adminName, actionPerformed);
            }
        }
    }


    /**
     * A planned visit inside a record, linked by ids. visitCompletionDetails is required here,
     * while taskID and comment may be null.
     */
    public static class BelraRaVisitDetails {
        /**
         * visitCompletionDetails is declared non-null (false), unlike authorizationInfo on the
         * parent record, and the constructor enforces this.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("belraRaVisitID", "belraRaVisitID", null, false, DataType.ID, Collections.emptyList()),
                ResponseField.forCustomType("belraRaID", "belraRaID", null, false, DataType.ID, Collections.emptyList()),
                ResponseField.forCustomType("visitID", "visitID", null, false, DataType.ID, Collections.emptyList()),
                ResponseField.forCustomType("taskID", "taskID", null, true, DataType.ID, Collections.emptyList()),
                ResponseField.forString("comment", "comment", null, true, Collections.emptyList()),
                ResponseField.forInt("sequence", "sequence", null, false, Collections.emptyList()),
                ResponseField.forObject("visitCompletionDetails", "visitCompletionDetails", null, false, Collections.emptyList())
        };

        final String typename;

        final String belraRaVisitID;

        final String belraRaID;

        final String visitID;

        final String taskID;


        final String comment;

        final int sequence;

        final VisitCompletionDetails visitCompletionDetails;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * belraRaVisitID, belraRaID and visitID are all required, so each entry always carries its
         * own id and both link ids.
         */
        public BelraRaVisitDetails(String typename, String belraRaVisitID, String belraRaID, String visitID, String taskID, String comment, int sequence, VisitCompletionDetails visitCompletionDetails) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.belraRaVisitID = Utils.checkNotNull(belraRaVisitID, "belraRaVisitID == null");
            this.belraRaID = Utils.checkNotNull(belraRaID, "belraRaID == null");
            this.visitID = Utils.checkNotNull(visitID, "visitID == null");
            this.taskID = taskID;
            this.comment = comment;
            this.sequence = sequence;
            // Unlike the optional authorizationInfo, a null completion block fails construction
            // with "visitCompletionDetails == null".
            this.visitCompletionDetails = Utils.checkNotNull(visitCompletionDetails, "visitCompletionDetails == null");
        }

        public String getBelraRaVisitID() {
            return this.belraRaVisitID;
        }

        public String getBelraRaID() {
            return this.belraRaID;
        }

        public String getVisitID() {
            return this.visitID;
        }

        public String getTaskID() {
            return this.taskID;
        }


        public String getComment() {
            return this.comment;
        }

        public int getSequence() {
            return this.sequence;
        }

        public VisitCompletionDetails getVisitCompletionDetails() {
            return this.visitCompletionDetails;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], belraRaVisitID);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[2], belraRaID);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[3], visitID);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[4], taskID);
                    writer.writeString(fields[5], comment);
                    writer.writeInt(fields[6], sequence);
                    // visitCompletionDetails is non-null by construction, so its marshaller is
                    // called without a null check.
                    writer.writeObject(fields[7], visitCompletionDetails.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // This label is the response field name, not the class name BelraRaVisitDetails.
                cachedToString = "BelraRaVisitDetailsList{"
                        + "__typename=" + typename + ", "
                        + "belraRaVisitID=" + belraRaVisitID + ", "
                        + "belraRaID=" + belraRaID + ", "
                        + "visitID=" + visitID + ", "
                        + "taskID=" + taskID + ", "
                        + "comment=" + comment + ", "
                        + "sequence=" + sequence + ", "
                        + "visitCompletionDetails=" + visitCompletionDetails
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof BelraRaVisitDetails) {
                BelraRaVisitDetails that = (BelraRaVisitDetails) o;
                // sequence is compared as an int, and all three required ids must match exactly;
                // the optional taskID and comment use the null-safe form.
                return this.typename.equals(that.typename)
                        && this.belraRaVisitID.equals(that.belraRaVisitID)
                        && this.belraRaID.equals(that.belraRaID)
                        && this.visitID.equals(that.visitID)
                        && (this.taskID == null ? that.taskID == null : this.taskID.equals(that.taskID))
                        && (this.comment == null ? that.comment == null : this.comment.equals(that.comment))
                        && this.sequence == that.sequence
                        && this.visitCompletionDetails.equals(that.visitCompletionDetails);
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
                h ^= belraRaVisitID.hashCode();
                h *= 1000003;
                h ^= belraRaID.hashCode();
                h *= 1000003;
                h ^= visitID.hashCode();
                h *= 1000003;
                h ^= (taskID == null) ? 0 : taskID.hashCode();
                h *= 1000003;
                h ^= (comment == null) ? 0 : comment.hashCode();
                h *= 1000003;
                h ^= sequence;
                h *= 1000003;
                h ^= visitCompletionDetails.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Reads the eight entries in fields order and passes the nested completion block to one
         * shared VisitCompletionDetailsMapper.
         */
        public static final class BelraRaVisitDetailsMapper implements ResponseFieldMapper<SyncBeatPlansMutation.BelraRaVisitDetails> {
            final SyncBeatPlansMutation.VisitCompletionDetails.VisitCompletionDetailsMapper visitCompletionDetailsMapper = new SyncBeatPlansMutation.VisitCompletionDetails.VisitCompletionDetailsMapper();

            @Override
            public SyncBeatPlansMutation.BelraRaVisitDetails map(ResponseReader reader) {
                String typename = reader.readString(SyncBeatPlansMutation.BelraRaVisitDetails.fields[0]);
                String belraRaVisitID = (String) reader.readCustomType((ResponseField.CustomTypeField) SyncBeatPlansMutation.BelraRaVisitDetails.fields[1]);
                String belraRaID = (String) reader.readCustomType((ResponseField.CustomTypeField) SyncBeatPlansMutation.BelraRaVisitDetails.fields[2]);
                String visitID = (String) reader.readCustomType((ResponseField.CustomTypeField) SyncBeatPlansMutation.BelraRaVisitDetails.fields[3]);
                // taskID is the one optional id here. Casting a null to String yields null, which
                // the constructor stores.
                String taskID = (String) reader.readCustomType((ResponseField.CustomTypeField) SyncBeatPlansMutation.BelraRaVisitDetails.fields[4]);
                String comment = reader.readString(SyncBeatPlansMutation.BelraRaVisitDetails.fields[5]);
                int sequence = reader.readInt(SyncBeatPlansMutation.BelraRaVisitDetails.fields[6]);
                // The completion object is read through fields[7]. If the reply gives null, the
                // constructor throws instead of storing it.
                VisitCompletionDetails visitCompletionDetails = reader.readObject(SyncBeatPlansMutation.BelraRaVisitDetails.fields[7], new ResponseReader.ObjectReader<SyncBeatPlansMutation.VisitCompletionDetails>() {
                    @Override
                    public SyncBeatPlansMutation.VisitCompletionDetails read(ResponseReader reader) {
                        return visitCompletionDetailsMapper.map(reader);
                    }
                });
                // The arguments follow the constructor order, which matches the fields index
                // order.
                return new SyncBeatPlansMutation.BelraRaVisitDetails(typename, belraRaVisitID, belraRaID, visitID, taskID, comment, sequence, visitCompletionDetails);
            }
        }
    }


    /**
     * The completion flag of a planned visit. It is a nullable Integer, not a Boolean, because its
     * fields entry reads it with forInt.
     */
    public static class VisitCompletionDetails {
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("isCompleted", "isCompleted", null, true, Collections.emptyList())
        };

        final String typename;

        /**
         * Null means the reply had no value, and equals treats null as different from any number.
         */
        final Integer isCompleted;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public VisitCompletionDetails(String typename, Integer isCompleted) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.isCompleted = isCompleted;
        }

        public Integer getIsCompleted() {
            return this.isCompleted;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // A null isCompleted is passed to the writer as null.
                    writer.writeInt(fields[1], isCompleted);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "VisitCompletionDetails{"
                        + "__typename=" + typename + ", "
                        + "isCompleted=" + isCompleted
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof VisitCompletionDetails) {
                VisitCompletionDetails that = (VisitCompletionDetails) o;
                return this.typename.equals(that.typename)
                        && (this.isCompleted == null ? that.isCompleted == null : this.isCompleted.equals(that.isCompleted));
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
                // Worked example: with isCompleted = 1, Integer.hashCode gives 1, so this step
                // XORs in 1; with null it XORs in 0. The two hashes then differ only in the lowest
                // bit.
                h ^= (isCompleted == null) ? 0 : isCompleted.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Reads the two scalars and builds the object; it keeps no state of its own.
         */
        public static final class VisitCompletionDetailsMapper implements ResponseFieldMapper<SyncBeatPlansMutation.VisitCompletionDetails> {
            @Override
            public SyncBeatPlansMutation.VisitCompletionDetails map(ResponseReader reader) {
                String typename = reader.readString(SyncBeatPlansMutation.VisitCompletionDetails.fields[0]);
                Integer isCompleted = reader.readInt(SyncBeatPlansMutation.VisitCompletionDetails.fields[1]);
                return new SyncBeatPlansMutation.VisitCompletionDetails(typename, isCompleted);
            }
        }
    }


    /**
     * One entry in belraRaAdhocVisitDetailsList. Besides the ids, it carries its own location,
     * time, type and sequence fields.
     */
    public static class BelraRaAdhocVisitDetails {
        /**
         * Has eighteen entries. visitType is read as a string and turned into VisitType, the id
         * fields, clientID and taskType go through the ID adapter, and the two timestamps go
         * through LONG.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("visitID", "visitID", null, false, DataType.ID, Collections.emptyList()),
                ResponseField.forCustomType("belraRaID", "belraRaID", null, false, DataType.ID, Collections.emptyList()),
                ResponseField.forCustomType("taskID", "taskID", null, true, DataType.ID, Collections.emptyList()),
                ResponseField.forString("visitType", "visitType", null, false, Collections.emptyList()),
                ResponseField.forString("visitAddress", "visitAddress", null, true, Collections.emptyList()),
                ResponseField.forString("visitName", "visitName", null, true, Collections.emptyList()),
                ResponseField.forDouble("lat", "lat", null, true, Collections.emptyList()),
                ResponseField.forDouble("lon", "lon", null, true, Collections.emptyList()),
                ResponseField.forInt("radius", "radius", null, true, Collections.emptyList()),
                ResponseField.forCustomType("clientID", "clientID", null, true, DataType.ID, Collections.emptyList()),
                ResponseField.forString("startTime", "startTime", null, true, Collections.emptyList()),
                ResponseField.forString("endTime", "endTime", null, true, Collections.emptyList()),
                ResponseField.forCustomType("taskType", "taskType", null, true, DataType.ID, Collections.emptyList()),
                ResponseField.forInt("sequence", "sequence", null, false, Collections.emptyList()),
                ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
                ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
                ResponseField.forObject("visitCompletionDetails", "visitCompletionDetails", null, false, Collections.emptyList())
        };

        final String typename;

        final String visitID;

        final String belraRaID;

        final String taskID;

        final VisitType visitType;

        final String visitAddress;

        final String visitName;

        final Double lat;

        final Double lon;

        final Integer radius;

        final String clientID;

        /**
         * startTime and endTime are kept as raw strings; this class does not parse them.
         */
        final String startTime;

        final String endTime;

        final String taskType;

        final int sequence;

        final Long createdTs;

        final Long lastModifiedTs;

        /**
         * Uses its own AdhocVisitCompletionDetails class, separate from VisitCompletionDetails
         * even though both have the same two fields. Because equals checks instanceof, a value of
         * one type never equals a value of the other.
         */
        final AdhocVisitCompletionDetails visitCompletionDetails;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * typename, visitID, belraRaID, visitType, createdTs, lastModifiedTs and
         * visitCompletionDetails are required, as is the primitive sequence; every other field may
         * be null.
         */
        public BelraRaAdhocVisitDetails(String typename, String visitID, String belraRaID, String taskID, VisitType visitType, String visitAddress, String visitName, Double lat, Double lon, Integer radius, String clientID, String startTime, String endTime, String taskType, int sequence, Long createdTs, Long lastModifiedTs, AdhocVisitCompletionDetails visitCompletionDetails) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.visitID = Utils.checkNotNull(visitID, "visitID == null");
            this.belraRaID = Utils.checkNotNull(belraRaID, "belraRaID == null");
            this.taskID = taskID;
            // If the visitType string is missing from the reply, it arrives here as null, because
            // the mapper converts only non-null strings, and the constructor rejects it.
            this.visitType = Utils.checkNotNull(visitType, "visitType == null");
            this.visitAddress = visitAddress;
            this.visitName = visitName;
            this.lat = lat;
            this.lon = lon;
            this.radius = radius;
            this.clientID = clientID;
            this.startTime = startTime;
            this.endTime = endTime;
            this.taskType = taskType;
            this.sequence = sequence;
            this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
            this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
            this.visitCompletionDetails = Utils.checkNotNull(visitCompletionDetails, "visitCompletionDetails == null");
        }

        public String getVisitID() {
            return this.visitID;
        }

        public String getBelraRaID() {
            return this.belraRaID;
        }

        public String getTaskID() {
            return this.taskID;
        }

        public VisitType getVisitType() {
            return this.visitType;
        }

        public String getVisitAddress() {
            return this.visitAddress;
        }

        public String getVisitName() {
            return this.visitName;
        }

        public Double getLat() {
            return this.lat;
        }

        public Double getLon() {
            return this.lon;
        }

        public Integer getRadius() {
            return this.radius;
        }

        public String getClientID() {
            return this.clientID;
        }

        public String getStartTime() {
            return this.startTime;
        }

        public String getEndTime() {
            return this.endTime;
        }

        public String getTaskType() {
            return this.taskType;
        }

        public int getSequence() {
            return this.sequence;
        }

        public Long getCreatedTs() {
            return this.createdTs;
        }

        public Long getLastModifiedTs() {
            return this.lastModifiedTs;
        }

        public AdhocVisitCompletionDetails getVisitCompletionDetails() {
            return this.visitCompletionDetails;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], visitID);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[2], belraRaID);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[3], taskID);
                    // Writes the enum's string form; visitType is non-null by construction.
                    writer.writeString(fields[4], visitType.getValue());
                    writer.writeString(fields[5], visitAddress);
                    writer.writeString(fields[6], visitName);
                    writer.writeDouble(fields[7], lat);
                    writer.writeDouble(fields[8], lon);
                    writer.writeInt(fields[9], radius);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[10], clientID);
                    writer.writeString(fields[11], startTime);
                    writer.writeString(fields[12], endTime);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[13], taskType);
                    writer.writeInt(fields[14], sequence);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[15], createdTs);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[16], lastModifiedTs);
                    // Non-null by construction, so the nested marshaller is called directly.
                    writer.writeObject(fields[17], visitCompletionDetails.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "BelraRaAdhocVisitDetailsList{"
                        + "__typename=" + typename + ", "
                        + "visitID=" + visitID + ", "
                        + "belraRaID=" + belraRaID + ", "
                        + "taskID=" + taskID + ", "
                        + "visitType=" + visitType + ", "
                        + "visitAddress=" + visitAddress + ", "
                        + "visitName=" + visitName + ", "
                        + "lat=" + lat + ", "
                        + "lon=" + lon + ", "
                        + "radius=" + radius + ", "
                        + "clientID=" + clientID + ", "
                        + "startTime=" + startTime + ", "
                        + "endTime=" + endTime + ", "
                        + "taskType=" + taskType + ", "
                        + "sequence=" + sequence + ", "
                        + "createdTs=" + createdTs + ", "
                        + "lastModifiedTs=" + lastModifiedTs + ", "
                        + "visitCompletionDetails=" + visitCompletionDetails
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof BelraRaAdhocVisitDetails) {
                BelraRaAdhocVisitDetails that = (BelraRaAdhocVisitDetails) o;
                // Makes 18 comparisons in fields order. lat and lon are compared with
                // Double.equals, so 0.0 and -0.0 count as different and NaN equals NaN, unlike
                // with ==.
                return this.typename.equals(that.typename)
                        && this.visitID.equals(that.visitID)
                        && this.belraRaID.equals(that.belraRaID)
                        && (this.taskID == null ? that.taskID == null : this.taskID.equals(that.taskID))
                        && this.visitType.equals(that.visitType)
                        && (this.visitAddress == null ? that.visitAddress == null : this.visitAddress.equals(that.visitAddress))
                        && (this.visitName == null ? that.visitName == null : this.visitName.equals(that.visitName))
                        && (this.lat == null ? that.lat == null : this.lat.equals(that.lat))
                        && (this.lon == null ? that.lon == null : this.lon.equals(that.lon))
                        && (this.radius == null ? that.radius == null : this.radius.equals(that.radius))
                        && (this.clientID == null ? that.clientID == null : this.clientID.equals(that.clientID))
                        && (this.startTime == null ? that.startTime == null : this.startTime.equals(that.startTime))
                        && (this.endTime == null ? that.endTime == null : this.endTime.equals(that.endTime))
                        && (this.taskType == null ? that.taskType == null : this.taskType.equals(that.taskType))
                        && this.sequence == that.sequence
                        && this.createdTs.equals(that.createdTs)
                        && this.lastModifiedTs.equals(that.lastModifiedTs)
                        && this.visitCompletionDetails.equals(that.visitCompletionDetails);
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
                h ^= visitID.hashCode();
                h *= 1000003;
                h ^= belraRaID.hashCode();
                h *= 1000003;
                h ^= (taskID == null) ? 0 : taskID.hashCode();
                h *= 1000003;
                h ^= visitType.hashCode();
                h *= 1000003;
                h ^= (visitAddress == null) ? 0 : visitAddress.hashCode();
                h *= 1000003;
                h ^= (visitName == null) ? 0 : visitName.hashCode();
                h *= 1000003;
                // Double.hashCode mixes both halves of the value's bits, so lat values of 0.0 and
                // -0.0 hash differently, consistent with equals.
                h ^= (lat == null) ? 0 : lat.hashCode();
                h *= 1000003;
                h ^= (lon == null) ? 0 : lon.hashCode();
                h *= 1000003;
                h ^= (radius == null) ? 0 : radius.hashCode();
                h *= 1000003;
                h ^= (clientID == null) ? 0 : clientID.hashCode();
                h *= 1000003;
                h ^= (startTime == null) ? 0 : startTime.hashCode();
                h *= 1000003;
                h ^= (endTime == null) ? 0 : endTime.hashCode();
                h *= 1000003;
                h ^= (taskType == null) ? 0 : taskType.hashCode();
                h *= 1000003;
                h ^= sequence;
                h *= 1000003;
                h ^= createdTs.hashCode();
                h *= 1000003;
                h ^= lastModifiedTs.hashCode();
                h *= 1000003;
                h ^= visitCompletionDetails.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Reads the 18 entries in fields order and passes the completion block to one shared
         * AdhocVisitCompletionDetailsMapper.
         */
        public static final class BelraRaAdhocVisitDetailsMapper implements ResponseFieldMapper<SyncBeatPlansMutation.BelraRaAdhocVisitDetails> {
            final SyncBeatPlansMutation.AdhocVisitCompletionDetails.AdhocVisitCompletionDetailsMapper visitCompletionDetailsMapper = new SyncBeatPlansMutation.AdhocVisitCompletionDetails.AdhocVisitCompletionDetailsMapper();

            @Override
            public SyncBeatPlansMutation.BelraRaAdhocVisitDetails map(ResponseReader reader) {
                String typename = reader.readString(SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[0]);
                String visitID = (String) reader.readCustomType((ResponseField.CustomTypeField) SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[1]);
                String belraRaID = (String) reader.readCustomType((ResponseField.CustomTypeField) SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[2]);
                String taskID = (String) reader.readCustomType((ResponseField.CustomTypeField) SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[3]);
                String visitTypeStr = reader.readString(SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[4]);
                // Follows the same rule as status in InsertedOrUpdatedMapper: only a non-null
                // string goes through VisitType.fromValue, and a null then fails in the
                // constructor.
                VisitType visitType = visitTypeStr != null ? VisitType.fromValue(visitTypeStr) : null;
                String visitAddress = reader.readString(SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[5]);
                String visitName = reader.readString(SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[6]);
                // lat and lon are kept as boxed Double, so a JSON null stays null.
                Double lat = reader.readDouble(SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[7]);
                Double lon = reader.readDouble(SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[8]);
                Integer radius = reader.readInt(SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[9]);
                String clientID = (String) reader.readCustomType((ResponseField.CustomTypeField) SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[10]);
                String startTime = reader.readString(SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[11]);
                String endTime = reader.readString(SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[12]);
                // taskType is read through the ID adapter and cast to String, like the id fields
                // here.
                String taskType = (String) reader.readCustomType((ResponseField.CustomTypeField) SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[13]);
                int sequence = reader.readInt(SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[14]);
                Long createdTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[15]);
                Long lastModifiedTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[16]);
                AdhocVisitCompletionDetails visitCompletionDetails = reader.readObject(SyncBeatPlansMutation.BelraRaAdhocVisitDetails.fields[17], new ResponseReader.ObjectReader<SyncBeatPlansMutation.AdhocVisitCompletionDetails>() {
                    @Override
                    public SyncBeatPlansMutation.AdhocVisitCompletionDetails read(ResponseReader reader) {
                        return visitCompletionDetailsMapper.map(reader);
                    }
                });
                return new SyncBeatPlansMutation.BelraRaAdhocVisitDetails(typename, visitID, belraRaID, taskID, visitType, visitAddress, visitName, lat, lon, radius, clientID, startTime, endTime, taskType, sequence, createdTs, lastModifiedTs, visitCompletionDetails);
            }
        }
    }


    /**
     * The completion flag of an entry in the second visit list. It has the same shape as
     * VisitCompletionDetails but is a separate type.
     */
    public static class AdhocVisitCompletionDetails {
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("isCompleted", "isCompleted", null, true, Collections.emptyList())
        };

        final String typename;

        final Integer isCompleted;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public AdhocVisitCompletionDetails(String typename, Integer isCompleted) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.isCompleted = isCompleted;
        }

        public Integer getIsCompleted() {
            return this.isCompleted;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeInt(fields[1], isCompleted);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // The printed label differs from the class name, so log output shows
                // VisitCompletionDetails1 for this type.
                cachedToString = "VisitCompletionDetails1{"
                        + "__typename=" + typename + ", "
                        + "isCompleted=" + isCompleted
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AdhocVisitCompletionDetails) {
                AdhocVisitCompletionDetails that = (AdhocVisitCompletionDetails) o;
                return this.typename.equals(that.typename)
                        && (this.isCompleted == null ? that.isCompleted == null : this.isCompleted.equals(that.isCompleted));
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
                h ^= (isCompleted == null) ? 0 : isCompleted.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class AdhocVisitCompletionDetailsMapper implements ResponseFieldMapper<SyncBeatPlansMutation.AdhocVisitCompletionDetails> {
            @Override
            public SyncBeatPlansMutation.AdhocVisitCompletionDetails map(ResponseReader reader) {
                String typename = reader.readString(SyncBeatPlansMutation.AdhocVisitCompletionDetails.fields[0]);
                // The nullable Integer is kept as read.
                Integer isCompleted = reader.readInt(SyncBeatPlansMutation.AdhocVisitCompletionDetails.fields[1]);
                return new SyncBeatPlansMutation.AdhocVisitCompletionDetails(typename, isCompleted);
            }
        }
    }

    /**
     * A mutable helper that collects the two arguments. The setters accept any value, including
     * null, and only build checks them, so the fields can be set in any order.
     */
    public static final class Builder {
        private Long lastModified;
        private List<BelraRa2> incomingBeatPlans;

        Builder() {
        }

        /**
         * Returns this so that calls can be chained.
         */
        public SyncBeatPlansMutation.Builder setLastModified(Long lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        public SyncBeatPlansMutation.Builder setIncomingBeatPlans(List<BelraRa2> incomingBeatPlans) {
            this.incomingBeatPlans = incomingBeatPlans;
            return this;
        }

        public SyncBeatPlansMutation build() {
            // These checks give the same messages as the constructor and fail before a mutation is
            // created; the constructor then checks again.
            Utils.checkNotNull(lastModified, "lastModified == null");
            Utils.checkNotNull(incomingBeatPlans, "incomingBeatPlans == null");
            return new SyncBeatPlansMutation(lastModified, incomingBeatPlans);
        }
    }
}
