/*
 * Builds the SyncSKU GraphQL mutation, which sends one non-null lastModified value and reads back
 * a sync_skus result of deleted IDs plus inserted or updated SKU records with their custom fields.
 * Callers create an instance through the constructor or the Builder, and both reject a null
 * lastModified before storing it in Variables. When OperationRequestBodyComposer builds the
 * request body, the Variables marshaller writes that value as a LONG custom scalar. On the
 * response side, parse hands the source to SimpleOperationResponseParser, and
 * responseFieldMapper() supplies Data.Mapper, which calls the SyncSkus, InsertedOrUpdated and
 * CustomFieldsComplex mappers in turn, each reading its own FIELDS array by index. Each result
 * type also has a marshaller that writes the same FIELDS in the same order, along with value-based
 * equals and hashCode and a toString, all of which cache their result after the first call.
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.field.DataType;
import okio.ByteString;

/**
 * An operation object for the SyncSKU mutation.
 */
public final class SyncSkuMutation implements Mutation<SyncSkuMutation.Data, SyncSkuMutation.Data, SyncSkuMutation.Variables> {
    /**
     * The GraphQL document representing this operation.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation SyncSKU($lastModified: Long!) {\n" +
            "  sync_skus(lastModified:$lastModified) {\n" +
            "    __typename\n" +
            "    deletedIds\n" +
            "    insertedOrUpdated {\n" +
            "      __typename\n" +
            "      skuID\n" +
            "      skuDescription\n" +
            "      skuName\n" +
            "      internalSkuID\n" +
            "      gstRate\n" +
            "      discRate\n" +
            "      companyID\n" +
            "      category\n" +
            "      active\n" +
            "      profileID\n" +
            "      listPrice\n" +
            "      skuImage1\n" +
            "      skuImage2\n" +
            "      skuImage3\n" +
            "      showGstRate\n" +
            "      showDiscAmt\n" +
            "      customFieldsComplex {\n" +
            "        __typename\n" +
            "        fieldID\n" +
            "        fieldValue\n" +
            "        selectedOptions\n" +
            "        fieldName\n" +
            "        selectedOptionsValues\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}");

    /**
     * Name of the operation.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
      // Returns the fixed operation name; every SyncSkuMutation shares this one anonymous instance
      // through OPERATION_NAME.
      @Override public String name() {
        return "SyncSKU";
      }
    };

    /**
     * Holds the single lastModified variable; it is set once in the constructor and is never null,
     * because the constructor checks the value first.
     */
    private final Variables variables;

    /**
     * Rejects a null lastModified before building Variables, so a mutation never exists without
     * its one required argument; Builder.build runs the same check with the same message, so both
     * entry points fail the same way.
     */
    public SyncSkuMutation(Long lastModified) {
        Utils.checkNotNull(lastModified, "lastModified == null");
        variables = new Variables(lastModified);
    }

    /**
     * Returns the shared OPERATION_NAME constant rather than a new object, so all instances report
     * the name SyncSKU.
     */
    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Returns a fixed identifier string that does not depend on the lastModified value, so every
     * instance reports the same id.
     */
    @Override
    public String operationId() {
        return "307dddaa3ae3aff758d0d5ec885adbf7a5dbce8c1de968bbdb0c817f35fef2f0";
    }

    /**
     * Returns the document minified once when the class loads; it names the variable
     * $lastModified, which must match the key that Variables writes.
     */
    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Data serves as both the raw and the wrapped result type, so wrapping is the identity and
     * returns the same object.
     */
    @Override
    public Data wrapData(Data data) {
        return data;
    }

    /**
     * Returns the Variables built in the constructor; the request body composer reads the
     * lastModified value from here.
     */
    @Override
    public Variables variables() {
        return variables;
    }

    /**
     * Returns a new Data.Mapper on each call; that mapper owns a SyncSkus mapper, which owns an
     * InsertedOrUpdated mapper, which owns a CustomFieldsComplex mapper.
     */
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new SyncSkuMutation.Data.Mapper();
    }

    /**
     * Starts a Builder with lastModified unset; build() fails unless a non-null value has been set
     * through lastModified(Long).
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Full form: the caller chooses whether to auto-persist queries, whether to send the query
     * document text, and which scalar adapters encode custom values such as the LONG variable.
     */
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Shorthand that turns auto-persist off and always sends the full document, using the given
     * adapters.
     */
    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    /**
     * Same as the adapters-only form, but with ScalarTypeAdapters.DEFAULT instead of
     * caller-supplied adapters.
     */
    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Core parser that the other three parse overloads end in; it passes this operation to
     * SimpleOperationResponseParser, which maps the response data through responseFieldMapper().
     */
    @Override
    public Response<SyncSkuMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    /**
     * Wraps the bytes in a new okio Buffer so they can be read as a BufferedSource, then delegates
     * to the source form.
     */
    @Override
    public Response<SyncSkuMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    /**
     * Uses ScalarTypeAdapters.DEFAULT for the source form.
     */
    @Override
    public Response<SyncSkuMutation.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Uses ScalarTypeAdapters.DEFAULT, then goes through the ByteString-to-Buffer step of the
     * overload above.
     */
    @Override
    public Response<SyncSkuMutation.Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Carries the mutation's one input value in two forms: a name-to-value map, and a marshaller
     * that writes the value with its GraphQL scalar type.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * The map is transient and excluded from serialization. It keeps insertion order for valueMap(),
         * while marshaller() writes the typed value directly.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Not null when created through SyncSkuMutation, since both creation paths check it before
         * calling this package-private constructor.
         */
        private final Long lastModified;

        /**
         * Stores the value in both the field and the map, so valueMap() and marshaller() report
         * the same value under the key lastModified, which matches $lastModified in the query
         * document.
         */
        Variables(Long lastModified) {
            this.lastModified = lastModified;
            this.valueMap.put("lastModified", lastModified);
        }

        /**
         * Writes lastModified as a custom scalar of DataType.LONG rather than a plain number, so
         * the scalar adapters passed to composeRequestBody decide how the Long is encoded.
         */
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeCustom("lastModified", DataType.LONG, Variables.this.lastModified);
                }
            };
        }

        /**
         * Returns a read-only view of the map; only the constructor ever puts into it, so the map
         * holds exactly the one lastModified entry.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Root of the response: holds the sync_skus object, which FIELDS marks as required.
     */
    public static class Data implements Operation.Data {
        final SyncSkus syncSkus;

        /**
         * Rejects a null sync_skus, so a response whose data lacks that object fails here rather
         * than producing a Data with nothing in it.
         */
        public Data(SyncSkus syncSkus) {
            this.syncSkus = Utils.checkNotNull(syncSkus, "sync_skus == null");
        }

        public SyncSkus getSyncSkus() {
            return syncSkus;
        }

        /**
         * Writes the single sync_skus field by delegating to the SyncSkus marshaller, so the
         * output nests the same shape the mapper reads.
         */
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(FIELDS[0], syncSkus.marshaller());
                }
            };
        }

        /**
         * Two Data objects are equal when their SyncSkus are equal; syncSkus is checked non-null
         * in the constructor, so no null branch is needed.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof Data) {
                Data that = (Data) o;
                return this.syncSkus.equals(that.syncSkus);
            } else {
                return false;
            }
        }

        /**
         * Computed once, then served from cachedHashCode; all fields are final, so the cached
         * value stays valid. With one field the result is 1 times 1000003 XOR syncSkus.hashCode();
         * for example, a syncSkus hash of 5 gives 1000003 ^ 5 = 1000006.
         */
        @Override
        public int hashCode() {
            if (hashCodeComputed) {
                return cachedHashCode;
            }
            int h = 1;
            h *= 1000003;
            h ^= syncSkus.hashCode();
            cachedHashCode = h;
            // cachedHashCode is written before this volatile flag, so a thread that sees the flag
            // set also sees the stored hash.
            hashCodeComputed = true;
            return h;
        }

        /**
         * Lazy caches for toString and hashCode. They are volatile so that a value written by one
         * thread is visible to others; if two threads race, each one computes the same result.
         */
        private transient volatile String cachedToString;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int cachedHashCode;

        /**
         * Builds the string on the first call and reuses it; the string embeds
         * syncSkus.toString(), which is cached the same way. A race can build the string twice,
         * but both copies are equal because the fields are final.
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "sync_skus=" + syncSkus
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Reads the root object; it keeps one SyncSkus.Mapper for its whole lifetime and reuses it
         * for each map call.
         */
        public static final class Mapper implements ResponseFieldMapper<Data> {
            final SyncSkus.Mapper syncSkusFieldMapper = new SyncSkus.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // readObject reads FIELDS[0], whose argument refers to the lastModified variable,
                // and passes the nested reader to the SyncSkus mapper; a null result then fails
                // the Data constructor's check.
                final SyncSkus syncSkus = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SyncSkus>() {
                    @Override
                    public SyncSkus read(ResponseReader reader) {
                        return syncSkusFieldMapper.map(reader);
                    }
                });
                return new Data(syncSkus);
            }
        }
        /**
         * The one field, sync_skus, is an object field that takes the argument lastModified, bound
         * to the operation variable of the same name, and is not optional; index 0 is what both
         * the marshaller and the mapper use.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forObject("sync_skus","sync_skus",new UnmodifiableMapBuilder(1).put("lastModified",new UnmodifiableMapBuilder(2).put("kind", "Variable")
                        .put("variableName", "lastModified").build()).build(), false, Collections.emptyList())
        };
    }

    /**
     * Builder for {@link SyncSkuMutation}.
     */
    public static final class Builder {
        /**
         * Stays null until lastModified(Long) is called with a value; passing null leaves it unset
         * as far as build() is concerned.
         */
        private Long lastModified;

        Builder() {
        }

        /**
         * Returns this builder so calls can be chained; a later call replaces an earlier value.
         */
        public Builder lastModified(Long lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        /**
         * Checks the value before constructing, and the constructor checks it again, so a missing
         * value fails with the same message either way.
         */
        public SyncSkuMutation build() {
            Utils.checkNotNull(lastModified, "lastModified == null");
            return new SyncSkuMutation(lastModified);
        }
    }

    /**
     * Holds the sync_skus result: the required __typename plus two lists, deletedIds and
     * insertedOrUpdated, either of which may be null.
     */
    public static class SyncSkus {
        final String typename;
        /**
         * Nullable: FIELDS marks it optional and the constructor does not check it.
         */
        final List<String> deletedIds;

        /**
         * Nullable for the same reason as deletedIds.
         */
        final List<InsertedOrUpdated> insertedOrUpdated;

        /**
         * Only __typename is checked; both lists are stored by reference exactly as passed.
         */
        public SyncSkus(String typename, List<String> deletedIds, List<InsertedOrUpdated> insertedOrUpdated) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.deletedIds = deletedIds;
            this.insertedOrUpdated = insertedOrUpdated;
        }

        public List<String> getDeletedIds() {
            return deletedIds;
        }

        public List<InsertedOrUpdated> getInsertedOrUpdated() {
            return insertedOrUpdated;
        }

        /**
         * Writes the fields in FIELDS order: __typename, then each deletedIds item as an ID custom
         * value, then each insertedOrUpdated entry through its own marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Each ID is written with writeCustom and DataType.ID, mirroring the mapper,
                    // which reads the IDs back with readCustomType.
                    writer.writeList(FIELDS[1], deletedIds, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object deletedId : list) {
                                listItemWriter.writeCustom(DataType.ID, deletedId);
                            }
                        }
                    });
                    // Each element is cast to InsertedOrUpdated, so the list must hold only that
                    // type.
                    writer.writeList(FIELDS[2], insertedOrUpdated, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object insertedOrUpdated : list) {
                                listItemWriter.writeObject(((InsertedOrUpdated) insertedOrUpdated).marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * Compares __typename directly, since it is never null, and treats two null lists as
         * equal; a null list and an empty list are not equal, because the null branch only accepts
         * another null.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SyncSkus) {
                SyncSkus that = (SyncSkus) o;
                return this.typename.equals(that.typename)
                        && ((this.deletedIds == null) ? (that.deletedIds == null) : this.deletedIds.equals(that.deletedIds))
                        && ((this.insertedOrUpdated == null) ? (that.insertedOrUpdated == null) : this.insertedOrUpdated.equals(that.insertedOrUpdated));
            }
            return false;
        }

        /**
         * Mixes the three fields in order by multiplying by 1000003 before each XOR, with 0
         * standing in for a null list; because of that ordering, swapping the two lists' values
         * would usually change the hash. Int overflow wraps and is part of the mix.
         */
        @Override
        public int hashCode() {
            if (hashCodeComputed) {
                return cachedHashCode;
            }
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= (deletedIds == null) ? 0 : deletedIds.hashCode();
            h *= 1000003;
            h ^= (insertedOrUpdated == null) ? 0 : insertedOrUpdated.hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
            return h;
        }

        private transient volatile String cachedToString;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int cachedHashCode;

        /**
         * Prints the type as Sync_skus, which differs from the class name; insertedOrUpdated
         * elements print through their own cached toString.
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Sync_skus{"
                        + "__typename=" + typename
                        + ", "+"deletedIds=" + deletedIds +", "+"insertedOrUpdated=" + insertedOrUpdated
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Reads one sync_skus object; its InsertedOrUpdated mapper is created once and reused for
         * every list element.
         */
        public static final class Mapper implements ResponseFieldMapper<SyncSkus> {
            final InsertedOrUpdated.Mapper insertedOrUpdatedFieldMapper = new InsertedOrUpdated.Mapper();

            @Override
            public SyncSkus map(ResponseReader reader) {
                // Reads fields in FIELDS order; typename is required, so a missing value fails in
                // the constructor at the end.
                final String typename = reader.readString(FIELDS[0]);
                // Each item is read as a DataType.ID custom value and cast to String, so the
                // scalar adapter in use must yield a String for IDs.
                final List<String> deletedIds = reader.readList(FIELDS[1], new ResponseReader.ListReader<String>() {
                    @Override
                    public String read(ResponseReader.ListItemReader listItemReader) {
                        return (String) listItemReader.readCustomType(DataType.ID);
                    }
                });
                // Each element is an object whose reader goes to the shared InsertedOrUpdated
                // mapper; whatever readList returns for the list, including null, is accepted
                // because the constructor does not check the lists.
                final List<InsertedOrUpdated> insertedOrUpdated = reader.readList(FIELDS[2], new ResponseReader.ListReader<InsertedOrUpdated>() {
                    @Override
                    public SyncSkuMutation.InsertedOrUpdated read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<InsertedOrUpdated>() {
                            @Override
                            public InsertedOrUpdated read(ResponseReader reader) {
                                return insertedOrUpdatedFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new SyncSkus(typename, deletedIds,insertedOrUpdated);
            }
        }

        /**
         * The index order here is the contract shared by the marshaller and the mapper: 0 is the
         * required __typename, and 1 deletedIds and 2 insertedOrUpdated are both optional.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename","__typename",null, false, Collections.emptyList()),
                ResponseField.forList("deletedIds","deletedIds",null,true,Collections.emptyList()),
                ResponseField.forList("insertedOrUpdated","insertedOrUpdated",null,true,Collections.emptyList())
        };
    }

    /**
     * One SKU record from insertedOrUpdated, with 18 fields; __typename, skuID, skuName and
     * category are checked non-null, companyID and listPrice are primitives, and the rest may be
     * null.
     */
    public static class InsertedOrUpdated {
        final String typename;
        final String skuID;

        final String skuDescription;

        final String skuName;

        final String internalSkuID;

        final Double gstRate;
        final Double discRate;

        /**
         * Primitive int, so it cannot hold null; FIELDS marks companyID as required, and the
         * mapper unboxes the result of readInt into it.
         */
        final int companyID;

        final String category;

        final Boolean active;

        final Integer profileID;

        /**
         * Primitive double matching the required listPrice field; equals compares it by bit
         * pattern rather than with ==.
         */
        final double listPrice;

        final String skuImage1;
        final String skuImage2;
        final String skuImage3;

        final Integer showGstRate;
        final Integer showDiscAmt;

        final List<CustomFieldsComplex> customFieldsComplex;

        /**
         * Checks the four required references, matching the non-optional FIELDS entries other than
         * companyID and listPrice, which need no check as primitives; the list is stored as given.
         */
        public InsertedOrUpdated(String typename, String skuID, String skuDescription, String skuName, String internalSkuID, Double gstRate, Double discRate, int companyID, String category, Boolean active, Integer profileID, double listPrice, String skuImage1, String skuImage2, String skuImage3, Integer showGstRate, Integer showDiscAmt, List<CustomFieldsComplex> customFieldsComplex) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.skuID = Utils.checkNotNull(skuID, "skuID == null");
            this.skuDescription = skuDescription;
            this.skuName = Utils.checkNotNull(skuName, "skuName == null");
            this.internalSkuID = internalSkuID;
            this.gstRate = gstRate;
            this.discRate = discRate;
            this.companyID = companyID;
            this.category = Utils.checkNotNull(category, "category == null");
            this.active = active;
            this.profileID = profileID;
            this.listPrice = listPrice;
            this.skuImage1 = skuImage1;
            this.skuImage2 = skuImage2;
            this.skuImage3 = skuImage3;
            this.showGstRate = showGstRate;
            this.showDiscAmt = showDiscAmt;
            this.customFieldsComplex = customFieldsComplex;
        }

        public String getSkuID() {
            return skuID;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getInternalSkuID() {
            return internalSkuID;
        }

        public Double getGstRate() {
            return gstRate;
        }

        public Double getDiscRate() {
            return discRate;
        }

        public String getCategory() {
            return category;
        }

        public Boolean getActive() {
            return active;
        }

        public double getListPrice() {
            return listPrice;
        }

        public String getSkuImage1() {
            return skuImage1;
        }

        public String getSkuImage2() {
            return skuImage2;
        }

        public String getSkuImage3() {
            return skuImage3;
        }

        public Integer getShowGstRate() {
            return showGstRate;
        }

        public Integer getShowDiscAmt() {
            return showDiscAmt;
        }

        public List<CustomFieldsComplex> getCustomFieldsComplex() {
            return customFieldsComplex;
        }

        public String getSkuDescription() {
            return skuDescription;
        }

        /**
         * Writes all 18 fields in index order 0 to 17; each FIELDS index must line up with the
         * value passed here and with the read at the same index in the mapper, or values end up
         * under the wrong names.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The cast to ResponseField.CustomTypeField relies on FIELDS[1] being built by ResponseField.forCustomType with a
                    // custom type. Changing that factory call would make this cast fail at
                    // runtime.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], skuID);
                    writer.writeString(FIELDS[2], skuDescription);
                    writer.writeString(FIELDS[3], skuName);
                    writer.writeString(FIELDS[4], internalSkuID);
                    // gstRate and discRate are Double and may be null, which matches their
                    // optional entries; listPrice at index 11 is a primitive and is boxed for the
                    // same writeDouble call.
                    writer.writeDouble(FIELDS[5], gstRate);
                    writer.writeDouble(FIELDS[6], discRate);
                    // companyID is boxed to Integer here; profileID, showGstRate and showDiscAmt
                    // are already Integer and may be null.
                    writer.writeInt(FIELDS[7], companyID);
                    writer.writeString(FIELDS[8], category);
                    writer.writeBoolean(FIELDS[9], active);
                    writer.writeInt(FIELDS[10], profileID);
                    writer.writeDouble(FIELDS[11], listPrice);
                    writer.writeString(FIELDS[12], skuImage1);
                    writer.writeString(FIELDS[13], skuImage2);
                    writer.writeString(FIELDS[14], skuImage3);
                    writer.writeInt(FIELDS[15], showGstRate);
                    writer.writeInt(FIELDS[16], showDiscAmt);
                    // Each element is cast to CustomFieldsComplex and written through its own
                    // marshaller.
                    writer.writeList(FIELDS[17], customFieldsComplex, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object custField : list) {
                                listItemWriter.writeObject(((CustomFieldsComplex) custField).marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * Compares all 18 fields; the four checked references are compared directly, the other
         * references treat null as equal only to null, and listPrice goes through
         * Double.doubleToLongBits.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof InsertedOrUpdated) {
                // Comparing bits makes NaN equal to NaN but 0.0 unequal to -0.0, which keeps
                // equals consistent with the way hashCode hashes listPrice.
                InsertedOrUpdated that = (InsertedOrUpdated) o;
                return this.typename.equals(that.typename)
                        && this.skuID.equals(that.skuID)
                        && ((this.skuDescription == null) ? (that.skuDescription == null) : this.skuDescription.equals(that.skuDescription))
                        && this.skuName.equals(that.skuName)
                        && ((this.internalSkuID == null) ? (that.internalSkuID == null) : this.internalSkuID.equals(that.internalSkuID))
                        && ((this.gstRate == null) ? (that.gstRate == null) : this.gstRate.equals(that.gstRate))
                        && ((this.discRate == null) ? (that.discRate == null) : this.discRate.equals(that.discRate))
                        && this.companyID == that.companyID
                        && this.category.equals(that.category)
                        && ((this.active == null) ? (that.active == null) : this.active.equals(that.active))
                        && ((this.profileID == null) ? (that.profileID == null) : this.profileID.equals(that.profileID))
                        && Double.doubleToLongBits(this.listPrice) == Double.doubleToLongBits(that.listPrice)
                        && ((this.skuImage1 == null) ? (that.skuImage1 == null) : this.skuImage1.equals(that.skuImage1))
                        && ((this.skuImage2 == null) ? (that.skuImage2 == null) : this.skuImage2.equals(that.skuImage2))
                        && ((this.skuImage3 == null) ? (that.skuImage3 == null) : this.skuImage3.equals(that.skuImage3))
                        && ((this.showGstRate == null) ? (that.showGstRate == null) : this.showGstRate.equals(that.showGstRate))
                        && ((this.showDiscAmt == null) ? (that.showDiscAmt == null) : this.showDiscAmt.equals(that.showDiscAmt))
                        && ((this.customFieldsComplex == null) ? (that.customFieldsComplex == null) : this.customFieldsComplex.equals(that.customFieldsComplex));
            }
            return false;
        }

        /**
         * Folds all 18 fields in declaration order with the same multiply-by-1000003-then-XOR
         * step, using 0 for null references; the result is cached after the first call.
         */
        @Override
        public int hashCode() {
            if (hashCodeComputed) {
                return cachedHashCode;
            }
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= skuID.hashCode();
            h *= 1000003;
            h ^= (skuDescription == null) ? 0 : skuDescription.hashCode();
            h *= 1000003;
            h ^= skuName.hashCode();
            h *= 1000003;
            h ^= (internalSkuID == null) ? 0 : internalSkuID.hashCode();
            h *= 1000003;
            h ^= (gstRate == null) ? 0 : gstRate.hashCode();
            h *= 1000003;
            h ^= (discRate == null) ? 0 : discRate.hashCode();
            h *= 1000003;
            // companyID is XORed in as its raw int value, which equals Integer.hashCode for that
            // value.
            h ^= companyID;
            h *= 1000003;
            h ^= category.hashCode();
            h *= 1000003;
            h ^= (active == null) ? 0 : active.hashCode();
            h *= 1000003;
            h ^= (profileID == null) ? 0 : profileID.hashCode();
            h *= 1000003;
            // Boxing gives the bit-based Double hash, so 0.0 hashes to 0 while -0.0 hashes to a
            // different value, matching equals.
            h ^= Double.valueOf(listPrice).hashCode();
            h *= 1000003;
            h ^= (skuImage1 == null) ? 0 : skuImage1.hashCode();
            h *= 1000003;
            h ^= (skuImage2 == null) ? 0 : skuImage2.hashCode();
            h *= 1000003;
            h ^= (skuImage3 == null) ? 0 : skuImage3.hashCode();
            h *= 1000003;
            h ^= (showGstRate == null) ? 0 : showGstRate.hashCode();
            h *= 1000003;
            h ^= (showDiscAmt == null) ? 0 : showDiscAmt.hashCode();
            h*=1000003;
            h ^=(customFieldsComplex==null) ? 0 : customFieldsComplex.hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
            return h;
        }

        private transient volatile String cachedToString;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int cachedHashCode;

        /**
         * Lists every field in declaration order and embeds each custom field's cached string; the
         * result is built once and reused.
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "InsertedOrUpdated{"
                        + "__typename=" + typename
                        +", skuID=" + skuID
                        + ", skuDescription=" + skuDescription
                        +", skuName=" + skuName
                        +", internalSkuID=" + internalSkuID
                        +", gstRate=" + gstRate
                        +", discRate=" + discRate
                        +", companyID=" + companyID
                        +", category=" + category
                        +", active=" + active
                        +", profileID=" + profileID
                        +", listPrice=" + listPrice
                        +", skuImage1=" + skuImage1
                        +", skuImage2=" + skuImage2
                        +", skuImage3=" + skuImage3
                        +", showGstRate=" + showGstRate
                        +", showDiscAmt=" + showDiscAmt
                        +", customFieldsComplex="+customFieldsComplex
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Reads one SKU object; its CustomFieldsComplex mapper is created once and reused for each
         * list element.
         */
        public static final class Mapper implements ResponseFieldMapper<InsertedOrUpdated> {
            final CustomFieldsComplex.Mapper customFieldsComplexMapper = new CustomFieldsComplex.Mapper();

            @Override
            public InsertedOrUpdated map(ResponseReader reader) {
                // Reads in the same index order the marshaller writes; the constructor call at the
                // end then enforces the four required references.
                final String typename = reader.readString(FIELDS[0]);
                final String skuID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String skuDescription = reader.readString(FIELDS[2]);
                final String skuName = reader.readString(FIELDS[3]);
                final String internalSkuID = reader.readString(FIELDS[4]);
                final Double gstRate = reader.readDouble(FIELDS[5]);
                final Double discRate = reader.readDouble(FIELDS[6]);
                // readInt returns an Integer that is unboxed into the primitive here, so the value
                // must be present; FIELDS[7] declares companyID required.
                final int companyID = reader.readInt(FIELDS[7]);
                final String category = reader.readString(FIELDS[8]);
                final Boolean active = reader.readBoolean(FIELDS[9]);
                final Integer profileID = reader.readInt(FIELDS[10]);
                // Same unboxing as companyID, for the required listPrice at index 11.
                final double listPrice = reader.readDouble(FIELDS[11]);
                final String skuImage1 = reader.readString(FIELDS[12]);
                final String skuImage2 = reader.readString(FIELDS[13]);
                final String skuImage3 = reader.readString(FIELDS[14]);
                final Integer showGstRate = reader.readInt(FIELDS[15]);
                final Integer showDiscAmt = reader.readInt(FIELDS[16]);

                // Each list element is read as an object by the shared CustomFieldsComplex mapper;
                // the list itself is optional according to FIELDS[17].
                final List<CustomFieldsComplex> customFieldsComplex = reader.readList(FIELDS[17], new ResponseReader.ListReader<CustomFieldsComplex>() {
                    @Override
                    public CustomFieldsComplex read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<CustomFieldsComplex>() {
                            @Override
                            public CustomFieldsComplex read(ResponseReader reader) {
                                return customFieldsComplexMapper.map(reader);
                            }
                        });
                    }
                });
                // Argument order must match the constructor's parameters; several neighbours share
                // a type, such as the three image Strings or gstRate and discRate, so a swap would
                // compile and quietly misplace values.
                return new InsertedOrUpdated(typename,skuID,skuDescription,skuName,internalSkuID,gstRate,discRate,companyID,category,active,profileID,listPrice,
                        skuImage1,skuImage2,skuImage3,showGstRate, showDiscAmt, customFieldsComplex);
            }
        }

        /**
         * Index 1 is the only custom-type entry, using DataType.ID, which is why skuID is cast to
         * CustomTypeField when it is read and written; every other entry's optional flag matches
         * whether its Java field is nullable or checked.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename","__typename",null, false, Collections.emptyList()),
                ResponseField.forCustomType("skuID","skuID",null, false,DataType.ID,Collections.emptyList()),
                ResponseField.forString("skuDescription","skuDescription",null,true,Collections.emptyList()),
                ResponseField.forString("skuName","skuName",null,false,Collections.emptyList()),
                ResponseField.forString("internalSkuID","internalSkuID",null,true,Collections.emptyList()),
                ResponseField.forDouble("gstRate","gstRate",null,true,Collections.emptyList()),
                ResponseField.forDouble("discRate","discRate",null,true,Collections.emptyList()),
                ResponseField.forInt("companyID","companyID",null,false,Collections.emptyList()),
                ResponseField.forString("category","category",null,false,Collections.emptyList()),
                ResponseField.forBoolean("active","active",null,true,Collections.emptyList()),
                ResponseField.forInt("profileID","profileID",null,true,Collections.emptyList()),
                ResponseField.forDouble("listPrice","listPrice",null,false,Collections.emptyList()),
                ResponseField.forString("skuImage1","skuImage1",null,true,Collections.emptyList()),
                ResponseField.forString("skuImage2","skuImage2",null,true,Collections.emptyList()),
                ResponseField.forString("skuImage3","skuImage3",null,true,Collections.emptyList()),
                ResponseField.forInt("showGstRate","showGstRate",null,true,Collections.emptyList()),
                ResponseField.forInt("showDiscAmt","showDiscAmt",null,true,Collections.emptyList()),
                ResponseField.forList("customFieldsComplex","customFieldsComplex",null,true,Collections.emptyList())
        };
    }

    /**
     * One custom field on a SKU: a required __typename and a required fieldID of the ID custom
     * type, plus an optional value, an optional name and two optional option lists.
     */
    public static class CustomFieldsComplex {
        final String typename;
        final String fieldID;
        final String fieldValue;
        /**
         * Nullable list of option numbers, written and read one int per item.
         */
        final List<Integer> selectedOptions;
        final String fieldName;
        /**
         * Nullable list of option labels, written and read one string per item.
         */
        final List<String> selectedOptionsValues;

        /**
         * Only __typename and fieldID are checked; the other four fields, including both lists,
         * may be null and are stored as given.
         */
        public CustomFieldsComplex(String typename, String fieldID, String fieldValue, List<Integer> selectedOptions, String fieldName, List<String> selectedOptionsValues) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fieldID = Utils.checkNotNull(fieldID, "fieldID == null");
            this.fieldValue = fieldValue;
            this.selectedOptions = selectedOptions;
            this.fieldName = fieldName;
            this.selectedOptionsValues = selectedOptionsValues;
        }

        public String getFieldID() {
            return fieldID;
        }

        public String getFieldValue() {
            return fieldValue;
        }

        /**
         * Writes the six fields in FIELDS order; fieldID goes out as a DataType.ID custom value,
         * as skuID does.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], fieldID);
                    writer.writeString(FIELDS[2], fieldValue);
                    // Each element is cast to Integer and written with writeInt, so the list must
                    // hold only Integer values.
                    writer.writeList(FIELDS[3], selectedOptions, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List l, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object opt: l){
                                listItemWriter.writeInt((Integer) opt);
                            }
                        }
                    });
                    writer.writeString(FIELDS[4], fieldName);
                    // Each element is cast to String, so the list must hold only strings.
                    writer.writeList(FIELDS[5], selectedOptionsValues, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List l, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object values: l){
                                listItemWriter.writeString((String) values);
                            }
                        }
                    });
                }
            };
        }

        public List<Integer> getSelectedOptions() {
            return selectedOptions;
        }

        /**
         * __typename and fieldID are compared directly because both are checked non-null; the four
         * optional fields treat null as equal only to null.
         */
        @Override
        public boolean equals(Object o) {
            if(o==this){
                return true;
            } else if(o instanceof CustomFieldsComplex){
                CustomFieldsComplex that = (CustomFieldsComplex) o;
                return this.typename.equals(that.typename)
                        && this.fieldID.equals(that.fieldID)
                        && ((this.fieldValue == null)? that.fieldValue == null: this.fieldValue.equals(that.fieldValue))
                        && ((this.selectedOptions == null)? that.selectedOptions == null: this.selectedOptions.equals(that.selectedOptions))
                        && ((this.fieldName == null)? that.fieldName == null: this.fieldName.equals(that.fieldName))
                        && ((this.selectedOptionsValues == null)? that.selectedOptionsValues == null: this.selectedOptionsValues.equals(that.selectedOptionsValues));
            }
            return false;
        }

        /**
         * Same multiply-then-XOR fold over the six fields in declaration order, with 0 for nulls;
         * the result is cached after the first call.
         */
        @Override
        public int hashCode() {
            if (hashCodeComputed) {
                return cachedHashCode;
            }
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= fieldID.hashCode();
            h*=1000003;
            h ^= (fieldValue == null)? 0 : fieldValue.hashCode();
            h*=1000003;
            h ^= (selectedOptions == null)? 0 : selectedOptions.hashCode();
            h*=1000003;
            h ^= (fieldName == null)? 0 : fieldName.hashCode();
            h*=1000003;
            h ^= (selectedOptionsValues == null)? 0 : selectedOptionsValues.hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
            return h;
        }

        private transient volatile String cachedToString;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int cachedHashCode;

        /**
         * Built once and reused; both option lists print through List.toString.
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "CustomFieldsComplex{"
                        + "__typename=" + typename
                        + ", fieldID=" + fieldID
                        + ", fieldValue=" + fieldValue
                        + ", selectedOptions=" + selectedOptions
                        + ", fieldName=" + fieldName
                        + ", selectedOptionsValues=" + selectedOptionsValues

                        + "}";
            }
            return cachedToString;
        }

        /**
         * Stateless mapper with no nested mapper, since a custom field holds only scalars and
         * scalar lists.
         */
        public static final class Mapper implements ResponseFieldMapper<CustomFieldsComplex> {
            @Override
            public CustomFieldsComplex map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // fieldID is an ID custom type like skuID, so it needs the same cast and the CustomTypeField
                // field form.
                final String fieldID = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String fieldValue = reader.readString(FIELDS[2]);
                // Each item is read with readInt; the list as a whole is optional.
                final List<Integer> selectedOptions = reader.readList(FIELDS[3], new ResponseReader.ListReader<Integer>() {
                    @Override
                    public Integer read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readInt();
                    }
                });

                final String fieldName = reader.readString(FIELDS[4]);
                // Each item is read as a plain string, unlike deletedIds in SyncSkus, which are
                // read as ID custom values.
                final List<String> selectedOptionsValues = reader.readList(FIELDS[5], new ResponseReader.ListReader<String>() {
                    @Override
                    public String read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readString();
                    }
                });
                // Passes values in constructor parameter order; fieldValue and fieldName are both
                // Strings, so swapping them here would not be caught by the compiler.
                return new CustomFieldsComplex(typename, fieldID, fieldValue, selectedOptions, fieldName, selectedOptionsValues);
            }
        }
        /**
         * Index 1 must remain a forCustomType entry for the casts in the marshaller and the
         * mapper; the four entries after it are optional, matching the constructor parameters that
         * are not checked.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename","__typename",null,false,Collections.emptyList()),
                ResponseField.forCustomType("fieldID","fieldID",null,false,DataType.ID,Collections.emptyList()),
                ResponseField.forString("fieldValue",
                        "fieldValue",
                        null,
                        true,
                        Collections.emptyList()),
                ResponseField.forList("selectedOptions",
                        "selectedOptions",
                        null,
                        true,
                        Collections.emptyList()),
                ResponseField.forString("fieldName",
                        "fieldName",
                        null,
                        true,
                        Collections.emptyList()),
                ResponseField.forList("selectedOptionsValues",
                        "selectedOptionsValues",
                        null,
                        true,
                        Collections.emptyList())
        };
    }
}
