/*
 * Describes a GraphQL query with no variables that fetches a list of shared client records, and
 * turns the reply into nested Java value objects through the Apollo library. A request body comes
 * from composeRequestBody, which hands this operation and QUERY_DOCUMENT to
 * OperationRequestBodyComposer. A reply goes through parse to SimpleOperationResponseParser, which
 * reads it with the mapper from responseFieldMapper. That mapper builds GetSharedClientsData from
 * SharedClient rows; each row may carry CustomFieldsComplex entries, and each of those may carry
 * SelectedFieldValue entries, with one nested mapper per level. The marshaller methods walk the
 * same tree to write the objects back out, and each of the four data classes keeps a static FIELDS
 * array that its mapper and marshaller both address by index.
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
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import java.util.List;

import okio.ByteString;
import app.field.DataType;

/**
 * Implements Query with the same type as its data and result, so wrapData() hands back the parsed data
 * unchanged. This query takes no variables.
 */
public final class SharedClientsQuery implements Query<SharedClientsQuery.GetSharedClientsData, SharedClientsQuery.GetSharedClientsData, Operation.Variables> {
    /**
     * query get_shared_clients {
     * get_shared_clients_by_empID {
     * __typename
     * clientID
     * clientName
     * employeeID
     * companyID
     * lat
     * lng
     * address
     * description
     * timestamp
     * phoneNumber
     * proprietorName
     * photoPath
     * radius
     * canOverride
     * origLat
     * origLon
     * email
     * internalClientID
     * city
     * pinCode
     * polyline
     * siteType
     * jobTypeID
     * clientCat
     * createdTs
     * lastModifiedTs
     * visibleToProfileID
     * customFieldsComplex {
     * __typename
     * fieldID
     * fieldValue
     * fieldValue2
     * fieldValue3
     * selectedOptions
     * selectedFieldValues {
     * __typename
     * fieldValue
     * fieldValue2
     * }
     * }
     * }
     * }
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query get_shared_clients {\n"
            + "  get_shared_clients_by_empID {\n"
            + "    __typename\n"
            + "    clientID\n"
            + "    clientName\n"
            + "    employeeID\n"
            + "    companyID\n"
            + "    lat\n"
            + "    lng\n"
            + "    address\n"
            + "    description\n"
            + "    timestamp\n"
            + "    phoneNumber\n"
            + "    proprietorName\n"
            + "    photoPath\n"
            + "    radius\n"
            + "    canOverride\n"
            + "    origLat\n"
            + "    origLon\n"
            + "    email\n"
            + "    internalClientID\n"
            + "    city\n"
            + "    pinCode\n"
            + "    polyline\n"
            + "    siteType\n"
            + "    jobTypeID\n"
            + "    clientCat\n"
            + "    createdTs\n"
            + "    lastModifiedTs\n"
            + "    visibleToProfileID\n"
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
            + "  }\n"
            + "}");

    /**
     * Shared by every instance of the query, so name() hands out the same OperationName object
     * each time.
     */
    public static final OperationName OPERATION = new OperationName() {
        @Override
        public String name() {
            // Matches the operation name after "query" in QUERY_DOCUMENT; if one is renamed
            // without the other, the name reported for the operation no longer matches the
            // document sent.
            return "get_shared_clients";
        }
    };

    /**
     * Taken from the shared Operation.EMPTY_VARIABLES instance, because the query declares no variables.
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    /**
     * Returns the static OPERATION rather than building a new OperationName, so callers comparing
     * names by reference see the same object across queries.
     */
    @Override
    public OperationName name() {
        return OPERATION;
    }

    @Override
    public String operationId() {
        // A fixed literal handed to the library as this operation's identifier. It is not derived
        // from QUERY_DOCUMENT at runtime, so editing the document leaves this value as it is.
        return "9e979cd6f04c0d6db7b00aa597d60de01b1ff0a34104e14e3f6035c7070b0750";
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Serialization is delegated to OperationRequestBodyComposer and passes both flags and the scalar adapters
        // through unchanged.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Fixes the two flags at false and true: no automatic persisted query, and the full query
     * document goes into the body, with the caller's scalar adapters.
     */
    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Same flag choice as the overload above. Only the ScalarTypeAdapters argument varies
        // here.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    /**
     * Uses the library's ScalarTypeAdapters.DEFAULT, so the ID and LONG custom scalars are encoded
     * with the default adapters rather than any registered ones.
     */
    @Override
    public ByteString composeRequestBody() {
        // Equivalent to calling the one-argument overload with ScalarTypeAdapters.DEFAULT.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * All four parse overloads end here. The other three either wrap bytes in a Buffer or supply
     * default adapters before delegating.
     */
    @Override
    public Response<SharedClientsQuery.GetSharedClientsData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Passes this operation to the parser, which reaches the field mappers through
        // responseFieldMapper, so parsing follows the FIELDS arrays declared below.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<SharedClientsQuery.GetSharedClientsData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into a fresh okio Buffer, which is a BufferedSource, so the byte form
        // shares the stream-based parse path.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<SharedClientsQuery.GetSharedClientsData> parse(BufferedSource source) throws IOException {
        // Supplies ScalarTypeAdapters.DEFAULT. A response using LONG or ID values is then decoded
        // with the default adapters.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<SharedClientsQuery.GetSharedClientsData> parse(ByteString byteString) throws IOException {
        // Chains through the ByteString overload with default adapters, which in turn wraps the
        // bytes and reaches the BufferedSource parse.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Creates a new DataMapper on each call, and that mapper builds its own SharedClientMapper and
     * nested mappers at construction.
     */
    @Override
    public ResponseFieldMapper<GetSharedClientsData> responseFieldMapper() {
        return new GetSharedClientsData.DataMapper();
    }

    /**
     * Returns the minified form built once in the static initializer, not the indented text shown
     * in the javadoc.
     */
    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Returns the same empty Variables instance on every call, so the request carries no variable
     * values.
     */
    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public GetSharedClientsData wrapData(GetSharedClientsData data) {
        return data;
    }

    /**
     * Root of the parsed reply: wraps the single list field get_shared_clients_by_empID. equals,
     * hashCode and toString depend on clients alone.
     */
    public static class GetSharedClientsData implements Operation.Data {
        /**
         * One entry, index 0, declared nullable with no arguments, so a reply where the list is
         * null maps to a GetSharedClientsData whose clients is null.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forList("get_shared_clients_by_empID", "get_shared_clients_by_empID", null, true, Collections.emptyList())
        };

        /**
         * Stored exactly as passed to the constructor and may be null when the reply has no list.
         */
        final List<SharedClient> clients;

        /**
         * Filled lazily by toString. Being transient keeps it out of Java serialization, and
         * volatile makes a value written by one thread visible to others.
         */
        private transient volatile String cachedString;

        /**
         * Holds the hash once hashCodeComputed is true. On its own it cannot tell a computed 0
         * from an unset field, hence the separate flag.
         */
        private transient volatile int cachedHashCode;

        /**
         * Guards cachedHashCode. It is set after the hash is stored, so a thread that reads true
         * also sees the stored hash under the volatile ordering rules.
         */
        private transient volatile boolean hashCodeComputed;

        /**
         * Unlike the row classes, this constructor does not check for null, so a null list is
         * accepted and kept.
         */
        public GetSharedClientsData(List<SharedClient> getClients) {
            this.clients = getClients;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            // Builds a new marshaller on each call. It captures clients from this object, so it
            // writes whatever that list holds at marshal time.
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes under FIELDS[0] so the key matches the name the mapper reads from.
                    // The ListWriter below supplies the per-item step.
                    writer.writeList(FIELDS[0], clients, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // The raw List is cast to List<SharedClient>. Any element that is not
                            // a SharedClient fails with ClassCastException during iteration.
                            for (SharedClient item : (List<SharedClient>) items) {
                                // Each row writes itself through its own marshaller, so the
                                // SharedClient FIELDS order decides the nested output.
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * Returns the stored list reference, which may be null.
         */
        public List<SharedClient> getClients() {
            return this.clients;
        }

        @Override
        public boolean equals(Object o) {
            // Same object short-circuits before any field comparison.
            if (o == this) {
                return true;
            }
            // Only another GetSharedClientsData can be equal; any other type, and null, falls
            // through to false.
            if (o instanceof GetSharedClientsData) {
                GetSharedClientsData that = (GetSharedClientsData) o;
                // Null-safe list comparison: two nulls are equal, and a null never equals a
                // non-null list. Non-null lists compare element by element through
                // SharedClient.equals.
                return ((this.clients == null) ? (that.clients == null) : this.clients.equals(that.clients));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computes once and reuses the cached value after that. Two threads racing here may
            // both compute, each storing the same result for the same list contents.
            if (!this.hashCodeComputed) {
                // Starts at 1 and multiplies by 1000003 before XOR-ing the list hash. With clients
                // null the result is 1 * 1000003 ^ 0 = 1000003.
                int h = 1;
                h *= 1000003;
                h ^= ((this.clients == null) ? 0 : this.clients.hashCode());
                // The value is stored before the flag is raised, so a reader that sees
                // hashCodeComputed as true finds the final value.
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            // Built on first call and cached. A null list prints as
            // "Data{get_shared_clients_by_empID=null}", since string concatenation renders null as
            // the text null.
            if (this.cachedString == null) {
                this.cachedString = "Data{" + "get_shared_clients_by_empID=" + this.clients + "}";
            }
            return this.cachedString;
        }

        /**
         * Turns the root of the reply into GetSharedClientsData and keeps one SharedClientMapper
         * for reuse across all rows of a reply.
         */
        public static final class DataMapper implements ResponseFieldMapper<GetSharedClientsData> {
            /**
             * Created once per DataMapper and used for every element the list reader visits.
             */
            final SharedClient.SharedClientMapper sharedClientMapper = new SharedClient.SharedClientMapper();

            @Override
            public GetSharedClientsData map(ResponseReader reader) {

                // Reads the list under the same FIELDS[0] that the marshaller writes. The
                // ListReader is called once per element of the reply array.
                List<SharedClient> clients = reader.readList(FIELDS[0], new ResponseReader.ListReader<SharedClient>() {
                    @Override
                    public SharedClient read(ResponseReader.ListItemReader reader) {
                        // Each element is a JSON object, so readObject gives a nested
                        // ResponseReader scoped to that element before mapping it.
                        return reader.readObject(new ResponseReader.ObjectReader<SharedClient>() {
                            @Override
                            public SharedClient read(ResponseReader reader) {
                                // Delegates the field-by-field work to SharedClientMapper, which
                                // reads in SharedClient.FIELDS order.
                                return sharedClientMapper.map(reader);
                            }
                        });
                    }
                });

                // Whatever readList returned, null or a list, goes straight into the constructor,
                // which accepts null here.
                return new GetSharedClientsData(clients);
            }
        }
    }

    /**
     * One row of get_shared_clients_by_empID. typename, clientId, clientName, timestamp and
     * lastModifiedTs are the reference fields that equals, hashCode and toString dereference
     * without a null guard. The constructor routes them through Utils.checkNotNull with a "== null" message.
     */
    public static class SharedClient {
        /**
         * The index of each entry is fixed. marshaller and SharedClientMapper address the fields
         * by position, from 0 (__typename) to 28 (customFieldsComplex). Inserting an entry shifts
         * every later index in both places. The boolean is false exactly on the fields held as
         * primitives or passed through Utils.checkNotNull, except createdTs, which is nullable.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("clientID", "clientID", null, false, DataType.ID, Collections.emptyList()),
                ResponseField.forString("clientName", "clientName", null, false, Collections.emptyList()),
                ResponseField.forInt("employeeID", "employeeID", null, false, Collections.emptyList()),
                ResponseField.forInt("companyID", "companyID", null, false, Collections.emptyList()),
                ResponseField.forDouble("lat", "lat", null, false, Collections.emptyList()),
                ResponseField.forDouble("lng", "lng", null, false, Collections.emptyList()),
                ResponseField.forString("address", "address", null, true, Collections.emptyList()),
                ResponseField.forString("description", "description", null, true, Collections.emptyList()),
                ResponseField.forCustomType("timestamp", "timestamp", null, false, DataType.LONG, Collections.emptyList()),
                ResponseField.forString("phoneNumber", "phoneNumber", null, true, Collections.emptyList()),
                ResponseField.forString("proprietorName", "proprietorName", null, true, Collections.emptyList()),
                ResponseField.forString("photoPath", "photoPath", null, true, Collections.emptyList()),
                ResponseField.forDouble("radius", "radius", null, true, Collections.emptyList()),
                ResponseField.forInt("canOverride", "canOverride", null, true, Collections.emptyList()),
                ResponseField.forDouble("origLat", "origLat", null, true, Collections.emptyList()),
                ResponseField.forDouble("origLon", "origLon", null, true, Collections.emptyList()),
                ResponseField.forString("email", "email", null, true, Collections.emptyList()),
                ResponseField.forString("internalClientID", "internalClientID", null, true, Collections.emptyList()),
                ResponseField.forString("city", "city", null, true, Collections.emptyList()),
                ResponseField.forString("pinCode", "pinCode", null, true, Collections.emptyList()),
                ResponseField.forString("polyline", "polyline", null, true, Collections.emptyList()),
                ResponseField.forInt("siteType", "siteType", null, false, Collections.emptyList()),
                ResponseField.forInt("jobTypeID", "jobTypeID", null, true, Collections.emptyList()),
                ResponseField.forInt("clientCat", "clientCat", null, true, Collections.emptyList()),

                ResponseField.forCustomType("createdTs", "createdTs", null, true, DataType.LONG, Collections.emptyList()),
                ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
                ResponseField.forInt("visibleToProfileID", "visibleToProfileID", null, true, Collections.emptyList()),
                ResponseField.forList("customFieldsComplex", "customFieldsComplex", null, true, Collections.emptyList())
        };

        /**
         * Required. The constructor rejects null, and equals, hashCode and toString dereference it
         * directly.
         */
        final String typename;

        /**
         * Holds the ID custom scalar as a String, read through readCustomType with FIELDS[1].
         */
        final String clientId;

        final String clientName;

        /**
         * Returns a primitive, so this field has no absent state; the mapper unboxes the reader's
         * result into int.
         */
        public int getEmployeeId() {
            return this.employeeId;
        }

        public int getCompanyId() {
            return this.companyId;
        }

        /**
         * Primitive int; the value comes from reader.readInt(FIELDS[3]) unboxed in
         * SharedClientMapper.
         */
        final int employeeId;

        final int companyId;

        /**
         * Primitive double taken from the non-nullable FIELDS[5].
         */
        public double getLat() {
            return this.lat;
        }

        public double getLng() {
            return this.lng;
        }

        /**
         * Compared in equals by Double.doubleToLongBits, so NaN equals NaN but 0.0 and -0.0 are
         * unequal.
         */
        final double lat;

        final double lng;

        /**
         * Optional text from the nullable FIELDS[7]. Null is handled in equals, hashCode and
         * toString.
         */
        final String address;

        final String description;

        /**
         * Returns a boxed Long that the constructor has already checked for null, so callers get a
         * non-null value for any constructed row.
         */
        public Long getTimestamp() {
            return this.timestamp;
        }

        /**
         * The LONG custom scalar for index 9, cast to Long by the mapper after readCustomType.
         */
        final Long timestamp;

        public String getPhoneNumber() {
            return this.phoneNumber;
        }

        public String getProprietorName() {
            return this.proprietorName;
        }

        /**
         * Boxed Double, so a missing radius comes back as null rather than 0.0.
         */
        public Double getRadius() {
            return this.radius;
        }

        final String phoneNumber;

        final String proprietorName;

        public String getPhotoPath() {
            return this.photoPath;
        }

        final String photoPath;

        /**
         * Nullable boxed value read from FIELDS[13] with readDouble.
         */
        final Double radius;

        public String getEmail() {
            return this.email;
        }

        public String getInternalClientId() {
            return this.internalClientId;
        }

        public String getCity() {
            return this.city;
        }

        final String email;

        final String internalClientId;

        final String city;

        public Double getOrigLat() {
            return this.origLat;
        }

        public Double getOrigLon() {
            return this.origLon;
        }

        final String pinCode;

        final String polyline;

        /**
         * Primitive, since FIELDS[22] is the one non-nullable int among the later fields.
         */
        public int getSiteType() {
            return this.siteType;
        }

        public Long getCreatedTs() {
            return this.createdTs;
        }

        public Long getLastModifiedTs() {
            return this.lastModifiedTs;
        }

        /**
         * Boxed and nullable, from FIELDS[27].
         */
        public Integer getVisibleToProfileId() {
            return this.visibleToProfileId;
        }

        /**
         * Returns the stored list, which may be null when the reply omits or nulls
         * customFieldsComplex.
         */
        public List<CustomFieldsComplex> getCustomFieldsComplex() {
            return this.customFieldsComplex;
        }

        /**
         * Filled by unboxing reader.readInt(FIELDS[22]) into int in the mapper.
         */
        final int siteType;

        final Double origLat;

        /**
         * Despite the boolean-sounding name, held as a nullable Integer and written through
         * writeInt.
         */
        final Integer canOverride;

        final Integer visibleToProfileId;

        final Double origLon;

        /**
         * Each element is built by CustomFieldsComplexMapper; the list itself may be null.
         */
        final List<CustomFieldsComplex> customFieldsComplex;

        public Integer getCanOverride() {
            return canOverride;
        }

        public String getAddress() {
            return address;
        }

        public String getClientId() {
            return clientId;
        }

        public String getClientName() {
            return clientName;
        }

        public String getDescription() {
            return description;
        }

        public String getPolyline() {
            return polyline;
        }

        public Integer getClientCat() {
            return clientCat;
        }

        public Integer getJobTypeId() {
            return jobTypeId;
        }

        public String getPinCode() {
            return pinCode;
        }

        /**
         * Nullable Integer from FIELDS[23].
         */
        final Integer jobTypeId;

        /**
         * Nullable Integer from FIELDS[24].
         */
        final Integer clientCat;

        /**
         * createdTs is nullable, while lastModifiedTs passes through Utils.checkNotNull. Both are the LONG
         * custom scalar.
         */
        final Long createdTs;

        /**
         * Required LONG scalar from FIELDS[26]; equals and hashCode use it without a null guard.
         */
        final Long lastModifiedTs;

        /**
         * Lazily built by toString and excluded from serialization.
         */
        private transient volatile String cachedString;

        /**
         * Valid only once hashCodeComputed is true.
         */
        private transient volatile int cachedHashCode;

        /**
         * Set after cachedHashCode is written, so readers that see true also see the stored hash.
         */
        private transient volatile boolean hashCodeComputed;

        /**
         * Parameters arrive in FIELDS index order, from typename at 0 to customFieldsComplex at
         * 28, and the mapper passes them in that order.
         */
        public SharedClient(String typename, String clientId, String clientName, int employeeId, int companyId, double lat, double lng, String address, String description, Long timestamp, String phoneNumber, String proprietorName, String photoPath, Double radius, Integer canOverride, Double origLat, Double origLon, String email, String internalClientId, String city, String pinCode, String polyline, int siteType, Integer jobTypeId, Integer clientCat, Long createdTs, Long lastModifiedTs, Integer visibleToProfileId, List<CustomFieldsComplex> customFieldsComplex) {
            // Utils.checkNotNull returns the value or fails with the given message, so a reply
            // missing __typename stops row construction here.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.clientId = Utils.checkNotNull(clientId, "clientID == null");
            this.clientName = Utils.checkNotNull(clientName, "clientName == null");
            // Primitives need no null check; their presence was already enforced when the mapper
            // unboxed them.
            this.employeeId = employeeId;
            this.companyId = companyId;
            this.lat = lat;
            this.lng = lng;
            // Nullable fields are stored as given, with no check.
            this.address = address;
            this.description = description;
            // The boxed Long gets the same null check as the strings, keeping the invariant that
            // equals and hashCode rely on.
            this.timestamp = Utils.checkNotNull(timestamp, "timestamp == null");
            this.phoneNumber = phoneNumber;
            this.proprietorName = proprietorName;
            this.photoPath = photoPath;
            this.radius = radius;
            this.canOverride = canOverride;
            this.origLat = origLat;
            this.origLon = origLon;
            this.email = email;
            this.internalClientId = internalClientId;
            this.city = city;
            this.pinCode = pinCode;
            this.polyline = polyline;
            this.siteType = siteType;
            this.jobTypeId = jobTypeId;
            this.clientCat = clientCat;
            this.createdTs = createdTs;
            // The last checked field. Every constructed row has a non-null lastModifiedTs.
            this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
            this.visibleToProfileId = visibleToProfileId;
            // Stored by reference as the mapper returned it.
            this.customFieldsComplex = customFieldsComplex;
        }

        /**
         * Writes the fields in FIELDS order. Each value goes through the writer method that
         * matches how its FIELDS entry was built: a for strings, e for integers, g for doubles,
         * and f with a CustomTypeField cast for the ID and LONG custom scalars.
         */
        public ResponseFieldMarshaller marshaller() {
            // A new marshaller on each call, capturing this row's fields.
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Written first under FIELDS[0]; each later line uses the FIELDS index whose
                    // type matches the writer method called.
                    writer.writeString(FIELDS[0], typename);
                    // The cast to ResponseField.CustomTypeField holds only because index 1 is built with ResponseField.forCustomType and a
                    // DataType. The same applies to indices 9, 25 and 26.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], clientId);
                    writer.writeString(FIELDS[2], clientName);
                    // The int is boxed to Integer for writeInt.
                    writer.writeInt(FIELDS[3], employeeId);
                    writer.writeInt(FIELDS[4], companyId);
                    // The double is boxed to Double for writeDouble.
                    writer.writeDouble(FIELDS[5], lat);
                    writer.writeDouble(FIELDS[6], lng);
                    writer.writeString(FIELDS[7], address);
                    writer.writeString(FIELDS[8], description);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], timestamp);
                    writer.writeString(FIELDS[10], phoneNumber);
                    writer.writeString(FIELDS[11], proprietorName);
                    writer.writeString(FIELDS[12], photoPath);
                    // radius is a boxed Double that may be null and is passed as is to the writer.
                    writer.writeDouble(FIELDS[13], radius);
                    // canOverride travels as an Integer, not a Boolean, on both the write and read
                    // paths.
                    writer.writeInt(FIELDS[14], canOverride);
                    writer.writeDouble(FIELDS[15], origLat);
                    writer.writeDouble(FIELDS[16], origLon);
                    writer.writeString(FIELDS[17], email);
                    writer.writeString(FIELDS[18], internalClientId);
                    writer.writeString(FIELDS[19], city);
                    writer.writeString(FIELDS[20], pinCode);
                    writer.writeString(FIELDS[21], polyline);
                    // siteType is boxed from a primitive, so it is never null on output.
                    writer.writeInt(FIELDS[22], siteType);
                    writer.writeInt(FIELDS[23], jobTypeId);
                    writer.writeInt(FIELDS[24], clientCat);

                    // createdTs may be null, and the writer receives it unchanged under the LONG
                    // custom field.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[25], createdTs);
                    // lastModifiedTs is non-null by the constructor invariant.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[26], lastModifiedTs);
                    // visibleToProfileId is a nullable Integer written through writeInt.
                    writer.writeInt(FIELDS[27], visibleToProfileId);
                    // Written last, under index 28, matching the order of the mapper's readList.
                    writer.writeList(FIELDS[28], customFieldsComplex, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // Casts the raw list; each element must be a CustomFieldsComplex or
                            // the loop throws ClassCastException.
                            for (CustomFieldsComplex item : (List<CustomFieldsComplex>) items) {
                                // Each entry writes its own object through its marshaller,
                                // including its nested lists.
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            // Identity check first saves comparing all 29 data fields.
            if (o == this) {
                return true;
            }
            // Only SharedClient instances can match; null and other types give false.
            if (o instanceof SharedClient) {
                SharedClient that = (SharedClient) o;
                // Required references compare with equals directly, nullable ones through
                // null-safe ternaries, and doubles by bit pattern. The chain stops at the first
                // mismatch; for example, rows that differ only in clientName stop at the third
                // test.
                return this.typename.equals(that.typename) && this.clientId.equals(that.clientId) && this.clientName.equals(that.clientName) && this.employeeId == that.employeeId && this.companyId == that.companyId && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat) && Double.doubleToLongBits(this.lng) == Double.doubleToLongBits(that.lng) && ((this.address == null) ? (that.address == null) : this.address.equals(that.address)) && ((this.description == null) ? (that.description == null) : this.description.equals(that.description)) && this.timestamp.equals(that.timestamp) && ((this.phoneNumber == null) ? (that.phoneNumber == null) : this.phoneNumber.equals(that.phoneNumber)) && ((this.proprietorName == null) ? (that.proprietorName == null) : this.proprietorName.equals(that.proprietorName)) && ((this.photoPath == null) ? (that.photoPath == null) : this.photoPath.equals(that.photoPath)) && ((this.radius == null) ? (that.radius == null) : this.radius.equals(that.radius)) && ((this.canOverride == null) ? (that.canOverride == null) : this.canOverride.equals(that.canOverride)) && ((this.origLat == null) ? (that.origLat == null) : this.origLat.equals(that.origLat)) && ((this.origLon == null) ? (that.origLon == null) : this.origLon.equals(that.origLon)) && ((this.email == null) ? (that.email == null) : this.email.equals(that.email)) && ((this.internalClientId == null) ? (that.internalClientId == null) : this.internalClientId.equals(that.internalClientId)) && ((this.city == null) ? (that.city == null) : this.city.equals(that.city)) && ((this.pinCode == null) ? (that.pinCode == null) : this.pinCode.equals(that.pinCode)) && ((this.polyline == null) ? (that.polyline == null) : this.polyline.equals(that.polyline)) && this.siteType == that.siteType && ((this.jobTypeId == null) ? (that.jobTypeId == null) : this.jobTypeId.equals(that.jobTypeId)) && ((this.clientCat == null) ? (that.clientCat == null) : this.clientCat.equals(that.clientCat)) && ((this.createdTs == null) ? (that.createdTs == null) : this.createdTs.equals(that.createdTs)) && this.lastModifiedTs.equals(that.lastModifiedTs) && ((this.visibleToProfileId == null) ? (that.visibleToProfileId == null) : this.visibleToProfileId.equals(that.visibleToProfileId)) && ((this.customFieldsComplex == null) ? (that.customFieldsComplex == null) : this.customFieldsComplex.equals(that.customFieldsComplex));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Mixes fields in the same order as equals. Double.valueOf(lat).hashCode() also works
            // on the bit pattern, so rows that equals treats as equal hash alike.
            if (!this.hashCodeComputed) {
                // Each field step is multiply by 1000003 then XOR. A null optional contributes 0,
                // so the multiply still shifts the running value for later fields.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.clientId.hashCode();
                h *= 1000003;
                h ^= this.clientName.hashCode();
                h *= 1000003;
                // The int is XOR-ed directly, which gives the same result as Integer.hashCode of
                // that value.
                h ^= this.employeeId;
                h *= 1000003;
                h ^= this.companyId;
                h *= 1000003;
                // Uses the boxed Double hash for lat and lng, consistent with the doubleToLongBits
                // comparison in equals.
                h ^= Double.valueOf(this.lat).hashCode();
                h *= 1000003;
                h ^= Double.valueOf(this.lng).hashCode();
                h *= 1000003;
                h ^= ((this.address == null) ? 0 : this.address.hashCode());
                h *= 1000003;
                h ^= ((this.description == null) ? 0 : this.description.hashCode());
                h *= 1000003;
                // No null guard, which relies on the constructor's check on timestamp.
                h ^= this.timestamp.hashCode();
                h *= 1000003;
                h ^= ((this.phoneNumber == null) ? 0 : this.phoneNumber.hashCode());
                h *= 1000003;
                h ^= ((this.proprietorName == null) ? 0 : this.proprietorName.hashCode());
                h *= 1000003;
                h ^= ((this.photoPath == null) ? 0 : this.photoPath.hashCode());
                h *= 1000003;
                h ^= ((this.radius == null) ? 0 : this.radius.hashCode());
                h *= 1000003;
                h ^= ((this.canOverride == null) ? 0 : this.canOverride.hashCode());
                h *= 1000003;
                h ^= ((this.origLat == null) ? 0 : this.origLat.hashCode());
                h *= 1000003;
                h ^= ((this.origLon == null) ? 0 : this.origLon.hashCode());
                h *= 1000003;
                h ^= ((this.email == null) ? 0 : this.email.hashCode());
                h *= 1000003;
                h ^= ((this.internalClientId == null) ? 0 : this.internalClientId.hashCode());
                h *= 1000003;
                h ^= ((this.city == null) ? 0 : this.city.hashCode());
                h *= 1000003;
                h ^= ((this.pinCode == null) ? 0 : this.pinCode.hashCode());
                h *= 1000003;
                h ^= ((this.polyline == null) ? 0 : this.polyline.hashCode());
                h *= 1000003;
                // siteType as a primitive int, XOR-ed directly like employeeId and companyId.
                h ^= this.siteType;
                h *= 1000003;
                h ^= ((this.jobTypeId == null) ? 0 : this.jobTypeId.hashCode());
                h *= 1000003;
                h ^= ((this.clientCat == null) ? 0 : this.clientCat.hashCode());
                h *= 1000003;
                h ^= ((this.createdTs == null) ? 0 : this.createdTs.hashCode());
                h *= 1000003;
                // Unguarded like timestamp, because lastModifiedTs is checked in the constructor.
                h ^= this.lastModifiedTs.hashCode();
                h *= 1000003;
                h ^= ((this.visibleToProfileId == null) ? 0 : this.visibleToProfileId.hashCode());
                h *= 1000003;
                h ^= ((this.customFieldsComplex == null) ? 0 : this.customFieldsComplex.hashCode());
                // Stored before raising the flag, so a concurrent reader that sees the flag finds
                // the full value.
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                // Uses the GraphQL field names as keys, such as clientID and internalClientID, not
                // the Java field spellings. Null optionals print as null.
                this.cachedString = "Get_shared_clients_by_empID{" + "__typename=" + this.typename + ", " + "clientID=" + this.clientId + ", " + "clientName=" + this.clientName + ", " + "employeeID=" + this.employeeId + ", " + "companyID=" + this.companyId + ", " + "lat=" + this.lat + ", " + "lng=" + this.lng + ", " + "address=" + this.address + ", " + "description=" + this.description + ", " + "timestamp=" + this.timestamp + ", " + "phoneNumber=" + this.phoneNumber + ", " + "proprietorName=" + this.proprietorName + ", " + "photoPath=" + this.photoPath + ", " + "radius=" + this.radius + ", " + "canOverride=" + this.canOverride + ", " + "origLat=" + this.origLat + ", " + "origLon=" + this.origLon + ", " + "email=" + this.email + ", " + "internalClientID=" + this.internalClientId + ", " + "city=" + this.city + ", " + "pinCode=" + this.pinCode + ", " + "polyline=" + this.polyline + ", " + "siteType=" + this.siteType + ", " + "jobTypeID=" + this.jobTypeId + ", " + "clientCat=" + this.clientCat + ", " + "createdTs=" + this.createdTs + ", " + "lastModifiedTs=" + this.lastModifiedTs + ", " + "visibleToProfileID=" + this.visibleToProfileId + ", " + "customFieldsComplex=" + this.customFieldsComplex + "}";
            }
            return this.cachedString;
        }

        /**
         * Reads one row of get_shared_clients_by_empID. It holds a CustomFieldsComplexMapper that
         * it reuses for every nested entry.
         */
        public static final class SharedClientMapper implements ResponseFieldMapper<SharedClient> {
            /**
             * One instance per SharedClientMapper, used for each element of customFieldsComplex.
             */
            final CustomFieldsComplex.CustomFieldsComplexMapper customFieldsComplexMapper = new CustomFieldsComplex.CustomFieldsComplexMapper();

            @Override
            public SharedClient map(ResponseReader reader) {
                // Reads proceed in FIELDS index order, 0 to 28, the same order in which the
                // constructor takes its arguments.
                final String typename = reader.readString(FIELDS[0]);
                // readCustomType is generic, so the String type here comes from the assignment. It
                // relies on the ID adapter yielding a String.
                final String clientId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String clientName = reader.readString(FIELDS[2]);
                // readInt gives a boxed Integer; unboxing into int means a null here throws
                // NullPointerException before the row is built.
                int employeeId = reader.readInt(FIELDS[3]);
                int companyId = reader.readInt(FIELDS[4]);
                // Also unboxed, so lat and lng need values in the reply.
                double lat = reader.readDouble(FIELDS[5]);
                double lng = reader.readDouble(FIELDS[6]);
                final String address = reader.readString(FIELDS[7]);
                final String description = reader.readString(FIELDS[8]);
                // The LONG custom scalar comes back untyped from reader.readCustomType, so the cast relies on
                // the scalar adapter for DataType.LONG producing a Long.
                final Long timestamp = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
                final String phoneNumber = reader.readString(FIELDS[10]);
                final String proprietorName = reader.readString(FIELDS[11]);
                final String photoPath = reader.readString(FIELDS[12]);
                // Kept boxed, so a null in the reply stays null instead of failing.
                final Double radius = reader.readDouble(FIELDS[13]);
                final Integer canOverride = reader.readInt(FIELDS[14]);
                final Double origLat = reader.readDouble(FIELDS[15]);
                final Double origLon = reader.readDouble(FIELDS[16]);
                final String email = reader.readString(FIELDS[17]);
                final String internalClientId = reader.readString(FIELDS[18]);
                final String city = reader.readString(FIELDS[19]);
                final String pinCode = reader.readString(FIELDS[20]);
                final String polyline = reader.readString(FIELDS[21]);
                // Unboxed into int like employeeId, so siteType needs a value in the reply.
                final int siteType = reader.readInt(FIELDS[22]);
                final Integer jobTypeId = reader.readInt(FIELDS[23]);
                final Integer clientCat = reader.readInt(FIELDS[24]);

                // A null createdTs casts to a null Long without error, which suits the nullable
                // field.
                final Long createdTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[25]);
                // A null here passes the cast but is rejected later by the constructor's
                // checkNotNull.
                final Long lastModifiedTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[26]);
                final Integer visibleToProfileId = reader.readInt(FIELDS[27]);


                // Each element of the reply array is read as an object and mapped by
                // customFieldsComplexMapper.
                final List<CustomFieldsComplex> customFieldsComplex = reader.readList(FIELDS[28], new ResponseReader.ListReader<CustomFieldsComplex>() {
                    @Override
                    public CustomFieldsComplex read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<CustomFieldsComplex>() {
                            @Override
                            public CustomFieldsComplex read(ResponseReader reader) {
                                return customFieldsComplexMapper.map(reader);
                            }
                        });
                    }
                });

                // Argument order must match the constructor's parameter order. Swapping two
                // same-typed arguments, such as address and description, would compile but store
                // the values in each other's fields.
                return new SharedClient(typename, clientId, clientName, employeeId, companyId, lat, lng, address, description, timestamp, phoneNumber, proprietorName, photoPath, radius, canOverride, origLat, origLon, email, internalClientId, city, pinCode, polyline, siteType, jobTypeId, clientCat, createdTs, lastModifiedTs, visibleToProfileId, customFieldsComplex);
            }
        }
    }

    /**
     * One custom-field entry of a client row: a required type name and field ID, up to three
     * optional text values, optional integer option IDs and optional nested value pairs.
     */
    public static class CustomFieldsComplex {

        /**
         * Fixed positions 0 to 6, used by marshaller and CustomFieldsComplexMapper alike. Index 1
         * is the ID custom scalar and is cast to ResponseField.CustomTypeField where it is used.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("fieldID", "fieldID", null, false, DataType.ID, Collections.emptyList()),
                ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.emptyList()),
                ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.emptyList()),
                ResponseField.forString("fieldValue3", "fieldValue3", null, true, Collections.emptyList()),
                ResponseField.forList("selectedOptions", "selectedOptions", null, true, Collections.emptyList()),
                ResponseField.forList("selectedFieldValues", "selectedFieldValues", null, true, Collections.emptyList())
        };

        /**
         * Required; checked in the constructor and used unguarded in equals and hashCode.
         */
        final String typename;

        public String getFieldId() {
            return this.fieldId;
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

        /**
         * The ID custom scalar held as a String and required by the constructor.
         */
        final String fieldId;

        final String fieldValue;

        final String fieldValue2;

        final String fieldValue3;

        public List<Integer> getSelectedOptions() {
            return this.selectedOptions;
        }

        /**
         * Integers read one per list item by readInt; the list may be null.
         */
        final List<Integer> selectedOptions;

        public List<SharedClientsQuery.SelectedFieldValue> getSelectedFieldValues() {
            return this.selectedFieldValues;
        }

        /**
         * Elements come from SelectedFieldValueMapper; the list may be null.
         */
        final List<SharedClientsQuery.SelectedFieldValue> selectedFieldValues;

        /**
         * Lazily built string, excluded from serialization.
         */
        private transient volatile String cachedString;

        /**
         * Meaningful only after hashCodeComputed is set.
         */
        private transient volatile int cachedHashCode;

        /**
         * Raised after cachedHashCode is stored.
         */
        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename and fieldId are checked; the other five arguments may be null.
         */
        public CustomFieldsComplex(String typename, String fieldId, String fieldValue, String fieldValue2, String fieldValue3, List<Integer> selectedOptions, List<SharedClientsQuery.SelectedFieldValue> selectedFieldValues) {
            // A missing __typename fails here with its named message.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // A missing fieldID fails here, so every constructed entry has an ID.
            this.fieldId = Utils.checkNotNull(fieldId, "fieldID == null");
            this.fieldValue = fieldValue;
            this.fieldValue2 = fieldValue2;
            this.fieldValue3 = fieldValue3;
            this.selectedOptions = selectedOptions;
            this.selectedFieldValues = selectedFieldValues;
        }

        public ResponseFieldMarshaller marshaller() {
            // A new marshaller per call, capturing this entry's fields.
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Casts FIELDS[1] because only the CustomTypeField form carries the ID scalar
                    // type for writeCustom.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], fieldId);
                    writer.writeString(FIELDS[2], fieldValue);
                    writer.writeString(FIELDS[3], fieldValue2);
                    writer.writeString(FIELDS[4], fieldValue3);
                    // selectedOptions is written as plain integers through listItemWriter.writeInt rather
                    // than as nested objects.
                    writer.writeList(FIELDS[5], selectedOptions, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Integer item : (List<Integer>) items) {
                                listItemWriter.writeInt(item);
                            }
                        }
                    });
                    // Nested objects, each written by its own SelectedFieldValue marshaller.
                    writer.writeList(FIELDS[6], selectedFieldValues, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // Every element must be a SelectedFieldValue or the cast fails during
                            // iteration.
                            for (SharedClientsQuery.SelectedFieldValue item : (List<SharedClientsQuery.SelectedFieldValue>) items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            // Same object is equal without checking fields.
            if (o == this) {
                return true;
            }
            // Other types and null give false.
            if (o instanceof CustomFieldsComplex) {
                CustomFieldsComplex that = (CustomFieldsComplex) o;
                // typename and fieldId compare directly; the five nullable members use null-safe
                // ternaries. Lists compare element by element, so order matters, e.g. options [1,
                // 2] differ from [2, 1].
                return this.typename.equals(that.typename) && this.fieldId.equals(that.fieldId) && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue)) && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2)) && ((this.fieldValue3 == null) ? (that.fieldValue3 == null) : this.fieldValue3.equals(that.fieldValue3)) && ((this.selectedOptions == null) ? (that.selectedOptions == null) : this.selectedOptions.equals(that.selectedOptions)) && ((this.selectedFieldValues == null) ? (that.selectedFieldValues == null) : this.selectedFieldValues.equals(that.selectedFieldValues));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same multiply-then-XOR scheme as the other classes, over the seven fields in equals
            // order.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fieldId.hashCode();
                h *= 1000003;
                h ^= ((this.fieldValue == null) ? 0 : this.fieldValue.hashCode());
                h *= 1000003;
                h ^= ((this.fieldValue2 == null) ? 0 : this.fieldValue2.hashCode());
                h *= 1000003;
                h ^= ((this.fieldValue3 == null) ? 0 : this.fieldValue3.hashCode());
                h *= 1000003;
                // A null list contributes 0; a non-null list contributes List.hashCode, which
                // depends on element order.
                h ^= ((this.selectedOptions == null) ? 0 : this.selectedOptions.hashCode());
                h *= 1000003;
                h ^= ((this.selectedFieldValues == null) ? 0 : this.selectedFieldValues.hashCode());
                // Value first, flag second, for visibility to other threads.
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                // Built once; nested lists print through their own toString, so SelectedFieldValue
                // entries appear in their cached form.
                this.cachedString = "CustomFieldsComplex{" + "__typename=" + this.typename + ", " + "fieldID=" + this.fieldId + ", " + "fieldValue=" + this.fieldValue + ", " + "fieldValue2=" + this.fieldValue2 + ", " + "fieldValue3=" + this.fieldValue3 + ", " + "selectedOptions=" + this.selectedOptions + ", " + "selectedFieldValues=" + this.selectedFieldValues + "}";
            }
            return this.cachedString;
        }

        /**
         * Holds one SelectedFieldValueMapper and reuses it for every nested value pair.
         */
        public static final class CustomFieldsComplexMapper implements ResponseFieldMapper<CustomFieldsComplex> {
            final SelectedFieldValue.SelectedFieldValueMapper selectedFieldValueMapper = new SelectedFieldValue.SelectedFieldValueMapper();

            @Override
            public CustomFieldsComplex map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // The String type comes from the assignment to the generic readCustomType result.
                final String fieldId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String fieldValue = reader.readString(FIELDS[2]);
                final String fieldValue2 = reader.readString(FIELDS[3]);
                final String fieldValue3 = reader.readString(FIELDS[4]);
                // Reads index 5 as a list of scalars rather than objects.
                final List<Integer> selectedOptions = reader.readList(FIELDS[5], new ResponseReader.ListReader<Integer>() {
                    @Override
                    public Integer read(ResponseReader.ListItemReader reader) {
                        // Each item is read directly as an Integer, with no nested object reader.
                        return reader.readInt();
                    }
                });
                // Reads index 6 as a list of objects.
                final List<SelectedFieldValue> selectedFieldValues = reader.readList(FIELDS[6], new ResponseReader.ListReader<SelectedFieldValue>() {
                    @Override
                    public SelectedFieldValue read(ResponseReader.ListItemReader reader) {
                        // Gives the nested mapper a reader scoped to one element.
                        return reader.readObject(new ResponseReader.ObjectReader<SelectedFieldValue>() {
                            @Override
                            public SelectedFieldValue read(ResponseReader reader) {
                                return selectedFieldValueMapper.map(reader);
                            }
                        });
                    }
                });
                // Hands the seven values to the constructor, which rejects a null typename or
                // fieldId.
                return new CustomFieldsComplex(typename, fieldId, fieldValue, fieldValue2, fieldValue3, selectedOptions, selectedFieldValues);
            }
        }
    }

    /**
     * Innermost value pair under a custom field: a required type name and two optional strings.
     */
    public static class SelectedFieldValue {
        /**
         * Three positions, 0 to 2, read and written in this order by the mapper and marshaller.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("fieldValue", "fieldValue", null, true, Collections.emptyList()),
                ResponseField.forString("fieldValue2", "fieldValue2", null, true, Collections.emptyList())
        };

        /**
         * Required; equals and hashCode use it without a null guard.
         */
        final String typename;

        public String getFieldValue() {
            return this.fieldValue;
        }

        final String fieldValue;

        final String fieldValue2;

        public String getFieldValue2() {
            return this.fieldValue2;
        }

        /**
         * Lazily built by toString.
         */
        private transient volatile String cachedString;

        /**
         * Holds the hash once computed.
         */
        private transient volatile int cachedHashCode;

        /**
         * Set after cachedHashCode is written.
         */
        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename goes through Utils.checkNotNull. Both values may be null, and equals, hashCode and
         * toString handle that.
         */
        public SelectedFieldValue(String typename, String fieldValue, String fieldValue2) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fieldValue = fieldValue;
            this.fieldValue2 = fieldValue2;
        }

        /**
         * A new marshaller per call, writing the three fields in FIELDS order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // typename is non-null by the constructor check.
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], fieldValue);
                    writer.writeString(FIELDS[2], fieldValue2);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            // Identity short-circuits the comparison.
            if (o == this) {
                return true;
            }
            // Only SelectedFieldValue instances can be equal.
            if (o instanceof SelectedFieldValue) {
                SelectedFieldValue that = (SelectedFieldValue) o;
                // typename compares directly; both values use null-safe checks, so two entries
                // with null fieldValue and equal other fields are equal.
                return this.typename.equals(that.typename) && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue)) && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Three rounds of multiply-then-XOR. Null values add 0 in their round.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= ((this.fieldValue == null) ? 0 : this.fieldValue.hashCode());
                h *= 1000003;
                h ^= ((this.fieldValue2 == null) ? 0 : this.fieldValue2.hashCode());
                // Stored before the flag so the cached value is visible once the flag is seen.
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                // Null values print as null, e.g. "SelectedFieldValue{__typename=X,
                // fieldValue=null, fieldValue2=null}" for typename X.
                this.cachedString = "SelectedFieldValue{" + "__typename=" + this.typename + ", " + "fieldValue=" + this.fieldValue + ", " + "fieldValue2=" + this.fieldValue2 + "}";
            }
            return this.cachedString;
        }

        /**
         * Has no fields, so CustomFieldsComplexMapper reusing one instance across elements carries
         * no state between them.
         */
        public static final class SelectedFieldValueMapper implements ResponseFieldMapper<SelectedFieldValue> {
            @Override
            public SelectedFieldValue map(ResponseReader reader) {
                // Reads in FIELDS order, 0 to 2.
                final String typename = reader.readString(FIELDS[0]);
                final String fieldValue = reader.readString(FIELDS[1]);
                final String fieldValue2 = reader.readString(FIELDS[2]);
                // The constructor rejects a null typename; the two values pass through as read.
                return new SelectedFieldValue(typename, fieldValue, fieldValue2);
            }
        }
    }
}
