/*
 * Describes one GraphQL query that fetches a list of leave summary rows for a given calendar year
 * and turns the JSON reply into typed Java objects. The query object holds the year in Variables
 * and supplies the minified document and operation name. It passes request-body building and
 * response parsing to Apollo helpers. Parsing runs Data.DataMapper, which reads the list field and
 * hands each element to LeaveOverviewEntry.LeaveOverviewEntryMapper. The marshallers walk the same
 * RESPONSE_FIELDS arrays to write objects back out, and both value classes cache their hashCode
 * and toString on first use.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.field.DataType;
import okio.ByteString;

public final class GetLeaveOverviewByEmpIDQuery implements Query<GetLeaveOverviewByEmpIDQuery.Data, GetLeaveOverviewByEmpIDQuery.Data, GetLeaveOverviewByEmpIDQuery.Variables> {
    /**
     * Minified once when the class loads. The selected field names must stay in step with
     * LeaveOverviewEntry.RESPONSE_FIELDS, because the mapper reads exactly those keys. The
     * variable name $calendarYear must match the key used by Variables.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetLeaveOverviewByEmpID($calendarYear : String!) {\n" +
            "  get_leave_overview_by_empID(calendarYear : $calendarYear) {\n" +
            "    __typename\n" +
            "    leaveTypeID\n" +
            "    leaveType\n" +
            "    entitlement\n" +
            "    leavesTaken\n" +
            "    leaveBalance\n" +
            "    leavesPending\n" +
            "    leavesApproved\n" +
            "  }\n" +
            "}");

    /**
     * A single shared instance, returned unchanged by name() for every query object.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetLeaveOverviewByEmpID";
        }
    };

    private final Variables variables;

    /**
     * A null year fails fast here with the given message, before any Variables exist. An empty or
     * malformed year string is accepted as is and only reaches the server.
     */
    public GetLeaveOverviewByEmpIDQuery(String calendarYear) {
        Utils.checkNotNull(calendarYear, "calendarYear == null");
        variables = new Variables(calendarYear);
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
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        return "8d3aa3d4713e487886974bf4892eca8fba00b934dae7368c0f4e9622b287db8b";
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
    public Response<GetLeaveOverviewByEmpIDQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetLeaveOverviewByEmpIDQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<GetLeaveOverviewByEmpIDQuery.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<GetLeaveOverviewByEmpIDQuery.Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Variables variables() {
        return variables;
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered and marked transient, so default Java serialization of Variables
         * leaves this map out.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String calendarYear;

        /**
         * Performs no null check of its own and relies on the outer constructor, its only caller
         * in this file, to reject null.
         */
        Variables(String calendarYear) {
            this.calendarYear = calendarYear;
            this.valueMap.put("calendarYear", calendarYear);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("calendarYear", calendarYear);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * One list field with an argument map: kind "Variable" with variableName "calendarYear"
         * tells the reader the argument is bound to the operation variable. The true flag marks
         * the field as optional in the reply.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forList("get_leave_overview_by_empID", "get_leave_overview_by_empID", new UnmodifiableMapBuilder<String, Object>(1).put("calendarYear", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "calendarYear").build()).build(), true, Collections.emptyList())
        };

        /**
         * Can be null when the reply carries no list, which is why equals, hashCode and toString
         * all guard against null.
         */
        final List<LeaveOverviewEntry> leaveOverviews;

        public Data(List<LeaveOverviewEntry> leaveOverviews) {
            this.leaveOverviews = leaveOverviews;
        }

        public List<LeaveOverviewEntry> getLeaveOverviews() {
            return this.leaveOverviews;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Each element is written through its own LeaveOverviewEntry marshaller. The
                    // cast is unchecked and assumes the items list is leaveOverviews itself.
                    writer.writeList(RESPONSE_FIELDS[0], leaveOverviews, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (LeaveOverviewEntry item : (List<LeaveOverviewEntry>) items) {
                                listItemWriter.writeObject(item.marshaller());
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
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data objects with null lists compare equal. Otherwise List.equals decides,
                // comparing element by element in order.
                return ((this.leaveOverviews == null) ? (that.leaveOverviews == null) : this.leaveOverviews.equals(that.leaveOverviews));
            }
            return false;
        }

        /**
         * Cache fields are transient and volatile. Two threads racing on the first call may both
         * compute the hash, but they store the same value.
         */
        private transient volatile int hashCode;
        private transient volatile boolean hashCodeComputed;

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Worked example with an empty list, whose hashCode is 1: h becomes 1 × 1000003 =
                // 1000003, then 1000003 XOR 1 = 1000002. A null list leaves h at 1000003.
                int h = 1;
                h *= 1000003;
                h ^= ((this.leaveOverviews == null) ? 0 : this.leaveOverviews.hashCode());
                this.hashCode = h;
                this.hashCodeComputed = true;
            }
            return this.hashCode;
        }

        private transient volatile String toString;

        @Override
        public String toString() {
            // Built once and reused. Because the list reference is final, the cached text reflects
            // the list contents at the first call.
            if (this.toString == null) {
                StringBuilder v = new StringBuilder("Data{");
                v.append("get_leave_overview_by_empID=").append(this.leaveOverviews);
                v.append("}");
                this.toString = v.toString();
            }
            return this.toString;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * A single mapper serves every list element. It holds no state, so reusing it across
             * elements is fine.
             */
            final LeaveOverviewEntry.LeaveOverviewEntryMapper leaveOverviewEntryMapper = new LeaveOverviewEntry.LeaveOverviewEntryMapper();

            @Override
            public Data map(ResponseReader reader) {
                // readList calls the ListReader once per array element. Each element is read as a
                // nested object and mapped field by field.
                final List<LeaveOverviewEntry> leaveOverviews = reader.readList(RESPONSE_FIELDS[0], new ResponseReader.ListReader<LeaveOverviewEntry>() {
                    @Override
                    public LeaveOverviewEntry read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<LeaveOverviewEntry>() {
                            @Override
                            public LeaveOverviewEntry read(ResponseReader reader) {
                                return leaveOverviewEntryMapper.map(reader);
                            }
                        });
                    }
                });
                return new Data(leaveOverviews);
            }
        }
    }

    public static class LeaveOverviewEntry {
        /**
         * Marshaller and mapper both address these entries by index, so reordering, inserting or
         * removing an entry shifts every later index. Index 1 must stay a custom-type field.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("leaveTypeID", "leaveTypeID", null, false, DataType.ID, Collections.emptyList()),
                ResponseField.forString("leaveType", "leaveType", null, false, Collections.emptyList()),
                ResponseField.forDouble("entitlement", "entitlement", null, false, Collections.emptyList()),
                ResponseField.forDouble("leavesTaken", "leavesTaken", null, false, Collections.emptyList()),
                ResponseField.forDouble("leaveBalance", "leaveBalance", null, false, Collections.emptyList()),
                ResponseField.forDouble("leavesPending", "leavesPending", null, false, Collections.emptyList()),
                ResponseField.forDouble("leavesApproved", "leavesApproved", null, false, Collections.emptyList())
        };

        final String typename;

        final String leaveTypeID;

        final String leaveType;

        final double entitlement;

        final double leavesTaken;

        final double leaveBalance;

        final double leavesPending;

        final double leavesApproved;

        public LeaveOverviewEntry(String typename, String leaveTypeID, String leaveType, double entitlement, double leavesTaken, double leaveBalance, double leavesPending, double leavesApproved) {
            // Only the string fields are checked; the amounts are primitive doubles and cannot be
            // null. A null string throws at construction, so a built entry always has all three
            // strings.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.leaveTypeID = Utils.checkNotNull(leaveTypeID, "leaveTypeID == null");
            this.leaveType = Utils.checkNotNull(leaveType, "leaveType == null");
            this.entitlement = entitlement;
            this.leavesTaken = leavesTaken;
            this.leaveBalance = leaveBalance;
            this.leavesPending = leavesPending;
            this.leavesApproved = leavesApproved;
        }

        public String getLeaveTypeID() {
            return this.leaveTypeID;
        }

        public String getLeaveType() {
            return this.leaveType;
        }

        public double getEntitlement() {
            return this.entitlement;
        }

        public double getLeavesTaken() {
            return this.leavesTaken;
        }

        public double getLeaveBalance() {
            return this.leaveBalance;
        }

        public double getLeavesPending() {
            return this.leavesPending;
        }

        public double getLeavesApproved() {
            return this.leavesApproved;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], typename);
                    // The cast works only because index 1 was created with forCustomType. Moving a
                    // plain string field into that slot would throw ClassCastException here and in
                    // the mapper.
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], leaveTypeID);
                    writer.writeString(RESPONSE_FIELDS[2], leaveType);
                    writer.writeDouble(RESPONSE_FIELDS[3], entitlement);
                    writer.writeDouble(RESPONSE_FIELDS[4], leavesTaken);
                    writer.writeDouble(RESPONSE_FIELDS[5], leaveBalance);
                    writer.writeDouble(RESPONSE_FIELDS[6], leavesPending);
                    writer.writeDouble(RESPONSE_FIELDS[7], leavesApproved);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof LeaveOverviewEntry) {
                LeaveOverviewEntry that = (LeaveOverviewEntry) o;
                // Amounts are compared by their bit patterns, so NaN equals NaN, but 0.0 and -0.0
                // are not equal. This matches the Double.hashCode used in hashCode().
                return ((this.typename.equals(that.typename)))
                        && ((this.leaveTypeID.equals(that.leaveTypeID)))
                        && ((this.leaveType.equals(that.leaveType)))
                        && ((Double.doubleToLongBits(this.entitlement) == Double.doubleToLongBits(that.entitlement)))
                        && ((Double.doubleToLongBits(this.leavesTaken) == Double.doubleToLongBits(that.leavesTaken)))
                        && ((Double.doubleToLongBits(this.leaveBalance) == Double.doubleToLongBits(that.leaveBalance)))
                        && ((Double.doubleToLongBits(this.leavesPending) == Double.doubleToLongBits(that.leavesPending)))
                        && ((Double.doubleToLongBits(this.leavesApproved) == Double.doubleToLongBits(that.leavesApproved)));
            }
            return false;
        }

        private transient volatile int hashCode;
        private transient volatile boolean hashCodeComputed;

        @Override
        public int hashCode() {
            // Mixes every field in the same order as equals: multiply by 1000003, then XOR in the
            // next field hash. Overflow simply wraps around in int arithmetic.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.leaveTypeID.hashCode();
                h *= 1000003;
                h ^= this.leaveType.hashCode();
                h *= 1000003;
                h ^= Double.valueOf(this.entitlement).hashCode();
                h *= 1000003;
                h ^= Double.valueOf(this.leavesTaken).hashCode();
                h *= 1000003;
                h ^= Double.valueOf(this.leaveBalance).hashCode();
                h *= 1000003;
                h ^= Double.valueOf(this.leavesPending).hashCode();
                h *= 1000003;
                h ^= Double.valueOf(this.leavesApproved).hashCode();
                this.hashCode = h;
                this.hashCodeComputed = true;
            }
            return this.hashCode;
        }

        private transient volatile String toString;

        @Override
        public String toString() {
            if (this.toString == null) {
                // Uses the GraphQL field name as the label rather than the class name, so logged
                // text matches the reply's field.
                this.toString = "Get_leave_overview_by_empID{"
                        + "__typename=" + this.typename + ", "
                        + "leaveTypeID=" + this.leaveTypeID + ", "
                        + "leaveType=" + this.leaveType + ", "
                        + "entitlement=" + this.entitlement + ", "
                        + "leavesTaken=" + this.leavesTaken + ", "
                        + "leaveBalance=" + this.leaveBalance + ", "
                        + "leavesPending=" + this.leavesPending + ", "
                        + "leavesApproved=" + this.leavesApproved
                        + "}";
            }
            return this.toString;
        }

        public static final class LeaveOverviewEntryMapper implements ResponseFieldMapper<LeaveOverviewEntry> {
            @Override
            public LeaveOverviewEntry map(ResponseReader reader) {
                // Reads in the same index order the marshaller writes. Each double is unboxed from
                // the reader's value into a primitive.
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                final String leaveTypeID = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
                final String leaveType = reader.readString(RESPONSE_FIELDS[2]);
                final double entitlement = reader.readDouble(RESPONSE_FIELDS[3]);
                final double leavesTaken = reader.readDouble(RESPONSE_FIELDS[4]);
                final double leaveBalance = reader.readDouble(RESPONSE_FIELDS[5]);
                final double leavesPending = reader.readDouble(RESPONSE_FIELDS[6]);
                final double leavesApproved = reader.readDouble(RESPONSE_FIELDS[7]);
                // The constructor re-checks the three strings, so a reply missing __typename,
                // leaveTypeID or leaveType fails here with the matching message.
                return new LeaveOverviewEntry(__typename, leaveTypeID, leaveType, entitlement, leavesTaken, leaveBalance, leavesPending, leavesApproved);
            }
        }
    }
}
