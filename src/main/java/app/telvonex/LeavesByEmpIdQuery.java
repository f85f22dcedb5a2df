/*
 * Builds and reads one GraphQL query that fetches leave records between two date strings, using
 * the Apollo Java runtime. The constructor checks both dates and stores them in a LeavesVariables
 * object. That object supplies them as a name-to-value map and through a marshaller when a request
 * body is composed. On the way back, the parse overloads all end in SimpleOperationResponseParser,
 * which calls responseFieldMapper; LeavesDataMapper reads the list field and hands each element to
 * Leave.LeaveMapper to build immutable Leave values. The field tables are shared by the mappers
 * and marshallers, which address entries by index, so their order must match the query document.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import okio.Buffer;
import okio.BufferedSource;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

import app.field.DataType;
import app.field.LeaveStatus;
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

public final class LeavesByEmpIdQuery implements Query<LeavesByEmpIdQuery.LeavesData, LeavesByEmpIdQuery.LeavesData, LeavesByEmpIdQuery.LeavesVariables> {
    /**
     * Query text sent when the request body includes the document; the minifier compacts it first.
     * The field names here must match the ResponseField entries in LeavesData.fields and
     * Leave.FIELDS, because responses are read by those names.
     */
    public static final String document = QueryDocumentMinifier.minify(
            "query GetLeavesByEmpID($fromDate: String!, $toDate: String!) {\n"
                    + "  get_leaves_by_empID(fromDate:$fromDate, toDate:$toDate) {\n"
                    + "    __typename\n"
                    + "    leaveID\n"
                    + "    employeeID\n"
                    + "    startDate\n"
                    + "    startSession\n"
                    + "    endDate\n"
                    + "    endSession\n"
                    + "    leaveTypeID\n"
                    + "    leaveType\n"
                    + "    leaveStatus\n"
                    + "    remarks\n"
                    + "    reason\n"
                    + "    leaveRange\n"
                    + "  }\n"
                    + "}"
    );

    /**
     * Operation name reported by name(); it matches the name declared in the document text.
     */
    public static final OperationName operation = new OperationName() {
        @Override public String name() {
            return "GetLeavesByEmpID";
        }
    };

    /**
     * Set once in the constructor and returned as-is by variables(), so every request built from
     * this instance carries the same two dates.
     */
    private final LeavesByEmpIdQuery.LeavesVariables variables;

    /**
     * Both dates are passed through as plain strings with no format check here; a null for either
     * throws before any variables object is created.
     */
    public LeavesByEmpIdQuery(String fromDate, String toDate) {
        Utils.checkNotNull(fromDate, "fromDate == null");
        Utils.checkNotNull(toDate, "toDate == null");
        variables = new LeavesByEmpIdQuery.LeavesVariables(fromDate, toDate);
    }

    @Override
    public OperationName name() {
        return operation;
    }

    @Override
    public String operationId() {
        // Constant identifier handed to the request composer and other Apollo callers; it is not
        // computed at run time.
        return "429b01272054c79c07ad9cb2d92df84b01b1c9f9d5d7843710b77407f33c8de5";
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                         ScalarTypeAdapters scalarTypeAdapters) {
        // Delegates wholly to the Apollo composer, which pulls the variables from this object and,
        // when withQueryDocument is true, the query text as well.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Same as the three-argument form with automatic persisted queries off and the document
        // included.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        // Same flags as the overload above, with the default scalar adapters filled in.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<LeavesByEmpIdQuery.LeavesData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Final parse overload: the other three convert their input or fill in default adapters
        // and end here. The parser uses responseFieldMapper() to build LeavesData from the data
        // section.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<LeavesByEmpIdQuery.LeavesData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Wraps the bytes in a fresh okio Buffer so that the stream-based overload can read them.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<LeavesByEmpIdQuery.LeavesData> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<LeavesByEmpIdQuery.LeavesData> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ResponseFieldMapper<LeavesByEmpIdQuery.LeavesData> responseFieldMapper() {
        // Returns a new mapper on each call, and each one carries its own LeaveMapper.
        return new LeavesByEmpIdQuery.LeavesData.LeavesDataMapper();
    }

    @Override
    public String queryDocument() {
        return document;
    }

    @Override
    public LeavesByEmpIdQuery.LeavesData wrapData(
            LeavesByEmpIdQuery.LeavesData data) {
        // The data and wrapped types are the same class, so the parsed value is returned
        // unchanged.
        return data;
    }

    @Override
    public LeavesByEmpIdQuery.LeavesVariables variables() {
        return variables;
    }

    /**
     * Holds the two date strings twice: as fields for the marshaller and in an insertion-ordered
     * map for valueMap(). Both copies are filled only in the constructor.
     */
    public static final class LeavesVariables extends Operation.Variables {
        /**
         * Transient so Java serialization skips it; LinkedHashMap keeps fromDate ahead of toDate
         * when the map is iterated.
         */
        private final  transient Map<String, Object> values = new LinkedHashMap<>();

        private final String fromDate;
        private final String toDate;

        LeavesVariables(String fromDate, String toDate) {
            this.fromDate = fromDate;
            this.toDate = toDate;
            this.values.put("fromDate", fromDate);
            this.values.put("toDate", toDate);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Writes the same two values as the map, under the same names used in the document's
            // variable declarations.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("fromDate", fromDate);
                    writer.writeString("toDate", toDate);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view, so any attempt to change the map through it throws.
            return Collections.unmodifiableMap(values);
        }
    }

    /**
     * Top-level result holding the list read from get_leaves_by_empID; the list may be null
     * because that field is declared optional.
     */
    public static class LeavesData implements Operation.Data {
        /**
         * Single entry describing the list field. Its arguments map binds fromDate and toDate to
         * the variables of the same names, and the true flag marks the field optional.
         */
        static final ResponseField[] fields = {
                ResponseField.forList("get_leaves_by_empID", "get_leaves_by_empID", new
                        UnmodifiableMapBuilder(2)
                        .put("fromDate", new
                                UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "fromDate")
                                .build())
                        .put("toDate", new
                                UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "toDate")
                                .build())
                        .build(), true, Collections.emptyList())};

        /**
         * Stored as given, not copied, so the list may be null or shared with whoever built it.
         */
        final List<LeavesByEmpIdQuery.Leave> leaves;

        /**
         * Lazily computed results for toString and hashCode. They are transient so serialization
         * skips them, and volatile so a value written by one thread is seen by others.
         */
        private transient volatile String cachedString;

        private transient volatile int cachedHashCode;

        /**
         * Set after cachedHashCode is stored, so a thread that sees true also sees the stored
         * hash; a hash of zero still counts as computed.
         */
        private transient volatile boolean hashCodeComputed;

        public LeavesData(List<LeavesByEmpIdQuery.Leave> leaves) {
            this.leaves = leaves;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the list through fields[0], and each element is serialized by its own
                    // Leave marshaller in list order.
                    writer.writeList(fields[0], leaves, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // The raw items list is cast back to Leave; this holds because it is
                            // the leaves list passed in just above.
                            for (LeavesByEmpIdQuery.Leave leave : (List<LeavesByEmpIdQuery.Leave>) items) {
                                listItemWriter.writeObject(leave.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public List<LeavesByEmpIdQuery.Leave> getLeaves() {
            return this.leaves;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof LeavesByEmpIdQuery.LeavesData) {
                LeavesByEmpIdQuery.LeavesData that = (LeavesByEmpIdQuery.LeavesData) o;
                // Two instances with null lists are equal; otherwise equality falls to
                // List.equals, which compares Leave elements in order.
                return this.leaves == null ? that.leaves == null :
                        this.leaves.equals(that.leaves);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Computed once. With a null list, h is 1 * 1000003 ^ 0 = 1000003; with a list whose
            // hash is 5, it is 1000003 ^ 5 = 1000006. The cached value assumes the list is not
            // changed after the first call.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= leaves == null ? 0 : leaves.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // Built on the first call and reused afterward; a null list prints as
            // Data{get_leaves_by_empID=null}.
            if (cachedString == null) {
                cachedString = "Data{"
                        + "get_leaves_by_empID=" + leaves
                        + "}";
            }
            return cachedString;
        }

        public static final class LeavesDataMapper implements ResponseFieldMapper<LeavesByEmpIdQuery.LeavesData> {
            /**
             * One LeaveMapper, shared by every element read through this mapper.
             */
            final LeavesByEmpIdQuery.Leave.LeaveMapper leaveMapper = new
                    LeavesByEmpIdQuery.Leave.LeaveMapper();

            @Override
            public LeavesByEmpIdQuery.LeavesData map(ResponseReader reader) {
                // Reads the list field named by fields[0]; each element is read as an object and
                // turned into a Leave by leaveMapper.
                final List<Leave> get_leaves_by_empID = reader.readList(fields[0], new ResponseReader.ListReader<LeavesByEmpIdQuery.Leave>() {
                    @Override
                    public LeavesByEmpIdQuery.Leave read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<LeavesByEmpIdQuery.Leave>() {
                            @Override
                            public LeavesByEmpIdQuery.Leave read(ResponseReader reader) {
                                return leaveMapper.map(reader);
                            }
                        });
                    }
                });
                return new LeavesByEmpIdQuery.LeavesData(get_leaves_by_empID);
            }
        }
    }

    /**
     * One leave record. Required values are checked in the constructor, while leaveType, remarks,
     * reason and leaveRange may be null.
     */
    public static class Leave {
        /**
         * Positions here are fixed, because the marshaller and LeaveMapper use indexes 0 to 12;
         * inserting or reordering an entry shifts every field. The false flag marks a required
         * field, matching the constructor's null checks, and leaveID and leaveTypeID are custom
         * scalars tied to DataType.ID.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("leaveID", "leaveID", null, false,
                        DataType.ID, Collections.emptyList()),
                ResponseField.forInt("employeeID", "employeeID", null, false, Collections.emptyList()),
                ResponseField.forString("startDate", "startDate", null, false, Collections.emptyList()),
                ResponseField.forInt("startSession", "startSession", null, false, Collections.emptyList()),
                ResponseField.forString("endDate", "endDate", null, false, Collections.emptyList()),
                ResponseField.forInt("endSession", "endSession", null, false, Collections.emptyList()),
                ResponseField.forCustomType("leaveTypeID", "leaveTypeID", null, false,
                        DataType.ID, Collections.emptyList()),
                ResponseField.forString("leaveType", "leaveType", null, true, Collections.emptyList()),
                ResponseField.forString("leaveStatus", "leaveStatus", null, false, Collections.emptyList()),
                ResponseField.forString("remarks", "remarks", null, true, Collections.emptyList()),
                ResponseField.forString("reason", "reason", null, true, Collections.emptyList()),
                ResponseField.forDouble("leaveRange", "leaveRange", null, true, Collections.emptyList())
        };

        final String typename;

        final String leaveId;

        /**
         * Primitive int, like startSession and endSession, so these three have no null state and
         * are compared and hashed by value.
         */
        final int employeeId;

        final String startDate;

        final int startSession;

        final String endDate;

        final int endSession;

        final String leaveTypeId;

        final String leaveType;

        /**
         * Enum form of the leaveStatus field; the response carries text, and LeaveMapper converts
         * it.
         */
        final LeaveStatus leaveStatus;

        final String remarks;

        final String reason;

        /**
         * Boxed so that a missing range stays null instead of becoming 0.0.
         */
        final Double leaveRange;

        private transient volatile String cachedString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Throws on a null typename, leaveId, startDate, endDate, leaveTypeId or leaveStatus; the
         * four optional values and the ints are stored unchecked.
         */
        public Leave(String typename, String leaveId, int employeeId, String startDate, int startSession, String endDate, int endSession, String leaveTypeId, String leaveType, LeaveStatus leaveStatus, String remarks, String reason, Double leaveRange) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.leaveId = Utils.checkNotNull(leaveId, "leaveID == null");
            this.employeeId = employeeId;
            this.startDate = Utils.checkNotNull(startDate, "startDate == null");
            this.startSession = startSession;
            this.endDate = Utils.checkNotNull(endDate, "endDate == null");
            this.endSession = endSession;
            this.leaveTypeId = Utils.checkNotNull(leaveTypeId, "leaveTypeID == null");
            this.leaveType = leaveType;
            this.leaveStatus = Utils.checkNotNull(leaveStatus, "leaveStatus == null");
            this.remarks = remarks;
            this.reason = reason;
            this.leaveRange = leaveRange;
        }

        public String getEndDate() {
            return this.endDate;
        }

        public int getEndSession() {
            return this.endSession;
        }

        public String getLeaveId() {
            return this.leaveId;
        }

        public Double getLeaveRange() {
            return this.leaveRange;
        }

        public LeaveStatus getLeaveStatus() {
            return this.leaveStatus;
        }

        public String getLeaveType() {
            return this.leaveType;
        }

        public String getLeaveTypeId() {
            return this.leaveTypeId;
        }

        public String getReason() {
            return this.reason;
        }

        public String getRemarks() {
            return this.remarks;
        }

        public String getStartDate() {
            return this.startDate;
        }

        public int getStartSession() {
            return this.startSession;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof LeavesByEmpIdQuery.Leave) {
                LeavesByEmpIdQuery.Leave that = (LeavesByEmpIdQuery.Leave) o;
                // Compares every field in FIELDS order, including typename. Required references
                // are compared directly because the constructor ruled out null, so only the
                // optional ones need null-aware checks.
                return this.typename.equals(that.typename)
                        && this.leaveId.equals(that.leaveId)
                        && this.employeeId == that.employeeId
                        && this.startDate.equals(that.startDate)
                        && this.startSession == that.startSession
                        && this.endDate.equals(that.endDate)
                        && this.endSession == that.endSession
                        && this.leaveTypeId.equals(that.leaveTypeId)
                        && (this.leaveType == null ? that.leaveType == null : this.leaveType.equals(that.leaveType))
                        && this.leaveStatus.equals(that.leaveStatus)
                        && (this.remarks == null ? that.remarks == null : this.remarks.equals(that.remarks))
                        && (this.reason == null ? that.reason == null : this.reason.equals(that.reason))
                        && (this.leaveRange == null ? that.leaveRange == null : this.leaveRange.equals(that.leaveRange));
            } else {
                return false;
            }
        }

        /**
         * Not an override: Leave does not implement Operation.Data, and this marshaller is called
         * from the list writer in LeavesData.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // leaveID and leaveTypeID go through writeCustom so that the scalar adapter
                    // for DataType.ID formats them. The cast is needed because FIELDS is typed as
                    // the base ResponseField.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], leaveId);
                    writer.writeInt(FIELDS[2], employeeId);
                    writer.writeString(FIELDS[3], startDate);
                    writer.writeInt(FIELDS[4], startSession);
                    writer.writeString(FIELDS[5], endDate);
                    writer.writeInt(FIELDS[6], endSession);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], leaveTypeId);
                    writer.writeString(FIELDS[8], leaveType);
                    // The enum goes back out as the string from getValue(), which is the text form
                    // that LeaveMapper reads back in.
                    writer.writeString(FIELDS[9], leaveStatus.getValue());
                    writer.writeString(FIELDS[10], remarks);
                    writer.writeString(FIELDS[11], reason);
                    writer.writeDouble(FIELDS[12], leaveRange);
                }
            };
        }

        @Override
        public int hashCode() {
            // Folds the fields in FIELDS order: each step multiplies by 1000003 and XORs in the
            // next hash. Ints are XORed directly, and null optionals add 0. For example, the first
            // step gives 1 * 1000003 ^ typename.hashCode().
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= leaveId.hashCode();
                h *= 1000003;
                h ^= employeeId;
                h *= 1000003;
                h ^= startDate.hashCode();
                h *= 1000003;
                h ^= startSession;
                h *= 1000003;
                h ^= endDate.hashCode();
                h *= 1000003;
                h ^= endSession;
                h *= 1000003;
                h ^= leaveTypeId.hashCode();
                h *= 1000003;
                h ^= (leaveType == null) ? 0 : leaveType.hashCode();
                h *= 1000003;
                h ^= leaveStatus.hashCode();
                h *= 1000003;
                h ^= (remarks == null) ? 0 : remarks.hashCode();
                h *= 1000003;
                h ^= (reason == null) ? 0 : reason.hashCode();
                h *= 1000003;
                h ^= (leaveRange == null) ? 0 : leaveRange.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // Cached after the first call. Labels reuse the response field names, so it prints
            // leaveID rather than leaveId, and the leaveStatus part uses the enum's own toString.
            if (cachedString == null) {
                cachedString = "Get_leaves_by_empID{"
                        + "__typename=" + typename + ", "
                        + "leaveID=" + leaveId + ", "
                        + "employeeID=" + employeeId + ", "
                        + "startDate=" + startDate + ", "
                        + "startSession=" + startSession + ", "
                        + "endDate=" + endDate + ", "
                        + "endSession=" + endSession + ", "
                        + "leaveTypeID=" + leaveTypeId + ", "
                        + "leaveType=" + leaveType + ", "
                        + "leaveStatus=" + leaveStatus + ", "
                        + "remarks=" + remarks + ", "
                        + "reason=" + reason + ", "
                        + "leaveRange=" + leaveRange
                        + "}";
            }
            return cachedString;
        }

        public static final class LeaveMapper implements ResponseFieldMapper<Leave> {
            @Override
            public Leave map(ResponseReader reader) {
                // Each value is read through its FIELDS entry, in the same order the marshaller
                // writes them.
                final String __typename = reader.readString(FIELDS[0]);
                // Custom scalars are read through the adapter registered for DataType.ID; the cast
                // matches the forCustomType entry.
                final String leaveID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final int employeeID = reader.readInt(FIELDS[2]);
                final String startDate = reader.readString(FIELDS[3]);
                final int startSession = reader.readInt(FIELDS[4]);
                final String endDate = reader.readString(FIELDS[5]);
                final int endSession = reader.readInt(FIELDS[6]);
                final String leaveTypeID = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
                final String leaveType = reader.readString(FIELDS[8]);
                final String leaveStatus = reader.readString(FIELDS[9]);
                // A null status string is passed on as null, and the constructor then rejects it
                // with leaveStatus == null; any non-null text goes to LeaveStatus.fromValue.
                final LeaveStatus status = leaveStatus != null ? LeaveStatus.fromValue(leaveStatus) : null;
                final String remarks = reader.readString(FIELDS[10]);
                final String reason = reader.readString(FIELDS[11]);
                final Double leaveRange = reader.readDouble(FIELDS[12]);
                // Arguments follow the constructor's order. The constructor's null checks run
                // here, so a missing required field shows up as an exception during mapping.
                return new Leave(__typename, leaveID, employeeID, startDate, startSession, endDate, endSession, leaveTypeID, leaveType, status, remarks, reason, leaveRange);
            }
        }
    }
}
