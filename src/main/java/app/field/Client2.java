package app.field;

import d8.j_2;
import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;
import java.util.List;

public final class Client2 implements k_2 {

    private final String clientId;

    private final int companyId;

    private final int employeeId;

    private final String clientName;

    private final j_2<Double> lat;

    private final j_2<Double> lng;

    private final j_2<String> description;

    private final Long timestamp;

    private final j_2<String> phoneNumber;

    private final j_2<String> address;

    private final j_2<String> proprietorName;

    private final j_2<String> photoPath;

    private final j_2<Double> radius;

    private final j_2<Integer> canOverride;

    private final j_2<Double> origLat;

    private final j_2<Double> origLon;

    private final j_2<String> email;

    private final j_2<String> internalClientId;

    private final j_2<String> city;

    private final j_2<String> pinCode;

    private final j_2<String> polyline;

    private final int siteType;

    private final j_2<Integer> jobTypeId;

    private final j_2<Integer> clientCat;

    private final j_2<Integer> visibleToProfileId;

    private final j_2<Integer> deleted;

    private final j_2<List<CustomFieldValue>> customFieldsComplex;

    private final j_2<List<CustomField>> customFields;

    private final j_2<Long> createdTs;

    private final Long lastModifiedTs;

    private final j_2<Integer> createdBySourceId;

    private final j_2<Integer> lastModifiedBySourceId;

    private final j_2<Integer> otpVerified;

    private final j_2<Boolean> isDupPerformDone;

    private final j_2<Boolean> isDuplicate;

    private final j_2<List<Visibility>> visibility;

    /**
     * hashCode() caches its result here; the object is never changed after construction, so the
     * cached value stays valid.
     */
    private transient volatile int cachedHash;

    /**
     * Set only after cachedHash is written; both are volatile, so a thread that reads true also
     * sees the finished hash. Two threads may both compute it, but they get the same value.
     */
    private transient volatile boolean hashComputed;

    /**
     * Package-private: instances come from ClientBuilder.build(), which checks the four required
     * references first; the wrapped optional fields arrive as builder defaults or as values set on
     * the builder.
     */
    Client2(
        String clientId,
        int companyId,
        int employeeId,
        String clientName,
        j_2<Double> lat,
        j_2<Double> lng,
        j_2<String> description,
        Long timestamp,
        j_2<String> phoneNumber,
        j_2<String> address,
        j_2<String> proprietorName,
        j_2<String> photoPath,
        j_2<Double> radius,
        j_2<Integer> canOverride,
        j_2<Double> origLat,
        j_2<Double> origLon,
        j_2<String> email,
        j_2<String> internalClientId,
        j_2<String> city,
        j_2<String> pinCode,
        j_2<String> polyline,
        int siteType,
        j_2<Integer> jobTypeId,
        j_2<Integer> clientCat,
        j_2<Integer> visibleToProfileId,
        j_2<Integer> deleted,
        j_2<List<CustomFieldValue>> customFieldsComplex,
        j_2<List<CustomField>> customFields,
        j_2<Long> createdTs,
        Long lastModifiedTs,
        j_2<Integer> createdBySourceId,
        j_2<Integer> lastModifiedBySourceId,
        j_2<Integer> otpVerified,
        j_2<Boolean> isDupPerformDone,
        j_2<Boolean> isDuplicate,
        j_2<List<Visibility>> visibility
    ) {
        this.clientId = clientId;
        this.companyId = companyId;
        this.employeeId = employeeId;
        this.clientName = clientName;
        this.lat = lat;
        this.lng = lng;
        this.description = description;
        this.timestamp = timestamp;
        this.phoneNumber = phoneNumber;
        this.address = address;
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
        this.visibleToProfileId = visibleToProfileId;
        this.deleted = deleted;
        this.customFieldsComplex = customFieldsComplex;
        this.customFields = customFields;
        this.createdTs = createdTs;
        this.lastModifiedTs = lastModifiedTs;
        this.createdBySourceId = createdBySourceId;
        this.lastModifiedBySourceId = lastModifiedBySourceId;
        this.otpVerified = otpVerified;
        this.isDupPerformDone = isDupPerformDone;
        this.isDuplicate = isDuplicate;
        this.visibility = visibility;
    }

    public static ClientBuilder builder() {
        return new ClientBuilder();
    }

    @Override
    public f_2 a() {
        // Each call returns a new writer callback that reads this object's fields when it runs;
        // nothing is written until the caller invokes it.
        return new f_2() {
            @Override
            public void a(g_2 $writer) {
                // Optional fields are written only when they were set on the builder.
                $writer.d("clientID", DataType.ID, clientId);
                $writer.a("companyID", companyId);
                $writer.a("employeeID", employeeId);
                $writer.f("clientName", clientName);
                // A field never set on the builder is left out, which differs from writing it with
                // a null value.
                if (lat.b) {
                    $writer.e("lat", lat.a);
                }
                if (lng.b) {
                    $writer.e("lng", lng.a);
                }
                if (description.b) {
                    $writer.f("description", description.a);
                }
                $writer.d("timestamp", DataType.LONG, timestamp);
                if (phoneNumber.b) {
                    $writer.f("phoneNumber", phoneNumber.a);
                }
                if (address.b) {
                    $writer.f("address", address.a);
                }
                if (proprietorName.b) {
                    $writer.f("proprietorName", proprietorName.a);
                }
                if (photoPath.b) {
                    $writer.f("photoPath", photoPath.a);
                }
                if (radius.b) {
                    $writer.e("radius", radius.a);
                }
                if (canOverride.b) {
                    $writer.a("canOverride", canOverride.a);
                }
                if (origLat.b) {
                    $writer.e("origLat", origLat.a);
                }
                if (origLon.b) {
                    $writer.e("origLon", origLon.a);
                }
                if (email.b) {
                    $writer.f("email", email.a);
                }
                if (internalClientId.b) {
                    $writer.f("internalClientID", internalClientId.a);
                }
                if (city.b) {
                    $writer.f("city", city.a);
                }
                if (pinCode.b) {
                    $writer.f("pinCode", pinCode.a);
                }
                if (polyline.b) {
                    $writer.f("polyline", polyline.a);
                }
                $writer.a("siteType", siteType);
                if (jobTypeId.b) {
                    $writer.a("jobTypeID", jobTypeId.a);
                }
                if (clientCat.b) {
                    $writer.a("clientCat", clientCat.a);
                }
                if (visibleToProfileId.b) {
                    $writer.a("visibleToProfileID", visibleToProfileId.a);
                }
                if (deleted.b) {
                    $writer.a("deleted", deleted.a);
                }
                if (customFieldsComplex.b) {
                    // A list set to null is written as null; otherwise every element is written,
                    // and null elements stay in place as nulls.
                    $writer.b("customFieldsComplex", customFieldsComplex.a != null ? new g_2.b_2() {
                        @Override
                        public void a(g_2.a_2 listItemWriter) {
                            for (CustomFieldValue item : customFieldsComplex.a) {
                                listItemWriter.d(item != null ? item.a() : null);
                            }
                        }
                    } : null);
                }
                if (customFields.b) {
                    $writer.b("customFields", customFields.a != null ? new g_2.b_2() {
                        @Override
                        public void a(g_2.a_2 listItemWriter) {
                            for (CustomField item : customFields.a) {
                                listItemWriter.d(item != null ? item.a() : null);
                            }
                        }
                    } : null);
                }
                if (createdTs.b) {
                    // The conditional passes the same value either way, so a null createdTs is
                    // written as null.
                    $writer.d("createdTs", DataType.LONG, createdTs.a != null ? createdTs.a : null);
                }
                // lastModifiedTs, like timestamp, is always written; build() rejects null for
                // both.
                $writer.d("lastModifiedTs", DataType.LONG, lastModifiedTs);
                if (createdBySourceId.b) {
                    $writer.a("createdBySourceID", createdBySourceId.a);
                }
                if (lastModifiedBySourceId.b) {
                    $writer.a("lastModifiedBySourceID", lastModifiedBySourceId.a);
                }
                if (otpVerified.b) {
                    $writer.a("otpVerified", otpVerified.a);
                }
                if (isDupPerformDone.b) {
                    $writer.g("isDupPerformDone", isDupPerformDone.a);
                }
                if (isDuplicate.b) {
                    $writer.g("isDuplicate", isDuplicate.a);
                }
                if (visibility.b) {
                    $writer.b("visibility", visibility.a != null ? new g_2.b_2() {
                        @Override
                        public void a(g_2.a_2 listItemWriter) {
                            for (Visibility item : visibility.a) {
                                listItemWriter.d(item != null ? item.a() : null);
                            }
                        }
                    } : null);
                }
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Client2) {
            Client2 that = (Client2) o;
            // Every field takes part; clientId, clientName, timestamp and lastModifiedTs are
            // dereferenced directly, which depends on build() having rejected null for them.
            return (this.clientId.equals(that.clientId))
             && (this.companyId == that.companyId)
             && (this.employeeId == that.employeeId)
             && (this.clientName.equals(that.clientName))
             && (this.lat.equals(that.lat))
             && (this.lng.equals(that.lng))
             && (this.description.equals(that.description))
             && (this.timestamp.equals(that.timestamp))
             && (this.phoneNumber.equals(that.phoneNumber))
             && (this.address.equals(that.address))
             && (this.proprietorName.equals(that.proprietorName))
             && (this.photoPath.equals(that.photoPath))
             && (this.radius.equals(that.radius))
             && (this.canOverride.equals(that.canOverride))
             && (this.origLat.equals(that.origLat))
             && (this.origLon.equals(that.origLon))
             && (this.email.equals(that.email))
             && (this.internalClientId.equals(that.internalClientId))
             && (this.city.equals(that.city))
             && (this.pinCode.equals(that.pinCode))
             && (this.polyline.equals(that.polyline))
             && (this.siteType == that.siteType)
             && (this.jobTypeId.equals(that.jobTypeId))
             && (this.clientCat.equals(that.clientCat))
             && (this.visibleToProfileId.equals(that.visibleToProfileId))
             && (this.deleted.equals(that.deleted))
             && (this.customFieldsComplex.equals(that.customFieldsComplex))
             && (this.customFields.equals(that.customFields))
             && (this.createdTs.equals(that.createdTs))
             && (this.lastModifiedTs.equals(that.lastModifiedTs))
             && (this.createdBySourceId.equals(that.createdBySourceId))
             && (this.lastModifiedBySourceId.equals(that.lastModifiedBySourceId))
             && (this.otpVerified.equals(that.otpVerified))
             && (this.isDupPerformDone.equals(that.isDupPerformDone))
             && (this.isDuplicate.equals(that.isDuplicate))
             && (this.visibility.equals(that.visibility));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The same multiply-then-XOR step runs for every field, in declaration order; a field
        // added to equals() must be added here too, or equal objects could hash differently.
        if (!hashComputed) {
            int h = 1;
            // Multiplying by 1000003 before each XOR makes the result depend on field order, so
            // swapped values rarely collide.
            h *= 1000003;
            h ^= clientId.hashCode();
            h *= 1000003;
            h ^= companyId;
            h *= 1000003;
            h ^= employeeId;
            h *= 1000003;
            h ^= clientName.hashCode();
            h *= 1000003;
            h ^= lat.hashCode();
            h *= 1000003;
            h ^= lng.hashCode();
            h *= 1000003;
            h ^= description.hashCode();
            h *= 1000003;
            h ^= timestamp.hashCode();
            h *= 1000003;
            h ^= phoneNumber.hashCode();
            h *= 1000003;
            h ^= address.hashCode();
            h *= 1000003;
            h ^= proprietorName.hashCode();
            h *= 1000003;
            h ^= photoPath.hashCode();
            h *= 1000003;
            h ^= radius.hashCode();
            h *= 1000003;
            h ^= canOverride.hashCode();
            h *= 1000003;
            h ^= origLat.hashCode();
            h *= 1000003;
            h ^= origLon.hashCode();
            h *= 1000003;
            h ^= email.hashCode();
            h *= 1000003;
            h ^= internalClientId.hashCode();
            h *= 1000003;
            h ^= city.hashCode();
            h *= 1000003;
            h ^= pinCode.hashCode();
            h *= 1000003;
            h ^= polyline.hashCode();
            h *= 1000003;
            h ^= siteType;
            h *= 1000003;
            h ^= jobTypeId.hashCode();
            h *= 1000003;
            h ^= clientCat.hashCode();
            h *= 1000003;
            h ^= visibleToProfileId.hashCode();
            h *= 1000003;
            h ^= deleted.hashCode();
            h *= 1000003;
            h ^= customFieldsComplex.hashCode();
            h *= 1000003;
            h ^= customFields.hashCode();
            h *= 1000003;
            h ^= createdTs.hashCode();
            h *= 1000003;
            h ^= lastModifiedTs.hashCode();
            h *= 1000003;
            h ^= createdBySourceId.hashCode();
            h *= 1000003;
            h ^= lastModifiedBySourceId.hashCode();
            h *= 1000003;
            h ^= otpVerified.hashCode();
            h *= 1000003;
            h ^= isDupPerformDone.hashCode();
            h *= 1000003;
            h ^= isDuplicate.hashCode();
            h *= 1000003;
            h ^= visibility.hashCode();
            // The hash is stored before the flag, so a reader that sees the flag never gets a
            // stale zero.
            cachedHash = h;
            hashComputed = true;
        }
        return cachedHash;
    }

    /**
     * Mutable and not thread-safe; every optional field starts unset, so output leaves out
     * anything the caller does not set.
     */
    public static final class ClientBuilder {
        private String clientId;

        private int companyId;

        private int employeeId;

        private String clientName;

        /**
         * The unset default, so this field is left out of the output unless lat(...) is called.
         */
        private j_2<Double> lat = j_2.a();

        private j_2<Double> lng = j_2.a();

        private j_2<String> description = j_2.a();

        private Long timestamp;

        private j_2<String> phoneNumber = j_2.a();

        private j_2<String> address = j_2.a();

        private j_2<String> proprietorName = j_2.a();

        private j_2<String> photoPath = j_2.a();

        private j_2<Double> radius = j_2.a();

        private j_2<Integer> canOverride = j_2.a();

        private j_2<Double> origLat = j_2.a();

        private j_2<Double> origLon = j_2.a();

        private j_2<String> email = j_2.a();

        private j_2<String> internalClientId = j_2.a();

        private j_2<String> city = j_2.a();

        private j_2<String> pinCode = j_2.a();

        private j_2<String> polyline = j_2.a();

        /**
         * Defaults to 0 and is always written, so a caller that forgets siteType sends 0.
         */
        private int siteType;

        private j_2<Integer> jobTypeId = j_2.a();

        private j_2<Integer> clientCat = j_2.a();

        private j_2<Integer> visibleToProfileId = j_2.a();

        private j_2<Integer> deleted = j_2.a();

        private j_2<List<CustomFieldValue>> customFieldsComplex = j_2.a();

        private j_2<List<CustomField>> customFields = j_2.a();

        private j_2<Long> createdTs = j_2.a();

        private Long lastModifiedTs;

        private j_2<Integer> createdBySourceId = j_2.a();

        private j_2<Integer> lastModifiedBySourceId = j_2.a();

        private j_2<Integer> otpVerified = j_2.a();

        private j_2<Boolean> isDupPerformDone = j_2.a();

        private j_2<Boolean> isDuplicate = j_2.a();

        private j_2<List<Visibility>> visibility = j_2.a();

        ClientBuilder() {}

        public ClientBuilder radius(Double radius) {
            // Any call marks the field as set, even with null, so null is written rather than left
            // out.
            this.radius = j_2.b(radius);
            return this;
        }

        public ClientBuilder siteType(int siteType) {
            this.siteType = siteType;
            return this;
        }

        public ClientBuilder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public ClientBuilder visibleToProfileId(Integer visibleToProfileId) {
            this.visibleToProfileId = j_2.b(visibleToProfileId);
            return this;
        }

        public ClientBuilder address(String address) {
            this.address = j_2.b(address);
            return this;
        }

        public Client2 build() {
            // Only these four references are checked; the int fields companyId, employeeId and
            // siteType are never checked and silently default to 0.
            r_2.b(clientId, "clientID == null");
            r_2.b(clientName, "clientName == null");
            r_2.b(timestamp, "timestamp == null");
            r_2.b(lastModifiedTs, "lastModifiedTs == null");
            // The builder hands over its wrapper references, so later setter calls replace them
            // and do not touch a Client2 already built.
            return new Client2(clientId, companyId, employeeId, clientName, lat, lng,
                    description, timestamp, phoneNumber, address, proprietorName, photoPath,
                    radius, canOverride, origLat, origLon, email, internalClientId, city,
                    pinCode, polyline, siteType, jobTypeId, clientCat, visibleToProfileId,
                    deleted, customFieldsComplex, customFields, createdTs, lastModifiedTs,
                    createdBySourceId, lastModifiedBySourceId, otpVerified, isDupPerformDone,
                    isDuplicate, visibility);
        }

        public ClientBuilder canOverride(Integer canOverride) {
            this.canOverride = j_2.b(canOverride);
            return this;
        }

        public ClientBuilder city(String city) {
            this.city = j_2.b(city);
            return this;
        }

        public ClientBuilder clientCat(Integer clientCat) {
            this.clientCat = j_2.b(clientCat);
            return this;
        }

        public ClientBuilder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public ClientBuilder clientName(String clientName) {
            this.clientName = clientName;
            return this;
        }

        public ClientBuilder companyId(int companyId) {
            this.companyId = companyId;
            return this;
        }

        public ClientBuilder createdTs(Long createdTs) {
            this.createdTs = j_2.b(createdTs);
            return this;
        }

        public ClientBuilder customFieldsComplex(List<CustomFieldValue> customFieldsComplex) {
            this.customFieldsComplex = j_2.b(customFieldsComplex);
            return this;
        }

        public ClientBuilder description(String description) {
            this.description = j_2.b(description);
            return this;
        }

        public ClientBuilder email(String email) {
            this.email = j_2.b(email);
            return this;
        }

        public ClientBuilder employeeId(int employeeId) {
            this.employeeId = employeeId;
            return this;
        }

        public ClientBuilder internalClientId(String internalClientId) {
            this.internalClientId = j_2.b(internalClientId);
            return this;
        }

        public ClientBuilder isDupPerformDone(Boolean isDupPerformDone) {
            this.isDupPerformDone = j_2.b(isDupPerformDone);
            return this;
        }

        public ClientBuilder isDuplicate(Boolean isDuplicate) {
            this.isDuplicate = j_2.b(isDuplicate);
            return this;
        }

        public ClientBuilder jobTypeId(Integer jobTypeId) {
            this.jobTypeId = j_2.b(jobTypeId);
            return this;
        }

        public ClientBuilder lastModifiedTs(Long lastModifiedTs) {
            this.lastModifiedTs = lastModifiedTs;
            return this;
        }

        public ClientBuilder lat(Double lat) {
            this.lat = j_2.b(lat);
            return this;
        }

        public ClientBuilder lng(Double lng) {
            this.lng = j_2.b(lng);
            return this;
        }

        public ClientBuilder origLat(Double origLat) {
            this.origLat = j_2.b(origLat);
            return this;
        }

        public ClientBuilder origLon(Double origLon) {
            this.origLon = j_2.b(origLon);
            return this;
        }

        public ClientBuilder otpVerified(Integer otpVerified) {
            this.otpVerified = j_2.b(otpVerified);
            return this;
        }

        public ClientBuilder photoPath(String photoPath) {
            this.photoPath = j_2.b(photoPath);
            return this;
        }

        public ClientBuilder pinCode(String pinCode) {
            this.pinCode = j_2.b(pinCode);
            return this;
        }

        public ClientBuilder polyline(String polyline) {
            this.polyline = j_2.b(polyline);
            return this;
        }
    }
}
