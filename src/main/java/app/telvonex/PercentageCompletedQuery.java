/*
 * Builds and reads a GraphQL query that takes one dataExtractMetaDataID string and returns a
 * single number from get_percentage_completed. The constructor stores the id in
 * PercentageVariables, which exposes it both as a map and through a marshaller used when the
 * request body is composed. Responses pass through the parse overloads to
 * SimpleOperationResponseParser, which uses PercentageDataMapper to read the one double field into
 * an immutable PercentageData.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import okio.Buffer;
import okio.BufferedSource;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.ByteString;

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

public final class PercentageCompletedQuery implements Query<PercentageCompletedQuery.PercentageData, PercentageCompletedQuery.PercentageData, PercentageCompletedQuery.PercentageVariables> {
    /**
     * The selected field is a scalar, so the document has no sub-selection and the whole result
     * maps to one double.
     */
    public static final String document = QueryDocumentMinifier.minify(
            "query GetPercentageCompleted($dataExtractMetaDataID: String!) {\n"
                    + "  get_percentage_completed(dataExtractMetaDataID: $dataExtractMetaDataID)\n"
                    + "}"
    );

    public static final OperationName operation = new OperationName() {
        @Override public String name() {
            return "GetPercentageCompleted";
        }
    };

    private final PercentageCompletedQuery.PercentageVariables variables;

    /**
     * A null id throws at once; no check is made on the string's content.
     */
    public PercentageCompletedQuery(String dataExtractMetaDataID) {
        Utils.checkNotNull(dataExtractMetaDataID, "dataExtractMetaDataID == null");
        variables = new PercentageCompletedQuery.PercentageVariables(dataExtractMetaDataID);
    }

    @Override
    public OperationName name() {
        return operation;
    }

    @Override
    public String operationId() {
        // Constant identifier returned as-is to the composer and other Apollo callers; it is not
        // derived at run time.
        return "3b8ca405caaf7a18a4b860874fd79888bf83acbe7120cb9e1ed56032e37d511a";
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                         ScalarTypeAdapters scalarTypeAdapters) {
        // Delegates to the Apollo composer, which takes the variables and, when withQueryDocument
        // is true, the document from this object.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Persisted queries off and the document included, like the parameterless form below,
        // which also uses the default adapters.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<PercentageCompletedQuery.PercentageData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Every parse overload ends here; the ByteString forms first wrap their bytes in an okio
        // Buffer, and the adapter-less forms supply ScalarTypeAdapters.DEFAULT.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<PercentageCompletedQuery.PercentageData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<PercentageCompletedQuery.PercentageData> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<PercentageCompletedQuery.PercentageData> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ResponseFieldMapper<PercentageCompletedQuery.PercentageData> responseFieldMapper() {
        // A fresh mapper on each call; it reads the single field described in
        // PercentageData.fields.
        return new PercentageCompletedQuery.PercentageData.PercentageDataMapper();
    }

    @Override
    public String queryDocument() {
        return document;
    }

    @Override
    public PercentageCompletedQuery.PercentageData wrapData(
            PercentageCompletedQuery.PercentageData data) {
        // The data and wrapped types are one class, so no conversion happens.
        return data;
    }

    @Override
    public PercentageCompletedQuery.PercentageVariables variables() {
        return variables;
    }

    /**
     * Keeps the id both as a field for the marshaller and in an insertion-ordered map for
     * valueMap(); both hold the same value, set once in the constructor.
     */
    public static final class PercentageVariables extends Operation.Variables {
        private final  transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String dataExtractMetaDataID;

        PercentageVariables(String dataExtractMetaDataID) {
            this.dataExtractMetaDataID = dataExtractMetaDataID;
            this.valueMap.put("dataExtractMetaDataID", dataExtractMetaDataID);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written under the same name as the variable declared in the document, so the
                    // server can bind it.
                    writer.writeString("dataExtractMetaDataID", dataExtractMetaDataID);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over the one-entry map.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class PercentageData implements Operation.Data {
        /**
         * Describes the scalar result field and binds its dataExtractMetaDataID argument to the
         * variable of the same name; the false flag marks the field required.
         */
        static final ResponseField[] fields = {
                ResponseField.forDouble("get_percentage_completed", "get_percentage_completed", new
                        UnmodifiableMapBuilder(1)
                        .put("dataExtractMetaDataID", new
                                UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "dataExtractMetaDataID")
                                .build())
                        .build(), false, Collections.emptyList())};

        /**
         * Primitive double, so this type has no way to represent an absent value.
         */
        final double percentageCompleted;

        /**
         * Lazily filled caches for toString and hashCode; volatile so other threads see the
         * written values, and transient so serialization skips them.
         */
        private transient volatile String cachedString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public PercentageData(double percentageCompleted) {
            this.percentageCompleted = percentageCompleted;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeDouble(fields[0], percentageCompleted);
                }
            };
        }

        public double getPercentageCompleted() {
            return this.percentageCompleted;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof PercentageCompletedQuery.PercentageData) {
                PercentageCompletedQuery.PercentageData that = (PercentageCompletedQuery.PercentageData) o;
                // Compares bit patterns rather than using ==, so NaN equals NaN while 0.0 and -0.0
                // differ; this agrees with Double.hashCode used below.
                return Double.doubleToLongBits(this.percentageCompleted) == Double.doubleToLongBits(that.percentageCompleted);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Computed once: h starts at 1 * 1000003 and is XORed with the Double's hash, so 0.0,
            // whose hash is 0, gives 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= Double.valueOf(percentageCompleted).hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // Built once and reused; for 42.5 it reads Data{get_percentage_completed=42.5}.
            if (cachedString == null) {
                cachedString = "Data{"
                        + "get_percentage_completed=" + percentageCompleted
                        + "}";
            }
            return cachedString;
        }

        public static final class PercentageDataMapper implements ResponseFieldMapper<PercentageCompletedQuery.PercentageData> {
            @Override
            public PercentageCompletedQuery.PercentageData map(ResponseReader reader) {
                // The boxed Double from the reader is unboxed into the primitive constructor
                // argument here.
                final double get_percentage_completed = reader.readDouble(fields[0]);
                return new PercentageCompletedQuery.PercentageData(get_percentage_completed);
            }
        }
    }
}
