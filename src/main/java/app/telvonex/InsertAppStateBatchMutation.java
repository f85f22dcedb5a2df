/*
 * Wraps a GraphQL mutation that sends a list of DeviceState objects as the $input variable and
 * reads back the list of strings in the reply's failed field. Construction, directly or through
 * Builder, stores the list in Variables. OperationRequestBodyComposer later calls
 * Variables.marshaller(), which asks each DeviceState for its own marshaller. On the way back,
 * SimpleOperationResponseParser uses responseFieldMapper(), whose Data.Mapper hands the nested
 * object to InsertAppStateBatch.Mapper. Each response type keeps a FIELDS array whose indexes its
 * mapper and marshaller share.
 */
package app.telvonex;

import app.field.DeviceState;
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
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Sends a batch of device states and reads back the ids the server failed to store.
 */
public final class InsertAppStateBatchMutation implements Mutation<InsertAppStateBatchMutation.Data, InsertAppStateBatchMutation.Data, InsertAppStateBatchMutation.Variables> {
    /**
     * queryDocument() returns this minified text, and the two shorter composeRequestBody overloads
     * send it. Its $input name matches the "input" key in Variables and the variableName in
     * Data.FIELDS. Its selection of __typename and failed covers InsertAppStateBatch.FIELDS.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation insert_app_state_batch($input: [AppStateInput!]!) {\n  insert_app_state_batch(input:$input) {\n    __typename\n    failed\n  }\n}");

    /**
     * The returned name is the same one that follows "mutation" in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "insert_app_state_batch";
        }
    };

    /**
     * Built once in the constructor and returned unchanged by variables(). It holds the caller's
     * list rather than a copy, so later edits to that list reach the request.
     */
    private final Variables variables;

    /**
     * A null list is rejected here before Variables is built. An empty list passes and is written
     * as an empty input array.
     */
    public InsertAppStateBatchMutation(List<DeviceState> input) {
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
        // Returns the same fixed identifier for every instance, whatever the variables hold.
        return "12ac13232a13bf15749afcb7464f5a65b29697712353e1612a6fd0d3eee61dde";
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Every composeRequestBody overload ends here. The shorter ones fix autoPersistQueries to
        // false and withQueryDocument to true, so they always send the full query text.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Writes the bytes into a fresh okio Buffer so that the BufferedSource overload, and
        // through it SimpleOperationResponseParser, does the parsing.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(BufferedSource source) throws IOException {
        // The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new Data.Mapper on each call. The parser uses it to build Data from the reply.
        return new Data.Mapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data wrapData(Data data) {
        // Data is already the type callers receive, so it is passed through unchanged.
        return data;
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    public static final class Builder {
        private List<DeviceState> input;

        Builder() {
        }

        /**
         * There is no check here, so null is accepted and only build() rejects it. A second call
         * replaces the earlier list.
         */
        public Builder variables(List<DeviceState> input) {
            this.input = input;
            return this;
        }

        public InsertAppStateBatchMutation build() {
            // A builder that was never given a list fails here, before the constructor repeats the
            // same check.
            Utils.checkNotNull(this.input, "input == null");
            return new InsertAppStateBatchMutation(this.input);
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Transient and filled only in the constructor. Its single "input" entry is the same list
         * object as the input field.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final List<DeviceState> input;

        Variables(List<DeviceState> input) {
            this.input = input;
            this.valueMap.put("input", input);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view. Entries cannot be replaced through it, but the list behind
            // "input" is still the caller's.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeList("input", new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            // The list is read when marshal() runs, in order. A null element is
                            // written as a null item, so the array keeps its length: three
                            // elements with one null give three items.
                            for (DeviceState item : Variables.this.input) {
                                listItemWriter.writeObject(item != null ? item.marshaller() : null);
                            }
                        }
                    });
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Declares one required object field whose "input" argument is bound to the $input
         * variable. That binding is how the request's argument reaches the server field.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forObject("insert_app_state_batch", "insert_app_state_batch", new UnmodifiableMapBuilder<String, Object>(1).put("input", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "input").build()).build(), false, Collections.emptyList())};

        final InsertAppStateBatch insertAppStateBatch;

        public Data(InsertAppStateBatch insertAppStateBatch) {
            // A reply without the insert_app_state_batch object is rejected here with the given
            // message.
            this.insertAppStateBatch = Utils.checkNotNull(insertAppStateBatch, "insert_app_state_batch == null");
        }

        public InsertAppStateBatch getInsertAppStateBatch() {
            return this.insertAppStateBatch;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(Data.FIELDS[0], Data.this.insertAppStateBatch.marshaller());
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * One nested mapper instance is kept and reused for every map() call.
             */
            final InsertAppStateBatch.Mapper insertAppStateBatchMapper = new InsertAppStateBatch.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // Reads the nested object named by FIELDS[0]. The callback hands its reader to the
                // nested mapper.
                InsertAppStateBatch insertAppStateBatch = reader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<InsertAppStateBatch>() {
                    @Override
                    public InsertAppStateBatch read(ResponseReader reader) {
                        return Mapper.this.insertAppStateBatchMapper.map(reader);
                    }
                });
                return new Data(insertAppStateBatch);
            }
        }
    }

    public static class InsertAppStateBatch {
        /**
         * Index 0 is __typename and index 1 is failed. Both are marked non-nullable, and the
         * mapper and marshaller use these same indexes.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("failed", "failed", null, false, Collections.emptyList())};
        final String typename;
        final List<String> failed;

        public InsertAppStateBatch(String typename, List<String> failed) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // A null failed list is rejected, so a reply with no failures has to carry an empty
            // list instead.
            this.failed = Utils.checkNotNull(failed, "failed == null");
        }

        /**
         * Returns the stored list itself, the one the reader built.
         */
        public List<String> getFailedIds() {
            return this.failed;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(InsertAppStateBatch.FIELDS[0], InsertAppStateBatch.this.typename);
                    // Writes each id in list order through the item writer.
                    writer.writeList(InsertAppStateBatch.FIELDS[1], InsertAppStateBatch.this.failed, new ResponseWriter.ListWriter<String>() {
                        @Override
                        public void write(List<? extends String> items, ResponseWriter.ListItemWriter itemWriter) {
                            for (String item : items) {
                                itemWriter.writeString(item);
                            }
                        }
                    });
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<InsertAppStateBatch> {
            @Override
            public InsertAppStateBatch map(ResponseReader reader) {
                // Reads in FIELDS order: typename first, then each failed entry as a string.
                String typename = reader.readString(InsertAppStateBatch.FIELDS[0]);
                List<String> failed = reader.readList(InsertAppStateBatch.FIELDS[1], new ResponseReader.ListReader<String>() {
                    @Override
                    public String read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readString();
                    }
                });
                return new InsertAppStateBatch(typename, failed);
            }
        }
    }
}
