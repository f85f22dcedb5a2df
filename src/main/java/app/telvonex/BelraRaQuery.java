/*
 * Defines one GraphQL query operation for the Apollo Android runtime. The operation asks for
 * get_beat_plans_by_empIDs_date_range with four variables and turns the reply into Java objects
 * with final fields. The constructor checks and stores the variables, Variables.marshaller writes
 * them into the body that composeRequestBody builds, and parse hands the reply to
 * SimpleOperationResponseParser, which maps it through responseFieldMapper and so Data.Mapper.
 * Data.Mapper works down through BelraRa2.Mapper to the mappers for the authorization history and
 * the two visit lists, each reading by its own type's FIELDS array. Each marshaller walks the same
 * arrays back out, and every nested type caches its toString and hashCode after first use.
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
import app.field.ApprovalStatus;
import app.field.DataType;
import app.field.VisitType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Implements Query with Data as both the raw and the wrapped result type, so wrapData has nothing
 * to convert and every parse result carries a Data. An instance is tied to one set of variables
 * fixed at construction, so querying other employees, statuses or dates needs a new instance.
 */
public final class BelraRaQuery implements Query<BelraRaQuery.Data, BelraRaQuery.Data, BelraRaQuery.Variables> {
    /**
     * Kept as a constant so every instance reports the same id. operationId() hands it to
     * OperationRequestBodyComposer, which uses it when composeRequestBody is called with
     * autoPersistQueries set, so it is meant to stay in step with QUERY_DOCUMENT.
     */
    public static final String OPERATION_ID = "877a44e2433570ed561f845758b1dec4fc441f410e85180111b0de7cfecbee26";
    /**
     * Built once in the constructor. variables() returns this same object on every call, so the
     * request body and the argument lookups made through Data.FIELDS see identical values.
     */
    private final Variables variables;

    /**
     * Minified once during class initialisation and shared by every instance. The declared
     * variable names must match the keys put into Variables.values and the variableName entries in
     * Data.FIELDS. Every selected field has a matching entry in one of the nested FIELDS arrays,
     * so adding or removing a selection also means changing the matching class fields,
     * constructor, mapper, marshaller, equals, hashCode and toString.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query GetBeatPlansByEmpIDsDateRange($employeeIDs: [Int!]!, $statusList: [BEAT_BEAT_PLAN_APPROVAL_STATUS!]!, $startDate: Date!, $endDate: Date!) {\n" +
            "  get_beat_plans_by_empIDs_date_range(employeeIDs: $employeeIDs, statusList: $statusList, startDate: $startDate, endDate: $endDate) {\n" +
            "    __typename\n" +
            "    belraRaID\n" +
            "    belraRaMetaDataID\n" +
            "    employeeID\n" +
            "    beatID\n" +
            "    date\n" +
            "    status\n" +
            "    authorizationInfo {\n" +
            "      __typename\n" +
            "      history {\n" +
            "        __typename\n" +
            "        comment\n" +
            "        rejectReason\n" +
            "        adminName\n" +
            "        actionPerformed\n" +
            "      }\n" +
            "    }\n" +
            "    belraRaVisitDetailsList {\n" +
            "      __typename\n" +
            "      belraRaVisitID\n" +
            "      belraRaID\n" +
            "      visitID\n" +
            "      taskID\n" +
            "      comment\n" +
            "      sequence\n" +
            "      visitCompletionDetails {\n" +
            "        __typename\n" +
            "        isCompleted\n" +
            "      }\n" +
            "    }\n" +
            "    belraRaAdhocVisitDetailsList {\n" +
            "      __typename\n" +
            "      visitID\n" +
            "      belraRaID\n" +
            "      taskID\n" +
            "      visitType\n" +
            "      visitAddress\n" +
            "      visitName\n" +
            "      lat\n" +
            "      lon\n" +
            "      radius\n" +
            "      clientID\n" +
            "      startTime\n" +
            "      endTime\n" +
            "      taskType\n" +
            "      sequence\n" +
            "      createdTs\n" +
            "      lastModifiedTs\n" +
            "      visitCompletionDetails {\n" +
            "        __typename\n" +
            "        isCompleted\n" +
            "      }\n" +
            "    }\n" +
            "    optimizedRoute\n" +
            "    optimizedDistance\n" +
            "    actualDistance\n" +
            "    actualRoute\n" +
            "    expectedVisitCount\n" +
            "    actualVisitCount\n" +
            "    didEmpOptimized\n" +
            "    createdByAdminID\n" +
            "    createdByEmpID\n" +
            "    lastModifiedByEmpID\n" +
            "    createdTs\n" +
            "    lastModifiedTs\n" +
            "  }\n" +
            "}");

    /**
     * name() returns the same operation name that is written in QUERY_DOCUMENT. The two strings
     * are kept separately, so renaming the operation in the query text alone leaves name()
     * reporting the old name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetBeatPlansByEmpIDsDateRange";
        }
    };

    /**
     * All four arguments are required and are checked before the Variables object is created, so a
     * null fails here rather than later while the request body is composed. startDate and endDate
     * are typed Object because they are written through the DATE custom scalar, and the adapter
     * registered for it in ScalarTypeAdapters decides which Java types it accepts.
     */
    public BelraRaQuery(List<Integer> employeeIDs, List<ApprovalStatus> statusList, Object startDate, Object endDate) {
        Utils.checkNotNull(employeeIDs, "employeeIDs == null");
        Utils.checkNotNull(statusList, "statusList == null");
        Utils.checkNotNull(startDate, "startDate == null");
        Utils.checkNotNull(endDate, "endDate == null");
        // The two lists are passed on by reference, not copied, so changes made to them before the
        // request body is composed show up in the marshalled variables and in valueMap().
        this.variables = new Variables(employeeIDs, statusList, startDate, endDate);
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
    public Variables variables() {
        return this.variables;
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Builds the request body from this operation. The flags choose whether the persisted-query
     * hash and the full query text are included.
     */
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
            ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Shorthand that never asks for a persisted query and always includes the full query text,
        // with the caller's scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        // Same defaults as the overload above, but with ScalarTypeAdapters.DEFAULT in place of any
        // adapters the caller set up for the custom scalars.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<BelraRaQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Every parse overload ends here. The parser reads the response from the source and builds
        // Data through responseFieldMapper(), using the given adapters to read the DATE, ID and
        // LONG custom scalar fields.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<BelraRaQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer, which is a BufferedSource, so the overload above
        // can read them.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<BelraRaQuery.Data> parse(BufferedSource source) throws IOException {
        // Both overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<BelraRaQuery.Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // A new Data.Mapper is created on each call. Its field initialisers create the mappers for
        // every nested type in turn, so two parses never share a mapper instance.
        return new Data.Mapper();
    }

    /**
     * Carries the four query variables in two forms: typed fields that marshaller() writes into
     * the request body, and a name-to-value map exposed by valueMap().
     */
    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered, so valueMap() lists the variables in the same order in which the
         * query declares them.
         */
        private final transient Map<String, Object> values = new LinkedHashMap<>();

        private final List<Integer> employeeIDs;
        private final List<ApprovalStatus> statusList;
        private final Object startDate;
        private final Object endDate;

        /**
         * Called from the BelraRaQuery constructor, which has already rejected null arguments.
         * This constructor checks nothing itself and keeps the same references in both the typed
         * fields and the map.
         */
        Variables(List<Integer> employeeIDs, List<ApprovalStatus> statusList, Object startDate, Object endDate) {
            this.employeeIDs = employeeIDs;
            this.statusList = statusList;
            this.startDate = startDate;
            this.endDate = endDate;

            // The keys must equal the variable names declared in QUERY_DOCUMENT, since the
            // argument map in Data.FIELDS refers to the variables by these names.
            values.put("employeeIDs", employeeIDs);
            values.put("statusList", statusList);
            values.put("startDate", startDate);
            values.put("endDate", endDate);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // A new marshaller is returned on each call, and it reads the fields only when marshal
            // runs, so it writes whatever the lists hold at that moment. Variables are written in
            // declaration order: the two lists first, then the two dates.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Each employee ID becomes one Int item. An empty list is written as an empty
                    // array, which the non-null list type [Int!]! accepts.
                    writer.writeList("employeeIDs", new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (Integer employeeID : Variables.this.employeeIDs) {
                                listItemWriter.writeInt(employeeID);
                            }
                        }
                    });
                    writer.writeList("statusList", new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (ApprovalStatus status : Variables.this.statusList) {
                                // Statuses go over the wire as their getValue() strings rather
                                // than as Java enum names. A null element is passed to writeString
                                // as null.
                                listItemWriter.writeString(status != null ? status.getValue() : null);
                            }
                        }
                    });
                    // Both dates go through the DATE custom scalar, so the adapter registered for
                    // DataType.DATE turns the stored Object into its wire form.
                    writer.writeCustom("startDate", DataType.DATE, Variables.this.startDate);
                    writer.writeCustom("endDate", DataType.DATE, Variables.this.endDate);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view over values rather than a copy. Nothing can be put into or
            // removed from the map through it, but the list objects inside it are still the
            // caller's originals.
            return Collections.unmodifiableMap(values);
        }
    }

    /**
     * Root of the reply. It holds the single top-level field get_beat_plans_by_empIDs_date_range
     * as a list of BelraRa2.
     */
    public static class Data implements Operation.Data {

        /**
         * The single root field is a list whose four arguments are each marked as a variable
         * reference. The runtime resolves each variableName against valueMap(), so these names
         * must match the keys in Variables. The true flag marks the list as optional, which is why
         * beatPlans may be null.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forList("get_beat_plans_by_empIDs_date_range", "get_beat_plans_by_empIDs_date_range",
                        new UnmodifiableMapBuilder<String, Object>(4)
                                .put("employeeIDs", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "employeeIDs")
                                        .build())
                                .put("statusList", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "statusList")
                                        .build())
                                .put("startDate", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "startDate")
                                        .build())
                                .put("endDate", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "endDate")
                                        .build())
                                .build(),
                        true, Collections.emptyList())
        };

        /**
         * Null when the reply carries the root field as null. Otherwise the list holds the objects
         * that BelraRa2.Mapper built.
         */
        final List<BelraRa2> beatPlans;

        /**
         * Lazily filled caches. transient keeps them out of Java serialisation, and volatile makes
         * a value written by one thread visible to the others.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        /**
         * A separate flag, rather than testing cachedHashCode for zero, lets a hash that really is
         * 0 be cached too. hashCode() writes cachedHashCode before this flag, and because both are
         * volatile, a thread that sees the flag true also sees the stored hash.
         */
        private transient volatile boolean hashCodeComputed;

        /**
         * Stores the list as given, with no null check and no copy, so both a null and an empty
         * result list are accepted.
         */
        public Data(List<BelraRa2> beatPlans) {
            this.beatPlans = beatPlans;
        }

        public List<BelraRa2> getBeatPlans() {
            return beatPlans;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // writeList receives the list itself. The ListWriter below casts each element
                    // to BelraRa2 and nests its marshaller, so the list has to hold BelraRa2
                    // objects.
                    writer.writeList(FIELDS[0], Data.this.beatPlans, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object item : list) {
                                listItemWriter.writeObject(((BelraRa2) item).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            // Built on the first call and then reused, so later changes to the beatPlans list do
            // not appear in the text.
            if (cachedToString == null) {
                cachedToString = "Data{" +
                        "get_beat_plans_by_empIDs_date_range=" + beatPlans + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data objects are equal when both lists are null or when the lists are equal
                // element by element, which in turn relies on BelraRa2.equals.
                return ((this.beatPlans == null) ? (that.beatPlans == null) : this.beatPlans.equals(that.beatPlans));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed once. h starts at 1, is multiplied by 1000003 and is then XORed with the
            // list's hash. A null list gives 1000003, and an empty list, whose hash is 1, gives
            // 1000003 ^ 1 = 1000002. Like toString, the cached value ignores later changes to the
            // list.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (beatPlans == null) ? 0 : beatPlans.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Reads the root list field and wraps it in Data. If the reader returns null for the list,
         * the resulting Data has null beatPlans.
         */
        public static final class Mapper implements ResponseFieldMapper<Data> {
            final BelraRa2.Mapper belraRaMapper = new BelraRa2.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // Each list item is mapped through a single BelraRa2.Mapper instance reused
                // across items.
                final List<BelraRa2> beatPlans = reader.readList(FIELDS[0], new ResponseReader.ListReader<BelraRa2>() {
                    @Override
                    public BelraRa2 read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<BelraRa2>() {
                            @Override
                            public BelraRa2 read(ResponseReader reader) {
                                return belraRaMapper.map(reader);
                            }
                        });
                    }
                });
                return new Data(beatPlans);
            }
        }
    }

    /**
     * One element of the root list. Each field that FIELDS marks as not optional is either checked
     * for null in the constructor (typename, belraRaID, beatID, date, status, createdTs,
     * lastModifiedTs) or held as a primitive (employeeID, expectedVisitCount), and all other
     * fields may be null.
     */
    public static class BelraRa2 {
        static final ResponseField[] FIELDS;

        static {
            // The index positions in this array are used by the mapper, by the marshaller and by
            // the casts to ResponseField.CustomTypeField. Only entries made with forCustomType can
            // take that cast, and a cast on any other entry throws ClassCastException, so
            // reordering entries means updating every FIELDS[n] use in this class. The fourth
            // factory argument is the optional flag.
            FIELDS = new ResponseField[] {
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
        }

        final String typename;
        final String belraRaID;
        final String belraRaMetaDataID;
        /**
         * Primitive int because the field is required, so there is no way to hold a missing value
         * here.
         */
        final int employeeID;
        final String beatID;
        /**
         * Left as Object. It holds whatever the DATE scalar adapter produced when the field was
         * read.
         */
        final Object date;
        /**
         * The mapper converts it from the wire string with ApprovalStatus.fromValue, and the
         * marshaller turns it back with getValue().
         */
        final ApprovalStatus status;
        final AuthorizationInfo authorizationInfo;
        final List<BelraRaVisitDetailsList> belraRaVisitDetailsList;
        final List<BelraRaAdhocVisitDetailsList> belraRaAdhocVisitDetailsList;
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

        /**
         * The same lazy caches as in Data, with the hash stored before its flag is set.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public BelraRa2(
                String typename,
                String belraRaID,
                String belraRaMetaDataID,
                int employeeID,
                String beatID,
                Object date,
                ApprovalStatus status,
                AuthorizationInfo authorizationInfo,
                List<BelraRaVisitDetailsList> belraRaVisitDetailsList,
                List<BelraRaAdhocVisitDetailsList> belraRaAdhocVisitDetailsList,
                String optimizedRoute,
                Double optimizedDistance,
                Double actualDistance,
                String actualRoute,
                int expectedVisitCount,
                Integer actualVisitCount,
                Boolean didEmpOptimized,
                Integer createdByAdminID,
                Integer createdByEmpID,
                Integer lastModifiedByEmpID,
                Long createdTs,
                Long lastModifiedTs) {
            // Required fields are checked in argument order, so when several are null the error
            // names the first of them, starting with typename.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.belraRaID = Utils.checkNotNull(belraRaID, "belraRaID == null");
            // Nullable fields, including the three lists and the nested authorizationInfo, are
            // stored without checks and without copying.
            this.belraRaMetaDataID = belraRaMetaDataID;
            this.employeeID = employeeID;
            this.beatID = Utils.checkNotNull(beatID, "beatID == null");
            this.date = Utils.checkNotNull(date, "date == null");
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
            return belraRaID;
        }

        public String getBelraRaMetaDataID() {
            return belraRaMetaDataID;
        }

        public int getEmployeeID() {
            return employeeID;
        }

        public String getBeatID() {
            return beatID;
        }

        public Object getDate() {
            return date;
        }

        public ApprovalStatus getStatus() {
            return status;
        }

        public AuthorizationInfo getAuthorizationInfo() {
            return authorizationInfo;
        }

        public List<BelraRaVisitDetailsList> getBelraRaVisitDetailsList() {
            return belraRaVisitDetailsList;
        }

        public List<BelraRaAdhocVisitDetailsList> getBelraRaAdhocVisitDetailsList() {
            return belraRaAdhocVisitDetailsList;
        }

        public String getOptimizedRoute() {
            return optimizedRoute;
        }

        public Double getOptimizedDistance() {
            return optimizedDistance;
        }

        public Boolean getDidEmpOptimized() {
            return didEmpOptimized;
        }

        public Long getCreatedTs() {
            return createdTs;
        }

        public Long getLastModifiedTs() {
            return lastModifiedTs;
        }

        /**
         * Writes each field with the writer method that matches its FIELDS entry. Custom scalars
         * go through writeCustom with the cast, the enum goes as its string value, and nested
         * objects and lists go through their own marshallers.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], belraRaID);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], belraRaMetaDataID);
                    writer.writeInt(FIELDS[3], employeeID);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], beatID);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], date);
                    // status cannot be null here because the constructor rejected null, so
                    // getValue() is called directly.
                    writer.writeString(FIELDS[6], status.getValue());
                    // authorizationInfo is optional, so a null value is written as a null object
                    // instead of calling a marshaller.
                    writer.writeObject(FIELDS[7], authorizationInfo != null ? authorizationInfo.marshaller() : null);
                    // Each element is cast to BelraRaVisitDetailsList and nested through its own
                    // marshaller. The adhoc list below follows the same pattern with its own item
                    // type.
                    writer.writeList(FIELDS[8], belraRaVisitDetailsList, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object item : list) {
                                listItemWriter.writeObject(((BelraRaVisitDetailsList) item).marshaller());
                            }
                        }
                    });
                    writer.writeList(FIELDS[9], belraRaAdhocVisitDetailsList, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object item : list) {
                                listItemWriter.writeObject(((BelraRaAdhocVisitDetailsList) item).marshaller());
                            }
                        }
                    });
                    writer.writeString(FIELDS[10], optimizedRoute);
                    writer.writeDouble(FIELDS[11], optimizedDistance);
                    writer.writeDouble(FIELDS[12], actualDistance);
                    writer.writeString(FIELDS[13], actualRoute);
                    writer.writeInt(FIELDS[14], expectedVisitCount);
                    // The nullable Integer fields are passed as they are, so a null reaches the
                    // writer as null, while expectedVisitCount is autoboxed.
                    writer.writeInt(FIELDS[15], actualVisitCount);
                    writer.writeBoolean(FIELDS[16], didEmpOptimized);
                    writer.writeInt(FIELDS[17], createdByAdminID);
                    writer.writeInt(FIELDS[18], createdByEmpID);
                    writer.writeInt(FIELDS[19], lastModifiedByEmpID);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[20], createdTs);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[21], lastModifiedTs);
                }
            };
        }

        @Override
        public String toString() {
            // The label uses the response field name rather than the class name. The text is built
            // once and then reused.
            if (cachedToString == null) {
                cachedToString = "Get_beat_plans_by_empIDs_date_range{" +
                        "__typename=" + typename + ", " +
                        "belraRaID=" + belraRaID + ", " +
                        "belraRaMetaDataID=" + belraRaMetaDataID + ", " +
                        "employeeID=" + employeeID + ", " +
                        "beatID=" + beatID + ", " +
                        "date=" + date + ", " +
                        "status=" + status + ", " +
                        "authorizationInfo=" + authorizationInfo + ", " +
                        "belraRaVisitDetailsList=" + belraRaVisitDetailsList + ", " +
                        "belraRaAdhocVisitDetailsList=" + belraRaAdhocVisitDetailsList + ", " +
                        "optimizedRoute=" + optimizedRoute + ", " +
                        "optimizedDistance=" + optimizedDistance + ", " +
                        "actualDistance=" + actualDistance + ", " +
                        "actualRoute=" + actualRoute + ", " +
                        "expectedVisitCount=" + expectedVisitCount + ", " +
                        "actualVisitCount=" + actualVisitCount + ", " +
                        "didEmpOptimized=" + didEmpOptimized + ", " +
                        "createdByAdminID=" + createdByAdminID + ", " +
                        "createdByEmpID=" + createdByEmpID + ", " +
                        "lastModifiedByEmpID=" + lastModifiedByEmpID + ", " +
                        "createdTs=" + createdTs + ", " +
                        "lastModifiedTs=" + lastModifiedTs + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof BelraRa2) {
                BelraRa2 that = (BelraRa2) o;
                // Required fields are compared with equals directly because the constructor
                // guarantees they are non-null. Optional ones use a null-safe check, and the two
                // primitives use ==. The same 22 fields feed hashCode in the same order, which
                // keeps equal objects at equal hashes.
                return this.typename.equals(that.typename)
                        && this.belraRaID.equals(that.belraRaID)
                        && ((this.belraRaMetaDataID == null) ? (that.belraRaMetaDataID == null) : this.belraRaMetaDataID.equals(that.belraRaMetaDataID))
                        && this.employeeID == that.employeeID
                        && this.beatID.equals(that.beatID)
                        && this.date.equals(that.date)
                        && this.status.equals(that.status)
                        && ((this.authorizationInfo == null) ? (that.authorizationInfo == null) : this.authorizationInfo.equals(that.authorizationInfo))
                        && ((this.belraRaVisitDetailsList == null) ? (that.belraRaVisitDetailsList == null) : this.belraRaVisitDetailsList.equals(that.belraRaVisitDetailsList))
                        && ((this.belraRaAdhocVisitDetailsList == null) ? (that.belraRaAdhocVisitDetailsList == null) : this.belraRaAdhocVisitDetailsList.equals(that.belraRaAdhocVisitDetailsList))
                        && ((this.optimizedRoute == null) ? (that.optimizedRoute == null) : this.optimizedRoute.equals(that.optimizedRoute))
                        && ((this.optimizedDistance == null) ? (that.optimizedDistance == null) : this.optimizedDistance.equals(that.optimizedDistance))
                        && ((this.actualDistance == null) ? (that.actualDistance == null) : this.actualDistance.equals(that.actualDistance))
                        && ((this.actualRoute == null) ? (that.actualRoute == null) : this.actualRoute.equals(that.actualRoute))
                        && this.expectedVisitCount == that.expectedVisitCount
                        && ((this.actualVisitCount == null) ? (that.actualVisitCount == null) : this.actualVisitCount.equals(that.actualVisitCount))
                        && ((this.didEmpOptimized == null) ? (that.didEmpOptimized == null) : this.didEmpOptimized.equals(that.didEmpOptimized))
                        && ((this.createdByAdminID == null) ? (that.createdByAdminID == null) : this.createdByAdminID.equals(that.createdByAdminID))
                        && ((this.createdByEmpID == null) ? (that.createdByEmpID == null) : this.createdByEmpID.equals(that.createdByEmpID))
                        && ((this.lastModifiedByEmpID == null) ? (that.lastModifiedByEmpID == null) : this.lastModifiedByEmpID.equals(that.lastModifiedByEmpID))
                        && this.createdTs.equals(that.createdTs)
                        && this.lastModifiedTs.equals(that.lastModifiedTs);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each of the 22 fields is folded in by multiplying by 1000003 and XORing its hash,
            // with null counted as 0 and the int fields XORed as their value. The int arithmetic
            // wraps on overflow instead of failing. Because earlier fields are multiplied more
            // times, swapping the values of two fields generally changes the result.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= belraRaID.hashCode();
                h *= 1000003;
                h ^= (belraRaMetaDataID == null) ? 0 : belraRaMetaDataID.hashCode();
                h *= 1000003;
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
         * Holds one mapper per nested type, created together with this mapper and reused for every
         * BelraRa2 it maps. Those mappers keep no per-call state, so reusing them carries no data
         * from one element to the next.
         */
        public static final class Mapper implements ResponseFieldMapper<BelraRa2> {
            final AuthorizationInfo.Mapper authorizationInfoMapper = new AuthorizationInfo.Mapper();
            final BelraRaVisitDetailsList.Mapper belraRaVisitDetailsListMapper = new BelraRaVisitDetailsList.Mapper();
            final BelraRaAdhocVisitDetailsList.Mapper belraRaAdhocVisitDetailsListMapper = new BelraRaAdhocVisitDetailsList.Mapper();

            @Override
            public BelraRa2 map(ResponseReader reader) {
                // Reads every field by its FIELDS entry and then hands all values to the
                // constructor, which is where required values are checked for null.
                final String typename = reader.readString(FIELDS[0]);
                // ID fields are read through the custom-scalar path and assigned to String, so the
                // DataType.ID adapter has to yield String values or the assignment throws
                // ClassCastException.
                final String belraRaID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String belraRaMetaDataID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                // readInt returns an Integer that is unboxed here, so a null for this required
                // field throws NullPointerException before the constructor runs.
                final int employeeID = reader.readInt(FIELDS[3]);
                final String beatID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
                final Object date = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
                final String statusStr = reader.readString(FIELDS[6]);
                // A null status string leaves status null, which the constructor then rejects.
                // Non-null strings are converted by ApprovalStatus.fromValue.
                final ApprovalStatus status = statusStr != null ? ApprovalStatus.fromValue(statusStr) : null;
                // readObject hands a nested reader to AuthorizationInfo.Mapper. The field is
                // optional, so a null object leaves authorizationInfo null.
                final AuthorizationInfo authorizationInfo = reader.readObject(FIELDS[7], new ResponseReader.ObjectReader<AuthorizationInfo>() {
                    @Override
                    public AuthorizationInfo read(ResponseReader reader) {
                        return authorizationInfoMapper.map(reader);
                    }
                });
                // Both visit lists are read the same way. The ListReader reads each item as an
                // object and maps it with the shared mapper for its item type.
                final List<BelraRaVisitDetailsList> belraRaVisitDetailsList = reader.readList(FIELDS[8], new ResponseReader.ListReader<BelraRaVisitDetailsList>() {
                    @Override
                    public BelraRaVisitDetailsList read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<BelraRaVisitDetailsList>() {
                            @Override
                            public BelraRaVisitDetailsList read(ResponseReader reader) {
                                return belraRaVisitDetailsListMapper.map(reader);
                            }
                        });
                    }
                });
                final List<BelraRaAdhocVisitDetailsList> belraRaAdhocVisitDetailsList = reader.readList(FIELDS[9], new ResponseReader.ListReader<BelraRaAdhocVisitDetailsList>() {
                    @Override
                    public BelraRaAdhocVisitDetailsList read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<BelraRaAdhocVisitDetailsList>() {
                            @Override
                            public BelraRaAdhocVisitDetailsList read(ResponseReader reader) {
                                return belraRaAdhocVisitDetailsListMapper.map(reader);
                            }
                        });
                    }
                });
                final String optimizedRoute = reader.readString(FIELDS[10]);
                final Double optimizedDistance = reader.readDouble(FIELDS[11]);
                final Double actualDistance = reader.readDouble(FIELDS[12]);
                final String actualRoute = reader.readString(FIELDS[13]);
                final int expectedVisitCount = reader.readInt(FIELDS[14]);
                final Integer actualVisitCount = reader.readInt(FIELDS[15]);
                final Boolean didEmpOptimized = reader.readBoolean(FIELDS[16]);
                final Integer createdByAdminID = reader.readInt(FIELDS[17]);
                final Integer createdByEmpID = reader.readInt(FIELDS[18]);
                final Integer lastModifiedByEmpID = reader.readInt(FIELDS[19]);
                // createdTs and lastModifiedTs are LONG custom scalars. The generic readCustomType
                // result is assigned to Long, so the adapter registered for DataType.LONG has to
                // produce a Long or the assignment throws ClassCastException.
                final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[20]);
                final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[21]);
                // The argument order must follow the constructor's parameter list. Several
                // neighbours share a type, such as the String ids and the Integer counts, so a
                // swap would still compile.
                return new BelraRa2(typename, belraRaID, belraRaMetaDataID, employeeID, beatID, date, status,
                        authorizationInfo, belraRaVisitDetailsList, belraRaAdhocVisitDetailsList,
                        optimizedRoute, optimizedDistance, actualDistance, actualRoute, expectedVisitCount,
                        actualVisitCount, didEmpOptimized, createdByAdminID, createdByEmpID,
                        lastModifiedByEmpID, createdTs, lastModifiedTs);
            }
        }
    }

    /**
     * Optional nested object of BelraRa2 that carries the authorization history list. Only
     * typename is required.
     */
    public static class AuthorizationInfo {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forList("history", "history", null, true, Collections.emptyList())
        };

        final String typename;
        final List<History> history;

        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * history is stored as given and may be null or empty.
         */
        public AuthorizationInfo(String typename, List<History> history) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.history = history;
        }

        public List<History> getHistory() {
            return history;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // A null history is passed to the writer as is. Otherwise each element is cast
                    // to History and nested through its marshaller.
                    writer.writeList(FIELDS[1], history, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object history : list) {
                                listItemWriter.writeObject(((History) history).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AuthorizationInfo{" +
                        "__typename=" + typename + ", " +
                        "history=" + history + "}";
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
                // typename is compared directly because the constructor guarantees it is set.
                // history uses a null-safe list comparison, which compares History elements in
                // order with History.equals.
                return this.typename.equals(that.typename)
                        && ((this.history == null) ? (that.history == null) : this.history.equals(that.history));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // h becomes 1000003 ^ typename hash, then h * 1000003 ^ history hash. A null history
            // adds 0, and an empty one adds 1.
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
         * Reads typename, then the history list item by item through the one History.Mapper
         * created with this mapper.
         */
        public static final class Mapper implements ResponseFieldMapper<AuthorizationInfo> {
            final History.Mapper historyMapper = new History.Mapper();

            @Override
            public AuthorizationInfo map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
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
                return new AuthorizationInfo(typename, history);
            }
        }
    }

    /**
     * One entry of the authorization history. Every field except typename and actionPerformed may
     * be null.
     */
    public static class History {
        static final ResponseField[] FIELDS = new ResponseField[] {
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
         * Primitive int, so the mapper must unbox the read value, and a null for this required
         * field fails there.
         */
        final int actionPerformed;

        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename is checked. The three optional strings are stored as given.
         */
        public History(String typename, String comment, String rejectReason, String adminName, int actionPerformed) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.comment = comment;
            this.rejectReason = rejectReason;
            this.adminName = adminName;
            this.actionPerformed = actionPerformed;
        }

        public String getComment() {
            return comment;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public String getAdminName() {
            return adminName;
        }

        public int getActionPerformed() {
            return actionPerformed;
        }

        /**
         * Writes the five fields in FIELDS order, with actionPerformed autoboxed for writeInt.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], comment);
                    writer.writeString(FIELDS[2], rejectReason);
                    writer.writeString(FIELDS[3], adminName);
                    writer.writeInt(FIELDS[4], actionPerformed);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "History{" +
                        "__typename=" + typename + ", " +
                        "comment=" + comment + ", " +
                        "rejectReason=" + rejectReason + ", " +
                        "adminName=" + adminName + ", " +
                        "actionPerformed=" + actionPerformed + "}";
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
                // The three optional strings use a null-safe comparison, and actionPerformed uses
                // ==.
                return this.typename.equals(that.typename)
                        && ((this.comment == null) ? (that.comment == null) : this.comment.equals(that.comment))
                        && ((this.rejectReason == null) ? (that.rejectReason == null) : this.rejectReason.equals(that.rejectReason))
                        && ((this.adminName == null) ? (that.adminName == null) : this.adminName.equals(that.adminName))
                        && this.actionPerformed == that.actionPerformed;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Five rounds of multiply-by-1000003 and XOR. actionPerformed is XORed as its raw
            // value, so an actionPerformed of 0 contributes the same as a null string field does.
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
         * Keeps no state, so the single instance held by AuthorizationInfo.Mapper serves every
         * history entry.
         */
        public static final class Mapper implements ResponseFieldMapper<History> {
            @Override
            public History map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String comment = reader.readString(FIELDS[1]);
                final String rejectReason = reader.readString(FIELDS[2]);
                final String adminName = reader.readString(FIELDS[3]);
                // Unboxes the read Integer for actionPerformed, so a null there throws
                // NullPointerException before History is built.
                final int actionPerformed = reader.readInt(FIELDS[4]);
                return new History(typename, comment, rejectReason, adminName, actionPerformed);
            }
        }
    }

    /**
     * A planned visit within a beat plan; it links to the plan through belraRaID and is ordered
     * by sequence.
     */
    public static class BelraRaVisitDetailsList {
        static final ResponseField[] FIELDS;

        static {
            // Only taskID and comment are optional. visitCompletionDetails is a required object,
            // so the constructor rejects a null one and the marshaller can call it without a
            // check.
            FIELDS = new ResponseField[] {
                    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                    ResponseField.forCustomType("belraRaVisitID", "belraRaVisitID", null, false, DataType.ID, Collections.emptyList()),
                    ResponseField.forCustomType("belraRaID", "belraRaID", null, false, DataType.ID, Collections.emptyList()),
                    ResponseField.forCustomType("visitID", "visitID", null, false, DataType.ID, Collections.emptyList()),
                    ResponseField.forCustomType("taskID", "taskID", null, true, DataType.ID, Collections.emptyList()),
                    ResponseField.forString("comment", "comment", null, true, Collections.emptyList()),
                    ResponseField.forInt("sequence", "sequence", null, false, Collections.emptyList()),
                    ResponseField.forObject("visitCompletionDetails", "visitCompletionDetails", null, false, Collections.emptyList())
            };
        }

        final String typename;
        final String belraRaVisitID;
        final String belraRaID;
        final String visitID;
        final String taskID;
        final String comment;
        final int sequence;
        /**
         * Never null once constructed, and compared and hashed without null guards for that
         * reason.
         */
        final VisitCompletionDetails visitCompletionDetails;

        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public BelraRaVisitDetailsList(String typename, String belraRaVisitID, String belraRaID,
                String visitID, String taskID, String comment, int sequence,
                VisitCompletionDetails visitCompletionDetails) {
            // The four required fields and the nested completion object are checked, in argument
            // order.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.belraRaVisitID = Utils.checkNotNull(belraRaVisitID, "belraRaVisitID == null");
            this.belraRaID = Utils.checkNotNull(belraRaID, "belraRaID == null");
            this.visitID = Utils.checkNotNull(visitID, "visitID == null");
            this.taskID = taskID;
            this.comment = comment;
            this.sequence = sequence;
            this.visitCompletionDetails = Utils.checkNotNull(visitCompletionDetails, "visitCompletionDetails == null");
        }

        public String getBelraRaVisitID() {
            return belraRaVisitID;
        }

        public String getBelraRaID() {
            return belraRaID;
        }

        public String getVisitID() {
            return visitID;
        }

        public String getTaskID() {
            return taskID;
        }

        public String getComment() {
            return comment;
        }

        public int getSequence() {
            return sequence;
        }

        public VisitCompletionDetails getVisitCompletionDetails() {
            return visitCompletionDetails;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], belraRaVisitID);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], belraRaID);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], visitID);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], taskID);
                    writer.writeString(FIELDS[5], comment);
                    writer.writeInt(FIELDS[6], sequence);
                    // No null check is needed, because the constructor guarantees that
                    // visitCompletionDetails is set.
                    writer.writeObject(FIELDS[7], visitCompletionDetails.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "BelraRaVisitDetailsList{" +
                        "__typename=" + typename + ", " +
                        "belraRaVisitID=" + belraRaVisitID + ", " +
                        "belraRaID=" + belraRaID + ", " +
                        "visitID=" + visitID + ", " +
                        "taskID=" + taskID + ", " +
                        "comment=" + comment + ", " +
                        "sequence=" + sequence + ", " +
                        "visitCompletionDetails=" + visitCompletionDetails + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof BelraRaVisitDetailsList) {
                BelraRaVisitDetailsList that = (BelraRaVisitDetailsList) o;
                // The ids and the nested object are compared directly because they are guaranteed
                // non-null. taskID and comment are null-safe, and sequence uses ==.
                return this.typename.equals(that.typename)
                        && this.belraRaVisitID.equals(that.belraRaVisitID)
                        && this.belraRaID.equals(that.belraRaID)
                        && this.visitID.equals(that.visitID)
                        && ((this.taskID == null) ? (that.taskID == null) : this.taskID.equals(that.taskID))
                        && ((this.comment == null) ? (that.comment == null) : this.comment.equals(that.comment))
                        && this.sequence == that.sequence
                        && this.visitCompletionDetails.equals(that.visitCompletionDetails);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Eight rounds of multiply-and-XOR in field order. sequence enters as its raw int
            // value, and the nested object contributes its own cached hash.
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
         * Holds one VisitCompletionDetails.Mapper, reused for every planned visit this mapper
         * reads.
         */
        public static final class Mapper implements ResponseFieldMapper<BelraRaVisitDetailsList> {
            final VisitCompletionDetails.Mapper visitCompletionDetailsMapper = new VisitCompletionDetails.Mapper();

            @Override
            public BelraRaVisitDetailsList map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String belraRaVisitID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String belraRaID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                final String visitID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
                // taskID is an optional ID read through the ID adapter, so it may be null.
                final String taskID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
                final String comment = reader.readString(FIELDS[5]);
                final int sequence = reader.readInt(FIELDS[6]);
                // Reads the nested completion object with the shared mapper. This mapper does not
                // reject a null result; the constructor does.
                final VisitCompletionDetails visitCompletionDetails = reader.readObject(FIELDS[7], new ResponseReader.ObjectReader<VisitCompletionDetails>() {
                    @Override
                    public VisitCompletionDetails read(ResponseReader reader) {
                        return visitCompletionDetailsMapper.map(reader);
                    }
                });
                return new BelraRaVisitDetailsList(typename, belraRaVisitID, belraRaID, visitID, taskID, comment, sequence, visitCompletionDetails);
            }
        }
    }

    /**
     * Completion state of a planned visit. isCompleted is kept as the nullable Integer that was
     * read, and the code gives no meaning to particular numbers.
     */
    public static class VisitCompletionDetails {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("isCompleted", "isCompleted", null, true, Collections.emptyList())
        };

        final String typename;
        /**
         * getIsCompleted returns this value unchanged, so callers see null when the reply carried
         * null.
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
            return isCompleted;
        }

        /**
         * Writes typename and isCompleted. A null isCompleted is passed to writeInt as null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeInt(FIELDS[1], isCompleted);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "VisitCompletionDetails{" +
                        "__typename=" + typename + ", " +
                        "isCompleted=" + isCompleted + "}";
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
                // Only another VisitCompletionDetails can be equal. An AdhocVisitCompletionDetails
                // with the same values fails the instanceof test.
                return this.typename.equals(that.typename)
                        && ((this.isCompleted == null) ? (that.isCompleted == null) : this.isCompleted.equals(that.isCompleted));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // With isCompleted set to 1, the last step XORs 1, and with null it XORs 0, so those
            // two cases differ only in the lowest bit of the final hash.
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

        /**
         * Keeps no state, so one instance can serve every planned visit.
         */
        public static final class Mapper implements ResponseFieldMapper<VisitCompletionDetails> {
            @Override
            public VisitCompletionDetails map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final Integer isCompleted = reader.readInt(FIELDS[1]);
                return new VisitCompletionDetails(typename, isCompleted);
            }
        }
    }

    /**
     * Element of belraRaAdhocVisitDetailsList. Besides its ids, it carries location, naming,
     * timing and type fields, and its completion object is the separate
     * AdhocVisitCompletionDetails type.
     */
    public static class BelraRaAdhocVisitDetailsList {
        static final ResponseField[] FIELDS;

        static {
            // Required entries are typename, visitID, belraRaID, visitType, sequence, createdTs,
            // lastModifiedTs and visitCompletionDetails. They match the constructor's null checks
            // plus the primitive sequence. clientID and taskType, like the other ids, are read
            // through the ID custom scalar.
            FIELDS = new ResponseField[] {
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
        }

        final String typename;
        final String visitID;
        final String belraRaID;
        final String taskID;
        /**
         * Enum form of the visitType string, converted with VisitType.fromValue when read and back
         * with getValue() when written.
         */
        final VisitType visitType;
        final String visitAddress;
        final String visitName;
        final Double lat;
        final Double lon;
        final Integer radius;
        final String clientID;
        /**
         * startTime and endTime are kept as the strings received, and nothing in this class parses
         * them.
         */
        final String startTime;
        final String endTime;
        final String taskType;
        final int sequence;
        final Long createdTs;
        final Long lastModifiedTs;
        final AdhocVisitCompletionDetails visitCompletionDetails;

        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public BelraRaAdhocVisitDetailsList(String typename, String visitID, String belraRaID,
                String taskID, VisitType visitType, String visitAddress, String visitName,
                Double lat, Double lon, Integer radius, String clientID, String startTime, String endTime,
                String taskType, int sequence, Long createdTs, Long lastModifiedTs,
                AdhocVisitCompletionDetails visitCompletionDetails) {
            // Seven references are checked in argument order, and every other nullable field is
            // stored as given.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.visitID = Utils.checkNotNull(visitID, "visitID == null");
            this.belraRaID = Utils.checkNotNull(belraRaID, "belraRaID == null");
            this.taskID = taskID;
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
            return visitID;
        }

        public String getBelraRaID() {
            return belraRaID;
        }

        public String getTaskID() {
            return taskID;
        }

        public VisitType getVisitType() {
            return visitType;
        }

        public String getVisitAddress() {
            return visitAddress;
        }

        public String getVisitName() {
            return visitName;
        }

        public Double getLat() {
            return lat;
        }

        public Double getLon() {
            return lon;
        }

        public Integer getRadius() {
            return radius;
        }

        public String getClientID() {
            return clientID;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTaskType() {
            return taskType;
        }

        public int getSequence() {
            return sequence;
        }

        public Long getCreatedTs() {
            return createdTs;
        }

        public Long getLastModifiedTs() {
            return lastModifiedTs;
        }

        public AdhocVisitCompletionDetails getVisitCompletionDetails() {
            return visitCompletionDetails;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], visitID);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], belraRaID);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], taskID);
                    // visitType is non-null by construction, so getValue() is called without a
                    // check.
                    writer.writeString(FIELDS[4], visitType.getValue());
                    writer.writeString(FIELDS[5], visitAddress);
                    writer.writeString(FIELDS[6], visitName);
                    writer.writeDouble(FIELDS[7], lat);
                    writer.writeDouble(FIELDS[8], lon);
                    writer.writeInt(FIELDS[9], radius);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], clientID);
                    writer.writeString(FIELDS[11], startTime);
                    writer.writeString(FIELDS[12], endTime);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[13], taskType);
                    writer.writeInt(FIELDS[14], sequence);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[15], createdTs);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[16], lastModifiedTs);
                    // The completion object is guaranteed non-null by the constructor and is
                    // nested through its own marshaller.
                    writer.writeObject(FIELDS[17], visitCompletionDetails.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "BelraRaAdhocVisitDetailsList{" +
                        "__typename=" + typename + ", " +
                        "visitID=" + visitID + ", " +
                        "belraRaID=" + belraRaID + ", " +
                        "taskID=" + taskID + ", " +
                        "visitType=" + visitType + ", " +
                        "visitAddress=" + visitAddress + ", " +
                        "visitName=" + visitName + ", " +
                        "lat=" + lat + ", " +
                        "lon=" + lon + ", " +
                        "radius=" + radius + ", " +
                        "clientID=" + clientID + ", " +
                        "startTime=" + startTime + ", " +
                        "endTime=" + endTime + ", " +
                        "taskType=" + taskType + ", " +
                        "sequence=" + sequence + ", " +
                        "createdTs=" + createdTs + ", " +
                        "lastModifiedTs=" + lastModifiedTs + ", " +
                        "visitCompletionDetails=" + visitCompletionDetails + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof BelraRaAdhocVisitDetailsList) {
                BelraRaAdhocVisitDetailsList that = (BelraRaAdhocVisitDetailsList) o;
                // lat and lon are compared with Double.equals, which treats two NaN values as
                // equal and 0.0 and -0.0 as different. This matches the Double.hashCode used
                // below, so the equals and hashCode contract holds for those values too.
                return this.typename.equals(that.typename)
                        && this.visitID.equals(that.visitID)
                        && this.belraRaID.equals(that.belraRaID)
                        && ((this.taskID == null) ? (that.taskID == null) : this.taskID.equals(that.taskID))
                        && this.visitType.equals(that.visitType)
                        && ((this.visitAddress == null) ? (that.visitAddress == null) : this.visitAddress.equals(that.visitAddress))
                        && ((this.visitName == null) ? (that.visitName == null) : this.visitName.equals(that.visitName))
                        && ((this.lat == null) ? (that.lat == null) : this.lat.equals(that.lat))
                        && ((this.lon == null) ? (that.lon == null) : this.lon.equals(that.lon))
                        && ((this.radius == null) ? (that.radius == null) : this.radius.equals(that.radius))
                        && ((this.clientID == null) ? (that.clientID == null) : this.clientID.equals(that.clientID))
                        && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
                        && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
                        && ((this.taskType == null) ? (that.taskType == null) : this.taskType.equals(that.taskType))
                        && this.sequence == that.sequence
                        && this.createdTs.equals(that.createdTs)
                        && this.lastModifiedTs.equals(that.lastModifiedTs)
                        && this.visitCompletionDetails.equals(that.visitCompletionDetails);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Eighteen rounds of multiply-by-1000003 and XOR, one per field in declaration order.
            // Nulls add 0, and sequence is XORed as its raw int.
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
         * Holds one AdhocVisitCompletionDetails.Mapper, reused for every element of the adhoc
         * list.
         */
        public static final class Mapper implements ResponseFieldMapper<BelraRaAdhocVisitDetailsList> {
            final AdhocVisitCompletionDetails.Mapper visitCompletionDetailsMapper = new AdhocVisitCompletionDetails.Mapper();

            @Override
            public BelraRaAdhocVisitDetailsList map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String visitID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String belraRaID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                final String taskID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
                final String visitTypeStr = reader.readString(FIELDS[4]);
                // A null visitType string yields a null VisitType, which the constructor then
                // rejects.
                final VisitType visitType = visitTypeStr != null ? VisitType.fromValue(visitTypeStr) : null;
                final String visitAddress = reader.readString(FIELDS[5]);
                final String visitName = reader.readString(FIELDS[6]);
                final Double lat = reader.readDouble(FIELDS[7]);
                final Double lon = reader.readDouble(FIELDS[8]);
                final Integer radius = reader.readInt(FIELDS[9]);
                final String clientID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
                final String startTime = reader.readString(FIELDS[11]);
                final String endTime = reader.readString(FIELDS[12]);
                final String taskType = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[13]);
                // Unboxes the read Integer, so a null sequence throws NullPointerException before
                // the constructor runs.
                final int sequence = reader.readInt(FIELDS[14]);
                final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
                final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[16]);
                // The nested object is mapped into the adhoc completion type, not into
                // VisitCompletionDetails, even though both read the same two fields.
                final AdhocVisitCompletionDetails visitCompletionDetails = reader.readObject(FIELDS[17], new ResponseReader.ObjectReader<AdhocVisitCompletionDetails>() {
                    @Override
                    public AdhocVisitCompletionDetails read(ResponseReader reader) {
                        return visitCompletionDetailsMapper.map(reader);
                    }
                });
                // The argument order must follow the constructor's parameters. Many neighbours are
                // Strings or Doubles, so a swap would still compile.
                return new BelraRaAdhocVisitDetailsList(typename, visitID, belraRaID, taskID, visitType,
                        visitAddress, visitName, lat, lon, radius, clientID, startTime, endTime,
                        taskType, sequence, createdTs, lastModifiedTs, visitCompletionDetails);
            }
        }
    }

    /**
     * Same two fields and behaviour as VisitCompletionDetails, but a separate class used for the
     * elements of the adhoc list. Because equals tests the class, instances of the two types are
     * never equal to each other.
     */
    public static class AdhocVisitCompletionDetails {
        static final ResponseField[] FIELDS = new ResponseField[] {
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
            return isCompleted;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeInt(FIELDS[1], isCompleted);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "VisitCompletionDetails1{" +
                        "__typename=" + typename + ", " +
                        "isCompleted=" + isCompleted + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Only another AdhocVisitCompletionDetails passes this test, whatever its values.
            if (o instanceof AdhocVisitCompletionDetails) {
                AdhocVisitCompletionDetails that = (AdhocVisitCompletionDetails) o;
                return this.typename.equals(that.typename)
                        && ((this.isCompleted == null) ? (that.isCompleted == null) : this.isCompleted.equals(that.isCompleted));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same two-round scheme as VisitCompletionDetails, so equal values in the two classes
            // also produce equal hashes even though equals keeps them apart.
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

        /**
         * Keeps no state, so one instance can map the completion object of every adhoc element.
         */
        public static final class Mapper implements ResponseFieldMapper<AdhocVisitCompletionDetails> {
            @Override
            public AdhocVisitCompletionDetails map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final Integer isCompleted = reader.readInt(FIELDS[1]);
                return new AdhocVisitCompletionDetails(typename, isCompleted);
            }
        }
    }
}
