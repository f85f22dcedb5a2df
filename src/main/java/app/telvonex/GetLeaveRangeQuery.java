/*
 * Wraps one GraphQL query that sends a single LeaveRequest as the variable input and reads back a
 * required object holding only __typename and a double leaveRange. The constructor stores the
 * input in Variables, whose marshaller the Apollo runtime uses when composeRequestBody builds the
 * request. On the reply path, parse hands the bytes to SimpleOperationResponseParser, which calls
 * Data.Mapper, which in turn calls GetLeaveRangeByEmpID.Mapper for the nested object. The
 * marshallers walk the same path in reverse. Each type's ResponseField array is shared by its
 * mapper and its marshaller, which address entries by index, so the two must stay in step.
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

import app.field.LeaveRequest;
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
import okio.ByteString;

public final class GetLeaveRangeQuery implements Query<GetLeaveRangeQuery.Data, GetLeaveRangeQuery.Data, GetLeaveRangeQuery.Variables> {
    /**
     * Minified once at class load and returned for every request; the selection here must list the
     * same fields as GetLeaveRangeByEmpID.fields, or the mapper will look for keys the reply does
     * not contain.
     */
    public static final String queryDocument = QueryDocumentMinifier.minify(
            "query GetLeaveRange($input: LeaveInput!) {\n"
            + "  get_leave_range_by_empID(input:$input) {\n"
            + "    __typename\n"
            + "    leaveRange\n"
            + "  }\n"
            + "}");
    /**
     * One shared instance, returned by name() for every request of this query.
     */
    public static final OperationName operationName = new OperationName() {
        public String name() {
            return "GetLeaveRange";
        }
    };
    private final GetLeaveRangeQuery.Variables variables;

    public GetLeaveRangeQuery(LeaveRequest input) {
        // Rejects a null input at construction, so Variables and its marshaller can dereference
        // input without a check of their own.
        Utils.checkNotNull(input, "input == null");
        variables = new Variables(input);
    }

    @Override
    public String operationId() {
        return "39e68387bc4d657beaad39883fa8356e98fff379b1135cb3fff244793a74cd40";
    }

    @Override
    public String queryDocument() {
        return queryDocument;
    }

    @Override
    public GetLeaveRangeQuery.Data wrapData(GetLeaveRangeQuery.Data data) {
        return data;
    }

    @Override
    public GetLeaveRangeQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<GetLeaveRangeQuery.Data> responseFieldMapper() {
        // A fresh mapper per call; it holds only a child mapper with no per-response state.
        return new GetLeaveRangeQuery.Data.Mapper();
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Full form; the two shorter overloads below fix autoPersistQueries to false and
        // withQueryDocument to true, and the shortest also uses ScalarTypeAdapters.DEFAULT.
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
    public Response<GetLeaveRangeQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Every other parse overload ends here; the parser reads the JSON reply and builds Data
        // through responseFieldMapper().
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetLeaveRangeQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<GetLeaveRangeQuery.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<GetLeaveRangeQuery.Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    public static class GetLeaveRangeByEmpID {
        /**
         * Index 0 is __typename and index 1 is leaveRange, both marked non-optional; the
         * marshaller and the Mapper below address them by these indexes.
         */
        static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forDouble("leaveRange", "leaveRange", null, false, Collections.emptyList())};
        final String typename;
        final double leaveRange;
        /**
         * Caches for toString and hashCode, filled on first use and left out of serialization; all
         * data fields are final, so a recomputed value always matches the cached one.
         */
        private transient volatile String stringCache;
        private transient volatile int hashCodeValue;
        private transient volatile boolean hashCodeComputed;

        public GetLeaveRangeByEmpID(String typename, double leaveRange) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.leaveRange = leaveRange;
        }

        public double getLeaveRange() {
            return this.leaveRange;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], GetLeaveRangeQuery.GetLeaveRangeByEmpID.this.typename);
                    writer.writeDouble(fields[1], GetLeaveRangeQuery.GetLeaveRangeByEmpID.this.leaveRange);
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GetLeaveRangeQuery.GetLeaveRangeByEmpID)) {
                return false;
            } else {
                GetLeaveRangeQuery.GetLeaveRangeByEmpID that = (GetLeaveRangeQuery.GetLeaveRangeByEmpID) o;
                // Compares leaveRange by its bit pattern, so two NaN values count as equal while
                // 0.0 and -0.0 do not, which agrees with Double.hashCode used in hashCode.
                return this.typename.equals(that.typename) && Double.doubleToLongBits(this.leaveRange) == Double.doubleToLongBits(that.leaveRange);
            }
        }

        public int hashCode() {
            // Computed once and then cached: h starts at 1, is multiplied by 1000003 and XORed
            // with each field's hash in turn. For leaveRange 2.0 the Double hash is 1073741824.
            // Two threads racing here both store the same value.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= Double.valueOf(this.leaveRange).hashCode();
                this.hashCodeValue = h;
                this.hashCodeComputed = true;
            }

            return this.hashCodeValue;
        }

        public String toString() {
            // Built on first call and reused; the label uses the GraphQL field name, not the class
            // name.
            if (this.stringCache == null) {
                this.stringCache = "Get_leave_range_by_empID{__typename=" + this.typename + ", leaveRange=" + this.leaveRange + "}";
            }

            return this.stringCache;
        }


        public static final class Mapper implements ResponseFieldMapper<GetLeaveRangeQuery.GetLeaveRangeByEmpID> {
            public Mapper() {
            }

            public GetLeaveRangeQuery.GetLeaveRangeByEmpID map(ResponseReader reader) {
                ResponseField[] fields = GetLeaveRangeByEmpID.fields;
                String typename = reader.readString(fields[0]);
                // The field is non-optional, so the Double from the reader is unboxed directly; a
                // null leaveRange in the reply would throw NullPointerException here.
                double leaveRange = reader.readDouble(fields[1]).doubleValue();
                return new GetLeaveRangeQuery.GetLeaveRangeByEmpID(typename, leaveRange);
            }
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Declares the single root field and its argument map: input takes its value from the
         * operation variable named input, which Variables.valueMap supplies under the same key.
         */
        static final ResponseField[] fields = {ResponseField.forObject("get_leave_range_by_empID", "get_leave_range_by_empID", (new UnmodifiableMapBuilder(1)).put("input", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "input").build()).build(), false, Collections.emptyList())};
        final GetLeaveRangeQuery.GetLeaveRangeByEmpID leaveRangeByEmpID;
        private transient volatile String stringCache;
        private transient volatile int hashCodeValue;
        private transient volatile boolean hashCodeComputed;

        public Data(GetLeaveRangeQuery.GetLeaveRangeByEmpID leaveRangeByEmpID) {
            // The root object is required; a reply without it stops Data construction with this
            // message.
            this.leaveRangeByEmpID = Utils.checkNotNull(leaveRangeByEmpID, "get_leave_range_by_empID == null");
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(Data.fields[0], Data.this.leaveRangeByEmpID.marshaller());
                }
            };
        }

        public GetLeaveRangeQuery.GetLeaveRangeByEmpID getLeaveRangeByEmpID() {
            return this.leaveRangeByEmpID;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GetLeaveRangeQuery.Data)) {
                return false;
            } else {
                GetLeaveRangeQuery.Data that = (GetLeaveRangeQuery.Data) o;
                return this.leaveRangeByEmpID.equals(that.leaveRangeByEmpID);
            }
        }

        public int hashCode() {
            // Same lazy scheme as the child: with a child hash of 5 the result is 1 * 1000003 XOR
            // 5 = 1000006.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.leaveRangeByEmpID.hashCode();
                this.hashCodeValue = h;
                this.hashCodeComputed = true;
            }

            return this.hashCodeValue;
        }

        public String toString() {
            if (this.stringCache == null) {
                this.stringCache = "Data{get_leave_range_by_empID=" + this.leaveRangeByEmpID + "}";
            }

            return this.stringCache;
        }

        public static final class Mapper implements ResponseFieldMapper<GetLeaveRangeQuery.Data> {
            final GetLeaveRangeQuery.GetLeaveRangeByEmpID.Mapper getLeaveRangeByEmpIDFieldMapper = new GetLeaveRangeQuery.GetLeaveRangeByEmpID.Mapper();

            public Mapper() {

            }

            public GetLeaveRangeQuery.Data map(ResponseReader reader) {
                // readObject moves the reader onto the nested object and passes it to the
                // anonymous ObjectReader, which delegates to the child mapper held in the field
                // above.
                GetLeaveRangeQuery.GetLeaveRangeByEmpID leaveRangeByEmpID = reader.readObject(GetLeaveRangeQuery.Data.fields[0], new ResponseReader.ObjectReader<GetLeaveRangeQuery.GetLeaveRangeByEmpID>() {
                    public GetLeaveRangeQuery.GetLeaveRangeByEmpID read(ResponseReader reader) {
                        return Mapper.this.getLeaveRangeByEmpIDFieldMapper.map(reader);
                    }
                });
                return new GetLeaveRangeQuery.Data(leaveRangeByEmpID);
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered map keyed by variable name; it is left out of serialization and read
         * only through the unmodifiable view below.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final LeaveRequest input;

        Variables(LeaveRequest input) {
            this.input = input;
            valueMap.put("input", input);
        }

        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the input object through LeaveRequest's own marshaller under the key
                    // input, matching the $input variable in queryDocument.
                    writer.writeObject("input", Variables.this.input.marshaller());
                }
            };
        }
    }
}
