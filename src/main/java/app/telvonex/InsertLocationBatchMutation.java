/*
 * Builds and decodes the insert_location_batch GraphQL mutation. A caller supplies a non-null list
 * of LocationEvent2 items, either directly or through Builder, and Variables holds that list; its
 * marshaller writes each item under the input variable. The Apollo runtime composes the request
 * body from QUERY_DOCUMENT, operationId and those variables, and hands the reply to parse. Parsing
 * drives Data.Mapper and then InsertLocationBatch.Mapper through their FIELDS arrays. The decoded
 * Data wraps one InsertLocationBatch that holds the __typename and the list of failed strings, and
 * each value class can marshal itself back out with the same FIELDS in the same order.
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
import app.field.LocationEvent2;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class InsertLocationBatchMutation implements Mutation<InsertLocationBatchMutation.Data, InsertLocationBatchMutation.Data, InsertLocationBatchMutation.Variables> {
    /**
     * The minify call runs once at class load and strips the layout whitespace. The selection asks
     * for __typename and failed, and these must stay in step with InsertLocationBatch.FIELDS, or
     * the mapper will look for fields the reply does not carry.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation insert_location_batch($input: [LocationInput!]!) {\n  insert_location_batch(input:$input) {\n    __typename\n    failed\n  }\n}");

    /**
     * A single shared name object, so name() returns the same instance on every call.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "insert_location_batch";
        }
    };

    private final Variables variables;

    /**
     * Rejects a null list up front with the message 'input == null'. An empty list passes and
     * yields a request whose input array has no elements.
     */
    public InsertLocationBatchMutation(List<LocationEvent2> input) {
        Utils.checkNotNull(input, "input == null");
        this.variables = new Variables(input);

    }

    /**
     * A new Builder starts with no list, so build() fails unless setInput has first been given a
     * non-null list.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // Constant identifier string. It is not computed from QUERY_DOCUMENT at run time, so it
        // does not follow edits to the document.
        return "4369f50c150f76e4fa466c86f60e43508fcc2d73018f407c26c18554326429b9";
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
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
    public Response<InsertLocationBatchMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<InsertLocationBatchMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<InsertLocationBatchMutation.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<InsertLocationBatchMutation.Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    /**
     * Holds the list reference without copying it. setInput accepts null, and only build() checks
     * for it.
     */
    public static final class Builder {
        private List<LocationEvent2> input;

        Builder() {
        }

        public Builder setInput(List<LocationEvent2> input) {
            this.input = input;
            return this;
        }

        public InsertLocationBatchMutation build() {
            Utils.checkNotNull(this.input, "input == null");
            return new InsertLocationBatchMutation(this.input);
        }
    }

    /**
     * valueMap is transient and gets its single entry in the constructor, which is the only put.
     * The view returned by valueMap() therefore always holds just the input key.
     */
    public static final class Variables extends Operation.Variables {
        private final transient Map<String, Object> valueMap = new LinkedHashMap();
        private final List<LocationEvent2> input;

        Variables(List<LocationEvent2> input) {
            this.input = input;
            // The list is stored by reference, so later changes to the caller's list show up in
            // both valueMap() and the writer.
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
                            // Items are written in list order. A null item is passed to
                            // writeObject as null rather than skipped, so every position in the
                            // list produces one write.
                            Iterator iterator = Variables.this.input.iterator();

                            while (iterator.hasNext()) {
                                LocationEvent2 item = (LocationEvent2) iterator.next();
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
         * One required object field whose arguments map binds the server argument input to the
         * variable named input, matching insert_location_batch(input:$input) in QUERY_DOCUMENT.
         * The false marks it non-optional, and the empty list means no conditions apply to it.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forObject("insert_location_batch", "insert_location_batch", (new UnmodifiableMapBuilder(1)).put("input", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "input").build()).build(), false, Collections.emptyList())};

        final InsertLocationBatch insertLocationBatch;

        // Cached results of toString and hashCode
        private transient volatile String toString;

        private transient volatile int hashCode;

        /**
         * This flag is kept separate from hashCode so that a computed value of 0 still counts as
         * cached instead of being recomputed on every call.
         */
        private transient volatile boolean hashCodeComputed;

        public Data(InsertLocationBatch insertLocationBatch) {
            // A reply whose insert_location_batch object comes back null stops here with the
            // message 'insert_location_batch == null', so a constructed Data never holds null.
            this.insertLocationBatch = Utils.checkNotNull(insertLocationBatch, "insert_location_batch == null");
        }

        public InsertLocationBatch getInsertLocationBatch() {
            return this.insertLocationBatch;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the nested object under the same FIELDS[0] entry that the mapper
                    // reads, and leaves its contents to InsertLocationBatch's own marshaller.
                    writer.writeObject(Data.FIELDS[0], Data.this.insertLocationBatch.marshaller());
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof Data) {
                    Data that = (Data) o;
                    // Equality depends only on the nested result; the cached toString and hash
                    // fields play no part.
                    return this.insertLocationBatch.equals(that.insertLocationBatch);
                }

                return false;
            }
        }

        /**
         * The hash is 1000003 XOR the nested hash; for a nested hash of 5 it is 1000003 ^ 5 =
         * 1000006. It is computed once and cached, and two threads racing here both store the same
         * value because insertLocationBatch is final.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.insertLocationBatch.hashCode();
                this.hashCode = h;
                this.hashCodeComputed = true;
            }

            return this.hashCode;
        }

        public String toString() {
            // Built on the first call only. Later calls return the cached text even if the nested
            // failed list has since changed.
            if (this.toString == null) {
                this.toString = "Data{insert_location_batch=" + this.insertLocationBatch + "}";
            }

            return this.toString;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            final InsertLocationBatch.Mapper insertLocationBatchMapper = new InsertLocationBatch.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // readObject drives the nested read through an ObjectReader that forwards to the
                // mapper held in the field. One InsertLocationBatch.Mapper is therefore reused for
                // every call to map on this Data.Mapper.
                InsertLocationBatch insertLocationBatch = reader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<InsertLocationBatch>() {
                    @Override
                    public InsertLocationBatch read(ResponseReader reader) {
                        return Mapper.this.insertLocationBatchMapper.map(reader);
                    }
                });
                return new Data(insertLocationBatch);
            }
        }
    }

    public static class InsertLocationBatch {

        /**
         * Two required fields in reply order: the __typename string, then the failed list. The
         * mapper reads them and the marshaller writes them by these indexes, 0 then 1.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("failed", "failed", null, false, Collections.emptyList())};
        final String typename;
        /**
         * The constructor stores the list reference it receives, so this object shares that list
         * with whoever passed it in.
         */
        final List<String> failed;
        // Cached results of toString and hashCode
        private transient volatile String toString;
        private transient volatile int hashCode;
        private transient volatile boolean hashCodeComputed;


        public InsertLocationBatch(String typename, List<String> failed) {
            // Both values are required: a null __typename or failed stops here with the matching
            // message. An empty failed list is accepted.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.failed = Utils.checkNotNull(failed, "failed == null");
        }

        public List<String> getFailed() {
            return this.failed;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(InsertLocationBatch.FIELDS[0], InsertLocationBatch.this.typename);
                    // Each element is cast to String and written in iteration order. Because the
                    // list parameter is raw, a non-String element throws ClassCastException at the
                    // cast.
                    writer.writeList(InsertLocationBatch.FIELDS[1], InsertLocationBatch.this.failed, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter itemWriter) {
                            Iterator iterator = items.iterator();

                            while (iterator.hasNext()) {
                                String item = (String) iterator.next();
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
                if (o instanceof InsertLocationBatch) {
                    InsertLocationBatch that = (InsertLocationBatch) o;
                    // Compares __typename and failed by value. List.equals is order-sensitive, so
                    // two results are equal only with the same strings in the same order.
                    return this.typename.equals(that.typename) && this.failed.equals(that.failed);
                }

                return false;
            }
        }

        /**
         * Folds both fields in order: h = ((1000003 ^ typename hash) * 1000003) ^ failed hash,
         * with int overflow wrapping silently. An empty failed list contributes the List hash of
         * 1.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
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
                // The cached text starts with Insert_location_batch, not the class name.
                this.toString = "Insert_location_batch{__typename=" + this.typename + ", " + "failed=" + this.failed + "}";
            }

            return this.toString;
        }

        public static final class Mapper implements ResponseFieldMapper<InsertLocationBatch> {
            public Mapper() {
            }

            @Override
            public InsertLocationBatch map(ResponseReader reader) {
                // typename is read before failed, in FIELDS order, and each list element is read
                // as a plain string.
                String typename = reader.readString(InsertLocationBatch.FIELDS[0]);
                List<String> failed = reader.readList(InsertLocationBatch.FIELDS[1], new ResponseReader.ListReader<String>() {
                    @Override
                    public String read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readString();
                    }
                });
                // The constructor rejects a null typename or failed, so the mapper never returns a
                // partly filled result.
                return new InsertLocationBatch(typename, failed);
            }
        }
    }

}
