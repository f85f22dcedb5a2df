package app.telvonex;

import java.util.Collections;
import java.util.List;

import okio.ByteString;
import app.field.DataType;

/**
 * Implements d8.o_2 with the same type as its data and result, so f() hands back the parsed data
 * unchanged. This query takes no variables.
 */
public final class SharedClientsQuery implements d8.o_2<SharedClientsQuery.GetSharedClientsData, SharedClientsQuery.GetSharedClientsData, d8.m_2.c_2> {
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
    public static final String QUERY_DOCUMENT = f8.k_2.a("query get_shared_clients {\n"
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
     * The name returned here is the operation name declared in QUERY_DOCUMENT. If one of them is
     * renamed, the other must change with it.
     */
    public static final d8.n_2 OPERATION = new d8.n_2() {
        @Override
        public String a() {
            return "get_shared_clients";
        }
    };

    /**
     * Taken from the shared d8.m_2.b instance, because the query declares no variables.
     */
    private final d8.m_2.c_2 variables = d8.m_2.b;

    @Override
    public d8.n_2 a() {
        return OPERATION;
    }

    @Override
    public String b() {
        return "9e979cd6f04c0d6db7b00aa597d60de01b1ff0a34104e14e3f6035c7070b0750";
    }

    @Override
    public ByteString c(boolean withSerializeNulls, boolean withPrettyPrint, d8.s_2 scalarTypeAdapters) {
        // Serialization is delegated to f8.h_2 and passes both flags and the scalar adapters
        // through unchanged.
        return f8.h_2.a(this, withSerializeNulls, withPrettyPrint, scalarTypeAdapters);
    }

    @Override
    public f8.m_2<GetSharedClientsData> d() {
        return new GetSharedClientsData.DataMapper();
    }

    @Override
    public String e() {
        return QUERY_DOCUMENT;
    }

    @Override
    public d8.m_2.c_2 g() {
        return variables;
    }

    /**
     * Identity mapping: the parsed data object is the result. Callers that need a copy must make
     * it themselves.
     */
    @Override
    public GetSharedClientsData f(GetSharedClientsData data) {
        return data;
    }

    /**
     * Root of the parsed response. It holds the single list under get_shared_clients_by_empID. The
     * list may be null, because its FIELDS entry is built with the flag set to true, as on every
     * optional field in this file.
     */
    public static class GetSharedClientsData implements d8.m_2.b_2 {
        /**
         * There is only one entry, so marshaller and DataMapper both address it as FIELDS[0].
         */
        static final d8.q_2[] FIELDS = new d8.q_2[]{
                d8.q_2.f("get_shared_clients_by_empID", "get_shared_clients_by_empID", null, true, Collections.emptyList())
        };

        final List<SharedClient> clients;

        /**
         * The cached string and hash are only sound while every field that feeds them stays final.
         * A mutable field would leave stale values behind. They are transient so that they are
         * never serialized along with the data.
         */
        private transient volatile String cachedString;

        private transient volatile int cachedHashCode;

        /**
         * This flag is separate from cachedHashCode, so a hash that really comes out as 0 is still
         * cached. A check for "cachedHashCode != 0" would recompute it on every call.
         */
        private transient volatile boolean hashCodeComputed;

        public GetSharedClientsData(List<SharedClient> getClients) {
            this.clients = getClients;
        }

        @Override
        public f8.n_2 a() {
            return new f8.n_2() {
                @Override
                public void a(f8.p_2 writer) {
                    // Writes each SharedClient through its own marshaller, in list order. The cast
                    // is unchecked, so the list must hold only SharedClient items.
                    writer.b(FIELDS[0], clients, new f8.p_2.b_2() {
                        @Override
                        public void a(List items, f8.p_2.a_2 listItemWriter) {
                            for (SharedClient item : (List<SharedClient>) items) {
                                listItemWriter.d(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public List<SharedClient> getClients() {
            return this.clients;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetSharedClientsData) {
                GetSharedClientsData that = (GetSharedClientsData) o;
                // Null-safe equality: two instances with null lists are equal, and a null list
                // never equals a non-null one, even an empty one.
                return ((this.clients == null) ? (that.clients == null) : this.clients.equals(that.clients));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Both volatile fields are written with the same value by any thread that races here.
            // The value is deterministic, so a repeated computation is harmless. Example: with
            // clients null, h = 1 * 1000003 ^ 0 = 1000003.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= ((this.clients == null) ? 0 : this.clients.hashCode());
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            // A racing thread may build the string twice. Both builds produce the same text, so
            // the result does not depend on which write lands last.
            if (this.cachedString == null) {
                this.cachedString = "Data{" + "get_shared_clients_by_empID=" + this.clients + "}";
            }
            return this.cachedString;
        }

        public static final class DataMapper implements f8.m_2<GetSharedClientsData> {
            /**
             * One nested mapper is reused for every list item, so DataMapper keeps no per-row
             * state.
             */
            final SharedClient.SharedClientMapper sharedClientMapper = new SharedClient.SharedClientMapper();

            @Override
            public GetSharedClientsData a(f8.o_2 reader) {

                // Each list element is read as an object and passed to SharedClientMapper. The
                // result is whatever the reader returns for this nullable field.
                List<SharedClient> clients = reader.g(FIELDS[0], new f8.o_2.b_2<SharedClient>() {
                    @Override
                    public SharedClient a(f8.o_2.a_2 reader) {
                        return reader.a(new f8.o_2.c_2<SharedClient>() {
                            @Override
                            public SharedClient a(f8.o_2 reader) {
                                return sharedClientMapper.a(reader);
                            }
                        });
                    }
                });

                return new GetSharedClientsData(clients);
            }
        }
    }

    /**
     * One row of get_shared_clients_by_empID. typename, clientId, clientName, timestamp and
     * lastModifiedTs are the reference fields that equals, hashCode and toString dereference
     * without a null guard. The constructor routes them through f8.r_2.b with a "== null" message.
     */
    public static class SharedClient {
        /**
         * The index of each entry is fixed. marshaller and SharedClientMapper address the fields
         * by position, from 0 (__typename) to 28 (customFieldsComplex). Inserting an entry shifts
         * every later index in both places. The boolean is false exactly on the fields held as
         * primitives or passed through f8.r_2.b, except createdTs, which is nullable.
         */
        static final d8.q_2[] FIELDS = new d8.q_2[]{
                d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
                d8.q_2.b("clientID", "clientID", null, false, DataType.ID, Collections.emptyList()),
                d8.q_2.h("clientName", "clientName", null, false, Collections.emptyList()),
                d8.q_2.e("employeeID", "employeeID", null, false, Collections.emptyList()),
                d8.q_2.e("companyID", "companyID", null, false, Collections.emptyList()),
                d8.q_2.c("lat", "lat", null, false, Collections.emptyList()),
                d8.q_2.c("lng", "lng", null, false, Collections.emptyList()),
                d8.q_2.h("address", "address", null, true, Collections.emptyList()),
                d8.q_2.h("description", "description", null, true, Collections.emptyList()),
                d8.q_2.b("timestamp", "timestamp", null, false, DataType.LONG, Collections.emptyList()),
                d8.q_2.h("phoneNumber", "phoneNumber", null, true, Collections.emptyList()),
                d8.q_2.h("proprietorName", "proprietorName", null, true, Collections.emptyList()),
                d8.q_2.h("photoPath", "photoPath", null, true, Collections.emptyList()),
                d8.q_2.c("radius", "radius", null, true, Collections.emptyList()),
                d8.q_2.e("canOverride", "canOverride", null, true, Collections.emptyList()),
                d8.q_2.c("origLat", "origLat", null, true, Collections.emptyList()),
                d8.q_2.c("origLon", "origLon", null, true, Collections.emptyList()),
                d8.q_2.h("email", "email", null, true, Collections.emptyList()),
                d8.q_2.h("internalClientID", "internalClientID", null, true, Collections.emptyList()),
                d8.q_2.h("city", "city", null, true, Collections.emptyList()),
                d8.q_2.h("pinCode", "pinCode", null, true, Collections.emptyList()),
                d8.q_2.h("polyline", "polyline", null, true, Collections.emptyList()),
                d8.q_2.e("siteType", "siteType", null, false, Collections.emptyList()),
                d8.q_2.e("jobTypeID", "jobTypeID", null, true, Collections.emptyList()),
                d8.q_2.e("clientCat", "clientCat", null, true, Collections.emptyList()),

                d8.q_2.b("createdTs", "createdTs", null, true, DataType.LONG, Collections.emptyList()),
                d8.q_2.b("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
                d8.q_2.e("visibleToProfileID", "visibleToProfileID", null, true, Collections.emptyList()),
                d8.q_2.f("customFieldsComplex", "customFieldsComplex", null, true, Collections.emptyList())
        };

        final String typename;

        final String clientId;

        final String clientName;

        public int getEmployeeId() {
            return this.employeeId;
        }

        public int getCompanyId() {
            return this.companyId;
        }

        /**
         * Primitive int, so it can never be null. It is compared with == in equals and XORed
         * straight into hashCode.
         */
        final int employeeId;

        final int companyId;

        public double getLat() {
            return this.lat;
        }

        public double getLng() {
            return this.lng;
        }

        /**
         * Primitive doubles. equals compares their bit patterns, which keeps equals in line with
         * hashCode through Double.hashCode.
         */
        final double lat;

        final double lng;

        final String address;

        final String description;

        public Long getTimestamp() {
            return this.timestamp;
        }

        /**
         * Boxed but non-null after construction. equals and hashCode call it directly.
         */
        final Long timestamp;

        public String getPhoneNumber() {
            return this.phoneNumber;
        }

        public String getProprietorName() {
            return this.proprietorName;
        }

        public Double getRadius() {
            return this.radius;
        }

        final String phoneNumber;

        final String proprietorName;

        public String getPhotoPath() {
            return this.photoPath;
        }

        final String photoPath;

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

        public int getSiteType() {
            return this.siteType;
        }

        public Long getCreatedTs() {
            return this.createdTs;
        }

        public Long getLastModifiedTs() {
            return this.lastModifiedTs;
        }

        public Integer getVisibleToProfileId() {
            return this.visibleToProfileId;
        }

        public List<CustomFieldsComplex> getCustomFieldsComplex() {
            return this.customFieldsComplex;
        }

        /**
         * Primitive, like employeeId and companyId. Its FIELDS entry (index 22) is marked
         * non-nullable.
         */
        final int siteType;

        final Double origLat;

        final Integer canOverride;

        final Integer visibleToProfileId;

        final Double origLon;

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

        final Integer jobTypeId;

        final Integer clientCat;

        /**
         * createdTs is nullable, while lastModifiedTs passes through f8.r_2.b. Both are the LONG
         * custom scalar.
         */
        final Long createdTs;

        final Long lastModifiedTs;

        private transient volatile String cachedString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Arguments follow the FIELDS order exactly, so the mapper's single positional call lines
         * up with it. Swapping two parameters of the same type would still compile.
         */
        public SharedClient(String typename, String clientId, String clientName, int employeeId, int companyId, double lat, double lng, String address, String description, Long timestamp, String phoneNumber, String proprietorName, String photoPath, Double radius, Integer canOverride, Double origLat, Double origLon, String email, String internalClientId, String city, String pinCode, String polyline, int siteType, Integer jobTypeId, Integer clientCat, Long createdTs, Long lastModifiedTs, Integer visibleToProfileId, List<CustomFieldsComplex> customFieldsComplex) {
            // Each wrapped argument carries a message naming its response key.
            this.typename = f8.r_2.b(typename, "__typename == null");
            this.clientId = f8.r_2.b(clientId, "clientID == null");
            this.clientName = f8.r_2.b(clientName, "clientName == null");
            this.employeeId = employeeId;
            this.companyId = companyId;
            this.lat = lat;
            this.lng = lng;
            this.address = address;
            this.description = description;
            this.timestamp = f8.r_2.b(timestamp, "timestamp == null");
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
            this.lastModifiedTs = f8.r_2.b(lastModifiedTs, "lastModifiedTs == null");
            this.visibleToProfileId = visibleToProfileId;
            this.customFieldsComplex = customFieldsComplex;
        }

        /**
         * Writes the fields in FIELDS order. Each value goes through the writer method that
         * matches how its FIELDS entry was built: a for strings, e for integers, g for doubles,
         * and f with a d_2 cast for the ID and LONG custom scalars.
         */
        public f8.n_2 marshaller() {
            return new f8.n_2() {
                @Override
                public void a(f8.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    // The cast to d8.q_2.d_2 holds only because index 1 is built with q_2.b and a
                    // DataType. The same applies to indices 9, 25 and 26.
                    writer.f((d8.q_2.d_2) FIELDS[1], clientId);
                    writer.a(FIELDS[2], clientName);
                    writer.e(FIELDS[3], employeeId);
                    writer.e(FIELDS[4], companyId);
                    writer.g(FIELDS[5], lat);
                    writer.g(FIELDS[6], lng);
                    writer.a(FIELDS[7], address);
                    writer.a(FIELDS[8], description);
                    writer.f((d8.q_2.d_2) FIELDS[9], timestamp);
                    writer.a(FIELDS[10], phoneNumber);
                    writer.a(FIELDS[11], proprietorName);
                    writer.a(FIELDS[12], photoPath);
                    writer.g(FIELDS[13], radius);
                    writer.e(FIELDS[14], canOverride);
                    writer.g(FIELDS[15], origLat);
                    writer.g(FIELDS[16], origLon);
                    writer.a(FIELDS[17], email);
                    writer.a(FIELDS[18], internalClientId);
                    writer.a(FIELDS[19], city);
                    writer.a(FIELDS[20], pinCode);
                    writer.a(FIELDS[21], polyline);
                    writer.e(FIELDS[22], siteType);
                    writer.e(FIELDS[23], jobTypeId);
                    writer.e(FIELDS[24], clientCat);

                    writer.f((d8.q_2.d_2) FIELDS[25], createdTs);
                    writer.f((d8.q_2.d_2) FIELDS[26], lastModifiedTs);
                    writer.e(FIELDS[27], visibleToProfileId);
                    // Nested objects are written with their own marshaller, one item at a time, in
                    // list order.
                    writer.b(FIELDS[28], customFieldsComplex, new f8.p_2.b_2() {
                        @Override
                        public void a(List items, f8.p_2.a_2 listItemWriter) {
                            for (CustomFieldsComplex item : (List<CustomFieldsComplex>) items) {
                                listItemWriter.d(item.marshaller());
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
            if (o instanceof SharedClient) {
                SharedClient that = (SharedClient) o;
                // Every field takes part. Optional fields use null-safe comparisons, and the
                // non-null ones are called directly. lat and lng compare by doubleToLongBits, so
                // NaN equals NaN, and 0.0 differs from -0.0, as Double.hashCode does. The boxed
                // doubles radius, origLat and origLon follow the same rule through Double.equals.
                return this.typename.equals(that.typename) && this.clientId.equals(that.clientId) && this.clientName.equals(that.clientName) && this.employeeId == that.employeeId && this.companyId == that.companyId && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat) && Double.doubleToLongBits(this.lng) == Double.doubleToLongBits(that.lng) && ((this.address == null) ? (that.address == null) : this.address.equals(that.address)) && ((this.description == null) ? (that.description == null) : this.description.equals(that.description)) && this.timestamp.equals(that.timestamp) && ((this.phoneNumber == null) ? (that.phoneNumber == null) : this.phoneNumber.equals(that.phoneNumber)) && ((this.proprietorName == null) ? (that.proprietorName == null) : this.proprietorName.equals(that.proprietorName)) && ((this.photoPath == null) ? (that.photoPath == null) : this.photoPath.equals(that.photoPath)) && ((this.radius == null) ? (that.radius == null) : this.radius.equals(that.radius)) && ((this.canOverride == null) ? (that.canOverride == null) : this.canOverride.equals(that.canOverride)) && ((this.origLat == null) ? (that.origLat == null) : this.origLat.equals(that.origLat)) && ((this.origLon == null) ? (that.origLon == null) : this.origLon.equals(that.origLon)) && ((this.email == null) ? (that.email == null) : this.email.equals(that.email)) && ((this.internalClientId == null) ? (that.internalClientId == null) : this.internalClientId.equals(that.internalClientId)) && ((this.city == null) ? (that.city == null) : this.city.equals(that.city)) && ((this.pinCode == null) ? (that.pinCode == null) : this.pinCode.equals(that.pinCode)) && ((this.polyline == null) ? (that.polyline == null) : this.polyline.equals(that.polyline)) && this.siteType == that.siteType && ((this.jobTypeId == null) ? (that.jobTypeId == null) : this.jobTypeId.equals(that.jobTypeId)) && ((this.clientCat == null) ? (that.clientCat == null) : this.clientCat.equals(that.clientCat)) && ((this.createdTs == null) ? (that.createdTs == null) : this.createdTs.equals(that.createdTs)) && this.lastModifiedTs.equals(that.lastModifiedTs) && ((this.visibleToProfileId == null) ? (that.visibleToProfileId == null) : this.visibleToProfileId.equals(that.visibleToProfileId)) && ((this.customFieldsComplex == null) ? (that.customFieldsComplex == null) : this.customFieldsComplex.equals(that.customFieldsComplex));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same scheme as the root class: start at 1, then for each field multiply by 1000003
            // and XOR in its hash, with 0 for null. The field order matches equals, and int
            // overflow wraps silently. Example: the first step gives 1 * 1000003 = 1000003, which
            // is then XORed with typename's hash.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.clientId.hashCode();
                h *= 1000003;
                h ^= this.clientName.hashCode();
                h *= 1000003;
                // ints are XORed in as their own value, which is the same as Integer.hashCode.
                h ^= this.employeeId;
                h *= 1000003;
                h ^= this.companyId;
                h *= 1000003;
                // Boxing to Double gives the same hash as Double.hashCode, which derives from
                // doubleToLongBits and so agrees with equals.
                h ^= Double.valueOf(this.lat).hashCode();
                h *= 1000003;
                h ^= Double.valueOf(this.lng).hashCode();
                h *= 1000003;
                h ^= ((this.address == null) ? 0 : this.address.hashCode());
                h *= 1000003;
                h ^= ((this.description == null) ? 0 : this.description.hashCode());
                h *= 1000003;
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
                h ^= this.siteType;
                h *= 1000003;
                h ^= ((this.jobTypeId == null) ? 0 : this.jobTypeId.hashCode());
                h *= 1000003;
                h ^= ((this.clientCat == null) ? 0 : this.clientCat.hashCode());
                h *= 1000003;
                h ^= ((this.createdTs == null) ? 0 : this.createdTs.hashCode());
                h *= 1000003;
                h ^= this.lastModifiedTs.hashCode();
                h *= 1000003;
                h ^= ((this.visibleToProfileId == null) ? 0 : this.visibleToProfileId.hashCode());
                h *= 1000003;
                h ^= ((this.customFieldsComplex == null) ? 0 : this.customFieldsComplex.hashCode());
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            // The cached string also embeds each nested list's toString, as it was at the first
            // call.
            if (this.cachedString == null) {
                // The prefix "Get_shared_clients_by_empID" is the response key, not the class
                // name. Code that parses this text depends on it.
                this.cachedString = "Get_shared_clients_by_empID{" + "__typename=" + this.typename + ", " + "clientID=" + this.clientId + ", " + "clientName=" + this.clientName + ", " + "employeeID=" + this.employeeId + ", " + "companyID=" + this.companyId + ", " + "lat=" + this.lat + ", " + "lng=" + this.lng + ", " + "address=" + this.address + ", " + "description=" + this.description + ", " + "timestamp=" + this.timestamp + ", " + "phoneNumber=" + this.phoneNumber + ", " + "proprietorName=" + this.proprietorName + ", " + "photoPath=" + this.photoPath + ", " + "radius=" + this.radius + ", " + "canOverride=" + this.canOverride + ", " + "origLat=" + this.origLat + ", " + "origLon=" + this.origLon + ", " + "email=" + this.email + ", " + "internalClientID=" + this.internalClientId + ", " + "city=" + this.city + ", " + "pinCode=" + this.pinCode + ", " + "polyline=" + this.polyline + ", " + "siteType=" + this.siteType + ", " + "jobTypeID=" + this.jobTypeId + ", " + "clientCat=" + this.clientCat + ", " + "createdTs=" + this.createdTs + ", " + "lastModifiedTs=" + this.lastModifiedTs + ", " + "visibleToProfileID=" + this.visibleToProfileId + ", " + "customFieldsComplex=" + this.customFieldsComplex + "}";
            }
            return this.cachedString;
        }

        /**
         * Reads the fields in FIELDS order and builds the row with a single constructor call. The
         * non-null checks in the constructor apply to everything this mapper reads.
         */
        public static final class SharedClientMapper implements f8.m_2<SharedClient> {
            final CustomFieldsComplex.CustomFieldsComplexMapper customFieldsComplexMapper = new CustomFieldsComplex.CustomFieldsComplexMapper();

            @Override
            public SharedClient a(f8.o_2 reader) {
                final String typename = reader.a(FIELDS[0]);
                final String clientId = reader.f((d8.q_2.d_2) FIELDS[1]);
                final String clientName = reader.a(FIELDS[2]);
                // The reader's result is assigned straight to primitive locals here and at indices
                // 4, 5, 6 and 22. Each of these fields is marked non-nullable in FIELDS.
                int employeeId = reader.c(FIELDS[3]);
                int companyId = reader.c(FIELDS[4]);
                double lat = reader.e(FIELDS[5]);
                double lng = reader.e(FIELDS[6]);
                final String address = reader.a(FIELDS[7]);
                final String description = reader.a(FIELDS[8]);
                // The LONG custom scalar comes back untyped from reader.f, so the cast relies on
                // the scalar adapter for DataType.LONG producing a Long.
                final Long timestamp = (Long) reader.f((d8.q_2.d_2) FIELDS[9]);
                final String phoneNumber = reader.a(FIELDS[10]);
                final String proprietorName = reader.a(FIELDS[11]);
                final String photoPath = reader.a(FIELDS[12]);
                final Double radius = reader.e(FIELDS[13]);
                final Integer canOverride = reader.c(FIELDS[14]);
                final Double origLat = reader.e(FIELDS[15]);
                final Double origLon = reader.e(FIELDS[16]);
                final String email = reader.a(FIELDS[17]);
                final String internalClientId = reader.a(FIELDS[18]);
                final String city = reader.a(FIELDS[19]);
                final String pinCode = reader.a(FIELDS[20]);
                final String polyline = reader.a(FIELDS[21]);
                final int siteType = reader.c(FIELDS[22]);
                final Integer jobTypeId = reader.c(FIELDS[23]);
                final Integer clientCat = reader.c(FIELDS[24]);

                final Long createdTs = (Long) reader.f((d8.q_2.d_2) FIELDS[25]);
                final Long lastModifiedTs = (Long) reader.f((d8.q_2.d_2) FIELDS[26]);
                final Integer visibleToProfileId = reader.c(FIELDS[27]);


                // Nested field objects go through the shared customFieldsComplexMapper, one reader
                // scope per element.
                final List<CustomFieldsComplex> customFieldsComplex = reader.g(FIELDS[28], new f8.o_2.b_2<CustomFieldsComplex>() {
                    @Override
                    public CustomFieldsComplex a(f8.o_2.a_2 reader) {
                        return reader.a(new f8.o_2.c_2<CustomFieldsComplex>() {
                            @Override
                            public CustomFieldsComplex a(f8.o_2 reader) {
                                return customFieldsComplexMapper.a(reader);
                            }
                        });
                    }
                });

                return new SharedClient(typename, clientId, clientName, employeeId, companyId, lat, lng, address, description, timestamp, phoneNumber, proprietorName, photoPath, radius, canOverride, origLat, origLon, email, internalClientId, city, pinCode, polyline, siteType, jobTypeId, clientCat, createdTs, lastModifiedTs, visibleToProfileId, customFieldsComplex);
            }
        }
    }

    /**
     * One custom field entry of a client. typename and fieldId must be non-null. The value strings
     * and both lists are optional.
     */
    public static class CustomFieldsComplex {

        /**
         * Fixed positions 0 to 6, used by marshaller and CustomFieldsComplexMapper alike. Index 1
         * is the ID custom scalar and is cast to d8.q_2.d_2 where it is used.
         */
        static final d8.q_2[] FIELDS = new d8.q_2[]{
                d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
                d8.q_2.b("fieldID", "fieldID", null, false, DataType.ID, Collections.emptyList()),
                d8.q_2.h("fieldValue", "fieldValue", null, true, Collections.emptyList()),
                d8.q_2.h("fieldValue2", "fieldValue2", null, true, Collections.emptyList()),
                d8.q_2.h("fieldValue3", "fieldValue3", null, true, Collections.emptyList()),
                d8.q_2.f("selectedOptions", "selectedOptions", null, true, Collections.emptyList()),
                d8.q_2.f("selectedFieldValues", "selectedFieldValues", null, true, Collections.emptyList())
        };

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

        final String fieldId;

        final String fieldValue;

        final String fieldValue2;

        final String fieldValue3;

        public List<Integer> getSelectedOptions() {
            return this.selectedOptions;
        }

        final List<Integer> selectedOptions;

        public List<SharedClientsQuery.SelectedFieldValue> getSelectedFieldValues() {
            return this.selectedFieldValues;
        }

        final List<SharedClientsQuery.SelectedFieldValue> selectedFieldValues;

        private transient volatile String cachedString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public CustomFieldsComplex(String typename, String fieldId, String fieldValue, String fieldValue2, String fieldValue3, List<Integer> selectedOptions, List<SharedClientsQuery.SelectedFieldValue> selectedFieldValues) {
            this.typename = f8.r_2.b(typename, "__typename == null");
            this.fieldId = f8.r_2.b(fieldId, "fieldID == null");
            this.fieldValue = fieldValue;
            this.fieldValue2 = fieldValue2;
            this.fieldValue3 = fieldValue3;
            this.selectedOptions = selectedOptions;
            this.selectedFieldValues = selectedFieldValues;
        }

        public f8.n_2 marshaller() {
            return new f8.n_2() {
                @Override
                public void a(f8.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.f((d8.q_2.d_2) FIELDS[1], fieldId);
                    writer.a(FIELDS[2], fieldValue);
                    writer.a(FIELDS[3], fieldValue2);
                    writer.a(FIELDS[4], fieldValue3);
                    // selectedOptions is written as plain integers through listItemWriter.b rather
                    // than as nested objects.
                    writer.b(FIELDS[5], selectedOptions, new f8.p_2.b_2() {
                        @Override
                        public void a(List items, f8.p_2.a_2 listItemWriter) {
                            for (Integer item : (List<Integer>) items) {
                                listItemWriter.b(item);
                            }
                        }
                    });
                    // Nested values go through SelectedFieldValue's marshaller, in list order.
                    writer.b(FIELDS[6], selectedFieldValues, new f8.p_2.b_2() {
                        @Override
                        public void a(List items, f8.p_2.a_2 listItemWriter) {
                            for (SharedClientsQuery.SelectedFieldValue item : (List<SharedClientsQuery.SelectedFieldValue>) items) {
                                listItemWriter.d(item.marshaller());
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
                // Lists compare with List.equals, so element order matters, and a null list never
                // equals an empty one.
                return this.typename.equals(that.typename) && this.fieldId.equals(that.fieldId) && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue)) && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2)) && ((this.fieldValue3 == null) ? (that.fieldValue3 == null) : this.fieldValue3.equals(that.fieldValue3)) && ((this.selectedOptions == null) ? (that.selectedOptions == null) : this.selectedOptions.equals(that.selectedOptions)) && ((this.selectedFieldValues == null) ? (that.selectedFieldValues == null) : this.selectedFieldValues.equals(that.selectedFieldValues));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same multiply-and-XOR scheme as the other classes, over the seven fields in FIELDS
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
                h ^= ((this.selectedOptions == null) ? 0 : this.selectedOptions.hashCode());
                h *= 1000003;
                h ^= ((this.selectedFieldValues == null) ? 0 : this.selectedFieldValues.hashCode());
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "CustomFieldsComplex{" + "__typename=" + this.typename + ", " + "fieldID=" + this.fieldId + ", " + "fieldValue=" + this.fieldValue + ", " + "fieldValue2=" + this.fieldValue2 + ", " + "fieldValue3=" + this.fieldValue3 + ", " + "selectedOptions=" + this.selectedOptions + ", " + "selectedFieldValues=" + this.selectedFieldValues + "}";
            }
            return this.cachedString;
        }

        public static final class CustomFieldsComplexMapper implements f8.m_2<CustomFieldsComplex> {
            final SelectedFieldValue.SelectedFieldValueMapper selectedFieldValueMapper = new SelectedFieldValue.SelectedFieldValueMapper();

            @Override
            public CustomFieldsComplex a(f8.o_2 reader) {
                final String typename = reader.a(FIELDS[0]);
                final String fieldId = reader.f((d8.q_2.d_2) FIELDS[1]);
                final String fieldValue = reader.a(FIELDS[2]);
                final String fieldValue2 = reader.a(FIELDS[3]);
                final String fieldValue3 = reader.a(FIELDS[4]);
                // Each element of selectedOptions is read as a scalar int, matching the integer
                // writes in marshaller.
                final List<Integer> selectedOptions = reader.g(FIELDS[5], new f8.o_2.b_2<Integer>() {
                    @Override
                    public Integer a(f8.o_2.a_2 reader) {
                        return reader.readInt();
                    }
                });
                final List<SelectedFieldValue> selectedFieldValues = reader.g(FIELDS[6], new f8.o_2.b_2<SelectedFieldValue>() {
                    @Override
                    public SelectedFieldValue a(f8.o_2.a_2 reader) {
                        return reader.a(new f8.o_2.c_2<SelectedFieldValue>() {
                            @Override
                            public SelectedFieldValue a(f8.o_2 reader) {
                                return selectedFieldValueMapper.a(reader);
                            }
                        });
                    }
                });
                return new CustomFieldsComplex(typename, fieldId, fieldValue, fieldValue2, fieldValue3, selectedOptions, selectedFieldValues);
            }
        }
    }

    /**
     * The innermost object, with a required typename and two optional strings.
     */
    public static class SelectedFieldValue {
        /**
         * Positions 0 to 2 are shared by marshaller and SelectedFieldValueMapper.
         */
        static final d8.q_2[] FIELDS = new d8.q_2[]{
                d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
                d8.q_2.h("fieldValue", "fieldValue", null, true, Collections.emptyList()),
                d8.q_2.h("fieldValue2", "fieldValue2", null, true, Collections.emptyList())
        };

        final String typename;

        public String getFieldValue() {
            return this.fieldValue;
        }

        final String fieldValue;

        final String fieldValue2;

        public String getFieldValue2() {
            return this.fieldValue2;
        }

        private transient volatile String cachedString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename goes through f8.r_2.b. Both values may be null, and equals, hashCode and
         * toString handle that.
         */
        public SelectedFieldValue(String typename, String fieldValue, String fieldValue2) {
            this.typename = f8.r_2.b(typename, "__typename == null");
            this.fieldValue = fieldValue;
            this.fieldValue2 = fieldValue2;
        }

        public f8.n_2 marshaller() {
            return new f8.n_2() {
                @Override
                public void a(f8.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.a(FIELDS[1], fieldValue);
                    writer.a(FIELDS[2], fieldValue2);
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
                return this.typename.equals(that.typename) && ((this.fieldValue == null) ? (that.fieldValue == null) : this.fieldValue.equals(that.fieldValue)) && ((this.fieldValue2 == null) ? (that.fieldValue2 == null) : this.fieldValue2.equals(that.fieldValue2));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Three rounds of the same scheme. Example: with both values null, h = ((1000003 ^
            // typename hash) * 1000003) * 1000003. The two XORs with 0 leave the value unchanged,
            // and the multiplications wrap on overflow.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= ((this.fieldValue == null) ? 0 : this.fieldValue.hashCode());
                h *= 1000003;
                h ^= ((this.fieldValue2 == null) ? 0 : this.fieldValue2.hashCode());
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "SelectedFieldValue{" + "__typename=" + this.typename + ", " + "fieldValue=" + this.fieldValue + ", " + "fieldValue2=" + this.fieldValue2 + "}";
            }
            return this.cachedString;
        }

        public static final class SelectedFieldValueMapper implements f8.m_2<SelectedFieldValue> {
            @Override
            public SelectedFieldValue a(f8.o_2 reader) {
                final String typename = reader.a(FIELDS[0]);
                final String fieldValue = reader.a(FIELDS[1]);
                final String fieldValue2 = reader.a(FIELDS[2]);
                return new SelectedFieldValue(typename, fieldValue, fieldValue2);
            }
        }
    }
}
