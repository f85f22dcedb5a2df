/*
 * Sends the upsert_app_version GraphQL mutation and reads back its success flag. The constructor
 * or Builder wraps an AppVersionEvent in Variables, which marshals it under the "input" variable.
 * The composeRequestBody overloads hand the operation to OperationRequestBodyComposer, which
 * writes the minified document or the operation id together with those variables. Every parse
 * overload ends in SimpleOperationResponseParser, which maps the reply through Data.Mapper and
 * then UpsertAppVersion.Mapper. The field names in QUERY_DOCUMENT, the ResponseField arrays and
 * the "input" key must agree, or the request or the parse goes wrong.
 */
package app.telvonex;

import app.field.AppVersionEvent;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Response;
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Sends the installed app version and reads back whether the server stored it.
 */
public final class UpsertAppVersionMutation implements Mutation<UpsertAppVersionMutation.Data, UpsertAppVersionMutation.Data, UpsertAppVersionMutation.Variables> {
    /**
     * Minified once at class load and sent as the query text when withQueryDocument is true. The
     * selected __typename and success must match UpsertAppVersion.FIELDS, and $input must match
     * the key used in Variables.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation upsert_app_version($input: AppVersionInput!) {\n  upsert_app_version(input:$input) {\n    __typename\n    success\n  }\n}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            // The same name as the mutation keyword in QUERY_DOCUMENT.
            return "upsert_app_version";
        }
    };

    private final Variables variables;

    public UpsertAppVersionMutation(AppVersionEvent input) {
        // A null event fails here, before any Variables object exists.
        Utils.checkNotNull(input, "input == null");
        this.variables = new Variables(input);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // The composer sends this identifier for automatic persisted queries in place of the
        // document, so it has to change whenever QUERY_DOCUMENT changes.
        return "dbdbf90ba848e99f11c10c9716bf65aba128a9580b578217662bad53159e6b24";
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Both flags pass straight through. With autoPersistQueries set and withQueryDocument
        // cleared, only the id and the variables go out.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Default request: no persisted query, and the full document is included.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        // Same as the overload above, using the library's default scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Wraps the bytes in an okio Buffer so that every parse overload ends in the
        // BufferedSource version.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // A fresh mapper on every call. The parser uses it to build Data from the response's data
        // object.
        return new Data.Mapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data wrapData(Data data) {
        // Data is the operation's data and its wrapped type alike, so no conversion is needed.
        return data;
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    public static final class Builder {
        /**
         * Stays null until variables() is called, and build() rejects it then.
         */
        private AppVersionEvent input;

        Builder() {
        }

        public Builder variables(AppVersionEvent input) {
            this.input = input;
            return this;
        }

        /**
         * Checks the same condition as the constructor, so the failure happens at build time with
         * the same message.
         */
        public UpsertAppVersionMutation build() {
            Utils.checkNotNull(this.input, "input == null");
            return new UpsertAppVersionMutation(this.input);
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered, so valueMap lists the variables in the order they were put. It is
         * transient, which keeps it out of Java serialization of Variables.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final AppVersionEvent input;

        Variables(AppVersionEvent input) {
            this.input = input;
            // The key must equal the document's $input variable name.
            this.valueMap.put("input", input);
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view over the live map. Callers cannot add or drop variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Delegates to the event's own marshaller, so the JSON shape of the input
                    // object is whatever AppVersionEvent writes.
                    writer.writeObject("input", Variables.this.input.marshaller());
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * One non-optional object field whose "input" argument points at the variable named input
         * rather than at a literal value.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forObject("upsert_app_version", "upsert_app_version", new UnmodifiableMapBuilder<String, Object>(1).put("input", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "input").build()).build(), false, Collections.emptyList())};

        final UpsertAppVersion upsertAppVersion;

        public Data(UpsertAppVersion upsertAppVersion) {
            // The response field is non-null, so a missing upsert_app_version object fails
            // construction instead of yielding an empty Data.
            this.upsertAppVersion = Utils.checkNotNull(upsertAppVersion, "upsert_app_version == null");
        }

        public UpsertAppVersion getUpsertAppVersion() {
            return this.upsertAppVersion;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the nested object back under the same ResponseField that the mapper
                    // reads, which keeps the marshalling and the mapping symmetric.
                    writer.writeObject(Data.FIELDS[0], Data.this.upsertAppVersion.marshaller());
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * One nested mapper per Data.Mapper, reused for every read.
             */
            final UpsertAppVersion.Mapper upsertAppVersionMapper = new UpsertAppVersion.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // The nested reader is handed to UpsertAppVersionMapper, which reads __typename
                // and success from the upsert_app_version object.
                UpsertAppVersion upsertAppVersion = reader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<UpsertAppVersion>() {
                    @Override
                    public UpsertAppVersion read(ResponseReader reader) {
                        return Mapper.this.upsertAppVersionMapper.map(reader);
                    }
                });
                return new Data(upsertAppVersion);
            }
        }
    }

    public static class UpsertAppVersion {
        /**
         * Index 0 is __typename and index 1 is success. The mapper and the marshaller both use
         * these indices, so reordering the array would swap the two fields.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("success", "success", null, false, Collections.emptyList())};
        final String typename;
        final boolean success;

        public UpsertAppVersion(String typename, boolean success) {
            // __typename is required. A null typename stops construction here.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.success = success;
        }

        public boolean isSuccess() {
            return this.success;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the fields in FIELDS order, the same order the mapper reads them.
                    writer.writeString(UpsertAppVersion.FIELDS[0], UpsertAppVersion.this.typename);
                    writer.writeBoolean(UpsertAppVersion.FIELDS[1], UpsertAppVersion.this.success);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<UpsertAppVersion> {
            @Override
            public UpsertAppVersion map(ResponseReader reader) {
                String typename = reader.readString(UpsertAppVersion.FIELDS[0]);
                boolean success = reader.readBoolean(UpsertAppVersion.FIELDS[1]);
                // The server's success flag is taken as is. This class never interprets it
                // further.
                return new UpsertAppVersion(typename, success);
            }
        }
    }
}
