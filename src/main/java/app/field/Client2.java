/*
 * Holds the input fields for a client record and serializes them as a GraphQL input object through
 * Apollo's InputFieldWriter. Callers get a ClientBuilder from builder(), set values on it, and
 * call build(). build() rejects a missing clientId, clientName, timestamp or lastModifiedTs, then
 * passes the builder's fields positionally to the package-private constructor. Each optional field
 * is an Input whose defined flag, set by the builder, decides in marshaller() whether its key is
 * written at all; required fields are written every time. equals and hashCode cover the same
 * fields, and hashCode caches its first result in two volatile fields.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.List;

public final class Client2 implements InputType {

    /**
     * Required: build() rejects null, so equals and hashCode call methods on it without a null
     * check. It is written under the key clientID as a custom ID scalar.
     */
    private final String clientId;

    /**
     * companyId and employeeId are primitive ints with no absent state, written under the keys
     * companyID and employeeID.
     */
    private final int companyId;

    private final int employeeId;

    private final String clientName;

    /**
     * Optional fields wrap their value in Input. An undefined Input omits the key when
     * marshalling, while a defined Input holding null still writes the key with a null value.
     */
    private final Input<Double> lat;

    private final Input<Double> lng;

    private final Input<String> description;

    /**
     * Required like clientId, and kept as a plain Long rather than an Input, so it is written on
     * every marshal.
     */
    private final Long timestamp;

    private final Input<String> phoneNumber;

    private final Input<String> address;

    private final Input<String> proprietorName;

    private final Input<String> photoPath;

    private final Input<Double> radius;

    private final Input<Integer> canOverride;

    private final Input<Double> origLat;

    private final Input<Double> origLon;

    private final Input<String> email;

    private final Input<String> internalClientId;

    private final Input<String> city;

    private final Input<String> pinCode;

    private final Input<String> polyline;

    private final int siteType;

    private final Input<Integer> jobTypeId;

    private final Input<Integer> clientCat;

    private final Input<Integer> visibleToProfileId;

    private final Input<Integer> deleted;

    private final Input<List<CustomFieldValue>> customFieldsComplex;

    private final Input<List<CustomField>> customFields;

    /**
     * Unlike timestamp and lastModifiedTs, the creation time is optional and is written only when
     * set.
     */
    private final Input<Long> createdTs;

    private final Long lastModifiedTs;

    private final Input<Integer> createdBySourceId;

    private final Input<Integer> lastModifiedBySourceId;

    private final Input<Integer> otpVerified;

    private final Input<Boolean> isDupPerformDone;

    private final Input<Boolean> isDuplicate;

    private final Input<List<Visibility>> visibility;

    /**
     * Holds the hash from the first hashCode call; it is only meaningful once hashComputed is
     * true.
     */
    private transient volatile int cachedHash;

    /**
     * Written after cachedHash, so a thread that reads true through this volatile also sees the
     * stored hash.
     */
    private transient volatile boolean hashComputed;

    /**
     * Package-private, so instances come from ClientBuilder.build(), which performs the null
     * checks this constructor skips. Arguments are assigned in the same order as the field
     * declarations.
     */
    Client2(
        String clientId,
        int companyId,
        int employeeId,
        String clientName,
        Input<Double> lat,
        Input<Double> lng,
        Input<String> description,
        Long timestamp,
        Input<String> phoneNumber,
        Input<String> address,
        Input<String> proprietorName,
        Input<String> photoPath,
        Input<Double> radius,
        Input<Integer> canOverride,
        Input<Double> origLat,
        Input<Double> origLon,
        Input<String> email,
        Input<String> internalClientId,
        Input<String> city,
        Input<String> pinCode,
        Input<String> polyline,
        int siteType,
        Input<Integer> jobTypeId,
        Input<Integer> clientCat,
        Input<Integer> visibleToProfileId,
        Input<Integer> deleted,
        Input<List<CustomFieldValue>> customFieldsComplex,
        Input<List<CustomField>> customFields,
        Input<Long> createdTs,
        Long lastModifiedTs,
        Input<Integer> createdBySourceId,
        Input<Integer> lastModifiedBySourceId,
        Input<Integer> otpVerified,
        Input<Boolean> isDupPerformDone,
        Input<Boolean> isDuplicate,
        Input<List<Visibility>> visibility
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

    /**
     * Each call returns a fresh builder with every optional field absent and the int fields at 0.
     */
    public static ClientBuilder builder() {
        return new ClientBuilder();
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter $writer) throws IOException {
                // Optional fields are written only when they were set on the builder.
                $writer.writeCustom("clientID", DataType.ID, clientId);
                // Required primitives are written unconditionally, including the default 0 when
                // the builder never set them.
                $writer.writeInt("companyID", companyId);
                $writer.writeInt("employeeID", employeeId);
                $writer.writeString("clientName", clientName);
                // Checks defined rather than null. Calling lat(null) on the builder makes a
                // defined Input, so the key is written with a null value; never calling lat leaves
                // it absent and skips the key.
                if (lat.defined) {
                    $writer.writeDouble("lat", lat.value);
                }
                if (lng.defined) {
                    $writer.writeDouble("lng", lng.value);
                }
                if (description.defined) {
                    $writer.writeString("description", description.value);
                }
                // Required scalars are written without a defined check, as custom LONG values.
                $writer.writeCustom("timestamp", DataType.LONG, timestamp);
                if (phoneNumber.defined) {
                    $writer.writeString("phoneNumber", phoneNumber.value);
                }
                if (address.defined) {
                    $writer.writeString("address", address.value);
                }
                if (proprietorName.defined) {
                    $writer.writeString("proprietorName", proprietorName.value);
                }
                if (photoPath.defined) {
                    $writer.writeString("photoPath", photoPath.value);
                }
                if (radius.defined) {
                    $writer.writeDouble("radius", radius.value);
                }
                if (canOverride.defined) {
                    // Integer Inputs are handed to writeInt as boxed values, so a defined null
                    // passes through without unboxing.
                    $writer.writeInt("canOverride", canOverride.value);
                }
                if (origLat.defined) {
                    $writer.writeDouble("origLat", origLat.value);
                }
                if (origLon.defined) {
                    $writer.writeDouble("origLon", origLon.value);
                }
                if (email.defined) {
                    $writer.writeString("email", email.value);
                }
                if (internalClientId.defined) {
                    // Wire keys capitalise ID (internalClientID, jobTypeID, visibleToProfileID)
                    // while the Java fields use Id, so the key string must match the schema, not
                    // the field name.
                    $writer.writeString("internalClientID", internalClientId.value);
                }
                if (city.defined) {
                    $writer.writeString("city", city.value);
                }
                if (pinCode.defined) {
                    $writer.writeString("pinCode", pinCode.value);
                }
                if (polyline.defined) {
                    $writer.writeString("polyline", polyline.value);
                }
                // siteType sits among the optional fields in output order but is written
                // unconditionally, like the other primitives.
                $writer.writeInt("siteType", siteType);
                if (jobTypeId.defined) {
                    $writer.writeInt("jobTypeID", jobTypeId.value);
                }
                if (clientCat.defined) {
                    $writer.writeInt("clientCat", clientCat.value);
                }
                if (visibleToProfileId.defined) {
                    $writer.writeInt("visibleToProfileID", visibleToProfileId.value);
                }
                if (deleted.defined) {
                    $writer.writeInt("deleted", deleted.value);
                }
                if (customFieldsComplex.defined) {
                    // A defined list that holds null is written as a null list. Otherwise the
                    // ListWriter is passed in, and the list is only iterated when the writer calls
                    // write.
                    $writer.writeList("customFieldsComplex", customFieldsComplex.value != null ? new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (CustomFieldValue item : customFieldsComplex.value) {
                                // Each element is written through its own marshaller, and a null
                                // element is written as a null object, so the output keeps the
                                // list's length and order.
                                listItemWriter.writeObject(item != null ? item.marshaller() : null);
                            }
                        }
                    } : null);
                }
                if (customFields.defined) {
                    $writer.writeList("customFields", customFields.value != null ? new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (CustomField item : customFields.value) {
                                listItemWriter.writeObject(item != null ? item.marshaller() : null);
                            }
                        }
                    } : null);
                }
                if (createdTs.defined) {
                    // createdTs is optional here, unlike lastModifiedTs below, which build()
                    // requires and which is always written.
                    $writer.writeCustom("createdTs", DataType.LONG, createdTs.value != null ? createdTs.value : null);
                }
                $writer.writeCustom("lastModifiedTs", DataType.LONG, lastModifiedTs);
                if (createdBySourceId.defined) {
                    $writer.writeInt("createdBySourceID", createdBySourceId.value);
                }
                if (lastModifiedBySourceId.defined) {
                    $writer.writeInt("lastModifiedBySourceID", lastModifiedBySourceId.value);
                }
                if (otpVerified.defined) {
                    $writer.writeInt("otpVerified", otpVerified.value);
                }
                if (isDupPerformDone.defined) {
                    // Boolean Inputs go through writeBoolean; a defined null is passed to the
                    // writer as null rather than false.
                    $writer.writeBoolean("isDupPerformDone", isDupPerformDone.value);
                }
                if (isDuplicate.defined) {
                    $writer.writeBoolean("isDuplicate", isDuplicate.value);
                }
                if (visibility.defined) {
                    // Each element is a Visibility, whose own marshaller writes a type string and
                    // an int value.
                    $writer.writeList("visibility", visibility.value != null ? new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (Visibility item : visibility.value) {
                                listItemWriter.writeObject(item != null ? item.marshaller() : null);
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
        // Any argument that is not a Client2, including null, falls through to false.
        if (o instanceof Client2) {
            Client2 that = (Client2) o;
            // Compares fields in declaration order and stops at the first mismatch. Primitives use
            // == and everything else uses equals, which requires the four required reference
            // fields to be non-null (as build() ensures) and the Input fields to be non-null (as
            // the builder's absent defaults provide).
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
        // Computes the hash once and serves later calls from cachedHash. Threads racing past this
        // check all compute the same value from the final fields, so whichever write lands leaves
        // the same result.
        if (!hashComputed) {
            int h = 1;
            // Each step multiplies by 1000003 and XORs in the next field's hash, in the same field
            // order as equals; int overflow simply wraps.
            h *= 1000003;
            h ^= clientId.hashCode();
            h *= 1000003;
            // int fields are XORed in directly, with no hashCode call.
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
            // timestamp and lastModifiedTs are plain Longs, so these hashCode calls depend on
            // build() having rejected null.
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
            // cachedHash is stored before hashComputed is set, so a reader never sees the flag
            // without the value.
            cachedHash = h;
            hashComputed = true;
        }
        return cachedHash;
    }

    /**
     * Collects values for a Client2 one setter at a time. Setters return the builder for chaining,
     * and a later call to the same setter overwrites the earlier value.
     */
    public static final class ClientBuilder {
        private String clientId;

        private int companyId;

        private int employeeId;

        private String clientName;

        /**
         * Optional fields start absent, so any field the caller never sets is left out of the
         * marshalled object.
         */
        private Input<Double> lat = Input.absent();

        private Input<Double> lng = Input.absent();

        private Input<String> description = Input.absent();

        private Long timestamp;

        private Input<String> phoneNumber = Input.absent();

        private Input<String> address = Input.absent();

        private Input<String> proprietorName = Input.absent();

        private Input<String> photoPath = Input.absent();

        private Input<Double> radius = Input.absent();

        private Input<Integer> canOverride = Input.absent();

        private Input<Double> origLat = Input.absent();

        private Input<Double> origLon = Input.absent();

        private Input<String> email = Input.absent();

        private Input<String> internalClientId = Input.absent();

        private Input<String> city = Input.absent();

        private Input<String> pinCode = Input.absent();

        private Input<String> polyline = Input.absent();

        private int siteType;

        private Input<Integer> jobTypeId = Input.absent();

        private Input<Integer> clientCat = Input.absent();

        private Input<Integer> visibleToProfileId = Input.absent();

        private Input<Integer> deleted = Input.absent();

        private Input<List<CustomFieldValue>> customFieldsComplex = Input.absent();

        private Input<List<CustomField>> customFields = Input.absent();

        private Input<Long> createdTs = Input.absent();

        private Long lastModifiedTs;

        private Input<Integer> createdBySourceId = Input.absent();

        private Input<Integer> lastModifiedBySourceId = Input.absent();

        private Input<Integer> otpVerified = Input.absent();

        private Input<Boolean> isDupPerformDone = Input.absent();

        private Input<Boolean> isDuplicate = Input.absent();

        private Input<List<Visibility>> visibility = Input.absent();

        /**
         * Package-private; callers reach the builder through Client2.builder().
         */
        ClientBuilder() {}

        public ClientBuilder radius(Double radius) {
            // Input.fromNullable marks the field defined even when radius is null, so passing null
            // sends an explicit null instead of omitting the key.
            this.radius = Input.fromNullable(radius);
            return this;
        }

        public ClientBuilder siteType(int siteType) {
            // siteType, companyId and employeeId are primitive ints with no absent state: an unset
            // value is 0 and is always written.
            this.siteType = siteType;
            return this;
        }

        public ClientBuilder timestamp(Long timestamp) {
            // Required fields are stored as plain values, so a null here is only caught when
            // build() runs.
            this.timestamp = timestamp;
            return this;
        }

        public ClientBuilder visibleToProfileId(Integer visibleToProfileId) {
            this.visibleToProfileId = Input.fromNullable(visibleToProfileId);
            return this;
        }

        public ClientBuilder address(String address) {
            this.address = Input.fromNullable(address);
            return this;
        }

        public Client2 build() {
            // Only these four reference fields are checked, and each check throws with the given
            // message. The int fields cannot be null and the Input fields default to absent.
            Utils.checkNotNull(clientId, "clientID == null");
            Utils.checkNotNull(clientName, "clientName == null");
            Utils.checkNotNull(timestamp, "timestamp == null");
            Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
            // Arguments are positional and several share a type, so this list must follow the
            // constructor's parameter order exactly; otherwise values land in the wrong fields
            // without a compile error.
            return new Client2(clientId, companyId, employeeId, clientName, lat, lng,
                    description, timestamp, phoneNumber, address, proprietorName, photoPath,
                    radius, canOverride, origLat, origLon, email, internalClientId, city,
                    pinCode, polyline, siteType, jobTypeId, clientCat, visibleToProfileId,
                    deleted, customFieldsComplex, customFields, createdTs, lastModifiedTs,
                    createdBySourceId, lastModifiedBySourceId, otpVerified, isDupPerformDone,
                    isDuplicate, visibility);
        }

        public ClientBuilder canOverride(Integer canOverride) {
            this.canOverride = Input.fromNullable(canOverride);
            return this;
        }

        public ClientBuilder city(String city) {
            this.city = Input.fromNullable(city);
            return this;
        }

        public ClientBuilder clientCat(Integer clientCat) {
            this.clientCat = Input.fromNullable(clientCat);
            return this;
        }

        public ClientBuilder clientId(String clientId) {
            // Stored as given; null is accepted here and rejected later by build().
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
            this.createdTs = Input.fromNullable(createdTs);
            return this;
        }

        public ClientBuilder customFieldsComplex(List<CustomFieldValue> customFieldsComplex) {
            this.customFieldsComplex = Input.fromNullable(customFieldsComplex);
            return this;
        }

        public ClientBuilder description(String description) {
            this.description = Input.fromNullable(description);
            return this;
        }

        public ClientBuilder email(String email) {
            this.email = Input.fromNullable(email);
            return this;
        }

        public ClientBuilder employeeId(int employeeId) {
            this.employeeId = employeeId;
            return this;
        }

        public ClientBuilder internalClientId(String internalClientId) {
            this.internalClientId = Input.fromNullable(internalClientId);
            return this;
        }

        public ClientBuilder isDupPerformDone(Boolean isDupPerformDone) {
            this.isDupPerformDone = Input.fromNullable(isDupPerformDone);
            return this;
        }

        public ClientBuilder isDuplicate(Boolean isDuplicate) {
            this.isDuplicate = Input.fromNullable(isDuplicate);
            return this;
        }

        public ClientBuilder jobTypeId(Integer jobTypeId) {
            this.jobTypeId = Input.fromNullable(jobTypeId);
            return this;
        }

        public ClientBuilder lastModifiedTs(Long lastModifiedTs) {
            this.lastModifiedTs = lastModifiedTs;
            return this;
        }

        public ClientBuilder lat(Double lat) {
            this.lat = Input.fromNullable(lat);
            return this;
        }

        public ClientBuilder lng(Double lng) {
            this.lng = Input.fromNullable(lng);
            return this;
        }

        public ClientBuilder origLat(Double origLat) {
            this.origLat = Input.fromNullable(origLat);
            return this;
        }

        public ClientBuilder origLon(Double origLon) {
            this.origLon = Input.fromNullable(origLon);
            return this;
        }

        public ClientBuilder otpVerified(Integer otpVerified) {
            this.otpVerified = Input.fromNullable(otpVerified);
            return this;
        }

        public ClientBuilder photoPath(String photoPath) {
            this.photoPath = Input.fromNullable(photoPath);
            return this;
        }

        public ClientBuilder pinCode(String pinCode) {
            this.pinCode = Input.fromNullable(pinCode);
            return this;
        }

        public ClientBuilder polyline(String polyline) {
            this.polyline = Input.fromNullable(polyline);
            return this;
        }
    }
}
