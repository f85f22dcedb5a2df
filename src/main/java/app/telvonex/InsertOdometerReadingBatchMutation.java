/*
 * Sends a list of ReadingEntry items as the insert_odometerReading_batch mutation and decodes the
 * reply into a result listing failed strings. The list passes through the constructor or Builder
 * into Variables. When the Apollo runtime composes the request body from QUERY_DOCUMENT and
 * operationId, that marshaller writes one object per item under the input variable. On the way
 * back, every parse overload reaches SimpleOperationResponseParser, which calls Data.Mapper; that
 * mapper reads the top-level field and hands the nested object to
 * InsertOdometerReadingBatch.Mapper. Reading and writing share each class's FIELDS array, so the
 * order in FIELDS governs both directions.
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
import app.field.ReadingEntry;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Client for the insert_odometerReading_batch mutation; it is built the same way as the location
 * batch mutation but takes ReadingEntry items and uses its own document and identifier.
 */
public final class InsertOdometerReadingBatchMutation implements Mutation<InsertOdometerReadingBatchMutation.Data, InsertOdometerReadingBatchMutation.Data, InsertOdometerReadingBatchMutation.Variables> {
    /**
     * Declares $input as a required list of required OdometerReadingInput objects. The selected
     * fields, __typename and failed, are the ones InsertOdometerReadingBatch.FIELDS expects to
     * read.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation insert_odometerReading_batch($input: [OdometerReadingInput!]!) {\n  insert_odometerReading_batch(input:$input) {\n    __typename\n    failed\n  }\n}");

    /**
     * Anonymous singleton whose name matches the operation name written inside QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "insert_odometerReading_batch";
        }
    };

    private final Variables variables;

    /**
     * A null list fails immediately with 'input == null'. The list is not copied, so edits made to
     * it after construction change what marshaller() later writes.
     */
    public InsertOdometerReadingBatchMutation(List<ReadingEntry> input) {
        Utils.checkNotNull(input, "input == null");
        this.variables = new Variables(input);
    }

    /**
     * Each call returns a new, empty Builder.
     */
    public static InsertOdometerReadingBatchMutation.Builder builder() {
        return new InsertOdometerReadingBatchMutation.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // Constant identifier kept next to QUERY_DOCUMENT. Nothing here links the two, so changing
        // one does not update the other.
        return "deabe5bb550135e5eebe2f9ae7d739d514efc2d378901b901c9ed64de6487728";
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
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Full form of the request body call. The two overloads below call the composer with
        // autoPersistQueries false and withQueryDocument true, and the last one also falls back to
        // ScalarTypeAdapters.DEFAULT.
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
    public Response<InsertOdometerReadingBatchMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Shared decoding path. The ByteString overload wraps its bytes in a new Buffer before
        // calling here, and the overloads without adapters supply ScalarTypeAdapters.DEFAULT.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<InsertOdometerReadingBatchMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<InsertOdometerReadingBatchMutation.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<InsertOdometerReadingBatchMutation.Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ResponseFieldMapper<InsertOdometerReadingBatchMutation.Data> responseFieldMapper() {
        // Creates a new mapper on each call, so mappers are not shared between parses.
        return new InsertOdometerReadingBatchMutation.Data.Mapper();
    }

    @Override
    public InsertOdometerReadingBatchMutation.Data wrapData(InsertOdometerReadingBatchMutation.Data data) {
        // No wrapping step exists, because Data is used for both type parameters.
        return data;
    }

    /**
     * valueMap exposes the same list under the key input through a read-only view. The map is
     * transient, and the only put into it happens in the constructor.
     */
    public static final class Variables extends Operation.Variables {
        private final transient Map<String, Object> valueMap = new LinkedHashMap();
        private final List<ReadingEntry> input;

        Variables(List<ReadingEntry> input) {
            this.input = input;
            this.valueMap.put("input", input);
        }

        @Override
        public Map<String, Object> valueMap() {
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
                            // Iterates the stored list in order. Null entries are passed to
                            // writeObject as null instead of being dropped, so each list position
                            // gets exactly one write.
                            Iterator iterator = Variables.this.input.iterator();

                            while(iterator.hasNext()) {
                                ReadingEntry item = (ReadingEntry)iterator.next();
                                listItemWriter.writeObject(item != null?item.marshaller():null);
                            }

                        }
                    });
                }
            };
        }
    }

    /**
     * setInput keeps the last list given, including null; the null check waits until build().
     */
    public static final class Builder {
        private List<ReadingEntry> input;

        Builder() {
        }

        public InsertOdometerReadingBatchMutation.Builder setInput(List<ReadingEntry> input) {
            this.input = input;
            return this;
        }

        public InsertOdometerReadingBatchMutation build() {
            // If setInput was never called, the field is still null and this check throws before
            // any mutation is created.
            Utils.checkNotNull(this.input, "input == null");
            return new InsertOdometerReadingBatchMutation(this.input);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The single top-level field carries an arguments map that binds the server argument input
         * to the variable named input. It is marked non-optional and has no conditions.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forObject("insert_odometerReading_batch", "insert_odometerReading_batch", (new UnmodifiableMapBuilder(1)).put("input", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "input").build()).build(), false, Collections.emptyList())};
        final InsertOdometerReadingBatch insertOdometerReadingBatch;
        // Cached results of toString and hashCode
        private transient volatile String toString;
        private transient volatile int hashCode;
        /**
         * A dedicated flag is needed because an int hash can be 0, and 0 alone could not mark a
         * value as not yet computed.
         */
        private transient volatile boolean hashCodeComputed;

        public Data(InsertOdometerReadingBatch insertOdometerReadingBatch) {
            // Every Data holds a non-null result. A reply whose insert_odometerReading_batch comes
            // back null fails here with that field's message.
            this.insertOdometerReadingBatch = Utils.checkNotNull(insertOdometerReadingBatch, "insert_odometerReading_batch == null");
        }

        public InsertOdometerReadingBatch getInsertOdometerReadingBatch() {
            return this.insertOdometerReadingBatch;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // The nested object is written under FIELDS[0], the same entry Mapper.map
                    // reads, so writes and reads agree on the field.
                    writer.writeObject(Data.FIELDS[0], Data.this.insertOdometerReadingBatch.marshaller());
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof Data) {
                    InsertOdometerReadingBatchMutation.Data that = (InsertOdometerReadingBatchMutation.Data)o;
                    // Only the nested result counts; the cached fields are ignored.
                    return this.insertOdometerReadingBatch.equals(that.insertOdometerReadingBatch);
                }

                return false;
            }
        }

        /**
         * The result is 1000003 ^ nested hash; a nested hash of 2 gives 1000001. It is cached
         * after the first call.
         */
        public int hashCode() {
            if(!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.insertOdometerReadingBatch.hashCode();
                this.hashCode = h;
                this.hashCodeComputed = true;
            }

            return this.hashCode;
        }

        public String toString() {
            // Concatenates once, and the nested object's own toString supplies the inner text.
            if(this.toString == null) {
                this.toString = "Data{insert_odometerReading_batch=" + this.insertOdometerReadingBatch + "}";
            }

            return this.toString;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * Created along with the Data.Mapper and reused for every nested read that mapper
             * performs.
             */
            final InsertOdometerReadingBatch.Mapper insertOdometerReadingBatchMapper = new InsertOdometerReadingBatch.Mapper();

            public Mapper() {
            }

            @Override
            public InsertOdometerReadingBatchMutation.Data map(ResponseReader reader) {
                // The anonymous ObjectReader forwards to the mapper field. Its result goes
                // straight to the Data constructor, which rejects null.
                InsertOdometerReadingBatch insertOdometerReadingBatch = reader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<InsertOdometerReadingBatch>() {
                    @Override
                    public InsertOdometerReadingBatch read(ResponseReader reader) {
                        return Mapper.this.insertOdometerReadingBatchMapper.map(reader);
                    }
                });
                return new InsertOdometerReadingBatchMutation.Data(insertOdometerReadingBatch);
            }
        }
    }

    public static class InsertOdometerReadingBatch {
        /**
         * Index 0 is __typename and index 1 is failed, and both are required. The marshaller and
         * the Mapper rely on these indexes.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("failed", "failed", null, false, Collections.emptyList())};
        final String typename;
        final List<String> failed;
        // Cached results of toString and hashCode
        private transient volatile String toString;
        private transient volatile int hashCode;
        private transient volatile boolean hashCodeComputed;

        public InsertOdometerReadingBatch(String typename, List<String> failed) {
            // Neither argument may be null, but the failed list may be empty.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.failed = Utils.checkNotNull(failed, "failed == null");
        }

        /**
         * Returns the stored list itself, not a copy. A caller who changes it also changes what
         * equals, the marshaller and a hashCode not yet computed will see.
         */
        public List<String> getFailed() {
            return this.failed;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch.FIELDS[0], InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch.this.typename);
                    // Writes __typename first, then each failed element as a string in list order.
                    // The cast means any non-String element throws ClassCastException.
                    writer.writeList(InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch.FIELDS[1], InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch.this.failed, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter itemWriter) {
                            Iterator iterator = items.iterator();

                            while(iterator.hasNext()) {
                                String item = (String)iterator.next();
                                itemWriter.writeString(item);
                            }

                        }
                    });
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch) {
                    InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch that = (InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch)o;
                    // Order matters: List.equals compares element by element, so the same failed
                    // strings in another order are not equal.
                    return this.typename.equals(that.typename) && this.failed.equals(that.failed);
                }

                return false;
            }
        }

        /**
         * h = ((1000003 ^ typename hash) * 1000003) ^ failed hash, wrapping on int overflow. Once
         * stored, the value does not follow later changes to the failed list.
         */
        public int hashCode() {
            if(!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.failed.hashCode();
                this.hashCode = h;
                this.hashCodeComputed = true;
            }

            return this.hashCode;
        }

        public String toString() {
            if (this.toString == null) {
                // The prefix text is Insert_odometerReading_batch, and the list is printed by its
                // own toString.
                this.toString = "Insert_odometerReading_batch{__typename=" + this.typename + ", " + "failed=" + this.failed + "}";
            }

            return this.toString;
        }

        public static final class Mapper implements ResponseFieldMapper<InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch> {
            public Mapper() {
            }

            @Override
            public InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch map(ResponseReader reader) {
                // Reads in FIELDS order, typename then failed, turning each list element into a
                // string.
                String typename = reader.readString(InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch.FIELDS[0]);
                List<String> failed = reader.readList(InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch.FIELDS[1], new ResponseReader.ListReader<String>() {
                    @Override
                    public String read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readString();
                    }
                });
                // A null from either read stops here in the constructor.
                return new InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch(typename, failed);
            }
        }
    }
}
